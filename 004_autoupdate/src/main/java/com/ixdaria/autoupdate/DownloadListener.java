/*
 * Relays action events from the download-only radio to the dialog's onDownloadOnly, which
 * re-enables the interval combo.
 */
package com.ixdaria.autoupdate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DownloadListener implements ActionListener
{
    private AutoUpdateDialog dialog;

    DownloadListener (AutoUpdateDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae)
    {
        dialog.onDownloadOnly(ae);
    }
}
