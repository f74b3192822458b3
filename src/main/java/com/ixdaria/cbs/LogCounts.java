/*
 * Mutable counters for error, hidden, info and warning log lines, cleared together by reset.
 */
package com.ixdaria.cbs;

public class LogCounts {
    public int errorCount;
    public int hideCount;
    public int infoCount;
    public int warnCount;

    public void reset() {
        errorCount = 0;
        hideCount = 0;
        infoCount = 0;
        warnCount = 0;
    }
}
