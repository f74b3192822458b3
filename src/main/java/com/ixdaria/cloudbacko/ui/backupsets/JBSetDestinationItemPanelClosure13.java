package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes every item state change, both directions, to the panel's onDestinationSettingChanged handler with the
 * event intact.
 */
class JBSetDestinationItemPanelClosure13 implements ItemListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure13(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      this.panel.onDestinationSettingChanged(event);
   }
}
