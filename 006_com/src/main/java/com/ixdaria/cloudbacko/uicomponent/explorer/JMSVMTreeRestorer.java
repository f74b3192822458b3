/*
 * Restore tree for Hyper-V backups. It creates VMTreeNode nodes and provides getIcon, which gives
 * default config components their own icon and delegates every other type to JMSVMTreeExplorer.
 * checkVMSelection, which JMSVMRestorer calls for each selected file, decides which node types may
 * be restored at the original or at an alternate location.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;

public class JMSVMTreeRestorer extends JFileTreeRestorer implements VMExplorerNode
{
	public JMSVMTreeRestorer(UiContext inUiContext, RestoreOption inRestoreOption)
	{
		super(inUiContext, inRestoreOption);
	}

	protected RestoreFileTreeNode createNode(RestoreFile inFile, RestoreSet inRestoreSet, Icon inIcon, String inDisplayName, boolean inHasChild, boolean inHasDummyChild, boolean inHasFileSibling, boolean inSubDirsLoaded)
	{
		return new VMTreeNode(inFile, inRestoreSet, inIcon, inDisplayName, inHasChild, inHasDummyChild, inHasFileSibling, inSubDirsLoaded, restoreOption);
	}

	public static void checkVMSelection(RestoreOption inRestoreOption, RestoreFile inFile) throws RestoreException
	{
		if(inRestoreOption == null || inFile == null)
		{
			// A null option or file passes without error.
			return;
		}

		boolean isVMSelected = Boolean.TRUE.booleanValue();

		RestoreOption option = inRestoreOption;
		RestoreFile file = inFile;

		// Raw restores accept any node. Original-location restores accept VM, server or cluster
		// nodes. Alternate restores accept only VM nodes whose path is not a default config
		// component. For example, a SERVER_TYPE node passes for an original-location restore but
		// throws for an alternate one.
		if(option.isRawFile())
		{
			isVMSelected = true;
		}
		else
		{
			String extType = file.getExtType();
			if(option.isOriginal())
			{
				if("VM_TYPE".equals(extType) || "SERVER_TYPE".equals(extType) || "CLUSTER_TYPE".equals(extType))
				{
					isVMSelected = true;
				}
				else
				{
					isVMSelected = false;
				}
			}
			else
			{
				if("VM_TYPE".equals(extType))
				{
					if(!MSVMManager.isDefaultConfigComponent(file.getFullPath()))
					{
						isVMSelected = true;
					}
					else
					{
						isVMSelected = false;
					}
				}
				else
				{
					isVMSelected = false;
				}
			}
		}

		// One localized exception covers every rejected case, whichever branch rejected it.
		if(!isVMSelected)
		{
			throw new RestoreException(Messages.instance.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.instance.getMessage("CAN_ONLY_SELECT_VM_NODE_MSG")));
		}
	}

	public static Icon getIcon(String type, String version, String fullPath)
	{
		Icon icon = null;

		// A VM node at a default config component path gets initialStoreIcon; all other nodes use
		// the explorer's type-to-icon map.
		if("VM_TYPE".equals(type) && MSHyperVMgr.isDefaultConfigComponent(fullPath))
		{
			icon = initialStoreIcon;
		}
		else
		{
			icon = JMSVMTreeExplorer.getIcon(type, version);
		}
		return icon;
	}
}
