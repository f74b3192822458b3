/*
 * Restores a Dropbox Business team selection and replays queued permission tasks alongside it.
 * restoreJobList sorts the restore set's files by shared folder id and opens a temporary
 * permission table from the backup manager. It then runs the base restore and drops the table in a
 * finally block. Download sets built by createDownloadTask receive this job. Tasks passed to
 * addPermissionTask while the table exists are stored and later run by queueDirectories against
 * the backup's cloud. Paths and rights recorded with addPermission are kept in a concurrent map
 * for the job's lifetime.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.restore.file.RestoreDestinationCmd$BackupDirectory;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.cloudfile.dropboxbiz.DropboxBusinessTeamRestoreFileSet;
import com.ixdaria.obx.core.restore.cloudfile.dropboxbiz.PermissionRestoreTask;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.DropboxBusinessAlternateInfo;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PermissionRestoreJob<C extends AbstractCommandInfo> extends RestoreCloudFiles<C, CloudFileBackupMgr<CloudFileSystem, ?>> implements IDropboxConstants
{

	/**
	 * A map to hold all the restore permissions for the restored files and folders
	 */
	private final Map<String, String> permissions = new ConcurrentHashMap<String, String>();

	/**
	 * Exists only between creation and drop inside restoreJobList, and only when backupMgr is set.
	 * Outside that window addPermissionTask discards tasks and queueDirectories does nothing.
	 */
	private TemporaryTable<PermissionRestoreTask> permissionTable = null;
	
	/**
	 * Holds the team members of a Dropbox Business alternate location. It is null for any other
	 * location, so callers of getSharedFolderMap must handle null.
	 */
	private final Map<String, String> sharedFolderMap;

	public PermissionRestoreJob(RestoreSet<C> restoreSet, String taskName, RestoreLocation restoreLocation, LazyFilterSet restoreFilter, ProfileOptions profileOptions, ModelEventDispatcher restoreEvent, boolean cancelled, AdvancedConfirmController.OPTION confirmOptionA, AdvancedConfirmController.OPTION confirmOptionB, AdvancedConfirmController.OPTION confirmOptionC)
	{
		super(restoreSet, taskName, restoreLocation, restoreFilter, profileOptions, restoreEvent, cancelled, confirmOptionA, confirmOptionB, confirmOptionC);
		
		// A null location, a non-alternate location, or alternate info of another type all leave
		// the map null.
		if (restoreLocation != null && restoreLocation.isAlternate() && restoreLocation.getAlternateInfo() instanceof DropboxBusinessAlternateInfo)
		{
			DropboxBusinessAlternateInfo dbAltInfo = (DropboxBusinessAlternateInfo) restoreLocation.getAlternateInfo();
			sharedFolderMap = dbAltInfo.getTeamMembers();
		}
		else
		{
			sharedFolderMap = null;
		}
	}
	
	@Override
	protected void createJobListUtil()
	{
		// Forced to true before delegating, so the util the base class creates sees the flag
		// already set.
		restoreOption.browseCurrentBackup = true;
		super.createJobListUtil();
	}
	
	@Override
	protected void restoreJobList(RestoreJobListUtil util) throws Exception
	{
		// Order the files by the shared folder id under the shared folders namespace
		Collections.sort(restoreOption.restoreSet.getRestoreFiles(), new PermissionRestoreJob$1(this));

		// Without a backup manager no table is made, so permission tasks queued during this run
		// are dropped.
		if (backupMgr != null)
		{
			permissionTable = backupMgr.getTemporaryDatabase().createTable(PermissionRestoreTask.class);
		}

		try
		{
			// The drop sits in finally so the temporary table does not outlive the run when the
			// base restore throws.
			super.restoreJobList(util);
		}
		finally
		{
			// Purge all temp db once the Job is gone.
			if (permissionTable != null)
			{
				permissionTable.drop();
				// Cleared so that later calls to addPermissionTask or queueDirectories see no
				// table and do nothing.
				permissionTable = null;
			}
		}

	}

	@Override
	protected void queueDirectories(FileRestoreSession restoreSession, TemporaryTable<RestoreDestinationCmd$BackupDirectory> dirTable)
	{
		// Both arguments are ignored. Only the queued permission tasks are processed.
		if (permissionTable == null)
		{
			return;
		}

		CloudFileSystem cloud = backupMgr.getCloud();

		RowIterator ri = permissionTable.list();
		try
		{
			while (ri.hasNext())
			{
				PermissionRestoreTask task = (PermissionRestoreTask) ri.next();
				// Tasks run in the table's listing order, each given this job and the backup's
				// cloud. An exception from one task stops the loop.
				task.restore(this, cloud);
			}
		}
		finally
		{
			// Runs even when a task throws, so the iterator is always refreshed before leaving.
			ri.refresh();
		}
	}

    @Override
    protected DownloadTask createDownloadTask(DownloadFileSet downloadFileSet, File rawDir, String profileName, BlockDB2 blockIdDB, BlockDB2 fileHashDB)
    {
        // Passes this job as the last argument, so the file set holds a reference back to it.
        return(new DropboxBusinessTeamRestoreFileSet(restoreOption, downloadFileSet, rawDir, profileName, blockIdDB, fileHashDB, backupMgr, this));
    }

	public Map<String, String> getPermissions()
	{
		// Returns the backing map itself, not a copy, so callers see and can change live entries.
		return permissions;
	}

	public void addPermission(String fullPath, String right)
	{
		// A later call for the same path overwrites the earlier right. ConcurrentHashMap rejects a
		// null path or right with a NullPointerException.
		this.permissions.put(fullPath, right);
	}

	public void addPermissionTask(PermissionRestoreTask task)
	{
		// Tasks added before the table is created or after it is dropped are silently discarded.
		if (permissionTable != null)
		{
			permissionTable.insert(task);
		}
	}

	public Map<String, String> getSharedFolderMap()
	{
		return sharedFolderMap;
	}

}
