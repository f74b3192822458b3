package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBSetDestinationItemPanelClosure6 implements ItemListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure6(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      // State change 1 is ItemEvent.SELECTED, so the handler gets true only on selection.
      this.panel.updateAzureAuthLabel(event.getStateChange() == 1); // access$1400 = the panel's only boolean handler: immutable Azure signs in with a SAS token
   }
}
