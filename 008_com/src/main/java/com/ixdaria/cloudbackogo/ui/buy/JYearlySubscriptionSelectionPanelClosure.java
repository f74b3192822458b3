/*
 * Item listener that reacts to every item state change. It passes the panel and the current
 * selected state of its jMicrosoft365CheckBox to access$300, then calls onSelectionChanged so the
 * panel reacts after that state is applied.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JYearlySubscriptionSelectionPanelClosure
        implements ItemListener
{
    final JYearlySubscriptionSelectionPanel panel;

    JYearlySubscriptionSelectionPanelClosure(JYearlySubscriptionSelectionPanel jyearlysubscriptionselectionpanel)
    {
        super();
        this.panel = jyearlysubscriptionselectionpanel;
    }

    public void itemStateChanged(ItemEvent itemevent)
    {
        JYearlySubscriptionSelectionPanel.access$300(panel, panel.jMicrosoft365CheckBox.isSelected());
        panel.onSelectionChanged();
    }
}
