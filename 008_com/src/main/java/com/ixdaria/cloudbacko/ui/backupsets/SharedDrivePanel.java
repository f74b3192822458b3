/*
 * Lists the shared drives of a Google Workspace backup set under the fixed path Google
 * Workspace/Shared Drives, with a search filter. fetchEntries reads the drive list from
 * gwsSettings once and caches it. loadEntries turns that cache into list items and adds the root
 * entry. refreshEntries filters by the current keyword and shows the result, while itemSettings
 * keeps the full list.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.GoogleWorkspaceBackupSource;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

public class SharedDrivePanel extends GwsItemsSelectionPanel
{
	private static final ImageIcon sharedDriveIcon = new ImageIcon(SharedDrivePanel.class.getResource("/images/rcmdsrc_GWS_SharedDrive_18.png"));

	public SharedDrivePanel(MainController j, Color color, BackupSet backupSet, GoogleWorkspaceBackupMgr backupMgr, GoogleWorkspaceBackupSource backupSrc, BackupSetListener listener)
	{
		super(j, color, backupSet, backupMgr, backupSrc, listener);
		optionBar.setVisible(false);
		listContainer.add(itemListPanel, BorderLayout.CENTER);

		searchField.setHint(ObxResources.resources.getMessage("SEARCH_SHARED_DRIVES"));
	}

	@Override
	public void setEntries(List<FileEntry> items)
	{
		// Keeps the item settings holding the full drive list, so later filtering works on every
		// drive rather than only what is on screen.
		itemSettings.setItems(cachedEntries != null ? cachedEntries : items);
		super.setEntries(items);
	}

	@Override
	public void loadRoot() throws CloudException
	{
		super.loadRoot();

		expandPath(itemTree, "Google Workspace/Shared Drives");
	}

	@Override
	protected void initRoot()
	{
		super.initRoot();

		currentPath = "Google Workspace/Shared Drives";
	}

	@Override
	protected void initSearch()
	{
		super.initSearch();

		// Replaces whatever hint is current, including the shared-drive hint from the constructor,
		// with the generic search hint.
		searchField.setHint(Messages.resources.getMessage("SEARCH"));
		searchField.updateHint();
	}

	@Override
	protected void reloadView()
	{
		super.reloadView();

		resetView();

		expandPath(itemTree, "Google Workspace/Shared Drives");

		refreshList();
		refreshEntries();
	}

	@Override
	protected void loadEntries() throws CloudException
	{
		super.loadEntries();

		rebuildDriveList();

		addRootItem();
	}

	protected void addRootItem()
	{
		addRootEntry("Google Workspace/Shared Drives", sharedDriveIcon, "SHARED_DRIVE");
	}

	@Override
	public void setBackupSet(BackupSet backupSet)
	{
		super.setBackupSet(backupSet);

		loadItems();
	}

	@Override
	protected void fetchEntries()
	{
		// Once the list is cached, later calls return at once and reuse cachedEntries.
		if (cachedEntries != null)
		{
			return;
		}

		List lst = new ArrayList();
		gwsSettings.listEntries("Google Workspace/Shared Drives", null, null).forEachRemaining(lst::add);
		cachedEntries = lst;
		itemSettings.setItems(cachedEntries);
	}

	private void rebuildDriveList()
	{
		listItems.clear();

		// Expects cachedEntries to be filled already, as fetchEntries does; each cached drive
		// becomes one list item with the shared drive icon.
		Iterator it = cachedEntries.iterator();
		while (it.hasNext())
		{
			FileEntry entry = (FileEntry)it.next();
			listItems.add(createListItem(entry, sharedDriveIcon));
		}
	}

	@Override
	protected void initAllItemsOption()
	{
		allItemsOption.setIcon(sharedDriveIcon);
		allItemsOption.setLabel(ObxResources.resources.getMessage("ALL_SHARED_DRIVES"));

		super.initAllItemsOption();
	}

	@Override
	protected void refreshEntries()
	{
		// Filtering reads the full list in itemSettings, and setEntries then puts the full cached
		// list back. For example, with 10 cached drives and a keyword that matches 2, the view
		// shows 2 and the next filter still searches all 10.
		itemSettings.applyFilter(filterKeyword);

		setEntries(itemSettings.getFilteredEntries());
	}
}
