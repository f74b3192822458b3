/*
 * Resolves SharePoint paths for the given backup file against the integrity check's backupFiles
 * store, sending log messages to the check's logger. When the file's long backup job is nonzero,
 * lookups go to the job just before it; when it is zero, they go to the file's own job.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.cloud.IConstant$BackupFileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointFileResolver;

import java.util.ArrayList;
import java.util.Collection;

class IntegrityCheck$4 extends SharePointFileResolver
{
	final IntegrityCheck integrityCheck;
	final BackupFile file;
	
	IntegrityCheck$4(IntegrityCheck integrityCheck, BackupFile fileStore, BackupFile file)
	{
		super(fileStore);
		this.integrityCheck = integrityCheck;
		this.file = file;
	}


	private String getPreviousBackupJob()
	{
		// Encodes the job to its long form, subtracts one and decodes back; for example, a job
		// encoding to 100 yields the job encoding to 99.
		return BackupFile.decodeBackupJob(BackupFile.encodeBackupJob(file.getInBackupJob()) - 1);
	}

	@Override
	protected Collection<BackupFile> listBackupFiles(String path)
	{
		Collection<BackupFile> result = null;
		if (file.getLongInBackupJob() != 0)
		{
			result = integrityCheck.backupFiles.listAll(getPreviousBackupJob(), path, true, true);
		}
		else
		{
			// Collects every entry the iterator yields into a list; finally closes the iterator
			// even if reading throws.
			BackupFileIterator iter = integrityCheck.backupFiles.iterate(file.getInBackupJob(), path);
			try
			{
				result = new ArrayList<BackupFile>();
				while (iter.hasNext())
				{
					BackupFile bf = iter.nextBackupFile();
					result.add(bf);
				}
			}
			finally
			{
				iter.close();
			}                 
		}
		return result;
	}

	@Override
	protected BackupFile getBackupFile(String path)
	{
		BackupFile result = null;
		// A name that parses to a known FolderType is looked up as a directory, any other name as
		// a file.
		boolean isSP = FolderType.parseFolderTypeByFolderName(FileUtil.getName(path)) != FolderType.UNKNOWN;
		if (file.getLongInBackupJob() == 0)
		{
			result = integrityCheck.backupFiles.findByType(file.getInBackupJob(), path,
					isSP ? IConstant$BackupFileType.DIR : IConstant$BackupFileType.FILE);
		}
		else
		{
			result = integrityCheck.backupFiles.find(getPreviousBackupJob(), path, isSP, !isSP);
		}
		return result;
	}

	@Override
	protected void log(String msg)
	{
		integrityCheck.logger.log(msg);
	}
}
