/*
 * Runs one user's backup scheduling: the constructor prepares the setting home and log directories
 * and a FileLogger, and for a remote product loads the profile once. run() starts one TaskThread
 * per eligible backup set plus a RoutineJob thread, then polls every 10 seconds. A changed local
 * profile, a due server reload or a reload asked for by submitJob rebuilds the set schedulers and
 * refreshes the routine job. Login failures back off through RETRY_DELAYS, and some end the loop.
 * All log lines, including the three listener closures' events, pass through writeInfo or
 * writeError into the one FileLogger.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.BackupSetListener;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.event.LogListener;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obcs.sch.restoredrill.RestoreDrillJobManager;
import com.ixdaria.obx.core.profile.IncorrectUsernameOrPasswordException;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.core.profile.UserLockedException;
import com.ixdaria.obx.core.profile.UserSuspendedException;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.util.netshare.NetShareEntry;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareUtil;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserScheduler implements SchedulerConfig, Runnable
{
	// Intervals between periodic profile reloads; the interval steps up after repeated login failures
	private static final long[] RETRY_DELAYS = new long[] {
		5 * 60 * 1000L, 5 * 60 * 1000L, 5 * 60 * 1000L, 5 * 60 * 1000L, 5 * 60 * 1000L, 5 * 60 * 1000L,
		5 * 60 * 1000L, 5 * 60 * 1000L, 5 * 60 * 1000L, 5 * 60 * 1000L, 5 * 60 * 1000L, 5 * 60 * 1000L, // 5 mins
		60 * 60 * 1000L, 60 * 60 * 1000L, 60 * 60 * 1000L, 60 * 60 * 1000L, 60 * 60 * 1000L, // 1 hour
		6 * 60 * 60 * 1000L, 6 * 60 * 60 * 1000L, 6 * 60 * 60 * 1000L, // 6 hours
		24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, // 1 day
		24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, // 1 day
		24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L,
		24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L,
		24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L, 24 * 60 * 60 * 1000L
	};
	/**
	 * Index of the next RETRY_DELAYS entry to use after a LoginException; every successful reload
	 * sets it back to 0. The table has 44 entries: 12 of 5 minutes, 5 of 1 hour, 3 of 6 hours and
	 * 24 of 1 day. So consecutive failures 1 to 12 wait 5 minutes, 13 to 17 one hour, 18 to 20 six
	 * hours and 21 to 44 one day, and the 45th consecutive failure ends run().
	 */
	private int retryIndex = 0;
	
    /**
     * Registered on generalEvent only while run() executes and removed in its outer finally; the
     * backup set and routine job listeners below follow the same pattern.
     */
    private LogListener generalListener = new ZcClosure(this);

    private BackupSetEvent backupSetEvent;

    private BackupSetListener backupSetListener = new ZcClosure2(this);

    private ObjectEventListener schedulerListener = new ZcClosure3(this);

    private GeneralEvent generalEvent;
    /**
     * Paces the main loop's 10 second pauses; stop() wakes it so shutdown need not wait out a
     * pause, and submitJob notifies on its monitor when it asks for a reload.
     */
    private final Sleeper sleeper = new Sleeper();
    /**
     * Holds the running set scheduler threads; every task in it is cast to AbstractBSetScheduler
     * by removeSchedulerById, stopScheduler and submitJob.
     */
    private ArrayList<TaskThread> schedulerThreads = new ArrayList<TaskThread>();
    /**
     * Written by stop() from any thread and read by the loop and by submitJob, hence volatile;
     * nothing in this class sets it back to false.
     */
    private volatile boolean stopped = false;
    private LocalProfileLoader profileLoader;
    private FileLogger logger;
    private File homeDir;
    private ProjectInfo projectInfo;
    /**
     * Null until reloadRoutineJob first succeeds on a full backup product; it stays null after a
     * LicenseException, so the next reload tries to create the job again.
     */
    private TaskThread routineJobThread;
    /**
     * Handed to RoutineJob, so its notifications reach ZcClosure3 and from there the scheduler
     * log.
     */
    private EventBroadcaster listenerRegistry = new EventBroadcaster();
    /**
     * May be null; every status update below checks for that, so without it login outcomes are
     * only logged.
     */
    private MobileBackupService resultHandler = null;
    private RestoreDrillJobManager restoreDrill = null;

    /**
     * Set by submitJob to force a server reload; the loop clears it after each pass whether or not
     * a reload ran, and submitJob polls for that clearing.
     */
    private volatile boolean reloadRequested = false;

    public UserScheduler(ProjectInfo projectInfo, MobileBackupService resultHandler, RestoreDrillJobManager restoreDrill) throws LoginException
    {
        backupSetEvent = new BackupSetEvent();
        generalEvent = new GeneralEvent();
        this.projectInfo = projectInfo;
        this.resultHandler = resultHandler;
        this.restoreDrill = restoreDrill;
        homeDir = projectInfo.getSettingHome();
        // Failure to create or chmod the directory is only printed, and construction goes on.
        if (!homeDir.exists())
        {
            try
            {
                FileUtil.mkdirs(homeDir, true);
                FileUtil.changeFileModes(homeDir, "755");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Receives generalEvent, the same event source ZcClosure listens to once run() registers
        // it.
        profileLoader = new LocalProfileLoader(projectInfo, generalEvent);

        File logDir = new File(homeDir, "log");
        if (!logDir.exists())
        {
            try
            {
                FileUtil.mkdirs(logDir, true);
                FileUtil.changeFileModes(logDir, "755");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Writes to debugLogPath under the home directory with a 256 KiB file size (262144
        // bytes), 10 files and a 5000 ms argument. Nothing is written until run() starts the
        // logger thread.
        logger = new FileLogger(new File(homeDir, debugLogPath), 262144L, 10, 5000L);

        // For a remote product the first profile load happens here, so a failed login makes
        // construction throw; resetObsManager runs before the LoginException is rethrown.
        try{
            if (projectInfo.isRemoteProduct())
            {
                profileLoader.loadProfile();
            }
        } catch (LoginException e) {
            projectInfo.resetObsManager();
            throw e;
        }
    }
    
    @Override
    public void run()
    {
        String tag = "UserScheduler.run";
        Thread thisThread = Thread.currentThread();
        // Named after the calling thread and the setting home; it is not marked daemon here,
        // unlike the DebugLog logger threads, and logger.stop() in the outer finally ends it.
        Thread loggerThread = new Thread(logger, "[Logger-" + thisThread.getName() + "]" + projectInfo.getSettingHome());
        loggerThread.start();

        generalEvent.addListener(generalListener);

        backupSetEvent.addListener(backupSetListener);

        listenerRegistry.addListener(schedulerListener);

        // This outer try removes the listeners and stops the logger however run() ends, including
        // the early returns on final login errors.
        try
        {
            // print info
            String version = projectInfo.getVersion().getFullVersion();
            writeInfo("Scheduler Version='" + version + "'");
            writeInfo("OS Name='" + SystemInfo.OS_NAME + "' Version='" + SystemInfo.OS_VERSION + "'");
            writeInfo("Java Vendor='" + SystemInfo.JAVA_VENDOR + "' Version='" + SystemInfo.JAVA_VERSION + "'");
            writeInfo("Computer Name='" + SystemInfo.getLocalhostName() + "'");
            writeInfo("User='" + projectInfo.getUserProfile().getName() + "''");

            // start
            logInfo("Starting UserScheduler ...", tag);
            // If stop() ran before this point, returning here skips the inner try, so no scheduler
            // is started; only the outer finally runs.
            if (stopped) return;
            logInfo("UserScheduler started.", tag);


            try
            {
                try
                {
                    // Failures in the first build are logged and the loop still starts, so a later
                    // profile change can still bring schedulers up.
                    reloadBSetSchedulers();
                }
                catch (Exception e)
                {
                    logException(e, tag);
                }

                try
                {
                    reloadRoutineJob();
                }
                catch (Exception e)
                {
                    logException(e, tag);
                }

                // reloadTime starts at the current time, so the first periodic server reload comes
                // 5 minutes (RETRY_DELAYS[0]) after start unless the profile file changes or a
                // reload is requested first.
                long now = System.currentTimeMillis();
                long reloadTime = System.currentTimeMillis();
                retryIndex = 0;
                long reloadIntervalMs = RETRY_DELAYS[retryIndex];

                do
                {
                    now = System.currentTimeMillis();

                    try
                    {
                        String reason = "";

                        // A local profile change wins over a server reload in the same pass;
                        // periodic or requested server reloads happen only for a remote product,
                        // and both kinds reset the backoff.
                        if (profileLoader.isModified())
                        {
                            reloadTime = now;
                            profileLoader.reload();
                            reason = "Profile is updated.";
                            retryIndex = 0;
                            reloadIntervalMs = RETRY_DELAYS[retryIndex];
                        }
                        else if (projectInfo.isRemoteProduct() && (now - reloadTime > reloadIntervalMs || reloadRequested))
                        {
                            // reloadTime is taken before loading, so when loadProfile throws a
                            // LoginException the next attempt waits the new interval counted from
                            // this pass.
                            reloadTime = now;
                            profileLoader.loadProfile();
                            reason = "Profile is reloaded from server.";
                            retryIndex = 0;
                            reloadIntervalMs = RETRY_DELAYS[retryIndex];
                        }

                        // An empty reason means nothing was reloaded, so schedulers are left
                        // alone; after a reload, both rebuilds run and a null error is reported to
                        // the result handler.
                        if (!"".equals(reason))
                        {
                            String msg = reason + " Reloading scheduler ...";
                            logInfo(msg, tag);
                            reloadBSetSchedulers();
                            reloadRoutineJob();
                            logInfo(msg + " Completed", tag);
                            if(resultHandler != null)
                                resultHandler.updateUserStatus(projectInfo, null);
                        }
                    }
                    catch (IncorrectUsernameOrPasswordException e) {
                        // Wrong credentials, suspension and lock are final: the status is reported
                        // and run() returns, and the finally blocks then stop every set scheduler,
                        // the routine job and the logger and mark the instance stopped.
                        logError(e.getMessage(), tag);
                        if(resultHandler != null)
                            resultHandler.updateUserStatus(projectInfo, e);
                        return;
                    }
                    catch (UserSuspendedException e) {
                        logError(e.getMessage(), tag);
                        if(resultHandler != null)
                            resultHandler.updateUserStatus(projectInfo, e);
                        return;
                    }
                    catch (UserLockedException e) {
                        logError(e.getMessage(), tag);
                        if(resultHandler != null)
                            resultHandler.updateUserStatus(projectInfo, e);
                        return;
                    }
                    catch (LoginException e) {
                        logError(e.getMessage(), tag);
                        if(resultHandler != null)
                            resultHandler.updateUserStatus(projectInfo, e);
                        // Once all 44 delays have been used, the next login failure ends run() the
                        // same way as the final errors above.
                        if (retryIndex == RETRY_DELAYS.length) {
                            return;
                        }
                        // The new interval comes from the current index before it advances: the
                        // first failure sets 5 minutes and index 1, and the thirteenth failure
                        // sets RETRY_DELAYS[12], which is 1 hour.
                        reloadIntervalMs = RETRY_DELAYS[retryIndex];
                        retryIndex++;
                    }
                    catch (Throwable e)
                    {
                        // Any other error is logged and reported, but the loop goes on with its
                        // current interval and backoff index.
                        logException(e, tag);
                        if(resultHandler != null)
                            resultHandler.updateUserStatus(projectInfo, e);
                    }

                    reloadRequested = false;

                    long lastChecked = now;
                    // Polls every 10 seconds; stop() wakes the sleeper, and the do-while then
                    // exits on its check of stopped.
                    sleeper.sleep(10000L);

                } while (!stopped);
            }
            finally
            {
                // Set schedulers are stopped and joined first, then the routine job, then stop()
                // makes stopped true even when the loop ended by a return; the final line is
                // written before the outer finally stops the logger.
                stopAllBSetSchedulers();
                stopRoutineJob();
                stop();
                logInfo("UserScheduler stopped.", tag);
            }
        }
        finally
        {
            generalEvent.removeListener(generalListener);
            backupSetEvent.removeListener(backupSetListener);
            listenerRegistry.removeListener(schedulerListener);
            logger.stop();
            
        }
    }

    /**
     * Callable from any thread; besides ending the loop it calls resetObsManager, and run() calls
     * it again on exit, so it can run twice for one shutdown.
     */
    public void stop()
    {
        stopped = true;
        sleeper.wakeUp();
        projectInfo.resetObsManager();
    }

    public boolean isRunning()
    {
        // True from construction until stop() runs, including before run() has started.
        return !stopped;
    }

    public OptionItem getUserIdentity()
    {
        // The value falls back to the profile name when the ID is null or empty.
        UserProfile userProfile = projectInfo.getUserProfile();
        String value = userProfile.getID();
        String label = userProfile.getName();
        if (value == null || "".equals(value))
        {
            value = label;
        }

        String hostname = null;
        String host = null;
        if (projectInfo.isRemoteProduct())
        {
            ServerSettings serverSettings = userProfile.getServerSettings();
            if (serverSettings != null)
            {
                hostname = serverSettings.getLicenseKey();
            }
            if (serverSettings != null)
            {
                host = serverSettings.getHost();
            }
        }
        // For a remote product with a non-blank license key, the trimmed key is appended to the
        // value and the server host to the label; with ID "", name "user1" and key " K1 " the
        // value becomes "user1@K1" and the label "user1@" plus the host.
        if (hostname != null && !"".equals(hostname = hostname.trim()))
        {
            value += "@" + hostname;
            label += "@" + host;
        }

        return new OptionItem(value, label);
    }

    public String getHomeDirPath()
    {
        return homeDir.getAbsolutePath();
    }

    private void reloadBSetSchedulers()
    {
        // Editions without schedule support get no set schedulers, and the method returns before
        // touching any existing thread.
        if (!ProjectInfo.getEdition().isScheduleSupported()) return;
        if (debug) System.out.println("[UserScheduler] reloadBSetSchedulers");

        String tag = "UserScheduler.reloadBSetSchedulers";
        ArrayList<TaskThread> newThreadList = new ArrayList<TaskThread>();

        NetShareUtil vInstance = NetShareUtil.getInstance();
        ArrayList<NetShareEntry> vTempmountPathList = new ArrayList<>(16);

        UserProfile userProfile = projectInfo.getUserProfile();
        // check trial license
        if (projectInfo.isCustomSettingsEnabled() &&
                userProfile.getTrialExpiryDate() <= 0)
        {
            // With custom settings enabled and a trial expiry date of 0 or less, the method
            // returns before schedulerThreads is changed, so schedulers started earlier keep
            // running.
            return;
        }
        Iterator<BackupSet> bsetList = userProfile.getBackupSetList().iterator();
        while (bsetList.hasNext())
        {
            BackupSet bset = bsetList.next();

            // Migrate the CDP settings to a periodic schedule run on this computer.
            if (SystemInfo.MIGRATE_CDP_SETTINGS && projectInfo.isFullBackup() &&
                    !"FILE".equals(bset.getType()))
            {
                // Migration applies only to non-FILE sets on a full backup product while the
                // system flag is on; a migrated set is marked to run its schedule on this
                // computer, which the checks below read.
                if (bset.migrateCdpSettingsToPeriodicSchedule())
                {
                    bset.setRunScheduleOnThisComputer(true);
                }
            }

            try
            {
                // Mounts are made only for sets with a CDP computer name: each selected source
                // that resolves to a target is mounted and recorded for unmounting after the loop,
                // and a failing source is logged while the rest go on.
                String vEffectiveUser = bset.getCdpSettings().getComputerName();
                if (vInstance != null && vEffectiveUser != null && !"".equals(vEffectiveUser)) {

                    Iterator es = bset.getSelectedSourceList().iterator();
                    while (es.hasNext())
                    {
                        String rawPath = (String) es.next();

                        try
                        {
                            NetShareTarget mountRequest = vInstance.resolveTarget(bset, rawPath);
                            if (mountRequest == null)
                            {
                            }
                            else
                            {
                                NetShareEntry mountEntry = vInstance.mountEntry(mountRequest, new NetShareMountControl(new NetShareOptions(), projectInfo.getValidateMode()), "UserScheduler.reloadBSetSchedulers");

                                if (mountEntry != null)
                                {
                                    vTempmountPathList.add(mountEntry);
                                    writeInfo("NetShare - " + mountEntry.toString());
                                }
                            }
                        }
                        catch (Throwable vError)
                        {
                            writeError(vError.getMessage());
                        }
                    }
                }

                // On a remote product, sets run on the server get no local scheduler; a thread
                // already running for such a set stays in schedulerThreads and is stopped after
                // the loop.
                if (projectInfo.isRemoteProduct() && bset.isRunOnServer())
                {
                    continue;
                }

                String bsetID = bset.getID();

                BackupJobLogger.moveSetLogFiles(projectInfo, bsetID);

                // look for existing BSetScheduler
                TaskThread existingThread = null;
                // Taking the match out of schedulerThreads is how the rebuild tracks threads:
                // whatever is left after the loop belongs to sets that vanished or were skipped,
                // and is stopped there.
                existingThread = removeSchedulerById(bsetID);

                // start new thread or reset some variable
                if (!isRunOnThisComputer(bset) && !isScheduledBackupEnabled(bset) && !isCdpBackupEnabled(bset))
                {
                    if (existingThread != null)
                    {
                        stopScheduler(existingThread);
                    }
                    continue;
                }


                // A reused thread keeps running and only receives the freshly loaded BackupSet
                // instead of being restarted.
                if (existingThread != null)
                {
                    ((AbstractBSetScheduler)existingThread.getTask()).setBackupSet(bset);
                    newThreadList.add(existingThread);
                    continue;
                }

                // A set with no earlier thread gets a new scheduler started at once; it joins
                // schedulerThreads only after the old ones are stopped.
                BasicBackupSetScheduler bsetJob = createBSetJob(bset);
                TaskThread newThread = new TaskThread(bsetJob, "[BSetScheduler]" + bset.getName());
                newThread.start();
                logInfo(AbstractBSetScheduler.describeBackupSet(bset) + " Start scheduler.", tag);
                newThreadList.add(newThread);
            }
            catch (Throwable e)
            {
                logException(e, tag);
            }
        }

        // stop all existing schedulers
        // if there is a schduler has not been removed, it will stop here
        stopAllBSetSchedulers();

        // add all the running scheduler into this list
        schedulerThreads.addAll(newThreadList);

        // Mounts are held only while the schedulers are rebuilt; each is unmounted, and on failure
        // it is logged and left in vTempmountPathList. The loop iterates a copy because it removes
        // entries from the original.
        if (vInstance != null)
        {
            ArrayList<NetShareEntry> vList = new ArrayList<>(vTempmountPathList);
            for (NetShareEntry vMount : vList)
            {
                try
                {
                    vInstance.unmountEntry(vMount, "UserScheduler.reloadBSetSchedulers", true);
                    vTempmountPathList.remove(vMount);
                }
                catch (Throwable vError)
                {
                    writeError("Fail to Remove NetShare. Error: " + vError.getMessage());
                }
            }
        }
    }

    /**
     * Every set scheduler, including the one-off ones from submitJob, is built here, so its
     * isValidTimestamp messages reach onMessage and each process start reaches onEvent after the
     * base class has handled it.
     */
    private BasicBackupSetScheduler createBSetJob(final BackupSet bset) {
        return new BasicBackupSetScheduler(projectInfo, bset, backupSetEvent){
            @Override
            protected void isValidTimestamp(String message){
                UserScheduler.this.onMessage(message);
            }

            @Override
            protected void onProcessStarted(String message, String com, Object ext, List<String> vCmd, JobEventDispatcher vEventSender)
            {
                super.onProcessStarted(message, com, ext, vCmd, vEventSender);
                UserScheduler.this.onEvent(message, com, ext, vCmd, vEventSender);
            }
        };
    }

    private boolean isRunOnThisComputer(BackupSet bset)
    {
        // Delegates to the overridable isBackupSetEnabled with this host's name.
        return isBackupSetEnabled(bset, SystemInfo.getLocalhostName());
    }

    /**
     * Check if the scheduled backup of this backup set is enabled and runs on this computer
     */
    private boolean isScheduledBackupEnabled(BackupSet bset)
    {
        String tag = "UserScheduler.isRunScheduledBackupEnabled";
        if (bset == null) return false;

        // A schedule counts only when a computer name is set and isScheduleRun accepts the local
        // host name; each refusal is logged with the set's description.
        String computerName = bset.getScheduleSettings().getComputerName();
        if (computerName == null || "".equals(computerName))
        {
            logInfo(AbstractBSetScheduler.describeBackupSet(bset) + " Schedule not enabled.", tag);
            return false;
        }

        // does not match current computer name
        String localHostname = SystemInfo.getLocalhostName();
        if (!bset.isScheduleRun(localHostname))
        {
            logInfo(AbstractBSetScheduler.describeBackupSet(bset) + " Ignore scheduled / server initiated backup on this computer, " + localHostname + "."
                    + " Should run on computer named '" + computerName + "'.", tag);
            return false;
        }

        return true;
    }

    /**
     * Check if the CDP backup of this backup set is enabled and runs on this computer
     */
    private boolean isCdpBackupEnabled(BackupSet bset)
    {
        String tag = "UserScheduler.isRunDatabaseCdpEnabled";
        // FILE sets never take the CDP path here; the set's own ProjectInfo is used, not the
        // field, so a set without one or without a user profile counts as not CDP-enabled.
        if (bset == null || "FILE".equals(bset.getType())) return false;

        ProjectInfo projectInfo = bset.getProjectInfo();
        UserProfile userProfile = projectInfo != null ? projectInfo.getUserProfile() : null;
        if (userProfile == null) return false;
        // The user-level CDP switch is checked before the set's own CDP computer name.
        if (!userProfile.isCDPEnabled())
        {
            String profileInfo = userProfile.getName() + " (" + projectInfo.getSettingHome().getAbsolutePath() + ")";
            logInfo(AbstractBSetScheduler.describeBackupSet(bset) + " CDP module is disabled for user: " + profileInfo, tag);
            return false;
        }

        String computerName = bset.getCdpSettings().getComputerName();
        if (computerName == null || "".equals(computerName))
        {
            logInfo(AbstractBSetScheduler.describeBackupSet(bset) + " CDP not enabled.", tag);
            return false;
        }

        // it does not match current computer name
        String localHostname = SystemInfo.getLocalhostName();
        if (!bset.isCdpRun(localHostname))
        {
            logInfo(AbstractBSetScheduler.describeBackupSet(bset) + " Ignore CDP backup on this computer, " + localHostname + "."
                    + " Should run on computer named '" + computerName + "'.", tag);
            return false;
        }

        return true;
    }

    private TaskThread removeSchedulerById(String id)
    {
        // An empty id returns null without a search; otherwise only the first thread whose set ID
        // matches is removed and returned.
        if (schedulerThreads == null || "".equals(id)) return null;

        for (int i = 0; i < schedulerThreads.size(); i++)
        {
            TaskThread existingThread = schedulerThreads.get(i);
            if (id.equals(((AbstractBSetScheduler)existingThread.getTask()).getBackupSet().getID()))
            {
                schedulerThreads.remove(i);
                return existingThread;
            }
        }

        return null;
    }

    private void stopAllBSetSchedulers()
    {
        // Schedulers are stopped one at a time: stopScheduler joins each thread before the next is
        // stopped, so this call blocks until every scheduler thread has ended.
        for (int i = 0; i < schedulerThreads.size(); i++)
        {
            TaskThread existingThread = schedulerThreads.get(i);
            stopScheduler(existingThread);
        }
        // reloadBSetSchedulers relies on this clearing before it adds the kept and new threads.
        schedulerThreads.clear();
    }

    private void stopScheduler(TaskThread existingThread)
    {
        String tag = "UserScheduler.stopBSetScheduler";

        // Signals the task to stop and then waits for its thread to end; a failed join is only
        // printed, and the stop is still logged.
        AbstractBSetScheduler bsetScheduler = (AbstractBSetScheduler)existingThread.getTask();
        bsetScheduler.stop();
        try
        {
            existingThread.join();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        logInfo(AbstractBSetScheduler.describeBackupSet(bsetScheduler.getBackupSet()) + " Stop scheduler.", tag);
    }


    private void logInfo(String msg, String tag)
    {
        String t = "";
        // The thread name and hash code prefix is added only while DebugLog debugging is on,
        // giving lines such as "main@12345 [UserScheduler.run] Starting UserScheduler ...".
        if (DebugLog.debugEnabled)
        {
            t = Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + " [" + tag + "] ";
        }

        writeInfo(t + msg);
    }

    private void logError(String msg, String tag)
    {
        String t = "";
        if (DebugLog.debugEnabled)
        {
            t = Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + " [" + tag + "] ";
        }

        writeError(t + msg);
    }

    private void logException(Throwable e, String tag)
    {
        // The full stack trace is always included, whatever the debug flag, unlike
        // DebugLog.getExceptionDetail(Throwable).
        logError(e.getMessage() + ", stacktrace: " + DebugLog.getStackTraceText(e, true), tag);
    }

    /**
     * Synchronized on this scheduler, so lines from listener callbacks and from the loop thread
     * reach the logger one at a time, each prefixed with the log timestamp and "[info] ".
     */
    private synchronized void writeInfo(String line)
    {
        logger.addMessage(DateUtil.getLogTimestamp() + "[info] " + line);
    }

    private synchronized void writeError(String line)
    {
        // Same locking and format as writeInfo, with an "[error] " marker.
        logger.addMessage(DateUtil.getLogTimestamp() + "[error] " + line);
    }

    private void reloadRoutineJob()
    {
        // The routine job exists only for full backup products; for others this is a no-op, and
        // stopRoutineJob finds no thread.
        if (!projectInfo.isFullBackup()) return;

        String tag = "UserScheduler.reloadRoutineJob";
        UserProfile userProfile = projectInfo.getUserProfile();
        // The first call creates and starts the job; a LicenseException is logged and leaves
        // routineJobThread null.
        if (routineJobThread == null)
        {
            try
            {
                RoutineJob routineJob = new RoutineJob(
                        projectInfo,
                        userProfile,
                        projectInfo.getCacheManager(),
                        projectInfo.getRestoreDrillManager(restoreDrill),
                        projectInfo.getSurveyManager(),
                        ProjectInfo.getEdition().isLicenseCheckRequired() ? projectInfo.getLicenseManager() : null,
                        listenerRegistry);
                routineJobThread = new TaskThread(routineJob, "[Thread][RoutineJob]");
                routineJobThread.start();
                logInfo("Start routine job.", tag);
            }
            catch(LicenseException e)
            {
                logError(e.getMessage(), "reloadRoutineJob");
            }
        }
        else
        {
            // Later calls refresh the event log settings before handing the new profile to the
            // running job.
            RoutineJob routineJob = ((RoutineJob)routineJobThread.getTask());
            updateEventLogSettings(userProfile);
            routineJob.setProfile(userProfile);
        }
    }

    private void stopRoutineJob()
    {
        String tag = "UserScheduler.stopRoutineJob";
        try
        {
            // The return inside the try still runs the finally, so "Stop routine job." is logged
            // even when no routine job was ever started.
            if (routineJobThread == null) return;
            RoutineJob routineJob = ((RoutineJob)routineJobThread.getTask());
            routineJob.stop();

            try
            {
                routineJobThread.join();
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
        finally
        {
            logInfo("Stop routine job.", tag);
        }
    }

    private void updateEventLogSettings(UserProfile userProfile)
    {
        // Built from the profile's Windows event log switch plus the product's event log source
        // and type, then passed to the event log manager.
        Permissions permissions = new Permissions(
                userProfile.getWindowsEventLogSettings().isEnabled(),
                projectInfo.getEventLogSource(),
                projectInfo.getEventLogType());
        projectInfo.getEventLogManager().updateSettings(permissions);
    }

    //##################################################################################################################
    public UserProfile getProfile()
    {
        return projectInfo.getUserProfile();
    }

    /////////////////////////////////////////////////////////////////
    // Customized Method
    /////////////////////////////////////////////////////////////////
    /**
     * This method check if back-set will be run on the "thisComputer" or not.
     * @param bSet The backup set to check.
     * @param thisComputer The name of the computer the application is running.
     * @return TRUE if the backup-set will be rung, and FALSE if not.
     */
    protected boolean isBackupSetEnabled(BackupSet bSet, String thisComputer)
    {
        // A null set or a null or empty owner gives false; otherwise BackupSet.isEnable decides,
        // and subclasses may override this check.
        String owner = bSet != null ? bSet.getOwner() : null;
        return owner != null && !"".equals(owner) ? BackupSet.isEnable(owner, thisComputer) : false;
    }

    /**
     * Empty hooks that subclasses can override to receive scheduler messages and process start
     * events from createBSetJob.
     */
    protected void onMessage(String message) {}

    protected void onEvent(String message, String com, Object ext, List<String> vCmd, JobEventDispatcher vEventSender) {}

    public boolean submitJob(AbstractBSetJob job) throws Exception
    {
        // Rejects jobs once stopped, including before the instance has been run.
        if (stopped) throw new Exception("UserScheduler service is stopped");

        // Only PveJob instances for the current profile are handled here; anything else returns
        // false.
        if (!(job instanceof PveJob))
        {
            return false;
        }

        PveJob pve = (PveJob) job;
        if (!pve.matchesProfile(getProfile()))
        {
            return false;
        }

        if (pve.isReloadProfile())
        {
            // Raising the flag and notifying under the sleeper's lock asks the loop for a server
            // reload on its next pass.
            synchronized (sleeper)
            {
                reloadRequested = true;
                sleeper.notifyAll();
            }

            // wait up to 30 seconds for the scheduler thread to reload the profile
            Sleeper lokSleeper = new Sleeper();
            // Waits up to 300 × 100 ms, that is 30 seconds, for the loop to clear reloadRequested;
            // it throws if the service stops meanwhile, and after the timeout it goes on without
            // the reload.
            for (int i = 0; i < 300; i++)
            {
                if (stopped) throw new Exception("UserScheduler service is stopped");
                if (!reloadRequested) break;
                lokSleeper.sleep(100L);
            }
        }

        // The first running set scheduler whose runUserSessionJob accepts the job takes it.
        Iterator<TaskThread> it = schedulerThreads.iterator();
        while (it.hasNext())
        {
            TaskThread taskThread = it.next();
            AbstractBSetScheduler scheduler = (AbstractBSetScheduler) taskThread.getTask();
            if (scheduler instanceof BasicBackupSetScheduler)
            {
                BasicBackupSetScheduler _scheduler = (BasicBackupSetScheduler) scheduler;
                if (_scheduler.runUserSessionJob(job))
                {
                    return true;
                }
            }
        }

        // A PveCustomBSetJob whose set has no accepting running scheduler gets a scheduler from
        // createBSetJob that is neither started on a TaskThread nor added to schedulerThreads;
        // runUserSessionJob is called on it directly.
        if (job instanceof PveCustomBSetJob)
        {
            PveCustomBSetJob _job = (PveCustomBSetJob) job;
            String bSetId = _job.getBSetID();
            BackupSet bset = projectInfo.getUserProfile().getBackupSet(bSetId);
            if (bset != null)
            {
                BasicBackupSetScheduler scheduler = createBSetJob(bset);
                String tag = "runManualJob";
                logInfo(AbstractBSetScheduler.describeBackupSet(bset) + " Start one-off scheduler.", tag);
                if (scheduler.runUserSessionJob(job))
                {
                    return true;
                }
            }
        }

        // Reached when no scheduler accepted the job, including when the custom job's set ID is
        // not in the profile.
        throw new Exception("BSetScheduler thread is not running");
    }
    /////////////////////////////////////////////////////////////////

    // The scheduler's closure listeners (named in the first-commit fields; the bodies are written
    // for this build from what the scheduler feeds them): every line they get goes to the
    // scheduler's own log through writeInfo / writeError.

    /** General events (generalEvent): info lines to the scheduler log as info, warnings and errors as error; debug lines only with debug on. */
    static class ZcClosure extends com.ixdaria.afc.event.LogAdapter
    {
        /**
         * Shared with ZcClosure2, which writes through the same scheduler.
         */
        protected final UserScheduler scheduler;

        ZcClosure(UserScheduler scheduler)
        {
            this.scheduler = scheduler;
        }

        protected static String text(LogMessage2 message)
        {
            // A null message gives ""; otherwise String.valueOf is used, so a message with null
            // data logs "null".
            return message == null ? "" : String.valueOf(message.getData());
        }

        @Override
        public void onDebug(LogMessage2 message)
        {
            // Debug lines are dropped unless DebugLog debugging is on.
            if (DebugLog.debugEnabled) scheduler.writeInfo(text(message));
        }

        @Override
        public void onInfo(LogMessage2 message)
        {
            scheduler.writeInfo(text(message));
        }

        @Override
        public void onWarn(LogMessage2 message)
        {
            scheduler.writeError(text(message));
        }

        @Override
        public void onError(LogMessage2 message)
        {
            scheduler.writeError(text(message));
        }

        @Override
        public void onGeneralInfo(LogMessage2 message)
        {
            scheduler.writeInfo(text(message));
        }

        @Override
        public void onGeneralWarn(LogMessage2 message)
        {
            scheduler.writeError(text(message));
        }

        @Override
        public void onGeneralError(LogMessage2 message)
        {
            scheduler.writeError(text(message));
        }
    }

    /** Backup set events (backupSetEvent): the set's log lines as ZcClosure, and each interruption logged as info. */
    static class ZcClosure2 extends ZcClosure
    {
        ZcClosure2(UserScheduler scheduler)
        {
            super(scheduler);
        }

        @Override
        public void onInterrupt(LogMessage2 message)
        {
            // A message whose data is "cancelled" is logged as "Interrupted: cancelled".
            scheduler.writeInfo("Interrupted: " + text(message));
        }
    }

    /** The routine job's notifier (listenerRegistry): RoutineJob.log fires added (info), RoutineJob.logError fires removed (error). */
    static class ZcClosure3 implements ObjectEventListener
    {
        private final UserScheduler scheduler;

        ZcClosure3(UserScheduler scheduler)
        {
            this.scheduler = scheduler;
        }

        @Override
        public void onAdded(LogMessage2<Object> event)
        {
            // String.valueOf is used, so an event with null data logs "null".
            scheduler.writeInfo(String.valueOf(event.getData()));
        }

        @Override
        public void onRemoved(LogMessage2<Object> event)
        {
            scheduler.writeError(String.valueOf(event.getData()));
        }
    }
}
