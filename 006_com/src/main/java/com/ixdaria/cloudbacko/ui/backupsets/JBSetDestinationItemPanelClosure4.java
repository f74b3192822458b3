/*
 * Item listener that forwards every item event, selected or deselected, unfiltered to the item
 * panel's static onPoolStateChanged handler.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetDestinationItemPanelClosure4
implements ItemListener {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure4(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        JBSetDestinationItemPanel.onPoolStateChanged(this.panel, itemEvent);
    }
}
