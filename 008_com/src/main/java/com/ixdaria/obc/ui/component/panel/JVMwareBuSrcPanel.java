/*
 * A backup-source panel for VMware sets. The constructor connects to the host described by the
 * backup set, shows a tree explorer of that host and, for a host that is not standalone, adds an
 * Advanced button that opens a larger explorer dialog. Tree selections come back through
 * onNodeSelected, which enables that button only on host nodes. checkQuota, reached through
 * validateSources, rejects a selection that is empty or that would push the user past the VM quota
 * counted across the other VMware backup sets.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSourceType;
import com.ixdaria.obc.BackupSourceView;
import com.ixdaria.obc.VMwareHost;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.UserQuota;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.component.panel.explorer.ExplorerNode;
import com.ixdaria.obc.ui.component.panel.explorer.FolderNode;
import com.ixdaria.obc.ui.component.panel.explorer.JVMwareTreeExplorer;
import com.ixdaria.obc.ui.window.JVMwareExplorerDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JVMwareBuSrcPanel
  extends JBuSrcPanel
  implements BackupSourceView
{
  /**
   * Turned on when the system property named after this class plus ".debug" equals "true" in any
   * letter case; it controls stack traces and trace output.
   */
  public static final boolean debug = "true".equalsIgnoreCase(System.getProperty(JVMwareBuSrcPanel.class.getName() + ".debug"));
  protected static final Icon advancedBIcon = new ImageIcon(JVMwareBuSrcPanel.class.getResource("/images/ico-b_rightarrow.png"));
  
  JVMwareTreeExplorer jFolderTreeExplorer = null;
  /**
   * Stays null, and connected stays false, when connectHost fails.
   */
  VMwareHost vmHost = null;
  protected boolean connected = false;
  protected Dialog owner;
  /**
   * A clone of the set, taken in setBackupSet before the set is handed to the superclass.
   */
  protected BackupSet backupSet2;
  
  BorderLayout thisBorderLayout = new BorderLayout();
  JPanel jButtonPanel = new JPanel();
  /**
   * Alignment 2 is FlowLayout.RIGHT, with 4 px horizontal and vertical gaps.
   */
  FlowLayout jButtonPanelFlowLayout = new FlowLayout(2, 4, 4);
  
  JTextIconButton jAdvancedButton = new JTextIconButton(Messages.messages.getMessage("ADVANCED"), advancedBIcon)
  {
    public void onClick(MouseEvent e)
    {
      showExplorerDialog();
    }
  };
  

  public JVMwareBuSrcPanel(Dialog owner, BackupSet backupSet, ArrayList sourceList)
  {
    // owner is assigned before connectHost because the error dialog for a failed connection is
    // parented to it.
    this.owner = owner;
    this.sourceList = sourceList;
    // The connection runs before setBackupSet so the explorer already exists when setBackupSet
    // gives it the data source; if the connection failed, the explorer is null and setBackupSet
    // skips it.
    connectHost(backupSet);
    setBackupSet(backupSet);
  }
  
  private void connectHost(BackupSet backupSet)
  {
    try
    {
      BackupSourceType backupSourceType = BackupSourceType.fromValue(backupSet.getBackupSourceType());
      vmHost = VMwareHost.connect(backupSet.getHostName(), backupSet.getUserName(), backupSet.getPassword(), backupSet.getPort(), backupSet.getVersion(), new BackupSetEvent(), backupSourceType);
      jFolderTreeExplorer = new JVMwareTreeExplorer(vmHost);
      connected = true;
    }
    catch (Exception e)
    {
      if (debug) {
        e.printStackTrace();
      }
      // On failure the message is shown and all children are removed. The layout is still set
      // below, but the early return leaves the panel with no explorer and no button.
      ErrorDialogs.showError(owner, e.getMessage());
      removeAll();
    }
    
    setLayout(thisBorderLayout);
    
    setOpaque(false);
    if (jFolderTreeExplorer == null) {
      return;
    }
    add(jFolderTreeExplorer, "Center");
    // The Advanced button is added only for a host that is not standalone; for a standalone host
    // the panel shows just the tree.
    if ((backupSet != null) && (!vmHost.isStandalone())) {
      jButtonPanel.setLayout(jButtonPanelFlowLayout);
      jButtonPanel.setOpaque(false);
      jButtonPanelFlowLayout.setAlignment(2);
      jButtonPanel.add(jAdvancedButton);
      add(jButtonPanel, "South");
    }
    
    // This listener routes tree selections to onNodeSelected, which updates the Advanced button.
    jFolderTreeExplorer.addTreeExplorerListener(new VMwareNodeSelectionListener(this));
  }
  
  public void closeVMHost() {
    // This is a no-op when no host was connected. Any Throwable from close is swallowed, so
    // callers never see a failure to close.
    if (vmHost != null) {
      try {
        if (debug)
          System.out.println("[JVMwareBuSrcPanel][closeVMHost] Start");
        vmHost.close();
        if (debug)
          System.out.println("[JVMwareBuSrcPanel][closeVMHost] End");
      } catch (Throwable err) {
        if (debug)
          err.printStackTrace();
      }
    }
  }
  
  private void updateAdvancedButton(ExplorerNode node) {
    Object obj = node.getUserObject();
    // Example: selecting the host node enables the button, while selecting a child node whose user
    // object is not a VMwareHost disables it.
    jAdvancedButton.setEnabled(obj instanceof VMwareHost);
  }
  

  // Counts the VMs selected in the other VMware backup sets that take quota
  private static int countOtherVms(ArrayList sourceList, BackupSet backupSet)
  {
    int quotaUsed = 0;
    // With no list supplied, the count falls back to all backup sets known to BackupSetUtil.
    ArrayList bsList = sourceList != null ? sourceList : BackupSetUtil.getBackupSets();
    
    if (bsList == null) {
      return 0;
    }
    
    Iterator iter = bsList.iterator();
    

    while (iter.hasNext())
    {
      BackupSet bs = (BackupSet)iter.next();
      // Only VMware sets that are not quota-exempt count, and a set with the same id as backupSet
      // is skipped so its own earlier selection is not counted twice.
      if (("VMware Virtualization".equals(bs.getBackupSetType())) && (!VMwareHost.isQuotaExempt(bs.getBackupSourceType())))
        if ((backupSet == null) || (!backupSet.getId().equals(bs.getId())))
          quotaUsed += bs.getSelectedSources().size();
    }
    return quotaUsed;
  }
  
  public static void checkQuota(ArrayList sourceList, BackupSet backupSet) {
    try {
      if (backupSet == null) {
        return;
      }
      int vmCount = backupSet.getSelectedSources().size();
      
      // An empty selection is rejected even for quota-exempt sets, because this check comes before
      // the exemption.
      if (vmCount <= 0) {
        throw new Exception(Messages.messages.getMessage("SELECT_VM_MSG"));
      }
      
      if (VMwareHost.isQuotaExempt(backupSet.getBackupSourceType())) {
        return;
      }
      int quota = UserQuota.getVmQuota();
      int quotaUsed = countOtherVms(sourceList, backupSet);
      // Example: with a quota of 10, 7 VMs used elsewhere and 4 selected here, 10 - 7 = 3 is less
      // than 4, so the check fails and the message reports 10 against 11.
      if (quota - quotaUsed < vmCount) {
        throw new Exception(Messages.messages.getMessage("VM_QUOTA_EXCEEDED_MSG", 
          Messages.messages.getMessage("BSETTYPE_VMWARE"), 
          Integer.toString(quota), 
          Integer.toString(quotaUsed + vmCount)));
      }
    }
    catch (Throwable t)
    {
      // Everything, including the checked Exceptions thrown above, leaves this method unchanged
      // but without a throws clause.
      throw sneakyThrow(t);
    }
  }
  
  public void validateSources()
  {
    if (backupSet == null) {
      return;
    }
    // Any quota or empty-selection failure propagates out of this call as the original exception.
    checkQuota(sourceList, backupSet);
  }
  




  public void setBackupSet(BackupSet backupSet)
  {
    // The clone is taken from the argument before anything else, so a null set fails here rather
    // than later.
    backupSet2 = ((BackupSet)backupSet.clone());
    super.setBackupSet(backupSet);
    if (jFolderTreeExplorer != null) {
      jFolderTreeExplorer.setDataSource(backupSet);
    }
  }
  


  public void refresh() {}
  


  protected void showExplorerDialog()
  {
    Container start = getTopLevelAncestor();
// The root node built by the inline explorer is handed to the dialog, so the dialog shows the same
// host tree.
FolderNode rootTreeNode = jFolderTreeExplorer.initLayout();
    JVMwareExplorerDialog dialog = null;
    // A dialog is built only when the top-level ancestor is a Dialog or a Frame; otherwise nothing
    // is shown, and the tree is still repainted.
    if ((start != null) && ((start instanceof Dialog))) {
    dialog = new JVMwareExplorerDialog((Dialog)start, rootTreeNode, backupSet, sourceList);
    } else if ((start != null) && ((start instanceof Frame))) {
      dialog = new JVMwareExplorerDialog((Frame)start, rootTreeNode, backupSet, sourceList);
    }
    if (dialog != null) {
      dialog.setVisible(true);
    }
    // This repaint happens after setVisible returns, so the tree is redrawn once the dialog has
    // been shown.
    jFolderTreeExplorer.repaint();
  }
  
  static void onNodeSelected(JVMwareBuSrcPanel panel, ExplorerNode node)
  {
    // This is a static entry point so the selection listener can reach the private
    // updateAdvancedButton.
    panel.updateAdvancedButton(node);
  }
  
  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
    // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
    throw (T) thrown;
  }
}
