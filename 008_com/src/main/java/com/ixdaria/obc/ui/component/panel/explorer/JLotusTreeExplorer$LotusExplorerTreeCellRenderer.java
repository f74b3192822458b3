/*
 * Marks a tree node as special exactly when its user object is a LotusUserObject; a null node, or
 * any other user object, is not special.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

public class JLotusTreeExplorer$LotusExplorerTreeCellRenderer extends ExplorerTreeCellRenderer 
{
  protected JLotusTreeExplorer$LotusExplorerTreeCellRenderer()
  {
  }

  protected boolean isSpecialNode(ExplorerNode node) 
  {
    boolean isLotusNode = false;
    if(node != null) 
    {
      Object obj = node.getUserObject();
	  
      if(obj instanceof LotusUserObject)
      {
        isLotusNode = true;
      }
    }
	  
    return isLotusNode;
  }
}
