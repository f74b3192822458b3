/*
 * Confirm dialog for the wizard's run-direct actions. On OK it runs the base OK handling, then
 * starts migration at step 72 or run-direct otherwise, and shows any failure as an error message.
 * Its messages use YES and NO button labels.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

import javax.swing.JOptionPane;

class JRestoreWizardPanelClosure10 extends JBasicConfirmPanel {
    private final JRestoreWizardPanel owner;

    JRestoreWizardPanelClosure10(JRestoreWizardPanel panel, UiContext uiContext) {
        super(uiContext);
        owner = panel;
    }

    protected final void onOk() {
        super.onOk();

        try {
            // 72 is the run direct migrate location step
            if (owner.step == 72) {
                // Migration needs the session from the migrate-location panel, so a null panel
                // becomes an exception that reaches the error message below.
                if (owner.runDirectMigrateLocationPanel == null) {
                    throw new RuntimeException("[JRestoreWizardPanel] JRunDirectSelectVMMigrateLocationPanel is NULL");
                }
                owner.runDirectSelectVMPanel.startMigration(owner.runDirectMigrateLocationPanel.getSession());
            } else {
                owner.runDirectSelectVMPanel.startRunDirect();
            }
        } catch (Exception e) {
            showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
        }
    }

    @Override
    public final void showMessageDetailed(int messageType, String s, boolean isConfirmationMessage) {
        okButton.setButtonText(Messages.resources.getMessage("YES"));
        cancelButton.setButtonText(Messages.resources.getMessage("NO"));
        super.showMessageDetailed(messageType, s, isConfirmationMessage);
    }
}
