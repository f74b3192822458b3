package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.backup.SelectionListener;

/**
 * The 008 wizard's backup set listener (listener1): the source step's RestoreBackupSetPanel fires
 * it through its SelectionHandler when a set is picked, and the wizard moves on with that set.
 * (The 006 copy of this name is the v7 wizard's BackupSetSelectListener.)
 */
final class JRestoreWizardPanelClosure implements SelectionListener
{
	private final JRestoreWizardPanel owner;

	JRestoreWizardPanelClosure(JRestoreWizardPanel panel)
	{
		owner = panel;
	}

	@Override
	public void onBSetSelected(BackupSet bSet)
	{
		owner.onBackupSetSelected(bSet);
	}
}
