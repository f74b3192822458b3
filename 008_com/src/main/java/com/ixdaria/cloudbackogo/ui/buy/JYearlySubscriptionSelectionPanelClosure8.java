/*
 * Key adapter that consumes every typed space character so the listened component does not receive
 * it; all other typed keys pass through untouched.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JYearlySubscriptionSelectionPanelClosure8 extends KeyAdapter
{
    final JYearlySubscriptionSelectionPanel panel;

    JYearlySubscriptionSelectionPanelClosure8(JYearlySubscriptionSelectionPanel jyearlysubscriptionselectionpanel)
    {
        super();
        this.panel = jyearlysubscriptionselectionpanel;
    }

    public void keyTyped(KeyEvent keyevent)
    {
        if (keyevent.getKeyChar() == ' ')
        {
            keyevent.consume();
        }
    }
}
