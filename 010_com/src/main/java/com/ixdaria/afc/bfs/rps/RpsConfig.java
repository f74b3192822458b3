package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.cbs.EnvironmentFlags;

import java.io.File;

/**
 * <b>RpsConfig</b> contains constants and properties.
 */
public interface RpsConfig
{
	/**
	 * Set to <code>true</code> to keep logs.
	 */
	public static final boolean keepLog = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.keeplog"));

	/**
	 * Set to <code>true</code> to enable debug output.
	 */
	public static final boolean debug = EnvironmentFlags.IS_DEBUG && System.getProperty("com.ixdaria.afc.net.rps.debug") == null ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.debug"));

	/**
	 * The value is kept as a string and is "-1" when the property is unset.
	 */
	public static final String resyncTime = System.getProperty("com.ixdaria.obs.core.rps.resynctime") == null ? "-1" : System.getProperty("com.ixdaria.obs.core.rps.resynctime");

	/**
	 * Set to <code>true</code> to disable file synchronization.
	 */
	public static final boolean noSync = (EnvironmentFlags.IS_DEBUG && System.getProperty("com.ixdaria.obs.core.rps.nosync") == null ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.rps.nosync")));

	/**
	 * Set to <code>true</code> to enable debug log for replicating file action
	 */
	public static final boolean replicateFileDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.replicateFile.debug"));

	/**
	 * Set to <code>true</code> to enable debug log for listing remote file speed
	 */
	public static final boolean listRemoteFileSpeedDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.listRemoteFile.speed.debug"));

	/**
	 * Set to <code>true</code> to sleep for 1 second after every 4096 entries added to the remote file list
	 */
	public static final boolean sleepEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.sleep"));

	/**
	 * When set, FileList prints how each path maps to its remote-list key.
	 */
	public static final boolean listRemoteFilesDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.afc.net.rps.replicateFile.listRemoteFiles.debug"));

	/**
	 * Set to <code>true</code> to print debug log for replicating file action
	 */
	public static final boolean replicateFileActionDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.replicateFile.action.debug"));

	public static final String catalinaBase = System.getProperty("catalina.base");

	/**
	 * The base is catalina.base when that property is set, otherwise the working directory. All
	 * these constants are read once, at interface initialization.
	 */
	public static final String baseDir = RpsConfig.catalinaBase == null ? new File("").getAbsolutePath() : new File(RpsConfig.catalinaBase).getAbsolutePath();

	public static final String rpsRootPath = LocalFileUtil.normalizePath(RpsConfig.baseDir);

	public static final File rpsDir = new File(RpsConfig.rpsRootPath);

	public static final String confPath = System.getProperty("tc.rps.conf.path");

	/**
	 * tc.rps.conf.path is used only if the directory exists or mkdirs creates it. Creation happens
	 * as a side effect of loading this interface. Otherwise conf under rpsDir is used.
	 */
	public static final File confDir = RpsConfig.confPath != null && ((new File(RpsConfig.confPath)).exists() || (new File(RpsConfig.confPath)).mkdirs()) ? new File(RpsConfig.confPath) : new File(RpsConfig.rpsDir, "conf");

	/**
	 * obs.xml, dedup.xml and obs.json all resolve under confDir.
	 */
	public static final File obsXmlFile = new File(RpsConfig.confDir, "obs.xml");

	public static final boolean isWindows = EnvironmentFlags.IS_WINDOWS;

	public static final File dedupXmlFile = new File(RpsConfig.confDir, "dedup.xml");

	public static final File obsJsonFile = new File(RpsConfig.confDir, "obs.json");
}
