/*
 * Runs space freeing for one backup set on one destination: the retention policy, an optional
 * delta merge, then saving changed quota and destination sizes. runSpaceFreeUp starts the worker
 * thread, sets up logging and prints the start and end reports; freeUpBackupSets adds a diagnostic
 * thread, job log records and keep-alive tasks; freeUpSpace opens and locks the remote index and
 * runs the policy. The hasError, hasWarning and cancelled flags are shared across these calls and
 * cleared at the start of each run. bRetentionPolicy marks a run on an index the caller already
 * holds, which skips the lock, job records and diagnostic thread.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.LockType;
import com.ixdaria.obx.core.backup.file.ProgressKeepAliveTask;
import com.ixdaria.obx.util.retention.PolicyExecutor2;
import com.ixdaria.obx.util.retention.RetentionResult2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SpaceFreeUpManager extends ReportNames
{
    /**
     * Source of storage-size records and settings, passed to the retention executor and the delta
     * merge.
     */
    private ReportManager jobConfig = null;

    /**
     * Held so cancelSpaceFreeUp can release the executor of the running policy; volatile so a
     * cancel made on another thread sees the current one.
     */
    private volatile PolicyExecutor2 retentionManager = null;

    /**
     * Held for the same reason, so a cancel can close the delta merge in progress.
     */
    private volatile DeltaMergeRecorder dedupChecker = null;

    private SpaceFreeUpWorker currentWorker = null;

    /**
     * Package-visible; cleared by resetStatusFlags and read when the end report picks its message
     * and level.
     */
    boolean hasError = false;

    boolean hasWarning = false;

    /**
     * Set by cancelSpaceFreeUp and checked before each destination starts; volatile so a cancel
     * made on another thread is seen.
     */
    private volatile boolean cancelled = false;

    private AlertMonitor jobTracker = null;

    /**
     * The manager registers itself with the tracker here, and reset later asks that tracker to run
     * its "SpaceFreeUp" tasks.
     */
    public SpaceFreeUpManager(ReportManager jobConfig, AlertMonitor tracker)
    {
        this.jobConfig = jobConfig;
        this.jobTracker = tracker;
        jobTracker.addTask(this);
    }

    /**
     * Expects non-null context and bset. The nested finally blocks run in a fixed order:
     * printJobEnd and reset first, then dctx.close, then worker.finish and, for supported sets,
     * the log upload, so the end report is written before the context closes even when freeing
     * fails or is cancelled.
     */
    public void runSpaceFreeUp(AbstractCommandInfo context, BackupSet bset, AbstractDestination dest, String jobId, boolean bEnableDeltaMerge,
        SpaceFreeUpWorker worker, LogEventListener appListener, boolean bRetentionPolicy, RemoteBDB$Cloud ctx, QuotaItemConsumer qc) throws IndexClosedException
    {
        // initialize flags
        resetStatusFlags();

        // Kept so dispose can cancel this run's worker.
        currentWorker = worker;
        
        String parameters = "";

        // start space-free up thread for the destination
        if (worker != null)
        {
            parameters = "[SpaceFreeUp] " + bset.getName() + ", " + dest.getName() + ", bEnableDeltaMerge=" + bEnableDeltaMerge;
            // The worker runs on its own daemon thread named after the set, destination and merge
            // flag, so it does not keep the JVM alive.
            Thread job = new Thread(worker, parameters);
            job.setDaemon(true);
            job.start();
        }

        try
        {
            CfsDestinationContext dctx = new CfsDestinationContext();
            
            try // in finally where we close all the listeners
            {
                // Log output goes through the worker, which the outer finally finishes.
                SpaceFreeUpDestinationLogger destLogger = new SpaceFreeUpDestinationLogger(this, null, worker, "Utilities");
                dctx.addLogger(destLogger);

                // set up event listener to get error status
                dctx.addListener(appListener);

                // a list of BackupSet to run space free up
                ArrayList<BackupSet> listBSet = new ArrayList<>();
                // A one-element list, so the report methods pick their single-set messages.
                listBSet.add(bset);

                // print start and end report for one destination only
                printJobStart(context, dctx, listBSet, dest, bRetentionPolicy);

                try // in finally where we print job end
                {
                    // skip backup set which retention policy is not enabled
                    if (!bset.isRetentionPolicyEnabled())
                    {
                        // A set with retention turned off only logs this info line, but still gets
                        // an end report from the finally.
                        String msg = ObxResources.resources.getMessage("SPACE3UP_SKIP_DISABLED_RETENTION_POLICY", context.getLocale(), new Object[]{bset.getName(), bset.getID()});
                        dctx.logInfo(SpaceFreeUpManager.class.getSimpleName() + ".runSpaceFreeUpAll", msg);
                    }
                    else
                    {
                        // Consolidating the space free up to destination for one backup set
                        ArrayList<DestinationBinding> destToRun = new ArrayList<DestinationBinding>(1);
                        // Binds the destination to the caller's index context; in retention mode
                        // freeUpSpace uses that ctx as is, otherwise it opens its own.
                        destToRun.add(new DestinationBinding(dest, ctx));
                        freeUpBackupSets(context, bset, destToRun, jobId, bEnableDeltaMerge, bRetentionPolicy, dctx, qc);
                    }
                }
                finally
                {
                    // print report for one destination only
                    printJobEnd(context, dctx, listBSet, dest, bRetentionPolicy);

                    reset();
                }
            }
            finally
            {
                dctx.close();
            }
        }
        finally
        {
            if (worker != null)
            {
                worker.finish();
            }

            if (context.isSupportedSet())
            {
                RemoteBDB$Cloud.uploadLogToServer(context, null, bset.getLastUploadLogToServerTime());
            }
        }
    }

    /**
     * Returns at once on a null set or an empty list. A cancel ends the loop with
     * IndexClosedException, and any throwable is shown as a warning and rethrown. The finally
     * stops every keep-alive task and, outside retention mode, writes the end log record for each
     * destination and shuts down the diagnostic thread.
     */
    private void freeUpBackupSets(AbstractCommandInfo context, BackupSet bset, ArrayList<DestinationBinding> ctxList, String jobId, boolean bEnableDeltaMerge, boolean bRetentionPolicy,
        CfsDestinationContext dctx, QuotaItemConsumer qc) throws IndexClosedException
    {
        // skip empty list
        if (bset == null || ctxList == null || ctxList.isEmpty())
        {
            return;
        }

        // setup listeners for all destinations of this backup set
        // status updater
        SpaceFreeUpBackupSetListener bsLogger = new SpaceFreeUpBackupSetListener(this, dctx);

        // register event listener
        BackupTimestamp monitor = new BackupTimestamp();
        // This monitor carries only the backup-set listener; freeUpSpace makes its own monitor for
        // each destination.
        monitor.addListener(bsLogger);

        // get diagnostic thread
        DiagnosticIpcThread dt = null;
        List<ProgressKeepAliveTask> keepAliveWorkers = new LinkedList<ProgressKeepAliveTask>();

        try // in finally we stop the keep-alive tasks and log the end
        {
            // check if can run space free up
            if (!bRetentionPolicy)
            {
            	String source = "SPACE_FREE_UP";
                // Outside retention mode a diagnostic thread on the set's IPC folder detects
                // another job on the same set; if it reports busy, the set is logged as skipped
                // and no destination is freed.
                dt = new DiagnosticIpcThread(context.getBackupSetIpcDir(bset.getID()), DiagnosticIpcThread.formatHeader(bset.getType(), bset.getName(), source), context.getLocale(), monitor);
                if (dt.isBusy() == true)
                {
                    String errMessage = dt.getBusyMessage();
                    dctx.logError(SpaceFreeUpManager.class.getSimpleName() + ".freeUpBackupSetSpace", ObxResources.resources.getMessage("SPACE3UP_BS_SKIPPED", context.getLocale(), new Object[]{describeSet(bset), errMessage}));
                    return;
                }

                // start diagnostic thread
                dt.start();
                
                if(context.isSupportedSet())
				{
				    // Start log records are written for every destination before any of them is
				    // freed.
				    for (DestinationBinding ctx : ctxList)
				    {
                        logStart(context, bset.getID(), ctx.destination.getID(), jobId, dctx);
				    }
				}
            }

            // start space free up for each destination set for this backup set
            for (DestinationBinding ctx : ctxList)
            {
                // cancelled ? exit now
                if (cancelled == true)
                {
                    // Checked before each destination, so a cancel takes effect between
                    // destinations; the destination in progress stops through the released
                    // executor or closed merge.
                    throw new IndexClosedException("");
                }

                if (context.isSupportedSet() && !bRetentionPolicy)
                {
                    // One keep-alive task per destination, kept in the list so the finally can
                    // stop it even when freeing fails.
                    ProgressKeepAliveTask t = startKeepAlive(context, bset.getID(), ctx.destination.getID(), jobId);
                    keepAliveWorkers.add(t);
                }

                freeUpSpace(context, dctx, bset, ctx.destination, jobId, bEnableDeltaMerge, ctx.file, qc, bRetentionPolicy);
            }
        }
        catch (Throwable t)
        {
            dctx.showWarning(t.getMessage());
            throw t;
        }
        finally
        {
            for (ProgressKeepAliveTask task : keepAliveWorkers)
            {
                task.stop();
            }
            keepAliveWorkers.clear();

            if (!bRetentionPolicy)
            {
                if(context.isSupportedSet())
				{
				    for (DestinationBinding ctx : ctxList)
				    {
                        logEnd(context, bset.getID(), ctx.destination.getID(), jobId, dctx);
				    }
				} 
                
                if (dt != null)
                {
                    dt.shutdown();
                }
            }
        }
    }

    public void cancelSpaceFreeUp()
    {
        cancelled = true;
        if (retentionManager != null)
        {
            retentionManager.release();
        }
        if (dedupChecker != null)
        {
            dedupChecker.close();
        }
    }

    protected SpaceFreeUpWorker getCurrentWorker()
    {
        return currentWorker;
    }

    @Override
    protected void reset()
    {
        jobTracker.runTasks("SpaceFreeUp");
    }

    @Override
    public void dispose()
    {
        SpaceFreeUpWorker task = getCurrentWorker();

        if (task != null)
        {
            task.cancel();
        }
    }

    private void resetStatusFlags()
    {
        cancelled = false; // clear cancelled flag
        hasError = false;
        hasWarning = false;
    }

    /**
     * Does not throw: IndexClosedException becomes an "interrupted" warning, other failures a
     * shown error plus a logged stack trace, and the finally always removes the listener and
     * prints the finished message. In retention mode ctx is the caller's index and is neither
     * reopened nor closed here; otherwise ctx is replaced by a remote index this method opens and
     * closes.
     */
    private void freeUpSpace(AbstractCommandInfo context, CfsDestinationContext dctx, BackupSet bset, AbstractDestination dest, String jobId, boolean bEnableDeltaMerge,
        RemoteBDB$Cloud ctx, QuotaItemConsumer qc, boolean bRetentionPolicy)
    {
        String msgStart = ObxResources.resources.getMessage("SPACE3UP_START", context.getLocale(), new Object[]{describeSet(bset), describeDestination(dest)});
        // The index context's description, when present, is appended to the start message in
        // parentheses.
        if (ctx != null && ctx.hasDescription())
        {
            msgStart += " (" + ctx.getDescription() + ")";
        }
        dctx.showStatus(msgStart);
        dctx.showMessage(msgStart);
        
        // setup event listener
        SpaceFreeUpDestinationListener destListener = new SpaceFreeUpDestinationListener(this, dctx);

        // register event listener
        BackupTimestamp monitor = new BackupTimestamp();
        monitor.addListener(destListener);

        try // in finally we unregister listener
        {
            // setup net use
            RequestSecurityUtil.netUseDestinationPaths(AbstractCommandInfo.getWindowsUtil(), bset, dest, dctx);

            // get index from destination
            boolean bRemoteIndexOpened = false;
            boolean hasLockedDestination = false;
            boolean bFetchIndex = !bRetentionPolicy;
            // True only in retention mode for a multi-host set; later it decides whether changed
            // destination sizes go to the service settings or to the bucket summary.
            boolean bMultipleHostPolicy = !bFetchIndex && bset.isMultipleHostBackupSet();

            if (bFetchIndex)
            {
                // Set before opening so the final close runs whenever this method fetched the
                // index.
                bRemoteIndexOpened = true;
                RemoteBDB$Cloud callerCtx = ctx;

                try
                {
                    ctx = context.openRemoteBdb(bset, dest, monitor, jobId, "space-free-up", dctx, LockType.BASIC);
                    
                    // Exchange Online indexes are migrated first; if migration changed them, the
                    // index is reopened from its location with a basic lock. A failure marks the
                    // index invalid and is rethrown as an IOException so the catch below reports
                    // it.
                    if ("Office 365 Exchange Online".equals(bset.getType()))
                    {
                        try
                        {
                            String dbLocation = context.getIndexLocation(bset, dest);
                            boolean isMigrated  = context.migrateIndex(ctx, monitor, dbLocation, false);
                            if (isMigrated)
                            {
                                ctx = context.openRemoteBdb(null, null, bset, dest, dbLocation, monitor, jobId, 
                                        "space-free-up", ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObxResources.resources.getMessage("BS_START_DOWNLOAD_REMOTE_FILES")), 
                                        dctx, null, LockType.BASIC,  false, false, false, false, true);
                            }
                            
                        }
                        catch(Exception e)
                        {
                            ctx.setIndexValid(false);
                            throw new IOException("Failed to migrate Office 365 Exchange Online index before space freeing up. Reason = "+ e.getMessage(), e);
                        }
                    }
                    
                    // EWS-type sets get their sub-indices merged into the main index, with the
                    // same reopen when something changed and the same invalid marking on failure.
                    if(bset.isEWSType())
                    {
                        try
                        {
                            String dbLocation = context.getIndexLocation(bset, dest);
                            boolean isMigrated  = context.processIndexList(ctx, monitor, false);
                            if(isMigrated)
                            {
        						ctx = context.openRemoteBdb(null, null, bset, dest, dbLocation, monitor, jobId, 
        								"space-free-up", ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObxResources.resources.getMessage("BS_START_DOWNLOAD_REMOTE_FILES")), 
        								dctx, null, LockType.BASIC,  false, false, false, false, true);	
                            }                           
                        }
                        catch(Exception e)
                        {
                            ctx.setIndexValid(false);
                            throw new IOException("Failed to merge sub-indices into main before space freeing up. Reason = "+ e.getMessage(), e);
                        }
                    }
                }
                catch (Throwable ex)
                {
                    String msg = ObxResources.resources.getMessage("CFS_GET_REMOTE_BDB_FAILED", context.getLocale(), new Object[]{describeSet(bset), describeDestination(dest), DebugLog.getStackTraceText(ex)});
                    dctx.logError(SpaceFreeUpManager.class.getSimpleName() + ".freeUpDestinationSpace", msg);

                    // Only an index this method opened is closed; the caller's own ctx stays open.
                    // hasLockedDestination is still false here because the lock is taken later.
                    if (ctx != null && ctx != callerCtx)
                    {
                        ctx.close(true, hasLockedDestination, false, true, true);
                    }

                    return;
                }
            }

            try // in finally we close remote bdb
            {
            	// index not yet migrated to database
                if (!ctx.getIndex().isDatabase())
                {
                	String errMsg = ObxResources.resources.getMessage("REQUEST_INDEX_MIGRATE_TO_DATABASE", context.getLocale());
                	String bsName = describeSet(bset) + " - " + describeDestination(dest);
                	dctx.logError(SpaceFreeUpManager.class.getSimpleName() + ".freeUpBackupSetSpace",
                			ObxResources.resources.getMessage("SPACE3UP_BS_SKIPPED", context.getLocale(), new Object[]{bsName, errMsg}));
                	
                	return;
                }
                
                // Standalone runs verify the set and its ownership, then lock the destination;
                // hasLockedDestination makes the final close release that lock.
                if (bRetentionPolicy == false)
                {                    
                    // check if can run space free up
                    boolean canRun = checkRunSpaceFreeUp(context, ctx, bset, jobId, dctx);
                    if (!canRun)
                    {
                        return;
                    }

                    ctx.lockDestination(jobId, BackupType.SPACE_FREE_UP, context.getCloudType(), context.getCommandSettings(), true);
                    
                    hasLockedDestination = true;
                }

                RetentionResult2 rr = null;

                try // in finally we save changed settings
                {
                    CfsManager indexer = new CfsManager(ctx, dctx);
                    
                    // update usage data
                    jobConfig.recordStorageSize(dest);
                    
                    // run retention policy
                    String cfsPath = ctx.getCfsPath();
                    // Kept in the field so a cancel can release it while the policy runs.
                    retentionManager = new PolicyExecutor2(jobConfig, cfsPath);
                    rr = retentionManager.execute(context, indexer, bset, dest, bRetentionPolicy);

                    // run delta merge
                    if (bEnableDeltaMerge)
                    {
                        try
                        {
                            // Kept in a field for cancel. Merge errors are logged as errors, and
                            // the retention results are still saved.
                            dedupChecker = new DeltaMergeRecorder(context, jobConfig,indexer, cfsPath);
                            dedupChecker.recordDeltaMerge(bset, dest);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            dctx.logError(SpaceFreeUpManager.class.getSimpleName() + ".freeUpDestinationSpace", DebugLog.getStackTraceText(e));
                        }
                    }

                    // update destination usage data
                    jobConfig.recordStorageSize(dest);

                }
                finally
                {
                    // last chance to save changed quota item
                    User user = context.getUser();
                    // Runs even after a failure; rr stays null if the policy never returned, which
                    // counts as nothing dirty.
                    boolean bUserDirty = user != null ? user.updateDestinationSettings(context, ctx, qc) : false;

                    // save change on backup settings includes destination sizes
                    boolean bSettingsDirty = rr != null ? rr.isSettingsDirty() : false;

                    boolean bDestinationDirty = rr != null ? rr.isDestinationDirty() : false;

                    // Example: a dirty destination in a retention run of a multi-host supported
                    // set whose storage handle is a BackupObsManager gives false, so sizes go to
                    // the bucket summary below; every other dirty case saves them through the
                    // service.
                    boolean bSaveService = bDestinationDirty && (bMultipleHostPolicy == false || context.isSupportedSet() == false || (context.getStorageHandle() instanceof BackupObsManager == false));

                    if (bUserDirty || bSettingsDirty || bSaveService)
                    {
                        // The sub-account change is saved whenever the user settings changed.
                        boolean bSubAccountDirty = bUserDirty;
                        context.saveDestinationSettings(ctx.getBackupSet().getID(), ctx.getDestination().getID(), bUserDirty, bSubAccountDirty, false, bSettingsDirty, bSaveService, false, false, false);
                    }

                    // update size to bucket summary
                    if (bDestinationDirty && bSaveService == false)
                    {
                        BackupObsManager bse = (BackupObsManager) context.getStorageHandle();
                        String distributionPointId = ctx.getDistributionPointId();

                        // Freed sizes are applied as negative deltas: a data size of 500 from rr
                        // is passed as -500, and the original size likewise. This branch is
                        // reached only when bSaveService was false, which requires the handle to
                        // be a BackupObsManager.
                        bse.updateBucketSummary(bset.getID(), dest.getID(), distributionPointId, 0L, 0L, 0L, 0L, 0L, 0L, -rr.getDataSize(), -rr.getOriginalSize(), 0L, 0L);
                    }
                }
            }
            finally
            {
                // close remote bdb
                if (bRemoteIndexOpened)
                {
                    // Closes the index opened above, releasing the destination lock only if it was
                    // taken.
                    ctx.close(true, hasLockedDestination, false, true, true);
                }
            }
        }
        catch (IndexClosedException err)
        {
            String msgError = ObxResources.resources.getMessage("SPACE3UP_INTERRUPTED", context.getLocale());
            dctx.logWarning(SpaceFreeUpManager.class.getSimpleName() + ".freeUpSpace", msgError);
        }
        catch (Throwable ex)
        {
            // The short error text is shown to the user and the full stack trace goes to the log.
            String msgError = ObxResources.resources.getMessage("SPACE3UP_FAILED", context.getLocale(), new Object[]{describeDestination(dest), DebugLog.getErrorText(ex, true)});
            dctx.showError(msgError);

            msgError = ObxResources.resources.getMessage("SPACE3UP_FAILED", context.getLocale(), new Object[]{describeDestination(dest), DebugLog.getStackTraceText(ex)});
            dctx.logError(SpaceFreeUpManager.class.getSimpleName() + ".freeUpSpace", msgError);
        }
        finally
        {
            // unregister event listener
            monitor.removeListener(destListener);

            // print summary
            String msg = ObxResources.resources.getMessage("SPACE3UP_FINISHED", context.getLocale(), new Object[]{describeSet(bset), describeDestination(dest)});
            if (ctx != null && ctx.hasDescription())
            {
                msg += " (" + ctx.getDescription() + ")";
            }
            dctx.showStatus(msg);
            dctx.showMessage(msg);
        }
    }

    /**
     * Outside retention mode a start message built from the command is logged first. The headline
     * is the retention message in retention mode, the all-sets message for more than one set, or
     * for one set the one-destination or all-destinations message depending on whether dest is
     * null; a null bset leaves it empty. Only standalone runs add the record to the index handle.
     */
    private void printJobStart(AbstractCommandInfo context, CfsDestinationContext dctx, List<BackupSet> bsetList, AbstractDestination dest, boolean bRetentionPolicy)
    {
        if (!bRetentionPolicy)
        {
            String msgStart = BaseCommand.buildStartMessage(context);
            dctx.logInfo(SpaceFreeUpManager.class.getSimpleName() + ".printJobStart", msgStart);
        }

        String msg = "";

        if (bRetentionPolicy)
        {
            BackupSet bset = bsetList.get(0);
            msg = ObxResources.resources.getMessage("BS_RETENTION_POLICY_ONE_DEST_START", context.getLocale(), new Object[]{bset.getName(), bset.getID(), dest.getName(), dest.getID()});
        }
        else if (bsetList.size() > 1)
        {
            msg = ObxResources.resources.getMessage("SPACE3UP_ALL_BS_START", context.getLocale());
        }
        else
        {
            BackupSet bset = bsetList.get(0);
            if (bset != null)
            {
                if (dest != null)
                {
                    msg = ObxResources.resources.getMessage("SPACE3UP_ONE_DEST_START", context.getLocale(), new Object[]{bset.getName(), bset.getID(), dest.getName(), dest.getID()});
                }
                else
                {
                    msg = ObxResources.resources.getMessage("SPACE3UP_ALL_DEST_START", context.getLocale(), new Object[]{bset.getName(), bset.getID()});
                }
            }
        }

        dctx.logJobStart(SpaceFreeUpManager.class.getSimpleName() + ".printJobStart", msg);

        if (!bRetentionPolicy)
        {
            context.getIndexHandle().addRecord(SpaceFreeUpManager.class.getSimpleName() + ".printJobStart", "Utilities", msg);
        }
    }

    /**
     * Chooses the message the same way printJobStart does, worded from the flags, and logs it with
     * the level from getResultLevel.
     */
    private void printJobEnd(AbstractCommandInfo context, CfsDestinationContext dctx, List<BackupSet> bsetList, AbstractDestination dest, boolean bRetentionPolicy)
    {

        String msg = "";

        if (bRetentionPolicy)
        {
            BackupSet bset = bsetList.get(0);
            msg = getDestinationResultMessage(context, bset, dest, bRetentionPolicy);
        }
        else if (bsetList.size() > 1)
        {
            msg = getAllBackupSetsResultMessage(context);
        }
        else
        {
            BackupSet bset = bsetList.get(0);

            if (bset != null)
            {
                if (dest != null)
                {
                    msg = getDestinationResultMessage(context, bset, dest, bRetentionPolicy);
                }
                else
                {
                    msg = getBackupSetResultMessage(context, bset);
                }
            }
        }

        dctx.logJobEnd(SpaceFreeUpManager.class.getSimpleName() + ".printJobEnd", msg, getResultLevel());

        if (!bRetentionPolicy)
        {
            context.getIndexHandle().addRecord(SpaceFreeUpManager.class.getSimpleName() + ".printJobEnd", "Utilities", msg);
        }
    }

    /**
     * Error wins over warning: with both flags set the level is "ERROR", with neither it is
     * "INFO".
     */
    private String getResultLevel()
    {
        if (hasError)
        {
            return "ERROR";
        }
        else if (hasWarning)
        {
            return "WARN";
        }
        else
        {
            return "INFO";
        }
    }

    private String getAllBackupSetsResultMessage(AbstractCommandInfo context)
    {
        String msg = "";

        if (hasError)
        {
            msg = ObxResources.resources.getMessage("SPACE3UP_ALL_BS_ERROR", context.getLocale());
        }
        else if (hasWarning)
        {
            msg = ObxResources.resources.getMessage("SPACE3UP_ALL_BS_WARN", context.getLocale());
        }
        else
        {
            msg = ObxResources.resources.getMessage("SPACE3UP_ALL_BS_OK", context.getLocale());
        }

        return msg;
    }

    /**
     * Retention runs use the retention message keys and others the space-free-up keys, each chosen
     * in the order error, warning, OK.
     */
    private String getDestinationResultMessage(AbstractCommandInfo context, BackupSet bset, AbstractDestination dest, boolean bRetentionPolicy)
    {
        String msg = "";

        if (bRetentionPolicy)
        {
            if (hasError)
            {
                msg = ObxResources.resources.getMessage("BS_RETENTION_POLICY_ONE_DEST_ERROR", context.getLocale(), new Object[]{bset.getName(), bset.getID(), dest.getName(), dest.getID()});
            }

            else if (hasWarning)
            {
                msg = ObxResources.resources.getMessage("BS_RETENTION_POLICY_ONE_DEST_WARN", context.getLocale(), new Object[]{bset.getName(), bset.getID(), dest.getName(), dest.getID()});
            }

            else
            {
                msg = ObxResources.resources.getMessage("BS_RETENTION_POLICY_ONE_DEST_OK", context.getLocale(), new Object[]{bset.getName(), bset.getID(), dest.getName(), dest.getID()});
            }

            return msg;
        }

        if (hasError)
        {
            msg = ObxResources.resources.getMessage("SPACE3UP_ONE_DEST_ERROR", context.getLocale(), new Object[]{bset.getName(), bset.getID(), dest.getName(), dest.getID()});
        }

        else if (hasWarning)
        {
            msg = ObxResources.resources.getMessage("SPACE3UP_ONE_DEST_WARN", context.getLocale(), new Object[]{bset.getName(), bset.getID(), dest.getName(), dest.getID()});
        }

        else
        {
            msg = ObxResources.resources.getMessage("SPACE3UP_ONE_DEST_OK", context.getLocale(), new Object[]{bset.getName(), bset.getID(), dest.getName(), dest.getID()});
        }

        return msg;
    }

    private String getBackupSetResultMessage(AbstractCommandInfo context, BackupSet bset)
    {
        String msg = "";

        if (hasError)
        {
            msg = ObxResources.resources.getMessage("SPACE3UP_ALL_DEST_ERROR", context.getLocale(), new Object[]{bset.getName(), bset.getID()});
        }

        else if (hasWarning)
        {
            msg = ObxResources.resources.getMessage("SPACE3UP_ALL_DEST_WARN", context.getLocale(), new Object[]{bset.getName(), bset.getID()});
        }

        else
        {
            msg = ObxResources.resources.getMessage("SPACE3UP_ALL_DEST_OK", context.getLocale(), new Object[]{bset.getName(), bset.getID()});
        }

        return msg;
    }

    /**
     * Writes the start record under action "space-free-up" with today's date and the host name;
     * unlike logEnd it catches nothing itself, so a failure propagates out of freeUpBackupSets.
     */
    protected void logStart(AbstractCommandInfo context, String bSetID, String destID, String jobId, CfsDestinationContext dctx)
    {
        String todayDateTime = BackupDateUtil.todayDateString();
        String LOG_START_FAILED_MESSAGE = ObxResources.resources.getMessage("LOG_START_SPACE_FREEING_UP_FAILED_MSG", context.getLocale());

        String action = "space-free-up";
        BaseCommand.runRestore(context, action, bSetID, destID, jobId, todayDateTime, context.getConfigManager().getHostName(), null, dctx, this, LOG_START_FAILED_MESSAGE);
    }

    /**
     * Reports zero files and zero size. Any failure becomes a warning instead of an exception, so
     * the finally loop in freeUpBackupSets still reaches every destination and shuts down the
     * diagnostic thread.
     */
    protected void logEnd(AbstractCommandInfo context, String bSetID, String destID, String jobId, CfsDestinationContext dctx)
    {
        try
        {
            String todayDateTime = BackupDateUtil.todayDateString();
            String LOG_END_FAILED_MESSAGE = ObxResources.resources.getMessage("LOG_END_SPACE_FREEING_UP_FAILED_MSG", context.getLocale());

            long noOfFiles = 0;
            long sizeOfFiles = 0;
            String action = "space-free-up";
            BaseCommand.runRestoreWithSize(context, action, bSetID, destID, jobId, todayDateTime, context.getConfigManager().getHostName(), null, noOfFiles, sizeOfFiles, 0, dctx, this, LOG_END_FAILED_MESSAGE);
        }
        catch (Throwable th)
        {
            String LOG_END_FAILED_MESSAGE = ObxResources.resources.getMessage("LOG_END_SPACE_FREEING_UP_FAILED_MSG", context.getLocale());
            dctx.showWarning(ObxResources.resources.getMessage("MSG_WITH_REASON", context.getLocale(), new Object[]{LOG_END_FAILED_MESSAGE, th.getMessage()}));
        }
    }

    /**
     * Runs the task on a daemon thread named with its hash code and returns the task, not the
     * thread, so callers stop it through stop().
     */
    private ProgressKeepAliveTask startKeepAlive(AbstractCommandInfo context, String bSetID, String destID, String jobId)
    {
        ProgressKeepAliveTask keepAlive = new ProgressKeepAliveTask(context, bSetID, destID, jobId, "space-free-up");

        Thread thread = new Thread(keepAlive, "SpaceFreeUpKeepAlive-" + keepAlive.hashCode());
        thread.setDaemon(true);
        thread.start();

        return keepAlive;
    }

    /**
     * A failed verification is shown as a failure and returns false. A single-host set that is not
     * compatible with this computer is logged as skipped with its owner and returns false;
     * multi-host sets skip that check.
     */
    public boolean checkRunSpaceFreeUp(AbstractCommandInfo context, RemoteBDB$Cloud cfs, BackupSet bset, String jobId, CfsDestinationContext dctx)
    {
        try
        {
            context.verifyBackupSet(cfs.getIndex(), bset, jobId);
        }
        catch (Throwable t)
        {
            dctx.showFailure(DebugLog.getErrorText(t, true));
            return false;
        }

        // check if current bset belongs to this computer
        if (bset.isMultipleHostBackupSet() == false)
        {
            if (context.isCompatible(bset) == false)
            {
                // cannot run backupset belongs to non current computer
                String msg = ObxResources.resources.getMessage("BACKUP_SET_NOT_OWNED_BY_THIS_COMPUTER", context.getLocale(), new Object[]{bset.getName(), SystemInfo.getComputerName()});

                msg += " " + ObxResources.resources.getMessage("OWNER", context.getLocale()) + " = \"" + bset.getEffectiveOwner() + "\"";

                dctx.logWarning(SpaceFreeUpManager.class.getSimpleName() + ".checkRunSpaceFreeUp", ObxResources.resources.getMessage("SPACE3UP_BS_SKIPPED", context.getLocale(), new Object[]{describeSet(bset), msg}));

                return false;
            }
        }

        return true;
    }
}
