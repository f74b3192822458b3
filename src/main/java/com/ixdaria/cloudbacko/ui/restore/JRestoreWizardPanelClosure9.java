package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.RestoreEventAdapter;

/**
 * The wizard's handler of an open direct restore's end events (OpenDirectRestorePanel passes it to
 * its restore item). As the 007 wizard's open direct listener (JRestoreProcessPanel.OpenDirect,
 * whose confirmStop/migrate are empty), the wizard takes no action of its own when the open
 * direct session ends: the restore item shows the state, and the adapter's hooks stay the
 * adapter's. (The 006 copy of this name is the v7 wizard's stop-run-direct link.)
 */
final class JRestoreWizardPanelClosure9 extends RestoreEventAdapter
{
	private final JRestoreWizardPanel owner;

	JRestoreWizardPanelClosure9(JRestoreWizardPanel panel)
	{
		owner = panel;
	}

	JRestoreWizardPanel getOwner()
	{
		return owner;
	}
}
