/*
 * Fixes the Google Workspace restore panel to user mode and adds restore-location handling that
 * targets a Drive folder under the selected user. getRestorePath derives the target from the
 * inherited selectedPath. setLocation turns that path into drive archive options stored in the
 * restore option's location config, and adds Google Workspace alternate info only for an alternate
 * restore. refreshList reloads the inherited list panel.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.restore.file.DriveArchiveOptions;
import com.ixdaria.obx.core.restore.file.DriveTarget;
import com.ixdaria.obx.core.restore.file.GoogleWorkspaceOptions;
import com.ixdaria.obx.core.restore.file.RestoreLocation.TYPE;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;

import java.awt.Color;
import java.io.IOException;

import javax.swing.JOptionPane;

public class GoogleWorkspaceUserRestorePanel extends GoogleWorkspaceRestorePanel implements RestoreLocationHandler
{
	public GoogleWorkspaceUserRestorePanel(MainController controller, JRestoreWizardPanel wizardPanel, Color color, RestoreOption option, GoogleWorkspaceSource source, GoogleWorkspaceBackupMgr mgr)
	{
		super(controller, wizardPanel, color, option, source, mgr);
	}

	@Override
	protected String getTitleText()
	{
		return ObxResources.resources.getMessage("CHOOSE_ITEM", ObxResources.resources.getMessage("USER"));
	}

	@Override
	protected String getSearchHint()
	{
		return ObxResources.resources.getMessage("SEARCH_USERS");
	}

	@Override
	protected boolean isUserMode()
	{
		// Always users, whatever the restore option's selectedOption says, so loadItems lists only
		// the users root.
		return true;
	}

	@Override
	protected void refreshList()
	{
		try
		{
			// A failure while reloading is shown to the user; Errors are not caught here.
			this.listPanel.reload();
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, e.getMessage() != null ? e.getMessage() : e.toString());
		}
	}

	@Override
	protected String getRestorePath()
	{
		// Joins with "/", so a selectedPath of "Google Workspace/Users/u1" gives "Google
		// Workspace/Users/u1/Drive/Restore".
		return String.join("/", selectedPath, "Drive", "Restore");
	}

	@Override
	public void setLocation(TYPE type, boolean sendMailNotif, boolean sendChatNotif, String mailNotifAddress) throws IOException
	{
		String path = getRestorePath();
		if (path != null && !path.isEmpty())
		{
			DriveTarget target = new DriveTarget(false,
							  restoreOption.getRestoreInfo().getId(),
							  path, // path
							  sendMailNotif,
							  sendChatNotif,
							  mailNotifAddress);

			// The options are built with the given location type, the drive target and the restore
			// option's overwrite flag. They replace the restore location on every call.
			DriveArchiveOptions options = new DriveArchiveOptions(type, target, restoreOption.isOverwriteExisting());
			restoreOption.getLocationConfig().setRestoreLocation(options);

			// Only an alternate restore gets fresh GoogleWorkspaceOptions carrying the source. For
			// other types the alternate info already in the config is left as it is.
			if (type == TYPE.ALTERNATE)
			{
				com.ixdaria.obx.core.restore.file.GoogleWorkspaceOptions googleWorkspaceOptions = new GoogleWorkspaceOptions();
				googleWorkspaceOptions.setFromSource(source);
				restoreOption.getLocationConfig().setAlternateInfo(googleWorkspaceOptions);
			}
		}
		else
		{
			throw new IOException(MessageBundle.resources.getMessage("PATH_DOES_NOT_EXIST_MSG", path));
		}
	}
}
