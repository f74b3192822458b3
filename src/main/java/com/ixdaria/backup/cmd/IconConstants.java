package com.ixdaria.backup.cmd;

/**
 * Icon sizes shared by the list-row panels that implement this interface (ListItemPanel).
 */
public interface IconConstants
{
	/** Row icon size: the 24-pixel icons the list rows show (ShortcutSourcePanel's *_24 icons, ListItemPanel's placeholder). */
	int ICON_SIZE = 24;
}
