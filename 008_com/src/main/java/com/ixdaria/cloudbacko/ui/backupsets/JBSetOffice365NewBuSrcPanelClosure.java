/*
 * Copies the selected and deselected source key lists from a chosen backup set into the panel's
 * own backup set, then refreshes the source view; clearing the selection does nothing.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

class JBSetOffice365NewBuSrcPanelClosure implements BackupSetListener {
   final JBSetOffice365NewBuSrcPanel panel;

   JBSetOffice365NewBuSrcPanelClosure(JBSetOffice365NewBuSrcPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onBackupSetSelected(BackupSet backupSet) {
      this.panel.backupSet.setSelectedSourceKeyList(backupSet.getSelectedSourceKeyList());
      this.panel.backupSet.setDeselectedSourceKeyList(backupSet.getDeselectedSourceKeyList());
      // The listener is optional; without one, the copy still happens and the view still
      // refreshes.
      if (this.panel.listener != null) {
         this.panel.listener.onBackupSetChanged(this.panel.backupSet);
      }

      this.panel.refreshSource();
   }

   @Override
   public void onSelectionCleared() {
   }
}
