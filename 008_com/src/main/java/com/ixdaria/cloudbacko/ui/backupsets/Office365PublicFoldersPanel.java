/*
 * Selection panel that lists Office 365 public folders as a flat list. loadAllItems fetches the
 * folder nodes once from the backup manager and caches them in allItems, and loadEntries turns
 * that cache into list entries plus a root item. Every change of items, whether it comes from the
 * user or from restoreSelection reading the saved source settings, is written into backupSource
 * before the base panel sees it, so the backup source and the view stay in step.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.backup.cmd.Office365BackupSource;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class Office365PublicFoldersPanel extends Office365SelectionPanel<CloudNode>
{
	private static final ImageIcon publicFolderIcon = new ImageIcon(Office365PublicFoldersPanel.class.getResource("/images/rcmdsrc_PublicFolder_18.png"));

	public Office365PublicFoldersPanel(MainController parentPanel, Color color, BackupSet bs, Office365BackupSource source, Office365BackupMgr backupMgr,
			BackupSetListener backupSetListener)
	{
		super(parentPanel, color, bs, source, backupMgr, backupSetListener);
		optionPanel.setVisible(false);
		centerPanel.add(listPanel, "Center");
		searchField.setHint(ObxResources.resources.getMessage("SEARCH_PUBLIC_FOLDERS"));
	}

	@Override
	public void setItems(List<CloudNode> nodes)
	{
		// Records the chosen folders on the backup source first, so the source already holds them
		// when the base class updates the view.
		backupSource.setPublicFolders(nodes);
		super.setItems(nodes);
	}

	@Override
	public void loadContent() throws CloudException
	{
		super.loadContent();
		showPath(rootComponent, "Office 365/Public Folders");
	}

	@Override
	protected void initRootPath()
	{
		super.initRootPath();
		rootPath = "Office 365/Public Folders";
	}

	@Override
	protected void resetSearch()
	{
		super.resetSearch();
		searchField.setHint(Messages.MessageBundle.getMessage("SEARCH"));
		searchField.reset();
	}

	@Override
	protected void reloadContent()
	{
		// restoreSelection runs last, after the path and list view are refreshed, so the saved
		// choices are applied to the rebuilt list.
		super.reloadContent();
		prepareReload();
		showPath(rootComponent, "Office 365/Public Folders");
		updateListView();
		restoreSelection();
	}

	@Override
	protected void loadEntries() throws CloudException
	{
		super.loadEntries();
		rebuildEntries();
		addPublicFolderItem();
	}

	protected void addPublicFolderItem()
	{
		addRootItem("Office 365/Public Folders", publicFolderIcon, Office365DummyFolder.PUBLIC_FOLDER);
	}

	@Override
	public void setBackupSet(BackupSet bs)
	{
		super.setBackupSet(bs);
		updateView();
	}

	@Override
	protected void loadAllItems() throws CloudException
	{
		// Cached: once allItems is set, later calls return without asking the backup manager, so
		// only clearing allItems forces a fresh fetch.
		if (allItems != null)
		{
			return;
		}

		allItems = new ArrayList();

		allItems = backupMgr.getNodeCollection("Office 365/Public Folders").getItems();
		backupSource.setPublicFolders(allItems);
	}

	private void rebuildEntries()
	{
		// Entries are rebuilt from scratch each time, so repeated loads do not duplicate folders.
		entries.clear();

		for (Object obj : allItems)
		{
			CloudNode bi = (CloudNode)obj;
			entries.add(createEntry(bi, publicFolderIcon));
		}
	}

	@Override
	protected void initSelectAllItem()
	{
		// The icon and label of the select-all row are set before the base initialization runs.
		selectAllItem.setItemIcon(publicFolderIcon);
		selectAllItem.setItemText(ObxResources.resources.getMessage("ALL_PUBLIC_FOLDERS"));

		super.initSelectAllItem();
	}

	@Override
	protected void restoreSelection()
	{
		// Reads the saved folder selection from sourceSettings into backupSource, then pushes it
		// through setItems, which writes the same list back to backupSource and updates the view.
		backupSource.loadPublicFolders(sourceSettings);
		setItems(backupSource.getPublicFolders());
	}
}
