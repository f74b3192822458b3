/*
 * Forwards each row's "items stopped" status event to the owning panel's checkAllStopped.
 */
package com.ixdaria.cloudbacko.ui.backup;

final class JBackupProcessPanel$1 extends StateListener
{
	private final JBackupProcessPanel owner;

	JBackupProcessPanel$1(JBackupProcessPanel panel)
	{
		super();
		owner = panel;
	}

	public final void onItemsStopped()
	{
		owner.checkAllStopped();
	}
}
