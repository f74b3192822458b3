/*
 * Deletes or purges the chosen files and folders of a restore set from one destination through a
 * RemoteBDB$Cloud. The constructor prepares a working directory and an optional search filter, and
 * it gives the remote database this job ID if it has none. executeDelete validates the index,
 * writes the start log and, for VMware Virtualization sets, normalises paths. It then begins a
 * DELETE job, creates the CloudSearcher and runs runDelete, and afterwards writes changed
 * destination settings and the end log. cancel() may come from another thread: a cancel that
 * arrives before the searcher exists is applied right after the searcher is created.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudFileStatistics;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.ProgressKeepAliveTask;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.SearchSettingsFactory;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.delete.DeletionLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Deletes the files and folders of a restore set from a storage destination.
 */
public class DeleteRestoreFilesCmd implements Task2
{
	protected AbstractCommandInfo context;
	protected RestoreSet restoreSet;
	protected BackupFileFilter restoreConfig = null;
	/**
	 * Volatile because cancel() reads it from another thread while executeDelete assigns it.
	 */
	protected volatile CloudSearcher deleter;
	private volatile boolean cancelled = false;
	protected CloudFileStatistics fileSet;
	protected ArrayList<String> filePaths = new ArrayList<String>();
	protected ArrayList<String> folderPaths = new ArrayList<String>();
	protected File workDir;
	protected String backupJobId;
	protected BackupSetRegistry options;
	protected CloudOptions listener;
	protected boolean forceDelete = false;
	/**
	 * 0 selects deleteFiles and 1 selects purgeFiles. Any other value makes runDelete throw, which
	 * is reported through errorMessage.
	 */
	protected int deleteOption = -1;
	
	private RemoteBDB$Cloud remoteDatabase;
	private TaskScheduler monitor;
	private DeletionLog deleteManager;

	/**
	 * Empty when no error has been recorded. validateIndex, the error listener and the catch block
	 * in executeDelete all write to it.
	 */
	String errorMessage = "";
	/**
	 * Set only after beginJob returns, so isStarted tells callers whether a DELETE job was
	 * actually begun.
	 */
	private boolean started = false;

	/**
	 * Creates a command for deleting the files of a restore set
	 *
	 * @param context The context
	 * @param restoreSet The restore set containing the files/folders to delete
	 * @param backupJobId The backup job ID
	 * @param deleteOption The delete option (0 or 1)
	 * @param filterHolder The filters or null
	 * @param locale The locale used for searching
	 * @param forceDelete The force delete flag
	 * @param destination The remote database to use
	 * @param monitor The task scheduler
	 */
	public DeleteRestoreFilesCmd(AbstractCommandInfo context, RestoreSet restoreSet, String backupJobId, int deleteOption, CloudFileFilterHolder filterHolder, Locale locale, boolean forceDelete, RemoteBDB$Cloud destination, TaskScheduler monitor)
	{
		// Checked first because the backup set, the listener and the job ID all come from this
		// object.
		if (destination == null) { throw new RuntimeException("[DeleteAllFilesCmd] RemoteBDB$Cloud cannot be null."); }
		BackupSet bs = destination.getBackupSet();

		this.context = context;
		this.restoreSet = restoreSet;
		this.backupJobId = backupJobId;
		this.deleteOption = deleteOption;
		this.forceDelete = forceDelete;
		this.options = context.getRemoteHelper();
		this.listener = destination.getCloudOptions();

		// A scratch directory named after the backup set, for example ID "42" gives "42-Delete".
		// executeDelete removes it on every exit.
		workDir = new File(bs.getWorkingDir(), bs.getID() + "-Delete");
		FileUtil.mkdirs(workDir);

		// Without a filter holder, restoreConfig stays null and is passed as null to the searcher.
		if (filterHolder != null) { restoreConfig = SearchSettingsFactory.create(true, filterHolder.getFilterMode(), filterHolder.getPattern(), filterHolder.getFilterValue(), locale, filterHolder.getOptions(), restoreSet.getFilterFrom(), restoreSet.getFilterTo(), bs.getCloudFileSourceType()); }
		this.fileSet = new CloudFileStatistics();

		this.remoteDatabase = destination;
		// An existing job ID on the remote database is kept; this job's ID is only filled in when
		// the field is null or empty.
		String currentJobId = this.remoteDatabase.getBackupJobID();
		if(currentJobId == null || "".equals(currentJobId))
		{
			this.remoteDatabase.setBackupJobID(backupJobId);
		}
		this.monitor = monitor;

		deleteManager = context.getDeleteHelper().createDeletionLog();
	}

	/**
	 * Cancels the delete such that it will exit as soon as possible.
	 */
	@Override
	public void cancel() { cancelled = true; if (deleter != null) { deleter.cancel(); } }

	/**
	 * Each key joins the full path, backup job, in-backup-job value and type with no separator.
	 * The lists are only appended to and never cleared.
	 */
	private void collectRestoreFiles()
	{
		if(restoreSet != null)
		{
			for (RestoreFile rf : restoreSet.getFileList())
			{
				filePaths.add(rf.getFullPath() + rf.getBackupJob() + rf.getInBackupJob() + rf.getType());
			}
			for (RestoreFile rf : restoreSet.getFolderList())
			{
				folderPaths.add(rf.getFullPath() + rf.getBackupJob() + rf.getInBackupJob() + rf.getType());
			}
		}
	}

	/**
	 * Collects the files to delete and deletes them with the selected delete option.
	 *
	 * @param context The context to use for the delete
	 * @return Returns the delete result.
	 * @throws Exception
	 */
	private DeleteStatus runDelete(AbstractCommandInfo context) throws Exception
	{
		DeleteStatus deleteResult;

		collectRestoreFiles();

		String sourcePath = restoreSet.getSourcePath();

		// Dispatches on deleteOption; both searcher calls get the same lists, filter, force flag
		// and deletion log.
		if(deleteOption == 0)
		{
			deleteResult = deleter.deleteFiles(context, fileSet, sourcePath, filePaths, folderPaths, restoreConfig, forceDelete, options, monitor, deleteManager);
		}
		else if(deleteOption == 1)
		{
			deleteResult = deleter.purgeFiles(context, fileSet, sourcePath, filePaths, folderPaths, restoreConfig, forceDelete, options, monitor, deleteManager);
		}
		else
		{
			throw new Exception(ObxResources.resources.getMessage("NO_SUCH_DELETE_OPTION", context.getLocale()));
		}

		return deleteResult;
	}

	/**
	 * For files without a target path, moves the trimmed virtual path to the full path.
	 *
	 * @param rfList
	 */
	public static void normalizeRestoreFiles(ArrayList<RestoreFile> rfList)
	{
		// A null list is ignored. For example, an entry with a blank target path and virtual path
		// " /vm/disk1 " ends with virtual path null and full path "/vm/disk1". Entries that have a
		// target path, or whose virtual path is blank, are left unchanged.
		if (rfList == null) return;

		for (int i = 0, h = rfList.size(); i < h; i++)
		{
			RestoreFile rf = rfList.get(i);

			String vmPath = rf.getVirtualPath();
			String targetPath = rf.getFileSystemObjectTargetCanonicalPath();

			if(targetPath == null || "".equals(targetPath.trim()))
			{
				if (vmPath != null && !"".equals(vmPath.trim()))
				{
					// No VM target path defined
					rf.setVirtualPath(null);
					rf.setFullPath(vmPath.trim());
				}
			}
		}
	}

	/**
	 * Runs the delete.
	 */
	private void executeDelete()
	{
		errorMessage = "";

		// Each error event overwrites errorMessage and is forwarded to the listener.
		MessageListener messageListener = new MessageListener()
		{
			@Override
			public void doError(LogMessage2 m)
			{
				errorMessage = m.toString();

				if(listener != null) 
				{
					listener.fireError(errorMessage);
				}
			}
		};

		TaskLogger logger = new TaskLogger();
		logger.addListener(messageListener);

		CloudListener cloudListener = new CloudListener()
		{
			@Override
			public void onWarning(LogMessage2 m) { logger.warn(m.toString()); }
			@Override
			public void onError(LogMessage2 m) { logger.error(m.toString()); }
		};

		if (listener != null)
		{
			listener.addListener(cloudListener);
		}

		try
		{
			// On validation failure the method returns before any start log or job begins.
			// errorMessage was already set by validateIndex, no fireError is sent, and the outer
			// finally still sends fireFinished.
			if(!validateIndex(context, remoteDatabase.getBackupSet(), backupJobId))
			{
				return;
			}

			if(context.isSupportedAny())
			{
				DeleteAllFilesCmd.logStartDelete(context, remoteDatabase.getBackupSet().getID(), remoteDatabase.getDestination().getID(), backupJobId, logger, this);
			}

			// Normalize the path for VMware Virtualization restored
			if(restoreSet != null)
			{
				if("VMware Virtualization".equals(restoreSet.getCloudFileType()))
				{
					normalizeRestoreFiles(restoreSet.getFileList());
					normalizeRestoreFiles(restoreSet.getFolderList());
				}
			}

			remoteDatabase.beginJob(backupJobId, IConstant.BackupJobType.DELETE, context.getProductType(),context.getCloudContext(), true);
			started = true;

			deleter = new CloudSearcher(remoteDatabase, logger);
			// Closes the window where cancel() ran while deleter was still null.
			if (cancelled) { deleter.cancel(); }

			DeleteStatus deleteResult = null;

			ProgressKeepAliveTask keepAliveTask = null;

			try
			{
				if(context.isSupportedAny())
			    {
					keepAliveTask = DeleteAllFilesCmd.startKeepAlive(context, remoteDatabase.getBackupSet().getID(), remoteDatabase.getDestination().getID(), backupJobId);
				}

				deleteResult = this.runDelete(context);
			}
			finally
			{
				try
				{
					// Runs even when runDelete threw; deleteResult is then null, so only the
					// user's settings flag can trigger a write.
					User user = context != null ? context.getUser() : null;
					boolean isSettingsUpdated = user != null && user.updateDestinationSettings(context, remoteDatabase);

					boolean isQuotaUpdated = deleteResult != null && deleteResult.isQuotaUpdated();
					boolean isTokenUpdated = deleteResult != null && deleteResult.isTokenUpdated();

					// Unlike DeleteAllFilesCmd, settings are written only when at least one flag
					// is set.
					if(isSettingsUpdated || isQuotaUpdated || isTokenUpdated)
					{
						context.writeDestinationSettings3(remoteDatabase.getBackupSet().getID(), remoteDatabase.getDestination().getID(),
								isSettingsUpdated, isSettingsUpdated,
								false,
								isQuotaUpdated, isTokenUpdated, false,
								false,
								false);
					}
				}
				finally
				{
					// The keep-alive task is stopped and the end log written even if writing the
					// settings failed.
					if (keepAliveTask != null) { keepAliveTask.stop(); }

					if (context.isSupportedAny())
					{
						BackupSet bs = this.remoteDatabase.getBackupSet();
						RemoteBDB$Cloud.refresh(context, bs, null);
						DeleteAllFilesCmd.logEndDelete(context, bs.getID(), this.remoteDatabase.getDestination().getID(), backupJobId, logger, this);
					}
				}
			}
		}
		catch(Throwable t)
		{
			errorMessage = t.getMessage();

			if(listener != null) 
			{
				listener.fireError(errorMessage);
			}

			return;
		}
		finally
		{
			// The scratch directory from the constructor is removed whether the delete succeeded,
			// failed or stopped at validation.
			if(workDir != null)
			{
				FileUtil.deleteTree(workDir);
			}

			if (listener != null)
			{
				// Quiet mode is switched on only while fireFinished is sent, and the previous
				// value is restored afterwards.
				boolean oldValue = remoteDatabase.setQuiet(true);
				listener.fireFinished(this);
				remoteDatabase.setQuiet(oldValue);
				listener.removeListener(cloudListener);
			}

			logger.removeListener(messageListener);
		}
	}

	public String getDestinationID()
	{
		return remoteDatabase.getDestination().getID();
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public boolean isStarted()
	{
		return started;
	}

	public boolean validateIndex(AbstractCommandInfo context, BackupSet bs, String backupJobId)
	{
		try
		{
			// Throws when the given backup job does not pass the historical check; the formatted
			// throwable becomes errorMessage.
			context.checkHistoricalBackupJob(this.remoteDatabase.getBackupSetFiles(), bs, backupJobId);
		}
		catch(Throwable t)
		{
			errorMessage = DebugLog.format(t, false);
			return false;
		}

		// The index must already be migrated to a database; otherwise the delete is refused with a
		// localised message.
		if(!this.remoteDatabase.getBackupSetFiles().isMigratedToDatabase())
		{
			errorMessage = ObxResources.resources.getMessage("REQUEST_INDEX_MIGRATE_TO_DATABASE", context.getLocale());
			return false;
		}

		return true;
	}

	/**
	 * Returns the DeletionLog used in this process.
	 * 
	 * @return Returns the DeletionLog used in this process.
	 */
	public DeletionLog getDeleteManager()
	{
		return deleteManager;
	}

	@Override
	public void run()
	{
		executeDelete();
	}
}
