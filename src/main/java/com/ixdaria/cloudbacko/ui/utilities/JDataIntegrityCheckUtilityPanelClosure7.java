/*
 * Item listener that recomputes the view log button through the panel on each change and ignores
 * the ItemEvent it receives.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JDataIntegrityCheckUtilityPanelClosure7
implements ItemListener {
    final JDataIntegrityCheckUtilityPanel panel;

    JDataIntegrityCheckUtilityPanelClosure7(JDataIntegrityCheckUtilityPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        panel.updateViewLogButton();
    }
}
