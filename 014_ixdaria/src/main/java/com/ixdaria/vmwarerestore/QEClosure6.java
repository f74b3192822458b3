/*
 * Background thread that reloads the panel's destinations with controls disabled. The finally
 * block re-enables them even if the refresh throws.
 */
package com.ixdaria.vmwarerestore;

class QEClosure6 extends Thread
{
    final DeleteBackupDataPanel panel;

    QEClosure6(DeleteBackupDataPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        this.panel.setControlsEnabled(false);
        try
        {
            this.panel.refreshDestinations();
        }
        finally
        {
            this.panel.setControlsEnabled(true);
        }
    }
}
