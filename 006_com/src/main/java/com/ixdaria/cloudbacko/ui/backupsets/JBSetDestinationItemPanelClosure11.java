/*
 * Destination group panel whose add and edit actions first load the pooled destination currently
 * chosen in the item panel's pool selector, then run the inherited add or edit.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BandwidthListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.Color;

class JBSetDestinationItemPanelClosure11
extends JBSetDestinationGroupPanel {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure11(JBSetDestinationItemPanel panel, UiContext uiContext, Color color, BandwidthListener bandwidthListener, BackupSet backupSet, BackupSetHandler backupSetHandler, String title, boolean enabled) {
        super(uiContext, color, bandwidthListener, backupSet, backupSetHandler, title, enabled);
        this.panel = panel;
    }

    @Override
    public final void addNewDestination() {
        // The pooled destination is read afresh on each call, so a change in the pool selector is
        // picked up by the next add or edit.
        this.loadPooledDestination(JBSetDestinationItemPanel.getPoolSelector(this.panel).getPooledDestination());
        super.addNewDestination();
    }

    @Override
    public final void editSelectedDestination() {
        this.loadPooledDestination(JBSetDestinationItemPanel.getPoolSelector(this.panel).getPooledDestination());
        super.editSelectedDestination();
    }
}
