/*
 * Subclass of JBSetGeneralPanel that ties the panel's disable and enable hooks to the whole
 * wizard, so the wizard is disabled while those hooks report work.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;

class JNewBackupSetWizardClosure extends JBSetGeneralPanel {

    final JNewBackupSetWizard wizard;

    JNewBackupSetWizardClosure(JNewBackupSetWizard wizard, MainController controller, BackupSetProvider backupSet) {
        super(controller, backupSet);
        // The wizard is kept so the two overrides below can toggle it.
        this.wizard = wizard;
    }

    @Override
    protected void disablePanel() { // onTaskStarted = JBSetGeneralPanel's hook while a task of its sub-panel runs
        wizard.setEnabled(false);
    }

    @Override
    protected void enablePanel() { // onTaskFinished = JBSetGeneralPanel.enablePanel
        wizard.setEnabled(true);
    }
}
