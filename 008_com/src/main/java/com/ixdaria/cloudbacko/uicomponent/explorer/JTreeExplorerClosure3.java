/*
 * Menu action that asks the explorer to remove a network address, using the item that the node
 * popup menu was last shown for through showAt.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JTreeExplorerClosure3
  implements ActionListener
{
  final JTreeExplorer explorer;
  
  JTreeExplorerClosure3(JTreeExplorer explorer)
  {
    this.explorer = explorer;
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    explorer.removeNetworkAddress(explorer.popupMenu.getTarget());
  }
}
