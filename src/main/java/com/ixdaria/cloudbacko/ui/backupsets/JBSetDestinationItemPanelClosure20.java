/*
 * Network address path item that resets the panel's access info on every text edit, then lets the
 * base class handle the change.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.uicomponent.JNetworkAddressPathItem;

import javax.swing.event.DocumentEvent;

class JBSetDestinationItemPanelClosure20 extends JNetworkAddressPathItem {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure20(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   protected void onTextChanged(DocumentEvent event) {
      // Not gated by itemEventsEnabled, so text set from code also clears the access info.
      this.panel.resetAccessInfo();
      super.onTextChanged(event);
   }
}
