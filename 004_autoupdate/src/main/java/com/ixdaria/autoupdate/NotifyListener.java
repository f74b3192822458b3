/*
 * Relays action events from the notify-only radio to the dialog's onNotifyOnly, which re-enables
 * the interval combo.
 */
package com.ixdaria.autoupdate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotifyListener implements ActionListener
{
    private AutoUpdateDialog dialog;

    NotifyListener (AutoUpdateDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae)
    {
        dialog.onNotifyOnly(ae);
    }
}
