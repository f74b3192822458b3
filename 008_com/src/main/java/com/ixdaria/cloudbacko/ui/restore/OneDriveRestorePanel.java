/*
 * Restore panel for OneDrive user data, built on the shared Office 365 items panel. It supplies
 * the title and search label for picking users, refreshes the selection the option already holds,
 * and closes the backup manager on disconnect. It also turns a chosen restore type into settings
 * appended to the restore option. Restores target basePath plus /OneDrive/Restore, wrapped as a
 * OneDriveLocation inside TeamsArchiveOptions; an alternate restore also appends Exchange Online
 * settings carrying the destination passed to the constructor.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.restore.file.OneDriveLocation;
import com.ixdaria.obx.core.restore.file.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.TeamsArchiveOptions;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

public class OneDriveRestorePanel extends Office365ItemsRestorePanel implements RestoreLocationHandler
{
	public OneDriveRestorePanel
	(
		final MainController mainController,
		final JRestoreWizardPanel restoreWizardPanel,
		final Color titleBackgroundColor,
		final RestoreOption restoreOption,
		final Office365ExchangeOnlineDestination destination,
		final Office365BackupMgr mgr
	)
	{
		super(mainController, restoreWizardPanel, titleBackgroundColor, restoreOption, destination, mgr);
	}

	@Override
	protected String getChooseItemTitle()
	{
		// title for choose item to restore
		return ObxResources.bundle.getMessage("CHOOSE_ITEM", ObxResources.bundle.getMessage("USER"));  
	}

	@Override
	protected String getSearchLabel()
	{
		// label for the search field
		return ObxResources.bundle.getMessage("SEARCH_USERS");
	}
	
	@Override
	protected void loadSelectedItems()
	{
		try
		{
			// Refreshes only when a selection exists, then records the refreshed currentSelection
			// as lastSelection so the two start out equal.
			if (restoreOption.selection != null)
			{
				refreshItems();
				lastSelection = currentSelection;
			}
		}
		catch (Throwable t)
		{
			// Catches Throwable, so even errors end in a message dialog instead of reaching the
			// caller.
			MessageDialog.showMessage(mainController, dialogTitle, 0, t.getMessage());
		}
	}

	@Override
	protected void disconnect()
	{
		try
		{
			// Close failures are ignored so disconnect itself never throws.
			backupMgr.close();
		}
		catch (Throwable t)
		{
			// Do nothing
		}
	}

	@Override
	protected String getRestorePath()
	{
		return basePath + "/OneDrive/Restore";
	}

	@Override
	public void setLocation(RestoreLocation.TYPE type, boolean keepAccessPermission, boolean verifyIntegrity, String encyptionKey) throws IOException
	{
		// Set file restore location
		String restorePath = getRestorePath();
		if (restorePath != null && !"".equals(restorePath))
		{
			OneDriveLocation loc = new OneDriveLocation(false, restoreOption.getRestoreSet().getBackupSetId(), restorePath, keepAccessPermission, verifyIntegrity, encyptionKey);
			File tempDir = restoreOption.getTempDir();
			TeamsArchiveOptions opt = new TeamsArchiveOptions(type, loc, tempDir);
			// Settings are appended, so each call adds to whatever earlier calls put in the list.
			restoreOption.getRestoreSettings().add(opt);
			
			// Only alternate restores carry a destination; other types get the archive options
			// alone.
			if (type == RestoreLocation.TYPE.ALTERNATE)
			{
				Office365ExchangeOnlineSettings settings = new Office365ExchangeOnlineSettings();
				settings.setDestination(destination);
				restoreOption.getRestoreSettings().add(settings);
			}
		}
		else
		{
			throw new IOException(Messages.bundle.getMessage("PATH_DOES_NOT_EXIST_MSG", restorePath));
		}
	}
}
