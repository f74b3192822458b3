/*
 * Thread whose run forwards to the panel's onDestinationSelected handler, so that work runs off
 * the caller's thread once started.
 */
package com.ixdaria.cloudbacko.ui.utilities;

final class JDeleteBackupDataUtilityPanelClosure2 extends Thread {
    private final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanelClosure2(JDeleteBackupDataUtilityPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        JDeleteBackupDataUtilityPanel.onDestinationSelected(this.panel);
    }
}
