/*
 * Deletes every backed-up file of one backup set from one destination, or from each member of a
 * pooled destination, when run is called. The constructor resolves the destination and user and
 * fails fast on either. The run links a log model and the cloud event in both directions, so an
 * error from either side lands in errorMessage. It checks that deletion is allowed, deletes, marks
 * the last index-uploaded job as deleted, and writes the destination settings. On remote products
 * the work sits between logDeleteStart, a keep-alive thread and logDeleteEnd, static helpers that
 * DeleteBackupFilesCmd also calls.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.cloud.CloudContext;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetIndexUploadedJob; // IndexUploadedJob = built BackupSetIndexUploadedJob (same fromJson/toJson node->job JSON)
import com.ixdaria.obx.core.backup.file.ProgressKeepAliveTask;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.delete.DeleteEventLogger;
import com.ixdaria.obx.util.delete.DeleteLogger;
import com.ixdaria.obx.util.delete.DeleteManager;

import java.io.IOException;

public class DeleteAllFilesCmd implements Interruptible
{
	protected BackupSet backupSet;
	protected AbstractDestination destination;
	protected AbstractCommandInfo context;
	protected String jobId;
	protected User<? extends BackupSet> user;

	protected CloudEvent cloudEvent;
	protected LogManager2 progress;
	protected DeleteLogger deleter;
	/**
	 * Cache manager from the context, handed unchanged to every CfsManager.deleteFileBackupSet
	 * call.
	 */
	protected ReportManager2 cloudContext;
	
	protected FileStatistics indexCache;

	/**
	 * Holds the most recent error of a run, because each later error overwrites it; deleteAllFiles
	 * resets it to empty at the start.
	 */
	protected String errorMessage = "";

	/**
	 * Checks run in order: a null set throws IllegalArgumentException, while an unknown destId or
	 * a context with no user throws RuntimeException, so a built command always has both a
	 * destination and a user.
	 */
	public DeleteAllFilesCmd
		(
			AbstractCommandInfo context,
			String jobId, 
			BackupSet bs,
			String destId,
			CloudEvent cloudEvent,
			LogManager2 progress)
	{
		if (bs == null)
		{
			throw new IllegalArgumentException("[DeleteAllFilesCmd] bs cannot be NULL.");
		}

		this.backupSet = bs;
		destination = bs.getDestination(destId);
		if (destination == null)
		{
			throw new RuntimeException("[DeleteAllFilesCmd] Destination not found. ID: " + destId);
		}

		this.jobId = jobId;
		user = context.getUser();
		if (user == null)
		{
			throw new RuntimeException("[DeleteAllFilesCmd] User profile not found.");
		}
		this.context = context;
		this.cloudEvent = cloudEvent;
		this.progress = progress;

		cloudContext = context.getCacheManager();
		indexCache = new CloudContext();

		// The delete manager's logger, shared by every destination deleted in a run and also fed
		// to the DeleteEventLogger.
		deleter = context.getDeleteManager().getLogger();
	}

	/**
	 * @see com.ixdaria.afc.util.Interruptible#interrupt()
	 */
	@Override
	public void interrupt()
	{
	}

	private void deleteAllFiles()
	{
		// Cleared so a rerun does not report an error left from the previous run.
		errorMessage = "";
		// Errors logged into the log model become errorMessage and are forwarded to cloudEvent as
		// J events.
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

		// Records delete events from the log model under the "Utilities" label in the context
		// locale.
		DeleteEventLogger eventLogger = new DeleteEventLogger(null, deleter, "Utilities", context.getLocale());
		logModel.addListener(eventLogger);

		try
		{
			// On remote products the start must be logged first; if logDeleteStart throws, the
			// outer catch takes over, so no files are deleted and logDeleteEnd is never called.
			if (context.isRemoteProduct())
			{
				logDeleteStart(context,
								backupSet.getID(),
								destination.getID(),
								jobId,
								logModel,
								this);
			}
			
			// Reset the cache location
			String indexCachePath = RemoteBDB$Cloud.getIndexCachedPath(backupSet, destination);
			// This runs before the allow check, so the local index cache is cleared even when the
			// deletion is then refused.
			FileUtil.deleteTree(indexCachePath);
			
			ProgressKeepAliveTask keepAlive = null;
			try
			{
				if (context.isRemoteProduct())
				{
					// Started inside the inner try, so the inner finally always stops it.
					keepAlive = startKeepAlive(context,
												backupSet.getID(),
												destination.getID(),
												jobId);
				}

				boolean immutable = destination.isImmutable();

				// Proxy settings are passed only when the destination uses a proxy and a user
				// exists. The working directory is temp/dest/<destination id>. A refusal fires a J
				// message and returns, but the inner finally still flushes progress and, on remote
				// products, uploads and logs the end.
				if (!destination.isCloudDeleteAllowed(destination.isUsingProxy() && context.getUser() != null ? context.getUser().getProxySettings() : null, new java.io.File(new java.io.File(context.getTempDir(), "dest"), destination.getID()), context.getCloudContext())) // isCloudDeleteAllowed(cmdInfo) = the 003 base's own expansion to the built 3-arg form
				{
					String message;
					// Immutable destinations get the skipped-destination message with an
					// immutability reason. Otherwise a plain unable-to-delete message names the
					// destination.
					if (immutable)
					{
						String value = MessageBundle.getMessage("DESTINATION_IS_IMMUTABLE", context.getLocale());
						message = MessageBundle.getMessage("CFS_BS_DEST_SKIPPED",
															   context.getLocale(),
															   new Object[]{DeleteManager.getBackupSetDisplayName(backupSet),
															   DeleteManager.getDestinationDisplayName(destination),
															   value});
					}
					else
					{
						message = MessageBundle.getMessage("IMMUTABLE_UNABLE_TO_DELETE_FILE_FROM_DESTINATION",
															context.getLocale()) + " "
								+ MessageBundle.getMessage("DESTINATION", context.getLocale()) + ": "
								+ destination.getName();
					}


					if (cloudEvent != null)
					{
						cloudEvent.fireEventJ(message);
					}

					return;
				}

				DestinationDeleteOutcome result;
				// Member outcomes are ORed into a result that starts all false. For example, if
				// member A only deleted and member B only refreshed its token, the result is
				// deleted=true, tokenRefreshed=true, changed=false. An exception from any member
				// ends the loop and skips the steps below.
				if (destination instanceof PooledDestination)
				{
					result = new DestinationDeleteOutcome(false, false, false);
					for (AbstractDestination pooledDest: ((PooledDestination) destination).getDestinationList())
					{
						DestinationDeleteOutcome rs = deleteFromDestination(pooledDest, logModel);
						if (rs.getTokenRefreshed())
						{
							result.setTokenRefreshed(true);
						}
						if (rs.getDeleted())
						{
							result.setDeleted(true);
						}
						if (rs.getChanged())
						{
							result.setChanged(true);
						}
					}
				}
				else
				{
					result = deleteFromDestination(destination, logModel);
				}

				// Mark the last uploaded index job as deleted
				BackupSetIndexUploadedJob job = BackupSetIndexUploadedJob.fromJson(destination.getStatistics().getLastIndexUploadedBackupJobID());
				if (job != null)
				{
					job.markDeleted();
					String json = job.toJson();
					destination.getStatistics().setLastIndexUploadedBackupJobID(json);

					// Update the user's copy of the backup set
					context.getUser().getBackupSet(backupSet.getID()).getDestinationSettings().getDestinationInfo(destination.getID()).getDestination().getStatistics().setLastIndexUploadedBackupJobID(json);
				}
				
				boolean tokenRefreshed = result.getTokenRefreshed();
				// The flags are renamed: DeleteResult's deleted feeds changed, and its changed
				// feeds saveIndexCheckpoint, which is the order writeDestinationSettings3 takes
				// them in.
				boolean changed = result.getDeleted();
				boolean saveIndexCheckpoint = result.getChanged();
				
				// The destination settings are written on every delete run
				boolean skipLocking = true;
				if (tokenRefreshed || changed || saveIndexCheckpoint || skipLocking)
				{
					// tokenRefreshed fills the first two flag arguments; the rest are the computed
					// flags and fixed true values.
					context.writeDestinationSettings3(backupSet.getID(), 
													  destination.getID(),
													  tokenRefreshed,
													  tokenRefreshed,
													  true,
													  changed,
													  saveIndexCheckpoint,
													  skipLocking,
													  true,
													  true);
				}
			}
			finally
			{
				// Teardown order is: stop the keep-alive, flush the "delete" progress, then on
				// remote products upload the files before logging the end. An upload failure skips
				// logDeleteEnd and reaches the outer catch.
				if (keepAlive != null)
				{
					keepAlive.stop();
				}

				// Flush the delete progress
				if (progress != null)
				{
					progress.flush("delete");
				}
				if (context.isRemoteProduct())
				{
					// Upload necessary files to server
					RemoteBDB$Cloud.uploadFilesToServer(context, backupSet, null);
					
					logDeleteEnd(context,
								backupSet.getID(),
								destination.getID(),
								jobId,
								logModel,
								this);
				}
			}
		}
		catch (Throwable t)
		{
			// Falls back to toString when the throwable has no message, so the fired J event
			// always carries text.
			errorMessage = t.getMessage() != null ? t.getMessage() : t.toString();
			if (cloudEvent != null)
			{
				cloudEvent.fireEventJ(errorMessage);
			}
		}
		finally
		{
			// The K event is fired with this command as payload after all other work. The cloud
			// listener is then removed, so a reused CloudEvent no longer feeds this run's log
			// model.
			if (cloudEvent != null)
			{
				cloudEvent.fireEventK(this);
				cloudEvent.removeListener(cloudListener);
			}

			// Remove listeners
			logModel.removeListener(logListener);
			logModel.removeListener(eventLogger);
		}
	}
	
	/**
	 * Builds a cloud manager for dest with the set's access info for that destination id, then
	 * deletes the set's files through CfsManager. Both the quota update and the refresh-token
	 * update always run, and either returning true sets tokenRefreshed. The manager is shut down
	 * in finally, even when the delete throws.
	 */
	private DestinationDeleteOutcome deleteFromDestination(AbstractDestination dest, DefaultLogModel logModel) throws IOException, InterruptedException
	{
		CloudStorage cloudMgr = context.getCloudManager(backupSet, backupSet.getAccessInfo(dest.getID()), dest, cloudEvent, true);
		try
		{
			DeleteResult rs = CfsManager.deleteFileBackupSet(context,
															 backupSet,
															 dest,
															 cloudMgr,
															 logModel,
															 cloudContext,
															 progress,
															 deleter,
															 true);

			boolean tokenRefreshed = false;

			// Update the quota info for the current destination before saving
			if (user.updateDestinationQuotaInfo(backupSet.getID(), dest.getID(), null))
			{
				tokenRefreshed = true;
			}
			
			// Update the refresh token
			if (user.updateDestinationRefreshToken(backupSet.getID(), dest.getID(), cloudMgr))
			{
				tokenRefreshed = true;
			}
			
			return new DestinationDeleteOutcome(rs.getDeleted(), rs.getChanged(), tokenRefreshed);
		}
		finally
		{
			cloudMgr.shutdown();
		}
	}

	public String getDestinationId()
	{
		return destination.getID();
	}

	@Override
	public void run()
	{
		deleteAllFiles();
	}
	
    /**
     * Reports the start of a "delete" job through CommandBase.runCloudRestore with the current
     * time and the settings' minor version. Any exception reaches the caller, which stops the
     * whole run.
     */
    protected static void logDeleteStart (AbstractCommandInfo context, 
                                          String backupSetId,
                                          String destinationId,
                                          String jobId,
                                          DefaultLogModel logModel, 
                                          Object caller) throws Exception
    {
        String callEndTime = CalendarUtil.getCurrentTime();
        String errorMessageToBeThrown =    MessageBundle.getMessage("LOG_START_DELETE_FILE_FAILED_MSG",
                                                                     context.getLocale());
        
        CommandBase.runCloudRestore(context, 
                                    "delete", 
                                    backupSetId,
                                    destinationId,
                                    jobId,
                                    callEndTime,
                                    context.getSettings().getMinorVersion(),
                                    null,
                                    logModel,
                                    caller,
                                    errorMessageToBeThrown);
    }
    
    /**
     * Counterpart of logDeleteStart that uses the quiet call with three zero arguments. Any
     * Throwable becomes a warning in the log model that pairs the localized failure text with the
     * reason, so finishing never fails the run.
     */
    protected static void logDeleteEnd (AbstractCommandInfo context, 
                                          String backupSetId,
                                          String destinationId,
                                          String jobId,
                                          DefaultLogModel logModel, 
                                          Object caller)
    {
        try
        {
            String callEndTime = CalendarUtil.getCurrentTime();
            String errorMessageToBeThrown =    MessageBundle.getMessage("LOG_END_DELETE_FILE_FAILED_MSG",
                                                                         context.getLocale());
            
            CommandBase.runCloudRestoreQuietly(context, 
                                               "delete", 
                                               backupSetId,
                                               destinationId,
                                               jobId,
                                               callEndTime,
                                               context.getSettings().getMinorVersion(),
                                               null,
                                               0L,
                                               0L,
                                               0,
                                               logModel,
                                               caller,
                                               errorMessageToBeThrown);
        }
        catch (Throwable e)
        {
            // Loaded again because the try block's local is out of scope here.
            String errorMessageToBeThrown =    MessageBundle.getMessage("LOG_END_DELETE_FILE_FAILED_MSG",
                    context.getLocale());
            
            logModel.logWarning(MessageBundle.getMessage("MSG_WITH_REASON",
                                                   context.getLocale(),
                                                   new Object[]{errorMessageToBeThrown,
                                                   e.getMessage()}));
        }
    }
    
    /**
     * Runs the keep-alive task on a daemon thread named after the task's hash code, so the thread
     * cannot keep the JVM alive. Only the task is returned, and callers stop the thread through
     * task.stop().
     */
    protected static ProgressKeepAliveTask startKeepAlive (AbstractCommandInfo context,
                                                           final String backupSetId,
                                                           final String destinationId,
                                                           final String jobId)
    {
        ProgressKeepAliveTask runnable = new ProgressKeepAliveTask(context,
                                                                   backupSetId,
                                                                   destinationId,
                                                                   jobId,
                                                                   "delete");
        Thread thread = new Thread(runnable, "DeleteFileKeepAlive-" + runnable.hashCode());
        thread.setDaemon(true);
        thread.start();
        
        return runnable;
    }    
}
