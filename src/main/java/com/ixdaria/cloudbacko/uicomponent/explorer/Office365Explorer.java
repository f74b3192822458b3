package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr; // Office365Manager (in no file) = built Office365BackupMgr

/**
 * Restore explorer of an Office 365 backup set (JFileRestorerMainPanel's JOffice365Restorer; the
 * restore wizard builds it in its selection step). A users/groups restore is the Exchange Online
 * restorer's (the wizard handles both alike: mailbox mode, drive page); a site collections
 * restore of the entire organisation is marked by entireOrganisation.
 */
public class Office365Explorer extends JOffice365ExchangeOnlineRestorer
{
	/** True for a restore of SharePoint site collections (RestoreSet.SourceType.SITE_COLLECTIONS). */
	protected final boolean entireOrganisation;

	public Office365Explorer(MainController mainController, RestoreOption restoreOption, boolean entireOrganisation)
	{
		super(mainController, restoreOption);
		this.entireOrganisation = entireOrganisation;
	}

	public boolean isEntireOrganisation()
	{
		return entireOrganisation;
	}

	/**
	 * The wizard's check before an Office 365 restore starts, in place of validateOption: the
	 * selection checks, then, for an alternate location, that the destination's Office 365
	 * connection is there.
	 */
	public void validateDestination(RestoreOption restoreOption, Office365BackupMgr manager) throws Exception
	{
		validateOption(restoreOption);
		if (restoreOption.isAlternateLocation() && manager == null)
		{
			// The same kind of check JFileRestorer.checkNotEmpty makes on its restore option.
			throw new RuntimeException("[Office365Explorer.validateDestination] Office 365 connection of the alternate location is not available");
		}
	}
}
