/*
 * Abstract set of callbacks that a restore queries for path remapping, component selection and
 * interruption, and for per-Exchange-version directories and XML; getDefault returns a new inert
 * implementation on each call.
 */
package com.ixdaria.afc.microsoft;

public abstract class MSExchangeBackupManager$RestoreOption
{

    public abstract void addRestorePath(String componentType, String oldPath, String newPath);

    public abstract boolean isInterrupted();

    public abstract String getWorkingDir(String exchangeVer);

    public abstract boolean isComponentSelected(String type);

    public abstract String getRestoreXML(String exchangeVer);

    public abstract String getRestoreDir(String exchangeVer);

    public static MSExchangeBackupManager$RestoreOption getDefault()
    {
        return new MSExchangeBackupManager$RestoreOption$1();
    }
}
