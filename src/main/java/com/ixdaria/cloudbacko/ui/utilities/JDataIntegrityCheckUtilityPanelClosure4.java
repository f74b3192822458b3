/*
 * Item listener that passes every item state change and its event to the panel's static
 * access$500, leaving all the handling to JDataIntegrityCheckUtilityPanel.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JDataIntegrityCheckUtilityPanelClosure4
implements ItemListener {
    final JDataIntegrityCheckUtilityPanel panel;

    JDataIntegrityCheckUtilityPanelClosure4(JDataIntegrityCheckUtilityPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        JDataIntegrityCheckUtilityPanel.access$500(panel, itemEvent);
    }
}
