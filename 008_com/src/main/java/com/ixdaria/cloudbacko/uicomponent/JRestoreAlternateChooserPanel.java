/*
 * Supplies the tree chooser for a restore to an alternate location. The base panel's constructor
 * calls createChooser, which builds a cloud-file alternate tree only for the "Cloud File" backup
 * set type and throws a RuntimeException for any other type.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.explorer.JCloudFileRestoreAlternateTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestoreTreeChooser;

import java.awt.Color;

public class JRestoreAlternateChooserPanel extends JRestoreChooserPanel
{
	protected RestoreOption restoreOption = null;

	public JRestoreAlternateChooserPanel(MainController mainController, Color sectionColor, RestoreOption restoreOption, 
			CloudRestoreSet restoreSet, String title, String path)
	{
		// The base constructor already calls createChooser, so restoreOption is still null while
		// the chooser is built and is set only after super returns.
		super(mainController, sectionColor, restoreSet, title, path);
		this.restoreOption = restoreOption;
	}

	@Override
	protected JFileRestoreTreeChooser createChooser(String rsType, String rsVersion, String exchangeServerMailMode)
	{
		if("Cloud File".equals(rsType))
		{
			return new JCloudFileRestoreAlternateTreeChooser(mainController);
		}
		else
		{
			throw new RuntimeException("[JRestoreAlternateChooserPanel.getChooserInstance] No restore alternate tree chooser is available for backup set type: " + rsType);
		}
	}
}
