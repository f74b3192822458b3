package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.CloudFileSetTree;
import com.ixdaria.obx.core.restore.file.DownloadFileSetTree;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileHandler;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Restore command for file backup sets (CloudFileRestoreCmd, ObcRestoreFileCmd,
 * RestoreLinuxBareMetalCmd build on it). Its restore step lists the selected files with the job
 * list, restores each through the file session with the restorer createFileDownloader builds, and
 * then releases what the restore held.
 */
public class FileRestoreCmd extends RestoreDestinationCmd
{
	public FileRestoreCmd(RestoreSet restoreSet, String backupTime, RestoreLocation location,
			CloudFileFilterHolder filter, ProfileOptions options, ReportLogger job, boolean skipFaultKey,
			OPTION overwrite, OPTION syncDeleteSelected, OPTION syncDeleteNotSelected)
	{
		super(restoreSet, backupTime, location, filter, options, job, skipFaultKey, overwrite, syncDeleteSelected,
				syncDeleteNotSelected);
	}

	public FileRestoreCmd(RestoreSet restoreSet, String backupTime, RestoreLocation location,
			CloudFileFilterHolder filter, ProfileOptions options, ReportLogger job, boolean skipFaultKey,
			OPTION overwrite, OPTION syncDeleteSelected, OPTION syncDeleteNotSelected,
			RestoreProgressManager progressManager)
	{
		super(restoreSet, backupTime, location, filter, options, job, skipFaultKey, overwrite, syncDeleteSelected,
				syncDeleteNotSelected, progressManager);
	}

	/**
	 * The restore step of execute: the job list it passes is the context's, which runRestore reads.
	 */
	@Override
	protected void executeRestore(RestoreJobListUtil tblUtil2Restore) throws Exception
	{
		runRestore();
	}

	/**
	 * Restores the files of the context's job list, then releases what the restore held, also when
	 * the restore fails. It runs inside execute, so the file session and the temporary tables are
	 * still open for releaseResources. Subclasses wrap it to open and close their own resources.
	 */
	public void runRestore() throws Exception
	{
		try
		{
			restoreFiles(restoreContext.jobListUtil);
		}
		finally
		{
			releaseResources();
		}
	}

	/**
	 * Lists the selected files, from the selected roots down, and restores them; the listing is
	 * closed even when the restore fails.
	 */
	protected void restoreFiles(RestoreJobListUtil jobList) throws Exception
	{
		BackupFileIterator<BackupFile> files = jobList.getBackupFileIterator();
		try
		{
			restoreFileList(jobList, files);
		}
		finally
		{
			files.close();
		}
	}

	/**
	 * Restores each listed file and directory through the file session (restoreFromIterator), then
	 * applies the sync deletions and the directories' attributes. The caller closes the listing.
	 */
	protected void restoreFileList(RestoreJobListUtil jobList, BackupFileIterator<BackupFile> files) throws Exception
	{
		restoreFromIterator(jobList, files);
	}

	/**
	 * Called once the files are restored (or the restore failed), before the file session and the
	 * temporary tables close. A file restore holds nothing else here; subclasses release their
	 * writers, batches and caches.
	 */
	protected void releaseResources()
	{
		// The listing is closed by restoreFiles and the session by execute.
	}

	/**
	 * What is left when run ends: nothing of a file restore's own, as the listing, the file session
	 * and the temporary tables are closed by then (restoreFiles, execute).
	 */
	@Override
	protected void cleanup()
	{
	}

	/**
	 * The restorer of one file: every file of the restore goes through createFileDownloader.
	 */
	@Override
	protected FileRestorer createFileRestorer(DownloadFileSet fileSet, File outputFile, String outputDir,
			BlockDB sourceBlockDB, BlockDB targetBlockDB) throws CloudException
	{
		return createFileDownloader(fileSet, outputFile, outputDir, sourceBlockDB, targetBlockDB);
	}

	/**
	 * Downloads the file's data from the backup and writes it to outputFile.
	 */
	protected FileRestorer createFileDownloader(DownloadFileSet fileSet, File outputFile, String outputDir,
			BlockDB sourceBlockDB, BlockDB targetBlockDB) throws CloudException
	{
		return new FileRestorer(restoreContext, fileSet, outputFile, outputDir, sourceBlockDB, targetBlockDB);
	}

	/**
	 * The handler that tells the file session which files it restores and gives each its
	 * restorer: here every file, restored by this command.
	 */
	protected RestoreFileHandler createRestoreCmd()
	{
		return new FileRestoreFilter(this, restoreContext);
	}

	/**
	 * The file session's handler is the one createRestoreCmd builds.
	 */
	@Override
	protected RestoreFileHandler createCallback()
	{
		return createRestoreCmd();
	}

	/**
	 * True when the files are written straight to a local folder (a raw or archive restore) and
	 * not back to the backup source; such a restore takes every file (the 007 twin RestoreCloudFiles
	 * limits to shared-block files only restores that are neither raw nor archive).
	 */
	protected boolean isDirectRestore()
	{
		return isRawLocation() || isArchiveLocation();
	}

	@Override
	protected DownloadFileSetTree createFileSetTree()
	{
		return new CloudFileSetTree(restoreContext, getTreeName());
	}

	/**
	 * The files of all that the restore set's selection covers.
	 */
	@Override
	protected ArrayList<RestoreFile> filterFiles(Collection<RestoreFile> all)
	{
		ArrayList<RestoreFile> ret = new ArrayList<RestoreFile>();
		for (RestoreFile file : all)
		{
			if (restoreContext.restoreSet.isSelected(file))
			{
				ret.add(file);
			}
		}
		return ret;
	}
}
