/*
 * Tree cell renderer that draws nodes holding an UnavailableItem in red and all other nodes in
 * black.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.Color;
import java.awt.Font;

public class JCloudFileTreeExplorer$CloudFileExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
{
	protected JCloudFileTreeExplorer$CloudFileExplorerTreeCellRenderer()
	{
	}

	@Override
	protected ExplorerTreeCellRenderer configureRenderer(ExplorerItem p_tnNode, Font p_font, boolean p_bSelected, boolean p_bHasFocus)
	{
		// The base class configures the label first, so the colour set next overrides whatever
		// foreground it chose.
		super.configureRenderer(p_tnNode, p_font, p_bSelected, p_bHasFocus);
		nameLabel.setForeground(p_tnNode != null && p_tnNode.getUserObject() instanceof UnavailableItem ? Color.RED : Color.BLACK); // LinkedFileObject = UnavailableItem (twin CloudFileTreeCellRenderer)
		return this;
	}
}
