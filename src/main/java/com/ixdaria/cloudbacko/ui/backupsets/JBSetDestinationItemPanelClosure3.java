/*
 * Action listener that calls the panel's resetAccessInfo on each action while itemEventsEnabled is
 * set. With the flag cleared, the action leaves the access info unchanged.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JBSetDestinationItemPanelClosure3 implements ActionListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure3(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      if (this.panel.itemEventsEnabled) {
         this.panel.resetAccessInfo();
      }

   }
}
