package com.ixdaria.cloudbacko.ui.restore;

import javax.swing.JOptionPane;

/**
 * Listener of the Oracle alternate-database page (step 11, JRestoreWizardPanel.showSelectionPanel).
 * When the page is ready it moves the wizard on to the database step (step 12), as Next from step
 * 11 does; on abort the navigation buttons come back (006 twin JRestoreWizardPanelClosure7
 * onProceed/onAbort, 007 twin JRestoreOracleAlternateDBPreDownloadListener.onStart).
 */
final class JRestoreWizardPanelClosure8 implements DownloadListener {
    private final JRestoreWizardPanel owner;

    JRestoreWizardPanelClosure8(JRestoreWizardPanel panel) {
        owner = panel;
    }

    /**
     * Navigation is locked while the database step is shown, and unlocked again even if it
     * throws (step 12 lets setNavigationEnabled turn it back on).
     */
    public void onProceed() {
        owner.setNavigationEnabled(false);
        try {
            owner.showDbStepPanel();
        } catch (Throwable e) {
            owner.showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
        } finally {
            owner.setNavigationEnabled(true);
        }
    }

    /**
     * On abort, Back, Next and Close are enabled again (setNavigationEnabled keeps them off on
     * step 11, so they are set directly).
     */
    public void onAbort() {
        owner.previousButton.setEnabled(true);
        owner.jOKButton.setEnabled(true);
        owner.jCancelButton.setEnabled(true);
    }

    /** The pre-download page finished preparing the files (RestoreOracleAlternateDbPreparePanel): go on as onProceed. */
    @Override
    public void onFinished() {
        onProceed();
    }

    /** The preparation failed (the page shows why): the navigation comes back as onAbort. */
    @Override
    public void onFailed() {
        onAbort();
    }
}
