package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.restore.file.OneDriveLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.TeamsArchiveOptions;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.Color;
import java.io.IOException;

/**
 * Restore wizard step 87 for Office 365 (shares on): the user whose OneDrive receives the restore
 * archive; setLocation builds the archive destination ("&lt;user&gt;/OneDrive/Restore", as
 * OneDriveRestorePanel does) of the type the location page chose.
 */
public class Office365RestoreLocationBuilderPanel extends Office365UserSelectPanel implements RestoreLocationHandler
{
	public Office365RestoreLocationBuilderPanel(MainController mainController, JRestoreWizardPanel wizardPanel, Color sectionColor, RestoreOption restoreOption, Office365ExchangeOnlineDestination destination, Office365BackupMgr manager)
	{
		super(mainController, wizardPanel, sectionColor, restoreOption, destination, manager);
	}

	/** The archive folder in the chosen user's OneDrive, or null when no user is chosen. */
	protected String getRestorePath()
	{
		String user = getSelectedPath();
		return user != null ? user + "/OneDrive/Restore" : null;
	}

	@Override
	public void setLocation(RestoreLocation.TYPE type, boolean sendMailNotif, boolean sendChatNotif, String mailNotifAddress) throws IOException
	{
		String restorePath = getRestorePath();
		if (restorePath == null || restorePath.isEmpty())
		{
			throw new IOException(Messages.bundle.getMessage("PATH_DOES_NOT_EXIST_MSG", restorePath));
		}
		OneDriveLocation location = new OneDriveLocation(false, restoreOption.getRestoreSet().getRestoreSetId(), restorePath, sendMailNotif, sendChatNotif, mailNotifAddress);
		restoreOption.getLocationConfig().setArchiveOptions(new TeamsArchiveOptions(type, location, restoreOption.getTeamsResourceDir()));
		if (type == RestoreLocation.TYPE.ALTERNATE)
		{
			// the destination tenant's login goes with it, as for the alternate users page
			applySelection();
		}
	}
}
