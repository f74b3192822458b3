/*
 * Authentication popup used as a step before an integrity check: instead of building its
 * navigation panel, it starts the panel's check and then closes itself.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.backupsets.JBackupSetsSectionPanel$JAuthenticationPopupPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import java.awt.Color;

class JDataIntegrityCheckUtilityPanelClosure8
extends JBackupSetsSectionPanel$JAuthenticationPopupPanel {
    final JDataIntegrityCheckUtilityPanel panel;

    JDataIntegrityCheckUtilityPanelClosure8(JDataIntegrityCheckUtilityPanel panel, MainController mainController, Color color, JRunningPanel jRunningPanel, MobileAuthenticationSettings mobileAuthenticationSettings) {
        this.panel = panel;
        super(mainController, color, jRunningPanel, mobileAuthenticationSettings);
    }

    @Override
    protected void buildNavigationPanel() {
        // The popup closes only after runIntegrityCheck(true) returns, so an exception thrown by
        // that call leaves the popup open.
        panel.runIntegrityCheck(true);
        this.close(); // closePanel -> JWizardPopupBasePanel.close (the popup's close)
    }
}
