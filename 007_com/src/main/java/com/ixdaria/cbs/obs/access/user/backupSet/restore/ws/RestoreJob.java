/*
 * Runs one restore of a backup set on the thread that calls run, and logs its progress against the
 * set's id and the job name. run calls prepareRestore, which creates a fresh ModelEventDispatcher,
 * registers the callback on it, picks a filter set from the backup set's type and builds a
 * RestoreJobRunner; then run starts that runner. Whatever happens, the job status is set to
 * "completed" at the end. The runner's events reach the callback through the dispatcher: cancel,
 * error, pause, resume and skip become error, warn or info log lines, while onEvent and onData ask
 * the utility to stop the job, except for raw restores of Office 365 and Google Workspace sets.
 * interrupt can only act once prepareRestore has set controller and restoreTask.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws;

import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.cbs.ModelListener2;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.EventListenerAdapter;
import com.ixdaria.cbs.RestoreJobRunner;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.serverRun.BackupSetOptions;
import com.ixdaria.obs.core.serverRun.ConfirmOptionHandler;
import com.ixdaria.obs.core.serverRun.SeparateProcessJob;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.EffectiveRestoreFilter;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.GoogleWorkspaceRestoreFilter;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.GoogleWorkspaceFilterSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation.TYPE;
import com.ixdaria.obx.ui.AdvancedConfirmController;

public class RestoreJob implements Runnable
{
    /**
     * Supplies the restore logger through getObsManager and receives markStop when the callback
     * stops the job.
     */
    final ListRestoreUtility                                                restoreUtility;

    /**
     * Source of the backup set id used in each log line and status update, and of the backup set
     * whose type selects the filter set and the raw-restore exception.
     */
    final RestoreSet<SeparateProcessJob>                                    profile;

    /**
     * Paired with the backup set id to identify this job to the restore logger.
     */
    final String                                                            jobName;

    /**
     * Passed to the runner; stopUnlessRaw also compares its TYPE with RAW.
     */
    final RestoreLocation                                                   location;

    /**
     * Passed to ProfileOptions together with skipExisting.
     */
    private final boolean                                                   overwrite;

    /**
     * Chooses the confirm answer: true gives YES_TO_ALL and false gives NO_TO_ALL.
     */
    private final boolean                                                   yesToAll;

    private final boolean                                                   skipExisting;

    /**
     * Read only for Office 365 Exchange Online and Google Workspace sets; for any other type the
     * job builds a LazyFilterSet without it.
     */
    private final LazyFilterSet                                             options;

    /**
     * Null until prepareRestore runs; each call of prepareRestore replaces it with a new
     * dispatcher that carries the callback.
     */
    private ModelEventDispatcher                                            controller;

    /**
     * Null until prepareRestore builds it; interrupt reads it to get the locale for its message.
     */
    private RestoreJobRunner<RestoreSet<SeparateProcessJob>, SeparateProcessJob> restoreTask;

    /**
     * This callback is on how we handle received messages on each stages.
     */
    private final ModelListener2                                            callback     = new EventListenerAdapter()
                                                                                                {
                                                                                                    // A generic event is treated as a failure to start.
                                                                                                    // It is logged as an error with the PreRestoreError
                                                                                                    // tag, or with a fixed text when the model object is
                                                                                                    // null, and then the job is stopped unless it is a
                                                                                                    // raw restore.
                                                                                                    @Override
                                                                                                    public void onEvent(ModelObject modelObject)
                                                                                                    {
                                                                                                        writeLog(null, "[PreRestoreError] " + (modelObject != null ? modelObject.toString() : "Restore job unable to start with unknown error."), Type.RestoreError);
                                                                                                        stopUnlessRaw();
                                                                                                    }

                                                                                                    // A cancel is logged at error level with no extra
                                                                                                    // text and does not call markStop itself.
                                                                                                    @Override
                                                                                                    public void onCancel(ModelObject modelObject)
                                                                                                    {
                                                                                                        logWithType(modelObject, Type.RestoreError);
                                                                                                    }

                                                                                                    // Runner errors are logged only as warnings and do
                                                                                                    // not stop the job.
                                                                                                    @Override
                                                                                                    public void onError(ModelObject modelObject)
                                                                                                    {
                                                                                                        logWithType(modelObject, Type.RestoreWarn);
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onPause(ModelObject modelObject)
                                                                                                    {
                                                                                                        logWithType(modelObject, Type.RestoreInfo);
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onResume(ModelObject modelObject)
                                                                                                    {
                                                                                                        logWithType(modelObject, Type.RestoreInfo);
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onSkip(ModelObject modelObject)
                                                                                                    {
                                                                                                        logWithType(modelObject, Type.RestoreInfo);
                                                                                                    }

                                                                                                    // Data events are not logged; each one stops the job
                                                                                                    // unless it is a raw restore of an Office 365 or
                                                                                                    // Google Workspace set.
                                                                                                    @Override
                                                                                                    public void onData(ModelObject modelObject)
                                                                                                    {
                                                                                                        stopUnlessRaw();
                                                                                                    }

                                                                                                    // Calls markStop in every case except one: the
                                                                                                    // backup set type is exactly one of the two names
                                                                                                    // below and the location TYPE is RAW. A null profile
                                                                                                    // or backup set falls through to markStop. Example:
                                                                                                    // a "Google Workspace" set restored to a RAW
                                                                                                    // location returns early, while the same set
                                                                                                    // restored to any other location type is stopped.
                                                                                                    private void stopUnlessRaw()
                                                                                                    {
                                                                                                    	if (profile != null && profile.getBackupSet() != null)
                                                                                                    	{
                                                                                                    		String sType = profile.getBackupSet().getType();
                                                                                                    		
                                                                                                            // Raw restores of Office 365 and Google Workspace keep running
                                                                                                            if (("Office 365 Exchange Online".equals(sType) || "Google Workspace".equals(sType)) && location.getType() == TYPE.RAW /* getLocationType -> getType: the location's TYPE */)
                                                                                                            {
                                                                                                                return;
                                                                                                            }
                                                                                                    	}

                                                                                                        restoreUtility.markStop();
                                                                                                    }

                                                                                                    // Logs with empty content, so the model object is
                                                                                                    // the entry's only detail.
                                                                                                    private void logWithType(ModelObject<?> object, Type type)
                                                                                                    {
                                                                                                        writeLog(object, "", type);
                                                                                                    }

                                                                                                    // Routes by type to logInfo, logWarn or logError;
                                                                                                    // any other Type logs nothing. Any Throwable from
                                                                                                    // the logger, including one raised by a null
                                                                                                    // profile, is printed and swallowed so it never
                                                                                                    // propagates back into the dispatcher that called
                                                                                                    // the listener.
                                                                                                    private void writeLog(ModelObject<?> object, String content, Type type)
                                                                                                    {
                                                                                                        try
                                                                                                        {
                                                                                                            if (type == Type.RestoreInfo)
                                                                                                            {
                                                                                                                restoreUtility.getObsManager().getRestoreLogger().logInfo(object, content, profile.getBackupSetId(), jobName);
                                                                                                            }
                                                                                                            else if (type == Type.RestoreWarn)
                                                                                                            {
                                                                                                                restoreUtility.getObsManager().getRestoreLogger().logWarn(object, content, profile.getBackupSetId(), jobName);
                                                                                                            }
                                                                                                            else if (type == Type.RestoreError)
                                                                                                            {
                                                                                                                restoreUtility.getObsManager().getRestoreLogger().logError(object, content, profile.getBackupSetId(), jobName);
                                                                                                            }
                                                                                                        }
                                                                                                        catch (Throwable throwable)
                                                                                                        {
                                                                                                        	throwable.printStackTrace();
                                                                                                        }
                                                                                                    }
                                                                                                };

    /**
     * Only stores its arguments; nothing is checked here, and no dispatcher or runner exists until
     * run is called.
     */
    public RestoreJob(ListRestoreUtility restoreUtility, RestoreSet<SeparateProcessJob> profile, String jobName, RestoreLocation location, boolean overwrite, boolean yesToAll, boolean skipExisting, LazyFilterSet options)
    {
        this.restoreUtility = restoreUtility;
        this.profile = profile;
        this.jobName = jobName;
        this.location = location;
        this.overwrite = overwrite;
        this.yesToAll = yesToAll;
        this.skipExisting = skipExisting;
        this.options = options;
    }

    @Override
    public void run()
    {
        try
        {
            runRestore();
        }
        finally
        {
            // Mark the job as done no matter what.
            try
            {
                // runRestore swallows every Throwable, so this status update runs even after a
                // logged failure or an early return. If the update itself fails, the error is
                // printed and not rethrown.
                restoreUtility.getObsManager().getRestoreLogger().updateStatus(profile.getBackupSetId(), jobName, "completed");
            }
            catch (Throwable throwable)
            {
            	throwable.printStackTrace();
            }
        }
    }

    /**
     * Does nothing before prepareRestore has built the controller and the runner. It fires a skip with the
     * localized USER_INTERRUPTED text, which the callback logs as info. It does not call markStop.
     */
    public void interrupt()
    {
        // Reads the field once so that the null check and the getContext call use the same runner
        // even if the field is reassigned in between.
        RestoreJobRunner<RestoreSet<SeparateProcessJob>, SeparateProcessJob> task = restoreTask;
        if (controller != null && task != null)
        {
            // The skip goes through the dispatcher to the callback's onSkip, which logs it at info
            // level.
            controller.fireSkip(ObxMessages.bundle.getMessage("USER_INTERRUPTED", task.getContext().getLocale()));
        }
    }

    private void runRestore()
    {
        try
        {
            // Any Throwable from preparing or running lands in the catch below, including a
            // NullPointerException when the profile has no backup set.
            prepareRestore();
            if (restoreTask == null)
            {
                return;
            }
            restoreTask.run();
        }
        catch (Throwable throwable)
        {
            String msg;
            // getMessage can return null, and the concatenation then shows it as the text "null".
            msg = "[RunRestore.start] Unable to run restore. Exception: " + throwable.getMessage();

            try
            {
                // If the profile itself is null this call throws too; that second failure is
                // printed and swallowed.
                restoreUtility.getObsManager().getRestoreLogger().logError(null, msg, profile.getBackupSetId(), jobName);
            }
            catch (Throwable t)
            {
            	throwable.printStackTrace();
            }
        }
    }

    /**
     * Prepare the corresponding resources before run Restore process.
     */
    private void prepareRestore()
    {
        // A new dispatcher on each call, so the callback is registered once on it.
        controller = new ModelEventDispatcher();
        controller.addModelListener(callback);
        LazyFilterSet filterSet;
        // The comparison is an exact string match. A backup set of any other type, or with a
        // differently spelled type, gets the plain LazyFilterSet, and options is not applied.
        if ("Office 365 Exchange Online".equals(profile.getBackupSet().getType() /* profile.getType -> the set's backup set type, as prepare's RAW check */))
        {
            // The Office 365 and Google Workspace branches both wrap options in a filter set for
            // that type, with that type's debug flag and a new restore filter.
            filterSet = new Office365FilterSet(options, false, DebugFlags3.restoreO365, new EffectiveRestoreFilter());
        }
        else if ("Google Workspace".equals(profile.getBackupSet().getType() /* profile.getType -> the set's backup set type, as prepare's RAW check */))
        {
            filterSet = new GoogleWorkspaceFilterSet(options, DebugFlags3.restoreGWS, new GoogleWorkspaceRestoreFilter());
        }
        else
        {
            filterSet = new LazyFilterSet("", "", "");

        }
        // ProfileOptions gets three fixed false flags, then overwrite and skipExisting, a
        // ConfirmOptionHandler preset from yesToAll, and BackupSetOptions for the backup set. The
        // last argument is the same dispatcher that carries the callback and that interrupt fires
        // on.
        restoreTask = new RestoreJobRunner<RestoreSet<SeparateProcessJob>, SeparateProcessJob>(profile, jobName, location, filterSet,
                new ProfileOptions(false, false, false, overwrite, skipExisting,
                        new ConfirmOptionHandler(yesToAll ? AdvancedConfirmController.OPTION.YES_TO_ALL : AdvancedConfirmController.OPTION.NO_TO_ALL), new BackupSetOptions(profile
                                .getBackupSet())), controller);
    }
}
