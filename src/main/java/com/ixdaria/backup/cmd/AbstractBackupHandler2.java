package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

/**
 * Base class of backup handlers.
 */

public abstract class AbstractBackupHandler2 implements BackupApplicationManager {

	/**
	 * Frees what the handler holds (a subclass's connection or host); callers that made the handler
	 * call it directly (BackupSet), and the job reaches it through shutdown(). Nothing by default.
	 */
	public void release()
	{
	}

	/** The job's end-of-run release (BackupApplicationManager) is this handler's release(). */
	@Override
	public void shutdown() throws Exception
	{
		release();
	}


}
