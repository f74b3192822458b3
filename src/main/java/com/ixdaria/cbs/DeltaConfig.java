/*
 * Holds delta settings (enabled flag, mode, chunk size, search depth, percentage, threshold,
 * verify flag) as plain fields with getters and setters, and no setter checks its value. It
 * implements DeltaConstants, so that interface's members are in scope here.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.DeltaConstants;

public class DeltaConfig implements DeltaConstants
{
    private boolean enabled;

    private String mode;
    private long chunkSize;
    private int searchDepth;
    private int percentage;
    private int threshold;
    private boolean verify;

    public DeltaConfig()
    {
        // Defaults: enabled, mode "I", chunk size 26214400 (25 × 1024 × 1024), search depth -1,
        // percentage 100, threshold 50, verify off.
        this(true, "I", 26214400L,
            -1, 100, 50, false);
    }

    /**
     * Stores each argument as given, with no range or null check, so a null mode or a negative
     * size passes straight through.
     */
    public DeltaConfig(boolean enabled, String mode, long chunkSize, int searchDepth, int percentage, int threshold, boolean verify)
    {
        this.enabled = enabled;
        this.mode = mode;
        this.chunkSize = chunkSize;
        this.searchDepth = searchDepth;
        this.percentage = percentage;
        this.threshold = threshold;
        this.verify = verify;
    }

    public void setChunkSize(long chunkSize)
    {
        this.chunkSize = chunkSize;
    }

    public void setThreshold(int threshold)
    {
        this.threshold = threshold;
    }

    public void setPercentage(int percentage)
    {
        this.percentage = percentage;
    }

    public void setMode(String mode)
    {
        this.mode = mode;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setSearchDepth(int searchDepth)
    {
        this.searchDepth = searchDepth;
    }

    public void setVerify(boolean verify)
    {
        this.verify = verify;
    }

    public long getChunkSize()
    {
        return chunkSize;
    }

    public int getThreshold()
    {
        return threshold;
    }

    public int getPercentage()
    {
        return percentage;
    }

    public String getMode()
    {
        return mode;
    }

    public boolean getEnabled()
    {
        return enabled;
    }

    public int getSearchDepth()
    {
        return searchDepth;
    }

    public boolean getVerify()
    {
        return verify;
    }
}
