/*
 * Adapts an ExchangeServerRestorePanel to the location panel that owns it. Both control hooks go
 * to the owner, so starting or finishing an operation locks or unlocks the whole location step
 * rather than only this panel.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.BackupSetWrapper; // FilterCallback -> BackupSetWrapper (ExchangeServerRestorePanel base ctor)
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;

import java.awt.Color;

class AUClosure2 extends ExchangeServerRestorePanel {
  
  final RestoreSelectLocationPanel panel;
  
  AUClosure2(RestoreSelectLocationPanel panel, MainController mainController, Color color, BackupSetWrapper filterCallback, BackupSet backupSet, String destinationFilePath, MSExMailboxSettings masRef, boolean suppressUpdates) {
    // Assigned ahead of the super call, so the field is not null if the base constructor runs
    // disablePanel or enablePanel.
    this.panel = panel;
    super(panel, mainController, color, filterCallback, backupSet, destinationFilePath, masRef, suppressUpdates);
  }
  
  @Override
  protected void disablePanel() { // onOperationStarted -> the base hook disablePanel (twin lockControls)
    panel.disablePanel();
  }
  
  @Override
  protected void enablePanel() { // onOperationFinished -> enablePanel
    panel.enablePanel();
  }
}
