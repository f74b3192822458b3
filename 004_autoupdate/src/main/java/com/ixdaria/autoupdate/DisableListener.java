/*
 * Relays action events from the disable radio to the dialog's onDisabled, which greys out the
 * interval combo.
 */
package com.ixdaria.autoupdate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableListener implements ActionListener
{
    private AutoUpdateDialog dialog;

    DisableListener (AutoUpdateDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae)
    {
        dialog.onDisabled(ae);
    }
}
