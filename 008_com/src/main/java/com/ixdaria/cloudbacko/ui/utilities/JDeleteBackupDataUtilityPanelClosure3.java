/*
 * Worker thread that runs the panel's onBackupSetSelected with controls disabled; the finally
 * block re-enables them even if that call throws.
 */
package com.ixdaria.cloudbacko.ui.utilities;

class JDeleteBackupDataUtilityPanelClosure3
  extends Thread
{
  final JDeleteBackupDataUtilityPanel panel;

  JDeleteBackupDataUtilityPanelClosure3(JDeleteBackupDataUtilityPanel panel) {
    super();
    this.panel = panel;
  }
  
  @Override
  public void run()
  {
    this.panel.setControlsEnabled(false);
    try {
      this.panel.onBackupSetSelected();
    }
    finally {
      this.panel.setControlsEnabled(true);
    }
  }
}
