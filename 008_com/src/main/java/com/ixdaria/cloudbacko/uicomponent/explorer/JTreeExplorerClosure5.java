/*
 * Menu action that passes the item the selection popup menu was last shown for to the explorer's
 * deselectBranch, the branch-wide counterpart of deselectItem.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JTreeExplorerClosure5
  implements ActionListener
{
  final JTreeExplorer explorer;
  
  JTreeExplorerClosure5(JTreeExplorer explorer)
  {
    this.explorer = explorer;
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    explorer.deselectBranch(explorer.selectionPopupMenu.getTarget());
  }
}
