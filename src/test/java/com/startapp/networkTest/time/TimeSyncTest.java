/*
 * Checks TimeSync end to end: the shared instance reaches NTP sync, then a newer GPS fix takes
 * over and is carried forward by clock time. A separate case checks that NtpClient fails on an
 * address with no reply.
 */
package com.startapp.networkTest.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.startapp.networkTest.NetworkTestCore;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.Instant;

@RunWith(RobolectricTestRunner.class)
public class TimeSyncTest {
    @Test
    public void syncsOverNtpThenPrefersANewerGpsFix() throws InterruptedException {
        TimeSync timeSync = NetworkTestCore.getTimeSync();
        TimeInfo info = TimeSync.getTimeInfo();
        // Polls up to 100 times at 100 ms, about 10 seconds, because the source becomes NTP only
        // some time after getTimeSync.
        for (int i = 0; i < 100 && info.TimeSource != TimeSources.NTP; i++) {
            Thread.sleep(100);
            info = TimeSync.getTimeInfo();
        }
        assertEquals(TimeSources.NTP, info.TimeSource);
        assertTrue(info.IsSynced);
        assertTrue(Math.abs(info.TimestampMillis - Instant.now().toEpochMilli()) < 5000);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Location fix = new Location("gps");
        fix.setTime(1700000000000L);
        timeSync.onGpsLocation(fix);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        info = TimeSync.getTimeInfo();
        assertEquals(TimeSources.GPS, info.TimeSource);
        // The fix time plus the 5 seconds the shadow clock advanced after the fix gives
        // 1700000000000 + 5000 = 1700000005000.
        assertEquals(1700000005000L, info.TimestampMillis);
        assertEquals(1700000005000L, TimeSync.getCurrentTimeMillis());
    }

    @Test
    public void noReplyMeansNoTime() {
        // Nothing answers on port 123 there, so the receive gets no reply and the catch returns
        // false.
        assertFalse(new NtpClient().requestTime("127.0.0.2"));
    }
}
