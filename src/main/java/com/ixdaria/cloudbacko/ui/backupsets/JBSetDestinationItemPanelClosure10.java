/*
 * Forwards every item state change, selected or deselected, unchanged to the destination panel's
 * onSecondarySelected handler, keeping no state of its own.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBSetDestinationItemPanelClosure10 implements ItemListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure10(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      this.panel.onSecondarySelected(event);
   }
}
