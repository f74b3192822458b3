package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.Row2;

// The monitor given for a tier that is turned off (007 TemporaryCacheTable builds no memory or
// disk tier for it, as it does for a null monitor); written for this build, in no file.
public class DisabledUsageMonitor<T extends Row2> extends UsageMonitor<T>
{
    public DisabledUsageMonitor(String name, Logger2 logger) {
        super("UsageMonitor-D@" + name, logger);
    }
}
