/*
 * Network-address popup tied to a tree explorer: once the base popup reports an address as saved,
 * the explorer refreshes its tree, and any exception from that refresh is dropped without reaching
 * the caller.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.backupsets.JNetWorkAddressPopup;

import java.awt.Color;

class JTreeExplorerClosure11
  extends JNetWorkAddressPopup
{
  final JTreeExplorer explorer;
  
  JTreeExplorerClosure11(JTreeExplorer explorer, MainController controller, Color color, BackupSet backupSet)
  {
    super(controller, color, backupSet);
    this.explorer = explorer;
  }
  
  @Override
  protected void onAddressSaved(String address)
  {
    try
    {
      explorer.refresh();
    }
    catch (Exception e) {}
  }
}
