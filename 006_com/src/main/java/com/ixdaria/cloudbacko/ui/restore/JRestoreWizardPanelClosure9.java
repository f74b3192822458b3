/*
 * A text link whose onMouseClicked hook passes the owner panel to
 * JRestoreWizardPanel.confirmStopRunDirect.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JRestoreWizardPanelClosure9 extends JIxdariaTextLink {
    private final JRestoreWizardPanel owner;

    JRestoreWizardPanelClosure9(JRestoreWizardPanel panel) {
        super();
        owner = panel;
    }

    protected final void onMouseClicked(MouseEvent event) {
        JRestoreWizardPanel.confirmStopRunDirect(owner);
    }
}
