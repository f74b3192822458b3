/*
 * Provides the inert default restore option returned by IVSSBasic$RestoreOption.getDefault. It is
 * never interrupted, treats every component as unselected and not skipped, returns empty strings
 * for working and restore directories, restore XML and file paths, and ignores added restore
 * paths.
 */
package com.ixdaria.afc.vssdatabase;

final class IVSSBasic$RestoreOption$1 extends IVSSBasic$RestoreOption
{
    @Override
    public final void addRestorePath(String componentTabDisplayPath, String compGuid, String collectionName)
    {
    }

    @Override
    public final boolean isInterrupted()
    {
        return false;
    }

    @Override
    public final String getWorkingDir(String componentTabDisplayPath)
    {
        return "";
    }

    @Override
    public final boolean isComponentSelected(String componentTabDisplayPath)
    {
        return false;
    }

    /**
     * Returns an empty string rather than null, as the other string lookups here do.
     */
    @Override
    public final String getRestoreXML(String componentTabDisplayPath)
    {
        return "";
    }

    @Override
    public final String getRestoreDir(String componentTabDisplayPath)
    {
        return "";
    }

    @Override
    public final String getRestoreFilePath(String componentTabDisplayPath, String filepath)
    {
        return "";
    }

    @Override
    public final boolean isComponentSkipped(String componentTabDisplayPath)
    {
        return false;
    }
}
