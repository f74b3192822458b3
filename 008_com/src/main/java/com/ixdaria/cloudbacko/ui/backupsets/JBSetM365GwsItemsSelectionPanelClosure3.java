/*
 * Input field that hands each text change, unaltered, straight to the owning panel's search
 * handler.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.uicomponent.DateInputField;

class JBSetM365GwsItemsSelectionPanelClosure3 extends DateInputField {
   final JBSetM365GwsItemsSelectionPanel panel;

   JBSetM365GwsItemsSelectionPanelClosure3(JBSetM365GwsItemsSelectionPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onTextChanged(String text) {
      this.panel.onSearchTextChanged(text);
   }
}
