/*
 * Action listener that clears the panel's access info through resetAccessInfo, but only while
 * itemEventsEnabled is set. Actions fired with the flag cleared leave it intact.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JBSetDestinationItemPanelClosure2 implements ActionListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure2(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      if (this.panel.itemEventsEnabled) {
         this.panel.resetAccessInfo();
      }

   }
}
