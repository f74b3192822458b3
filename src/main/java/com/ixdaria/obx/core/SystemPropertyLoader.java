package com.ixdaria.obx.core;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.ani.util.PropertiesUtil;

import java.io.File;
import java.util.Properties;

/**
 * Pre-load Java system property with environmental and application settings.
 */
public class SystemPropertyLoader {

    /**
     * Set from internal.spoolPermission only after loadOptions runs; false until then.
     */
    public static boolean spoolPermission = false;

    /**
     * Loads the option files into the Java system properties.
     */
    public static void loadOptions(File rootDir) {
        Properties sysProps = System.getProperties();
        File foSysProps = new File(rootDir, "afc.opt");
        // Both files are optional and loaded into the live system properties.
        if (foSysProps.exists()) {
            PropertiesUtil.load(sysProps, foSysProps);
        }
        foSysProps = new File(rootDir, "cb.opt");  // loaded last, overrides afc.opt properties
        if (foSysProps.exists()) {
            PropertiesUtil.load(sysProps, foSysProps);
        }

        spoolPermission = "true".equalsIgnoreCase(System.getProperty("internal.spoolPermission"));

        if ("true".equalsIgnoreCase(System.getProperty("internal.printSystemProperties"))) {
            System.out.println("[System Property] os.name = " + SystemInfo.osName);
            System.out.println("[System Property] os.version = " + SystemInfo.osVersion);
        }

        return;
    }
}
