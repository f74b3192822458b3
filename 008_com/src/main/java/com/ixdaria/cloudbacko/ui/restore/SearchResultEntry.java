/*
 * Holds one search result: its checkbox row, its name and an optional detail. The four-argument
 * constructor chains to the three-argument one; otherwise detail stays null.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.ItemCheckBox;

public class SearchResultEntry
{
	private final ItemCheckBox panel;
	private final String name;
	private String detail;

	public SearchResultEntry(SearchPanel owner, ItemCheckBox panel, String name)
	{
		this.panel = panel;
		this.name = name;
	}
	
	public ItemCheckBox getPanel()
	{
		return this.panel;
	}
	
	public String getName()
	{
		return this.name;
	}

	public SearchResultEntry(SearchPanel owner, ItemCheckBox panel, String name, String detail)
	{
		this(owner, panel, name);
		this.detail = detail;
	}
	
	public String getDetail()
	{
		return this.detail;
	}
}
