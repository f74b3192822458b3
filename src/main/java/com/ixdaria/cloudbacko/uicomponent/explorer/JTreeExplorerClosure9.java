/*
 * Tree selection listener that forwards every selection change event unchanged to the explorer's
 * onTreeSelectionChanged handler; apart from the explorer reference it keeps no state.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class JTreeExplorerClosure9
  implements TreeSelectionListener
{
  final JTreeExplorer explorer;
  
  JTreeExplorerClosure9(JTreeExplorer explorer)
  {
    this.explorer = explorer;
  }
  
  @Override
  public void valueChanged(TreeSelectionEvent event)
  {
    explorer.onTreeSelectionChanged(event);
  }
}
