/*
 * Holds the Swing parts and selection state for one Office 365 user in a selection view. The
 * user's node supplies the name, ID and path, the SelectionOption counter stores the row count,
 * and two lists track all items and the selected ones. The header, body and grid layout are only
 * stored and handed back.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.uicomponent.SelectionOption;
import com.ixdaria.obx.core.backup.office365.CloudNode;

import java.awt.GridLayout;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

public class Office365UserItem
{
	private final CloudNode user;

	private List<SelectionItem> items = new LinkedList<SelectionItem>();
	/**
	 * Package-visible and replaceable through setSelectedItems, which keeps the caller's list
	 * itself, so later changes to that list show up here.
	 */
	List<SelectionItem> selectedItems = new LinkedList<SelectionItem>();

	private final SelectionOption counter;
	private final JPanel headerPanel;

	private final JPanel bodyPanel;
	private final GridLayout gridLayout;

	public Office365UserItem(JBSetOffice365UsersSelectionPanel panel, CloudNode user, SelectionOption counter, JPanel headerPanel, JPanel bodyPanel,
			GridLayout gridLayout)
	{
		this.user = user;

		this.counter = counter;

		this.headerPanel = headerPanel;
		this.bodyPanel = bodyPanel;
		this.gridLayout = gridLayout;
	}

	public JPanel getHeaderPanel()
	{
		return headerPanel;
	}

	public JPanel getBodyPanel()
	{
		return bodyPanel;
	}

	public GridLayout getGridLayout()
	{
		return gridLayout;
	}

	public List<SelectionItem> getItems()
	{
		return items;
	}

	public void addItem(SelectionItem item)
	{
		items.add(item);
	}

	public List<SelectionItem> getSelectedItems()
	{
		return selectedItems;
	}

	public void setSelectedItems(List<SelectionItem> selectedItems)
	{
		this.selectedItems = selectedItems;
	}

	public void addSelectedItem(SelectionItem item)
	{
		selectedItems.add(item);
	}

	/**
	 * The row count lives in the counter component, not in a field, so reads and writes go
	 * straight to that component's value.
	 */
	public int getRowCount()
	{
		return counter.getValue();
	}

	public void setRowCount(int rowCount)
	{
		counter.setValue(rowCount);
	}

	public String getName()
	{
		return user.getName();
	}

	public String getId()
	{
		return user.getId();
	}

	public String getPath()
	{
		return user.getPath();
	}

	public SelectionOption getComponent()
	{
		return counter;
	}
}
