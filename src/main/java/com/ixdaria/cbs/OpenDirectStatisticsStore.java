/*
 * Stores open-direct statistics exactly as restore statistics are stored, but under
 * system/OpenDirect and with its own debug label.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.util.Locale;

public class OpenDirectStatisticsStore extends RestoreStatisticsStore {
    public OpenDirectStatisticsStore(File backupTo, LogEventBroadcaster logger, Locale locale) {
        super(backupTo, "OpenDirect", logger, locale);
    }

    @Override
    public String reset() {
        return "OpenDirectStatistics";
    }
}
