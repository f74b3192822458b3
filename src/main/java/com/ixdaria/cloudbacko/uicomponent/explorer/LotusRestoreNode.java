package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cbs.LotusIcons;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;

/**
 * The restore tree node of a Lotus Notes / Domino backup set (JLotusTreeRestorer.createNode; 007
 * twin LotusRestoreNode, same name and calls). The 008 LotusTreeNode is the backup-source node (an
 * ExplorerItem over a LotusFileLister), so the restore role takes this class, as
 * VMwareRestoreTreeNode does for VMware: a RestoreTreeNode keeping the restore option it was made for.
 */
public class LotusRestoreNode extends RestoreTreeNode
{
	protected RestoreOption restoreOption;

	public LotusRestoreNode(RestoreFile file, CloudRestoreSet restoreSet, Icon icon, String displayName, boolean expandable, boolean selectable, boolean lazy, boolean visible, RestoreOption option)
	{
		super(file, restoreSet, icon, displayName, expandable, selectable, lazy, visible);
		this.restoreOption = option;
	}

	/** The restore option of the restorer that made the node. */
	public RestoreOption getRestoreOption()
	{
		return restoreOption;
	}

	/**
	 * Prepares an entry before its node is made: a Notes folder or database link (its permission
	 * carries "linkName=", the built LotusIcons link tests) is shown under its link name. A null
	 * entry (the restorer's root and application nodes) is left alone.
	 */
	public static void prepareFile(RestoreFile file)
	{
		if (file == null)
		{
			return;
		}
		String linkName = LotusIcons.getLinkName(file.getFilePermission());
		if (linkName != null && !"".equals(linkName))
		{
			file.setDisplayName(linkName);
		}
	}
}
