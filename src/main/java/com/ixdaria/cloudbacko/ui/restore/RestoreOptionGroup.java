/*
 * Holds one group of restore option items, together with the group's header panel, its items panel
 * and that panel's grid layout. The select panel sorts groups by getKey, refills the items panel
 * from getItems, adds only the header panel to its container, and resets the grid's column count
 * when the node area is resized.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.JPanel;

import com.ixdaria.cloudbacko.uicomponent.ListItemPanel;

public class RestoreOptionGroup
{
	private final String label;
	private final String key;

	private final ListItemPanel button;
	private final JPanel headerPanel;
	private final JPanel itemsPanel;
	private final GridLayout grid;

	private List items = new java.util.ArrayList();
	private List filteredItems = new java.util.ArrayList();

	public RestoreOptionGroup(RestoreDataNodeSelectPanel parent, String label, String key, ListItemPanel button, JPanel headerPanel, JPanel itemsPanel, GridLayout grid)
	{
		this.label       = label;
		this.key         = key;
		this.button      = button;
		this.headerPanel = headerPanel;
		this.itemsPanel  = itemsPanel;
		this.grid        = grid;
	}

	public JPanel getPanel()
	{
		return this.headerPanel;
	}

	public JPanel getItemsPanel()
	{
		return this.itemsPanel;
	}

	public GridLayout getGrid()
	{
		return this.grid;
	}

	public List getItems()
	{
		return this.items;
	}
	
	/**
	 * Appends without any duplicate check; items appear in the order they were added.
	 */
	public void addItem(RestoreOptionItem item)
	{
		this.items.add(item);
	}

	public String getKey()
	{
		return this.key;
	}

}
