package com.startapp.networkTest;

import com.startapp.networkTest.time.TimeSync;

/**
 * Holds what the network test parts share: their config and the one TimeSync of the process.
 */
public class NetworkTestCore {
    private static final Config CONFIG = new Config();
    private static TimeSync timeSync;

    public static Config getConfig() {
        return CONFIG;
    }

    /**
     * Synchronized so that threads calling at once still share one TimeSync.
     */
    public static synchronized TimeSync getTimeSync() {
        if (timeSync == null) {
            timeSync = new TimeSync();
        }
        return timeSync;
    }

    public static class Config {
        public boolean isNtpSyncEnabled() {
            // Fixed at true; nothing here turns it off.
            return true;
        }
    }
}
