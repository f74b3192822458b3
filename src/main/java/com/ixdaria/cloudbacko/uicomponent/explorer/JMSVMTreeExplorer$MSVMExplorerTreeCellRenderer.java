package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * Written for this build (no part holds it): the tree cell renderer of JMSVMTreeExplorer. Node
 * icons come from JMSVMTreeExplorer.getIcon (set on each MSVMExplorerNode); a saved source that the
 * Hyper-V listing lacks (UnavailableItem) is drawn red, as the base draws its warning entries.
 */
public class JMSVMTreeExplorer$MSVMExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
{
	protected JMSVMTreeExplorer$MSVMExplorerTreeCellRenderer()
	{
	}

	@Override
	protected boolean isSpecialItem(ExplorerItem treeNode)
	{
		return super.isSpecialItem(treeNode) || (treeNode != null && treeNode.getUserObject() instanceof UnavailableItem);
	}
}
