package com.ixdaria.cloudbacko.ui.restore;

/**
 * The wizard's cancel thread (startCancelThread): asks the progress page to stop its restore jobs
 * off the event thread, through checkProgressDone, which locks navigation and shows any error.
 * (The 006 copy of this name is the v7 wizard's process-confirmation thread.)
 */
final class JRestoreWizardPanelClosure11 extends Thread
{
	private final JRestoreWizardPanel owner;

	JRestoreWizardPanelClosure11(JRestoreWizardPanel panel)
	{
		super();
		owner = panel;
	}

	@Override
	public void run()
	{
		owner.checkProgressDone();
	}
}
