/*
 * Forwards each destinationSelected call to JRestoreWizardPanel.onDestSelected with the owner
 * panel and the chosen destination string.
 */
package com.ixdaria.cloudbacko.ui.restore;

final class JRestoreWizardPanelClosure3 extends SelectDestListener {
    private final JRestoreWizardPanel owner;

    JRestoreWizardPanelClosure3(JRestoreWizardPanel panel) {
        super();
        owner = panel;
    }

    public final void destinationSelected(String destination) {
        JRestoreWizardPanel.onDestSelected(owner, destination);
    }
}
