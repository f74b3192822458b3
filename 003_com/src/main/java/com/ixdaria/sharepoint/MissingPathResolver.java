/*
 * Resolves backup paths against the MergeRunner's database. The lookup depends on whether the base
 * item's in-job value is zero: a non-zero value queries the job just before the base item's job,
 * while zero reads from the base item's own job.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Collection;

import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

class MissingPathResolver extends BackupPathResolver
{
	final BackupFileInfo baseItem;
	final MergeRunner owner;

	MissingPathResolver(MergeRunner owner, BackupFileInfo BFI, BackupFileInfo baseBFI)
	{
		super(BFI);
		this.owner = owner;
		this.baseItem = baseBFI;
	}

	@Override
	protected Collection listEntries(String sourcePath) throws BackupFileException
	{
		// With a non-zero value, files are listed from the preceding job. With zero, every file in
		// the base job is collected, and the iterator is closed even if reading fails.
		ArrayList list;
		if (this.baseItem.getInBackupJobValue() != 0L)
		{
			return this.owner.database.listFiles(getParentPath(), sourcePath, true, true);
		}
		else
		{
			BackupFileIterator iterator = this.owner.database.iterateFiles(this.baseItem.getInBackupJob(), sourcePath);
			try
			{
				list = new ArrayList();
				while (iterator.hasNext())
				{
					list.add(iterator.nextBackupFile());
				}

			}
			finally
			{
				iterator.close();
			}
		}
		return list;
	}

	@Override
	protected BackupFileInfo findFile(String sourcePath) throws BackupFileException
	{
		// Names that map to a known FolderType are treated as directories.
		boolean isDirectory = FolderType.fromName(PathUtil.getName(sourcePath)) != FolderType.UNKNOWN;

		// The zero case asks for an exact type. The other case passes isDirectory and its negation
		// to findFile as two flags.
		if (this.baseItem.getInBackupJobValue() == 0L)
		{
			return this.owner.database.getFile(this.baseItem.getInBackupJob(), sourcePath, isDirectory ? BackupFileType.DIR : BackupFileType.FILE);
		}

		return this.owner.database.findFile(getParentPath(), sourcePath, isDirectory, !isDirectory);
	}

	@Override
	protected void reportError(String sourcePath)
	{
		// Only the path is logged, at detail level.
		this.owner.log.logDetail(sourcePath);
	}

	/**
	 * Parses the base item's job, subtracts one and formats the result; a parsed value of 42
	 * yields the formatted job 41.
	 */
	private String getParentPath()
	{
		return BackupFileInfo.formatBackupJob(BackupFileInfo.parseBackupJob(this.baseItem.getInBackupJob()) - 1L);
	}
}
