/*
 * Lists the top-level Google Workspace entries in a backup as selectable items, and writes the
 * chosen items into the restore location config. Whether these are users or shared drives depends
 * on the restore option. loadItems reads them from the backup manager under one of two fixed roots
 * and fills the inherited items list. applySelection later combines the inherited selectedItems
 * and getRestorePath with the source kept from construction. Subclasses can fix the mode by
 * overriding isUserMode, which loadItems consults.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.RestoreSelectionInfo;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.restore.file.GoogleWorkspaceOptions;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;

import java.awt.Color;
import java.util.Iterator;

import javax.swing.ImageIcon;

public class GoogleWorkspaceRestorePanel extends RestoreItemSelectionPanel<GoogleWorkspaceBackupMgr> implements GoogleWorkspaceBackupApi
{
	protected static final ImageIcon userIcon = new ImageIcon(GoogleWorkspaceRestorePanel.class.getResource("/images/rcmdsrc_GWS_User_18.png"));
	protected static final ImageIcon sharedDriveIcon = new ImageIcon(GoogleWorkspaceRestorePanel.class.getResource("/images/rcmdsrc_GWS_SharedDrive_18.png"));

	/**
	 * Source account written into the Google Workspace options by applySelection; it is set only
	 * by the constructor.
	 */
	protected GoogleWorkspaceSource source = null;

	public GoogleWorkspaceRestorePanel(MainController controller, JRestoreWizardPanel wizardPanel, Color color, RestoreOption option, GoogleWorkspaceSource source, GoogleWorkspaceBackupMgr mgr)
	{
		super(controller, wizardPanel, color, option, mgr);
		this.source = source;
	}

	/**
	 * True only when the restore option's selectedOption is Users; every other option is treated
	 * as shared drives.
	 */
	protected boolean isUserMode()
	{
		return restoreOption.selectedOption == RestoreOption.SelectedOption.Users;
	}

	@Override
	protected void loadItems()
	{
		ImageIcon icon = null;
		String gsuiteRootPath = null;
		// The mode decides both the icon and the root path, so users and shared drives are never
		// listed together.
		if (isUserMode())
		{
			icon = userIcon;
			gsuiteRootPath = "Google Workspace/Users";
		}
		else
		{
			icon = sharedDriveIcon;
			gsuiteRootPath = "Google Workspace/Shared Drives";
		}
		// If the iterator is an AutoCloseableResource, the finally block below closes it even when
		// building an item throws.
		Iterator<FileEntry> iter = backupMgr.listEntries(gsuiteRootPath, null, null, true);
		try
		{
			while (iter.hasNext())
			{
				FileEntry file = iter.next();
				String pathTmp = file.getPath();
				String name = file.getName();
				String displayName = file.getDisplayName();
				String description = null;
				// An entry with a null or empty display name is shown by its plain name instead.
				if (displayName == null || displayName.isEmpty() == true)
				{
					description = name;
				}
				else
				{
					description = displayName;
				}
				// The item's display path keeps the entry's parent but swaps the last part for the
				// shown text. If the parent were "Google Workspace/Users" and the display name
				// "U1", the path would be "Google Workspace/Users/U1"; the original entry path is
				// still passed first.
				String path = FileUtil.getParent(pathTmp) + "/" + description;
				items.add(createItem(pathTmp, path, description, name, icon));
			}
			// Sorting happens once, after all entries are added, so the list follows
			// itemComparator rather than backup order.
			items.sort(itemComparator);
		}
		finally
		{
			if (iter instanceof AutoCloseableResource)
			{
				((AutoCloseableResource)iter).close();
			}
		}
	}

	@Override
	public void applySelection()
	{
		RestoreSelectionInfo info = restoreOption.getLocationConfig();
		// For an alternate restore, any existing alternate info that is not GoogleWorkspaceOptions
		// is replaced with new options. Otherwise the alternate info is cleared to null.
		if (info.isAlternate())
		{
			com.ixdaria.obx.core.restore.file.AlternateInfo alternateInfo = info.getAlternateInfo();
			if (!(alternateInfo instanceof GoogleWorkspaceOptions))
			{
				alternateInfo = new GoogleWorkspaceOptions();
				info.setAlternateInfo(alternateInfo);
			}
			com.ixdaria.obx.core.restore.file.GoogleWorkspaceOptions options = (GoogleWorkspaceOptions)alternateInfo;
			options.setFromSource(source);
			// Target locations are set from the current restore path and the items selected at the
			// time of the call, so this must run after the selection is final.
			options.setLocations(getRestorePath(), selectedItems);
		}
		else
		{
			info.setAlternateInfo((com.ixdaria.obx.core.restore.file.AlternateInfo)null);
		}
	}
}
