/*
 * Logging and state callbacks that RestoreManager forwards its logging, cancellation and
 * confirmation queries to.
 */
package com.ixdaria.sharepoint;

public interface RestoreLogger
{
	boolean isIdle();

	boolean isStopping();

	boolean isLoggable(String event, String... param);

	void logInfo(final String message);

	void logWarning(final String cause);

	void logDebug(final String message);

	void logException(String brief, final Throwable t);

	void logObject(final Object obj);

	void shutdown();

}
