/*
 * Thread that loads one path into the panel with controls disabled and the busy indicator running.
 * The finally block stops the indicator and then re-enables controls, even when loadPath throws.
 */
package com.ixdaria.vmwarerestore;

class QEClosure8 extends Thread
{
    final String path;
    final DeleteBackupDataPanel panel;

    QEClosure8(DeleteBackupDataPanel panel, String str)
    {
        this.panel = panel;
        this.path = str;
    }

    @Override
    public void run()
    {
        this.panel.setControlsEnabled(false);

        this.panel.busyIndicator.start();

        try
        {
            this.panel.loadPath(this.path);
        }
        finally
        {
            this.panel.busyIndicator.stop();

            this.panel.setControlsEnabled(true);
        }
    }
}
