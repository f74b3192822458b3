package com.ixdaria.cloudbacko.uicomponent.explorer;

import javax.swing.Icon;

/**
 * A node icon with a form for the expanded node (an open folder), which the tree renderer shows
 * while the node is expanded (006 twin: OpenableIcon.getOpenIcon). Null when it has none.
 */
public interface BadgeIcon extends Icon
{
	Icon getExpandedIcon();
}
