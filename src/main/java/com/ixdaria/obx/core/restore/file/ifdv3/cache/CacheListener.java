// The chunk cache's view of its restore manager: written for this build, in no file (members from the 008 AbstractRestoreManager overrides; 007 twin ifdv3.cache.RestoreLogger3, whose isCancelled2/logError(String, Throwable) sit at the same lines).
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

/**
 * Callbacks a restore chunk cache makes on the manager that owns it.
 */
public interface CacheListener
{
	/**
	 * True while the restore runs in direct mode (files restored as plain streams).
	 */
	public boolean isDirectRestoreMode();

	public void logError(String msg, Throwable ex);
}
