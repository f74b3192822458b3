/*
 * Runs the auto-update agent, either as a repeating loop in run(), entered through start(), or as
 * a single pass in checkUpdate(). Each loop pass builds a Keeper if none is ready, then reloads
 * configuration and user settings and syncs the index file from the update server. It then applies
 * an agent self-update when one is found, and installs a compatible product update unless
 * auto-update is disabled or files are locked. A failed step logs and skips to the idle sleep at
 * the bottom of the pass. Stop detectors watching ipc directories call stop(), which discards the
 * keeper and wakes the sleeping loop so that it exits.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.util.Idle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import com.ixdaria.afc.util.ExceptionUtil;

public class AutoUpdateHandler implements Runnable
{
  /**
   * Built lazily by initKeeper and set to null by stop(). It is volatile so the loop thread sees a
   * stop made from another thread.
   */
  private volatile Keeper keeper = null;
  /**
   * Relative to baseDir; the constructor's detector watches baseDir/ipc/aua.
   */
  private static final String ipcAuaDir = "ipc" + File.separator + "aua";
  
  private AgentConfig config;
  private SettingsStore userSettings;
  
  private ServerInfo serverInfo;

  private AutoUpdateLogger logger = null;
  
  /**
   * Wall-clock text of when run() began, repeated in every pass's log header.
   */
  private String lastStartTime;

  private File baseDir;
  
  /**
   * Shared sleeper: run() sleeps on it between passes and stop() wakes it early.
   */
  private Idle idle = new Idle();
  
  /**
   * keeperReady is cleared when stop() drops the keeper, so a later initKeeper call builds a new
   * one.
   */
  private volatile boolean stopped = false, running = false, finished = false, keeperReady;
  
  private StopDetector runningAuaDetector = null;
  private StopDetector runningAuasDetector = null;

  public AutoUpdateHandler(AgentConfig config, SettingsStore userSettings, ServerInfo serverInfo)
  {
    // Uses the default logger from createLogger, whose file is log/aua.log under the client
    // directory.
    this(config, userSettings, serverInfo, createLogger(config));
  }

  public AutoUpdateHandler(AgentConfig config, SettingsStore userSettings, ServerInfo serverInfo, AutoUpdateLogger logger)
  {
    this.config = config;
    this.userSettings = userSettings;
    this.serverInfo = serverInfo;
    
    if (logger == null)
    {
      throw new IllegalArgumentException("[AutoUpdateHandler.init] Logger cannot be NULL.");
    }
    this.logger = logger;

    baseDir = config.getSettings().getTargetDir();
    
    // detector that stops this handler when a stop request is received
    runningAuaDetector = new RunningAuaStopDetector(this, "[RunningAua + StopDetector]", new File(baseDir, ipcAuaDir), null, LocaleConstants.DEFAULT_LOCALE, null);
  }

  /**
   * Builds and initializes the keeper only while keeperReady is false. If init throws, keeper is
   * already assigned but keeperReady stays false, so the next call builds a fresh one.
   */
  private void initKeeper() throws IOException, InterruptedException
  {
    if (!keeperReady)
    {
      logger.debug("Initializing Keeper");
  
      keeper = new Keeper(config, logger, userSettings.getAuthentication().getVersion());
      keeper.init();
      
      logger.debug("Keeper initialized successfully");
  
      keeperReady = true; // set flag true so that it only runs once
    }
  }
  
  /**
   * Called from the stop detectors' onStop. Stopping and clearing an existing keeper makes the
   * running loop break at its keeper check, and the stopped flag ends the loop at its next test.
   */
  public void stop()
  {
    if (keeper != null)
    {
      keeper.stop();
      // A loop pass already in progress keeps its own reference to the keeper.
      keeper = null;
      keeperReady = false;
    }
    
    stopped = true;
    // Without this wake-up the loop would notice the stop only after the full idle interval.
    idle.wakeUp();
  }
  
  @Override
  public void run()
  {
    Thread thisThread = Thread.currentThread();
    // The logger runs on its own daemon thread, so it does not keep the JVM alive; it is closed in
    // the outer finally.
    Thread loggerThread = new Thread(logger, "[Logger-" + thisThread.getName() + "]");
    loggerThread.setDaemon(true);
    loggerThread.start();
    
    // Used until the first successful config reload: 720 minutes, which is 43,200,000 ms at the
    // sleep below.
    int idleMinute = 12 * 60; // sleep for 12 hour by default
    int iRunCnt = 0;
    
    try
    {
      logger.info("[AutoUpdateHandler] started");
      
      // Reset on entry, so a stop() that arrived before run() began is ignored.
      stopped = false;
      running = false;
      
      lastStartTime = Calendar.getInstance().getTime().toString();
      
      while (!stopped)
      {
        try
        {
          logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
          logger.info("Update No. " + (++iRunCnt));
          logger.info("Since started at " + lastStartTime);
          
          if (stopped)
          {
            break;
          }
          
          try
          {
            initKeeper();
          }
          catch (Throwable t)
          {
            logger.error("Failed to setup AutoUpdateHandler. Reason: " + t.getMessage());
            // Every continue still runs the finally below, so a failed step waits a full idle
            // interval before the next pass.
            continue;
          }
          
          // Null here means stop() cleared the keeper after initKeeper, so the loop ends.
          Keeper keeper = this.keeper;
          if (keeper == null)
          {
            break;
          }
          
          keeper.prepare();
          
          try
          {
            config.reload();
            // Updated only after a successful reload; a failed reload keeps the previous interval.
            idleMinute = config.getSettings().getIdleMinutes();
            
            logger.debug("Configuration updated from " + config.getConfigFile().getAbsolutePath());
          }
          catch (Throwable t)
          {
            logger.error("Exception at run() -> oConfigXML.readXML(): " + t.getMessage());
            continue;
          }

          try
          {
            logger.info("Check local machine for user settings");
            
            // FileNotFoundException is caught before IOException because it is a subclass;
            // reversing the two catches would not compile.
            config.loadUserSettings(serverInfo, logger);
            
            logger.debug("Local machine user settings is found");
          }
          catch (FileNotFoundException oFileNotFoundException)
          {
            logger.error("Cannot find user and server setting. Reason: " + oFileNotFoundException.getMessage());
            continue;
          }
          catch (IOException oIOException)
          {
            logger.error("Setting conflict: " + oIOException.getMessage());
            continue;
          }
          catch (Throwable t)
          {
            logger.error("Network Info is not ready. Unable to collect server url and username from local machine. Reason: " + t.getMessage());
            continue;
          }

          try
          {
            logger.debug("Retrieve latest Index File from server: " + config.getUpdateServer().getUrl());
            
            // Downloads and then rewrites the local index file; a failure in either step skips the
            // rest of the pass.
            keeper.downloadIndexFile();
            
            logger.info("Index File is synchronized with server");
          }
          catch (IndexFileException iie)
          {
            logger.error(iie.getLocalizedMessage());
            continue;
          }
          catch (Throwable t)
          {
            logger.error("Exception found during getting index file from server: " + t.getMessage());
            continue;
          }

          try
          {
            keeper.updateIndexFile();
          }
          catch (FileNotFoundException e)
          {
            logger.error("Unable to find the update index file");
            continue;
          }
          catch (Throwable t)
          {
            logger.error("Exception raised when try to update the index file content: " + t.getMessage());
            continue;
          }
        
          if (stopped)
          {
            break;
          }
          
          // While another update job is active, the self-update and product steps are both skipped
          // for this pass.
          if (runningAuaDetector.isRunning()) // another update job is running
          {
            continue;
          }
      
          boolean isSelfUpdateFound;
          
          try
          {
            logger.info("Check and process update for AutoUpdateAgent");
            
            String userSettingsVersion = userSettings.getAuthentication().getVersion();
            
            // Compared against the version stored in the user settings; true leads to the agent
            // update and the settings save below.
            isSelfUpdateFound = keeper.checkAgentUpdate(userSettingsVersion);
          }
          catch (Throwable t)
          {
            logger.error("Exception occurs when check for update for AutoUpdateAgent: " + t.getMessage());
            logger.error("Error Occurs when trying to update AutoUpdateAgent, skip this update");
            continue;
          }
          
          if (isSelfUpdateFound)
          {
            try
            {
              // sendUpdateRequest runs only if applyAgentUpdate returns normally, and it stores
              // the keeper's version as read after the update.
              applyAgentUpdate();
              
              sendUpdateRequest();
            }
            catch (Throwable t)
            {
              logger.error("Failed to update AutoUpdateAgent. Reason: " + t.getMessage());
              continue;
            }
          }
          
          if (!config.getSettings().isAutoUpdateDisabled())
          {
            // check if another update job is running
            if (runningAuaDetector.isRunning())
            {
              logger.warn("Another update job is running, skip this update");
              
              continue; // redo the loop 
            }
            synchronized(this)
            {
              try
              {
                logger.info("Check if compatible product update is available");
                
                String productID = config.getProduct().getId();
                String version = config.getProductVersion();
                
                CompatibleUpdate update = keeper.findCompatibleUpdate(productID, version);
                
                if (update != null)
                {
                  logger.info("Compatible product update is found");
                  
                  if (config.getSettings().isAutoUpdateDisabled())
                  {
                    logger.warn("AutoUpdateAgent configured not to update automatically, skip this update");
                  }
                  else
                  {
                    // When lock or process checking is configured, the update is skipped if the
                    // keeper reports that the files are not unlocked.
                    if ((config.isLockCheckRequired() || config.isProcessCheckRequired()) && !keeper.areFilesUnlocked())
                    {
                      logger.warn("Some processes lock the files that will be updated, skip this update");
                    }
                    else
                    {
                      // Static call: the product update is driven from config and logger, not from
                      // this pass's keeper instance.
                      Keeper.updateProduct(config, logger);
                    }
                  }
                }
                else
                {
                  logger.info("No Update Found");
                }
              }
              catch (Throwable t)
              {
                // There is no continue here, but the pass ends anyway and goes to the idle sleep.
                logger.error("Failed and skipped update. Reason: " + t.getMessage());
              }
            }
          }
        }
        finally
        {
          // if a stop request is received, then stop immediately.
          if (stopped)
          {
            break;
          }
          logger.info("Agent will be idle for " + idleMinute + " minute");
          // stop() cuts this short through idle.wakeUp, and the while test then ends the loop.
          idle.sleep(idleMinute * 60000);
        }
      }
      
      // Set only when the loop ends normally, not when an unhandled throwable escapes.
      finished = true;
      if(stopped) logger.info("Agent is halted");
      logger.info("[AutoUpdateHandler] stopped");
    }
    catch (Throwable t)
    {
      logger.error("[AutoUpdateHandler] Unhandled exception: " + t.getMessage() + ", Trace: ");
      logger.error(ExceptionUtil.getStackTrace(t, true));
    }
    finally
    {
      logger.close();
    }
  }
  
  /**
   * Uses the field, so initKeeper must have run and stop() must not have cleared it since;
   * getVersion has the same precondition.
   */
  public void applyAgentUpdate() throws IOException, InterruptedException
  {
    keeper.updateAgent();
  }
  
  public String getVersion()
  {
    return keeper.getVersion();
  }
  
  /**
   * One update pass without the loop, config reload, index download or idle sleep. It starts its
   * own logger thread and the ipc/aua stop detector, and installs a compatible product update
   * through the keeper once verifyUpdatable passes. The finally closes the logger and halts the
   * detector on every exit.
   */
  public void checkUpdate()
  {
    running = true;
    
    Thread loggerThread = new Thread(logger);
    loggerThread.setName("[AutoUpdate logger]");
    loggerThread.setDaemon(true);
    loggerThread.start();
    
    runningAuaDetector.setDaemon(true);
    runningAuaDetector.start();
    try
    {
      try
      {
        // Setup failures return early, but the finally below still closes the logger and halts the
        // detector.
        initKeeper();
        
        config.loadUserSettings(serverInfo, logger);
      }
      catch (Exception e)
      {
        logger.error("Failed to setup AutoUpdateHandler: " + e.getMessage());
        
        return;
      }
      
      logger.info("Check if compatible product update is available");
      
      String productID = config.getProduct().getId();
      String version = config.getProductVersion();

      CompatibleUpdate update = keeper.findCompatibleUpdate(productID, version);

      if (update != null)
      {
        logger.info("Compatible product update is found");
        
        if (config.getSettings().isAutoUpdateDisabled())
        {
          logger.warn("AutoUpdateAgent configured not to update automatically, skip this update");
        }
        else
        {
          try
          {
            // verifyUpdatable signals a blocked update by throwing; its message is logged and the
            // pass returns without installing.
            Keeper.verifyUpdatable(logger);
          }
          catch (Throwable t)
          {
            logger.warn(t.getMessage() + ", skip this update");
            
            return;
          }
          keeper.installUpdate(update);
        }
      }
      else
      {
        logger.info("No Update Found");
      }
    }
    catch (RetryLimitException e)
    {
      logger.error("Reached Retry Limit");
      logger.error(e.getMessage());
      logger.error("This update is skipped");
    }
    catch (RollbackException e)
    {
      logger.error("Failed to rollback");
      logger.error(e.getMessage());
    }
    catch (UpdateSkippedException e)
    {
      logger.error(e.getMessage());
    }
    finally
    {
      logger.close();
      runningAuaDetector.halt();
    }
    
    running = false;
  }
  
  /**
   * Watches the client's ipc/auas directory for stop requests while the update loop runs on the
   * calling thread. The detector is halted however run() ends.
   */
  public void start()
  {
    File oTarget = config.getSettings().getTargetDir();
    File oClientDir = SystemUtil.getClientDir(oTarget);
    File oIpcDir = new File(oClientDir, "ipc");
    File oAuasDir = new File(oIpcDir, "auas");
    runningAuasDetector = new RunningAuasStopDetector(this, "[RunningAuas + StopDetector]", oAuasDir, null, LocaleConstants.DEFAULT_LOCALE, null);
    runningAuasDetector.setDaemon(true); 
    runningAuasDetector.start();
    
    try
    {
      // Blocks until the loop stops.
      run();
    }
    finally
    {
      runningAuasDetector.halt();
    }
  }
  
  /**
   * Sends the shutdown command into the client's ipc/auas directory through a detector that is
   * never started; this replaces the runningAuasDetector field.
   */
  public void sendShutdown() throws IOException
  {
    File oTarget = config.getSettings().getTargetDir();
    File oClientDir = SystemUtil.getClientDir(oTarget);
    File oIpcDir = new File(oClientDir, "ipc");
    File oAuasDir = new File(oIpcDir, "auas");
    runningAuasDetector = new StopDetector("[RunningAuas + StopDetector]", oAuasDir, null, LocaleConstants.DEFAULT_LOCALE, null);
    
    runningAuasDetector.sendCommand("shutdown");
  }
  
  /**
   * Rewrites the stored authentication with the agent's product and key, the version previously
   * stored in the user settings and the keeper's current version. It then records that version on
   * its own and saves.
   */
  private void sendUpdateRequest()
  {
    String u = userSettings.getAuthentication().getVersion();
    String v = getVersion();
    String p = AgentInfo.getProduct();
    String k = AgentInfo.getKey();

    Authentication authentication = new Authentication(p, k, u, v);

    userSettings.setAuthentication(authentication);

    userSettings.setVersion(v);
    try
    {
      userSettings.save();
    }
    catch (IOException e)
    {
      // A save failure is printed and rethrown, so the caller treats the agent update as failed.
      e.printStackTrace();
      throw rethrow(e);
    }
  }

  public static AutoUpdateLogger createLogger(AgentConfig config)
  {
    return new AutoUpdateLogger(getLogFile(config));
  }
  
  /**
   * Resolves log/aua.log under the client directory, creates the log directory if it is missing
   * and sets it to 755 on every call. Any failure, including a failed mkdirs, is rethrown
   * unchecked through rethrow.
   */
  public static File getLogFile(AgentConfig config)
  {
    try
    {
      File targetDir = config.getSettings().getTargetDir();
      File clientDir = SystemUtil.getClientDir(targetDir);
      File logDir = new File(clientDir, "log");
      File logFile = new File(logDir, "aua.log");
      
      if (!logFile.getParentFile().exists())
      {
        if (!com.ixdaria.afc.util.FileUtil.mkdirs(logFile.getParentFile()))
        {
          throw new Exception("Failed to mkdirs: " + logFile.getParentFile().getPath());
        }
      }
      
      com.ixdaria.afc.util.FileUtil.chmod(logFile.getParentFile(), "755");

      return logFile;
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }

  // rethrows any exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // T is inferred as RuntimeException at each call site, so a checked exception escapes without
    // a throws clause. The RuntimeException return type only lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
