/*
 * A thread whose run passes its owner panel to JRestoreWizardPanel.confirmProcessPanel, off the
 * starting thread.
 */
package com.ixdaria.cloudbacko.ui.restore;

final class JRestoreWizardPanelClosure11 extends Thread {
    private final JRestoreWizardPanel owner;

    JRestoreWizardPanelClosure11(JRestoreWizardPanel panel) {
        super();
        owner = panel;
    }

    public final void run() {
        JRestoreWizardPanel.confirmProcessPanel(owner);
    }
}
