package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;

import org.apache.log4j.Logger;
import org.apache.tools.ant.BuildException;

public class AutoUpdateHandler implements Runnable 
{
	private UpdateSettings config;
	private VersionFile versionManager;
	private UpdateManager antKeeper;
	private Logger logger;
	
	private String startTime;
	
	private volatile boolean stopRequested = false;
	private boolean productUpdating = false;
	private boolean halted = false;
	
	public AutoUpdateHandler(UpdateSettings config, VersionFile versionManager, Logger logger)
	{
		this.config = config;
		this.versionManager = versionManager;
		this.logger = logger;

		try
		{
			initAntKeeper();
		}
		catch(Exception e)
		{
			logger.fatal("Failed to setup AutoUpdateHandler: " + e.getMessage());
			// A checked exception could not be rethrown here without a throws clause, so
			// initAntKeeper can only throw unchecked exceptions.
			throw e;
		}
	}

	private void initAntKeeper()
	{
		logger.debug("Initializing AntKeeper");
		antKeeper = new UpdateManager(config, logger);
		antKeeper.reinitialize();
		// The server key is taken from the recorded current version, so the version file must be
		// loaded before this runs.
		antKeeper.setServerKey(versionManager.getCurrentVersion().toDottedString());
		logger.debug("AntKeeper initialized successfully");
	}

	public void stop()
	{
		if (antKeeper != null)
			antKeeper.interruptJobs();
		
		// The flag is set after jobs are interrupted; the run loop checks it between stages and
		// after every sleep.
		stopRequested = true;
	}
	
	public void releaseAntKeeper()
	{
		if (antKeeper != null)
		{
			antKeeper.cleanUp();
			antKeeper = null;
		}
	}

	public UpdateManager getAntKeeper()
	{
		return antKeeper;
	}

	public void run()
	{
		logger.info("[AutoUpdateHandler] started");
		stopRequested = false;
		productUpdating = false;
				
		startTime = java.util.Calendar.getInstance().getTime().toString();
		
		// Check if last system state is corrupted and roll back if so.
		logger.debug("Check if last System State is corrupted");
		// Polling never starts on top of a half-applied update; a failed recovery ends the
		// process.
		if (recoverLastCorruption())
			logger.info("Check And Recover Corruption DONE! System is now clean for further update");
		else
		{
			logger.error("Failed to recover last corruption");
			logger.error("AutoUpdateAgent Server will Exit Now");
			System.exit(-1);
		}

		int times = 0;
		int nextSleep = 0;

		// set once the index file has been parsed successfully
		boolean ready = false;
		boolean updateFound = false;

		boolean updateAgentAvailable = false;
		boolean updateAgentStarted = false;

		// main loop
		mainLoop:
		while (!stopRequested)
		{			
			logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			logger.info("Update No. " + ++times);
			logger.info("Since started at " + startTime);

			if (stopRequested)
				break;

			boolean antKeeperReady = false;
			boolean configLoaded = false;
			boolean networkReady = false;
			boolean indexSync = false;

			try
			{
				// The update manager is rebuilt every cycle, so each cycle starts from the freshly
				// read configuration.
				initAntKeeper();
				antKeeperReady = true;
			}
			catch(Exception e)
			{
				logger.fatal("Failed to setup AutoUpdateHandler: " + e.getMessage());
			}
			
			// re-read the config
			if (antKeeperReady)
			{
				try
				{
					config.loadDefault();
					nextSleep = config.getAgentDetail().getUpdateInterval();
					logger.debug("Configuration updated from " + config.getFile().getAbsolutePath());
					configLoaded = true;
				}
				catch(Exception ex)
				{
					// When the configuration cannot be read, the next poll comes 720 minutes (12
					// hours) later.
					nextSleep = 720;
					logger.debug("Exception at run()->oConfigXML.readXML() : " + ex);
				}	
			}
			
			// check network connection
			if (configLoaded) {
				try
				{
					logger.info("Check local machine for user settings");
					config.selectLatestProfile(logger);
					networkReady = true;
					
					logger.debug("Local machine user settings is found");
				}
				catch (FileNotFoundException fnf)
				{
					logger.info("Cannot find user and server setting, message: " + fnf.getMessage());
					networkReady = false;
				}
				catch (IOException ioe)
				{	
					logger.info("Setting conflict: " + ioe.getMessage());
					networkReady = false;
				}
				catch (Exception e)
				{
						logger.debug("Exception found during getting network setting");
						logger.debug(e);
						logger.debug("Please seek advice from administrator");
						networkReady = false;
				}
			}
			
			// check update from server
			if (networkReady)
			{
				try {
					logger.debug("Retrieve latest Index File from server: " + config.getNetworkDetail().getServerAddress());
					antKeeper.runAntCheckUpdate();
					indexSync = true;
					logger.info("Index File is synchronized with server");
				}
				catch (TargetExecutionException v)
				{
					logger.debug(v.getLocalizedMessage());
					indexSync = false;
				}
				catch(BuildException e)
				{
					logger.debug(e.getLocalizedMessage());
					logger.debug("Please seek advice from administrator about ANT setting");	
					indexSync = false;
				}
				catch (Exception e)
				{
					logger.debug("Exception found during getting index file from server");
					logger.debug("Exception detail: " + e);
					logger.debug("Please seek advice from administrator");
					indexSync = false;
				}
			}
			
			else if (!networkReady)
			{
				logger.info("Network Info is not ready, unable to collect server url and username from local machine.");
				indexSync = false;
			}
			
			else 
			{
				logger.info("ANT task is not ready, unable to collect server url and username from local machine.");
				indexSync = false;
			}
			
			if (indexSync)
				logger.debug("Index File is synchronized with server");
			else
				logger.debug("Index File is NOT synchronized with server");
			
			// parse xml index file
			ready = false;
			try
			{
				// The index is parsed even when this cycle's download failed, so a copy left by an
				// earlier cycle can still be used.
				antKeeper.parseIndexFile();
				// ready is cleared before each parse, so it is true only when this cycle's
				// manager has parsed the index.
				ready = true;
			}
			catch (FileNotFoundException fnf)
			{
				logger.error("Unable to find the update index file");
			}
			
			catch(Exception ex)
			{
				logger.debug("Exception raised when try to update the index file content: " + ex);
			}
			
			updateAgentAvailable = true;
			updateAgentStarted = false;
			
			// The agent update is tried at most once a cycle except after an exception, which
			// retries every 15 minutes until it succeeds or a stop is requested.
			while (updateAgentAvailable)
			{
				if (updateAgentStarted)
				{
					break;
				}
				
				if (stopRequested)
					break mainLoop;

				// check update agent
				if (ready && networkReady && !antKeeper.isJobRunning())
				{
					try
					{
						logger.info("Check and process update for AutoUpdateAgent");
						String currentVersion = this.versionManager.getCurrentVersion().toDottedString();
						// A true result means the agent itself will be replaced by the spawned
						// process, so product updates are skipped this cycle.
						updateAgentAvailable = antKeeper.updateAuaAgent(currentVersion);
						updateAgentStarted = true;
					}
					catch (Exception e)
					{
						logger.debug("Exception occurs when check for update for AutoUpdateAgent: " + e);
						logger.warn("Error Occurs when trying to update AutoUpdateAgent, skip this update");
						updateAgentStarted = false;
					}
					
					
				} 
				else
				{
					// When a check is not possible, both flags are set so the inner loop ends and
					// the product update stage runs.
					updateAgentAvailable = false;
					updateAgentStarted = true;
				}
				
				if (updateAgentAvailable && !updateAgentStarted)
				{
					logger.info("AutoUpdateAgent update is available but not started, sleep for next retry for " + 15 + " minute");
					sleepMinutes(15);
					
					if (stopRequested)
						break mainLoop;
				}
			}

			if (!updateAgentAvailable)
			{
				if (!config.getAgentDetail().isDisabled())
				{
					// check first for manual job
					if (antKeeper.isJobRunning())
					{
						logger.info("Manual job is running, skip this update");
					}
					else if (ready)
					{
						// parse xml
						try {
							antKeeper.checkForUpdate();
						}
						catch (FileNotFoundException e)
						{
							logger.debug("Index File is not found");
						}
						catch (ProtocolException2 e)
						{
							logger.debug("Error occurs when parsing Index File");
						}
						catch (IOException e)
						{
							logger.debug("Error occurs when reading in Index File");
						}
						
						// productUpdating is set and cleared under the handler's lock; it stays
						// true if an exception not caught below leaves the block.
						synchronized (this)
						{
							productUpdating = true;
							try
							{
								updateFound = false;
								logger.info("Check if compatible product update is available");
								if (antKeeper.isMatchedUpdateReady())
								{
									updateFound = true;
									logger.info("Compatible product update is found");

									if (config.getAgentDetail().isDisabled())
										logger.info("AutoUpdateAgent configured not to update automatically, skip this update");
									else
									{
										// The loop keeps going while an update still matches and
										// installing is allowed; each failed attempt waits 15
										// minutes first.
										while (antKeeper.isMatchedUpdateReady()
												&& config.getAgentDetail().isUpdateEnabled()
												&& config.getAgentDetail().isAutoInstall())
										{
											logger.info("Start product update");
											boolean success = antKeeper.runUpdate();
											if (success)
											{
												logger.info("This update attempt is successful");
											}
											else
											{
												logger.info("Product update is available but not started, sleep for next retry for " + 15 + " minute");
												sleepMinutes(15);
												
												if (stopRequested)
													break mainLoop;
											}
											
											updateFound = false;
										}
									}
								} else {
									logger.info("No Update Found");
								}
							}
							catch (BuildException f)
							{
								// problem encountered in buildfile
								logger.error(f.getMessage());
								logger.error("Exception raised when building project. Exit Agent NOW");
								// A build file error ends the process, since later cycles would
								// run the same build files.
								System.exit(-1);
							}
							catch(AppWarning e)
							{
								// reach retry limit
								logger.debug("Reached Retry Limit");
								logger.warn(e.getMessage());
								logger.debug("This update is skipped");
							}
							catch (RollbackException e)
							{
								// Rollback is failed, system cannot continue, shutdown now!
								logger.debug("Failed to rollback");
								logger.fatal(e.getMessage());
								try
								{
									antKeeper.dumpServerCorruptedMessage(e.getMessage());
								}
								catch (IOException ioe)
								{
									logger.debug("Unable to dump message to user, reason: " + ioe);
								}
								logger.debug("Exit Agent NOW");
								System.exit(-1);
							}
							catch (NetworkError e)
							{
								logger.error(e.getMessage());
								try
								{
									antKeeper.dumpServerCorruptedMessage(e.getMessage());
								}
								catch (IOException ioe)
								{
									logger.debug("Unable to dump message to user, reason: " + ioe);
								}
								logger.error("Exit Agent NOW");
								System.exit(1);	
							}
							productUpdating = false;
						}
					}
					else
					{
						if (!networkReady)
						{
							logger.error("Index File is not ready since user setting cannot be found");
						}
						
						if (networkReady && !indexSync)
						{
							logger.error("Index File is not ready, connection may be NOT available during this update check");
						}
					}
				}

				if (updateFound)
				{
					// Without a dedicated time, a pending update is retried on the retry interval;
					// otherwise the time window sets the next sleep.
					if (!config.getAgentDetail().getInstallSchedule().isDedicatedTimeUsed())
					{
						// use retry time, instead of auto time out
						nextSleep = config.getAgentDetail().getRetryInterval();

						if (config.getAgentDetail().isAutoInstall())
							logger.info("Update is available but last install failed. Use retry interval to try again for installation: " + nextSleep);
						else
							logger.info("Update is available but auto-install is disabled. Use retry interval to try again for installation: " + nextSleep);
					}
					else
					{
						nextSleep = nextSleepInterval(nextSleep);
						logger.info("Update is available, but dedicated install time is used: " + config.getAgentDetail().getInstallSchedule().getDedicatedTime());
					}
				}
				else if (networkReady)
				{
					nextSleep = nextSleepInterval(nextSleep);
				}
				else
				{
					// wait for next cycle using AUTO TIMEOUT
					nextSleep = 30;
					logger.info("Network information is not ready, use alternative sleep interval to check again for network information");
				}
			}
			else if (updateAgentStarted)
			{
				logger.info("AutoUpdateAgent Update is available, wait for spawn process for update procedure");
			}
			else
			{
				logger.warn("AutoUpdateAgent Update is available but failed to spawn process for update, skip this cycle");
			}

			if (stopRequested)
				break;

			// sleep before next polling restarted
			try
			{
				logger.info("Agent will be idle for " + nextSleep + " minute");
				// nextSleep is in minutes; 60000 ms per minute, so 720 becomes 43,200,000 ms.
				Thread.currentThread().sleep(60000 * nextSleep);
			}
			catch (InterruptedException e)
			{
				logger.debug("AutoUpdateHandler interrutped during sleep for next cycle");
			}

			if (stopRequested)
				break;
		}

		halted = true;
		logger.debug("[AutoUpdateHandler] is halted");
	}
	
	/**
	 * Caller will be idle for n minutes
	 * @param nMinutes number of minutes to sleep
	 */
	private void sleepMinutes(int nMinutes)
	{
		try
		{ 
			Thread.currentThread().sleep(60000 * nMinutes); 
		}
		catch (InterruptedException e)
		{
			logger.debug("AutoUpdateHandler interrutped during sleep for next cycle");
		}
	}
	
	/**
	 * <font color="#339966">
	 * <li>Try to read corruption message from last corruption
	 * <li>Roll back according to information in corruption message if last update is corrupted
	 * </font>
	 * @return <code>true</code> if check is passed or recover last corruption is successful,
	 * <code>false</code> if failed to recover last corruption or rollback failed.
	 */
	private boolean recoverLastCorruption()
	{
		File oWorkingDirectory = this.config.getAgentDetail().getWorkDir();
		RestoreInfo oLastCorruption = new RestoreInfo(oWorkingDirectory);
		logger.info("Checking Corruption in directory " + oWorkingDirectory.getAbsolutePath());
		if (oLastCorruption.exists()) {
			try {
				logger.debug("Corruption found");
				oLastCorruption.load();
				VersionNumber oFromVersion = oLastCorruption.getVersion().getCurrent();
				VersionNumber oToVersion = oLastCorruption.getVersion().getTarget();
				antKeeper.recoverCorruption(oFromVersion, oToVersion);
				return true;
			} catch (FileNotFoundException e) {
				logger.debug("Corruption Checking file in " + oWorkingDirectory.getAbsolutePath() + " is deleted during rollback");
				return false;
			} catch (Exception e) {
				logger.error("Exception at checkAndRecoverLastCorruption : " + e.getMessage());
				return false;
			}
		}
		return true;
	}
	
	/**
	 * <font color="#339966">
	 * Return next sleep interval between check for update, the return result will depend on 
	 * whether schedule time for update installation has been specified
	 * </font>
	 * @param oNextSleep default sleep interval in minutes
	 * @return int of next sleep interval in minutes
	 */
	private int nextSleepInterval(int oNextSleep)
	{
		int nextSleep = oNextSleep;
		
		// current date time
		Calendar rightNow = java.util.Calendar.getInstance();
		
		// 1439 is the last minute of a day counted from 00:00.
		int LAST_MIN_OF_DAY = 24 * 60 - 1;
		
		int dayOfWeek = rightNow.get(Calendar.DAY_OF_WEEK);
		int dayOfHour = rightNow.get(Calendar.HOUR_OF_DAY);
		int dayOfMin = rightNow.get(Calendar.MINUTE);
		
		// bound days
		int dedDayOfWeek = config.getAgentDetail().getInstallDate().getDayCode();
		
		// bound time
		int dedStartHour = config.getAgentDetail().getInstallTime().getHour();
		int dedStartMinute = config.getAgentDetail().getInstallTime().getMinute();
		
		// current time in minutes count from 00:00
		int currentTimeInMinutes = dayOfHour * 60 + dayOfMin;
		
		// dedicated start time in minutes counting from 00:00
		int dedStartTime = dedStartHour * 60 + dedStartMinute;
		
		int nextUpdateTime = currentTimeInMinutes + oNextSleep;
		
		if (config.getAgentDetail().getInstallDate().isEveryDay() 
				|| (dayOfWeek == dedDayOfWeek))
		{
			// within the installation day
			
			if (currentTimeInMinutes < dedStartTime)
			{
				if (nextUpdateTime < dedStartTime)
				{
					// next check is within same day but before installation time window
					nextSleep = oNextSleep;
				}
				
				else // it will go beyond the schedule, adjust next retry to be with the range of installation window
				{
					// Cuts the sleep so the next check lands at the window start. Example: now
					// 09:00 (540), start 10:00 (600), interval 120: sleep becomes 60.
					nextSleep = dedStartTime - currentTimeInMinutes;
				}
			}
			
			// beyond the installation start time for that day
			else
			{
				// After the start time, an interval that stays within the day is kept as is.
				if (nextUpdateTime > LAST_MIN_OF_DAY)
				{
					if (nextUpdateTime - LAST_MIN_OF_DAY >= dedStartTime)
					{
						// next check is out of today, adjust to the earliest dedicated time of the next day
						nextSleep = LAST_MIN_OF_DAY - currentTimeInMinutes + dedStartTime;
					}
					
					else
						nextSleep = oNextSleep;
				}
			}
		}
		
		else
		{
			// Only the day just before the dedicated day is adjusted; DAY_OF_WEEK runs 1 to 7, so
			// Saturday before Sunday gives -6 and is not matched.
			if ((dedDayOfWeek - dayOfWeek == 1) && (nextUpdateTime > LAST_MIN_OF_DAY))
			{
				if (nextUpdateTime - LAST_MIN_OF_DAY >= dedStartTime)
				{
					// next check is out of today, adjust to the earliest dedicated time of the next day
					nextSleep = LAST_MIN_OF_DAY - currentTimeInMinutes + dedStartTime;
				}
			}
		}
		
		return nextSleep;
	
	}

	public void onManualJobStarted(String oJobResourceName)
	{
		logger.info("Manual Job started, " + oJobResourceName);
	}
	
	/**
	 * <font color="#339966">
	 * Try to recover last corruption. 
	 * If last corruption cannot be recovered, exit system.
	 * Try to upgrade product to specified version.
	 * </font>
	 * @param oTargetVersion the version to upgrade to
	 */
	public void upgradeTo(String oTargetVersion)
	{
		// Check if last system state is corrupted and roll back if so.
		logger.debug("Check if last System State is corrupted");
		if (recoverLastCorruption())
		{
			logger.info("Check And Recover Corruption DONE! System is now clean for further upgrade");
		}
		else
		{
			logger.error("Failed to recover last corruption");
			logger.error("AutoUpdateAgent Server will Exit Now");
			System.exit(-1);
		}
		
		logger.info("AutoUpdateAgent tries to upgrade " + config.getProductDetail().getName() 
				+ " from version " + config.getVersion()
				+ " to " + oTargetVersion);
		
		try
		{
			// upgrade target version
			antKeeper.upgradeVersion(oTargetVersion);
		}
		
		catch (AppWarning e)
		{
			logger.debug("Version is upgraded with error");
			logger.warn(e.getMessage());
		}
		
		catch (RollbackException e)
		{
			logger.debug("Failed to rollback");
			logger.fatal(e.getMessage());
			// Rollback is failed, system cannot continue, shutdown now!
			logger.debug("Exit System NOW");
			System.exit(-1);
		}
		
		catch (ConfigError e)
		{
			logger.error("Unable to upgrade, reason: " + e.getMessage());
			logger.debug("Exit System NOW");
			System.exit(-1);
		}
	}
	
	/**
	 * <font color="#339966">
	 * Try to recover last corruption. 
	 * If last corruption cannot be recovered, exit system.
	 * Try to downgrade product to specified version.
	 * </font>
	 * @param oTargetVersion the version to downgrade to
	 */
	public void downgradeTo(String oTargetVersion)
	{
		// Check if last system state is corrupted and roll back if so.
		logger.debug("Check if last System State is corrupted");
		if (recoverLastCorruption())
		{
			logger.info("Check And Recover Corruption DONE! System is now clean for further downgrade");
		}
		else
		{
			logger.error("Failed to recover last corruption");
			logger.error("AutoUpdateAgent Server will Exit Now");
			System.exit(-1);
		}
		
		logger.info("AutoUpdateAgent tries to downgrade " + config.getProductDetail().getName() 
				+ " from version " + config.getVersion()
				+ " to " + oTargetVersion);
		
		try
		{
			// downgrade target version
			antKeeper.downgradeVersion(oTargetVersion);
		}
		
		catch (AppWarning e)
		{
			logger.debug("Version is downgraded with error");
			logger.warn(e.getMessage());
		}
		
		catch (RollbackException e)
		{
			logger.debug("Failed to rollback");
			logger.fatal(e.getMessage());
			// Rollback is failed, system cannot continue, shutdown now!
			logger.debug("Exit System NOW");
			System.exit(-1);
		}
		
		catch (TaskException e)
		{
			logger.error("Unable to downgrade, reason: " + e.getMessage());
			logger.debug("Exit System NOW");
			System.exit(-1);
		}
	}
}
