/*
 * Item listener that forwards each item state change to the owning panel's filter-option handler,
 * passing the event on unchanged.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBSetM365GwsItemsSelectionPanelClosure7 implements ItemListener {
   final JBSetM365GwsItemsSelectionPanel panel;

   JBSetM365GwsItemsSelectionPanelClosure7(JBSetM365GwsItemsSelectionPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      this.panel.onFilterOptionChanged(event);
   }
}
