/*
 * Builds alternate-location chooser panels for Office 365 restores. createPanel returns an
 * AlternateChooserPanel whose chooser lookup is overridden to build an Office365TreeChooser backed
 * by the given Office365BackupMgr.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.explorer.BaseRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.Office365TreeChooser;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;

import java.awt.Color;

public class Office365AlternateChooserPanel extends AlternateChooserGroupPanel
{
	/**
	 * Each created panel reads this field when its chooser is requested, not when the panel is
	 * made. The no-argument constructor leaves it null.
	 */
	Office365BackupMgr backupSource;
	
	public Office365AlternateChooserPanel()
	{
		super();
	}
	
	public Office365AlternateChooserPanel(MainController mainController, Color bgColor, RestoreOption restoreOption, CloudRestoreSet restoreSet, Office365BackupMgr backupSource)
	{
		super(mainController, bgColor, restoreOption, restoreSet);
		this.backupSource = backupSource;
	}
	
	@Override
	protected AlternateChooserPanel createPanel(MainController mainController, Color bgColor, RestoreOption restoreOption, CloudRestoreSet restoreSet, String source, String hashKey)
	{
		return new AlternateChooserPanel(mainController, bgColor, restoreOption, restoreSet, source, hashKey)
		{
			@Override
			protected BaseRestoreTreeChooser getChooserInstance(String online, String curPath, String itemHint)
			{
				String dest = "Office 365 Exchange Online";
				// A chooser is returned only when online equals this fixed destination text and
				// the selected restore set's source type is SITE_COLLECTIONS. Any other
				// combination throws a RuntimeException naming the online value.
				if (dest.equals(online) && RestoreSet$SourceType.SITE_COLLECTIONS == selectedRestoreSet.getSourceType())
				{
					return new Office365TreeChooser(controller, chooserOption, backupSource);
				}
				else
				{
					throw new RuntimeException("[JRestoreAlternateChooserPanel.getChooserInstance] Current backup set type does not support to new Office365 chooser: " + online);
				}
			}
		};
	}
}
