/*
 * Button that, when clicked, asks the owning Office 365 source panel to handle adding a filter;
 * the click event itself is not passed on.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.ButtonBase;

import java.awt.event.MouseEvent;

class JBSetOffice365NewBuSrcPanelClosure13 extends ButtonBase {
   final JBSetOffice365NewBuSrcPanel panel;

   JBSetOffice365NewBuSrcPanelClosure13(JBSetOffice365NewBuSrcPanel panel) {
      this.panel = panel;
   }

   @Override
   protected void onMouseClicked(MouseEvent event) {
      this.panel.onAddFilterClicked();
   }
}
