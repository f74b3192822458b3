/*
 * Worker thread that runs selectDeleteMode for one path behind the running mask with controls
 * disabled. The finally block hides the mask and then re-enables the controls, undoing the setup
 * in reverse order.
 */
package com.ixdaria.cloudbacko.ui.utilities;

class JDeleteBackupDataUtilityPanelClosure8
  extends Thread
{
  final String path;
  final JDeleteBackupDataUtilityPanel panel;

  JDeleteBackupDataUtilityPanelClosure8(JDeleteBackupDataUtilityPanel panel, String path) {
    super();
    this.panel = panel;
    this.path = path;
  }
  
  @Override
  public void run()
  {
    this.panel.setControlsEnabled(false);
    this.panel.runningPanel.showWithDefaultMessage();
    try {
      this.panel.selectDeleteMode(this.path);
    }
    finally {
      this.panel.runningPanel.hideMask();
      this.panel.setControlsEnabled(true);
    }
  }
}
