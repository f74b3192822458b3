package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.PveNodeEntry;

public class ProxmoxTreeCellRenderer extends NodeRenderer
{
	protected ProxmoxTreeCellRenderer()
	{
		super();
	}

	@Override
	protected boolean isStubNode(ExplorerItem item)
	{
		Object userObject = item == null ? null : item.getUserObject();
		return userObject != null && userObject instanceof PveNodeInfo;
	}

	@Override
	protected String getNodeDescription(ExplorerItem item)
	{
		if (item != null && item.getUserObject() instanceof PveNodeEntry)
		{
			PveNodeEntry node = (PveNodeEntry)item.getUserObject();
			return node.getDescription();
		}
		return null;
	}
}
