/*
 * Contract for logging messages and errors and for reporting closed or stopping state.
 */
package com.ixdaria.sharepoint;

public interface ChunkLogger {

    boolean isClosed();

    boolean isStopping();

    void logError(String message, Throwable error);

    void logMessage(String message);

}
