/*
 * Restore command that, when the target is not local, has execute() build a cloud backup manager
 * over the job's temporary directory. It then checks that the needed root folders already exist on
 * the cloud and registers the progress listener on the manager's event hub before the base restore
 * runs. The finally block unregisters the listener and shuts the manager down whenever one exists.
 * During the restore, the file cursor is wrapped in RestoreFileIterator, and each file goes to a
 * CloudFileRestoreFileSet sharing the same manager. finishRestore commits the last upload batch
 * for a DropboxManager.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;

import com.ixdaria.afc.util.StringUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DropboxBusinessRestoreCmd extends BaseBackupCmd
{
	/**
	 * Cloud manager used during the restore
	 */
	protected com.ixdaria.obx.core.backup.file.BackupMgr backupFile;

	private RestoreProgressListener restoreListener;

	protected RestoreLocation3 getRestoreLocation()
	{
		return (restoreJob != null) ? restoreJob.getRestoreLocation() : null;
	}

	protected com.ixdaria.obx.core.backup.file.BackupMgr createBackupMgr(String tmpStore) throws IOException
	{
		return new CloudRestoreBackupMgr(restoreJob.fileSet, restoreJob.getRestoreLocation(), tmpStore, restoreJob.eventSupport);
	}

	protected void registerListener()
	{
		if (backupFile != null)
		{
			backupFile.getManager().getEventHub().addListener(getRestoreListener());
		}
	}

	protected void unregisterListener()
	{
		if (backupFile != null)
		{
			backupFile.getManager().getEventHub().removeListener(getRestoreListener());
		}
	}

	public EventListener getRestoreListener()
	{
		return restoreListener;
	}

	@Override
	public void execute() throws EntryFullException, CloudOperationException, com.ixdaria.obx.core.backup.file.BackupFileException, IOException,
			ClassNotFoundException, IllegalAccessException, InstantiationException,
			InterruptedException, SQLException
	{
		try
		{
			String tmpStore = restoreJob.fileSet.getTempDir().getAbsolutePath();

			// Restores to a local target create no cloud manager and skip root validation and
			// listener registration.
			if (!restoreJob.isRestoreToLocal())
			{
				backupFile = createBackupMgr(tmpStore);

				// A missing root throws here, before the listener is registered, and the finally
				// block still shuts the manager down.
				validateCloudRoots();

				registerListener();
			}
			super.execute();
		}
		finally
		{
			releaseBackupMgr();
		}
	}

	protected void validateCloudRoots()
	{
		if (backupFile.getManager() instanceof DropboxBusinessManager)
		{
			validateRootPaths();
		}
	}

	/**
	 * Lombok's SneakyThrows lets the plain Exception below escape without a throws clause. Roots
	 * come from the selected roots for an original-location restore, or from the alternate mapping
	 * or path. Excluded roots are then removed, and so are those the cloud manager reports as
	 * existing; any left over are listed in the exception.
	 */
	@SneakyThrows
	private void validateRootPaths()
	{
		HashSet rootPaths = new HashSet();

		RestoreLocation3 location = getRestoreLocation();

		if (location.isOriginal())
		{
			for (FileNode oldRoot : (ArrayList<FileNode>) restoreJob.fileSet.getSelectedRoots())
			{
				rootPaths.addAll(resolveRootPaths(oldRoot.getFullPath()));
			}
		}
		else if (location.isAlternate())
		{
			AlternateInfo info = location.getAlternateInfo();

			if (info instanceof AlternatePathMapper)
			{
				rootPaths.addAll(((AlternatePathMapper) info).getRootPaths());
			}
			else
			{
				rootPaths.addAll(resolveRootPaths(location.getPath()));
			}
		}

		for (FileNode newRoot : (ArrayList<FileNode>) restoreJob.fileSet.getExcludedRoots())
		{
			rootPaths.remove(newRoot.getFullPath());
		}

		Iterator iter = rootPaths.iterator();

		while (iter.hasNext())
		{
			if (backupFile.exists((String) iter.next()))
			{
				iter.remove();
			}
		}

		if (!rootPaths.isEmpty())
		{
			throw new Exception("The following root paths do not exist, please create them manually on cloud first. " + rootPaths);
		}
	}

	/**
	 * Maps a root path to the top-level folders that must exist. "a/b/c" yields "a/b", and "a/b"
	 * yields itself. A single-segment or empty path yields the full paths of the DIR entries under
	 * its restore file, or throws if no restore file matches.
	 */
	@SneakyThrows
	private List resolveRootPaths(String rootPath)
	{
		String[] tokens = StringUtil.tokenize(rootPath, "/");

		if (tokens.length > 2)
		{
			return Collections.singletonList(tokens[0] + "/" + tokens[1]);
		}
		else if (tokens.length == 2)
		{
			return Collections.singletonList(rootPath);
		}

		List existing = new LinkedList();

		RestoreSet set = restoreJob.fileSet;
		FileNode root = set.findRestoreFile(rootPath);

		if (root != null)
		{
			for (FileNode itor : (Collection<FileNode>) set.listRestoreFiles(root, "DIR", "", ""))
			{
				existing.add(itor.getFullPath());
			}
		}
		else
		{
			throw new Exception("[RestoreCloudFileCmd.ensureTargetRootExist] RestoreFile not found for root path: " + rootPath);
		}

		return existing;
	}

	protected void releaseBackupMgr() throws ReleaseException
	{
		if (backupFile != null)
		{
			unregisterListener();

			backupFile.shutdown();
		}
	}

	@Override
	protected void restoreFiles(RestoreJobList restoreJobs) throws EntryFullException, CloudOperationException, IOException,
			IllegalAccessException, InstantiationException, InterruptedException, SQLException
	{
		if (restoreJob.isInterrupted())
		{
			throw new CloudOperationException(Messages2.instance.getMessage("USER_INTERRUPTED", pathInfo.getLocale()));
		}

		RestoreLocation3 restoreLocation = getRestoreLocation();

		// Only original, alternate, raw and archive restores are supported; anything else fails
		// before files are read.
		if (!restoreLocation.isOriginal() && !restoreLocation.isAlternate() && !restoreLocation.isRaw() && !restoreLocation.isArchive())
		{
			throw new RuntimeException("[RestoreCloudFilesCmd.restoreFiles] Unknown restore type.");
		}

		RestoreFileCursor restoreFiles = restoreJobs.getRestoreFiles();

		try
		{
			// If the wrapper's constructor fails, restoreFiles still holds the original cursor,
			// which the finally block closes.
			restoreFiles = new RestoreFileIterator(this, restoreFiles);

			processRestoreFiles(restoreJobs, restoreFiles);
		}
		finally
		{
			restoreFiles.close();
		}
	}

	@Override
	protected RestoreFileSet createRestoreFileSet(BackupSetInfo2 res, File dir, String destFilePath, ArchiveWriter encrFile, ArchiveWriter zipFile) throws IOException
	{
		return new CloudFileRestoreFileSet(restoreJob, res, dir, destFilePath, encrFile, zipFile, this, backupFile);
	}

	@Override
	protected void finishRestore()
	{
		// Only a DropboxManager gets its pending upload batch committed before the base class
		// finishes.
		if (backupFile != null && backupFile.getManager() instanceof DropboxManager)
		{
			((DropboxManager) backupFile.getManager()).commitLastUploadBatch();
		}

		super.finishRestore();
	}

	/**
	 * Uses the parent filter when deleted files are shown or a selection is done, otherwise its own filter.
	 */
	@Override
	protected RestoreFileFilter getFileFilter()
	{
		// The class's own filter, DropboxBusinessFileFilter, accepts only deleted entries.
		if (isShowDeletedFiles() || isSelectionDone())
		{
			return super.getFileFilter();
		}
		else
		{
			return new DropboxBusinessFileFilter(this, restoreJob);
		}
	}
}
