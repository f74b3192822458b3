/*
 * Restore set that wraps one backup set. It returns that set and reports its type, while version
 * and Exchange mail mode are always empty strings.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

class JDecryptBackupDataUtilityPanelClosure3 extends CloudRestoreSet {
   final BackupSet backupSet;
   final JDecryptBackupDataUtilityPanel outerPanel;

   JDecryptBackupDataUtilityPanelClosure3(JDecryptBackupDataUtilityPanel panel, BackupSet bset) {
      outerPanel = panel;
      this.backupSet = bset;
   }

   @Override
   public BackupSet getBackupSet() {
      return this.backupSet;
   }

   @Override
   public String getType() {
      // Throws if the instance was built with a null backup set.
      return this.backupSet.getType();
   }

   @Override
   public String getVersion() {
      return "";
   }

   @Override
   public String getExchangeServerMailMode() {
      return "";
   }
}
