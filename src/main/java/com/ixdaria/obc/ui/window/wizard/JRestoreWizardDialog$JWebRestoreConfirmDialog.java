/*
 * Confirmation dialog shown before a restore starts, whose message embeds the current date text.
 * The static confirm method builds the dialog, shows it, reads its result, disposes it, and
 * returns true only when the result is 2.
 */
package com.ixdaria.obc.ui.window.wizard;

import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.window.JBasicConfirmDialog;

import java.awt.Dialog;

class JRestoreWizardDialog$JWebRestoreConfirmDialog extends JBasicConfirmDialog
{
    protected JRestoreWizardDialog$JWebRestoreConfirmDialog(Dialog parent)
    {
        super(parent, Messages.bundle.getMessage("CONTINUE"), Messages.bundle.getMessage("CONFIRM_RESTORE_MAC_FILES", DateFormats.getDateText()));
        
        // Relabels the inherited yes and no buttons as start restore and cancel.
        jYesButton.setLabelText(Messages.bundle.getMessage("START_RESTORE"));
        jNoButton.setLabelText(Messages.bundle.getMessage("CANCEL"));
    }

    public static boolean confirm(Dialog parent)
    {
        JRestoreWizardDialog$JWebRestoreConfirmDialog dialog = new JRestoreWizardDialog$JWebRestoreConfirmDialog(parent);
        dialog.setVisible(true);

        int result = dialog.getResult();
        dialog.dispose();
        return result == 2;
    }
}
