package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.BareMetalRestore;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backup.JBackupSelectBSetPanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.restore.RestoreBackupSetLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Restore-side variant of the backup set picker: lists the backup sets and hands a selection on
 * only when the set has restorable data and can be restored from the current mode.
 */
public class JRestoreSelectBSetPanel extends JBackupSelectBSetPanel
{
	protected MessageDisplay controller = null;

	protected ArrayList backupSets;

	public JRestoreSelectBSetPanel(MessageDisplay controller)
	{
		super(controller.getMainController());
		this.controller = controller;
		initSortAndScroll();
	}

	private void initSortAndScroll()
	{
		try
		{
			addListListener();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void addListListener()
	{
		setSectionColor(RESTORE_SECTION_COLOR);
	}

	@Override
	public void updateTexts()
	{
		if (BareMetalRestore.recoveryMediaMode)
			titleLabel.setText(Messages.bundle.getMessage("SELECT_A_BACKUP_SET"));
		else
			titleLabel.setText(Messages.bundle.getMessage("SELECT_BACKUP_SET_TO_RESTORE_TITLE"));
	}

	/**
	 * Returns the restorable backup sets as a fresh list, or null when there is no project info,
	 * the loader returns null, or loading throws; any exception is logged and shown to the user,
	 * and the panel still opens.
	 */
	protected ArrayList init()
	{
		Collection result;
		ProjectInfo info = AppContext.getProjectInfo();
		try
		{
			result = info != null ? fetchBackupSets(info) : null;
			return result != null ? new ArrayList(result) : null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			controller.showMessage(2, String.valueOf(e));
		}
		return null;
	}

	/**
	 * Loads the backup sets that are available for restore.
	 */
	protected Collection fetchBackupSets(ProjectInfo info)
	{
		return RestoreBackupSetLoader.load(info);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected void loadBackupSets(String id)
	{
		applySortKey(id);
		backupSetList.removeAllItems();

		// The field keeps the restorable sets for isNotInList, while the local list below shadows
		// it and holds every set shown on screen.
		backupSets = init();

		List<BackupSet> backupSets = BSetHandler.currentBackupSets();

		// When running from the recovery media only Linux Bare Metal backup sets are listed
		if (backupSets != null && BareMetalRestore.recoveryMediaMode)
		{
			List<BackupSet> list = new LinkedList<BackupSet>();
			for (BackupSet backupSet : backupSets)
			{
				if ("Linux Bare Metal".equals(backupSet.getType()))
				{
					list.add(backupSet);
				}
			}
			backupSets = list;
		}

		if (backupSets != null && backupSets.size() > 0)
		{
			for (BackupSet backupSet : backupSets)
			{
				backupSetList.addItem(new BackupSetIcons(backupSet));
			}
		}
		scrollPane.refresh();
	}

	/**
	 * Returns true when the given backup set ID is not among the restorable backup sets.
	 */
	protected boolean isNotInList(String id)
	{
		if (backupSets == null || id == null || "".equals(id.trim()))
		{
			return true;
		}

		for (int i = 0; i < backupSets.size(); i++)
		{
			Object obj = backupSets.get(i);
			if (obj instanceof BackupSet)
			{
				if (((BackupSet) obj).getID().equals(id))
				{
					return false;
				}
			}
		}
		return true;
	}

	@Override
	protected void onSelectionChanged()
	{
		ListItem selected = backupSetList.getSelectedItem();

		if (selected instanceof BackupSetIcons)
		{
			BackupSetIcons listItem = (BackupSetIcons) selected;
			// check if the selected backup set has any backup data
			if (isNotInList(listItem.getBackupSet().getID()))
			{
				// The listed sets come from the current profile, but only those found by the
				// restore loader have data, so a set that was never backed up is shown yet cannot
				// be picked.
				controller.showMessage(2, Messages.bundle.getMessage("NO_BACKUP_PERFORMED_MSG", listItem.getName()));
			}
			else
			{
				boolean valid = true;
				BackupSet backupSet = listItem.getBackupSet();
				// Outside recovery media mode a Linux Bare Metal set cannot be restored here; the
				// user is told to use the recovery media instead.
				if (!BareMetalRestore.recoveryMediaMode && backupSet != null && "Linux Bare Metal".equals(backupSet.getType()))
				{
					valid = false;
					controller.showMessage(2, ObcRes.bundle.getMessage("BS_NIX_BARE_METAL_RUN_RESTORE_BY_RECOVERY_MEDIA"));
				}
				if (valid)
					selectionHandler.select(backupSet);
			}
		}
		// Selection is always cleared, so clicking the same set again fires a new selection
		// change.
		backupSetList.clearSelection();
	}
}
