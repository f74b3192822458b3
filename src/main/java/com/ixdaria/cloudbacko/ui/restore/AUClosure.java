/*
 * Adapts an Office365RestorePanel to the location panel that owns it. When the base panel disables
 * or enables its controls, the request goes to the owner, so the whole location step locks and
 * unlocks together.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.BackupSetWrapper;

import java.awt.Color;

class AUClosure extends Office365RestorePanel {
  
  final RestoreSelectLocationPanel panel;
  
  AUClosure(RestoreSelectLocationPanel panel, MainController mainController, Color color, BackupSetWrapper filterCallback, BackupSet backupSet, String destinationFilePath, boolean useCachedConnection) {
    // Set before super, so the owner is already in place if the base constructor calls either
    // override.
    this.panel = panel;
    super(panel, mainController, color, filterCallback, backupSet, destinationFilePath, useCachedConnection);
  }
  
  @Override
  protected void disablePanel() { // onOperationStarted: the base's test-start hook
    panel.disablePanel();
  }
  
  @Override
  protected void enablePanel() { // onOperationFinished: the base's test-end hook
    panel.enablePanel();
  }
}
