/*
 * A VmItem whose three callbacks route to the owner wizard: onRefresh refreshes it, onReady calls
 * runDirectOrShow, and onError passes the exception to showError.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.VmItem;

final class JRestoreWizardPanelClosure5 extends VmItem {
    private final JRestoreWizardPanel owner;

    JRestoreWizardPanelClosure5(JRestoreWizardPanel panel) {
        super();
        owner = panel;
    }

    public final void onRefresh() {
        JRestoreWizardPanel.refreshWizard(owner);
    }

    public final void onReady() {
        JRestoreWizardPanel.runDirectOrShow(owner);
    }

    public final void onError(Exception e) {
        JRestoreWizardPanel.showError(owner, e);
    }
}
