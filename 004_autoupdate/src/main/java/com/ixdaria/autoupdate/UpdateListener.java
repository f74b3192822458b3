/*
 * Relays clicks on the Update button to the dialog's onUpdate, which saves the configuration and
 * then disposes it.
 */
package com.ixdaria.autoupdate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateListener implements ActionListener
{
    private AutoUpdateDialog dialog;

    UpdateListener (AutoUpdateDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae)
    {
        dialog.onUpdate(ae);
    }
}
