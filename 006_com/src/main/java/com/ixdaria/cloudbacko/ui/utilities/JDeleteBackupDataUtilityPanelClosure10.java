/*
 * Thread whose run forwards to the panel's onBackupSetSelected handler, so that handler runs off
 * the calling thread once started.
 */
package com.ixdaria.cloudbacko.ui.utilities;

final class JDeleteBackupDataUtilityPanelClosure10 extends Thread {
    private final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanelClosure10(JDeleteBackupDataUtilityPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        JDeleteBackupDataUtilityPanel.onBackupSetSelected(this.panel);
    }
}
