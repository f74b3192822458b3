/*
 * Filters backup files for SQL dump sets. A file is judged by the relation check under its path
 * passed through StringUtil.rTrim with ".sql", so a dump file is matched like the name it stands
 * for. Any backup type counts as a match, and directories are never handed to the base update
 * logic.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.ani.util.FileMetadata;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.List;

public class SqlBackupFileFilter extends TypedBackupFileFilter
{
	public SqlBackupFileFilter(BackupSet backupSet, RemoteBDB bdb, BackupSetEvent event, String backupType, RequestGenerator<BackupFile, BackupSetChangeFile> generator, String msgLayout, List<String> fileTypeExclusionList)
	{
		super(backupSet, bdb, event, backupType, generator, msgLayout);
	}

	@Override
	public boolean accept(BackupFile f)
	{
		// Directories reach the relation check unchanged; only regular files get a substitute
		// entry.
		FileInfo bf = f;
		if (f.isFile())
		{
			String pathWithoutSqlExtension = StringUtil.rTrim(f.getPath(), ".sql");
			// The FileMetadata copy keeps the directory flag, extension type, size and modified
			// time and replaces only the path.
			bf = new FileMetadata(pathWithoutSqlExtension, f.isDir(), f.getExtType(), f.size(), f.lastModified());
		}
		return relationChecker.isRelated(bf);
	}

	@Override
	protected boolean matchesType()
	{
		// Holds for every backup type, unlike the base class, which accepts only DATABASE and
		// COPY.
		return true;
	}

	@Override
	public void addToUpdate(BackupFileLocal localFile, ArrayList<Integer> updatedFiles, BackupFile remoteFile, boolean remoteExists)
	{
		// Only files go on to the base update logic; a directory entry leaves updatedFiles
		// untouched.
		if (localFile.isDir())
		{
			return;
		}

		super.addToUpdate(localFile, updatedFiles, remoteFile, remoteExists);
	}
}
