/*
 * Holds a single on/off flag that starts out enabled.
 */
package com.ixdaria.obx.core.backup.file;

public class EnabledFlag {

    private boolean enabled = true;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }
}
