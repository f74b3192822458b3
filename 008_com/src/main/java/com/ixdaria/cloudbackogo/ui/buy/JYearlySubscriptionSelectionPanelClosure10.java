/*
 * Document listener that re-evaluates the panel's coupon state whenever text is inserted into or
 * removed from the document it watches.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class JYearlySubscriptionSelectionPanelClosure10
        implements DocumentListener
{
    final JYearlySubscriptionSelectionPanel panel;

    JYearlySubscriptionSelectionPanelClosure10(JYearlySubscriptionSelectionPanel jyearlysubscriptionselectionpanel)
    {
        super();
        this.panel = jyearlysubscriptionselectionpanel;
    }

    public void insertUpdate(DocumentEvent documentevent)
    {
        panel.refreshCouponState();
    }

    public void removeUpdate(DocumentEvent documentevent)
    {
        panel.refreshCouponState();
    }

    /**
     * Attribute-only changes leave the text as it was, so no coupon refresh is triggered here.
     */
    public void changedUpdate(DocumentEvent documentevent)
    {
    }
}
