/*
 * Relays clicks on the Cancel button to the dialog's onCancel, which disposes it without saving
 * anything.
 */
package com.ixdaria.autoupdate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
    private AutoUpdateDialog dialog;

    CancelListener (AutoUpdateDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae)
    {
        dialog.onCancel(ae);
    }
}
