/*
 * Selection panel that lists Office 365 site collections as a flat list. loadAllItems asks the
 * backup manager for the site collections once and keeps them in allItems. loadEntries rebuilds
 * the list entries from that cache plus a root item, and reloadContent refreshes the view before
 * it reapplies the saved selection. Changes to the chosen items pass through setItems, which
 * stores them on backupSource before the base panel handles them, so the source and the view stay
 * in step.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.backup.cmd.Office365BackupSource;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;

import java.awt.Color;
import java.util.List;

import javax.swing.ImageIcon;

public class Office365SiteCollectionsPanel extends Office365SelectionPanel<CloudNode>
		implements IOffice365Constants
{
	private static final ImageIcon siteCollectionsIcon = new ImageIcon(Office365SiteCollectionsPanel.class.getResource("/images/rcmdsrc_Site_18.png"));

	public Office365SiteCollectionsPanel(MainController parentPanel, Color color, BackupSet bs, Office365BackupSource source, Office365BackupMgr backupMgr,
			BackupSetListener backupSetListener)
	{
		super(parentPanel, color, bs, source, backupMgr, backupSetListener);
		optionPanel.setVisible(false);
		centerPanel.add(listPanel, "Center");
		searchField.setHint(ObxResources.resources.getMessage("SEARCH_SITES"));
	}

	@Override
	public void setItems(List<CloudNode> nodes)
	{
		// The backup source is updated ahead of the base class, so it already holds the new site
		// list when the view reacts.
		backupSource.setSiteCollections(nodes);
		super.setItems(nodes);
	}

	@Override
	public void loadContent() throws CloudException
	{
		super.loadContent();
		showPath(rootComponent, "Office 365/Site Collections");
	}

	@Override
	protected void initRootPath()
	{
		super.initRootPath();
		rootPath = "Office 365/Site Collections";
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
		// restoreSelection comes last, once the path and list view are refreshed, so the saved
		// choices land on the rebuilt list.
		super.reloadContent();
		prepareReload();
		showPath(rootComponent, "Office 365/Site Collections");
		updateListView();
		restoreSelection();
	}

	@Override
	protected void loadEntries() throws CloudException
	{
		super.loadEntries();
		rebuildEntries();
		addSiteCollectionsItem();
	}

	protected void addSiteCollectionsItem()
	{
		addRootItem("Office 365/Site Collections", siteCollectionsIcon, Office365DummyFolder.SITE_COLLECTIONS);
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
		// Fetched only while allItems is null; after that the cached list is reused and the backup
		// manager is not asked again.
		if (allItems != null)
		{
			return;
		}

		allItems = backupMgr.getSiteCollections("Office 365/Site Collections");
		backupSource.setSiteCollections(allItems);
	}

	private void rebuildEntries()
	{
		// Clearing first means repeated loads rebuild the list instead of appending duplicates.
		entries.clear();

		for (Object obj : allItems)
		{
			CloudNode bi = (CloudNode)obj;
			entries.add(createEntry(bi, siteCollectionsIcon));
		}
	}

	@Override
	protected void initSelectAllItem()
	{
		// The select-all row gets its icon and text before the base initialization runs.
		selectAllItem.setItemIcon(siteCollectionsIcon);
		selectAllItem.setItemText(ObxResources.resources.getMessage("ALL_SITE_COLLECTIONS"));

		super.initSelectAllItem();
	}

	@Override
	protected void restoreSelection()
	{
		// Loads the saved selection from sourceSettings into backupSource, then routes it through
		// setItems, which stores it back and refreshes the view.
		backupSource.loadSiteCollections(sourceSettings);
		setItems(backupSource.getSiteCollections());
	}
}
