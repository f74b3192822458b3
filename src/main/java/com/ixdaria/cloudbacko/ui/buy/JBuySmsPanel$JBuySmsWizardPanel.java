/*
 * Wizard frame that holds the purchase page as its content and offers only a Close button, since
 * previous and OK are hidden and help is removed. It runs no task of its own, and closing it goes
 * through the same path as escape.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;

import javax.swing.JPanel;

public class JBuySmsPanel$JBuySmsWizardPanel extends JWizardBasePanel {
    public JBuySmsPanel$JBuySmsWizardPanel(JBuySmsPanel buySmsPanel, UiContext uiContext, JPanel content) {
        super(uiContext);

        this.setSectionColor(BUY_SECTION_COLOR);

        try
        {
            this.previousButton.setVisible(false);
            this.jOKButton.setVisible(false);
            this.jNavigationButtonPanel.remove(this.helpButton);
            this.jCancelButton.setButtonText(Messages.catalog.getMessage("CLOSE"));
        }
        catch (Exception e)
        {
            // A failure while trimming the buttons is only printed, so the content panel below is
            // still set.
            e.printStackTrace();
        }
        
        this.setContentPanel(content);
    }

    protected final void performTask() {
    }

    public final void closeWizard()
    {
        this.doEscape();
    }
}
