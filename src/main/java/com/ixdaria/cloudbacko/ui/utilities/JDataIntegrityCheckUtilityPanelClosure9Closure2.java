/*
 * Destination popup shown for each immutable cloud destination of a single chosen backup set; its
 * cancel sets the panel's refreshing flag, which makes the checking thread return without starting
 * the task.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.Color;

class JDataIntegrityCheckUtilityPanelClosure9Closure2
extends JDestinationItemPanel$JDestinationPopupPanel {
    final JDataIntegrityCheckUtilityPanelClosure9 thread;

    JDataIntegrityCheckUtilityPanelClosure9Closure2(JDataIntegrityCheckUtilityPanelClosure9 thread, MainController mainController, Color color, JRunningPanel jRunningPanel, BackupSet backupSet, AbstractDestination abstractDestination) {
        this.thread = thread;
        super(mainController, color, jRunningPanel, backupSet, abstractDestination);
    }

    @Override
    public void cancel() { // public as JBasicBasePanel.cancel
        // The flag is set before the base cancel runs, so the thread sees it as soon as the popup
        // has closed.
        thread.panel.setRefreshing(true);
        super.cancel();
    }
}
