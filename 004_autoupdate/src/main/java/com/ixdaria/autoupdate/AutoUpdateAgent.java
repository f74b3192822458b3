/*
 * Runs the auto-update agent server process. The settings-file constructor loads the settings, the
 * version file and version.txt, and prepares the ipc/xmlchannel directory under the agent home. It
 * then configures log4j and stops the process if the running-file check reports another live
 * instance. start() opens an UpdateService channel named "aua" plus the version, with this object
 * as its UpdateHandler, runs the AutoUpdateHandler on its own thread, and keeps the calling thread
 * in a 3-second loop that maintains a "running" heartbeat file in the IPC directory. Requests
 * arrive through the handle* callbacks, and most of them answer with a "true"/"false" string taken
 * from the handler's UpdateManager. handleShutdown sets a shared flag and interrupts the main
 * loop, after which start() deletes the IPC files and stopServices() tears everything down;
 * requestShutdown() is the client side of that exchange, sent from a separate channel id.
 */
package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;

import org.apache.log4j.PropertyConfigurator;

public class AutoUpdateAgent
implements UpdateHandler
{
    /**
     * A relative path, so log4j reads it from the process working directory, not from the agent
     * home.
     */
    private static String loggerConfigFile = "logger.properties";
    /**
     * Expands to "ipc/xmlchannel" with the platform separator and is always resolved under the
     * agent home directory. The server and requestShutdown() both build the same directory, and
     * that shared directory is how they reach each other.
     */
    private static final String ipcDirName = "ipc" + File.separator + "xmlchannel";
    private AutoUpdateHandler updateHandler;
    /**
     * Shared by the constructor, the poll handlers and requestShutdown().
     * handleUpdateConfigFileUpdated reloads it in place, and requestShutdown() replaces it with a
     * fresh instance.
     */
    private UpdateSettings settings;
    /**
     * Loaded once during construction and passed to the handler. start() logs its current version
     * in dotted form.
     */
    private VersionFile bootstrap;
    /**
     * The server-side channel, set only by startService(), so stopServices() skips it when start()
     * never got that far.
     */
    private UpdateService serviceAdapter;
    private String settingsPath;
    private String version;
    private String logPrefix;
    private boolean running = false;
    private long timeout = 10000L;
    private String statusText = "";
    private org.apache.log4j.Logger logger;
    /**
     * Created in start(). The shutdown and config-reload handlers interrupt it, and stopServices()
     * joins it for at most one second.
     */
    private Thread handlerThread;
    /**
     * The heartbeat file "running" in the IPC directory. Its existence and its last-modified time
     * are how a starting process detects a live server.
     */
    private File runningFile;
    private File agentDir;
    private File ipcDir;
    /**
     * The thread that runs start()'s heartbeat loop. handleShutdown interrupts it to cut the
     * 3-second sleep short.
     */
    private Thread mainThread;
    /**
     * Written by handleShutdown and read by start()'s loop. It has to be true before mainThread is
     * interrupted, so that the loop's catch block sees it and breaks out.
     */
    private boolean shutdownRequested = false;

    /**
     * Every failure here ends the JVM with status -1. A constructor that returns has therefore set
     * settings, bootstrap, logger and updateHandler. The logger is configured only after the IPC
     * directory exists, so errors raised before that point are printed to stdout.
     */
    public AutoUpdateAgent(String settingsFile)
    {
        this.settings = new UpdateSettings();
        try
        {
            // The canonical path is kept in settingsPath, and that is what load() reads. An
            // IOException from getCanonicalPath lands in the generic catch below.
            this.settingsPath = new File(settingsFile).getCanonicalPath();
            this.settings.load(this.settingsPath);

            try
            {
                // If load() throws here, the catch calls load() again on the same object after
                // createDefault(). A second failure falls through to the outer catch blocks, which
                // exit the process.
                this.bootstrap = new VersionFile();
                this.bootstrap.load();
            }
            catch (FileNotFoundException | MessageParseException e)
            {
                // Version file missing or unreadable: reset it and load again
                VersionFile.createDefault();
                this.bootstrap.load();
            }

            this.settings.loadVersion("version.txt");
            this.version = this.settings.getVersion();
            this.logPrefix = ("[AutoUpdateAgentServer][" + this.version + "]");

            this.agentDir = this.settings.getAgentDetail().getHomeDir();
            this.ipcDir = new File(this.agentDir, ipcDirName);
            if (!this.ipcDir.exists()) {
                this.ipcDir.mkdirs();
            }
            // This only builds the reference. The file itself is created later, by
            // checkRunningInstance or by the heartbeat in start().
            this.runningFile = new File(this.ipcDir, "running");

            // Configured before the instance check and before the handler is built, so the
            // AutoUpdateHandler receives a working logger. From here on, errors go to the log
            // rather than to stdout.
            configureLogger(this.settings);
            // This can block a long time. With a running file already present it polls 41 times at
            // 3 s (about 123 s); without one it waits 3.5 s. A true result ends the process here
            // with status -1.
            if (checkRunningInstance())
            {
                System.out.println("Another server instance is running, now exit server startup procedure");
                System.exit(-1);
            }
            // Built only after the instance check has passed.
            this.updateHandler = new AutoUpdateHandler(this.settings, this.bootstrap, this.logger);

            String memo = "AutoUpdateAgent created @ " + Calendar.getInstance().getTime().toString();
            this.logger.debug(memo);
        }
        catch (FileNotFoundException e)
        {
            // logger is still null when the failure happened before configureLogger, so the
            // message goes to stdout instead.
            if (this.logger == null)
            {
                System.out.println("Setting file not found: " + e.getMessage());
                System.out.println("Exit AutoUpdateAgent NOW");
            }
            else
            {
                this.logger.error("Setting file not found: " + e.getMessage());
                this.logger.error("Exit AutoUpdateAgent NOW");
            }
            System.exit(-1);
        }
        catch (Exception e)
        {
            if (this.logger == null)
            {
                System.out.println("Failed to Initialize AutoUpdateAgent: " + e.getMessage());
                System.out.println("AutoUpdateAgent Service may be already engaged, or setting files corrupted");
                System.out.println("Please retry after 10 seconds");
                System.out.println("Exit AutoUpdateAgent NOW");
            }
            else
            {
                this.logger.debug(e.getMessage());

                this.logger.error("Failed to Initialize AutoUpdateAgent: " + e.getMessage());
                this.logger.error("AutoUpdateAgent Service may be already engaged, or setting files corrupted");
                this.logger.error("Please retry after 10 seconds");
                this.logger.error("Exit AutoUpdateAgent NOW");
            }
            System.exit(-1);
        }
    }

    /**
     * Leaves every field unset. requestShutdown() fills in the fields it needs by itself. start(),
     * upgrade/downgrade and the handle* callbacks dereference logger and updateHandler, so they
     * need the settings-file constructor.
     */
    public AutoUpdateAgent()
    {
    }

    /**
     * The teardown order is: pause, close the channel, stop the handler, interrupt and join its
     * thread, then release the UpdateManager. Each component step is null-guarded, but logger must
     * already be set.
     */
    private void stopServices()
    {
        this.logger.info("AutoUpdateAgentServer shutdown sequence is started");
        try
        {
            this.logger.debug("Sleep for 750 millisecond to reply request");
            // The 750 ms pause gives the channel time to send the reply for the request that
            // triggered shutdown before the adapter is shut down.
            Thread.currentThread(); Thread.sleep(750L);
            this.logger.debug("End of Sleep");
        }
        catch (InterruptedException e)
        {
            this.logger.debug("Interrupted during sleep period for replying request");
        }
        if (this.serviceAdapter != null)
        {
            this.logger.debug("Shutdown AutoUpdateService");
            this.serviceAdapter.shutdown();
            this.logger.debug("AutoUpdateService adapter is down");
        }
        if (this.updateHandler != null) {
            this.updateHandler.stop();
        }
        if (this.handlerThread != null)
        {
            // The interrupt wakes the handler thread if it is blocked in sleep or wait. The join
            // waits at most 1 s, so shutdown carries on even if the thread is still running, and
            // the "ended" line is logged either way.
            this.handlerThread.interrupt();
            try
            {
                if (this.handlerThread.isAlive())
                {
                    this.logger.debug("Thread AutoUpdateHandler is still alive");
                    this.handlerThread.join(1000L);
                }
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            this.logger.debug("Thread AutoUpdateHandler ended");
        }
        if (this.updateHandler != null)
        {
            this.logger.debug("AutoUpdateHandler started to clean up");
            // Runs after the join, so the handler thread has had its chance to finish before the
            // UpdateManager is released.
            this.updateHandler.releaseAntKeeper();
            this.logger.debug("AutoUpdateHandler finished clean up");
        }
        // From here on updateHandler is null, so no handle* callback that uses it may run after
        // stopServices().
        this.updateHandler = null;

        System.gc();

        this.logger.info("AutoUpdateAgentServer shutdown sequence ended, exit system now");
        this.logger.info("XXXXXXXXXXXXXXXXXXXXXXXXX END XXXXXXXXXXXXXXXXXXXXXXXXXX");
    }

    /**
     * Sets the system property dir.log.agent to the home "log" directory before log4j reads its
     * properties. The configuration can then place log files there through ${dir.log.agent}
     * substitution. mkdirs does nothing when the directory already exists.
     */
    private void configureLogger(UpdateSettings config)
    {
        File agentDir = config.getAgentDetail().getHomeDir();
        File logLocation = new File(agentDir, "log");
        logLocation.mkdirs();
        System.setProperty("dir.log.agent", logLocation.getAbsolutePath());

        PropertyConfigurator.configure(loggerConfigFile);
        this.logger = org.apache.log4j.Logger.getLogger("AutoUpdateAgent");
    }

    /**
     * Rebuilds the same IPC path as the constructor. Registering this object as the handler sends
     * requests addressed to "aua" plus version to the handle* methods. It needs version and
     * logger, so it must run after the settings-file constructor.
     */
    private void startService()
    {
        File agentDir = this.settings.getAgentDetail().getHomeDir();
        File ipcDir = new File(agentDir, ipcDirName);
        ipcDir.mkdirs();

        this.serviceAdapter = new UpdateService("aua" + this.version, ipcDir);
        this.serviceAdapter.setHandler(this);
        this.serviceAdapter.start();
        this.logger.debug("AutoUpdateService started");
    }

    /**
     * Returns true when the constructor should abort. With an existing file, it remembers the
     * file's lastModified and then sleeps 3 s up to 41 times; any later timestamp returns true. If
     * the file is still there afterwards, the delta from the remembered timestamp is compared with
     * the 60000 ms margin: true above it, false otherwise.
     */
    private boolean checkRunningInstance()
    {
        if (this.runningFile.exists())
        {
            try
            {
                // Another instance may still be alive: watch whether it keeps touching the running file
                System.out.println("IPC Running file exist, use slow start");
                long time = this.runningFile.lastModified();
                // i runs from 0 through 40 inclusive, which is 41 sleeps, or about 123 s of
                // waiting in the worst case.
                int loop = 40;
                for (int i = 0; i <= loop; i++)
                {
                    Thread.currentThread(); Thread.sleep(3000L);
                    long delta = this.runningFile.lastModified() - time;
                    if (delta > 0L) {
                        return true;
                    }
                }
                if (this.runningFile.exists())
                {
                    System.out.println("IPC Running file still exist, now try to verify the timestamp");
                    long delta = this.runningFile.lastModified() - time;
                    int margin = 60000;
                    if (delta > margin)
                    {
                        System.out.println("IPC Running file is expired, start server");
                        return true;
                    }
                    System.out.println("IPC Running file is in use, stop current startup");
                    return false;
                }
                // The file disappeared during the wait. Startup proceeds without creating it here;
                // start() creates it later through touchRunningFile().
                return false;
            }
            catch (Exception e)
            {
                // Any exception, including an interrupted sleep, is treated as another instance
                // running.
                return true;
            }
        }
        else
        {
            try
            {
                // No file yet. The 3.5 s wait is longer than the 3 s sleep in start()'s loop,
                // which recreates the file on every pass, so a server whose file was just removed
                // has time to recreate it.
                Thread.currentThread(); Thread.sleep(3500L);
            }
            catch (InterruptedException e) {}
            if (this.runningFile.exists()) {
                return true;
            }
            // Reached only when no file appeared: stale IPC files are cleared first, then this
            // process claims the slot by creating the running file.
            cleanupIpcFiles();
            createRunningFile();
        }
        return false;
    }

    /**
     * Deletes the running file and every regular file directly inside the IPC directory;
     * subdirectories are left alone. deleteOnExit registers each path as well, so a file that
     * could not be deleted now is removed when the JVM exits. Both the server and
     * requestShutdown() call this on the same directory.
     */
    private void cleanupIpcFiles()
    {
        if ((this.runningFile != null) && (this.runningFile.exists())) {
            this.runningFile.delete();
        }
        if ((this.ipcDir != null) && (this.ipcDir.exists()))
        {
            File[] files = this.ipcDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile())
                {
                    files[i].delete();
                    files[i].deleteOnExit();
                }
            }
        }
    }

    /**
     * Creates the file only if it is absent. The createNewFile result and any exception are both
     * ignored, so a failure is silent and the next call simply tries again.
     */
    private void createRunningFile()
    {
        if ((this.runningFile != null) && (!this.runningFile.exists()))
        {
            boolean success = false;
            try
            {
                success = this.runningFile.createNewFile();
            }
            catch (Exception e) {}
        }
    }

    /**
     * Makes sure the file exists, then stamps it with the current time. That timestamp change is
     * what checkRunningInstance in a second starting process watches for. The setLastModified
     * result is not checked.
     */
    private void touchRunningFile()
    {
        createRunningFile();
        if ((this.runningFile != null) && (this.runningFile.exists()))
        {
            this.runningFile.setLastModified(System.currentTimeMillis());
        }
    }

    /**
     * Blocks the calling thread until shutdown is requested, then deletes the IPC files and runs
     * stopServices(). The three service errors each exit with status -1 before any of that cleanup
     * runs.
     */
    public void start()
    {
        try
        {
            startService();

            // The handler runs on its own named thread while this thread stays in the heartbeat
            // loop below.
            this.handlerThread = new Thread(this.updateHandler);
            this.handlerThread.setName("[AutoUpdateHandler]");
            this.handlerThread.start();

            this.logger.info("XXXXXXXXXXXXXXXXXXXXXXX START UP XXXXXXXXXXXXXXXXXXXXXXX");
            this.logger.info("AutoUpdateAgent Started, version: " + this.bootstrap.getCurrentVersion().toDottedString());

            touchRunningFile();

            int loop = 0;

            // Recorded so that handleShutdown can interrupt this thread's sleep.
            this.mainThread = Thread.currentThread();
            while (!this.shutdownRequested)
            {
                try
                {
                    if (this.shutdownRequested) {
                        break;
                    }
                    // Recreated on every pass in case it was deleted, for example by
                    // cleanupIpcFiles() in a requestShutdown() process.
                    createRunningFile();

                    Thread.currentThread(); Thread.sleep(3000L);
                    // Trace: loop is 0 before the first sleep and reaches 20 only after the 21st
                    // sleep. The first timestamp refresh therefore comes after about 63 s, and
                    // later refreshes come every 20 sleeps, about 60 s.
                    if (loop == 20)
                    {
                        touchRunningFile();
                        loop = 0;
                    }
                    loop++;
                }
                catch (InterruptedException e)
                {
                    // An interrupt that arrives while the flag is still false is ignored, and the
                    // loop continues.
                    if (this.shutdownRequested) {
                        break;
                    }
                }
            }
        }
        catch (RequestException e)
        {
            if (this.logger == null)
            {
                System.out.println("Failed to initialize Service Adapter: " + e.getMessage());
                System.out.println("Exit AutoUpdateAgent NOW");
            }
            else
            {
                this.logger.error("Failed to initialize Service Adapter: " + e.getMessage());
                this.logger.error("Exit AutoUpdateAgent NOW");
            }
            System.exit(-1);
        }
        catch (ConnectionException e)
        {
            if (this.logger == null)
            {
                System.out.println("Required Service is already registered and in use: " + e.getMessage());

                System.out.println("Please check if another instance is still alive");
                System.out.println("Exit AutoUpdateAgent NOW");
            }
            else
            {
                this.logger.error("Required Service is already registered and in use: " + e.getMessage());

                this.logger.error("Please check if another instance is still alive");
                this.logger.error("Exit AutoUpdateAgent NOW");
            }
            System.exit(-1);
        }
        catch (ValidationException e)
        {
            if (this.logger == null)
            {
                System.out.println("Required Service cannot startup: " + e.getMessage());

                System.out.println("Please check and resolve conflict");
                System.out.println("Exit AutoUpdateAgent NOW");
            }
            else
            {
                this.logger.error("Required Service cannot startup: " + e.getMessage());

                this.logger.error("Please check and resolve conflict");
                this.logger.error("Exit AutoUpdateAgent NOW");
            }
            System.exit(-1);
        }
        // Reached only when the loop has ended through shutdownRequested. The IPC files, including
        // the running file, are deleted before the services stop.
        cleanupIpcFiles();

        stopServices();
    }

    /**
     * Runs the handler's upgrade to the given version, then performs the full stopServices()
     * teardown.
     */
    public void upgrade(String version)
    {
        this.updateHandler.upgradeTo(version);
        stopServices();
    }

    public void downgrade(String version)
    {
        this.updateHandler.downgradeTo(version);
        stopServices();
    }

    public boolean requestShutdown(String settingsFile)
    {
        this.settings = new UpdateSettings();
        boolean success = false;

        UpdateService commandService = null;
        try
        {
            System.out.println("AutoUpdateAgent System sending SHUTDOWN command to AutoUpdateAgent Service");

            this.settingsPath = new File(settingsFile).getCanonicalPath();
            // Loads from the path exactly as given, while settingsPath keeps the canonical form.
            this.settings.load(settingsFile);

            this.settings.loadVersion("version.txt");
            this.version = this.settings.getVersion();

            File agentDir = this.settings.getAgentDetail().getHomeDir();
            File ipcDir = new File(agentDir, ipcDirName);
            ipcDir.mkdirs();
            this.ipcDir = ipcDir;
            this.runningFile = new File(ipcDir, "running");

            String targetId = "aua" + this.version;
            String clientId = "X" + targetId;

            commandService = new UpdateService(clientId, ipcDir);
            commandService.start();
            try
            {
                System.out.println("Polling AutoUpdateAgent Server if shutdown action is allowed");
                // A ChannelException is reported as the server being down. Any other exception
                // reaches the outer catch, which prints a stack trace and leaves success false.
                if (commandService.requestShutdown(targetId))
                {
                    success = true;
                    System.out.println("AutoUpdateAgent Server replied shutdown sequence started, please wait 5 seconds for clean up");
                }
                else
                {
                    System.out.println("Failed to start AutoUpdateAgent Server shutdown procedure");
                }
            }
            catch (ChannelException e)
            {
                System.out.println("AutoUpdateAgent Server is down");
            }
        }
        catch (Exception e)
        {
            System.out.println("Failed to shutdown AutoUpdateAgent Server, reason:");
            e.printStackTrace();
        }
        finally
        {
            // Runs only when the channel was created, whether or not the request worked. It closes
            // the channel, deletes the IPC files and waits 4.5 s, giving the server time for its
            // own teardown of a 750 ms pause plus a join of up to 1 s.
            if (commandService != null)
            {
                commandService.shutdown();

                cleanupIpcFiles();
                try
                {
                    Thread.currentThread(); Thread.sleep(4500L);
                }
                catch (InterruptedException e) {}
            }
        }
        // Runs again after the wait, which also covers the path where the channel was never
        // created.
        cleanupIpcFiles();
        // success is true only when the server replied that the shutdown sequence started.
        return success;
    }

    /**
     * Only the sender ids "X" or "U" followed by "aua" and the version are accepted, compared by
     * exact string equality. On acceptance the handler is stopped, its thread interrupted, the
     * flag set, and the main thread interrupted, in that order. Every other sender also gets
     * approved=true, but with reply "false".
     */
    public GeneralServiceMessage handleShutdown(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", "shutdown");

        this.logger.debug("Incoming Poll for Shutdown, from " + from);
        if ((from.equals("X" + ("aua" + this.version))) || (from.equals("U" + ("aua" + this.version))))
        {
            this.logger.debug("Reply Poll for Shutdown, shutdown is allowed since shutdown by service");
            reply.setApproved(true);
            reply.setReply(String.valueOf(true));
            reply.setReason("Shutdown Action by service");

            this.updateHandler.stop();
            this.handlerThread.interrupt();

            this.shutdownRequested = true;
            this.mainThread.interrupt();
        }
        else
        {
            reply.setApproved(true);
            reply.setReply(String.valueOf(false));
            reply.setReason("Not shutdown from service");
            this.logger.debug("It is not allowed for Shutdown, from " + from);
        }
        return reply;
    }

    public GeneralServiceMessage handleUpdateAvailable(String from, GeneralServiceMessage request)
    {
        // Most poll handlers share this shape: a "poll" reply for the request's command, always
        // approved, whose reply string is String.valueOf of a single UpdateManager check.
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        this.logger.debug("Incoming Poll for Update Available, from " + from);
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        boolean flag = false;
        try
        {
            // On an exception the check is retried once after logging. An exception thrown by the
            // retry propagates out of this handler.
            flag = antKeeper.isMatchedUpdateReady();
        }
        catch (Exception e)
        {
            this.logger.debug(e.getMessage());
            flag = antKeeper.isMatchedUpdateReady();
        }
        if (flag)
        {
            this.logger.debug("Reply Poll for Update Available, Update is available");
            reply.setReply(String.valueOf(true));
        }
        else
        {
            this.logger.debug("Reply Poll for Update Available, Update is NOT available");
            reply.setReply(String.valueOf(false));
        }
        return reply;
    }

    public GeneralServiceMessage handleUpdateForce(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        this.logger.debug("Incoming Poll for Critical Update, from " + from);
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        if (antKeeper.isSupported())
        {
            this.logger.debug("Reply Poll for Critical Update, Update is critical");
            reply.setReply(String.valueOf(true));
        }
        else
        {
            this.logger.debug("Reply Poll for Critical Update, Update is NOT critical");
            reply.setReply(String.valueOf(false));
        }
        return reply;
    }

    public GeneralServiceMessage handleUpdateRequiredDownload(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        this.logger.debug("Incoming Poll for Download Available, from " + from);
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        if (antKeeper.isUpdateAvailable())
        {
            this.logger.debug("Reply Poll for Download Required, Download is required");
            reply.setReply(String.valueOf(true));
        }
        else
        {
            this.logger.debug("Reply Poll for Download Required, Download is NOT Required");
            reply.setReply(String.valueOf(false));
        }
        return reply;
    }

    public GeneralServiceMessage handleUpdateRequiredInstall(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        this.logger.debug("Incoming Poll for Install Required, from " + from);
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        if (antKeeper.isInstallPending())
        {
            this.logger.debug("Reply Poll for Install Required, Install is required");
            reply.setReply(String.valueOf(true));
        }
        else
        {
            this.logger.debug("Reply Poll for Install Required, Install NOT required");
            reply.setReply(String.valueOf(false));
        }
        return reply;
    }

    public GeneralServiceMessage handleUpdateVersionOriginal(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        this.logger.debug("Incoming Poll for Original Version, from " + from);
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        // The reply is the original version string from the UpdateManager's environment, passed
        // through unchanged.
        String result = antKeeper.getEnvironment().getOriginalVersion();
        this.logger.debug("Reply Poll for Original Version, version no: " + result);
        reply.setReply(result);

        return reply;
    }

    public GeneralServiceMessage handleUpdateVersionCurrent(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        this.logger.debug("Incoming Poll for Current Version, from " + from);
        reply.setApproved(true);

        // Read from this.settings, which handleUpdateConfigFileUpdated may have reloaded, and not
        // from the UpdateManager.
        String result = this.settings.getVersion();
        this.logger.debug("Reply Poll for Current Version, version no: " + result);
        reply.setReply(result);

        return reply;
    }

    public GeneralServiceMessage handleUpdateProgressDownload(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        this.logger.debug("Incoming Poll for Download Progress, from " + from);
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        if (antKeeper.isManualDownloadRunning())
        {
            this.logger.debug("Reply Poll for Download Progress, Download is in Progress");
            reply.setReply(String.valueOf(true));
        }
        else
        {
            this.logger.debug("Reply Poll for Download Progress, Download is NOT in Progress");
            reply.setReply(String.valueOf(false));
        }
        return reply;
    }

    public GeneralServiceMessage handleUpdateProgressInstall(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        this.logger.debug("Incoming Poll for Install Progress, from " + from);
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        if (antKeeper.isManualInstallRunning())
        {
            this.logger.debug("Reply Poll for Install Progress, Install is in Progress");
            reply.setReply(String.valueOf(true));
        }
        else
        {
            this.logger.debug("Reply Poll for Install Progress, Install is NOT in Progress");
            reply.setReply(String.valueOf(false));
        }
        return reply;
    }

    public GeneralServiceMessage handleUpdateResultDownload(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        this.logger.debug("Incoming Poll for Download Result, from " + from);
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        // The reply is "true" exactly when isUpgradeAllowed() returns true; no reason is set in
        // either case.
        if (antKeeper.isUpgradeAllowed())
        {
            this.logger.debug("Reply Poll for Download Result, last Download is successful");
            reply.setReply(String.valueOf(true));
        }
        else
        {
            this.logger.debug("Reply Poll for Download Result, last Download is failed");
            reply.setReply(String.valueOf(false));
        }
        return reply;
    }

    public GeneralServiceMessage handleUpdateResultInstall(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        this.logger.debug("Incoming Poll for Install Result, from " + from);
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        if (antKeeper.isDowngradeAllowed())
        {
            this.logger.debug("Reply Poll for Install Result, last Install is successful");

            reply.setReply(String.valueOf(true));
        }
        else
        {
            this.logger.debug("Reply Poll for Install Result, last Install is failed");

            reply.setReply(String.valueOf(false));

            // Only the failure reply carries a reason, which is the UpdateManager's last error
            // text.
            reply.setReason(antKeeper.getLastError());
        }
        return reply;
    }

    public GeneralServiceMessage handleUpdateAcknowledgeMessage(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        this.logger.debug("Incoming Poll for Message Acknowledgement, from " + from);
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        boolean acknowledged = false;
        int loop = 0;
        // Try up to 10 times until the message is removed
        do
        {
            acknowledged = antKeeper.isMessagePending();
            loop++;
        } while ((loop <= 9) && (!acknowledged));
        // acknowledged becomes true as soon as any isMessagePending() call returns true. After ten
        // false results, loop is 10, the loop ends, and the reply is "false".
        String message = acknowledged ? "message has been removed" : "message cannot be removed";
        this.logger.debug("Reply Poll for Message Acknowledgement, " + message);
        reply.setReply(String.valueOf(acknowledged));
        return reply;
    }

    public GeneralServiceMessage handleUpdateConfigFileUpdated(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        this.logger.debug("Incoming Poll for Config File Updated, from " + from);
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        boolean result = false;
        try
        {
            this.logger.debug("Read again the config file");
            // Reloads the settings through loadDefault(); settingsPath is not used here. An
            // exception skips the thread interrupt and leaves result false.
            this.settings.loadDefault();
            // Interrupting wakes the handler thread if it is blocked in sleep or wait.
            if (this.handlerThread != null) {
                this.handlerThread.interrupt();
            }
            this.logger.debug("Read in config file successfully");

            result = true;
        }
        catch (Exception e)
        {
            this.logger.debug("Error occurs when read in config file, msg: " + e.getMessage());
        }
        String message = result ? "config file read in successfully" : "failed to read in config file";
        this.logger.debug("Reply Poll for Config File Updated, " + message);
        reply.setReply(String.valueOf(result));
        return reply;
    }

    public GeneralServiceMessage handleUpgradeAvailable(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        reply.setApproved(true);

        // The version to test comes from the request argument. Any exception from isUpgradable
        // produces reply "false" with no reason.
        String version = request.getArgument();

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        try
        {
            if (antKeeper.isUpgradable(version)) {
                reply.setReply(String.valueOf(true));
            } else {
                reply.setReply(String.valueOf(false));
            }
        }
        catch (Exception e)
        {
            reply.setReply(String.valueOf(false));
        }
        return reply;
    }

    public GeneralServiceMessage handleUpgradeProgress(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        if (antKeeper.isManualUpgradeRunning()) {
            reply.setReply(String.valueOf(true));
        } else {
            reply.setReply(String.valueOf(false));
        }
        return reply;
    }

    public GeneralServiceMessage handleUpgradeResult(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        // The reply mirrors isInstallAllowed(); no reason is ever set.
        if (antKeeper.isInstallAllowed()) {
            reply.setReply(String.valueOf(true));
        } else {
            reply.setReply(String.valueOf(false));
        }
        return reply;
    }

    public GeneralServiceMessage handleDowngradeAvailable(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        reply.setApproved(true);

        String version = request.getArgument();

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        try
        {
            // Same pattern as handleUpgradeAvailable: an exception from isDowngradable also gives
            // reply "false".
            if (antKeeper.isDowngradable(version)) {
                reply.setReply(String.valueOf(true));
            } else {
                reply.setReply(String.valueOf(false));
            }
        }
        catch (Exception e)
        {
            reply.setReply(String.valueOf(false));
        }
        return reply;
    }

    public GeneralServiceMessage handleDowngradeProgress(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        if (antKeeper.isManualDowngradeRunning()) {
            reply.setReply(String.valueOf(true));
        } else {
            reply.setReply(String.valueOf(false));
        }
        return reply;
    }

    public GeneralServiceMessage handleDowngradeResult(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("poll", request.getCommand());
        reply.setApproved(true);

        UpdateManager antKeeper = this.updateHandler.getAntKeeper();
        // The reply mirrors isUninstallAllowed(); no reason is ever set.
        if (antKeeper.isUninstallAllowed()) {
            reply.setReply(String.valueOf(true));
        } else {
            reply.setReply(String.valueOf(false));
        }
        return reply;
    }

    public GeneralServiceMessage handleManualUpdateDownload(String from, GeneralServiceMessage request)
    {
        // "do" replies answer action requests. The reply is "true" only when the UpdateManager
        // actually started a new job, and in that case the handler is told through
        // onManualJobStarted before the reply is built.
        GeneralServiceMessage reply = new GeneralServiceMessage("do", request.getCommand());
        this.logger.debug("Incoming Request for Manual Download, from " + from);
        reply.setApproved(true);

        boolean started = false;
        try
        {
            UpdateManager antKeeper = this.updateHandler.getAntKeeper();
            started = antKeeper.startManualDownload();
            if (started)
            {
                this.logger.debug("Reply Poll for Manual Download, new sequence is started");
                this.updateHandler.onManualJobStarted("Manual Download sequence started");
                reply.setReply(String.valueOf(true));
            }
            else
            {
                this.logger.debug("Reply Poll for Manual Download, new sequence cannot be started");
                reply.setReply(String.valueOf(false));
                reply.setReason("Unable to start Manual Download");
            }
        }
        catch (Exception e)
        {
            reply.setReply(String.valueOf(false));
            // String.valueOf turns a null exception message into the text "null", so the reason is
            // never null.
            reply.setReason(String.valueOf(e.getMessage()));
        }
        return reply;
    }

    public GeneralServiceMessage handleManualUpdateInstall(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("do", request.getCommand());
        this.logger.debug("Incoming Request for Manual Install, from " + from);
        reply.setApproved(true);

        boolean started = false;
        try
        {
            UpdateManager antKeeper = this.updateHandler.getAntKeeper();
            started = antKeeper.startManualInstall();
            if (started)
            {
                this.logger.debug("Reply Poll for Manual Install, new sequence is started");
                this.updateHandler.onManualJobStarted("Manual Install sequence started");
                reply.setReply(String.valueOf(true));
            }
            else
            {
                this.logger.debug("Reply Poll for Manual Install, new sequence cannot be started");
                reply.setReply(String.valueOf(false));
                reply.setReason("Unable to start Manual Install");
            }
        }
        catch (Exception e)
        {
            this.logger.debug("Reply Poll for Manual Install, failed to start due to exception: " + e);
            reply.setReply(String.valueOf(false));
            reply.setReason(String.valueOf(e.getMessage()));
        }
        return reply;
    }

    public GeneralServiceMessage handleManualUpgrade(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("do", request.getCommand());
        reply.setApproved(true);

        boolean started = false;
        try
        {
            String version = request.getArgument();
            UpdateManager antKeeper = this.updateHandler.getAntKeeper();
            // Same start-and-reply pattern as the manual download, but without onManualJobStarted.
            // A failed start puts the requested version in the reason.
            started = antKeeper.startManualUpgrade(version);
            if (started) {
                reply.setReply(String.valueOf(true));
            } else {
                reply.setReply(String.valueOf(false));

                reply.setReason("Unable to start Manual Upgrade to version " + version);
            }
        }
        catch (Exception e)
        {
            reply.setReply(String.valueOf(false));
            reply.setReason(String.valueOf(e.getMessage()));
        }
        return reply;
    }

    public GeneralServiceMessage handleManualDowngrade(String from, GeneralServiceMessage request)
    {
        GeneralServiceMessage reply = new GeneralServiceMessage("do", request.getCommand());
        reply.setApproved(true);

        boolean started = false;
        try
        {
            String version = request.getArgument();
            UpdateManager antKeeper = this.updateHandler.getAntKeeper();
            // Mirrors handleManualUpgrade for downgrades, with the requested version again named
            // in the failure reason.
            started = antKeeper.startManualDowngrade(version);
            if (started) {
                reply.setReply(String.valueOf(true));
            } else {
                reply.setReply(String.valueOf(false));

                reply.setReason("Unable to start Manual Downgrade to version " + version);
            }
        }
        catch (Exception e)
        {
            reply.setReply(String.valueOf(false));
            reply.setReason(String.valueOf(e.getMessage()));
        }
        return reply;
    }

    /**
     * Prints the command-line usage and always ends the process with exit status 1.
     */
    public static void printUsage()
    {
        String u1 = "Usage:";
        String u2 = "java -cp YOUR_PATH auas CONFIG_XML_PATH SUPPORTED_ARGUMENTS";
        String u3 = "Supported arguments: (VersionNo format: x.x.x.x)";
        String u4 = "1) update";
        String u5 = "2) upgrade VersionNo";
        String u6 = "3) downgrade VersionNo";
        String u7 = "4) shutdown";

        String e1 = "For Example";
        String e2 = "java -cp $AUA_CLASSPATH auas $APP_HOME/aua/config.xml update";

        System.out.println(u1);
        System.out.println(u2);
        System.out.println(u3);
        System.out.println(u4);
        System.out.println(u5);
        System.out.println(u6);
        System.out.println(u7);
        System.out.println(e1);
        System.out.println(e2);
        System.exit(1);
    }
}
