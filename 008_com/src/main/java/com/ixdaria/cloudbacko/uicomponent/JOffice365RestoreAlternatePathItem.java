/*
 * A restore alternate-path item that keeps an Office365BackupMgr and supplies a chooser panel
 * whose chooser is the Office 365 alternate tree chooser. The parent constructor receives the
 * controller, color, option and restore set. newChooserPanel returns an anonymous
 * JRestoreAlternateChooserPanel whose createChooser builds the Office 365 chooser for one
 * combination of inputs and throws for all others.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOffice365RestoreAlternateTreeChooser;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;

import java.awt.Color;

public class JOffice365RestoreAlternatePathItem extends JRestoreAlternatePathItem
{
	Office365BackupMgr backup;

	/**
	 * With this constructor backup stays null, and any chooser built later receives null.
	 */
	public JOffice365RestoreAlternatePathItem()
	{
		// does nothing
	}

	public JOffice365RestoreAlternatePathItem(MainController controller, Color sectionColor, RestoreOption restoreOption, CloudRestoreSet restoreSet, Office365BackupMgr backup)
	{
		super(controller, sectionColor, restoreOption, restoreSet);

		this.backup = backup;
	}

	@Override
	protected JRestoreAlternateChooserPanel newChooserPanel(MainController controller, Color additionalSelectedColor, RestoreOption restoreOption, CloudRestoreSet restoreSet, String restoreSysUserHome, String browseTabTitle)
	{
		// Copied into a final local so the anonymous panel below can capture it.
		final RestoreOption chooserRestoreOption = restoreOption;
		return new JRestoreAlternateChooserPanel(controller, additionalSelectedColor, restoreOption, restoreSet, restoreSysUserHome, browseTabTitle)
		{
			@Override
			protected JFileRestoreTreeChooser createChooser(String bserEmail, String restoreLocationCustomValue, String restoreLocation)
			{
				// Both checks must pass: the first argument must equal this exact string, and the
				// restore set's source type must be SITE_COLLECTIONS. Any other pair throws a
				// RuntimeException that includes the first argument.
				if ("Office 365 Exchange Online".equals(bserEmail) && RestoreSet$SourceType.SITE_COLLECTIONS == this.restoreSet.getSourceType())
				{

					// backup is read from the enclosing item each time a chooser is created, not
					// when the panel is built.
					return new JOffice365RestoreAlternateTreeChooser(chooserRestoreOption, this.sectionColor, backup);
				}
				throw new RuntimeException("[JRestoreAlternateChooserPanel.getChooserInstance] Current backup set type does not support to new Office365 chooser: " + bserEmail);
			}
		};
	}
}
