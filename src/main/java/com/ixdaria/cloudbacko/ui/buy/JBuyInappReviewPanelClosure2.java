/*
 * A text link bound to one review panel that calls that panel's showTermsAndConditions handler
 * when clicked.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JBuyInappReviewPanelClosure2 extends JIxdariaTextLink {
   private final JBuyInappReviewPanel panel;

   JBuyInappReviewPanelClosure2(JBuyInappReviewPanel panel) {
      super();
      this.panel = panel;
   }

   protected final void onMouseClicked(MouseEvent event) {
      JBuyInappReviewPanel.showTermsAndConditions(this.panel);
   }
}
