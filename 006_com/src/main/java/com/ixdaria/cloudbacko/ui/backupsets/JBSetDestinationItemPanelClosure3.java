/*
 * Item listener that forwards every item event, selected or deselected, unfiltered to the item
 * panel's static onItemStateChanged handler.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetDestinationItemPanelClosure3
implements ItemListener {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure3(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        JBSetDestinationItemPanel.onItemStateChanged(this.panel, itemEvent);
    }
}
