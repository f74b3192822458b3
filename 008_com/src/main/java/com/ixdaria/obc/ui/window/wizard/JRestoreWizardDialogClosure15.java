/*
 * Button that, on a mouse event, tells the owning restore wizard dialog to apply its theme,
 * keeping no state of its own beyond the dialog reference.
 */
package com.ixdaria.obc.ui.window.wizard;

import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

class JRestoreWizardDialogClosure15 extends JTextIconButton
{
    private final JRestoreWizardDialog dialog;

    JRestoreWizardDialogClosure15(JRestoreWizardDialog dialog, String text, Icon icon)
    {
        super(text, icon);
        this.dialog = dialog;
    }

    public void handleMouse(MouseEvent e)
    {
        this.dialog.applyTheme();
    }
}
