package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;

import java.awt.Color;

/**
 * Checkbox whose text is white while enabled and uses disabledTextColor while disabled, whatever
 * foreground was set on it.
 */
class JDropboxBusinessMigrationConfirmPanel$1 extends JIxdariaCheckBox {
   final JDropboxBusinessMigrationConfirmPanel outerPanel;

   JDropboxBusinessMigrationConfirmPanel$1(JDropboxBusinessMigrationConfirmPanel outerPanel) {
      this.outerPanel = outerPanel;
   }

   @Override
   public Color getForeground() {
      return this.isEnabled() ? Color.WHITE : disabledTextColor;
   }
}
