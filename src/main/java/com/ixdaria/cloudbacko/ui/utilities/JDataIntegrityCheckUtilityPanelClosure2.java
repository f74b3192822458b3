/*
 * Thread that runs the panel's onDestinationSelected after calling setRunningState(false); the
 * finally block calls setRunningState(true) even if the handler throws.
 */
package com.ixdaria.cloudbacko.ui.utilities;

class JDataIntegrityCheckUtilityPanelClosure2
extends Thread {
    final JDataIntegrityCheckUtilityPanel panel;

    JDataIntegrityCheckUtilityPanelClosure2(JDataIntegrityCheckUtilityPanel panel) {
        this.panel = panel;
        super();
    }

    @Override
    public void run() {
        panel.setRunningState(false);
        try {
            panel.onDestinationSelected();
        }
        finally {
            panel.setRunningState(true);
        }
    }
}
