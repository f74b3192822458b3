/*
 * Lists the public folders found under the "Office 365/Public Folders" path as checkable items in
 * a backup set's selection panel, built on JBSetOffice365ItemsSelectionPanel. loadItems fetches
 * the folders from the backup manager once and keeps them in sourceItems. refresh then builds one
 * item panel per folder and adds the child items, while load and setResultLayout reapply the set's
 * saved selection for that path. The list model's item count follows the size of whatever item
 * list is set, and drops to zero on null.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.SelectionContext;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.CloudNode;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class JBSetOffice365PublicFoldersSelectionPanel extends JBSetOffice365ItemsSelectionPanel
{
	private final static ImageIcon PUBLIC_FOLDER_ITEM_ICON = new ImageIcon(JBSetOffice365PublicFoldersSelectionPanel.class
		.getResource("/images/rcmdsrc_PublicFolder_18.png"));

	public JBSetOffice365PublicFoldersSelectionPanel(MainController mainController, Color sectionColor, BackupSet backupSet, SelectionContext context,
		Office365BackupMgr backup, SelectionListener listener)
	{
		super(mainController, sectionColor, backupSet, context, backup, listener);
		jSortResultPanel.setVisible(false);
		jItemScrollPanel.add(itemScrollPane, "Center");

		searchField.setHintText(CoreMessages.Messages.getMessage("SEARCH_PUBLIC_FOLDERS"));
	}

	@Override
	public void setSourceItems(List<? extends CloudNode> items)
	{
		// A null list sets the count to zero and skips the base call, so the base never receives
		// null from here.
		if (items != null)
		{
			itemListModel.setItemCount(items.size());
			super.setSourceItems(items);
		}
		else
		{
			itemListModel.setItemCount(0L);
		}
	}

	@Override
	public void load() throws CloudException
	{
		super.load();

		// Runs after the base load so the backup set's saved selection for the public folders path
		// is ticked on the freshly loaded items.
		this.applySelection(backupSet, "Office 365/Public Folders");
	}

	@Override
	protected void setupView()
	{
		super.setupView();
		sourcePath = "Office 365/Public Folders";
	}

	@Override
	protected void setLabelTexts()
	{
		super.setLabelTexts();
		searchField.setHintText(Messages.instance.getMessage("SEARCH"));
		searchField.reset();
	}

	@Override
	protected void setResultLayout()
	{
		super.setResultLayout();

		// Clearing first keeps the reapplied saved selection from merging with ticks left by an
		// earlier layout; the check-all handler then rebuilds the item list from the model.
		clearSelection();

		applySelection(backupSet, "Office 365/Public Folders");

		refreshItemList();
		onCheckAllToggled();
	}

	@Override
	protected void refresh() throws CloudException
	{
		super.refresh();

		// Needs sourceItems already filled by loadItems, since populateItemPanels iterates it
		// without a null check.
		populateItemPanels();
		init();
	}

	protected void init()
	{
		addChildItems("Office 365/Public Folders", PUBLIC_FOLDER_ITEM_ICON, Office365DummyFolder.PUBLIC_FOLDER);
	}

	@Override
	public void showPopup(BackupSet backupSet)
	{
		super.showPopup(backupSet);

		hideSortPanel();
	}

	@Override
	protected void loadItems() throws CloudException
	{
		// Folders are fetched only once; with the cache already filled this returns early, so
		// later calls reuse the first result.
		if (sourceItems != null)
		{
			return;
		}

		sourceItems = new ArrayList<CloudNode>();

		sourceItems = backup.getItemsAt("Office 365/Public Folders").getItems();
		itemListModel.setItemCount(sourceItems.size());
	}

	private void populateItemPanels()
	{
		// Cleared first so that repeated refreshes do not add duplicate panels.
		itemPanels.clear();
		for (CloudNode item : sourceItems)
		{
			itemPanels.add(createItemPanel(item, PUBLIC_FOLDER_ITEM_ICON));
		}
	}

	@Override
	protected void addSelectAllCheckbox()
	{
		selectAllLabel.setIcon(PUBLIC_FOLDER_ITEM_ICON);
		selectAllLabel.setText(CoreMessages.Messages.getMessage("ALL_PUBLIC_FOLDERS"));
		super.addSelectAllCheckbox();
	}

	@Override
	protected void onCheckAllToggled()
	{
		// The model is given the edited backup set before its items are read back, and
		// setSourceItems then resets the item count to match.
		itemListModel.setBackupSet(editBackupSet);
		setSourceItems(itemListModel.getItems());
	}
}
