/*
 * Provides the Groups tab of the Office 365 item selection, showing each item under the "Office
 * 365/Groups" folder as a checkable row with a group icon. loadItems fetches the folder's items
 * into sourceItems, and refresh turns them into item panels and then adds the folder row. load and
 * setResultLayout reapply the backup set's saved selection under the same path. The shared State
 * context holds the total and selected counts. The sort panel is hidden both in the constructor
 * and every time the popup is shown.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.BackupHandler;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.CloudNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class JBSetOffice365GroupsSelectionPanel extends JBSetOffice365ItemsSelectionPanel
{
	private static final ImageIcon GROUP_ITEM_ICON = new ImageIcon(JBSetOffice365GroupsSelectionPanel.class.getResource("/images/rcmdsrc_Group_18.png"));
	
	public JBSetOffice365GroupsSelectionPanel(MainController controller, Color sectionLabelBackgroundColor, BackupSet backupSet, BackupHandler handler, Office365BackupMgr backupSource, State context)
	{
		super(controller, sectionLabelBackgroundColor, backupSet, handler, backupSource, context);
		
		jSortResultPanel.setVisible(false);
		jItemScrollPanel.add(itemScrollPane, BorderLayout.CENTER);
		searchField.setPromptText(CoreMessages.instance.getMessage("SEARCH_GROUPS"));
	}
	
	@Override
	public void setSourceItems(List<? extends CloudNode> sourceItems) 
	{
		// A null list sets the total to zero and does not pass anything to the parent, so the
		// parent's current items stay as they were.
		if(sourceItems != null)
		{
			context.setTotalCount(sourceItems.size());
			super.setSourceItems(sourceItems);
		}
		else
		{
			context.setTotalCount(0L);
		}
	}
	
	@Override
	public void load() throws CloudException
	{
		super.load();
		
		// The saved selection is reapplied only after the parent's load has finished.
		applySelection(backupSet, "Office 365/Groups");
	}
	
	@Override
	protected void setupView()
	{
		super.setupView();
		
		this.sourcePath = "Office 365/Groups";
	}
	
	@Override
	protected void setLabelTexts()
	{
		super.setLabelTexts();
		
		searchField.setPromptText(CoreMessages.instance.getMessage("SEARCH_GROUPS"));
		searchField.refreshPrompt();
	}
	
	@Override
	protected void setResultLayout()
	{
		super.setResultLayout();
		
		// The selection is cleared and then reapplied from the backup set, so a rebuilt layout
		// starts from the saved choices rather than from leftover checks. The list is then redrawn
		// and the selected count is recomputed.
		clearSelection();
		applySelection(backupSet, "Office 365/Groups");
		refreshItemList();
		onCheckAllToggled();
	}
	
	@Override
	protected void refresh() throws CloudException
	{
		super.refresh();
	
		// groups
		addGroupItems();
		// The group rows are rebuilt first, and the folder row is added after them.
		addGroupsFolder();
	}
	
	protected void addGroupsFolder() 
	{	
		addChildItems("Office 365/Groups", JBSetOffice365GroupsSelectionPanel.GROUP_ITEM_ICON, Constant.Office365DummyFolder.GROUPS);
	}
	
	@Override
	public void showPopup(BackupSet backupSet)
	{
		super.showPopup(backupSet);
		
		hideSortPanel();
	}
	
	@Override
	protected void loadItems() 
	{
		// Items are fetched only once; later calls reuse the cached list until it is reset to
		// null or is left empty.
		if(this.sourceItems != null && !this.sourceItems.isEmpty()) 
		{
			return;
		}

		// An empty list is assigned before the fetch. If getFolder throws, sourceItems stays empty
		// rather than null, so the guard above lets the next call fetch again.
		this.sourceItems = new ArrayList<CloudNode>();
		try 
		{
			this.sourceItems = super.office365Backup.getFolder("Office 365/Groups").getItems();
			context.setTotalCount(this.sourceItems.size());			
		} 
		catch (Throwable e) 
		{
			// Every failure, including a checked CloudException, is wrapped unchecked because
			// loadItems declares no exceptions.
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	private void addGroupItems()
	{
		// Clearing first keeps repeated refreshes from adding duplicate rows.
		this.itemPanels.clear();
		
		for(CloudNode item : this.sourceItems)
		{
			this.itemPanels.add(createItemPanelWithName(item, GROUP_ITEM_ICON, true));
		}
	}

	@Override
	protected void addSelectAllCheckbox()
	{
		this.selectAllLabel.setLabelIcon(GROUP_ITEM_ICON);
		this.selectAllLabel.setLabelText(CoreMessages.instance.getMessage("ALL_GROUPS"));

		super.addSelectAllCheckbox();
	}
	
	@Override
	protected void onCheckAllToggled()
	{
		// The selected count is taken from editBackupSet rather than from the visible check boxes.
		this.context.countSelected(this.editBackupSet);
		showSelectedCount(this.context.getSelectedCount());
	}
}
