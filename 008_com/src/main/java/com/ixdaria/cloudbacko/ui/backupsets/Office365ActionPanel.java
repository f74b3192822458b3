/*
 * A form panel that passes its next and previous step actions to the Office365BackupSetPanel that
 * owns it, so page navigation is handled in that class.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

class Office365ActionPanel extends BackupSetFormPanel
{
	final Office365BackupSetPanel outer;

	Office365ActionPanel(Office365BackupSetPanel panel, MainController mainController, Color color)
	{
		super(mainController, color);
		outer = panel;
	}

	@Override
	protected void nextStep()
	{
		outer.nextStep();
	}

	@Override
	protected void previousStep()
	{
		outer.previousStep();
	}
}
