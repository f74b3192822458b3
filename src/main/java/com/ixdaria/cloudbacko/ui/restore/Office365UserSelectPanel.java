package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.Office365Settings;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Restore wizard step 85 for Office 365: the users of the destination tenant
 * (Office365BackupMgr.listAllUsers, paths "Office 365/Users/&lt;user principal name&gt;" as
 * listUserPaths makes them); the chosen one becomes the alternate location.
 */
public class Office365UserSelectPanel extends M365GwsUserSelectionPanel<Office365BackupMgr>
{
	protected final Office365ExchangeOnlineDestination destination;

	public Office365UserSelectPanel(MainController mainController, JRestoreWizardPanel wizardPanel, Color sectionColor, RestoreOption restoreOption, Office365ExchangeOnlineDestination destination, Office365BackupMgr manager)
	{
		super(mainController, wizardPanel, sectionColor, restoreOption, manager);
		this.destination = destination;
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
		Iterator<User> users = manager.listAllUsers();
		while (users.hasNext())
		{
			User user = users.next();
			String upn = user.getUserPrincipalName();
			String name = user.getDisplayName();
			String label = name == null || name.isEmpty() ? upn : name + " (" + upn + ")";
			entries.add(new UserEntry("Office 365/Users/" + upn, label));
		}
		return entries;
	}

	/**
	 * For an alternate-location restore the destination's login and the chosen user's path go into
	 * the Office365Settings alternate info (the form the wizard reads back: the third path segment
	 * is the user); other restores carry no alternate info.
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
		if (!(info instanceof Office365Settings))
		{
			info = new Office365Settings();
			config.setAlternateInfo(info);
		}
		Office365Settings settings = (Office365Settings) info;
		settings.setFromDestination(destination);
		String path = getSelectedPath();
		if (path != null)
		{
			settings.setLocation(path);
		}
	}
}
