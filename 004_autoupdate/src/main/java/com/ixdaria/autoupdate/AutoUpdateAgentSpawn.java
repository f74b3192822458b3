package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * <b>AutoUpdateAgentSpawn</b> is used to update AutoUpdateAgent.
 */
public class AutoUpdateAgentSpawn
{
	public static String loggerPropertiesFile = "logger.properties";
	private final static String xmlChannelDir = "ipc" + File.separator + "xmlchannel";
	private final static String fileSeparator = System.getProperty("file.separator");

	private UpdateSettings config;
	private VersionFile versionManager;
	private String homePath;
	private String currentVersion;
	private AntUpdater spawner;
	private HashMap pathMap;
	private Logger logger;

	public AutoUpdateAgentSpawn(String path, Logger passedLogger) throws IOException
	{
		// Initialization
		homePath = new File(path).getCanonicalPath();
		
		config = new UpdateSettings();
		config.load(path);
		// The version file is read only after load(path), so it is found relative to the
		// configured location.
		config.loadVersionFile();
		
		currentVersion = config.getProductDetail().getName();

		logger = passedLogger;
		
		String test = "Uaua" + currentVersion;
		
		currentVersion = config.getProductDetail().getName();

		// Get directory information
		File agentDir = config.getAgentDetail().getHomeDir();
		File workDir = config.getAgentDetail().getWorkDir();
		// Build files always come from "builds" under the working directory, not the install
		// directory; moving them means changing this and the spawn file below together.
		File buildDir = new File(config.getAgentDetail().getWorkDir(), "builds").getAbsoluteFile();
		
		spawner = new AntUpdater(null);
		
		// Initialize pathMap for build files
		initPathMap(agentDir, workDir, buildDir);

		// Tell spawner to start the AutoUpdateAgentSpawning process. 
		File spawnFile = new File(buildDir, "aua-core-update-spawn.xml");
		// The spawn build file is run with the working directory as its base, so relative paths
		// inside it resolve against the work directory.
		spawner.initialize(spawnFile.getAbsolutePath(), workDir.getAbsolutePath());
	}
	
	/**
	 * Sets up mapping of directory to installation directories.
	 * @param agentDir AutoUpdateAgent Installation Directory.
	 * @param workDir AutoUpdateAgent Working Directory.
	 * @param buildDir AutoUpdateAgent Build Directory.
	 */
	private void initPathMap(File agentDir, File workDir, File buildDir)
	{
		String currentPath = agentDir.getAbsolutePath();
		String workPath = workDir.getAbsolutePath();
		String buildPath = buildDir.getAbsolutePath();
		
		// Keys here are the property names the build files read; renaming a key silently leaves
		// the build property unset.
		pathMap = new HashMap();
		pathMap.put("fs", fileSeparator);
		pathMap.put("dir.current", currentPath);
		pathMap.put("dir.work", workPath);
		pathMap.put("dir.build", buildPath);
		// These entries are relative names, unlike the absolute paths above; the build scripts are
		// expected to join them onto a base directory.
		pathMap.put("dir.bin", "bin");
		pathMap.put("dir.cache", "cache");
		pathMap.put("dir.upgrade", "upgrade");
		pathMap.put("dir.downgrade", "downgrade");
	}
	
	/**
	 * Loads the version file of the AutoUpdateAgent. 
	 * Creates the version file if it does not exist.
	 * @return True if the version file was successfully loaded or created, false otherwise.
	 */
	public boolean loadVersionManager()
	{
		try
		{
			// The missing-file case is kept apart from other load errors so that only a missing
			// file leads to creating a default.
			boolean fileNotFound = false;
			try
			{
				versionManager = new VersionFile();
				versionManager.load();
			}
			catch (FileNotFoundException fnfe) 
			{
				fileNotFound = true;
			}
			catch (Exception e)
			{
				// Any other load error is final: no default is written over a file that exists but
				// cannot be read.
				return false;
			}
			
			if(fileNotFound)
			{
				// Create a new version history file
				VersionFile.createDefault();
				// The same instance is reloaded after the default is written, so a failure here
				// falls to the outer catch and returns false.
				versionManager.load();
			}
		}
		catch(Exception e)
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Exports version of AutoUpdateAgent to version history file.
	 * @param before The version number before update.
	 * @param after The version number after update.
	 */
	private void exportVersionInfo(String before, String after)
	{
		Calendar rightNow = Calendar.getInstance();
		String date = ProductInfo.getDate();
		String time = ProductInfo.getTime();
		
		//Build the version range record
		TimeRangeRecord latestUpdate = new TimeRangeRecord(date, time, before, after);
		// The record is added before the current version changes, so it keeps "before" as its
		// starting point.
		versionManager.addRecord(latestUpdate);
		versionManager.setCurrentVersion(after);
		
		// Save Version File
		try
		{
			// A failed save is only printed; the in-memory version still moves to "after" and the
			// caller is not told.
			versionManager.save();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Shuts down AutoUpdateAgent.
	 * @return True if the AutoUpdateAgent successfully shuts down, false otherwise.
	 */
	public boolean shutdownAgent()
	{
		boolean success;
		try
		{
			logger.info("Try to shutdown AutoUpdateAgent");
			spawner.shutdown();
			logger.info("Shutdown AutoUpdateAgent successfully");
			success = true;
		} catch (Exception e) {
			logger.error("Exception raised when shutdown AutoUpdateAgent, detail: " + e.getMessage());
			success = false;
		}
		
		return success;
	}

	/**
	 * Startup upgrade AutoUpdateAgent to specific version.
	 * @param targetVersion The version which AutoUpdateAgent is wanted to be upgraded to.
	 */
	public void startUpgrade(String targetVersion)
	{
		logger.info("XXXXXXXXXXXXXXXXXXXXXXXX Start Up XXXXXXXXXXXXXXXXXXXXXXXX");
		logger.info("Created AutoUpdateAgentSpawn Instance");
		
		logger.info("Read in current version of AutoUpdateAgent");
		// When the version file cannot be loaded nothing else happens, not even the closing log
		// line, and the agent is neither stopped nor restarted.
		if(loadVersionManager())
		{
			logger.info("Current version is " + this.versionManager.getCurrentVersion().toDottedString());
			logger.info("Try to shutdown AutoUpdateAgent");
			if(shutdownAgent())
			{
				logger.info("Now Sleep for 10 seconds for AutoUpdateAgent process to exit");
				try 
				{
					// The pause gives the agent process time to release its files before install
					// replaces them; too short a pause tends to end in FileDeleteException.
					Thread.currentThread().sleep(10000); 
				}
				catch (InterruptedException e)
				{}	
				logger.info("Startup Upgrade AutoUpdateAgent to version " + targetVersion);
				try
				{
					String currentVersion = this.versionManager.getCurrentVersion().toDottedString();
					String upgradeVersion = targetVersion;
					logger.info("Try to install update patch " + upgradeVersion + " to current version " + currentVersion);
					spawner.install(currentVersion, upgradeVersion, pathMap);
					logger.info("Update patch installation complete, now export new version to version.xml");
					// The version is recorded only after install returns, so a failed install
					// leaves the recorded version unchanged.
					this.exportVersionInfo(currentVersion, upgradeVersion);
					logger.info("Latest version of AutoUpdateAgent " + upgradeVersion + " is exported to file");
					logger.info("Now try to restart AutoUpdateAgent");
					restartAgent();
				}
				catch (FileDeleteException q)
				{
					logger.error("AutoUpdateAgent File is engaged, detail: " + q.getMessage());
					logger.info("Now try to roll back to current version " + this.versionManager.getCurrentVersion().toDottedString());
					if (rollbackAgent())
					{
						logger.info("Rollback to current version complete successfully!");
						logger.info("Now try to restart AutoUpdateAgent");
						restartAgent();
					}
					else 
					{
						logger.fatal("Failed to rollback to current version " + this.versionManager.getCurrentVersion().toDottedString());
						logger.error("It is NOT clean to restart AutoUpdateAgent");
						logger.error("Please copy cached files back to the AUA_HOME folder!");
					}
				}
				catch (Exception e) 
				{
					logger.error("AutoUpdateAgentSpawn Instance encounter unexpected exception during upgrade");
					logger.error("Detail: " + e.getMessage());
					logger.error("It is NOT clean to restart AutoUpdateAgent");
					logger.error("Please copy cached files back to the AUA_HOME folder!");
				}
			}
			else // Fail to shutdown AutoUpdateAgent
			{
				logger.error("Unable to shutdown AutoUpdateAgent, now try to restart AutoUpdateAgent");
				// A failed shutdown still restarts, so the agent is not left down when nothing was
				// changed.
				restartAgent();
			}
			logger.info("XXXXXXXXXXXXXXXXXXXXXXX THE END XXXXXXXXXXXXXXXXXXXXXXXXXX");
		}	
	}
	
	/**
	 * Restarts AutoUpdateAgent. 
	 */
	public void restartAgent()
	{
		try
		{
			spawner.startup();
			logger.info("AutoUpdateAgent is restarted");
		} catch (Exception e) {
			logger.error("Exception raised when restarting AutoUpdateAgent, detail: " + e.getMessage());
		}
	}
	
	/**
	 * Rollback AutoUpdateAgent.
	 * @return True if the AutoUpdateAgent successfully rolls back to current version, false otherwise.
	 */
	public boolean rollbackAgent()
	{
		try
		{
			spawner.rollback(null);
			return true;
		} catch (Exception e) {
			logger.error("Exception raised when trying to roll back AutoUpdateAgent");	
			logger.error("Detail: " + e.getMessage());
			return false;
		}
	}
}
