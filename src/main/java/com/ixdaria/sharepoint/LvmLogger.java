/*
 * Logging contract that subclasses implement, with isLevelEnabled supplying the shared level test.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class LvmLogger {

    private AtomicInteger counter = new AtomicInteger(0);

    public abstract void logInfo(String info);

    public abstract void logDebug(String debug);

    public abstract void logError(Throwable ex);

    public abstract boolean isEnabled(LogLevel level);

    public abstract boolean isCancelled();

    public abstract String escape(String value);

    /**
     * Example with a NORMAL ceiling: NORMAL passes, ALL fails, and OFF or null fails for any
     * ceiling.
     */
    protected boolean isLevelEnabled(LogLevel level, LogLevel maxLevel) {
        if (level == null || maxLevel == null) {
            return false;
        }
        if (LogLevel.OFF.ordinal() == level.ordinal()) {
            return false;
        }
        return maxLevel.ordinal() >= level.ordinal();
    }

}
