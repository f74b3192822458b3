/*
 * Check box for one group whose state changes drive the owning users panel. Unless ignoreEvents is
 * set, each change updates selection state, clears child sources and reports the group before any
 * skip flag is checked, so these steps run even when user handling is skipped.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.office365.CloudNode;

import java.awt.Color;
import java.awt.event.ItemEvent;

class JBSetOffice365UsersSelectionPanelClosure2 extends FilterCheckBox {
   final CloudNode group;
   final JBSetOffice365UsersSelectionPanel panel;

   JBSetOffice365UsersSelectionPanelClosure2(JBSetOffice365UsersSelectionPanel panel, FileEntry entry, BackupSet backupSet, MainController mainController, Color color, CloudNode group) {
      super(entry, backupSet, mainController, color);
      this.panel = panel;
      this.group = group;
   }

   @Override
   public void onItemStateChanged(ItemEvent event) {
      if (this.panel.ignoreEvents) {
         return;
      }
      this.panel.updateSelectionState(event);
      this.panel.clearChildSources();
      this.panel.onUserStateChanged(this.group, event);
      // skipUserHandling suppresses both onUserChecked and applySelection; skipApply alone
      // suppresses only the apply.
      if (!this.panel.skipUserHandling) {
         this.panel.onUserChecked(this.group, event);
         if (!this.panel.skipApply) {
            this.panel.applySelection();
         }
      }
      this.panel.refreshView();
   }
}
