/*
 * Button that opens the item panel's edit popup on every click; unlike the guarded listeners, it
 * never checks isInteractive.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JBSetDestinationItemPanelClosure14
extends JIxdariaButton {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure14(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onMouseClicked(MouseEvent mouseEvent) {
        this.panel.showEditPopup();
    }
}
