/*
 * Restore explorer panel for Office 365 data that swaps the base tree for a
 * FilteredRestoreExplorer and renders table rows with an Office 365 cell renderer. The constructor
 * stores the mode flag before initComponents, because building the new explorer calls
 * createProfile, which reads that flag. Every profile request builds a fresh Office365FilterSet
 * from the base profile, the mode flag, the default filter and the current view option. A refresh
 * clears the explorer, runs the base refresh and then resets the view through updateState.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.Office365EffectiveViewFilter;
import com.ixdaria.obx.core.profile.Office365FilterSet;

import java.awt.BorderLayout;

import javax.swing.JOptionPane;

public class Office365RestorePanel extends RestoreExplorerPanel
{
	protected Office365TableCellRenderer renderer = new Office365TableCellRenderer(this);
	
	private boolean isOffice365Mode;
	
	public Office365RestorePanel(MainController demoController, RestoreOption ro, boolean isOffice365Mode)
	{
		super(demoController, ro);
		this.isOffice365Mode = isOffice365Mode;
		initComponents();
	}

	private void initComponents()
	{
		// Setup failures are printed and swallowed, so the panel is still constructed with
		// whatever tree state was reached.
		try
		{
			setupTree();
			setupOptions();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	
	private void setupTree()
	{
		// Marks that the base explorer was replaced; the new explorer takes the centre of the same
		// container the old one was removed from.
		treeReplaced = true;
		
		treeContainer.remove(explorer);
		explorer = new FilteredRestoreExplorer(mainController, explorerMode, createProfile());
		explorer.setBorder(null);
		treeContainer.add(explorer, BorderLayout.CENTER);
		itemTable.setItemRenderer(new Office365TableCellRenderer(this));
	}

	private void setupOptions()
	{
		explorer.applyOptions(options);
	}	
	
	@Override
	protected RestoreSelectionPanel createSelectionPanel(CloudRestoreSet cRS)
	{
		return new RestoreSelectionListPanel(mainController, ownerComponent, cRS, new OptionItem(""), explorerMode, createProfile());
	}

	@Override
	protected String getNameColumnTitle()
	{
		return Messages.bundle.getMessage("NAME");
	}

	@Override
	public void refreshTexts()
	{
		super.refreshTexts();
		showItemsLabel.setText(Messages.bundle.getMessage("SHOW_ITEMS"));

		if (restoreToLocalButton != null)
		{
			restoreToLocalButton.setText(Messages.bundle.getMessage("RESTORE_TO_LOCAL_COMPUTER"));
		}
	}

	@Override
	public void setEditMode(boolean edit)
	{
		// The argument is ignored; this panel is always put into edit mode.
		super.setEditMode(true);
	}

	public Office365FilterSet createProfile()
	{
		return new Office365FilterSet(super.getProfile(), isOffice365Mode, FilteredRestoreExplorer.defaultFilter, new Office365EffectiveViewFilter(getViewOption()));
	}
	
	@Override
	protected void onInit()
	{
		super.onInit();
		
		try
		{
			refresh();
		}
		catch (Throwable t)
		{
			// Refresh errors are shown in an error dialog instead of escaping onInit.
			MessageDialog.show(mainController, ownerComponent, JOptionPane.ERROR_MESSAGE, t.getMessage());
		}
	}

	@Override
	public void updateState(boolean restore)
	{
		resetView();
		super.updateState(restore);
	}
	
	@Override
	public void refresh() throws Exception
	{
		explorer.clear();
		super.refresh();
		updateState(true);
	}
	
	@Override
	public void restore(RestoreOption ro) throws Exception
	{
	    restore(ro, null);
	}
	
	public void restore(RestoreOption ro, Office365BackupMgr teamListMgr) throws Exception
	{
		applyRestoreOption(ro);
		// The team list manager gets the restore set only in Office 365 mode, for an
		// original-location restore, and when a manager was given.
		if (isOffice365Mode && ro.isOriginalLocation() && teamListMgr != null) 
		{
			teamListMgr.setRestoreSet(ro.getRestoreSet());
		}
		
		// Only non-raw locations outside Office 365 mode go through the base restore; in every
		// other case the method ends after applying the option.
		if (!ro.isRawLocation() && !isOffice365Mode)
		{
			super.restore(ro);
			return;
		}
	}
	
	@Override
	public CloudFileFilterHolder getProfile()
	{
		return createProfile();
	}
}
