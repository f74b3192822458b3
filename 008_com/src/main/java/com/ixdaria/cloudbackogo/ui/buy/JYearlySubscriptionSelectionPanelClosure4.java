/*
 * Mouse adapter that forwards each mouse release, with its original event, to the panel's
 * onDriveClicked; all other mouse callbacks do nothing.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JYearlySubscriptionSelectionPanelClosure4 extends MouseAdapter
{
    final JYearlySubscriptionSelectionPanel panel;

    JYearlySubscriptionSelectionPanelClosure4(JYearlySubscriptionSelectionPanel jyearlysubscriptionselectionpanel)
    {
        super();
        this.panel = jyearlysubscriptionselectionpanel;
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
        panel.onDriveClicked(mouseevent);
    }
}
