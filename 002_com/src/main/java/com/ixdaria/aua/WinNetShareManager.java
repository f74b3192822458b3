/*
 * Network share manager for Windows. It supplies a UNC provider and, when a WinUtil is given, a
 * WinNetShareTask that connects shares through net use. It accepts backup sources, source filters,
 * destinations and alternate restore targets.
 */
package com.ixdaria.aua;

import com.ixdaria.gsuite.NetShareTask;
import com.ixdaria.gsuite.NetShareManager;
import com.ixdaria.gsuite.NetShareProvider;
import com.ixdaria.gsuite.NetShareUsage;
import com.ixdaria.afc.util.WinUtil;

/**
 * <pre>
 * WinNetShareManager
 *
 * Reads/mounts/unmounts the network share on Windows platform
 * </pre>
 */
public class WinNetShareManager extends NetShareManager
{
    public WinNetShareManager(WinUtil util)
    {
        super(new NetShareProvider[]{ new WinUncProvider() }, createTask(util));
    }

    @Override
    protected String getLogTag()
    {
        return "WinNetShareUtil";
    }

    @Override
    public boolean supports(String path, NetShareUsage usage)
    {
        return usage == NetShareUsage.BackupSource
            || usage == NetShareUsage.BackupSourceFilter
            || usage == NetShareUsage.Destination || usage == NetShareUsage.RestoreAlternate;
    }

    private static NetShareTask createTask(WinUtil util)
    {
        // A null util gives a null task, as on non-Windows platforms.
        return (util != null) ? new WinNetShareTask(util) : null;
    }
}
