/*
 * Item listener that enables the item panel when an item becomes selected and disables it
 * otherwise; state change 1 is ItemEvent.SELECTED.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetDestinationItemPanelClosure18
implements ItemListener {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure18(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        JBSetDestinationItemPanel.setPanelEnabled(this.panel, itemEvent.getStateChange() == 1);
    }
}
