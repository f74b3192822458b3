/*
 * Backup-source tree for Hyper-V. createRootNode resolves the backup set's manager, merges its
 * selected and deselected sources, and builds a RootNode labelled with the set's application
 * version. The root loads its children only when a manager was found. A nested renderer shows
 * checkboxes only on cluster, server, resource and VM nodes and reads node ids from
 * MSVMManager.Node objects. getIcon maps node type strings, including cluster resource type names,
 * to shared icons, and JMSVMTreeRestorer also uses it.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.ui.FileChooserUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.cloudbacko.MSHyperVApplicationManager;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.bset.file.FileBackupSetManager;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

public class JMSVMTreeExplorer extends JTreeExplorer implements VMExplorerNode
{
	/**
	 * Set by createRootNode only when the set's manager is an MSHyperVApplicationManager. It stays
	 * null when there is no backup set.
	 */
	protected MSHyperVApplicationManager backupManager = null;

	public JMSVMTreeExplorer(UiContext inUiContext)
	{
		super(inUiContext);
		new VSSDatabaseEvent();

		try
		{
			jExplorerTree.setRootVisible(true);
			jExplorerTree.setCellRenderer(new MSVMExplorerTreeCellRenderer());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	protected static class MSVMExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
	{
		protected MSVMExplorerTreeCellRenderer()
		{
		}

		/**
		 * Only user objects accepted by isExplorerNode are checkable. A null item gives false.
		 */
		protected boolean isCheckable(ExplorerItem inExplorerNode)
		{
			if(inExplorerNode != null)
			{
				Object obj = inExplorerNode.getUserObject();
				if(isExplorerNode(obj))
				{
					return true;
				}
			}
			return false;
		}

		/**
		 * Objects that are not MSVMManager.Node, and blank ids, give null. For example, "  "
		 * becomes null, while "abc" is returned unchanged.
		 */
		protected String getNodeId(ExplorerItem inNode)
		{
			Object obj = (inNode != null) ? inNode.getUserObject() : null;
			String nodeId = null;
			if((obj != null) && (obj instanceof MSVMManager.Node))
			{
				nodeId = ((MSVMManager.Node)obj).getID();
				if((nodeId != null) && (nodeId.trim().length() <= 0))
				{
					nodeId = null;
				}
			}
			return nodeId;
		}
	}

	protected void selectNode(ExplorerItem inNode)
	{
		// The node's first child is expanded before the node itself is selected.
		expandFirstChild(inNode);
		jExplorerTree.setSelectionPath(new TreePath(inNode));
	}

	protected ExplorerItem createRootNode() throws Exception
	{
		ExplorerItem outRootNode = null;

		// A backup set whose manager is of any other type stops root creation with an exception.
		if(backupSet != null)
		{
			FileBackupSetManager mgr = ThemeColors.getBackupManager(backupSet);
			if(mgr instanceof MSHyperVApplicationManager)
			{
				backupManager = (MSHyperVApplicationManager)mgr;
			}
			else
			{
				throw new Exception("[JMSVMTreeExplorer.init] Backup manager is invalid");
			}
		}

		List selectedSrc = null;
		List deselectedSrc = null;
		// Deselected entries are added to a new copy of the selected list. The root therefore gets
		// every source the set names, and the set's own selected list is not modified.
		if(backupSet != null)
		{
			selectedSrc = new ArrayList(backupSet.getSelectedSourceList());
			deselectedSrc = backupSet.getDeselectedSourceList();
			selectedSrc.addAll(deselectedSrc);
		}

		// Without a backup set, the generic virtualization name is used, and getIcon maps it to
		// the Hyper-V manager icon.
		String version = (backupSet != null) ? backupSet.getApplicationVersion() : "Microsoft Windows Virtualization";
		RootLabel rootLabel = new RootLabel(this, version);
		Icon rootIcon = getIcon("ROOT_TYPE", version);
		RootNode rootNode = new RootNode(this, rootLabel, backupSet, rootIcon, version, true, false, isSourceEditable(), true, selectedSrc);
		// Children load only when a manager was resolved, so with no backup set the root is left
		// without children.
		if(backupManager != null)
		{
			rootNode.loadChildNodes();
		}

		outRootNode = rootNode;

		return outRootNode;
	}

	/**
	 * Type strings that are not listed return null. The version is used only for ROOT_TYPE, where
	 * the failover cluster version selects the cluster manager icon instead of the Hyper-V manager
	 * icon.
	 */
	public static Icon getIcon(String type, String version)
	{
		Icon icon = null;

		if("ROOT_TYPE".equals(type))
		{
			if("Microsoft Hyper-V Server R2 (Failover Cluster)".equals(version))
			{
				icon = clusterMgrIcon;
			}
			else
			{
				icon = hyperVMgrIcon;
			}
		}
		else if("CLUSTER_TYPE".equals(type))
		{
			icon = clusterIcon;
		}
		else if("SERVER_TYPE".equals(type))
		{
			icon = virtualizationSvrIcon;
		}
		else if("VM_TYPE".equals(type))
		{
			icon = vmIcon;
		}
		else if("T".equals(type))
		{
			icon = FileChooserUtil.DIR_ICON;
		}
		else if("F".equals(type))
		{
			icon = vhdIcon;
		}
		else if("VM_RESOURCE_TYPE".equals(type))
		{
			icon = resFolderIcon;
		}
		// resource
		else if("DHCP Service".equals(type))
		{
			icon = dhcpSvcResIcon;
		}
		else if("Distributed Transaction Coordinator".equals(type))
		{
			icon = dtcResIcon;
		}
		else if("NFS Share".equals(type))
		{
			icon = nfsShareResIcon;
		}
		else if("Generic Application".equals(type))
		{
			icon = genericAppResIcon;
		}
		else if("Generic Script".equals(type))
		{
			icon = genericScriptResIcon;
		}
		else if("Generic Service".equals(type))
		{
			icon = genericSvcResIcon;
		}
		else if("IP Address".equals(type) || "IPv6 Address".equals(type) || "IPv6 Tunnel Address".equals(type))
		{
			icon = ipAddressResIcon;
		}
		else if("iSNS Cluster Resource".equals(type) || "Microsoft iSNS".equals(type))
		{
			icon = iSNSResIcon;
		}
		else if("Message Queue Triggers".equals(type) || "MSMQTriggers".equals(type))
		{
			icon = msgQueueTriggerResIcon;
		}
		else if("Message Queuing".equals(type) || "MSMQ".equals(type))
		{
			icon = msgQueuingResIcon;
		}
		else if("Network Name".equals(type))
		{
			icon = cliAccessPointResIcon;
		}
		else if("Print Spooler".equals(type))
		{
			icon = printSpoolerResIcon;
		}
		else if("Physical Disk".equals(type))
		{
			icon = diskResIcon;
		}
		else if("Virtual Machine".equals(type))
		{
			icon = vmResIcon;
		}
		else if("Virtual Machine Configuration".equals(type))
		{
			icon = vmConfigResIcon;
		}
		else if("WINS Service".equals(type))
		{
			icon = winsSvcResIcon;
		}
		else if("VIRTUAL_HARD_DISK_DIR_TYPE".equals(type))
		{
			icon = vhdFolderIcon;
		}
		else if("VM_DIR_TYPE".equals(type))
		{
			icon = vmFolderIcon;
		}
		else if("VM_SNAPSHOT_DIR_TYPE".equals(type))
		{
			icon = snapshotFolderIcon;
		}

		return icon;
	}

	/**
	 * Only these four node classes count as explorer nodes. null is not an instance of any of
	 * them, so it gives false.
	 */
	protected static boolean isExplorerNode(Object inObject)
	{
		if((inObject instanceof ClusterNode2) || (inObject instanceof ServerNode) || (inObject instanceof ResourceNode) || (inObject instanceof VMNode))
		{
			return true;
		}

		return false;
	}
}
