/*
 * Action listener that, while itemEventsEnabled is set, hides the panel's location and top
 * directory panels and resets its access info. With the flag cleared it does nothing.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JBSetDestinationItemPanelClosure31 implements ActionListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure31(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      if (this.panel.itemEventsEnabled) {
         this.panel.jLocationPanel.setVisible(false);
         this.panel.jTopDirectoryPanel.setVisible(false);
         this.panel.resetAccessInfo();
      }

   }
}
