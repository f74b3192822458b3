/*
 * Pairs a clickable list entry with its key and raw label; the select panel sorts and filters
 * items by that label and places the button in its panels.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.ListItemPanel;

public class RestoreOptionItem
{
	private final ListItemPanel button;

	private final String key;

	private final String label;

	public RestoreOptionItem(RestoreDataNodeSelectPanel panel, ListItemPanel button, String key, String label)
	{
		this.button = button;
		this.key = key;
		this.label = label;
	}

	public ListItemPanel getButton()
	{
		return this.button;
	}

	public String getKey()
	{
		return this.key;
	}

	public String getLabel()
	{
		return this.label;
	}
}
