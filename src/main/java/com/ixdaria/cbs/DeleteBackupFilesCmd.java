/*
 * Deletes the files picked in a RestoreSet, optionally narrowed by a filter rule, from the one
 * backup set and destination behind a RemoteBDB$Cloud. The constructor prepares a scratch working
 * directory, the filter and the backup job name. run first checks that the set passes the
 * historical check and keeps its index in the database. It then logs the start on remote products,
 * inserts a DELETE job, builds a CfsManager and deletes by deleteOption. Afterwards it saves
 * destination settings only if something changed, uploads and logs the end on remote products, and
 * always removes the working directory. interrupt only has an effect once the CfsManager exists.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudContext;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.ProgressKeepAliveTask;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.SearchSet;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.delete.DeleteLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Deletes selected files from one remote set. deleteOption 0 runs deleteFilePit, 1 runs
 * deleteFileAll, and any other value fails the run.
 */
public class DeleteBackupFilesCmd implements Interruptible
{
	protected AbstractCommandInfo context;
	protected RestoreSet profile; // the picked 008 RestoreSet takes no type parameter
	protected BackupFileFilter filter = null;

	protected CfsManager fileDeleter;
	protected FileStatistics fileCache;

	// paths
	protected ArrayList<String> includePaths = new ArrayList<String>();
	/**
	 * Each entry in includePaths and in this list joins a RestoreFile's full path, backup job,
	 * in-backup-job value and type, with no separator, into one key.
	 */
	protected ArrayList<String> excludePaths = new ArrayList<String>();

	protected File workingDir;
	protected String jobName;

	protected ReportManager2 cloudContext;
	protected CloudEvent cloudEvent;

	protected boolean useLegacy = false;
	/**
	 * Stays -1 unless the constructor sets it; only 0 and 1 lead to a deletion.
	 */
	protected int deleteOption = -1;

	private RemoteBDB$Cloud remoteCloud;
	private LogManager2 progress;
	private DeleteLogger deleteLock;

	/**
	 * Set on a failed basic check, on any logged error and on any throwable; runDelete resets it
	 * at the start.
	 */
	String errorMessage = "";
	
	/**
	 * Becomes true right after the DELETE job is inserted into the index.
	 */
	private boolean started = false; 

	/**
	 * The working directory is <set working dir>/<set id>-Delete; for set id "7" that is
	 * "7-Delete". It is created here and deleted at the end of runDelete. The filter stays null
	 * without a rule. The cloud's job name is replaced only when it is null or empty.
	 */
	public DeleteBackupFilesCmd(AbstractCommandInfo context,
								RestoreSet profile, 
	                            String jobName,
	                            int deleteOption,
								LazyFilterSet rule,
								Locale locale, 
								boolean useLegacy,
								RemoteBDB$Cloud remoteCloud,
								LogManager2 progress)
	{
		if (remoteCloud == null)
		{
			throw new RuntimeException("[DeleteAllFilesCmd] RemoteBDB.Cloud cannot be null.");
		}

		BackupSet backupSet = remoteCloud.getBackupSet();
		
		this.context = context;
		this.profile = profile;
		this.jobName = jobName;
		this.deleteOption = deleteOption;
		this.useLegacy = useLegacy;

		cloudContext = context.getCacheManager();
		cloudEvent = remoteCloud.getCloudEvent();

		workingDir = new File(backupSet.getWorkingDir(), backupSet.getID() + "-Delete");
		FileUtil.mkdirs(workingDir);

		if (rule != null)
		{
			filter = SearchSet.createFilter(true,
											rule.getPattern(),
											rule.getType(),
											rule.getTarget(),
											locale,
											profile.getBackupSetType(), // filter slots bSetType/bSetVersion/mailMode from the restore set (as DownloadFileSetTree)
											profile.getApplicationVersion(),
											profile.getExchangeMailMode(),
											backupSet.getCloudFileSourceType());
		}

		fileCache = new CloudContext();
		this.remoteCloud = remoteCloud;
		
		// Check whether to override the backup job name
		String backupJobName = remoteCloud.getBackupJob();
		if (backupJobName == null || "".equals(backupJobName))
		{
			remoteCloud.setBackupJob(jobName);
		}

		this.progress = progress;
		deleteLock = context.getDeleteManager().getLogger();
	}

	/**
	 * @see com.ixdaria.afc.util.Interruptible#interrupt()
	 */
	@Override
	public void interrupt()
	{
		// Does nothing before runDelete has built fileDeleter.
		if (fileDeleter != null)
		{
			fileDeleter.stopDelete();
		}
	}

	/**
	 * Appends keys for the profile's selected files to includePaths and for its excluded files to
	 * excludePaths.
	 */
	private void collectRestoreFiles()
	{
		// no profile, nothing to collect
		if (profile == null)
		{
			return;
		}

		ArrayList<RestoreFile> restoreFiles = profile.getSelectedFiles(); // 008 RestoreSet names: include/exclude = selected/excluded files
		for (RestoreFile rf : restoreFiles)
		{
			includePaths.add(rf.getFullPath() + rf.getBackupJob() + rf.getInBackupJob() + rf.getType());
		}

		restoreFiles = profile.getExcludedFiles();
		for (RestoreFile rf : restoreFiles)
		{
			excludePaths.add(rf.getFullPath() + rf.getBackupJob() + rf.getInBackupJob() + rf.getType());
		}
	}

	/**
	 * Both delete modes receive the same arguments: the profile's mode as source name, the
	 * collected keys, the filter and the shared cache, progress and delete logger.
	 */
	private DeleteResult executeDelete(AbstractCommandInfo context) throws Exception
	{
		DeleteResult rs = null;
		collectRestoreFiles();
		String sourceName = profile.getMode(); // 007 getSourceName = the query mode (chosen backup job / Current) = 008 getMode
		if (deleteOption == 0)
		{
			rs = fileDeleter.deleteFilePit(context,
							   fileCache,
							   sourceName,
							   includePaths,
							   excludePaths,
							   filter,
							   useLegacy,
							   cloudContext,
							   progress,
							   deleteLock);
		}
		else if (deleteOption == 1)
		{
			rs = fileDeleter.deleteFileAll(context,
							   fileCache,
							   sourceName,
							   includePaths,
							   excludePaths,
							   filter,
							   useLegacy,
							   cloudContext,
							   progress,
							   deleteLock);
		}
		else
		{
			throw new Exception(MessageBundle.getMessage("NO_SUCH_DELETE_OPTION", context.getLocale()));
		}

		return rs;
	}
	
	/**
	 * For each entry with a null or blank canonical target path but a non-blank virtual path,
	 * moves the trimmed virtual path into the full path and clears the virtual path. For example,
	 * canonical "  " with virtual " /vm/disk1 " becomes full path "/vm/disk1" with virtual null.
	 * Entries with a canonical path and null lists are left alone.
	 */
	public static void normalizePaths(ArrayList<RestoreFile> paths)
	{
		if (paths == null)
		{
			return;
		}
		
		String virtualPath;
		String canonicalPath;
		RestoreFile p;
		for (int i = 0, size = paths.size(); i < size; i++)
		{
			p = paths.get(i);
			virtualPath = p.getVirtualPath();
			canonicalPath = p.getFileSystemObjectTargetCanonicalPath();
			// Both trims happen inside the test, and short-circuiting means the virtual path is
			// read only when the canonical path is blank.
			if ((canonicalPath == null || "".equals((canonicalPath = canonicalPath.trim()))) &&
				(virtualPath != null && !"".equals((virtualPath = virtualPath.trim()))))
			{
				p.setVirtualPath(null);
				p.setFullPath(virtualPath);
			}
		}
	}
	
	private void runDelete()
	{
		errorMessage = "";
		LogEventAdapter logListener = new LogEventAdapter()
		{
			@Override
			public void doError(EventModel.ModelObject obj)
			{
				errorMessage = obj.toString();
				if (cloudEvent != null)
				{
					cloudEvent.fireEventJ(errorMessage);
				}
			}
		};
		DefaultLogModel logModel = new DefaultLogModel();
		logModel.addListener(logListener);

		CloudEventAdapter cloudListener = new CloudEventAdapter()
		{
			@Override
			public void onEventI(EventModel.ModelObject obj)
			{
				logModel.fireInfo(obj.toString());
			}

			@Override
			public void onEventJ(EventModel.ModelObject obj)
			{
				logModel.logError(obj.toString());
			}
		};

		if (cloudEvent != null)
		{
			cloudEvent.addListener(cloudListener);
		}

		try
		{
			// Check the basic detail of this remote CBS
			if (!checkCloudBasic(context, remoteCloud.getBackupSet(), jobName))
			{
				return;
			}

			if (context.isRemoteProduct())
			{
				DeleteAllFilesCmd.logDeleteStart(context,
						remoteCloud.getBackupSet().getID(), 
						remoteCloud.getDestination().getID(),
						jobName,
						logModel, 
						this);
			}
			
            // Runs before collectRestoreFiles reads the full paths, so VMware entries are keyed by
            // their moved virtual paths.
            if (profile != null && "VMware Virtualization".equals(profile.getBackupSetType()))
            {
            	normalizePaths(profile.getSelectedFiles());
            	normalizePaths(profile.getExcludedFiles());
            }

			remoteCloud.insertBackupJob(jobName,
										IConstant.BackupJobType.DELETE,
										context.getProductType(),
										context.getCloudContext(),
										true);
			started = true;
				
			// Created only after the job is inserted, so an interrupt before this point cannot
			// stop anything.
			fileDeleter = new CfsManager(remoteCloud, logModel);

			DeleteResult rs = null;
			ProgressKeepAliveTask keepAlive = null;
			try
			{
				// Start keep alive runnable here
				if (context.isRemoteProduct())
				{
					keepAlive = DeleteAllFilesCmd.startKeepAlive(context,
							remoteCloud.getBackupSet().getID(), 
							remoteCloud.getDestination().getID(),
							jobName);
				}
				
				rs = executeDelete(context);
			}
			finally
			{
				try
				{
					// Runs even when the delete threw. rs is then null, so only a token refresh
					// can still cause a write. Unlike DeleteAllFilesCmd, settings are written only
					// when at least one flag is true.
					User user = context != null ? context.getUser() : null;
					
					boolean tokenRefreshed = (user != null)
											 && user.updateDestinationSettings(context, remoteCloud);
					
					boolean changed = rs != null ? rs.getDeleted(): false;
					boolean saveIndexCheckpoint = rs != null ? rs.getChanged(): false;
					
					if (tokenRefreshed || changed || saveIndexCheckpoint)
					{
						context.writeDestinationSettings3 (remoteCloud.getBackupSet().getID(), 
														   remoteCloud.getDestination().getID(),
														   tokenRefreshed,
														   tokenRefreshed,
														   false,
														   changed,
														   saveIndexCheckpoint,
														   false,
														   false,
														   false);
					}
				}
				finally
				{
					// The inner finally guarantees that the keep-alive stops and the remote upload
					// and end log happen even if saving settings fails.
					if (keepAlive != null)
					{
						keepAlive.stop();
					}
					
					// Upload the index to the server before finishing the delete operation
					if (context.isRemoteProduct())
					{
						BackupSet backupSet = remoteCloud.getBackupSet();
						RemoteBDB$Cloud.uploadFilesToServer(context, backupSet, null);

						DeleteAllFilesCmd.logDeleteEnd(context,
								backupSet.getID(), 
								remoteCloud.getDestination().getID(),
								jobName, 
								logModel, 
								this);
					}
				}
			}
		}
		catch (Throwable t)
		{
			errorMessage = t.getMessage();

			if (cloudEvent != null)
			{
				cloudEvent.fireEventJ(errorMessage);
			}
		}
		finally
		{
			// The scratch directory is removed on success, failure and early return alike.
			if (workingDir != null)
			{
				FileUtil.deleteTree(workingDir);
			}

			if (cloudEvent != null)
			{
				// Listeners handling the K event see the upload-with-job-id flag on; afterwards it
				// is set back to the value the first call returned.
				boolean flag = remoteCloud.setUploadIndexFilesToDestWithJobID(true);
				cloudEvent.fireEventK(this);
				remoteCloud.setUploadIndexFilesToDestWithJobID(flag);

				cloudEvent.removeListener(cloudListener);
			}

			// Remove listener
			logModel.removeListener(logListener);
		}
	}

	/**
	 * Checks the remote backup set. It returns false if the check
	 * fails or the index of the remote backup set has not been
	 * migrated to the database.
	 * 
	 * @param remoteBs - the remote backup set
	 * @param jobId - the backup job id
	 * @return true if the remote backup set is supported, false, it is not supported.
	 */
	public boolean checkCloudBasic(AbstractCommandInfo context,
			                       BackupSet remoteBs,
			                       String jobId)
	{
		try
		{
			// Any throwable from the historical check is turned into a formatted errorMessage and
			// a false result instead of propagating.
			context.checkHistoricalBackup(remoteCloud.getCloudBasic(), remoteBs, jobId);
		}
		catch (Throwable e)
		{
			errorMessage = ThrowableFormatter.format(e, false);
			return false;
		}

		if (!remoteCloud.getCloudBasic().isIndexInDatabase())
		{
			errorMessage = MessageBundle.getMessage("REQUEST_INDEX_MIGRATE_TO_DATABASE", context.getLocale());
			return false;
		}
		return true;
	}

	@Override
	public void run()
	{
		runDelete();
	}
}
