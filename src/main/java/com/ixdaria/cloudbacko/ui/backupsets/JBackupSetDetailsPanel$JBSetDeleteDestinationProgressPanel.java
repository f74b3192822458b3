/*
 * A deletion progress panel tied to a JBackupSetDetailsPanel. Its two overridden base hooks call
 * back into that parent: the first reloads the parent's backup sets, the second closes the parent.
 * Both skip the call once the base's cancelled flag is set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;

public class JBackupSetDetailsPanel$JBSetDeleteDestinationProgressPanel extends JBSetDeleteProgressPanel
{
	final JBackupSetDetailsPanel detailsPanel;

	public JBackupSetDetailsPanel$JBSetDeleteDestinationProgressPanel(JBackupSetDetailsPanel parent, MainController mainController, BackupSet bset)
	{
		super(mainController, bset);
		this.detailsPanel = parent;
	}

	@Override
	protected void deleteDestinationFiles() // addListeners = the 007 base's deleteDestinationFiles: the removal run under its wait mask
	{
		// A cancelled run leaves the parent's list as it was.
		if (!super.cancelled)
		{
			detailsPanel.reloadBackupSets();
		}
	}

	@Override
	protected void onDeleteComplete() // onFinished = the base's onDeleteComplete
	{
		if (!super.cancelled)
		{
			detailsPanel.closePanel();
		}
	}
}
