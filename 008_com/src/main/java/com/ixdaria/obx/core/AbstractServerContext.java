/*
 * Abstract context whose subclasses supply the install and data directories, the enabled flag and
 * server status. Its own code joins version and build into one full version string.
 */
package com.ixdaria.obx.core;

import com.ixdaria.afc.VersionInfo;
import com.ixdaria.afc.util.AlternateFileHelper;
import com.ixdaria.afc.util.FileHelper;
import com.ixdaria.backup.cmd.ObcFlags;

public abstract class AbstractServerContext implements VersionInfo {

    /**
     * Chosen once, when the class loads, from ObcFlags.useAlternateFileHelper, and shared by every
     * subclass and caller.
     */
    public static final FileHelper fileUtil = ObcFlags.useAlternateFileHelper ? new AlternateFileHelper() : new FileHelper();

    public abstract String getInstallDir();
    public abstract String getDataDir();

    @Override
    public String getFullVersion() {
        // Joins with a dot, so version "5.2" and build "7" give "5.2.7".
        return getVersion() + "." + getBuild();
    }
    
    public String getYear() {
    	return "2026";
    }

    public abstract boolean isEnabled();

    /**
     * Indicates it is running on a server system.
     */
    public abstract boolean isServer();
}
