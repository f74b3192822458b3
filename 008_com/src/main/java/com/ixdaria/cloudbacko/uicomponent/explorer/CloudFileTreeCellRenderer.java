package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.Color;
import java.awt.Font;

public class CloudFileTreeCellRenderer extends NodeRenderer
{
	protected CloudFileTreeCellRenderer()
	{
		super();
	}

	/**
	 * Overwrites this method to show unavailable items in red and all other items in black
	 */
	@Override
	protected NodeRenderer configureRenderer(ExplorerItem treeItem, Font font, boolean selected, boolean expanded)
	{
		super.configureRenderer(treeItem, font, selected, expanded);
		// A null item is drawn in black.
		label.setForeground((treeItem != null) && (treeItem.getUserObject() instanceof UnavailableItem) ? Color.RED : Color.BLACK);
		return this;
	}
}
