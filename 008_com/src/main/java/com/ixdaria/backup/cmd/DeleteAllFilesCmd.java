/*
 * Deletes all backup data of one destination of a backup set. The constructor resolves the
 * destination and user and throws at once if either is missing. run() calls executeDelete, which
 * removes the local cache directory, checks whether cloud deletion is permitted and deletes the
 * remote data, one member at a time for a pooled destination. It then clears the uploaded-job map
 * and writes the destination settings. Errors from the logger or the cloud listener end up in
 * errorMessage and are forwarded to the CloudOptions listener. The static helpers logStartDelete,
 * logEndDelete and startKeepAlive are also called by DeleteRestoreFilesCmd.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.cloud.CloudFileStatistics;
import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.ProgressKeepAliveTask;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.UploadedJobMap;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.delete.DeletionFileManager;
import com.ixdaria.obx.util.delete.DeletionLog;
import com.ixdaria.obx.util.delete.DeletionProgressListener;

import java.io.IOException;

/**
 * <b>This command is to delete a storage destination and its all backup job data.</b>
 */

public class DeleteAllFilesCmd implements Task2
{
	protected BackupSet backupSet;
	protected AbstractDestination destination;
	protected AbstractCommandInfo context;
	protected String backupJobId;
	protected User user;
	protected CloudOptions listener;
	protected TaskScheduler monitor;
	/**
	 * Created once in the constructor, passed to every deleteAll call and to the progress
	 * listener, and exposed through getDeleteManager.
	 */
	protected DeletionLog deleteManager;
	protected BackupSetRegistry options;
	protected CloudFileStatistics fileSet;
	
	/**
	 * An empty string means no error has been recorded; it is reset at the start of each run and
	 * read through getErrorMessage.
	 */
	protected String errorMessage = "";

	/**
	 * Construct a command for deleting storage destination.
	 * @param context Current context
	 * @param backupJobId Backup job ID
	 * @param bs Backup set to operate on
	 * @param destinationId Destination to delete
	 * @param listener Cloud event listener
	 * @param monitor Task scheduler
	 */
	public DeleteAllFilesCmd(AbstractCommandInfo context, String backupJobId, BackupSet bs, String destinationId, CloudOptions listener, TaskScheduler monitor)
	{
		// Checked first because the destination is looked up on the backup set on the next lines.
		if (bs == null)
		{
			throw new IllegalArgumentException("[DeleteAllFilesCmd] bs cannot be NULL.");
		}

		backupSet = bs;
		// An unknown ID gives null here, which is turned into a RuntimeException below, so a
		// constructed command always has a destination.
		destination = backupSet.getDestination(destinationId);

		if (destination == null)
		{
			throw new RuntimeException("[DeleteAllFilesCmd] Destination not found. ID: " + destinationId);
		}

		this.backupJobId = backupJobId;

		user = context.getUser();

		if (user == null)
		{
			throw new RuntimeException("[DeleteAllFilesCmd] User profile not found.");
		}

		this.context = context;
		this.listener = listener;
		this.monitor = monitor;
		options = context.getRemoteHelper();
		fileSet = new CloudFileStatistics();
		deleteManager = context.getDeleteHelper().createDeletionLog();
	}

	/**
	 * Cancellation is not supported by this command.
	 */
	@Override
	public void cancel()
	{}

	/**
	 * Deletes the local data of the destination and all files stored on it, then updates the destination settings.
	 */
    private void executeDelete() 
	{
		// Reset so that a second run does not report the error of an earlier one.
		errorMessage = "";

		// Each error event overwrites errorMessage, so after a run it holds the last error
		// reported rather than the first.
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

		// Bridges warnings and errors from the cloud layer into the task logger, so they reach
		// messageListener and the deletion progress listener.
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

		// Added to the logger together with deleteManager, so logged events during the delete are
		// handled alongside the deletion log; it is removed again in the outer finally.
		DeletionProgressListener listenerDelete = new DeletionProgressListener(null, deleteManager, "Utilities", context.getLocale());
		logger.addListener(listenerDelete);

		try
		{
			if(context.isSupportedAny())
		    {
				logStartDelete(context, backupSet.getID(), destination.getID(), backupJobId, logger, this);
			}

			// The local cache is deleted before the permission check below, so it is gone even
			// when the cloud deletion is then refused.
			FileUtil.deleteTree(RemoteBDB$Cloud.getLocalDir(backupSet, destination));

			// Declared outside the inner try so the inner finally can stop it whatever happens.
			ProgressKeepAliveTask keepAliveTask = null;

			try
			{
				if(context.isSupportedAny())
			    {
					keepAliveTask = startKeepAlive(context, backupSet.getID(), destination.getID(), backupJobId);
				}

				boolean immutable = destination.isImmutable();

				// When cloud deletion is refused, the message depends on whether the destination
				// is immutable. The return still runs both finally blocks, so the keep-alive task
				// is stopped, the end log is written and fireFinished is sent.
				if(!destination.isCloudDeleteAllowed(context))
				{
					String msg;

					if(immutable)
					{
						String msg2 = ObxResources.resources.getMessage("DESTINATION_IS_IMMUTABLE", context.getLocale());
						msg = ObxResources.resources.getMessage("CFS_BS_DEST_SKIPPED", context.getLocale(), new Object[] {DeletionFileManager.getBackupSetDisplayName(backupSet), DeletionFileManager.getDestinationDisplayName(destination), msg2});
					}
					else
					{
						msg = ObxResources.resources.getMessage("IMMUTABLE_UNABLE_TO_DELETE_FILE_FROM_DESTINATION", context.getLocale()) +
								" " + ObxResources.resources.getMessage("DESTINATION", context.getLocale()) + ": " + destination.getName();         			
					}
					
					if(listener != null)
					{
						listener.fireError(msg);
					}

					return;
				}

				DeleteResult deleteResult;

				// Every member of a pooled destination is deleted in turn and its flags are ORed
				// into one result that starts all false. For example, member A updating quota and
				// member B updating token gives a result with both true. An exception from one
				// member ends the loop and reaches the outer catch.
				if(destination instanceof PooledDestination)
				{
					deleteResult = new DeleteResult(false, false, false);

					PooledDestination pooledDest = (PooledDestination)destination;

					for(AbstractDestination sd : pooledDest.getDestinationList())
					{
						DeleteResult result = deleteFromDestination(sd, logger);

						// OR all updates
						if(result.isSettingsUpdated())
						{
							deleteResult.setSettingsUpdated(true);
						}

						if(result.isQuotaUpdated())
						{
							deleteResult.setQuotaUpdated(true);
						}

						if(result.isTokenUpdated())
						{
							deleteResult.setTokenUpdated(true);
						}
					}
				}
				else
				{
					deleteResult = deleteFromDestination(destination, logger);
				}

				// The cleared job map is written both to this destination object and to the user's
				// stored copy of the same destination, keeping the two in step. A null map from
				// fromJson skips this.
				UploadedJobMap jl = UploadedJobMap.fromJson(destination.getStatistics().getLastIndexUploadedBackupJobID());
				if(jl != null)
				{
					jl.clear();
					String jsonStr = jl.toJsonString();
					destination.getStatistics().setLastIndexUploadedBackupJobID(jsonStr);
					context.getUser().getBackupSet(backupSet.getID()).getDestinationSettings().getDestinationInfo(destination.getID()).getDestination().getStatistics().setLastIndexUploadedBackupJobID(jsonStr);
				}

				boolean settingsUpdated = deleteResult.isSettingsUpdated();
				boolean quotaUpdated = deleteResult.isQuotaUpdated();
				boolean tokenUpdated = deleteResult.isTokenUpdated();
				// Because patch is fixed to true, the condition below always holds and the
				// settings are written on every path that reaches it.
				boolean patch = true;

				if(settingsUpdated || quotaUpdated || tokenUpdated || patch)
				{
					context.writeDestinationSettings3(backupSet.getID(), destination.getID(),
													  settingsUpdated, settingsUpdated,
													  true,
													  quotaUpdated, tokenUpdated, patch,
													  true,
													  true);
				}
			}
			finally
			{
				// Runs on success, on the refused-deletion return and on exceptions. It stops the
				// keep-alive task first, then runs the scheduler's "delete" tasks, then refreshes
				// and writes the end log.
				if (keepAliveTask != null) { keepAliveTask.stop(); }

				if (monitor != null)
				{
					monitor.runTasks("delete");
				}
				if(context.isSupportedAny())
				{
					RemoteBDB$Cloud.refresh(context, backupSet, null);
					logEndDelete(context, backupSet.getID(), destination.getID(), backupJobId, logger, this);
				}
			}
		}
		catch(Throwable t)
		{
			// Falls back to toString when the throwable has no message, so errorMessage is never
			// null here.
			errorMessage = t.getMessage() != null ? t.getMessage() : t.toString();

			if(listener != null)
			{			     
				listener.fireError(errorMessage);
			}

			return;
		}
		finally
		{
			// fireFinished is sent on every exit path, including the error paths, after any
			// fireError call.
			if (listener != null)
			{
				listener.fireFinished(this);
				listener.removeListener(cloudListener);
			}

			logger.removeListener(messageListener);
			logger.removeListener(listenerDelete);
		}
	}

	/**
	 * Delete the data from the specified destination.
	 * 
	 * @param sd
	 * @param logger
	 * @return Returns the flags of the updates made on the destination
	 * @throws IOException
	 * @throws InterruptedException
	 */
	private DeleteResult deleteFromDestination(AbstractDestination sd, TaskLogger logger) throws IOException, InterruptedException
	{
		// A fresh CloudStorage is opened for each destination and always shut down in the finally,
		// even if deleteAll throws.
		CloudStorage storage = context.getCloudManager(backupSet, backupSet.getAccessInfo(sd.getID()), sd, this.listener, true); 

		try
		{
			// deleteAll reports the quota and token flags. The settings flag below is set
			// separately when the user's stored quota info or refresh token changed.
			DeleteStatus deleteResult = CloudSearcher.deleteAll(this.context, this.backupSet, sd, storage, logger, options, this.monitor, this.deleteManager, true);

			boolean hasSettingsUpdated = false;

			if(user.updateDestinationQuotaInfo(backupSet.getID(), sd.getID(), null))
			{
				hasSettingsUpdated = true;
			}

			if(user.updateDestinationRefreshToken(backupSet.getID(), sd.getID(), storage))
			{
				hasSettingsUpdated = true;
			}

			// The argument order is quota, token, settings, which differs from the order of the
			// local variables.
			return new DeleteResult(deleteResult.isQuotaUpdated(), deleteResult.isTokenUpdated(), hasSettingsUpdated);
		}
		finally
		{
			storage.shutdown();
		}
	}

	/**
	 * Returns the destination ID of the storage destination to be deleted.
	 * @return Returns the destination ID of the storage destination to be deleted.
	 */
	public String getDestinationID()
	{
		return destination.getID();
	}

	/**
	 * Returns the error message if fails to delete the job.
	 * @return Returns the error message if fails to delete the job.
	 */
	public String getErrorMessage()
	{
		return errorMessage;
	}

	@Override
	public void run()
	{
		executeDelete();
	}

	/**
	 * Writes the start entry of the delete log.
	 * 
	 * @param context
	 * @param backupSetID
	 * @param destinationID
	 * @param backupJobId
	 * @param logger
	 * @throws Exception
	 */
	protected static void logStartDelete(AbstractCommandInfo context, String backupSetID, String destinationID, String backupJobId, TaskLogger logger, Object deleteFileCmd) throws Exception
	{	
		// Takes the current time as the log entry's timestamp.
		String freq = DateParser.formatNow();
		String message = ObxResources.resources.getMessage("LOG_START_DELETE_FILE_FAILED_MSG", context.getLocale());
		CommandBase.logStart(context, "delete", backupSetID, destinationID, backupJobId, freq, context.getCommandInfo().getSource(), null, logger, deleteFileCmd, message);
	}

	/**
	 * Writes the end entry of the delete log.
	 * 
	 * @param context
	 * @param backupSetID
	 * @param destinationID
	 * @param backupJobId
	 * @param logger
	 */
	protected static void logEndDelete(AbstractCommandInfo context, String backupSetID, String destinationID, String backupJobId, TaskLogger logger, Object deleteFileCmd)
	{
		// Any failure while writing the end entry is caught and reported as an error event.
		// Because this runs inside finally blocks, a logging failure cannot replace the exception
		// that is already propagating.
		try
		{
			String freq = DateParser.formatNow(); 
			String message = ObxResources.resources.getMessage("LOG_END_DELETE_FILE_FAILED_MSG", context.getLocale());
			// The three zero counters record no file or size totals for a delete.
			CommandBase.logEnd(context, "delete", backupSetID, destinationID, backupJobId, freq, context.getCommandInfo().getSource(), null, 0L, 0L, 0, logger, deleteFileCmd, message);
		}
		catch(Throwable t)
		{
			String message = ObxResources.resources.getMessage("LOG_END_DELETE_FILE_FAILED_MSG", context.getLocale());
			logger.fireErrorEvent(ObxResources.resources.getMessage("MSG_WITH_REASON", context.getLocale(), new Object[] {message, t.getMessage()}));
		}
	}

	/**
	 * Starts a daemon thread that keeps the delete progress alive.
	 * 
	 * @param context
	 * @param backupSetID
	 * @param destinationID
	 * @param backupJobId
	 * @return
	 */
	protected static ProgressKeepAliveTask startKeepAlive(AbstractCommandInfo context, String backupSetID, String destinationID, String backupJobId)
	{
		// Callers must call stop() on the returned task. The thread is a daemon so it cannot keep
		// the JVM alive, and the hash code in its name tells concurrent keep-alive threads apart.
		ProgressKeepAliveTask keepAliveTask = new ProgressKeepAliveTask(context, backupSetID, destinationID, backupJobId, "delete");

		Thread keepAliveThread = new Thread(keepAliveTask, "DeleteFileKeepAlive-" + keepAliveTask.hashCode());
		keepAliveThread.setDaemon(true);
		keepAliveThread.start();

		return keepAliveTask;
	}

	public DeletionLog getDeleteManager()
	{
		return deleteManager;
	}
}
