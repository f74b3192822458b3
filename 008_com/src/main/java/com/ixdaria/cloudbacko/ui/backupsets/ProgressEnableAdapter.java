/*
 * A general settings panel that enables or disables the whole CreateBackupSetPanel, not its own
 * components, when it is asked to enable or disable them.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;

class ProgressEnableAdapter extends BackupSetGeneralPanel
{
	final CreateBackupSetPanel outer;

	ProgressEnableAdapter(CreateBackupSetPanel panel, MainController mainController, BackupSetEditor editor)
	{
		super(mainController, editor);
		outer = panel;
	}

	@Override
	protected void disableComponents()
	{
		outer.setEnabled(false);
	}

	@Override
	protected void enableComponents()
	{
		outer.setEnabled(true);
	}
}
