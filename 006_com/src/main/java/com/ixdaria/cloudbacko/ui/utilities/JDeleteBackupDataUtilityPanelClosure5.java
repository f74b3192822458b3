/*
 * Thread that shows a wait mask over the UI parent while the panel switches to the selected mode
 * for the target path.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;

final class JDeleteBackupDataUtilityPanelClosure5 extends Thread {
    private final String target;
    private final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanelClosure5(JDeleteBackupDataUtilityPanel panel, String target) {
        this.panel = panel;
        this.target = target;
    }

    public final void run() {
        panel.setPanelEnabled(true);
        JRunningPanel runningPanel = new JRunningPanel(panel.uiParent);
        runningPanel.showWaitMessage();

        try {
            panel.showSelectedMode(target);
        } finally {
            runningPanel.removeMask();
            panel.setPanelEnabled(false);
        }
    }
}
