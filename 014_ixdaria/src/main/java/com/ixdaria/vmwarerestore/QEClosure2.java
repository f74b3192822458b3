/*
 * Mobile authentication dialog tied to a DeleteBackupDataPanel. The frame, colour, busy indicator
 * and settings go unchanged to MobileAuthDialog. When authentication succeeds, the dialog calls
 * access$1000 on the panel with true.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.cloudbacko.ui.MainFrame;
import com.ixdaria.cloudbacko.ui.backupsets.MobileAuthDialog;
import com.ixdaria.cloudbacko.uicomponent.BusyIndicator;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import java.awt.Color;

class QEClosure2 extends MobileAuthDialog
{
    final DeleteBackupDataPanel panel;

    QEClosure2(DeleteBackupDataPanel panel, MainFrame paramainFrame, Color sectionColor, BusyIndicator busyIndicator, MobileAuthenticationSettings aMobileAuthenticationSettings)
    {
        super(paramainFrame, sectionColor, busyIndicator, aMobileAuthenticationSettings);
        this.panel = panel;
    }

    @Override
    protected void onAuthenticated()
    {
        DeleteBackupDataPanel.access$1000(this.panel, true);
        // The panel is notified before the dialog closes itself.
        closeDialog();
    }
}
