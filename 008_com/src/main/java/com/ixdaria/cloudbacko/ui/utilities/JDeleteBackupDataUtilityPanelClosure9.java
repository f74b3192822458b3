/*
 * Runnable that refreshes the restorer panel, then hides the mode-selection panel and shows the
 * main explorer panel in its place.
 */
package com.ixdaria.cloudbacko.ui.utilities;

class JDeleteBackupDataUtilityPanelClosure9
  implements Runnable
{
  final JDeleteBackupDataUtilityPanel panel;

  JDeleteBackupDataUtilityPanelClosure9(JDeleteBackupDataUtilityPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public void run()
  {
    this.panel.restorerPanel.refresh();
    
    this.panel.jSelectModePanel.setVisible(false);
    this.panel.jMainExplorerPanel.setVisible(true);
  }
}
