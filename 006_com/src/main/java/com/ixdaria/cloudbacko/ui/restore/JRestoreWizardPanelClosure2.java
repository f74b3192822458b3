/*
 * Thread for the wizard's next-step action. It disables navigation, validates the current step,
 * keeps a wait mask up around gotoNextStep and reports failures. Nested finally blocks always
 * remove the mask and re-enable navigation.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;

import javax.swing.JOptionPane;

final class JRestoreWizardPanelClosure2 extends Thread {
    private final JRestoreWizardPanel owner;

    JRestoreWizardPanelClosure2(JRestoreWizardPanel panel) {
        super();
        owner = panel;
    }

    public final void run() {
        owner.setNavigationEnabled(false);
        try {
            // step 1: select source, step 2: select destination
            if (owner.step == 1 && !owner.validateBSet())
                return;

            if (owner.step == 2 && !owner.checkDestination())
                return;

            owner.runningPanel.showWaitMessage();
            try {
                owner.gotoNextStep();
            } catch (RestoreException e) {
                BackupSet backupSet = null;
                if (owner.restoreOption != null)
                    backupSet = owner.restoreOption.getBackupSet();
                // With no restore option or no backup set, FILE is used so the question still
                // names a type.
                String backupSetType = backupSet != null ? backupSet.getType() : "FILE";
                String typeTitle = JRestoreSelectSourcePanel.getLowerCaseTypeTitle(backupSetType); // 006 one-arg getTypeTitle = lower-case form: picked 007 getLowerCaseTypeTitle

                String msg = Messages.resources.getMessage("DO_YOU_WANT_TO_MODIFY_SELECTED_SOURCE_QUESTION", typeTitle);
                // The confirm panel's submit calls onPrevious, so accepting takes the wizard back
                // to change the selected source.
                JRestoreWizardPanel$ConfirmModifySelectedSrcPanel panel = new JRestoreWizardPanel$ConfirmModifySelectedSrcPanel(owner, JRestoreWizardPanel.getMainFrame(owner));
                panel.showMessage(JOptionPane.INFORMATION_MESSAGE, e.getMessage() + " " + msg);
            } catch (Throwable e) {
                owner.showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
            } finally {
                owner.runningPanel.removeMask();
            }
        } finally {
            owner.setNavigationEnabled(true);
        }
    }
}
