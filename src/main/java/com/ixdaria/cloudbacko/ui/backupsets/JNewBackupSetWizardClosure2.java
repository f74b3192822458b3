/*
 * Forwards a list event carrying a NewBackupSet to the wizard, which stores it and then runs
 * access$000; events with any other value are ignored.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.uicomponent.ListEventListener;

class JNewBackupSetWizardClosure2 implements ListEventListener {

    final JNewBackupSetWizard wizard;

    JNewBackupSetWizardClosure2(JNewBackupSetWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public void valueChanged(ListEvent listEvent) {
        // A null event becomes a plain Object, which fails the check below, so nothing happens
        // instead of a NullPointerException.
        Object backupSetObject = listEvent != null ? listEvent.getValue() : new Object();

        if (backupSetObject instanceof NewBackupSet) {
            wizard.setBackupSet((NewBackupSet) backupSetObject);
            JNewBackupSetWizard.access$000(wizard);
        }
    }
}
