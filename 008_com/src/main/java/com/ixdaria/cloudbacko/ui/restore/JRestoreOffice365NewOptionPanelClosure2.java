/*
 * List item view that keeps the restore selection option it belongs to, so each change to its item
 * reaches the panel together with that option through access$500.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.uicomponent.JOffice365IconTextItem;

class JRestoreOffice365NewOptionPanelClosure2 extends JOffice365IconTextItem {
   final RestoreOption.SelectedOption option;
   final JRestoreOffice365NewOptionPanel panel;

   JRestoreOffice365NewOptionPanelClosure2(JRestoreOffice365NewOptionPanel panel, ListItem listItem, RestoreOption.SelectedOption option) {
      super(listItem);
      this.panel = panel;
      this.option = option;
   }

   @Override
   public void onItemChanged(ListItem item) {
      JRestoreOffice365NewOptionPanel.access$500(this.panel, this.option, item);
   }
}
