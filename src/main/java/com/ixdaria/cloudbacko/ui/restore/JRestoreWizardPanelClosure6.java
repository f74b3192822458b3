package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.backup.ProcessListener;

final class JRestoreWizardPanelClosure6 extends ProcessListener {
    private final JRestoreWizardPanel owner;

    JRestoreWizardPanelClosure6(JRestoreWizardPanel panel) {
        super();
        owner = panel;
    }

    /**
     * Once the process ends, the wizard shows its close button.
     */
    public final void processEnded() {
        owner.hideProgress(); // showCloseButton = hideProgress (008 wizard: hides the migrate panel, Cancel becomes "Close")
    }
}
