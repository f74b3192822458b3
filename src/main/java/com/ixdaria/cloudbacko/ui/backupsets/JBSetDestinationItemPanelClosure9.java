package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBSetDestinationItemPanelClosure9 implements ItemListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure9(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      // Passes every item state change, both directions, to the panel's onPrimarySelected handler.
      this.panel.onPrimarySelected(event);
   }
}
