/*
 * Background thread that reloads the panel's backup sets with controls disabled. The finally block
 * re-enables them even if the refresh throws.
 */
package com.ixdaria.vmwarerestore;

class QEClosure5 extends Thread
{
    final DeleteBackupDataPanel panel;

    QEClosure5(DeleteBackupDataPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        this.panel.setControlsEnabled(false);
        try
        {
            this.panel.refreshBackupSets();
        }
        finally
        {
            this.panel.setControlsEnabled(true);
        }
    }
}
