package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.cloudbacko.ui.RestorePanel;

import java.awt.Color;

/**
 * Radio button using the restore panel's message font. Its getForeground always returns
 * RestorePanel.messageTextColor, so any value passed to setForeground is not what this method
 * reports.
 */
class JDropboxBusinessMigrationNewBackupScopePanel$JIxdariaRadioButton extends JIxdariaRadioButton {
   public JDropboxBusinessMigrationNewBackupScopePanel$JIxdariaRadioButton() {
      this.setFont(RestorePanel.messageTextFont);
   }

   @Override
   public Color getForeground() {
      return RestorePanel.messageTextColor;
   }
}
