/*
 * Document listener that resets the panel's access info whenever text is inserted or removed, but
 * only while itemEventsEnabled is set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class JBSetDestinationItemPanelClosure28 implements DocumentListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure28(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void insertUpdate(DocumentEvent event) {
      if (this.panel.itemEventsEnabled) {
         this.panel.resetAccessInfo();
      }

   }

   @Override
   public void removeUpdate(DocumentEvent event) {
      if (this.panel.itemEventsEnabled) {
         this.panel.resetAccessInfo();
      }

   }

   /**
    * Swing calls this for attribute-only changes, which leave the text as it is, so the access
    * info is kept.
    */
   @Override
   public void changedUpdate(DocumentEvent event) {
   }
}
