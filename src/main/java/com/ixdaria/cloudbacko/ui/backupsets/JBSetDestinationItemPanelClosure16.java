/*
 * Action listener that works only while the panel's itemEventsEnabled flag is set. It empties the
 * panel's certificate list, nulls its endpoint and access info, and rebuilds the layout. With the
 * flag cleared it does nothing.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JBSetDestinationItemPanelClosure16 implements ActionListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure16(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      if (this.panel.itemEventsEnabled) {
         this.panel.certificates.clear();
         this.panel.endpoint = null;
         this.panel.accessInfo = null;
         this.panel.refreshLayout();
      }

   }
}
