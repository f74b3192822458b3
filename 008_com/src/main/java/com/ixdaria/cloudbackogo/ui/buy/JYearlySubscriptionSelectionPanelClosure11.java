/*
 * Runnable that refreshes the panel's plans and then shows its remove-coupon button, in that
 * order, each time it is run.
 */
package com.ixdaria.cloudbackogo.ui.buy;

class JYearlySubscriptionSelectionPanelClosure11
        implements Runnable
{
    final JYearlySubscriptionSelectionPanel panel;

    JYearlySubscriptionSelectionPanelClosure11(JYearlySubscriptionSelectionPanel jyearlysubscriptionselectionpanel)
    {
        super();
        this.panel = jyearlysubscriptionselectionpanel;
    }

    public void run()
    {
        panel.refreshPlans();
        panel.showRemoveCouponButton();
    }
}
