/*
 * A button whose onMouseClicked hook makes the owning migrate-location panel reload its VMware
 * inventory through loadInventory.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JRunDirectSelectVMMigrateLocationPanelClosure2 extends JIxdariaButton {
    private final JRunDirectSelectVMMigrateLocationPanel owner;

    JRunDirectSelectVMMigrateLocationPanelClosure2(JRunDirectSelectVMMigrateLocationPanel panel) {
        super();
        owner = panel;
    }

    protected final void onMouseClicked(MouseEvent event) {
        owner.loadInventory();
    }
}
