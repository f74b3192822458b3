/*
 * Check box for one item that forwards each state change to the owning panel, with three panel
 * flags deciding how far the handling goes.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FileEntry;

import java.awt.Color;
import java.awt.event.ItemEvent;

class JBSetM365GwsItemsSelectionPanelClosure2 extends FilterCheckBox {
   final FileEntry source;
   final JBSetM365GwsItemsSelectionPanel panel;

   JBSetM365GwsItemsSelectionPanelClosure2(JBSetM365GwsItemsSelectionPanel panel, FileEntry entry, BackupSet backupSet, MainController mainController, Color color, FileEntry source) {
      super(entry, backupSet, mainController, color);
      this.panel = panel;
      this.source = source;
   }

   @Override
   public void onItemStateChanged(ItemEvent event) {
      // While ignoreEvents is set, a change is dropped entirely, so not even the view refreshes.
      if (this.panel.ignoreEvents) {
         return;
      }
      this.panel.updateSelectionState(event);
      // skipUserHandling skips both the child report and the apply; skipApply alone skips only the
      // apply.
      if (!this.panel.skipUserHandling) {
         this.panel.onChildItemChanged(this.source, event);
         if (!this.panel.skipApply) {
            this.panel.applySelection();
         }
      }
      // The refresh runs for every change not dropped above.
      this.panel.refreshView();
   }
}
