/*
 * A restore tree node that changes its label and icon according to the file's extension type and
 * limits selection according to the restore option. Both constructors store the option before
 * calling applyFileType. Child nodes get the same restore set and option, so the selection rule
 * carries down the tree.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.backup.cmd.LogFilter2;

import javax.swing.Icon;

public class RestoreFileNode2 extends RestoreTreeNode
{
	protected RestoreOption restoreOption;

	public RestoreFileNode2(RestoreFile rf, CloudRestoreSet backupSet, String displayName, RestoreOption restoreOption)
	{
		super(rf, backupSet, displayName);
		this.restoreOption = restoreOption;

		applyFileType(rf);
	}

	public RestoreFileNode2(RestoreFile rf, CloudRestoreSet backupSet, Icon systemIcon, String displayName, boolean isPathOnly, boolean isExpandable, boolean isSelectable, boolean selectChildren, RestoreOption restoreOption)
	{
		super(rf, backupSet, systemIcon, displayName, isPathOnly, isExpandable, isSelectable, selectChildren);
		this.restoreOption = restoreOption;

		applyFileType(rf);
	}

	private void applyFileType(RestoreFile rf)
	{
		if (rf == null)
		{
			return;
		}

		// If the extension type is null, the display name and icon set by the superclass are kept.
		String extType = rf.getExtType();
		if (extType != null)
		{
			if (LogFilter2.DRIVE_TYPE.equals(extType))
			{
				// append "\" after restore root drive name so as
				// to show "F:\"
				displayName = displayName + ":\\";
				icon = FileIcons.rootIcon;
			}
			else if ("SHADOW_PROTECT_NODE_MACHINE".equals(extType))
			{
				// hard code the icon for Shadow Protect System Image node machine
				icon = FileIcons.computerIcon;
			}
		}
	}

	@Override
	protected RestoreTreeNode createChildNode(RestoreFile rf)
	{
		// When the user object is not a RestoreFile, the child receives an empty string as its
		// display-name argument.
		String parentPath = "";
		if (userObject instanceof RestoreFile)
		{
			parentPath = ((RestoreFile) userObject).getFullPath();
		}
		return new RestoreFileNode2(rf, restoreSet, parentPath, restoreOption);
	}

	/*
	 * Check if the object is selectable according to the restore option.
	 */
	public static boolean isAllowedByOption(Object obj, RestoreOption option)
	{
		// With no option, or with a raw-location restore, everything is allowed. Otherwise only a
		// RestoreFile whose extension type LogFilter2 accepts can be selected.
		if (option != null && !option.isRawLocation())
		{
			if (!(obj instanceof RestoreFile))
			{
				return false;
			}

			return LogFilter2.isAllowedExtType(((RestoreFile) obj).getExtType());
		}

		return true;
	}
	
	@Override
	public boolean isSelectable()
	{
		return super.isSelectable() && isAllowedByOption(userObject, restoreOption);
	}

}
