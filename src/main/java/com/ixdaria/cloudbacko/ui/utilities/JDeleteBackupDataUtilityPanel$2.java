/*
 * Background thread that only calls the panel's updateDeleteModes, so the refresh runs off the
 * caller's thread.
 */
package com.ixdaria.cloudbacko.ui.utilities;

class JDeleteBackupDataUtilityPanel$2 extends Thread
{
    final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanel$2(JDeleteBackupDataUtilityPanel panel)
    {
        super();
        this.panel = panel;
    }

    @Override
    public void run()
    {
        panel.updateDeleteModes();
    }
}
