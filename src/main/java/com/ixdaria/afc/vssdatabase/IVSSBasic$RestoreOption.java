/*
 * Abstract per-component callbacks that a VSS restore consults for selection, working, target and
 * source locations, restore XML and interruption, and for recording each source-to-target path it
 * restores.
 */
package com.ixdaria.afc.vssdatabase;

/**
 * Restore settings a VSS restore asks for per component; getDefault returns the
 * IVSSBasic$RestoreOption$1 implementation.
 */
public abstract class IVSSBasic$RestoreOption {

    public abstract boolean isComponentSelected(String componet);

    public abstract boolean isComponentSkipped(String component);

    public abstract String getWorkingDir(String component);

    /**
     * Maps a component's original file path to the path the restore writes to.
     */
    public abstract String getRestoreFilePath(String component, String originalPath);

    public abstract String getRestoreDir(String component);

    public abstract String getRestoreXML(String component);

    public abstract boolean isInterrupted();

    public abstract void addRestorePath(String component, String sourcePath, String targetPath);
    public static IVSSBasic$RestoreOption getDefault()
    {
        return new IVSSBasic$RestoreOption$1();
    }
}
