// Written for this build (in no file): the explorer listener of the delete-data utility
// (JDeleteBackupDataUtilityPanel, set with JFileRestorerMainPanel.setExplorerListener). It is an
// adapter over the explorer panel's FileRestorerListener reports: its one callback,
// selectionChanged(result, nodes, message, error), hears SUCCEEDED when the restore selection
// changes (the explorer is loaded and usable) and FAILED when a delete mode is chosen while no
// restore set is loaded (no message or error is known then: both null).
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.RestorePanel;

public abstract class ExplorerAdapter implements FileRestorerListener
{
	/** resultType: RestorePanel.SUCCEEDED / FAILED; rftns: the nodes concerned (null: not known). */
	public abstract void selectionChanged(int resultType, RestoreFileTreeNode[] rftns, String errMsg, Throwable e);

	@Override
	public void onUpdate()
	{
		selectionChanged(RestorePanel.SUCCEEDED, null, null, null);
	}

	/** A delete mode change alone says nothing about the explorer's state. */
	@Override
	public void onDeleteOptionChanged(String deleteOption)
	{
	}

	@Override
	public void onRestoreSetMissing(String deleteOption)
	{
		selectionChanged(RestorePanel.FAILED, null, null, null);
	}
}
