/*
 * Supplies file restorers for a RunDirect restore by delegating to the owning RestoreVMwareCmd:
 * existing entries come from getFileRestorer, and each load task creates a fresh restorer through
 * createFileRestorer.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class RunDirectFileFactory extends RestoreFileTaskBase
{
	final RestoreVMwareCmd owner;

	protected RunDirectFileFactory(RestoreVMwareCmd owner, RestoreContext context)
	{
		super(context);
		this.owner = owner;
	}

	@Override
	protected FileRestorer getFileEntry(RestoreFile backupFile, String fileName, boolean shouldRestore)
	{
		return owner.getFileRestorer(backupFile, fileName, shouldRestore);
	}

	@Override
	protected FileLoadTask createFileLoadTask(RestoreFile backupFile)
	{
		// The load task runs on the command's restore session and uses the command's static
		// verifyFile setting; only loading the entry is overridden.
		return new FileLoadTaskBase(owner.getRestoreSession(), backupFile, RestoreVMwareCmd.verifyFile)
		{
			@Override
			protected FileRestorer loadFileEntry(RestoreFile backupFile) throws Exception
			{
				return owner.createFileRestorer(backupFile, false);
			}
		};
	}
}
