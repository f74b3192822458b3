/*
 * A backup-source panel that fills its whole area with a system-state tree explorer and passes the
 * current backup set on to that explorer as its data source. refresh does nothing.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.component.panel.explorer.JSystemStateTreeExplorer;

import java.awt.BorderLayout;

public class JSystemStateBuSrcPanel
  extends JBuSrcPanel
{
  JSystemStateTreeExplorer jSysStateTreeExplorer = null;
  BorderLayout borderLayout1 = new BorderLayout();
  
  public JSystemStateBuSrcPanel()
  {
    initialize();
  }
  
  public JSystemStateBuSrcPanel(BackupSet backupSet)
  {
    initialize();
    setBackupSet(backupSet);
  }
  
  private void initialize()
  {
    try
    {
      initComponents();
    }
    catch (Exception e)
    {
      // A failure here is only printed, so the explorer may be missing when setBackupSet runs
      // later.
      e.printStackTrace();
    }
  }
  
  private void initComponents()
  {
    jSysStateTreeExplorer = new JSystemStateTreeExplorer();
    
    setLayout(borderLayout1);
    setOpaque(false);
    add(jSysStateTreeExplorer, "Center");
  }
  
  public void setBackupSet(BackupSet backupSet)
  {
    super.setBackupSet(backupSet);
    // This relies on initComponents having already created the explorer, which both constructors
    // ensure by calling initialize first.
    jSysStateTreeExplorer.setDataSource(backupSet);
  }
  
  public void refresh() {}
}
