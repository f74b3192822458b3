package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.ControlManagerBase;

import java.io.File;

/**
 * File structure of the Debian host
 */
public class DebianFileStructure
{
	/* ============================================================================================
	 * Paths on the PVE host system
	 * =========================================================================================*/

	/** The system root dir, in production environment, this is "/" */
	public final File sysRootDir;

	/** The temp dir of the host system, "tmp" under sysRootDir */
	public final File sysTmpDir;

	/** The temp dir for the use of Assistant, "_app" under sysTmpDir */
	public final File appTmpDir;

	/**
	 * Mount point of the data disk, "_data" under sysTmpDir
	 */
	public final File dataSysMountDir;

	/**
	 * The application home folder of the Assistant on the PVE host
	 */
	public final File appHomeDir;


	/* ============================================================================================
	 * Paths under the parent of the application home and on the data disk
	 * =========================================================================================*/
	/**
	 * Parent folder of the application home
	 */
	public final File toolsRootDir;

	/**
	 * Log folder under toolsRootDir
	 */
	public final File toolsLogDir;

	/** Default log file */
	public final File toolsLogFile;

	/**
	 * Config folder under toolsRootDir
	 */
	public final File toolsCfgDir;

	/**
	 * Default config file
	 */
	public final File toolsCfgFile;

	/**
	 * Tools folder on the mounted data disk
	 */
	public final File dataToolsDir;

	/**
	 * Config folder in dataToolsDir
	 */
	public final File dataToolsCfgDir;

	/**
	 * Backup config file in dataToolsCfgDir
	 */
	public final File dataToolsCfgFile;

	/**
	 * Initial config file on the mounted data disk
	 */
	public final File dataToolsInitialCfgFile;

	/**
	 * Backup copy of the initial config file on the mounted data disk
	 */
	public final File dataInitialBakFile;

	/**
	 * Application update folder in dataToolsDir
	 */
	public final File dataToolsAppUpdateDir;

	/**
	 * Shell script in dataToolsAppUpdateDir that applies the application update
	 */
	public final File dataToolsAppUpdateScript;

	/**
	 * The guest VM config (PveConfig) on the data disk: dataToolsCfgFile
	 */
	public final File configFile;

	/**
	 * Copy of the guest VM config on the system disk, read when configFile is missing or unreadable
	 */
	public final File fallbackConfigFile;

	/**
	 * Config pushed for the VM and not applied yet: dataToolsInitialCfgFile
	 */
	public final File pendingConfigFile;

	/**
	 * Where the pending config is renamed to once applied: dataInitialBakFile
	 */
	public final File appliedConfigFile;

	/** Size of the swap file (10 GiB) */
	public final long swapSizeBytes = 10L*1024L*1024L*1024L;

	/**
	 * The swap file located on the mounted data disk
	 */
	public final File swapFile;

	/**
	 * Temp folder on the mounted data disk
	 */
	public final File dataTmpDir;


	/* ============================================================================================
	 * OBM application paths
	 * =========================================================================================*/
	/** Update folder under toolsRootDir */
	public final File obmAppUpdateDir;

	/** OBM application folder of the PVE host system */
	public final File obmAppDir;

	/** OBM application setting folder on the mounted data disk */
	public final File obmSettingDir;

	/** Binary folder in obmAppDir */
	public final File obmBinDir;

	/** Uninstall script of the OBM */
	public final File uninstallScript;
	
	/** Script to start the OBM scheduler */
	public final File schedulerScript;

	/** Script to stop the OBM scheduler */
	public final File stopSchedulerScript;

	/** JVM executables of the OBM */
	public final String[] jvmExecutables;



	/**
	 * Derives every path from the two settings values and creates the base folders at once, so
	 * constructing this touches the file system.
	 */
	public DebianFileStructure(DebianSettings settings) {
		if(null == settings) {
			throw new IllegalArgumentException("Settings is not defined");
		}
		this.appHomeDir = new File(settings.appHome.getValue());
		this.sysRootDir = new File(settings.sysRoot.getValue());
		// Paths under the parent of the application home
		this.toolsRootDir = appHomeDir.getParentFile();
		this.toolsLogDir = new File(toolsRootDir, "log");
		this.toolsLogFile = new File(toolsLogDir, "default.log");
		this.toolsCfgDir = new File(toolsRootDir, "cfg");
		this.toolsCfgFile = new File(toolsCfgDir, "default.cfg");
		// Paths under the system root
		this.sysTmpDir = new File(sysRootDir, "tmp");
		this.appTmpDir = new File(sysTmpDir, "_app");
		this.dataSysMountDir = new File(sysTmpDir, "_data");
		this.dataToolsDir = new File(dataSysMountDir, "tools");
		this.dataToolsCfgDir = new File(dataToolsDir, "cfg");
		this.dataToolsCfgFile = new File(dataToolsCfgDir, "backup.cfg");
		this.dataToolsInitialCfgFile = new File(dataSysMountDir, "initial.cfg");
		this.dataInitialBakFile = new File(dataSysMountDir, "initial.bak");
		this.configFile = dataToolsCfgFile;
		this.fallbackConfigFile = new File(toolsCfgDir, "backup.cfg");
		this.pendingConfigFile = dataToolsInitialCfgFile;
		this.appliedConfigFile = dataInitialBakFile;
		this.dataToolsAppUpdateDir = new File(dataToolsDir, "app");
		this.dataToolsAppUpdateScript = new File(dataToolsAppUpdateDir, "update.sh");
		this.swapFile = new File(dataSysMountDir, "swapfile");
		this.dataTmpDir = new File(dataSysMountDir, "tmp");
		// OBM application paths
		this.obmAppUpdateDir = new File(toolsRootDir, "upd");
		this.obmAppDir = new File(sysRootDir, "obm");
		this.obmSettingDir = new File(dataSysMountDir, ".obm");
		this.obmBinDir = new File(obmAppDir, "bin");
		this.uninstallScript = new File(obmBinDir,"uninstall.sh");
		this.schedulerScript = new File(obmBinDir,"Scheduler.sh");
		this.stopSchedulerScript = new File(obmBinDir, "StopScheduler.sh");
		// Stored as path strings rather than files, e.g. with obmAppDir "/obm" the first is
		// "/obm/jvm/bin/bschJW".
		this.jvmExecutables = new String[]{
			new File(obmAppDir, "jvm/bin/bschJW").getPath(),
			new File(obmAppDir, "jvm/bin/java").getPath()
		};

		// Creates only folders that do not depend on the data disk being mounted; those are made
		// in prepareDataDirs.
		prepareDirs();
	}


	/**
	 * Prepare the folders
	 */
	private void prepareDirs()
	{
		// Create directories under toolsRootDir if not exists
		ensureDir(toolsLogDir);
		ensureDir(toolsCfgDir);
		ensureDir(obmAppUpdateDir);

		// Create directories under sysTmpDir if not exists
		ensureDir(dataSysMountDir);
		ensureDir(appTmpDir);
	}


	/**
	 * Prepare directories for Data Disk
	 */
	public void prepareDataDirs()
	{
		ensureDir(dataToolsCfgDir);
		ensureDir(dataTmpDir);
		ensureDir(obmSettingDir);
	}


	/**
	 * Failure to create is not checked here.
	 */
	private void ensureDir(File dir) {
		if(!FileUtil.exists(dir)) {
			FileUtil.mkdirs(dir);
		}
	}


	/* ============================================================================================
	 * LOGGING
	 * =========================================================================================*/

	private void logPath(ControlManagerBase logger, File path, String property) {
		if(null != logger) {
			// The log line has a closing quote but no opening one.
			logger.logLine(this, "DebianFileStructure",  1, path.getPath()
				+ "' (" + property + ")");
		}
	}

	public void logStructure(ControlManagerBase logger)
	{
		// Paths are logged only when debug logging is on.
		if(null != logger && logger.isTimedOut(1024L)) {
			this.logPath(logger, sysRootDir, "fSysRootDir");
			this.logPath(logger, toolsRootDir, "fPaToolsRootDir");
			this.logPath(logger, appHomeDir, "fPaAppHomeDir");
			this.logPath(logger, toolsLogDir, "fPaToolsLogDir");
			this.logPath(logger, toolsLogFile, "fPaToolsLogFile");
			this.logPath(logger, toolsCfgDir, "fPaToolsCfgDir");
			this.logPath(logger, toolsCfgFile, "fPaToolsCfgFile");
			this.logPath(logger, sysTmpDir, "fSysTmpDir");
			this.logPath(logger, appTmpDir, "fPaAppTmpDir");
			this.logPath(logger, dataSysMountDir, "fPaDataSysMountDir");
			this.logPath(logger, dataToolsDir, "fPaDataToolsDir");
			this.logPath(logger, dataToolsCfgDir, "fPaDataToolsCfgDir");
			this.logPath(logger, dataToolsCfgFile, "fPaDataToolsCfgFile");
			this.logPath(logger, dataToolsInitialCfgFile, "fPaDataToolsInitialCfgFile");
			this.logPath(logger, dataToolsAppUpdateDir, "fPaDataToolsAppUpdateDir");
			this.logPath(logger, dataToolsAppUpdateScript, "fPaDataToolsAppUpdateScript");
			this.logPath(logger, dataTmpDir, "fPaDataTmpDir");
			this.logPath(logger, obmAppUpdateDir, "fObmAppUpdateDir");
			this.logPath(logger, obmAppDir, "fObmAppDir");
			this.logPath(logger, obmSettingDir, "fObmSettingDir");
		}
	}


}
