package com.startapp.networkTest.time;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;

import com.iab.omid.library.startapp.TimestampUtils;
import com.startapp.networkTest.NetworkTestCore;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;
import com.startapp.networkTest.threads.ThreadPools;
import com.startapp.networkTest.utils.date.DateParts;

import java.util.TimeZone;

/**
 * Runs the time synchronization
 */
public class TimeSync {

    private static final String TAG = TimeSync.class.getSimpleName();

    /**
     * isSyncing and lastAttemptElapsed together keep more than one sync from running and throttle
     * retries after a failure.
     */
    private boolean isSyncing = false;  // whether we're currently trying to sync
    /**
     * This field is only set when requestTime returns false, so an exception leaves it unchanged
     * and a retry may come sooner.
     */
    private long lastAttemptElapsed;  // when the last sync attempt failed

    private boolean ntpSynced = false;
    private boolean gpsSynced = false;

    /**
     * A value of -1 means never synced, so any real GPS elapsed reading compares greater than it.
     */
    private long ntpSyncElapsed = -1;  // reading from elapsedRealtime() when we last synced
    private long ntpTimeMillis = -1;  // time in millis according to the NTP server
    private long gpsSyncElapsed = -1;
    private long gpsTimeMillis = -1;

    private NtpClient ntpClient;

    public TimeSync() {
        ntpClient = new NtpClient();

        if (NetworkTestCore.getConfig().isNtpSyncEnabled()) {
            startSync();
        }
    }

    private void startSync() {
        // Below API 11 execute already runs tasks in parallel, and from API 11 on it would queue
        // the task serially, so the shared executor is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            new SyncTask().execute();
        } else {
            new SyncTask().executeOnExecutor(ThreadPools.getInstance().getExecutor());
        }
    }

    private void startSyncIfStale() {
        if (!NetworkTestCore.getConfig().isNtpSyncEnabled()) {
            return;
        }

        // Only trigger a sync if no sync is running and the last failed attempt was at least 30 seconds ago
        if (!isSyncing && SystemClock.elapsedRealtime() - lastAttemptElapsed > 30000) {
            startSync();
        }
    }

    /**
     * @return a TimeInfo object containing information about the device's current time
     */
    public static synchronized TimeInfo getTimeInfo() {
        TimeSync currentTimeSync = NetworkTestCore.getTimeSync();
        long time;
        TimeInfo timeInfo = new TimeInfo();

        // Either source counts as synced, even when the chosen source turns out to be the device
        // clock.
        timeInfo.IsSynced = currentTimeSync.ntpSynced || currentTimeSync.gpsSynced;

        // If we have a GPS sync, use it in preference over NTP
        if (currentTimeSync.gpsSynced && currentTimeSync.gpsSyncElapsed > currentTimeSync.ntpSyncElapsed) {
            // The synced time moves forward with elapsedRealtime, which is monotonic and ignores
            // changes to the wall clock.
            time = currentTimeSync.gpsTimeMillis + (SystemClock.elapsedRealtime() - currentTimeSync.gpsSyncElapsed);
            timeInfo.DeviceDriftMillis = System.currentTimeMillis() - time;
            // This equals the elapsed time since the sync, for example 5,000 ms after the fix.
            timeInfo.MillisSinceLastSync = time - currentTimeSync.gpsTimeMillis;
            timeInfo.TimeSource = TimeSources.GPS;

            // If NTP never synced or its last sync was more than 8 hours ago, trigger a new sync in the background
            if (!currentTimeSync.ntpSynced || SystemClock.elapsedRealtime() - currentTimeSync.ntpSyncElapsed > 8 * 60 * 60 * 1000) {
                currentTimeSync.startSyncIfStale();
            }
        } else if (currentTimeSync.ntpSynced) {
            // If the last NTP sync was more than 8 hours ago, trigger a new sync in the background
            if (SystemClock.elapsedRealtime() - currentTimeSync.ntpSyncElapsed > 8 * 60 * 60 * 1000) {
                currentTimeSync.startSyncIfStale();
            }

            time = currentTimeSync.ntpTimeMillis + (SystemClock.elapsedRealtime() - currentTimeSync.ntpSyncElapsed);
            timeInfo.DeviceDriftMillis = System.currentTimeMillis() - time;
            timeInfo.MillisSinceLastSync = time - currentTimeSync.ntpTimeMillis;
            timeInfo.TimeSource = TimeSources.NTP;
        } else {
            // If we haven't ever synced, don't make any adjustments to the current time
            currentTimeSync.startSyncIfStale();

            time = System.currentTimeMillis();
            timeInfo.TimeSource = TimeSources.Device;
        }

        String tableauFormat = TimestampUtils.formatTableau(time);
        String dateTimeFormat = TimestampUtils.formatDateTime(time);
        int offset = TimeZone.getDefault().getOffset(time);
        // The offset is converted from milliseconds to hours, so 19,800,000 ms becomes 5.5.
        float timeOffsetFromGMT = offset / 1000F / 60F / 60F;
        DateParts dateParts = TimestampUtils.toDateParts(time);

        timeInfo.TimestampTableau = tableauFormat;
        timeInfo.TimestampDateTime = dateTimeFormat;
        timeInfo.TimestampOffset = timeOffsetFromGMT;
        timeInfo.TimestampMillis = time;
        timeInfo.year = dateParts.year;
        timeInfo.month = dateParts.month;
        timeInfo.day = dateParts.day;
        timeInfo.hour = dateParts.hour;
        timeInfo.minute = dateParts.minute;
        timeInfo.second = dateParts.second;
        timeInfo.millisecond = dateParts.millisecond;

        return timeInfo;
    }

    /**
     * @return The current time in milliseconds, corrected by the last sync
     */
    public static synchronized long getCurrentTimeMillis() {
        long time;

        TimeSync currentTimeSync = NetworkTestCore.getTimeSync();

        // If we have a GPS sync, use it in preference over NTP
        if (currentTimeSync.gpsSynced && currentTimeSync.gpsSyncElapsed > currentTimeSync.ntpSyncElapsed) {
            // If NTP never synced or its last sync was more than 8 hours ago, trigger a new sync in the background
            if (!currentTimeSync.ntpSynced || SystemClock.elapsedRealtime() - currentTimeSync.ntpSyncElapsed > 8 * 60 * 60 * 1000) {
                currentTimeSync.startSyncIfStale();
            }

            time = currentTimeSync.gpsTimeMillis + (SystemClock.elapsedRealtime() - currentTimeSync.gpsSyncElapsed);
        } else if (currentTimeSync.ntpSynced) {
            // If the last NTP sync was more than 8 hours ago, trigger a new sync in the background
            if (SystemClock.elapsedRealtime() - currentTimeSync.ntpSyncElapsed > 8 * 60 * 60 * 1000) {
                currentTimeSync.startSyncIfStale();
            }

            time = currentTimeSync.ntpTimeMillis + (SystemClock.elapsedRealtime() - currentTimeSync.ntpSyncElapsed);
        } else {
            // If we haven't ever synced, don't make any adjustments to the current time
            currentTimeSync.startSyncIfStale();

            time = System.currentTimeMillis();
        }

        return time;
    }

    /**
     * loc must not be null, and its fix time is taken as true time as of this elapsedRealtime
     * reading.
     */
    public final void onGpsLocation(Location loc) {
        // Having received a new location, save the time
        gpsTimeMillis = loc.getTime();
        gpsSyncElapsed = SystemClock.elapsedRealtime();
        this.gpsSynced = true;
    }

    final class SyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * The flag is set on the UI thread before the background work starts, so startSyncIfStale
         * will not start a second task.
         */
        protected final void onPreExecute() {
            isSyncing = true;
        }

        protected final Void doInBackground(Void... param) {
            try {
                // Try and sync with the NTP pool server
                if (ntpClient.requestTime("0.de.pool.ntp.org")) {
                    // A successful request still leaves ntpSynced false if setTime rejects the
                    // value.
                    setTime();
                } else {
                    lastAttemptElapsed = SystemClock.elapsedRealtime();
                }
            } catch (Exception e) {
                // Anything goes wrong with that and we're probably timing out just give up
            }

            return null;
        }

        private void setTime() {
            long ntpTime = ntpClient.getNtpTime();

            // Bounds checking
            if (ntpTime > 1458564533202L) {
                if (ntpTime < 3468524400000L) {
                    // The readers hold the same lock, so they never see a new elapsed reading with
                    // an old NTP time.
                    synchronized (TimeSync.class) {
                        ntpSyncElapsed = SystemClock.elapsedRealtime();
                        ntpTimeMillis = ntpTime;
                        ntpSynced = true;
                    }
                }
            }
        }

        protected final void onPostExecute(Void result) {
            isSyncing = false;
        }
    }
}
