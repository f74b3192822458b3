package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.restore.file.DriveArchiveOptions;
import com.ixdaria.obx.core.restore.file.DriveTarget;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;

import java.awt.Color;
import java.io.IOException;

/**
 * Restore wizard step 87 for Google Workspace (shares on): the user whose Drive receives the
 * restore archive; setLocation builds the archive destination ("&lt;user&gt;/Drive/Restore", as
 * GoogleWorkspaceUserRestorePanel does) of the type the location page chose.
 */
public class GwsRestoreDrivePanel extends GwsUserRestoreLocationPanel implements RestoreLocationHandler
{
	public GwsRestoreDrivePanel(MainController mainController, JRestoreWizardPanel wizardPanel, Color sectionColor, RestoreOption restoreOption, GoogleWorkspaceSource source, GwsManager manager)
	{
		super(mainController, wizardPanel, sectionColor, restoreOption, source, manager);
	}

	/** The archive folder in the chosen user's Drive, or null when no user is chosen. */
	protected String getRestorePath()
	{
		String user = getSelectedPath();
		return user != null ? String.join("/", user, "Drive", "Restore") : null;
	}

	@Override
	public void setLocation(RestoreLocation.TYPE type, boolean sendMailNotif, boolean sendChatNotif, String mailNotifAddress) throws IOException
	{
		String path = getRestorePath();
		if (path == null || path.isEmpty())
		{
			throw new IOException(Messages.bundle.getMessage("PATH_DOES_NOT_EXIST_MSG", path));
		}
		DriveTarget target = new DriveTarget(false, restoreOption.getRestoreSet().getRestoreSetId(), path, sendMailNotif, sendChatNotif, mailNotifAddress);
		restoreOption.getLocationConfig().setArchiveOptions(new DriveArchiveOptions(type, target, restoreOption.getGwsResourceDir()));
		if (type == RestoreLocation.TYPE.ALTERNATE)
		{
			// the destination domain's login goes with it, as for the alternate users page
			applySelection();
		}
	}
}
