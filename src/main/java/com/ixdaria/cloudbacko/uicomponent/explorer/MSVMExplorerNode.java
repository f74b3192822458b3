package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.microsoft.MSVMManager$ClusterResourceNode;
import com.ixdaria.afc.microsoft.MSVMManager$Node;
import com.ixdaria.afc.microsoft.MSVMManager$VMNode;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

/**
 * Written for this build (no part holds it), from JMSVMTreeExplorer (its callers; 10 arguments as
 * the 008 twin HyperVTreeExplorer's root node) and the explorer's MAPI twin MailRootNode: a node of
 * the Hyper-V backup-source tree. The root holds a VirtualMachineConfig; the others a Hyper-V model
 * node (cluster, server, virtual machine, cluster resource: JMSVMTreeExplorer.isExplorerNode) listed
 * by the set's Hyper-V manager (VmBackupUtil.getHyperVMgr().list). Saved sources right under a node
 * that the listing lacks get an UnavailableItem child (drawn red by the explorer's renderer).
 */
public class MSVMExplorerNode extends ExplorerItem
{
	protected final JMSVMTreeExplorer treeOwner;

	/** Saved selected + deselected sources (null: none). */
	protected ArrayList sourceList = null;

	protected boolean showCheckBox = false;

	protected boolean checkBoxEnabled = false;

	public MSVMExplorerNode(JMSVMTreeExplorer owner, Object o, BackupSet bs, Icon icon, String name, boolean isDir, boolean isExpandable, boolean showCheckBox, boolean isCheckboxEnabled, ArrayList sourceList)
	{
		super(o, bs, icon, name, isDir || isExpandable, showCheckBox, true, isDir);
		this.treeOwner = owner;
		this.showCheckBox = showCheckBox;
		this.checkBoxEnabled = isCheckboxEnabled;
		this.sourceList = sourceList;
	}

	@Override
	protected String getFilePath()
	{
		if (userObject instanceof MSVMManager$Node)
			return ((MSVMManager$Node) userObject).getSelectionPath();
		if (userObject instanceof UnavailableItem)
			return ((UnavailableItem) userObject).getPath();
		return "";
	}

	@Override
	protected void populateChildren()
	{
		if (treeOwner == null || treeOwner.backupManager == null || userObject instanceof UnavailableItem)
			return;

		String path = userObject instanceof VirtualMachineConfig ? ((VirtualMachineConfig) userObject).getSelectionPath() : getFilePath();
		List<MSVMManager$Node> nodes;
		try
		{
			nodes = treeOwner.backupManager.getHyperVMgr().list(path, treeOwner.vssDatabaseEvent);
		}
		catch (Exception e)
		{
			// Hyper-V not installed or its library not loaded: the node stays empty.
			e.printStackTrace();
			return;
		}

		Set<String> listed = new HashSet<String>();
		for (int i = 0; nodes != null && i < nodes.size(); i++)
		{
			MSVMManager$Node node = nodes.get(i);
			if (!JMSVMTreeExplorer.isExplorerNode(node))
				continue;
			listed.add(node.getSelectionPath());
			add(createChild(node, true));
		}

		// saved sources directly under this node that were not listed
		if (sourceList != null && path != null && !"".equals(path))
		{
			for (Object o : sourceList)
			{
				if (!(o instanceof String))
					continue;
				String source = (String) o;
				int sep = source.lastIndexOf(MSVMManager$Node.separator);
				if (sep <= 0 || !source.substring(0, sep).equalsIgnoreCase(path) || listed.contains(source))
					continue;
				listed.add(source);
				add(createChild(new UnavailableItem(source, source.substring(sep + 1), false), false));
			}
		}
	}

	@Override
	protected ExplorerItem createChild(Object userObject, boolean lazy)
	{
		if (userObject instanceof UnavailableItem)
		{
			UnavailableItem item = (UnavailableItem) userObject;
			return new MSVMExplorerNode(treeOwner, item, backupSet, JMSVMTreeExplorer.getIcon("VM_TYPE", item.getName()), item.getName(), false, false, showCheckBox, checkBoxEnabled, sourceList);
		}
		MSVMManager$Node node = (MSVMManager$Node) userObject;
		// virtual machines and cluster resources are selected whole: leaves of the source tree
		boolean isDir = lazy && !(node instanceof MSVMManager$VMNode) && !(node instanceof MSVMManager$ClusterResourceNode);
		Icon childIcon = JMSVMTreeExplorer.getIcon(node.getType(), node.getDisplayName());
		return new MSVMExplorerNode(treeOwner, node, backupSet, childIcon, node.getDisplayName(), isDir, false, showCheckBox, checkBoxEnabled, sourceList);
	}
}
