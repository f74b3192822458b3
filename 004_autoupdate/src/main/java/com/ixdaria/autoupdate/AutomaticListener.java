/*
 * Relays action events from the automatic-install radio to the dialog's onAutomatic, which
 * re-enables the interval combo.
 */
package com.ixdaria.autoupdate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutomaticListener implements ActionListener
{
    private AutoUpdateDialog dialog;

    AutomaticListener (AutoUpdateDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae)
    {
        dialog.onAutomatic(ae);
    }
}
