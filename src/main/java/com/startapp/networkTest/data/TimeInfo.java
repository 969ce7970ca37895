/*
 * Plain fields for one time reading: sync state and drift, the source, the timestamp as text,
 * offset and millis, and its calendar parts.
 */
package com.startapp.networkTest.data;

import com.startapp.networkTest.enums.TimeSources;

/**
 * The device's current time as TimeSync reports it.
 */
public class TimeInfo {
    public boolean IsSynced;
    public long DeviceDriftMillis;
    public long MillisSinceLastSync;
    public TimeSources TimeSource;
    public String TimestampTableau;
    public String TimestampDateTime;
    public float TimestampOffset;
    public long TimestampMillis;
    public int year, month, day, hour, minute, second, millisecond;
}
