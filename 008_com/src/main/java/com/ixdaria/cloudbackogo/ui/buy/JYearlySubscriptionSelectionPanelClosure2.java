/*
 * Mouse adapter that acts only on button release, forwarding the panel and the event to
 * access$2100; all other mouse callbacks keep MouseAdapter's empty defaults.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JYearlySubscriptionSelectionPanelClosure2 extends MouseAdapter
{
    final JYearlySubscriptionSelectionPanel panel;

    JYearlySubscriptionSelectionPanelClosure2(JYearlySubscriptionSelectionPanel jyearlysubscriptionselectionpanel)
    {
        super();
        this.panel = jyearlysubscriptionselectionpanel;
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
        JYearlySubscriptionSelectionPanel.access$2100(panel, mouseevent);
    }
}
