/*
 * Shared layer for the concrete editions: it fixes the version strings, reports cloud-enabled and
 * read-only, and builds ALL_DESTINATIONS when the class loads.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public abstract class BaseEdition extends AppEdition {
    public static final String EDITION_TOKEN = StringUtil.replace(" o b c ", " ", "");
    protected static final ApplicationType[] ALL_DESTINATIONS;
    protected static final ApplicationType[] ENCRYPTION_MODES = new ApplicationType[] {
         new ApplicationType("DEFAULT"),
         new ApplicationType("PASSWORD"),
         new ApplicationType("CUSTOM")
    };

    static {
        // AppEdition is initialized before this subclass, so STORAGE_DESTINATIONS is already
        // filled here. The new array is one longer, with the OBS entry at index 0 and the 18
        // inherited entries shifted to indexes 1 through 18.
        ApplicationType[] defaultDestinations = STORAGE_DESTINATIONS;
        ApplicationType[] sharedDestinations = new ApplicationType[(defaultDestinations != null ? defaultDestinations.length : 0)+1];
        sharedDestinations[0] = new ApplicationType(AccountContext.OBS.name(), MessageResources.RESOURCES.getMessage("CBS_NAME"));
        if (defaultDestinations != null) {
            for (int i = 0; i < defaultDestinations.length; i++) {
                sharedDestinations[i+1] = defaultDestinations[i];
            }
        }
        ALL_DESTINATIONS = sharedDestinations;
    }
    
    @Override
    public String getVersion() {
        // This value equals getMajorVersion and getBuildVersion joined by a dot.
        return "10.1.2.7";
    }
    
    @Override
    public String getMajorVersion() {
        return "10";
    }
    
    @Override
    public String getBuildVersion() {
        return "1.2.7";
    }

    public String getBaseKeyPath() {
        // String concatenation turns the int into text, so an edition named "obm" gives
        // "/obs/obm6/file/".
        return "/obs/" + getName() + 6 + "/file/";
    }

    @Override
    public boolean isCloudEnabled() {
        return true;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }
}
