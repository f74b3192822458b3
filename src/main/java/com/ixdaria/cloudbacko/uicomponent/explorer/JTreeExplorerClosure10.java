/*
 * Tree expansion listener that forwards expand and collapse events unchanged to the explorer's
 * onTreeExpanded and onTreeCollapsed handlers; apart from the explorer reference it holds no
 * state.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class JTreeExplorerClosure10
  implements TreeExpansionListener
{
  final JTreeExplorer explorer;
  
  JTreeExplorerClosure10(JTreeExplorer explorer)
  {
    this.explorer = explorer;
  }
  
  @Override
  public void treeExpanded(TreeExpansionEvent event)
  {
    explorer.onTreeExpanded(event);
  }
  
  @Override
  public void treeCollapsed(TreeExpansionEvent event)
  {
    explorer.onTreeCollapsed(event);
  }
}
