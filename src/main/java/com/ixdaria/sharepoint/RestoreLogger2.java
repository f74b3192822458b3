/*
 * Declares restore logging at info, warning, exception, object and debug level, with debug and
 * trace checks.
 */
package com.ixdaria.sharepoint;

public interface RestoreLogger2
{
	void logInfo(String text);

	void logWarning(String text);

	void logException(Throwable ex);

	void logObject(Object obj);

	void logDebug(String text);

	boolean isDebugEnabled();

	boolean isTraceEnabled();
	
}
