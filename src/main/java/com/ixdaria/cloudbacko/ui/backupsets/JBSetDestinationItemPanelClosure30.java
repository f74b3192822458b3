/*
 * Document listener that, on each text insertion or removal while itemEventsEnabled is set, clears
 * the panel's dataLoaded flag and recomputes the panel's visibility.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class JBSetDestinationItemPanelClosure30 implements DocumentListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure30(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void insertUpdate(DocumentEvent event) {
      if (this.panel.itemEventsEnabled) {
         // Cleared before updateVisibility runs, so that call already sees the false value.
         this.panel.dataLoaded = false;
         this.panel.updateVisibility();
      }

   }

   @Override
   public void removeUpdate(DocumentEvent event) {
      if (this.panel.itemEventsEnabled) {
         this.panel.dataLoaded = false;
         this.panel.updateVisibility();
      }

   }

   /**
    * Attribute-only changes leave the text as it is and are ignored here.
    */
   @Override
   public void changedUpdate(DocumentEvent event) {
   }
}
