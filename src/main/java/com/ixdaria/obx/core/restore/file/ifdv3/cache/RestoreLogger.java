/*
 * Callback interface for cancellation checks and info or error logging.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

public interface RestoreLogger {
	boolean isCancelled2();

	void logInfo(String s);

	void logError(String s, Throwable t);
}
