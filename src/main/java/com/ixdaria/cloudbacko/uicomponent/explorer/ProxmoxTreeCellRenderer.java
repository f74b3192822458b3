/*
 * Tree renderer hooks. An item counts as special only when its user object is a PveNodeInfo. Its
 * tooltip is the description of a PveNodeEntry user object, and null for any other object or a
 * null item.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.PveNodeEntry;

// NodeRenderer = ExplorerTreeCellRenderer (isStubNode = isSpecialItem: the red placeholder item;
// getNodeDescription = getTooltipText)
public class ProxmoxTreeCellRenderer extends ExplorerTreeCellRenderer
{
	protected ProxmoxTreeCellRenderer()
	{
		super();
	}

	@Override
	protected boolean isSpecialItem(ExplorerItem item)
	{
		Object userObject = item == null ? null : item.getUserObject();
		return userObject != null && userObject instanceof PveNodeInfo;
	}

	@Override
	protected String getTooltipText(ExplorerItem item)
	{
		if (item != null && item.getUserObject() instanceof PveNodeEntry)
		{
			PveNodeEntry node = (PveNodeEntry)item.getUserObject();
			return node.getDescription();
		}
		return null;
	}
}
