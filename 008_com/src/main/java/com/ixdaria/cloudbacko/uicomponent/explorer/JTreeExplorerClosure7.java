/*
 * Menu action that asks the explorer to browse the item the node popup menu was last shown for;
 * that target is read only when the action fires.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JTreeExplorerClosure7
  implements ActionListener
{
  final JTreeExplorer explorer;
  
  JTreeExplorerClosure7(JTreeExplorer explorer)
  {
    this.explorer = explorer;
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    explorer.browseNode(explorer.popupMenu.getTarget());
  }
}
