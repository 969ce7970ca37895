/*
 * Where a time reading came from: GPS fix, NTP server or device clock.
 */
package com.startapp.networkTest.enums;

public enum TimeSources {
    GPS, NTP, Device
}
