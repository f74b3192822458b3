/*
 * Menu action that passes the item the selection popup menu was last shown for to the explorer's
 * deselectItem; the branch-wide counterpart calls deselectBranch instead.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JTreeExplorerClosure4
  implements ActionListener
{
  final JTreeExplorer explorer;
  
  JTreeExplorerClosure4(JTreeExplorer explorer)
  {
    this.explorer = explorer;
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    explorer.deselectItem(explorer.selectionPopupMenu.getTarget());
  }
}
