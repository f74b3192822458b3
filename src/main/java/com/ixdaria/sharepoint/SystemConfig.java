/*
 * Merges afc.opt and then cb.opt from the home directory into the system properties, skipping
 * files that do not exist.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Properties;

/**
 * This class read and store checking parameter or runtime property
 *
 */
public class SystemConfig {
	public static boolean spoolPermission = false;
	
	public static void loadOptions(File homePath) {
		Properties sysProps = System.getProperties();
		File spoolOptFile= new File(homePath, "afc.opt");
	    if (spoolOptFile.exists()){
	        com.ixdaria.ani.util.PropertiesUtil.load(sysProps, spoolOptFile);
	    }
	    spoolOptFile=new File(homePath, "cb.opt");
	    if (spoolOptFile.exists()){
	        com.ixdaria.ani.util.PropertiesUtil.load(sysProps, spoolOptFile);
	    }

		// Read after both files are loaded, so either option file can set this flag.
		spoolPermission = "true".equalsIgnoreCase(System.getProperty("internal.spoolPermission"));
		
		if ("true".equalsIgnoreCase(System.getProperty("internal.printSystemProperties"))) {
			System.out.println("[System Property] os.name = " + SystemInfo.osName);
			System.out.println("[System Property] os.version = " + SystemInfo.osVersion);
		}
	}
}
