/*
 * File path item whose chooser always comes from the outer panel's getProfileChooser, so every
 * browse uses the chooser that panel supplies.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;

import javax.swing.JFileChooser;

class JDecryptBackupDataUtilityPanelClosure8 extends JFilePathItem {
   final JDecryptBackupDataUtilityPanel outerPanel;

   JDecryptBackupDataUtilityPanelClosure8(JDecryptBackupDataUtilityPanel panel) {
      outerPanel = panel;
   }

   @Override
   protected JFileChooser getChooser() {
      return this.outerPanel.getProfileChooser();
   }
}
