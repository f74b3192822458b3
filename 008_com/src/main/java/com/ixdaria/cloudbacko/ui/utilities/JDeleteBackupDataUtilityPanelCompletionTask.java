/*
 * Cleanup queued on the Swing event thread once no delete sessions remain. It detaches the panel's
 * event listener when an event source exists, and it refreshes the file list only while the
 * explorer is visible.
 */
package com.ixdaria.cloudbacko.ui.utilities;

class JDeleteBackupDataUtilityPanelCompletionTask
  implements Runnable
{
  final JDeleteBackupDataUtilityPanelClosure listener;

  JDeleteBackupDataUtilityPanelCompletionTask(JDeleteBackupDataUtilityPanelClosure listener) {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    if (this.listener.panel.eventSource != null) {
      this.listener.panel.eventSource.removeListener(this.listener.panel.eventListener);
    }
    
    if (this.listener.panel.jMainExplorerPanel.isVisible()) {
      this.listener.panel.refreshFileList("");
    }
  }
}
