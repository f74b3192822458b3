/*
 * Menu action that opens editing of a network address through editNetworkAddress, using the item
 * the node popup menu was last shown for.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JTreeExplorerClosure6
  implements ActionListener
{
  final JTreeExplorer explorer;
  
  JTreeExplorerClosure6(JTreeExplorer explorer)
  {
    this.explorer = explorer;
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    explorer.editNetworkAddress(explorer.popupMenu.getTarget());
  }
}
