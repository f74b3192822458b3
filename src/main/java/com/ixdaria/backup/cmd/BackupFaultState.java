/*
 * Holds the outcome flags of a backup run and the faults recorded for each path. The flags are
 * plain fields with getters and setters. describeFaults turns the recorded faults into one summary
 * string.
 */
package com.ixdaria.backup.cmd;

import java.util.HashMap;
import java.util.Map;

public class BackupFaultState
{
    /**
     * These flags are package-private, so classes in the same package can set them without the
     * setters.
     */
    boolean interrupted;
    boolean completed;
    boolean failed;
    boolean paused;

    /**
     * Keyed by path, so a second fault for the same path replaces the first.
     */
    private final HashMap<String, Throwable> faults = new HashMap();

    public boolean getInterrupted()
    {
        return this.interrupted;
    }

    public void setInterrupted(boolean interrupted)
    {
        this.interrupted = interrupted;
    }

    public boolean getCompleted()
    {
        return this.completed;
    }

    public void setCompleted(boolean completed)
    {
        this.completed = completed;
    }

    public boolean getFailed()
    {
        return this.failed;
    }

    public void setFailed(boolean failed)
    {
        this.failed = failed;
    }

    public boolean getPaused()
    {
        return this.paused;
    }

    public void setPaused(boolean paused)
    {
        this.paused = paused;
    }

    public void recordFault(String path, Throwable th)
    {
        faults.put(path, th);
    }

    /**
     * Entries appear in HashMap order, which is unspecified. With no faults the result is the
     * empty string, and a fault with a null message shows as "null".
     */
    public String describeFaults()
    {
        String description = "";

        for (Map.Entry entry : this.faults.entrySet())
        {
            description = (description + "[Path: " + (String)entry.getKey() + ", Fault: " + ((Throwable)entry.getValue()).getMessage() + "]");
        }

        return description;
    }

    /**
     * Returns the live map itself, so any change the caller makes shows up in describeFaults.
     */
    public HashMap<String, Throwable> getFaults()
    {
        return this.faults;
    }
}
