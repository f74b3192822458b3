/*
 * Confirm panel turned into a single-button notice. Before delegating to
 * JBasicConfirmPanel.showMessage, it relabels the OK button with the localized "OK" text and hides
 * the cancel button.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

class JYearlySubscriptionSelectionPanelClosure6 extends JBasicConfirmPanel
{
    final JYearlySubscriptionSelectionPanel panel;

    JYearlySubscriptionSelectionPanelClosure6(JYearlySubscriptionSelectionPanel jyearlysubscriptionselectionpanel, MainController maincontroller)
    {
        super(maincontroller);
        this.panel = jyearlysubscriptionselectionpanel;
    }

    public void showMessage(int i, String s, boolean flag)
    {
        jOKButton.setButtonText(Messages.messages.getMessage("OK"));
        // With Cancel hidden, OK is the only choice left, so the dialog can only be acknowledged.
        jCancelButton.setVisible(false);
        super.showMessage(i, s, flag);
    }
}
