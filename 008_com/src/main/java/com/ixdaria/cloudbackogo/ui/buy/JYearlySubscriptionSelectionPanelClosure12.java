/*
 * Runnable that refreshes the panel's plans, re-enables the coupon code field for editing and then
 * hides the apply-coupon button, each time it runs.
 */
package com.ixdaria.cloudbackogo.ui.buy;

class JYearlySubscriptionSelectionPanelClosure12
        implements Runnable
{
    final JYearlySubscriptionSelectionPanel panel;

    JYearlySubscriptionSelectionPanelClosure12(JYearlySubscriptionSelectionPanel jyearlysubscriptionselectionpanel)
    {
        super();
        this.panel = jyearlysubscriptionselectionpanel;
    }

    public void run()
    {
        panel.refreshPlans();
        panel.jCouponCodeTextField.setEnabled(true);
        panel.jApplyCouponButton.setVisible(false);
    }
}
