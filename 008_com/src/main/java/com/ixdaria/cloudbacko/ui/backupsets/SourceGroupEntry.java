/*
 * Holds one directory group shown in the users selection together with the SelectionOption model
 * that stores its count. It also keeps the panels that display the group, the GridLayout that
 * ArClosure re-columns on resize, and the lists of all and selected items.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.uicomponent.SelectionOption;
import com.google.api.services.directory.model.Group;

import java.awt.GridLayout;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

public class SourceGroupEntry
{
	private final Group group;
	private List<SelectionItem> items = new LinkedList<SelectionItem>();

	/**
	 * Package-visible. setSelectedItems replaces it with the caller's list object itself, so later
	 * changes to that list show here.
	 */
	List<SelectionItem> selectedItems = new LinkedList<SelectionItem>();

	private final SelectionOption model;
	private final JPanel itemPanel;
	private final JPanel contentPanel;
	private final GridLayout layout;

	public SourceGroupEntry(GwsUsersSelectionPanel owner, Group group, SelectionOption model, JPanel itemPanel, JPanel contentPanel, GridLayout layout)
	{
		this.group = group;
		this.model = model;
		this.itemPanel = itemPanel;
		this.contentPanel = contentPanel;
		this.layout = layout;
	}

	public JPanel getItemPanel() {
		return itemPanel;
	}

	public JPanel getContentPanel() {
		return contentPanel;
	}

	public GridLayout getLayout() {
		return layout;
	}

	public List<SelectionItem> getItems() {
		return items;
	}

	public void addItem(SelectionItem item) {
		items.add(item);
	}

	public List<SelectionItem> getSelectedItems() {
		return selectedItems;
	}

	public void setSelectedItems(List<SelectionItem> selectedItems) {
		this.selectedItems = selectedItems;
	}

	public void addSelectedItem(SelectionItem item) {
		selectedItems.add(item);
	}

	public int getCount() {
		return model.getCount();
	}

	public void setCount(int count) {
		model.setCount(count);
	}

	public String getId() {
		return group.getId();
	}

	public String getName() {
		return group.getName();
	}

	public String getDisplayPath()
	{
		// Built from the group id, not its name: id "g1" gives "Google Workspace/Users
		// (Group)/g1".
		return "Google Workspace/Users (Group)/" + getId();
	}

	public SelectionOption getModel() {
		return model;
	}
}
