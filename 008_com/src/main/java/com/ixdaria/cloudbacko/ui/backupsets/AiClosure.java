/*
 * Tree renderer for the Google Workspace explorer tree that shows nodes backed by a GwsPathItem in
 * red.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.Color;
import java.awt.Font;

import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerItem;
import com.ixdaria.cloudbacko.uicomponent.explorer.NodeRenderer;

class AiClosure
	extends NodeRenderer
{
	final GwsExplorerTree outer;
	final GwsFilterItemPanel filterPanel;

	AiClosure(GwsExplorerTree outer, GwsFilterItemPanel filterPanel) { this.outer = outer; this.filterPanel = filterPanel; }

	@Override
	protected NodeRenderer prepareRenderer(ExplorerItem node, Font font, boolean isLeaf, boolean isSelectedNode)
	{
		// Base styling runs first, so the red foreground overrides it instead of being
		// overwritten; every other node keeps the base look.
		super.prepareRenderer(node, font, isLeaf, isSelectedNode);

		if(node.getUserObject() instanceof GwsPathItem) textLabel.setForeground(Color.RED);

		return this;
	}
}
