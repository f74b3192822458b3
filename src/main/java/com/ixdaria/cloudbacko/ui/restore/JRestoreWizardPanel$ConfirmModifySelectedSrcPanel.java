/*
 * Confirm panel for a failed next step, in the owner's section color. Accepting runs the owner's
 * onPrevious before the base submit, so the wizard steps back and the selected source can be
 * changed.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

public class JRestoreWizardPanel$ConfirmModifySelectedSrcPanel extends JBasicConfirmPanel {
    private final JRestoreWizardPanel owner;

    public JRestoreWizardPanel$ConfirmModifySelectedSrcPanel(JRestoreWizardPanel panel, UiContext uiContext) {
        super(uiContext);
        owner = panel;
        setSectionColor(panel.getSectionColor());
    }

    @Override
    public final void submit() { // onOk -> submit: the picked JBasicConfirmPanel's OK (YES) step
        owner.onPrevious();
        super.submit();
    }
}
