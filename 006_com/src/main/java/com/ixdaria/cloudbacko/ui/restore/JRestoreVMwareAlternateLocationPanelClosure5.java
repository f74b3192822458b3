/*
 * A button holding its alternate-location panel; when its onMouseClicked hook runs, it asks that
 * panel to open the RESOURCE_POOL source panel.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JRestoreVMwareAlternateLocationPanelClosure5 extends JIxdariaButton {
    private final JRestoreVMwareAlternateLocationPanel owner;

    JRestoreVMwareAlternateLocationPanelClosure5(JRestoreVMwareAlternateLocationPanel panel) {
        super();
        owner = panel;
    }

    protected final void onMouseClicked(MouseEvent event) {
        owner.openSourcePanel("RESOURCE_POOL");
    }
}
