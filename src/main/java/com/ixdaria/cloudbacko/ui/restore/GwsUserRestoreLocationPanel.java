package com.ixdaria.cloudbacko.ui.restore;

import com.google.api.services.directory.model.User;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.GoogleWorkspaceOptions;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Restore wizard step 85 for Google Workspace: the users of the destination domain
 * (GwsManager.getUsers, paths "Google Workspace/Users/&lt;user id&gt;"); the chosen one becomes the
 * alternate location (GoogleWorkspaceOptions source location, which RestoreGwsCmd resolves in the
 * destination).
 */
public class GwsUserRestoreLocationPanel extends M365GwsUserSelectionPanel<GwsManager>
{
	protected final GoogleWorkspaceSource source;

	public GwsUserRestoreLocationPanel(MainController mainController, JRestoreWizardPanel wizardPanel, Color sectionColor, RestoreOption restoreOption, GoogleWorkspaceSource source, GwsManager manager)
	{
		super(mainController, wizardPanel, sectionColor, restoreOption, manager);
		this.source = source;
	}

	@Override
	protected String getTitleText()
	{
		return ObxResources.resources.getMessage("CHOOSE_ITEM", ObxResources.resources.getMessage("USER"));
	}

	@Override
	protected List<UserEntry> loadEntries()
	{
		List<UserEntry> entries = new ArrayList<UserEntry>();
		if (manager == null)
		{
			return entries;
		}
		for (User user : manager.getUsers())
		{
			entries.add(new UserEntry(PathUtil.buildUsersPath(user.getId()), GwsManager.getUserDisplayName(user)));
		}
		return entries;
	}

	/**
	 * For an alternate-location restore the destination's login and the chosen user's path go into
	 * the GoogleWorkspaceOptions alternate info; other restores carry no alternate info.
	 */
	@Override
	public void applySelection()
	{
		RestoreLocation config = restoreOption.getLocationConfig();
		if (!restoreOption.isAlternateLocation())
		{
			config.setAlternateInfo(null);
			return;
		}
		AlternateInfo info = config.getAlternateInfo();
		if (!(info instanceof GoogleWorkspaceOptions))
		{
			info = new GoogleWorkspaceOptions();
			config.setAlternateInfo(info);
		}
		GoogleWorkspaceOptions options = (GoogleWorkspaceOptions) info;
		options.setFromSource(source);
		String path = getSelectedPath();
		if (path != null)
		{
			options.setLocations(path, null);
		}
	}
}
