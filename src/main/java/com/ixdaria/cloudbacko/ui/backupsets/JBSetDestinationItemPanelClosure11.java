package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes every item state change, both directions, to the panel's onPathChanged handler with the
 * event intact.
 */
class JBSetDestinationItemPanelClosure11 implements ItemListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure11(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      this.panel.onPathChanged(event);
   }
}
