/*
 * Debug logger that prints each line to standard output, and is enabled only while GDriveManager's
 * static debug flag is set.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DebugLogger;

/**
 * Logger for GDriveManager
 */
class ConsoleLogger2 implements DebugLogger
{
    ConsoleLogger2(GDriveManager mgr)
    {
        this.mgr = mgr;
    }

    @Override
    public boolean isEnabled(){ return GDriveManager.debug; }
    @Override
    public void println(String s){ System.out.println(s); }

    final GDriveManager mgr;
}
