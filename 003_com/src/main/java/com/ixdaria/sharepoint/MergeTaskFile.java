/*
 * TaskFile variant whose interruption state comes from the owning MergeRunner's interrupted field,
 * so interrupting the runner is seen by this file. All other constructor arguments go to TaskFile,
 * which may throw IOException.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;

import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

class MergeTaskFile extends TaskFile
{
	final MergeRunner owner;

	MergeTaskFile(MergeRunner owner, CfsDestinationContext context, DatabaseAccess database, AbstractCommandInfo commandInfo, String source, RemoteBDB$Cloud backupContext, File backupSetFolder, boolean create)
			throws IOException
	{
		super(context, database, commandInfo, source, backupContext, backupSetFolder, create);
		this.owner = owner;
	}

	@Override
	public boolean isInterrupted()
	{
		return this.owner.interrupted;
	}
}
