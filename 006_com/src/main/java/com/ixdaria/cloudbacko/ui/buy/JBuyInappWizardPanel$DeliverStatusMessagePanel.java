/*
 * Message panel in the buy section colour whose status text and close button are set from outside.
 * The close button can be turned off and on again any number of times, and the parent panel
 * argument is not kept.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

public class JBuyInappWizardPanel$DeliverStatusMessagePanel extends JMessagePanel
{
    public JBuyInappWizardPanel$DeliverStatusMessagePanel(JBuyInappWizardPanel parentPanel, UiContext uiContext)
    {
        super(uiContext);
        this.setSectionColor(BUY_SECTION_COLOR);
    }

    public final void setStatusMessage(String message)
    {
        this.statusLabel.setText(message);
    }

    public final void disableCloseButton()
    {
        this.closeButton.setEnabled(false);
    }

    public final void enableCloseButton()
    {
        this.closeButton.setEnabled(true);
    }
}
