/*
 * Download-state callbacks for the restore wizard. onProceed shows the Oracle alternate database
 * step with navigation disabled, reports any Throwable as an error and re-enables navigation in
 * finally. onAbort re-enables the Back, Next and Close buttons.
 */
package com.ixdaria.cloudbacko.ui.restore;

import javax.swing.JOptionPane;

final class JRestoreWizardPanelClosure7 extends DownloadState {
    private final JRestoreWizardPanel owner;

    JRestoreWizardPanelClosure7(JRestoreWizardPanel panel) {
        super();
        owner = panel;
    }

    public final void onProceed() {
        owner.setNavigationEnabled(false);
        try {
            owner.showOracleAlternateDB();
        } catch (Throwable e) {
            owner.showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
        } finally {
            owner.setNavigationEnabled(true);
        }
    }

    public final void onAbort() {
        JRestoreWizardPanel.getBackButton(owner).setEnabled(true);
        JRestoreWizardPanel.getNextButton(owner).setEnabled(true);
        JRestoreWizardPanel.getCloseButton(owner).setEnabled(true);
    }
}
