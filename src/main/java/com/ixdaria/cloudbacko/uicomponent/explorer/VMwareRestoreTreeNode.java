package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;

/**
 * Written for this build (no part holds it): the restore tree node of a VMware backup set
 * (JVMwareTreeRestorer, JVMwareRestoreTreeChooser). Like the Office 365 node it keeps the restore
 * option it was made for (null in the chooser, which has none).
 */
public class VMwareRestoreTreeNode extends RestoreTreeNode
{
	protected RestoreOption restoreOption;

	public VMwareRestoreTreeNode(RestoreFile file, CloudRestoreSet restoreSet, RestoreOption option, Icon icon, String displayName, boolean expandable, boolean selectable, boolean lazy, boolean hidden)
	{
		super(file, restoreSet, icon, displayName, expandable, selectable, lazy, hidden);
		this.restoreOption = option;
	}

	/** The restore option of the restorer that made the node; null in the restore-to chooser. */
	public RestoreOption getRestoreOption()
	{
		return restoreOption;
	}
}
