/*
 * Click handler that asks the panel to reselect its plan on each click; it keeps the panel it was
 * built with and does nothing else.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.cloudbacko.uicomponent.ClickHandler;

class JYearlySubscriptionSelectionPanelClosure7 extends ClickHandler
{
    final JYearlySubscriptionSelectionPanel panel;

    JYearlySubscriptionSelectionPanelClosure7(JYearlySubscriptionSelectionPanel jyearlysubscriptionselectionpanel)
    {
        super();
        this.panel = jyearlysubscriptionselectionpanel;
    }

    @Override
    public void onClick()
    {
        panel.reselectPlan();
    }
}
