package com.ixdaria.obc.ui.component.panel.explorer;

import javax.swing.Icon;

/**
 * A node icon that has a second form for the node's expanded state (an open folder);
 * getIcon gives that form, or null to keep the icon itself.
 */
public interface NodeIcon extends Icon
{
	Icon getIcon();
}
