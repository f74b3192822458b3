/*
 * Item listener that calls the panel's updateViewLogButton on every state change, whether the item
 * was selected or deselected.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JDataIntegrityCheckUtilityPanelClosure6
implements ItemListener {
    final JDataIntegrityCheckUtilityPanel panel;

    JDataIntegrityCheckUtilityPanelClosure6(JDataIntegrityCheckUtilityPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        panel.updateViewLogButton();
    }
}
