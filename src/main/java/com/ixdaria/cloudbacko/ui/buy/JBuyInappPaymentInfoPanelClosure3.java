package com.ixdaria.cloudbacko.ui.buy;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards checkbox or combo selection changes to the panel's static handler, passing the panel it
 * was built for.
 */
final class JBuyInappPaymentInfoPanelClosure3 implements ItemListener {
   private final JBuyInappPaymentInfoPanel panel;

   JBuyInappPaymentInfoPanelClosure3(JBuyInappPaymentInfoPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void itemStateChanged(ItemEvent event) {
      JBuyInappPaymentInfoPanel.paidByComboBoxItemStateChanged(this.panel, event); // onItemStateChanged: the panel's paid-by combo handler (the listener is added to paidByComboBox)
   }
}
