/*
 * Hinted search field that filters the panel's results on each change of search text, passing the
 * current text to filterResults.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.JIxdariaHintedTextField;

class JRestoreOffice365NewOptionPanelClosure9 extends JIxdariaHintedTextField {
   final JRestoreOffice365NewOptionPanel panel;

   JRestoreOffice365NewOptionPanelClosure9(JRestoreOffice365NewOptionPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onSearchTextChanged(String searchText) {
      this.panel.filterResults(searchText);
   }
}
