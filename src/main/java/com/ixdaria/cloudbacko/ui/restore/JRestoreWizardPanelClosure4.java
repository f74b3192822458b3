package com.ixdaria.cloudbacko.ui.restore;

/**
 * The wizard's registration on the restore-point page (advancedPanel.addRestoreListener). The 008
 * RestoreListener declares no callbacks, so this only ties the registration to its wizard.
 * (The 006 copy of this name is the v7 wizard's NavigationListener.)
 */
final class JRestoreWizardPanelClosure4 extends AbstractRestoreListener
{
	private final JRestoreWizardPanel owner;

	JRestoreWizardPanelClosure4(JRestoreWizardPanel panel)
	{
		owner = panel;
	}

	JRestoreWizardPanel getOwner()
	{
		return owner;
	}
}
