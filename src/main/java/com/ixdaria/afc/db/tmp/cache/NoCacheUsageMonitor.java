package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.Row2;

// The monitor of a memory tier that keeps no row (007 MemoryCache): MemoryCache hands every row
// it is given straight to swapOut, so no usage is ever added; written for this build, in no file.
public class NoCacheUsageMonitor<T extends Row2> extends UsageMonitor<T>
{
    public NoCacheUsageMonitor(String name, Logger2 logger) {
        super("UsageMonitor-N@" + name, logger);
    }
}
