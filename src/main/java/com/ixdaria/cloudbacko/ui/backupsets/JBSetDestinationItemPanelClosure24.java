package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes every item state change, both directions, to the panel's onEncryptionKeyShown handler.
 */
class JBSetDestinationItemPanelClosure24 implements ItemListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure24(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      this.panel.onEncryptionKeyShown(event);
   }
}
