/*
 * Four public tallies, one per log level, that callers update directly and zero all at once
 * through reset.
 */
package com.ixdaria.backup.cmd;

/**
 * Counts individual log levels.
 *
 */
public class LogCounts
{
    public int errorCount;
    public int hiddenCount;
    public int infoCount;
    public int warningCount;

    public void reset()
    {
        this.errorCount = 0;
        this.hiddenCount = 0;
        this.infoCount = 0;
        this.warningCount = 0;
    }
}
