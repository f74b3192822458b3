/*
 * File restore tree chooser for virtual machine backups: it drops hidden VM folder entries from
 * the listing the base chooser returns, and it builds virtual-machine tree nodes whose icons
 * follow each file's extended type.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.backup.cmd.FileIcons; // afc.ui.FileUtil2 -> built FileIcons (same file/folder/server/computer icons, as FileChooserUtil)
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMwareIcons; // JVMwareTreeRestorer.getIcon(name, type) -> built VMwareIcons.getIcon(sName, objectType): same icon lookup (name used for file and hypervisor nodes only)
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

public class JVMwareRestoreTreeChooser
  extends JFileRestoreTreeChooser
{
  @Override
  protected Collection<RestoreFile> initView()
  {
    Collection<RestoreFile> files = super.initView();
    if (files == null) {
      return null;
    }
    // Matches are gathered first and removed afterwards, because removing from a standard
    // collection while iterating over it throws a concurrent modification exception.
    ArrayList<RestoreFile> hiddenFolders = new ArrayList<RestoreFile>();
    for (RestoreFile file : files)
    {
      if (IConstants.Type.VmHiddenFolder.toString().equals(file.getExtType())) {
        hiddenFolders.add(file);
      }
    }
    for (RestoreFile file : hiddenFolders)
    {
      files.remove(file);
    }
    return files;
  }
  
  @Override
  protected RestoreTreeNode createNode(RestoreFile file, CloudRestoreSet restoreSet, Icon icon, String label, boolean flag1, boolean flag2, boolean flag3, boolean flag4)
  {
    // The icon passed in is not used: the node gets an icon computed from the file, and null fills
    // the node's icon argument.
    return new VMwareRestoreTreeNode(file, restoreSet, null, getNodeIcon(file, restoreSet), label, flag1, flag2, flag3, flag4);
  }
  
  protected Icon getNodeIcon(RestoreFile file, CloudRestoreSet restoreSet)
  {
    if (file == null) {
      // A null file gets the server icon.
      return FileIcons.serverIcon;
    }
    String extType = file.getExtType();
    // Hypervisor nodes look up their icon by the set's application version and all other nodes by
    // the file's full path; with no restore set, a hypervisor node also uses its path.
    return VMwareIcons.getIcon((restoreSet != null) && ("HYPERVISOR_NODE".equals(extType)) ? restoreSet.getApplicationVersion() : file.getFullPath(), extType);
  }
}
