/*
 * Holds the restore state of one zip entry named at construction: pending, started, done and
 * skipped flags, plus three pairs of RestoreFile, each an index file and a metadata file.
 * canRestore is true while the entry is pending and not done. isDoneAndPending is true only when
 * started and done are set and pending is clear.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;

public class RestoreFileState
{
    private String zipName;
    boolean pending = false;
    private boolean started = false;
    boolean done = false;
    boolean skipped = false;
    /**
     * Slot 0 holds the index file and slot 1 the metadata file; the secondary and tertiary arrays
     * use the same layout, and every slot starts as null.
     */
    RestoreFile[] primaryFiles = new RestoreFile[2];
    RestoreFile[] secondaryFiles = new RestoreFile[2];
    RestoreFile[] tertiaryFiles = new RestoreFile[2];

    /**
     * The command argument is not stored; only the zip name is kept.
     */
    public RestoreFileState(RestoreOffice365Cmd cmd, String zipName)
    {
        this.zipName = zipName;
    }

    public boolean canRestore()
    {
        return !done && pending;
    }

    public boolean isDoneAndPending() {
        return started && done && !pending;
    }

    public boolean isDone()
    {
        return done;
    }

    public boolean isSkipped()
    {
        return skipped;
    }

    public void setPending(boolean pending)
    {
        this.pending = pending;
    }

    public void setDone(boolean done)
    {
        this.done = done;
    }

    public void setSkipped(boolean skipped)
    {
        this.skipped = skipped;
    }

    public void setStarted(boolean started)
    {
        this.started = started;
    }

    public void setPrimaryFiles(RestoreFile index, RestoreFile metadata)
    {
        this.primaryFiles[0] = index;
        this.primaryFiles[1] = metadata;
    }

    public RestoreFile getPrimaryFile(boolean isIndex)
    {
        return isIndex? this.primaryFiles[0] : this.primaryFiles[1];
    }

    public void setSecondaryFiles(RestoreFile index, RestoreFile metadata)
    {
        this.secondaryFiles[0] = index;
        this.secondaryFiles[1] = metadata;
    }

    public RestoreFile getSecondaryFile(boolean isIndex)
    {
        return isIndex? this.secondaryFiles[0] : this.secondaryFiles[1];
    }

    public void setTertiaryFiles(RestoreFile index, RestoreFile metadata) {
        this.tertiaryFiles[0] = index;
        this.tertiaryFiles[1] = metadata;
    }
    public RestoreFile getTertiaryFile(boolean isIndex) {
        return isIndex? this.tertiaryFiles[0] : this.tertiaryFiles[1];
    }
}
