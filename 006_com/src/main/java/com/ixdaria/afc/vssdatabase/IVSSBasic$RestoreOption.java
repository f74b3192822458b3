/*
 * Defines the callbacks a restore uses to check interruption and component selection, to look up
 * per-component working and restore directories, restore XML and target file paths, and to record
 * restore paths; getDefault returns a new no-op instance.
 */
package com.ixdaria.afc.vssdatabase;

public abstract class IVSSBasic$RestoreOption
{
    public abstract void addRestorePath(String componentTabDisplayPath, String compGuid, String collectionName);

    public abstract boolean isInterrupted();

    public abstract String getWorkingDir(String componentTabDisplayPath);

    public abstract boolean isComponentSelected(String componentTabDisplayPath);

    public abstract String getRestoreXML(String componentTabDisplayPath);

    public abstract String getRestoreDir(String componentTabDisplayPath);

    public abstract String getRestoreFilePath(String componentTabDisplayPath, String filepath);

    public static IVSSBasic$RestoreOption getDefault()
    {
        return new IVSSBasic$RestoreOption$1();
    }

}
