package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

/**
 * The Migrate VM link of the wizard's navigation bar (JRestoreWizardPanel.initMigrateButton). Its
 * panel is shown by the run-direct restore page while a run-direct VM is up; a click asks that
 * page to migrate the VM (007 twin: RunDirectListener.migrate of the VM run-direct process panel).
 */
final class JRestoreWizardPanelClosure2 extends JIxdariaTextLink {
    private final JRestoreWizardPanel owner;

    JRestoreWizardPanelClosure2(JRestoreWizardPanel panel) {
        super();
        owner = panel;
    }

    @Override
    protected void onLinkClicked(MouseEvent e) {
        owner.migrateRunDirectVm();
    }
}
