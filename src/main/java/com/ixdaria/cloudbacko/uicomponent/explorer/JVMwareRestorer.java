/*
 * File restorer for virtual machine backup sets: it swaps the base folder tree for a
 * virtual-machine tree, renders the file table with tooltips on VM file rows, and adds
 * mode-dependent rules to the wizard's selection check. After the base validation, opening
 * directly allows at most one selected file. A run-direct restore with direct restore enabled
 * requires every selected VM under the restore files to be fully selected. An alternate location
 * requires every restore file to be a fully selected VM node. An application version that VMHost
 * does not accept skips the last two rules.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.backup.cmd.VmwareRestoreConfig;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTable;

public class JVMwareRestorer
  extends JFileRestorer
  implements IConstants
{
  public JVMwareRestorer(MainController controller, RestoreOption option)
  {
    super(controller, option);
  }
  
  @Override
  protected void createComponents()
  {
    super.createComponents();
    
    // Must run after super.createComponents, which creates the panel and the tree being replaced;
    // treeListener is attached to the new tree so its selection changes are still heard.
    jFolderPanel.remove(folderTree);
    folderTree = new JVMwareTreeRestorer(owner, restoreOption);
    folderTree.setBorder(null);
    jFolderPanel.add(folderTree, "Center");
    
    fileTable.setCellRenderer(new VMwareRestorerTableCellRenderer());
    folderTree.addSelectionListener(treeListener);
  }
  
  @Override
  public void validateOption(RestoreOption option) // validateSelection -> the base's validateOption (the wizard's selection check, JFileRestorer)
    throws Exception
  {
    super.validateOption(option);
    
    CloudRestoreSet restoreSet = option.getRestoreSet();
    if (option.isOpenDirectLocation())
    {
      // Example: selecting two VMs for an open-direct restore throws, and selecting one passes.
      if (restoreSet.getSelectedFiles().size() > 1) {
        throw new JRestoreWizardPanel.InvalidUserSelectException(Messages.messages
          .getMessage("IN_GRANULAR_RESTORATION", Messages.messages.getMessage("CAN_ONLY_SELECT_ONE_VM_AT_A_TIME_MSG")));
      }
    }
    else
    {
      // An unrecognised application version returns early, skipping the run-direct and alternate
      // location checks.
      if (!VMHost.isValidVersion(restoreSet.getApplicationVersion())) { // isSupportedVersion -> built isValidVersion: the version key names a VMware product the client knows
        return;
      }
      if (option.isRunDirectLocation())
      {
        // Direct restore counts as enabled only when the location config is a VM restore config
        // that reports it enabled; any other config skips this check.
        boolean directRestoreEnabled = false;
        RestoreLocation location = option.getLocationConfig();
        if ((location instanceof VmwareRestoreConfig)) {
          directRestoreEnabled = ((VmwareRestoreConfig)location).isDirectRestoreEnabled();
        }
        if (directRestoreEnabled)
        {
          ArrayList<RestoreFile> vmFiles = new ArrayList<RestoreFile>();
          // Every selected VM node beneath each restore file is gathered first, and then each one
          // must be fully selected.
          for (RestoreFile file : restoreSet.getRestoreFiles())
          {
            collectVmFiles(restoreSet, file, vmFiles);
          }
          for (RestoreFile file : vmFiles)
          {
            if (restoreSet.isPartiallySelected(file)) { // isPartial -> isPartiallySelected
              throw new JRestoreWizardPanel.InvalidUserSelectException(Messages.messages
              
                .getMessage("IN_RUN_DIRECT_RESTORATION", Messages.messages.getMessage("MUST_SELECT_ALL_FILES_OF_VM_NODE_MSG")));
            }
          }
        }
      }
      else if (option.isAlternateLocation())
      {
        // Each restore file must itself be a VM node and be fully selected; a selected folder that
        // holds VMs fails the first test.
        for (RestoreFile file : restoreSet.getRestoreFiles())
        {
          if (!JVMwareTreeRestorer.isVmNode(restoreSet, file)) {
            throw new JRestoreWizardPanel.InvalidUserSelectException(Messages.messages
              .getMessage("IN_ALTERNATE_RESTORATION", Messages.messages.getMessage("CAN_ONLY_SELECT_VM_NODE_MSG")));
          }
          if (restoreSet.isPartiallySelected(file)) { // isPartial -> isPartiallySelected
            throw new JRestoreWizardPanel.InvalidUserSelectException(Messages.messages
              .getMessage("IN_ALTERNATE_RESTORATION", Messages.messages.getMessage("MUST_SELECT_ALL_FILES_OF_VM_NODE_MSG")));
          }
        }
      }
    }
  }
  
  // Collects the selected VM nodes found under the given file into the list
  public static void collectVmFiles(CloudRestoreSet restoreSet, RestoreFile file, ArrayList<RestoreFile> vmFiles)
  {
    // A null set adds nothing to the list.
    if (restoreSet == null) {
      return;
    }
    try
    {
      // Lists the file's children at the set's current mode, or the top level when the file is
      // null; unselected children and their subtrees are skipped, selected VM nodes are added
      // without descending further, and any other selected child is searched recursively.
      for (RestoreFile child : restoreSet.getRestoreListUtil() // getCloudRestoreListUtil -> built getRestoreListUtil (same 6-string listFiles)

        .listFiles(restoreSet
        .getMode(), file != null ? file.getFullPath() : "", file != null ? file.getVirtualPath() : "", "ALL", "", ""))
      {
        if (!restoreSet.isSelected(child)) {
          continue;
        }
        if (JVMwareTreeRestorer.isVmNode(restoreSet, child)) {
          vmFiles.add(child);
          continue;
        }
        collectVmFiles(restoreSet, child, vmFiles);
      }
    }
    catch (Throwable t)
    {
      // A listing failure is printed and ends the walk at this level; VMs already collected stay
      // in the list.
      t.printStackTrace();
    }
  }
  
  public static class VMwareRestorerTableCellRenderer
    extends JFileRestorer.FileRestorerTableCellRenderer
  {
    protected VMwareRestorerTableCellRenderer()
    {
      super();
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      JComponent component = null;
      // Columns 0, 1 and 2 come from the name, size and date configurers; any other column, or a
      // value that is not an item, is rendered as an empty label.
      if ((value instanceof ExplorerItem))
      {
        ExplorerItem node = (ExplorerItem)value;
        // With a null table the theme's default font is used.
        Font font = table == null ? ThemeColors.defaultFont : table.getFont();
        switch (column)
        {
        case 0: 
          component = configureRenderer(node, font, false, hasFocus);
          break;
        case 1: 
          component = configureSizeColumn(node, font);
          break;
        case 2: 
          component = configureDateColumn(node, font);
        }
      }
      if (component == null)
      {
        textLabel.setText(null);
        textLabel.setToolTipText(null);
        component = textLabel;
      }
      return component;
    }
    
    @Override
    protected ExplorerTreeCellRenderer configureRenderer(ExplorerItem node, Font font, boolean flag1, boolean flag2)
    {
      ExplorerTreeCellRenderer renderer = super.configureRenderer(node, font, flag1, flag2);
      
      Object userObject = node.getUserObject();
      // Only VM file rows get a tooltip, and it is taken from getExMailId.
      if ((userObject != null) && ((userObject instanceof RestoreFile)) && ("VMFILE_NODE".equals(((RestoreFile)userObject).getExtType())))
      {
        String toolTip = getToolTip((RestoreFile)userObject);
        // A null or blank value keeps the base renderer's tooltip, and a non-blank one is set in
        // its trimmed form.
        if ((toolTip != null) && (!"".equals(toolTip = toolTip.trim()))) {
          renderer.setToolTipText(toolTip);
        }
      }
      return renderer;
    }
    
    protected String getToolTip(RestoreFile file)
    {
      return file != null ? file.getExMailId() : null;
    }
  }
}
