/*
 * Item listener that refreshes the panel's view log button on each item state change, without
 * looking at the event's details.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JDataIntegrityCheckUtilityPanelClosure5
implements ItemListener {
    final JDataIntegrityCheckUtilityPanel panel;

    JDataIntegrityCheckUtilityPanelClosure5(JDataIntegrityCheckUtilityPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        panel.updateViewLogButton();
    }
}
