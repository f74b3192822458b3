/*
 * Relays each navigationChanged call to JRestoreWizardPanel.updateNavigationLabel, passing the
 * owner panel and whether navigation is enabled.
 */
package com.ixdaria.cloudbacko.ui.restore;

final class JRestoreWizardPanelClosure4 extends NavigationListener {
    private final JRestoreWizardPanel owner;

    JRestoreWizardPanelClosure4(JRestoreWizardPanel panel) {
        super();
        owner = panel;
    }

    public final void navigationChanged(boolean enabled) {
        JRestoreWizardPanel.updateNavigationLabel(owner, enabled);
    }
}
