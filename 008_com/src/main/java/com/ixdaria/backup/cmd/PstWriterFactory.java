/*
 * Creates PST writers for the restore. Each writer gets the context's cloud and working directory,
 * a free output file under the base directory, the file set's PST type and the user's locale, and
 * it sends status messages to logInfo.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public abstract class PstWriterFactory extends PstManager
{
	public PstWriterFactory(RestoreContext context)
	{
		super(context);
	}

	protected OutlookPstWriter createPstWriter(File baseDir, String name, String password) throws Exception
	{
		return new OutlookPstWriter(fileSet.context.getCloud(), fileSet.context.getWorkingDir(), findAvailableFile(baseDir), fileSet.pstType, name, password, fileSet.getUserSettings().getLocale())
		{
			@Override
			protected void reportStatus(String message)
			{
				logInfo(message);
			}
		};
	}

	@Override
	protected AbstractPstWriter createWriter(File baseDir, String name, String password) throws Exception
	{
		return createPstWriter(baseDir, name, password);
	}
}
