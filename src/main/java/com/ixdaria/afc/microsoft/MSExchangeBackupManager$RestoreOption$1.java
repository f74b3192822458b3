/*
 * Inert restore option returned by getDefault: it records no restore paths, is never interrupted,
 * selects no component, and returns empty strings for the working directory, the restore XML and
 * the restore directory.
 */
package com.ixdaria.afc.microsoft;

final class MSExchangeBackupManager$RestoreOption$1 extends MSExchangeBackupManager$RestoreOption
{
    @Override
    public void addRestorePath(final String componentType, final String oldPath, final String newPath)
    {
    
    }

    @Override
    public boolean isInterrupted()
    {
        return false;
    }

    @Override
    public String getWorkingDir(final String exchangeVer)
    {
        return "";
    }

    @Override
    public boolean isComponentSelected(final String type)
    {
        return false;
    }

    @Override
    public String getRestoreXML(final String exchangeVer)
    {
        return "";
    }

    @Override
    public String getRestoreDir(final String exchangeVer)
    {
        return "";
    }
}
