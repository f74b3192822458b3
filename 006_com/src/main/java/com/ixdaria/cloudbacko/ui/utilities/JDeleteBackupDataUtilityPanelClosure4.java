/*
 * Button subclass whose mouse click starts the delete run through the panel's startDelete. It adds
 * no behaviour beyond forwarding the click.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JDeleteBackupDataUtilityPanelClosure4 extends JIxdariaButton {
    private final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanelClosure4(JDeleteBackupDataUtilityPanel panel) {
        this.panel = panel;
    }

    protected final void onMouseClicked(MouseEvent event) {
        JDeleteBackupDataUtilityPanel.startDelete(this.panel);
    }
}
