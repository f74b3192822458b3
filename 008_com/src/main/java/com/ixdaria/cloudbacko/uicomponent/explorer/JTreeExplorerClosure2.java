/*
 * Mouse listener that passes each mouse press, without waiting for a full click, to the explorer's
 * handleMouseClick method.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JTreeExplorerClosure2
  extends MouseAdapter
{
  final JTreeExplorer explorer;
  
  JTreeExplorerClosure2(JTreeExplorer explorer)
  {
    this.explorer = explorer;
  }
  
  @Override
  public void mousePressed(MouseEvent event)
  {
    explorer.handleMouseClick(event);
  }
}
