package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupFileIndexExpt;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.util.LinkedList;

import lombok.SneakyThrows;

/**
 * Temporarily merges one named sub index into the remote main index.
 */
public class BackupIndexMergeCmd extends BackupIndexMerger
{
	private final String subIndexName;
	
	public BackupIndexMergeCmd(AbstractCommandInfo cmdInfo, RemoteBDB$Cloud backupIndex, String subIndexName, BackupSetEventDispatcher eventDispatcher)
	{
		super(cmdInfo, backupIndex, new LinkedList<>(), eventDispatcher, false);
		
		this.subIndexName = subIndexName;
	}
	
	/**
	 * Merge sub indices into the main index temporarily.
	 */
	@Override
	@SneakyThrows
	public void mergeSubIndices()
	{
		// Any Throwable, including Errors, is rethrown as BackupFileIndexExpt with the original kept as
		// cause and in the message.
		try
		{
			merge(subIndexName);
		}
		catch(Throwable t)
		{
			throw new BackupFileIndexExpt("Failed to temporarily merge sub indices into main: " + t, t);
		}
	}

	@Override
	protected boolean isLocalOnly()
	{
		// Always treated as a remote, not local-only, merge.
		return false;
	}

	@Override
	protected boolean isMergeSkipped()
	{
		// The merge is never skipped.
		return false;
	}
}
