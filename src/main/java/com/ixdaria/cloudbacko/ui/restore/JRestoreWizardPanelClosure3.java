package com.ixdaria.cloudbacko.ui.restore;

/**
 * The wizard's background Next thread (performNext starts it): it moves the wizard one step
 * forward off the event thread. The wizard is disabled while the step runs, and a failure is
 * shown as a message, as the Back hook (onPrevious) does for navigateBack. (The 006 copy of this
 * name is the v7 wizard's destination listener; the v7 Next thread is its Closure2.)
 */
final class JRestoreWizardPanelClosure3 extends Thread
{
	private final JRestoreWizardPanel owner;

	JRestoreWizardPanelClosure3(JRestoreWizardPanel panel)
	{
		super();
		owner = panel;
	}

	@Override
	public void run()
	{
		owner.setEnabled(false);
		try
		{
			owner.navigateForward();
		}
		catch (Throwable t)
		{
			owner.showMessage(0, t.getMessage());
		}
		finally
		{
			owner.setEnabled(true);
		}
	}
}
