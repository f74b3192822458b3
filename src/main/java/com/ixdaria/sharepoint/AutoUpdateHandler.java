/*
 * Runs a periodic update loop. Each round sets up an UpdateKeeper once, reloads the config and its
 * interval, resolves the profile, and downloads and loads the index file. It then upgrades the
 * agent itself when checkUpdate reports one, looks for a product update to launch, and idles for
 * the configured minutes. A failing step logs its error and continues, which still passes through
 * the idle wait, so that round is retried after the wait. stop(), which the IPC monitors call from
 * onStopped, ends the keeper, sets stopRequested and wakes the idle timer. checkAndApplyUpdate is
 * a single pass with its own install path, runAsService wraps run with an ipc/auas monitor, and
 * shutdownAuas writes a shutdown request to that same place.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.autoupdate.AutoUpdateInfo;
import com.ixdaria.autoupdate.TargetExecutionException;
import com.ixdaria.ani.util.Idle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;

import lombok.SneakyThrows;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * <b>AutoUpdateHandler</b> is the main AutoUpdate business class.
 *
 */
public class AutoUpdateHandler implements Runnable
{

    //----------------------------------------------------------------------------------------------------
    // STATIC FIELD

    private static final String AUA_PATH      = "ipc" + File.separator + "aua";

    //----------------------------------------------------------------------------------------------------
    // FIELD

    private AutoUpdateConfig    config        = null;
    private VersionFile         serverSettings;
    /**
     * Written by initKeeper and cleared by stop(), which can run on a monitor thread. run() copies
     * it into a local once per round and leaves the loop if the copy is null.
     */
    private volatile UpdateKeeper keeper      = null;

    private String              startTime;

    /**
     * Set by stop() from other threads. run() checks it before the keeper setup, before the agent
     * check and in the finally block, so a stop ends the loop without waiting out the idle period.
     */
    private volatile boolean    stopRequested = false;
    private boolean             updateInProgress = false;
    private boolean             halted = false;

    private NetworkInfo         localSettings;
    /**
     * True once prepareEnvironment has succeeded. stop() clears it together with the keeper, so
     * the next initKeeper builds a fresh keeper.
     */
    private volatile boolean    initialized;

    /**
     * stop() sets stopRequested before calling wakeUp on this timer, so a loop woken from its wait
     * already sees the flag and breaks.
     */
    private Idle                idleTimer = new Idle();

    private AutoUpdateLogger    logger;

    /**
     * Watches auaDir/ipc/aua. Its onStopped calls stop(). It is built once in the constructor but
     * started only by checkAndApplyUpdate; run only queries isRunning2 on it.
     */
    private IpcThread           stopDetector       = null;
    /**
     * Holds the started RunningAuasMonitor in runAsService, or an unstarted IpcThread used just to
     * write a stop status in shutdownAuas.
     */
    private IpcThread           stopDetectorAuas       = null;
    /**
     * The home directory itself. The aua monitor path is built directly on it, while the auas and
     * log paths first pass through FileUtil.getCommonAppFolder.
     */
    private File                auaDir;

    // ----------------------------------------------------------------
    // public methods begin
    // ----------------------------------------------------------------

    /**
     * Construct AutoUpdateHandler. AutoUpdate Logger is constructed within the instance.
     *
     * @param config
     *        Application configuration.
     * @param account
     *        Version file settings.
     * @param network
     *        Network settings.
     */
    public AutoUpdateHandler(AutoUpdateConfig config, VersionFile account, NetworkInfo network)
    {
        // createLogger runs first, so the log directory is made and set to mode 755 before the
        // handler exists. A mkdirs failure escapes from here as an undeclared checked exception.
        this(config, account, network, createLogger(config));
    }

    /**
     * Construct AutoUpdateHandler.
     *
     * @param config
     *        Application configuration.
     * @param account
     *        Version file settings.
     * @param network
     *        Network settings.
     * @param logger
     *        Provided logger object for logging.
     * @throws IllegalArgumentException
     *         Thrown if the logger is null.
     */
    public AutoUpdateHandler(AutoUpdateConfig config, VersionFile account, NetworkInfo network, AutoUpdateLogger logger)
    {
        this.config = config;

        this.serverSettings = account;

        this.localSettings = network;

        if(logger == null)
        {
            throw new IllegalArgumentException("[AutoUpdateHandler.init] Logger cannot be NULL.");
        }
        else
        {
            this.logger = logger;
        }

        auaDir = config.getAgentInfo().getHomeDir();

        // Only created here. Because onStopped calls stop(), a stop request written to that
        // directory ends whichever loop this handler is running.
        stopDetector = new RunningAuaMonitor(this, "[RunningAua + StopDetector]", new File(auaDir, AUA_PATH), null, Resource.LOCALE_EN, null);
    }

    /**
     * After a success, later calls do nothing until stop() clears it. If prepareEnvironment
     * throws, initialized stays false and the next round builds a new keeper.
     */
    private void initKeeper() throws IOException, InterruptedException
    {
        if(!initialized)
        {
            logger.debug("Initializing Keeper");

            keeper = new UpdateKeeper(config, logger, serverSettings.getCurrentVersion().getVersion());
            keeper.prepareEnvironment();
            logger.debug("Keeper initialized successfully");
            initialized = true;
        }
    }

    /**
     * Not synchronized. The keeper is told onUpdateDone before it is dropped, and a later
     * initKeeper then builds a new one.
     */
    public void stop()
    {
        if(keeper != null)
        {
            keeper.onUpdateDone();
            keeper = null;
            initialized = false;
        }
        stopRequested = true;
        idleTimer.wakeUp();
    }

    @Override
    public void run()
    {
        Thread thread = Thread.currentThread();

        // The logger thread is named after the caller, so a caller named main gets [Logger-main].
        // It is a daemon thread, so it does not keep the JVM alive, and logger.stop in the outer
        // finally ends it.
        Thread aua_thread = new Thread(logger, "[Logger-" + thread.getName() + "]");
        aua_thread.setDaemon(true);
        aua_thread.start();

        // Run main loop.
        try
        {
            logger.info("[AutoUpdateHandler] started");

            // Cleared on every entry, so only a stop() made after this point ends the loop.
            stopRequested = false;
            updateInProgress = false;
            startTime = Calendar.getInstance().getTime().toString();

            int iUpdateCnt = 0;
            // The wait between rounds is in minutes. It is 720, or 12 hours, until a config reload
            // succeeds; after a failed reload it keeps the last value that loaded.
            int idleMin = 720;
            while(!stopRequested)
            {
                // Every continue below passes through the finally block and waits idleMin before
                // retrying. A break from here also runs that block, so leaving because the keeper
                // is null still waits one idle period unless stopRequested is set.
                try
                {
                    logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    logger.info("Update No. " + String.valueOf(++iUpdateCnt));
                    logger.info("Since started at " + startTime);

                    if(stopRequested)
                    {
                        break;
                    }

                    try
                    {
                        // If necessary, set up keeper.
                        initKeeper();
                    }
                    catch(Throwable e)
                    {
                        logger.error("Failed to setup AutoUpdateHandler. Reason: " + e.getMessage());
                        continue;
                    }

                    UpdateKeeper keeper = this.keeper;
                    // It is null only if stop() cleared the field after initKeeper set it in this
                    // round.
                    if(keeper == null)
                    {
                        break;
                    }

                    keeper.cleanUpTempDir();

                    try
                    {
                        // Upldate the configuration to check current user setting
                        config.reloadConfig();
                        idleMin = config.getAgentInfo().getUpdateInterval();
                        logger.debug("Configuration updated from " + config.getConfigFile().getAbsolutePath());
                    }
                    catch(Throwable e)
                    {
                        logger.error("Exception at run() -> oConfigXML.readXML(): " + e.getMessage());
                        continue;
                    }

                    try
                    {
                        logger.info("Check local machine for user settings");

                        // Resolve user profile
                        config.resolveProfile(localSettings, logger);
                        logger.debug("Local machine user settings is found");
                    }
                    catch(FileNotFoundException e)
                    {
                        logger.error("Cannot find user and server setting. Reason: " + e.getMessage());
                        continue;
                    }
                    catch(IOException e)
                    {
                        logger.error("Setting conflict: " + e.getMessage());
                        continue;
                    }
                    catch(Throwable e)
                    {
                        logger.error(
                            "Network Info is not ready. Unable to collect server url and username from local machine. Reason: " + e.getMessage());
                        continue;
                    }

                    try
                    {
                        logger.debug("Retrieve latest Index File from server: " + config.getNetworkInfo().getServerUrl());
                        keeper.downloadIndexFile();
                        logger.info("Index File is synchronized with server");
                    }
                    catch(TargetExecutionException e)
                    {
                        logger.error(e.getLocalizedMessage());
                        continue;
                    }
                    catch(Throwable e)
                    {
                        logger.error("Exception found during getting index file from server: " + e.getMessage());
                        continue;
                    }

                    try
                    {
                        // Runs only after downloadIndexFile has succeeded in this round; a failed
                        // download skips to the idle wait.
                        keeper.loadIndexFile();
                    }
                    catch(FileNotFoundException e)
                    {
                        logger.error("Unable to find the update index file");
                        continue;
                    }
                    catch(Throwable e)
                    {
                        logger.error("Exception raised when try to update the index file content: " + e.getMessage());
                        continue;
                    }

                    if(stopRequested) break;

                    // When stopDetector.isRunning2() is true, the round ends here, before any
                    // agent or product update.
                    if(stopDetector.isRunning2())
                    {
                        continue;
                    }

                    boolean isUpdateFound = false;
                    try
                    {
                        logger.info("Check and process update for AutoUpdateAgent");

                        // The version file's current version goes to checkUpdate. sendUpdateStatus
                        // later replaces it with the version the keeper selected.
                        String sServerVersion = serverSettings.getCurrentVersion().getVersion();

                        isUpdateFound = keeper.checkUpdate(sServerVersion);
                    }
                    catch(Throwable e)
                    {
                        logger.error("Exception occurs when check for update for AutoUpdateAgent: " + e.getMessage());
                        logger.error("Error Occurs when trying to update AutoUpdateAgent, skip this update");
                        continue;
                    }

                    if(isUpdateFound)
                    {
                        try
                        {
                            // sendUpdateStatus runs only if upgradeAgent returned normally. A
                            // failure in either step skips the product check for this round.
                            applyAgentUpdate();
                            sendUpdateStatus();
                        }
                        catch(Throwable e)
                        {
                            logger.error("Failed to update AutoUpdateAgent. Reason: " + e.getMessage());
                            continue;
                        }

                    }
                    if(config.getAgentInfo().isAutoUpdateDisabled())
                    {
                        // Softwaare update is blocked
                    }
                    else
                    {
                        if(stopDetector.isRunning2())
                        {
                            logger.warn("Another update job is running, skip this update");
                        }
                        else
                        {
                            synchronized(this)
                            {
                                // Try getting product update.
                                try
                                {
                                    logger.info("Check if compatible product update is available");

                                    String sProductId = config.getProductInfo().getId();
                                    String sProductVersion = config.getVersion();

                                    AutoUpdateInfo oUpdate = keeper.findUpdate(sProductId, sProductVersion);
                                    if(oUpdate != null)
                                    {
                                        logger.info("Compatible product update is found");

                                        // Apply product update, if allowed.
                                        if(config.getAgentInfo().isAutoUpdateDisabled())
                                        {
                                            logger.warn("AutoUpdateAgent configured not to update automatically, skip this update");
                                        }
                                        else if((config.isObmProduct() || config.isAcbProduct()) && !keeper.canInstall())
                                        {
                                            logger.warn("Some processes lock the files that will be updated, skip this update");
                                        }
                                        else
                                        {
                                            // Apply the installation.
                                            UpdateKeeper.launchUpgrade(config, logger);
                                        }
                                    }
                                    else
                                    {
                                        logger.info("No Update Found");
                                    }
                                }
                                catch(Throwable e)
                                {
                                    logger.error("Failed and skipped update. Reason: " + e.getMessage());
                                }
                            }
                        }
                    }
                }
                finally
                {
                    // Wait before the next round unless a stop was requested.
                    if(stopRequested)
                        break;
                    logger.info("Agent will be idle for " + String.valueOf(idleMin) + " minute");
                    // The product is computed in int, so the default 720 gives 43,200,000 ms. It
                    // stays in int range only for idleMin up to 35791.
                    idleTimer.idle(idleMin * 60 * 1000);
                }
            }

            halted = true;

            // stopRequested can be false here only when the loop left through the null-keeper
            // break.
            if(stopRequested) logger.info("Agent is halted");

            logger.info("[AutoUpdateHandler] stopped");
        }
        catch(Throwable e)
        {
            logger.error("[AutoUpdateHandler] Unhandled exception: " + e.getMessage() + ", Trace: ");
            logger.error(ExceptionUtil.getStackTrace(e, true));
        }
        finally
        {
            // Stop verbose logging thread.
            logger.stop();
        }
    }

    public void applyAgentUpdate() throws IOException, InterruptedException
    {
        // Apply update for AutoUpdateAgent
        keeper.upgradeAgent();
    }

    /**
     * Reads the version the keeper selected. sendUpdateStatus records it as the new current
     * version, so the keeper must already be set up.
     */
    public String getAgentVersion()
    {
        return keeper.getSelectedVersion();
    }

    /**
     * A single pass that skips the config reload and the index download. It starts its own logger
     * thread and stopDetector, and both are stopped in the finally block. Exceptions other than
     * the three caught types leave the method after that finally block has run.
     */
    public void checkAndApplyUpdate()
    {
        updateInProgress = true;
        Thread thread = new Thread(logger);
        thread.setName("[AutoUpdate logger]");
        thread.setDaemon(true);
        thread.start();

        stopDetector.setDaemon(true);
        stopDetector.start();

        try
        {
            try
            {
                // If necessary, set up keeper.
                initKeeper();
                // The profile is resolved after the keeper is set up, the same order run uses.
                // Either failure returns before any update lookup.
                config.resolveProfile(localSettings, logger);
            }
            catch(Exception e)
            {
                logger.error("Failed to setup AutoUpdateHandler: " + e.getMessage());
                return;
            }

            logger.info("Check if compatible product update is available");

            String sProductId = config.getProductInfo().getId();
            String sProductVersion = config.getVersion();

            AutoUpdateInfo oUpdate = keeper.findUpdate(sProductId, sProductVersion);
            if(oUpdate != null)
            {
                logger.info("Compatible product update is found");

                // Apply product update, if allowed.
                if(config.getAgentInfo().isAutoUpdateDisabled())
                {
                    logger.warn("AutoUpdateAgent configured not to update automatically, skip this update");
                }
                else
                {
                    try
                    {
                        // A failed glibc check skips the install. Only this path makes the check.
                        UpdateKeeper.checkGlibc(logger);
                    }
                    catch(Throwable e)
                    {
                        logger.warn(e.getMessage() + ", skip this update");
                        return;
                    }

                    // Apply the installation.
                    keeper.installUpdate(oUpdate);
                }
            }
            else
            {
                logger.info("No Update Found");
            }
        }
        catch(NoUpdateException e)
        {
            logger.error("Reached Retry Limit");
            logger.error(e.getMessage());
            logger.error("This update is skipped");
        }
        catch(VmAltConfig e)
        {
            logger.error("Failed to rollback");
            logger.error(e.getMessage());
        }
        catch(UpdateSkipException e)
        {
            logger.error(e.getMessage());
        }
        finally
        // Stop verbose logging thread.
        {
            logger.stop();
            stopDetector.stopRunning2();
        }

        updateInProgress = false;
    }

    /**
     * Watches <common app folder>/ipc/auas while run executes. Its onStopped calls stop(), which
     * ends the loop, and the monitor is stopped once run returns.
     */
    public void runAsService()
    {
        File sWorkingDir = FileUtil.getCommonAppFolder(config.getAgentInfo().getHomeDir());

        File sIpcDir = new File(sWorkingDir, "ipc");
        File logFile = new File(sIpcDir, "auas");

        // Start thread to monitor AUA stop request.
        stopDetectorAuas = new RunningAuasMonitor(this, "[RunningAuas + StopDetector]", logFile, null, Resource.LOCALE_EN, null);
        stopDetectorAuas.setDaemon(true);
        stopDetectorAuas.start();

        try
        {
            run();
        }
        finally
        {
            stopDetectorAuas.stopRunning2();
        }
    }

    /**
     * Builds a monitor on the same ipc/auas path as runAsService but never starts it; it is used
     * only to write the shutdown stop status there.
     */
    public void shutdownAuas() throws IOException
    {
        File sWorkingDir = FileUtil.getCommonAppFolder(config.getAgentInfo().getHomeDir());
        File sIpcDir = new File(sWorkingDir, "ipc");
        File logFile = new File(sIpcDir, "auas");

        stopDetectorAuas = new IpcThread("[RunningAuas + StopDetector]", logFile, null, Resource.LOCALE_EN, (BackupTimestamp) null);
        stopDetectorAuas.writeStopStatus("shutdown");
    }

    /**
     * The old version is read before setCurrentVersion replaces it, so the record holds both the
     * old and the new version. A save failure is printed and thrown to the caller.
     */
    private void sendUpdateStatus() throws IOException
    {
        String sServerVersion = serverSettings.getCurrentVersion().getVersion();
        String sAgentVersion = getAgentVersion();

        String sDate = TimeStamps.currentDate();
        String sTime = TimeStamps.currentTime();
        // For example, if the version file holds 1.0 and the keeper selected 1.1, the record is
        // (date, time, 1.0, 1.1) and the current version becomes 1.1.
        ActivityRecord oActivity = new ActivityRecord(sDate, sTime, sServerVersion, sAgentVersion);
        serverSettings.addRecord(oActivity);
        serverSettings.setCurrentVersion(sAgentVersion);
        try
        {
            serverSettings.save();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    //----------------------------------------------------------------------------------------------------
    // PUBLIC STATIC METHOD

    public static AutoUpdateLogger createLogger(AutoUpdateConfig config)
    {
        return new AutoUpdateLogger(AutoUpdateHandler.getLogFile(config));
    }

    /**
     * SneakyThrows lets the checked mkdirs failure escape without a throws clause. The path is
     * <common app folder>/log/aua.log, and mode 755 is applied on every call, even when the
     * directory already existed.
     */
    @SneakyThrows
    public static File getLogFile(AutoUpdateConfig config)
    {
        File oWorkingDir = FileUtil.getCommonAppFolder(config.getAgentInfo().getHomeDir());
        File file = new File(oWorkingDir, "log" + File.separator + "aua.log");

        File dir = file.getParentFile();
        if(!dir.exists())
        {
            if(!FileUtil.mkdirs(dir))
            {
                throw new Exception("Failed to mkdirs: " + dir.getPath());
            }
        }
        FileUtil.chmodRecursive(dir, "755");
        return file;
    }
}
