/*
 * Worker thread that runs one purchase request file generation off the caller's thread. It shows
 * the message of any error through the panel's wizard frame as a type 0 message.
 */
package com.ixdaria.cloudbacko.ui.buy;

final class JBuySmsPanel$1 extends Thread
{
    private final JBuySmsPanel panel;

    JBuySmsPanel$1(JBuySmsPanel parentJBuySmsPanel)
    {
        this.panel = parentJBuySmsPanel;
    }

    public final void run()
    {
        try
        {
            JBuySmsPanel.runGeneration(this.panel);
        }
        catch (Throwable error)
        {
            JBuySmsPanel.getWizardPanel(this.panel).showMessage(0, error.getMessage());
        }
    }
}
