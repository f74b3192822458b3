/*
 * Stop-all confirmation dialog that takes its colour from the owning process panel and shows
 * localized stop-all and cancel button labels; confirmCancelAll shows it and reads isConfirmed.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

public class JBackupProcessPanel$ConfirmCancelAllJobsPanel extends JBasicConfirmPanel
{
	public JBackupProcessPanel$ConfirmCancelAllJobsPanel(JBackupProcessPanel owner, UiContext uiContext)
	{
		super(uiContext);

		setSectionColor(owner.sectionColor);
		setOKButtonText(Messages.bundle.getMessage("STOP_ALL_BACKUPS"));
		setCancelButtonText(Messages.bundle.getMessage("CANCEL"));
	}

}
