/*
 * Item listener that resets the panel's access info on any item state change, selected or
 * deselected, but only while itemEventsEnabled is set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBSetDestinationItemPanelClosure29 implements ItemListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure29(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      if (this.panel.itemEventsEnabled) {
         this.panel.resetAccessInfo();
      }

   }
}
