/*
 * Button whose click asks the owning panel to rebuild its current source, read from the panel at
 * click time rather than fixed when the button was made.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.ButtonBase;

import java.awt.event.MouseEvent;

class JBSetM365GwsItemsSelectionPanelClosure4 extends ButtonBase {
   final JBSetM365GwsItemsSelectionPanel panel;

   JBSetM365GwsItemsSelectionPanelClosure4(JBSetM365GwsItemsSelectionPanel panel) {
      this.panel = panel;
   }

   @Override
   protected void onMouseClicked(MouseEvent event) {
      this.panel.rebuildSource(this.panel.currentSource);
   }
}
