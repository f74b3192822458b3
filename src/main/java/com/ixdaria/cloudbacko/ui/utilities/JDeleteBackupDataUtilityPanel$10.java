/*
 * Background thread whose only work is calling the panel's updateDestinations, which keeps that
 * refresh off the caller's thread.
 */
package com.ixdaria.cloudbacko.ui.utilities;

class JDeleteBackupDataUtilityPanel$10 extends Thread
{
    final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanel$10(JDeleteBackupDataUtilityPanel panel)
    {
        super();
        this.panel = panel;
    }

    @Override
    public void run()
    {
        panel.updateDestinations();
    }
}
