/*
 * Logging contract covering level checks, a tag test, messages by severity, exceptions, plain
 * objects and flushing.
 */
package com.ixdaria.sharepoint;

public interface Logger5 {
    boolean isDebugEnabled();
    boolean isTraceEnabled();
    boolean hasTag(String tag, String... tag2);
    void logInfo(String info);
    void logWarning(String message);
    void logError(String message);
    void logException(String message, Throwable ex);
    void logObject(Object obj);
    void flush();
}
