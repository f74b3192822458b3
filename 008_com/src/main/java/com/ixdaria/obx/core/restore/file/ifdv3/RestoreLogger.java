/*
 * Logging contract for restore code, with level checks before formatting, message, exception and
 * object logging, and a flush call.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

public interface RestoreLogger
{
	boolean isDebugEnabled();
	
	boolean isInfoEnabled();
	
	boolean isLogged(String sLevel, String... args);
	
	void logInfo(String sMsg);
	
	void logWarning(String sMsg);
	
	void logError(String sMsg);
	
	void logException(String sMsg, Throwable e);
	
	void logObject(Object obj);
	
	boolean isTraceEnabled();
	
	void flush();
}
