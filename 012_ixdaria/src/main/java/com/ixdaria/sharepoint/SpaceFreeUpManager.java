/*
 * Runs a space free-up job, made up of a retention policy pass and an optional delta merge, for
 * one backup set on one destination. runSpaceFreeUp resets the status flags, starts the optional
 * progress monitor and builds a JobLog whose SpaceFreeUpLogger sets hasError and hasWarning.
 * Control then passes to freeUpBackupSetSpace, which guards against a concurrent run and starts
 * keep-alive tasks, and then to freeUpDestinationSpace, which opens and checks the backup file,
 * runs the tasks and reports what changed. stop, which the task listeners' onStop calls, sets
 * stopRequested and cancels the current tasks. The two flags then choose the message and level
 * that printJobEnd writes.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.BackupFileOptions;
import com.ixdaria.obx.core.backup.file.ProgressKeepAliveTask;
import com.ixdaria.obx.util.retention.RetentionPolicyResult;
import com.ixdaria.obx.util.retention.RetentionPolicyTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;

public class SpaceFreeUpManager extends RestoreDrillBase
{
	/**
	 * Passed to RetentionPolicyTask and DeltaMergeTask, and told the current destination before
	 * and after those tasks run.
	 */
	private BaseLogTask context;
	
	/**
	 * Holds the task for the current destination so stop can cancel it; volatile so a stop call on
	 * another thread sees the latest assignment.
	 */
	private volatile RetentionPolicyTask retentionTask;
	
	private volatile DeltaMergeTask migrationTask;
	
	/**
	 * Set by SpaceFreeUpLogger when an error is recorded and cleared by resetStatus; error
	 * outranks warning when the end status is chosen.
	 */
	boolean hasError = false;

	boolean hasWarning = false;
	
	private SpaceFreeUpPaths progressMonitor;
	
	/**
	 * Checked before each destination in freeUpBackupSetSpace; volatile because stop writes it
	 * while the run is in progress.
	 */
	private volatile boolean stopRequested = false;
	
	private JobRegistry jobRegistry = null;
	
	/**
	 * The manager registers itself here, and runSpaceFreeUp unregisters it through unregisterJob
	 * once the job ends.
	 */
	public SpaceFreeUpManager(BaseLogTask context, JobRegistry jobRegistry)
	{
		this.context = context;
		this.jobRegistry = jobRegistry;
		this.jobRegistry.register(this);
	}

	public void runSpaceFreeUp(AbstractCommandInfo backupFolder, BackupSet backupSet, AbstractDestination destination,
							   String tmpRoot, boolean bEnableDeltaMerge, SpaceFreeUpPaths spaceUpMonitor, JobLogListener listener,
							   boolean bRetentionPolicy, BackupFile backupFile, BackupSettingCallback backupSettingCallback) throws IntegrityCheckException
	{
        // Clears the flags of any earlier run on this instance, so a stale stop request or error
        // cannot end or colour this run.
        resetStatus();
        this.progressMonitor = spaceUpMonitor;
		
		// The monitor is optional; when given, it runs on a daemon thread that cannot keep the JVM
		// alive, and the outer finally calls finish on it.
		if (this.progressMonitor != null)
		{
			String name = "[SpaceFreeUp] " + backupSet.getName() + ", " + destination.getName() + ", bEnableDeltaMerge=" + bEnableDeltaMerge;		
			Thread thread = new Thread(spaceUpMonitor, name);
		    thread.setDaemon(true);
		    thread.start();
		}
		
		try
		{
			JobLog jobLog = new JobLog();
		    // The registry argument is null; this logger's only link back is the manager whose
		    // error and warning flags it sets.
		    SpaceFreeUpLogger spaceUpLog = new SpaceFreeUpLogger(this, null, spaceUpMonitor, "Utilities");
		    jobLog.addListener(spaceUpLog);
		    jobLog.addListener(listener);
		    
		    try
			{
		    	ArrayList<BackupSet> backupSets = new ArrayList<BackupSet>();
		    	backupSets.add(backupSet);
		    	
		    	printJobStart(backupFolder, jobLog, backupSets, destination, bRetentionPolicy);
		    	
		    	try
				{
			    	// Even on this early return, the finally blocks below still write the job end,
			    	// unregister the job, close the log and finish the monitor.
			    	if (!backupSet.isRetentionPolicyEnabled())
					{
						jobLog.logInfo("SpaceFreeUpManager.runSpaceFreeUpAll",
								Messages2.INSTANCE.getMessage("SPACE3UP_SKIP_DISABLED_RETENTION_POLICY", backupFolder.getLocale(), new Object[]{backupSet.getName(), backupSet.getID()}));
						return;
					}
			    	
			    	// Only one destination is wrapped here, although freeUpBackupSetSpace loops
			    	// over a list.
			    	ArrayList<DestinationContext> contexts = new ArrayList<DestinationContext> (1);
			    	contexts.add(new DestinationContext(destination, backupFile));
			    	freeUpBackupSetSpace(backupFolder, backupSet, contexts, tmpRoot, bEnableDeltaMerge, bRetentionPolicy, jobLog, backupSettingCallback);
				}
				finally
				{
					// Runs whether freeing up succeeded or threw, so the end line always reports
					// the level taken from hasError and hasWarning.
					printJobEnd(backupFolder, jobLog, backupSets, destination, bRetentionPolicy);
					unregisterJob();
				}
			}
			finally
			{
				// The log is closed only after printJobEnd so that the end message is still
				// written to it.
				jobLog.close();
			}
		}
		finally
		{
			if (this.progressMonitor != null)
			{
				this.progressMonitor.finish();				
			}
			
			// Cloud-managed logs are uploaded even when the job failed, after the monitor has
			// finished.
			if (backupFolder.isCloudManaged())
			{
				BackupFile.uploadLogsToServer(backupFolder, (BackupTimestamp) null, backupSet.getLastUploadLogToServerTime());
			}
		}
	}
	
	/**
	 * Any exception is printed to the job log and rethrown, while the finally block always stops
	 * keep-alives, reports job end and finishes the diagnostic thread.
	 */
	private void freeUpBackupSetSpace(AbstractCommandInfo backupFolder, BackupSet backupSet, ArrayList<DestinationContext> contexts, String tmpRoot, boolean bEnableDeltaMerge, boolean bRetentionPolicy, JobLog jobLog, BackupSettingCallback backupSettingCallback) throws IntegrityCheckException
	{
		// A null set or an empty destination list is a no-op: no diagnostic thread, keep-alive or
		// report is started.
		if (backupSet == null || contexts == null || contexts.isEmpty())
		{
			return;
		}
		
        // Set-level timestamp whose listener forwards events to the job log and turns a stop event
        // into stop().
        BackupSetTaskListener backupSetTaskListener = new BackupSetTaskListener(this, jobLog);
        BackupTimestamp backupSetting = new BackupTimestamp();
        backupSetting.addListener(backupSetTaskListener);

        BackupDiagnosticThread backupDeamon = null;
		List<ProgressKeepAliveTask> keepAliveTasks = new LinkedList<ProgressKeepAliveTask> ();

		try
		{
			// The diagnostic thread, which detects another free-up already running for this set,
			// is used only when the job is not a retention-policy-only run.
			if (!bRetentionPolicy)
			{
				String backupDeamonPid = BackupDiagnosticThread.buildName(backupSet.getType(), backupSet.getName(), "SPACE_FREE_UP");
                
                backupDeamon = new BackupDiagnosticThread(backupFolder.getBackupSetHome(backupSet.getID()), backupDeamonPid, backupFolder.getLocale(), backupSetting);
                
        		// If another run holds this set, an error is logged and the method returns; the
        		// finally block still runs.
        		if (backupDeamon.isAlreadyRunning())
        		{
        			String extraMessage = backupDeamon.getRunningMessage();
        			jobLog.logError("SpaceFreeUpManager.freeUpBackupSetSpace", Messages2.INSTANCE.getMessage("SPACE3UP_BS_SKIPPED",
                                                                           backupFolder.getLocale(), new Object[]{formatBackupSet(backupSet), extraMessage}));
        			return;
        		}
        		
        		backupDeamon.start();
        		
    			// Cloud-managed job start is reported once for each destination before any work
    			// begins.
    			if (backupFolder.isCloudManaged())
    			{
    				for (DestinationContext context: contexts)
    				{
        				reportJobStart(backupFolder, backupSet.getID(), context.destination.getID(), tmpRoot, jobLog);
    				}
    			}			
			}

			for (DestinationContext context: contexts)
			{
				// A stop request is honoured only between destinations; the exception reaches the
				// catch below, which prints its empty message and rethrows it.
				if (stopRequested)
				{
					throw new IntegrityCheckException("");
				}
				
				ProgressKeepAliveTask task = null;
				
				// Keep-alive tasks are started only for cloud-managed runs that are not
				// retention-only, and they are kept in a list so the finally block can stop them.
				if (backupFolder.isCloudManaged() && !bRetentionPolicy)
				{
					task = startKeepAlive(backupFolder, backupSet.getID(), context.destination.getID(), tmpRoot);			
					keepAliveTasks.add(task);
				}
				
				freeUpDestinationSpace(backupFolder, jobLog, backupSet, context.destination, tmpRoot, bEnableDeltaMerge, context.backupContext, backupSettingCallback, bRetentionPolicy);
			}
		}
		catch (Throwable e)
		{
			// The catch takes Throwable, and the rethrow still compiles with only
			// IntegrityCheckException declared because Java rethrows the precise types the try
			// block can throw.
			jobLog.printMessage(e.getMessage());
			throw e;
		}
		finally
		{
			// Every keep-alive started is stopped here, even when a destination failed partway
			// through.
			for (ProgressKeepAliveTask t: keepAliveTasks)
			{
				t.stop();
			}
			
			keepAliveTasks.clear();

			// Job end is reported under the same conditions as job start, so each reported start
			// gets a matching end.
			if (!bRetentionPolicy)
			{
				
				if (backupFolder.isCloudManaged())
				{
					for (DestinationContext context: contexts)
					{
						reportJobEnd(backupFolder, backupSet.getID(), context.destination.getID(), tmpRoot, jobLog);		
					}
				}
			}
			
        	// Null when no diagnostic thread was created, which is the case in retention-only
        	// runs.
        	if (backupDeamon != null)
        	{		
        		backupDeamon.finish();
        	}
		}
	}
	
	public void stop()
	{
		// The flag is set before cancelling, so a stop that arrives before any task exists still
		// prevents the next destination from starting.
		stopRequested = true;

		if (retentionTask != null)
		{
			retentionTask.cancel();
		}
		
		if (migrationTask != null)
		{
			migrationTask.cancel();
		}
	}
	
	protected SpaceFreeUpPaths getSpaceFreeUpTask()
	{
		return progressMonitor;
	}
	
	@Override
	protected void unregisterJob() 
	{
		// Unregisters under the fixed name "SpaceFreeUp" rather than by passing this instance.
		jobRegistry.unregister("SpaceFreeUp");
	}

    @Override
    public void refreshProgress() 
    {
    	// Does nothing when no progress monitor was given to the current run.
    	SpaceFreeUpPaths t = this.getSpaceFreeUpTask();
    	
    	if (t != null)
    	{
    		t.refresh();
    	}
    }
    
    private void resetStatus()
    {
        stopRequested = false;
        hasError = false;
        hasWarning = false;
    }
    
	/**
	 * Every failure is caught and logged inside this method, so the loop in freeUpBackupSetSpace
	 * moves on to the next destination; an IntegrityCheckException is logged as an interruption
	 * warning.
	 */
	private void freeUpDestinationSpace(AbstractCommandInfo backupFolder, JobLog jobLog, BackupSet backupSet, AbstractDestination destination,
			String tmpRoot, boolean bEnableDeltaMerge, BackupFile currentBackupFile, BackupSettingCallback backupSettingCallback, boolean bRetentionPolicy)
	{
        String msg = Messages2.INSTANCE.getMessage("SPACE3UP_START", backupFolder.getLocale(), new Object[]{formatBackupSet(backupSet), formatDestination(destination)});
        
        // The label of the caller's backup file, if it has one, is appended to the start message.
        if (currentBackupFile != null && currentBackupFile.hasLabel())
        {
        	msg += " (" + currentBackupFile.getLabel() + ")";
        }
        
		jobLog.showProgress(msg);
		jobLog.showDetail(msg);
		
        // Replaced by a freshly opened backup file unless the retention policy runs on its own
        BackupFile backup = currentBackupFile;
        
        // True only when this method opened the backup file itself, so that only a file opened
        // here is closed in the finally below.
        boolean doneFullBackup = false;
		boolean bRunIndexMigration = false, bAutoMigration = false;
		boolean bCheckedOut = false;
	    // A per-destination listener, removed in the finally so later events on this timestamp are
	    // not forwarded.
	    DestinationTaskListener destinationTaskListener = new DestinationTaskListener(this, jobLog);
        BackupTimestamp backupSetting = new BackupTimestamp();
        backupSetting.addListener(destinationTaskListener);
        
		try
		{
			DestinationChecker.check(AbstractCommandInfo.getDefault(), backupSet, destination, jobLog);
	        
			// bRunIndexMigration is true for normal runs; bAutoMigration can be true only for
			// retention-only runs on multi-host sets, and it later decides how a file-list change
			// is applied.
			bRunIndexMigration = !bRetentionPolicy;
			bAutoMigration = !bRunIndexMigration && backupSet.isMultipleHostBackupSet();
			
			try
			{
				if (bRunIndexMigration)
				{
					// A normal run opens its own copy of the backup file in place of the caller's.
					backup = backupFolder.openBackupFile(backupSet, destination, backupSetting, tmpRoot, "space-free-up", jobLog, BackupFileOptions.BASIC);
					doneFullBackup = true;
					
					// An Exchange Online set whose index needs migration is reloaded from the
					// remote copy before freeing space.
					if ("Office 365 Exchange Online".equals(backupSet.getType()))
					{
						try
						{
							String driveID = backupFolder.getIndexLocation(backupSet, destination);
							
							if (backupFolder.needsIndexMigration(backup, backupSetting, driveID, false))
							{
								// Migrate the MS365EX index from cloud
								backup = backupFolder.reloadBackupFile(null, null, backupSet, destination, driveID, backupSetting, tmpRoot, "space-free-up",
										Messages2.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",Messages2.INSTANCE.getMessage("BS_START_DOWNLOAD_REMOTE_FILES")), jobLog, null, BackupFileOptions.BASIC, false, false, false, false, true);
							}							
						}
						catch (Exception e)
						{
							// The opened file is released before the failure is wrapped, because
							// the catch below returns without reaching the close in the inner
							// finally.
							backup.release(false);
							throw new IOException("Failed to migrate Office 365 Exchange Online index before space freeing up. Reason = " + e.getMessage(), e);
						}									
					}
					
					// An EWS-type set has its sub-indices merged into the main index by reloading,
					// when a merge is needed.
					if (backupSet.isEWSType())
					{
						try
						{
							String driveID = backupFolder.getIndexLocation(backupSet, destination);

							if (backupFolder.needsIndexMerge(backup, backupSetting, false))
							{
								// Merge sub-indices into main
								backup = backupFolder.reloadBackupFile(null, null, backupSet, destination, driveID, backupSetting, tmpRoot, "space-free-up", 
										Messages2.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",Messages2.INSTANCE.getMessage("BS_START_DOWNLOAD_REMOTE_FILES")), jobLog, null, BackupFileOptions.BASIC, false, false, false, false, true);
							}							
						}
						catch (Exception e)
						{
							backup.release(false);
							throw new IOException("Failed to merge sub-indices into main before space freeing up. Reason = " + e.getMessage(), e);
						}
					}
				}
			}
			catch (Throwable t)
			{
				// A failure to open or prepare the file is logged as an error, and this
				// destination is skipped.
				String msg2 = Messages2.INSTANCE.getMessage("CFS_GET_REMOTE_BDB_FAILED", backupFolder.getLocale(),
						new Object[]{formatBackupSet(backupSet), formatDestination(destination), ExceptionUtil.toMessage(t)});
        		jobLog.logError("SpaceFreeUpManager.freeUpDestinationSpace", msg2);				
        		return;
			}

			try
			{
				// Only database indexes can be freed up; any other index is skipped with an error
				// asking for migration.
				if (!backup.getIndex().isDatabaseIndex())
				{
                	String reason = Messages2.INSTANCE.getMessage("REQUEST_INDEX_MIGRATE_TO_DATABASE", backupFolder.getLocale());
                	String backupSetName = formatBackupSet(backupSet) + " - " + formatDestination(destination);
	        		String msg2 = Messages2.INSTANCE.getMessage("SPACE3UP_BS_SKIPPED", backupFolder.getLocale(), new Object[]{backupSetName, reason});
	        		jobLog.logError("SpaceFreeUpManager.freeUpBackupSetSpace", msg2);
					return;
				}
							
				if (bRunIndexMigration)
				{
					// If the check fails, the method returns here and the finally below still
					// closes the opened file.
					if (!checkRunSpaceFreeUp(backupFolder, backup, backupSet, tmpRoot, jobLog))
					{
						return;
					}

					// The checkout is recorded in bCheckedOut so that close releases it.
					backup.checkOut(tmpRoot, JobCategory.SPACE_FREE_UP, backupFolder.getClientName(), backupFolder.getClientId(), true);
					bCheckedOut = true;
				}

				RetentionPolicyResult retentionPolicyResult = null;
				
				try
				{
					// Retention policy
					BackupJobContext backupContext = new BackupJobContext(backup, jobLog);
					context.updateDestination(destination);
					
					String reference = backup.getReference();
					// The task is stored in the field before it runs, so that stop can cancel it
					// mid-run.
					retentionTask = new RetentionPolicyTask(context, reference);
					retentionPolicyResult = retentionTask.run(backupFolder, backupContext, backupSet, destination, bRetentionPolicy);
		
					if (bEnableDeltaMerge)
					{
						try
						{
							// The merge is also stored in a field so that stop can cancel it.
							migrationTask = new DeltaMergeTask(backupFolder, context, backupContext, reference);
							migrationTask.run(backupSet, destination);
						}
						catch (Exception e)
						{
							// A delta merge failure is logged as an error, but the retention
							// result and the change notification below still go ahead.
							e.printStackTrace();
							jobLog.logError("SpaceFreeUpManager.freeUpDestinationSpace", ExceptionUtil.toMessage(e));
						}
					}
					context.updateDestination(destination);
				}
				finally
				{
					User user = backupFolder.getUser();

					// The finally runs even when a task throws; with no retention result the two
					// result flags stay false, and without a user the settings flag does too.
					boolean bDestSettingsChanged = user != null ? user.updateDestinationSettings(backupFolder, backup, backupSettingCallback) : false;
					boolean bStatsChanged = retentionPolicyResult != null ? retentionPolicyResult.isStatisticsChanged() : false;
					boolean bFileListChanged = retentionPolicyResult != null ? retentionPolicyResult.isFileListChanged() : false;
					
					// Otherwise the change is applied to the sync manager's statistics directly
					boolean bResetFileList = bFileListChanged && (!bAutoMigration || !backupFolder.isCloudManaged() || !(backupFolder.getSyncManager() instanceof SyncCloudManager));
					
					if (bDestSettingsChanged || bStatsChanged || bResetFileList)
					{
						// The settings-changed value is passed in two argument positions.
						backupFolder.notifyChanges(backup.getBackupSet().getID(), backup.getDestination().getID(), bDestSettingsChanged, bDestSettingsChanged, false, bStatsChanged, bResetFileList, false, false, false);					
					}
					
					if (bFileListChanged && !bResetFileList)
					{
						SyncCloudManager cloudManager = (SyncCloudManager)backupFolder.getSyncManager();
						// Subtracts what the retention pass removed: for 3 files totalling 1200
						// bytes, it passes -1200 and -3 and zeros everything else.
						cloudManager.updateStatisticsDifference(backupSet.getID(), destination.getID(), backup.getJobId(), 0L, 0L, 0L, 0L, 0L, 0L, -retentionPolicyResult.getRemovedFileSize(), -retentionPolicyResult.getRemovedFileCount(), 0L, 0L);				
					}				
				}
			}
			finally
			{
				if (doneFullBackup)
				{
					// Closes only a file opened here, passing whether it was checked out.
					backup.close(true, bCheckedOut, false, true, true);
				}				
			}
		}
		catch (IntegrityCheckException e)
		{
            String msg2 = Messages2.INSTANCE.getMessage("SPACE3UP_INTERRUPTED", backupFolder.getLocale());
    		jobLog.logWarning("SpaceFreeUpManager.freeUpSpace", msg2);
		}		
		catch (Throwable t)
		{			
			// The full message with its trace goes to the printed output, while the shorter
			// message goes to the logged error.
			jobLog.printError(Messages2.INSTANCE.getMessage("SPACE3UP_FAILED", backupFolder.getLocale(), new Object[]{formatDestination(destination), ExceptionUtil.toFullMessage(t, true)})); 
            String msg2 = Messages2.INSTANCE.getMessage("SPACE3UP_FAILED", backupFolder.getLocale(), new Object[]{formatDestination(destination), ExceptionUtil.toMessage(t)});
    		jobLog.logError("SpaceFreeUpManager.freeUpSpace", msg2);
		}
		finally
		{
            // Removed on every exit path so that events after this destination ends are not
            // logged.
            backupSetting.removeListener(destinationTaskListener);

            // The finished message uses the label of whichever file ended up in backup, which may
            // be the reopened one.
            msg = Messages2.INSTANCE.getMessage("SPACE3UP_FINISHED", backupFolder.getLocale(), new Object[]{formatBackupSet(backupSet), formatDestination(destination)});
            
            if (backup != null && backup.hasLabel())
            {
            	msg += " (" + backup.getLabel() + ")";
            }
            
    		jobLog.showProgress(msg);
    		jobLog.showDetail(msg);
		}
	}
	
	/**
	 * Chooses the start message in order: retention policy, several backup sets, one set with one
	 * destination, or one set with all destinations.
	 */
	private void printJobStart(AbstractCommandInfo backupFolder, JobLog jobLog, List<BackupSet> backupSetList, AbstractDestination destination, boolean bRetention)
	{
		// The job header and the activity-log entry are written only for free-up runs, not for
		// retention-only runs.
		if(!bRetention)
		{
			jobLog.logInfo("SpaceFreeUpManager.printJobStart", AbstractCmd.getJobHeader(backupFolder));
		}

		String msg = "";
		if (bRetention)
		{
			BackupSet buSet = backupSetList.get(0);
			msg = Messages2.INSTANCE.getMessage("BS_RETENTION_POLICY_ONE_DEST_START", backupFolder.getLocale(), new Object[] { buSet.getName(), buSet.getID(), destination.getName(), destination.getID(), });
		}			
		else if (backupSetList.size() > 1)
	    {
			msg = Messages2.INSTANCE.getMessage("SPACE3UP_ALL_BS_START", backupFolder.getLocale());
	    }
		else
		{	
			BackupSet buSet = backupSetList.get(0);
			
			if (buSet != null)
			{
				if (destination != null)
				{
					msg = Messages2.INSTANCE.getMessage("SPACE3UP_ONE_DEST_START", backupFolder.getLocale(), new Object[]{buSet.getName(), buSet.getID(), destination.getName(), destination.getID()});	
				}
				else
				{
					msg = Messages2.INSTANCE.getMessage("SPACE3UP_ALL_DEST_START", backupFolder.getLocale(), new Object[]{buSet.getName(), buSet.getID()});
				}
			}
		}
		
		jobLog.logStart("SpaceFreeUpManager.printJobStart", msg);
		
		if (!bRetention)
		{
			backupFolder.getActivityLog().addEntry("SpaceFreeUpManager.printJobStart", "Utilities", msg);
		}
	}
	
	/**
	 * Mirrors printJobStart's branches, but picks the OK, WARN or ERROR form of each message from
	 * the flags.
	 */
	private void printJobEnd(AbstractCommandInfo backupFolder, JobLog jobLog, List<BackupSet> backupSetList, AbstractDestination destination, boolean bRetention)
	{
		String msg = "";
		if(bRetention)
		{
			msg = getOneDestinationStatusMessage(backupFolder, backupSetList.get(0), destination, bRetention);
		}
		else if (backupSetList.size() > 1)
	    {
			msg = getAllBackupSetsStatusMessage(backupFolder);
	    }
		else
		{
			BackupSet buSet = backupSetList.get(0);
			
			if (buSet != null)
			{
				if (destination != null)
				{
					msg = getOneDestinationStatusMessage(backupFolder, buSet, destination, bRetention);
				}
				else
				{
					msg = getAllDestinationsStatusMessage(backupFolder, buSet);
				}
			}
		}

		// The end level comes from the same flags as the message, so the two always agree.
		jobLog.logEnd("SpaceFreeUpManager.printJobEnd", msg, getStatusLevel());
		
		if (!bRetention)
		{
			backupFolder.getActivityLog().addEntry("SpaceFreeUpManager.printJobEnd", "Utilities", msg);
		}

	}
	
	/**
	 * An error takes priority over a warning; for example, with both flags true the level is
	 * "ERROR", and with neither it is "INFO".
	 */
	private String getStatusLevel()
	{
		String statusLevel = hasError?
			"ERROR":
				hasWarning?"WARN":
				"INFO";
		
		return statusLevel;
	}

	private String getAllBackupSetsStatusMessage(AbstractCommandInfo backupFolder)
	{
		String statusMsg = hasError?
			Messages2.INSTANCE.getMessage("SPACE3UP_ALL_BS_ERROR", backupFolder.getLocale()):
				hasWarning?
					Messages2.INSTANCE.getMessage("SPACE3UP_ALL_BS_WARN", backupFolder.getLocale()):
						Messages2.INSTANCE.getMessage("SPACE3UP_ALL_BS_OK", backupFolder.getLocale());
		
		return statusMsg;
	}

	/**
	 * The retention flag selects the retention-policy message family or the space free-up family;
	 * within each family, error is checked before warning.
	 */
	private String getOneDestinationStatusMessage(AbstractCommandInfo backupFolder, BackupSet backupSet, AbstractDestination destination, boolean bRetention)
	{
		String statusMsg = (bRetention? 
				(hasError?
						Messages2.INSTANCE.getMessage("BS_RETENTION_POLICY_ONE_DEST_ERROR", backupFolder.getLocale(), new Object[] { backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), }):
						(hasWarning? 
								Messages2.INSTANCE.getMessage("BS_RETENTION_POLICY_ONE_DEST_WARN", backupFolder.getLocale(), new Object[] { backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), }):
                           		Messages2.INSTANCE.getMessage("BS_RETENTION_POLICY_ONE_DEST_OK", backupFolder.getLocale(), new Object[] { backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), })
                       	)
				):
				(hasError?
					Messages2.INSTANCE.getMessage("SPACE3UP_ONE_DEST_ERROR", backupFolder.getLocale(), new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID()}):
				(hasWarning? 
					Messages2.INSTANCE.getMessage("SPACE3UP_ONE_DEST_WARN", backupFolder.getLocale(), new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID()}):
                    Messages2.INSTANCE.getMessage("SPACE3UP_ONE_DEST_OK", backupFolder.getLocale(), new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID()})
                ))
			);
		
		return statusMsg;
	}

	private String getAllDestinationsStatusMessage(AbstractCommandInfo backupFolder, BackupSet backupSet)
	{
		String statusMsg = hasError?
			Messages2.INSTANCE.getMessage("SPACE3UP_ALL_DEST_ERROR", backupFolder.getLocale(), new Object[]{backupSet.getName(), backupSet.getID()}):
				hasWarning?
					Messages2.INSTANCE.getMessage("SPACE3UP_ALL_DEST_WARN", backupFolder.getLocale(), new Object[]{backupSet.getName(), backupSet.getID()}):  
						Messages2.INSTANCE.getMessage("SPACE3UP_ALL_DEST_OK", backupFolder.getLocale(), new Object[]{backupSet.getName(), backupSet.getID()});
		
		return statusMsg;
	}
	
	protected void reportJobStart(AbstractCommandInfo backupFolder, String driveID, String destID, String tmpRoot, JobLog jobLog)
	{
        // A new timestamp is taken as the reference for each report.
        String reference = DateParser.getTimestamp();
        String logFilePath = Messages2.INSTANCE.getMessage("LOG_START_SPACE_FREEING_UP_FAILED_MSG", backupFolder.getLocale());
        
        // Unlike reportJobEnd, a failure here is not caught and propagates to
        // freeUpBackupSetSpace, whose finally still reports job end.
        AbstractCmd.sendStartLog(backupFolder, "space-free-up", driveID, destID, tmpRoot, reference, backupFolder.getClientInfo().getVersion(), null, jobLog, this, logFilePath);
	}
	
	protected void reportJobEnd(AbstractCommandInfo backupFolder, String driveID, String destID, String tmpRoot, JobLog jobLog)
	{
		// A failure is only printed, so the rest of the finally in freeUpBackupSetSpace still
		// runs.
		try
		{
	        String reference = DateParser.getTimestamp();
	        String logFilePath = Messages2.INSTANCE.getMessage("LOG_END_SPACE_FREEING_UP_FAILED_MSG", backupFolder.getLocale());
	        
	        AbstractCmd.sendEndLog(backupFolder, "space-free-up", driveID, destID, tmpRoot, reference, backupFolder.getClientInfo().getVersion(), null, 0L, 0L, 0, jobLog, this, logFilePath);
		}
		catch (Throwable e)
		{
	        String logFilePath = Messages2.INSTANCE.getMessage("LOG_END_SPACE_FREEING_UP_FAILED_MSG", backupFolder.getLocale());
			jobLog.printMessage(Messages2.INSTANCE.getMessage("MSG_WITH_REASON", backupFolder.getLocale(), new Object[]{logFilePath, e.getMessage()}));
		}		
	}
	
    private ProgressKeepAliveTask startKeepAlive(AbstractCommandInfo backupFolder, String driveID, String destID, String tmpRoot)
    {
		// Each task gets its own daemon thread, named with its hash code to tell threads apart,
		// and the task is returned so the caller can stop it.
		ProgressKeepAliveTask task = new ProgressKeepAliveTask(backupFolder, driveID, destID, tmpRoot, "space-free-up");			
		Thread thread = new Thread(task, "SpaceFreeUpKeepAlive-" + task.hashCode());
	    thread.setDaemon(true);
	    thread.start();
	    
	    return task;	
    }
    
	/**
	 * Returns false, after logging the reason, when the index check throws or when a single-host
	 * set is owned by another computer; multi-host sets skip the ownership test.
	 */
	public boolean checkRunSpaceFreeUp(AbstractCommandInfo backupFolder, BackupFile backup, BackupSet backupSet, String tmpRoot, JobLog jobLog)
	{
		try
		{
			backupFolder.checkIndex(backup.getIndex(), backupSet, tmpRoot);

		}
		catch (Throwable t)
		{
			jobLog.printException(ExceptionUtil.toFullMessage(t, true));
			return false;
		}
		
		if (!backupSet.isMultipleHostBackupSet() && !backupFolder.isOwnedByThisComputer(backupSet))
		{
			String reason = Messages2.INSTANCE.getMessage("BACKUP_SET_NOT_OWNED_BY_THIS_COMPUTER", backupFolder.getLocale(), new Object[]{backupSet.getName(), SystemInfo.getHostName()});
			// The skip reason names this host and the set's effective owner, for example: Owner =
			// "hostB".
			reason += " " + Messages2.INSTANCE.getMessage("OWNER", backupFolder.getLocale()) + " = \"" + backupSet.getEffectiveOwner() + "\"";
			
	    	jobLog.logWarning("SpaceFreeUpManager.checkRunSpaceFreeUp", Messages2.INSTANCE.getMessage("SPACE3UP_BS_SKIPPED", backupFolder.getLocale(),
	                                                                             new Object[]{formatBackupSet(backupSet), reason}));
			return false;
		}
		
		return true;
	}
}
