/*
 * Contract for a task that can be closed and asked whether it finished.
 */
package com.ixdaria.sharepoint;

public interface CloseableTask
{
	void close() throws com.ixdaria.obx.core.backup.file.TaskCloseException, com.ixdaria.obx.core.backup.file.TaskAbortException;
	
	boolean isDone();
}
