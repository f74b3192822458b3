/*
 * Password field that calls the panel's updateVisibility on every document change. Unlike the
 * Closure18 field, it leaves dataLoaded and all other panel state untouched.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;

import javax.swing.event.DocumentEvent;

class JBSetDestinationItemPanelClosure19 extends JIxdariaPasswordField {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure19(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onDocumentChanged(DocumentEvent event) {
      this.panel.updateVisibility();
   }
}
