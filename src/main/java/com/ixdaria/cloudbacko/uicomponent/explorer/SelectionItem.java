package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;

/**
 * One selection choice made in the restore search (JRestoreSearchExplorer.selectItem): a found
 * file and whether it is to be restored (selected) or left out (deselected).
 */
public class SelectionItem
{
	private final RestoreFile file;
	private final boolean selected;

	public SelectionItem(RestoreFile file, boolean selected)
	{
		this.file = file;
		this.selected = selected;
	}

	public RestoreFile getFile()
	{
		return file;
	}

	public boolean isSelected()
	{
		return selected;
	}
}
