package com.ixdaria.cloudbacko.ui.restore;

/**
 * The wizard's listener on the restore location page's selection (locationPanel.setSelectionListener).
 * The page reports true when its raw-restore panel is shown and the alternate location is selected:
 * an alternate location goes on to the wizard's next page (doRestoreLocationSelected -> showDbStep),
 * while the original or raw location restores from this page, so OK reads Next or Restore
 * (setNextLabel). (The 006 copy of this name is the v7 wizard's run-direct VM item listener.)
 */
final class JRestoreWizardPanelClosure5 extends AbstractStateListener
{
	private final JRestoreWizardPanel owner;

	JRestoreWizardPanelClosure5(JRestoreWizardPanel panel)
	{
		owner = panel;
	}

	@Override
	public void onStateChanged(boolean status)
	{
		owner.setNextLabel(status);
	}
}
