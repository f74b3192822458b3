/*
 * Back button: on a mouse event it passes the dialog's current step to goToPreviousStep, reading
 * the step when clicked rather than when built.
 */
package com.ixdaria.obc.ui.window.wizard;

import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

class JRestoreWizardDialogClosure16 extends JTextIconButton
{
    private final JRestoreWizardDialog dialog;

    /**
     * Takes the icon before the text and hands them to super in that order.
     */
    JRestoreWizardDialogClosure16(JRestoreWizardDialog dialog, Icon icon, String text)
    {
        super(icon, text);
        this.dialog = dialog;
    }

    public void handleMouse(MouseEvent e)
    {
        this.dialog.goToPreviousStep(this.dialog.currentStep);
    }
}
