/*
 * Item listener that passes true to checkProxyThenRefresh when the item became selected
 * (ItemEvent.SELECTED, value 1) and false when it was deselected.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBSetDestinationItemPanelClosure5 implements ItemListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure5(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      this.panel.checkProxyThenRefresh(event.getStateChange() == 1);
   }
}
