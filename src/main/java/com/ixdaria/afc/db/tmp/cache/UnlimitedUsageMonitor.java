/*
 * Counts usage with no limit, named "UsageMonitor-U@" plus the given name.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.Row2;

public class UnlimitedUsageMonitor<T extends Row2> extends UsageMonitor<T>
{
    //--o Constructor(s) -----------------------------------------
    //
    public UnlimitedUsageMonitor(String name, Logger2 logger) {
        super("UsageMonitor-U@" + name, logger);
    }
}
