package com.ixdaria.obc.ui.component.panel.explorer;

/**
 * Told by a JFileExplorer when the ticks shown in it change (a tick box of the file table was
 * toggled, or the folder tree updated its ticks), so the owner can look at the selection again.
 */
public interface ExplorerEvent
{
	void explorerChanged();
}
