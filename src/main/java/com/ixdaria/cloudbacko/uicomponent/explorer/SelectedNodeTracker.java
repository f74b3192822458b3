// Written for this build, in no copy: JTreeChooser's record of the node last selected in its tree
// (onTreeSelected sets it from the new lead selection path).
package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * Holds the explorer node last selected in a chooser tree; null until a node is selected.
 */
public class SelectedNodeTracker
{
	private ExplorerItem selectedNode = null;

	public void setSelectedNode(ExplorerItem node)
	{
		this.selectedNode = node;
	}

	public ExplorerItem getSelectedNode()
	{
		return this.selectedNode;
	}
}
