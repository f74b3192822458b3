/*
 * Action listener on the panel's endpoint combo. While itemEventsEnabled is set, it reads the
 * selected item; when that item is a BackupSetTypeOption, it parses the option's key as a GCS
 * location type and refills the location list. It resets the access info in either case.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.IConstant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JBSetDestinationItemPanelClosure33 implements ActionListener {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure33(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      if (this.panel.itemEventsEnabled) {
         Object item = this.panel.endpointCombo.getSelectedItem();
         // A null selection or any other item type skips the reload, but the access info below is
         // still reset.
         if (item instanceof BackupSetTypeOption) {
            // Reload the options that belong to the chosen location type
            IConstant.GCSLocationType type = IConstant.GCSLocationType.parse(((BackupSetTypeOption)item).getKey());
            this.panel.setLocationItems(BackupSetsUi.getLocationOptions(type), 0);
         }

         this.panel.resetAccessInfo();
      }

   }
}
