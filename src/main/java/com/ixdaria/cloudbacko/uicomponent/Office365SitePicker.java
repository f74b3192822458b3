package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;

import java.awt.Color;

/**
 * The site collection / site picker of the SharePoint Online alternate-location restore page
 * (RestoreOffice365SharePointOnlineSitePanel): a path field with a change button that opens the
 * restore set's tree chooser (JRestoreSearchChooserPanel picks the Office 365 tree chooser for an
 * Office 365 set) and keeps the chosen site path (getSelectedPath). Written from that page's calls:
 * the 5-argument form of JOffice365RestoreAlternatePathItem (same role), on the built path item.
 */
public class Office365SitePicker extends JRestorePathItem
{
	protected RestoreOption restoreOption;

	/** The set's Office 365 backup manager the page holds (the page's destination account). */
	protected Office365BackupMgr backupManager;

	public Office365SitePicker(MainController controller, Color sectionColor, RestoreOption restoreOption, CloudRestoreSet restoreSet, Office365BackupMgr backupManager)
	{
		super(controller, sectionColor, restoreSet);
		this.restoreOption = restoreOption;
		this.backupManager = backupManager;
	}

	/**
	 * Re-reads the localized texts (the page's updateLabels); the page sets the change button's
	 * own caption right after.
	 */
	public void updateLabels()
	{
		updateTexts();
	}

	@Override
	protected JRestoreChooserPanel createChooser(MainController m, Color themeColor, CloudRestoreSet restoreSet, String title, String pathStr)
	{
		return new JRestoreSearchChooserPanel(m, themeColor, restoreSet, title, pathStr);
	}
}
