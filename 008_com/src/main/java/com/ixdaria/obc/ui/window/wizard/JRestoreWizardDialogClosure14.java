/*
 * Button that, on a mouse event, asks the owning restore wizard dialog to refresh after a search;
 * all the state it acts on lives in that dialog.
 */
package com.ixdaria.obc.ui.window.wizard;

import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

class JRestoreWizardDialogClosure14 extends JTextIconButton
{
    private final JRestoreWizardDialog dialog;

    JRestoreWizardDialogClosure14(JRestoreWizardDialog dialog, String text, Icon icon)
    {
        super(text, icon);
        this.dialog = dialog;
    }

    public void handleMouse(MouseEvent e)
    {
        this.dialog.refreshAfterSearch();
    }
}
