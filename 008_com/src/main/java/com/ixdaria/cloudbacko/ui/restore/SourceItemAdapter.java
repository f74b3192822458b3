/*
 * Wraps a backed-up FileEntry as a DisplayItem: its text is the display name, or the name when the
 * display name is null or empty; its detail is the path; and the same text is used for searching.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.DisplayItem;
import com.ixdaria.backup.cmd.FileEntry;

import java.awt.Color;
import java.awt.Font;

class SourceItemAdapter extends DisplayItem
{
	/**
	 * The wrapped entry; equality between adapters is delegated to it.
	 */
	final FileEntry item;

	SourceItemAdapter(FileEntry item)
	{
		this.item = item;
	}

	@Override
	public String getText()
	{
		String displayName = item.getDisplayName();
		if (displayName == null || displayName.isEmpty())
		{
			displayName = item.getName();
		}
		return displayName;
	}

	@Override
	public Color getTextColor()
	{
		// Null colours and font are returned here, leaving the choice to the code that draws the
		// item.
		return null;
	}

	@Override
	public Color getBackgroundColor()
	{
		return null;
	}

	@Override
	public String getDetailText()
	{
		return item.getPath();
	}

	@Override
	public Font getTextFont()
	{
		return null;
	}

	@Override
	public Color getSelectedColor()
	{
		return null;
	}

	@Override
	public String getSearchText()
	{
		return getText();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Only another SourceItemAdapter can be equal, and only when the wrapped entries are
		// equal.
		if (obj instanceof SourceItemAdapter)
		{
			SourceItemAdapter adapter = (SourceItemAdapter)obj;
			return item.equals(adapter.item);
		}
		else
		{
			return false;
		}
	}

}
