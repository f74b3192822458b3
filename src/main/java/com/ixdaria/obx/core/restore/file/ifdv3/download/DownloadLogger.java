/*
 * Logging sink for downloads at several levels, plus stop and cancel flags that callers poll.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

public interface DownloadLogger
{
	public void logInfo3(String msg);

	public void logWarning(String msg);

	public void logError(Throwable th);

	public void logDetail(Object obj);

	public void logInfo(String msg);

	public boolean isStopped();

	public boolean isCancelled();
}
