/*
 * Explorer listener for the delete panel: a refresh resets the delete button, and a path change
 * starts the delete task for that path only while the mode-selection panel is hidden.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerListener;

class JDeleteBackupDataUtilityPanelClosure7
  extends ExplorerListener
{
  final JDeleteBackupDataUtilityPanel panel;

  JDeleteBackupDataUtilityPanelClosure7(JDeleteBackupDataUtilityPanel panel) {
    super();
    this.panel = panel;
  }
  
  @Override
  public void onRefresh()
  {
    this.panel.resetDeleteButton();
  }
  
  @Override
  public void onPathChanged(String path)
  {
    if (!this.panel.jSelectModePanel.isVisible()) {
      this.panel.runDeleteTask(path);
    }
  }
}
