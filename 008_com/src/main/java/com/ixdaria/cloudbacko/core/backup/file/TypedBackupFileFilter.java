/*
 * Filters a backup set's changed files according to a backup type string. Only directories that
 * the relation checker links to the set pass accept, and matchesType holds for DATABASE and COPY.
 * addToDelete chooses by type whether a local entry is marked deleted. resetToDatabase switches
 * the type, so later calls follow the DATABASE rules.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadConfig;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;

public class TypedBackupFileFilter extends BackupSetChangeFile
{
	/**
	 * Compared with exact, case-sensitive equals; a null type matches none of the named types, so
	 * matchesType is false and addToDelete deletes unconditionally.
	 */
	protected String backupType;

	public TypedBackupFileFilter(BackupSet backupSet, RemoteBDB bdb, BackupSetEvent event, String backupType, RequestGenerator<BackupFile, BackupSetChangeFile> generator, String msgLayout)
	{
		// dbExists defaults to false.
		this(backupSet, bdb, event, backupType, false, generator, msgLayout);
	}

	public TypedBackupFileFilter(BackupSet backupSet, RemoteBDB bdb, BackupSetEvent event, String backupType, boolean dbExists, RequestGenerator<BackupFile, BackupSetChangeFile> generator, String msgLayout)
	{
		super(backupSet.getProjectInfo(), backupSet, bdb, event, dbExists, generator, msgLayout);
		this.backupType = backupType;
	}

	@Override
	protected boolean matchesType()
	{
		return "DATABASE".equals(backupType) || "COPY".equals(backupType);
	}

	@Override
	public boolean accept(BackupFile f)
	{
		// Files are rejected before the relation check, so only directories can pass.
		if (f.isFile())
		{
			return false;
		}
		else if (relationChecker.isRelated(f))
		{
			return true;
		}

		return false;
	}

	@Override
	public boolean addToDelete(BackupFileLocal f, ArrayList<Integer> deletedFiles)
	{
		// DIFFERENTIAL deletes only what isDeletable allows, and LOG and INCREMENTAL never delete.
		// Every other type, including DATABASE, COPY, lowercase spellings and null, falls through
		// to the deletion.
		if ("DIFFERENTIAL".equals(backupType))
		{
			if (!isDeletable(f))
			{
				if (HotUploadConfig.fullyDebug)
				{
					DebugLog.printDebugLine("BackupSetChangeFile", "addToDelete", "Skip DELETE: " + f.getFullPath() + " because is not deletable File");
				}

				return false;
			}
		}
		else if ("LOG".equals(backupType))
		{
			return false;
		}
		else if ("INCREMENTAL".equals(backupType))
		{
			return false;
		}

		if (HotUploadConfig.fullyDebug)
		{
			DebugLog.printDebugLine("BackupSetChangeFile", "addToDelete", "DELETE " + (f.isFile() ? "File" : "Directory") + ": " + f.getFullPath());
		}

		// Records the entry in deletedFiles; returning true tells the caller that it was marked.
		HomeFolderShortCuts.markDeleted(f, deletedFiles);

		return true;
	}

	public boolean isDeletable(BackupFileLocal f)
	{
		// Subclass hook; here every entry passes, so DIFFERENTIAL deletes like DATABASE unless
		// this is overridden.
		return true;
	}

	public void resetToDatabase()
	{
		this.backupType = "DATABASE";
	}
}
