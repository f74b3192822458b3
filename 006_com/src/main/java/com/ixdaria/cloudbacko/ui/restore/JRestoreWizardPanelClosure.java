/*
 * Adapts backup-set selection to the restore wizard: each backupSetSelected call forwards the
 * chosen BackupSet to the owner's onBSetSelected.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.backup.BackupSetSelectListener;

final class JRestoreWizardPanelClosure extends BackupSetSelectListener {
    private final JRestoreWizardPanel owner;

    JRestoreWizardPanelClosure(JRestoreWizardPanel panel) {
        super();
        owner = panel;
    }

    public final void backupSetSelected(BackupSet set) {
        owner.onBSetSelected(set);
    }
}
