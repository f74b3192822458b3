package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

/**
 * The wizard's restore location page (step 4). While the page runs an operation of its own (a
 * connection test of an alternate account) it disables itself, and the wizard's Back/Next are
 * locked with it, as the location panel's own account panels (AUClosure, AUClosure2) lock the page.
 * (The 006 copy of this name is the v7 wizard's Oracle download-state listener.)
 */
class JRestoreWizardPanelClosure7 extends RestoreSelectLocationPanel
{
	private final JRestoreWizardPanel owner;

	JRestoreWizardPanelClosure7(JRestoreWizardPanel panel, MainController mainController, Color color, RestoreOption restoreOption)
	{
		owner = panel; // set before super: the base's init already calls the hooks below
		super(mainController, color, restoreOption);
	}

	/**
	 * The panel reports true for an alternate restore of a Dropbox business-scope set: the wizard
	 * then has one more page (showPanelForMail, step 92) after this one, so OK reads Next; any
	 * other location restores from here (doRestoreLocationSelected), so OK reads Restore.
	 */
	@Override
	protected void applyRestoreValidation(boolean state)
	{
		owner.setOkLabel(state ? "Next" : "Restore");
	}

	@Override
	protected void disablePanel()
	{
		super.disablePanel();
		owner.setNavigationEnabled(false);
	}

	@Override
	protected void enablePanel()
	{
		super.enablePanel();
		owner.setNavigationEnabled(true);
	}
}
