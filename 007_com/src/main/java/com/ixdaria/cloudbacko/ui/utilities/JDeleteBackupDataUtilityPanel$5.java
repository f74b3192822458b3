/*
 * Background thread that runs the panel's delete-mode selection for one target and brackets it
 * with the running indicator and panel enabling.
 */
package com.ixdaria.cloudbacko.ui.utilities;

class JDeleteBackupDataUtilityPanel$5 extends Thread
{
    final String target;
    final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanel$5(JDeleteBackupDataUtilityPanel panel, String target)
    {
        super();
        this.panel = panel;
        this.target = target;
    }

    @Override
    public void run()
    {
        panel.setPanelsEnabled(true);
        panel.runningPanel.startRunning();
        try
        {
            panel.selectDeleteMode(target);
        }
        finally
        {
            // This is in finally, so the indicator stops and the panels reset even when
            // selectDeleteMode throws.
            panel.runningPanel.stopRunning();
            panel.setPanelsEnabled(false);
        }
    }
}
