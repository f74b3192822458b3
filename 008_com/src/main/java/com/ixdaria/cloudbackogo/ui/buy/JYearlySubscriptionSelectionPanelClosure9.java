/*
 * Button whose clicks are routed to the panel's onCouponButtonClicked. The MouseEvent is not
 * passed on, so that handler gets no click details.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JYearlySubscriptionSelectionPanelClosure9 extends JIxdariaButton
{
    final JYearlySubscriptionSelectionPanel panel;

    JYearlySubscriptionSelectionPanelClosure9(JYearlySubscriptionSelectionPanel jyearlysubscriptionselectionpanel)
    {
        super();
        this.panel = jyearlysubscriptionselectionpanel;
    }

    @Override
    protected void onClicked(MouseEvent mouseevent)
    {
        panel.onCouponButtonClicked();
    }
}
