/*
 * Password field that, on each document change, sets the panel's dataLoaded flag to whether
 * getDestinationKey equals DestinationLabels.DEFAULT_KEY. It then calls updateVisibility so
 * dependent components follow the new flag.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.cloudbacko.DestinationLabels;

import javax.swing.event.DocumentEvent;

class JBSetDestinationItemPanelClosure18 extends JIxdariaPasswordField {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure18(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onDocumentChanged(DocumentEvent event) {
      this.panel.dataLoaded = DestinationLabels.DEFAULT_KEY.equals(this.panel.getDestinationKey());
      this.panel.updateVisibility();
   }
}
