/*
 * Defines the local-folder destination page: a template that clears the name of each new key, and
 * one top-dir path field. The help text gives a Windows or Unix-style example path, depending on
 * SystemInfo.IS_WINDOWS.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

class LocalDestinationSettings extends CommonDestinationSettings {
    protected LocalDestinationSettings(IConstant$Cloud n) {
        super(n);
    }
    
    @Override
    protected KeyTemplate createGroup()
    {
        return new KeyTemplate("com.ixdaria.obx.cxp.cloud.LocalDestination", "Local Destination Settings", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "Local destination means backup files are stored in your computer" }, getPasteHint("local destinations"))
        {
            @Override
            protected void onKeyCreated(Key key)
            {
                resetName((AbstractDestination) key);
            }
        };
    }

    @Override
    protected void addSpecificSettings(KeyTemplate g1) {
        // Only the top-dir field is added here, so after CommonDestinationSettings runs, this path
        // field is disabled along with every other field except id and name.
        g1.addField(new FileSettingItem("top-dir", "Local Path", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "Directory to store your backup files", "e.g. " + (SystemInfo.IS_WINDOWS ? "C:\\Temp" : "/tmp") }, false));
    }
}
