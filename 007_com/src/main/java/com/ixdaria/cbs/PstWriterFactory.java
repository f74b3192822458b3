/*
 * Supplies PST writers for PstManager. Each call builds a PstItemRestore for the file that
 * getUniqueFile returns for the requested folder, using the restore set's cloud, temp folder and
 * task name and the owner's locale. That writer's logInfo is routed back to this factory's logger.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public abstract class PstWriterFactory extends PstManager
{
	public PstWriterFactory(RestoreContext p_fileRestoreOption)
	{
		super(p_fileRestoreOption);
	}
	
	protected PstItemRestore createPstWriter(File p_folder, String p_clientId, String p_taskName) throws Exception
	{
		return new PstItemRestore(restoreSet.restoreSet.getCloud(), restoreSet.restoreSet.getTempFolder(), getUniqueFile(p_folder), restoreSet.taskName, p_clientId, p_taskName, restoreSet.getOwner().getLocale())
		{
			@Override
			protected void logInfo(String p_msg)
			{
				PstWriterFactory.this.logInfo(p_msg);
			}
		};
	}

	@Override
	protected PstRestoreWriter createWriter(File p_folder, String p_clientId, String p_taskName) throws Exception
	{
		return createPstWriter(p_folder, p_clientId, p_taskName);
	}
}
