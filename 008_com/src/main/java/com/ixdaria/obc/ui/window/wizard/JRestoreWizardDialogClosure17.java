/*
 * Button that, on a mouse event, calls goToStep with the dialog's current step, read from the
 * shared dialog field when clicked.
 */
package com.ixdaria.obc.ui.window.wizard;

import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

class JRestoreWizardDialogClosure17 extends JTextIconButton
{
    private final JRestoreWizardDialog dialog;

    JRestoreWizardDialogClosure17(JRestoreWizardDialog dialog, String text, Icon icon)
    {
        super(text, icon);
        this.dialog = dialog;
    }

    public void handleMouse(MouseEvent e)
    {
        this.dialog.goToStep(this.dialog.currentStep);
    }
}
