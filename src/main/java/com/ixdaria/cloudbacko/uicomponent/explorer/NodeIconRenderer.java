/*
 * Renders each explorer item with its getIcon icon, and with no icon for null items.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import javax.swing.Icon;

public class NodeIconRenderer extends ExplorerTreeCellRenderer
{
	protected NodeIconRenderer()
	{
	}
	
    @Override
    protected Icon getIcon(ExplorerItem item, boolean selected)
    {
    	return (item != null ? item.getIcon() : null);
    }
}
