/*
 * Gathers RPS settings that are read once from system properties when the interface is first
 * initialized, along with configuration paths derived from the server base directory. Classes that
 * implement it use the constants without qualification.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.Platform;

import java.io.File;

public interface RpsConfig {
	
	public static final boolean keepLog      = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.keeplog"));    
	
    /**
     * In a development build debug is on unless the property is set; once set, only the value
     * true, in any case, enables it.
     */
    public static final boolean debug = (Platform.isDev && System.getProperty("com.ixdaria.afc.net.rps.debug") == null) ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.debug"));    
   
	// store fix resync time in constant       
	public static final String resyncTime = (System.getProperty("com.ixdaria.obs.core.rps.resynctime") == null) ? "-1" : System.getProperty("com.ixdaria.obs.core.rps.resynctime");
	
	/**
	 * Follows the same rule as debug: on by default in a development build, otherwise on only when
	 * the property is true.
	 */
	public static final boolean noSync = (Platform.isDev && System.getProperty("com.ixdaria.obs.core.rps.nosync") == null) ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.rps.nosync"));

	public static final boolean replicateFileDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.replicateFile.debug"));

	public static final boolean listRemoteFileSpeedDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.listRemoteFile.speed.debug"));

	/**
	 * When true, FileList pauses for one second after each 4096 entries.
	 */
	public static final boolean sleepEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.sleep"));
	
	public static final boolean listRemoteFilesDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.afc.net.rps.replicateFile.listRemoteFiles.debug"));

	public static final boolean replicateFileActionDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.replicateFile.action.debug"));

	// Server base directory
	public static final String catalinaBase = System.getProperty("catalina.base");
	
	/**
	 * Without catalina.base, the process working directory is used as the base.
	 */
	public static final String catalinaBaseDir = (catalinaBase == null) ? new File("").getAbsolutePath() : new File(catalinaBase).getAbsolutePath();

	public static final String catalinaBaseDirPath = PlatformFileUtil.normalizePath(catalinaBaseDir);

	public static final File catalinaBaseFile = new File(catalinaBaseDirPath);

	// Configuration directory and files
	public static final String tcConfPath = System.getProperty("tc.rps.conf.path"); 

	/**
	 * The configured path is used only if it already exists or mkdirs succeeds, which creates it
	 * during class initialization; otherwise conf under the base directory is used.
	 */
	public static final File confDir =
		(tcConfPath != null && (new File(tcConfPath).exists() || new File(tcConfPath).mkdirs()))
		? new File(tcConfPath) : new File(catalinaBaseFile, "conf");

	public static final File obsXmlFile = new File(confDir, "obs.xml");

	// Platform Identifier and dedup.xml path
	public static final boolean isWindows = Platform.IS_WINDOWS;

	public static final File dedupXmlFile = new File(confDir, "dedup.xml");	

	public static final File obsJsonFile = new File(confDir, "obs.json");
}
