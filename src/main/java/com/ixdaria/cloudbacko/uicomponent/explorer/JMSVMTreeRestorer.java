package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.afc.microsoft.HyperVIcons;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;

import java.io.IOException;

import javax.swing.Icon;

/**
 * Restore tree for Hyper-V backups. It uses MSVMRestoreNode for its nodes and hides VHD set
 * folders.
 */
public class JMSVMTreeRestorer extends JFileTreeRestorer implements ExplorerCallback
{
	public JMSVMTreeRestorer(MainController mainController, RestoreOption restoreOption)
	{
		super(mainController, restoreOption);
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile fs, CloudRestoreSet rs, Icon icon, String root, boolean parent, boolean decrypted, boolean directory, boolean setNameWithIcon)
	{
		return new VMwareRestoreTreeNode(fs, rs, restoreOption, icon, root, parent, decrypted, directory, setNameWithIcon); // MSVMRestoreNode (in no file) = VMwareRestoreTreeNode: the one RestoreTreeNode that keeps its restorer's option
	}

	@Override
	protected void addFileNode(RestoreFile fs) // no IOException: the base addFileNode (006 JFileTreeRestorer) declares none and nothing here throws it
	{
		// A missing root or file is ignored silently, and no node is added.
		if (rootNode2 == null || fs == null)
		{
			return;
		}
		else if ("VHDSET_DIR_TYPE".equals(fs.getExtType())) // don't show the vhd set folder node
		{
			return;
		}

		super.addFileNode(fs);
	}

	/**
	 * Selection rules. Search restore accepts anything. In original location, server and cluster
	 * nodes are always accepted. With run direct, only VM nodes that are not the default config
	 * component are accepted; without it, any VM node is. In alternate location, only VM nodes
	 * that are not the default config component are accepted.
	 */
	public static void checkRestoreSelection(RestoreOption restoreOption, RestoreFile fs) throws InvalidUserSelectException
	{
		if (restoreOption == null || fs == null)
		{
			return;
		}
		else if (restoreOption.isSearchRestore()) //	can select anything for search restore
		{
			return;
		}

		String fsType = fs.getExtType();

		// This cast assumes Hyper-V restore options. It is reached only for non-search restores,
		// and another options type throws ClassCastException.
		// HyperVRestoreOptions.isRunDirectEnabled -> 008 RestoreOption.isRunDirectLocation: run direct is the
		// original-location restore's own location type there (as JVMwareRestorer checks it)
		boolean runDirectEnabled = restoreOption.isRunDirectLocation();

		if (restoreOption.isOriginalLocation() || runDirectEnabled)	//	original location
		{
			// This is checked before run direct, so server and cluster nodes pass in original
			// location even when run direct is enabled.
			if ("SERVER_TYPE".equals(fsType) || "CLUSTER_TYPE".equals(fsType))
			{
				return;
			}

			if (runDirectEnabled)	//	run direct enabled
			{
				if ("VM_TYPE".equals(fsType) && !MSVMManager.isDefaultConfigComponent(fs.getFullPath()))
				{
					return;
				}

				String message = Messages.bundle.getMessage("IN_ORIGINAL_RESTORATION_WITH_RUN_DIRECT_ENABLED", Messages.bundle.getMessage("CAN_ONLY_SELECT_VM_NODE_MSG"));

				throw new InvalidUserSelectException(message);
			}

			if ("VM_TYPE".equals(fsType))
			{
				return;
			}

			String message = Messages.bundle.getMessage("IN_ORIGINAL_RESTORATION", Messages.bundle.getMessage("CAN_ONLY_SELECT_VM_NODE_MSG"));

			throw new InvalidUserSelectException(message);
		}
		else	//	alternate location
		{
			if ("VM_TYPE".equals(fsType) && !MSVMManager.isDefaultConfigComponent(fs.getFullPath()))
			{
				return;
			}

			String message = Messages.bundle.getMessage("IN_ALTERNATE_RESTORATION", Messages.bundle.getMessage("CAN_ONLY_SELECT_VM_NODE_MSG"));

			throw new InvalidUserSelectException(message);
		}
	}

	public static Icon getIcon(String extType, String sourceName, String fullPath)
	{
		// The default config component of a VM gets the initial store icon. Every other case uses
		// the explorer's mapping.
		if ("VM_TYPE".equals(extType) && MSHyperVMgr.isDefaultConfigComponent(fullPath))
		{
			return ExplorerCallback.initialStoreIcon;
		}
		else
		{
			return HyperVIcons.getTypeIcon(extType, sourceName);
		}
	}
}
