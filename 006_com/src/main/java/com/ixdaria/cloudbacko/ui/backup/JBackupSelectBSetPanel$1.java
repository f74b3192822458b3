/*
 * Sends every list change of the backup set list to the owning panel's onSelectionChanged.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.cloudbacko.uicomponent.ListEventListener;

final class JBackupSelectBSetPanel$1 extends ListEventListener
{
	private final JBackupSelectBSetPanel owner;

	JBackupSelectBSetPanel$1(JBackupSelectBSetPanel panel)
	{
		super();
		owner = panel;
	}

	public final void onListChanged()
	{
		owner.onSelectionChanged();
	}
}
