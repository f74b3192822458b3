/*
 * Item listener that forwards each item state change, together with its event, to the static
 * JDataIntegrityCheckUtilityPanel.access$400, so all handling stays in the panel.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JDataIntegrityCheckUtilityPanelClosure3
implements ItemListener {
    final JDataIntegrityCheckUtilityPanel panel;

    JDataIntegrityCheckUtilityPanelClosure3(JDataIntegrityCheckUtilityPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        JDataIntegrityCheckUtilityPanel.access$400(panel, itemEvent);
    }
}
