/*
 * Popup menu that remembers which explorer item it was opened for: showAt stores the node and then
 * shows the menu, so menu actions can read that node back through getTarget.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.Component;

import javax.swing.JPopupMenu;

public class JTreeExplorer$JExplorerPopupMenu
  extends JPopupMenu
{
  private ExplorerItem target = null;
  final JTreeExplorer explorer;
  
  protected JTreeExplorer$JExplorerPopupMenu(JTreeExplorer explorer)
  {
    this.explorer = explorer;
  }
  
  public void showAt(Component invoker, int x, int y, ExplorerItem node)
  {
    target = node;
    super.show(invoker, x, y);
  }
  
  public ExplorerItem getTarget()
  {
    return target;
  }
}
