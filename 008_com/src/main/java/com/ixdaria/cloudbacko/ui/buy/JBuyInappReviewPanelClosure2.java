/*
 * A text link bound to one review panel; each click is passed on to that panel's handleLinkClick.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JBuyInappReviewPanelClosure2 extends JIxdariaTextLink {

    final JBuyInappReviewPanel panel;

    JBuyInappReviewPanelClosure2(JBuyInappReviewPanel panel) {
        this.panel = panel;
    }

    @Override
    protected void handleClick(MouseEvent e) {
        this.panel.handleLinkClick();
    }
}
