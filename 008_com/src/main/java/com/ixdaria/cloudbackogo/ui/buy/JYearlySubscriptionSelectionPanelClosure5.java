/*
 * Item listener that, on any item state change, first syncs the panel's storage with its accounts
 * and only then refreshes the plans, so the refresh runs after the sync.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JYearlySubscriptionSelectionPanelClosure5
        implements ItemListener
{
    final JYearlySubscriptionSelectionPanel panel;

    JYearlySubscriptionSelectionPanelClosure5(JYearlySubscriptionSelectionPanel jyearlysubscriptionselectionpanel)
    {
        super();
        this.panel = jyearlysubscriptionselectionpanel;
    }

    public void itemStateChanged(ItemEvent itemevent)
    {
        panel.syncStorageWithAccounts();
        panel.refreshPlans();
    }
}
