/*
 * Builds a tree explorer of virtualization components for a backup set, plus the icon lookup and
 * cell renderer that its nodes use. When the tree asks for its root, createRootNode first runs
 * initLayout, which tries to build the application info from the data source. The root node then
 * gets every backup and excluded item so it can show selections that no longer exist. It loads its
 * children only when that build succeeded. The nested renderer highlights host, group, server and
 * cluster nodes and shows a node's ID as its tooltip.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.microsoft.MSVMManager.Node;
import com.ixdaria.afc.ui.Icons;
import com.ixdaria.obc.AppInfo;
import com.ixdaria.obc.ui.ErrorDialogs;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

public class JMSVMTreeExplorer extends JTreeExplorer implements ActivatableTree
{
	protected BackupSetEvent backupSetEvent = new BackupSetEvent();
	/**
	 * Stays null until AppInfo.create succeeds; createRootNode treats a non-null value as the
	 * signal that children can be loaded.
	 */
	protected AppInfo        backupData     = null;

	private Window owner = null;

	/**
	 * Failures in initTreeProperties are only printed, so construction still completes with the
	 * default tree settings.
	 */
	public JMSVMTreeExplorer(Window owner)
	{
		this.owner = owner;

		try
		{
			initTreeProperties();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initTreeProperties()
	{
		jExplorerTree.setRootVisible(true);
		jExplorerTree.setCellRenderer(new MSVMExplorerTreeCellRenderer());
	}

	/**
	 * Without a data source this returns at once and backupData keeps its current value. If
	 * creation throws, the message is shown over the owner window, and the panel's components are
	 * removed and its background made transparent.
	 */
	protected void initLayout()
	{
		if (dataSource == null)
		{
			return;
		}
		// obtain the application info data
		try
		{
			backupData = AppInfo.create(dataSource, backupSetEvent);
		}
		catch (Exception e)
		{
			ErrorDialogs.showError(owner, e.getMessage());
			removeAll();
			setOpaque(false);
		}
	}

	
	protected void selectRoot(ExplorerNode root)
	{	
		// The root is expanded before it is selected, so its children are visible once the
		// selection lands.
		expandNode(root);
		jExplorerTree.setSelectionPath(new TreePath(root));
	}
	
	protected ExplorerNode createRootNode()
	{
		// Must run first, because the children check below depends on the backupData it sets.
		initLayout();
		ArrayList dataLossItems = null;
		if (dataSource != null)
		{
			// Backup items come first and excluded items after them; with no data source the list
			// stays null.
			dataLossItems = new ArrayList(dataSource.getBackupItems());
			dataLossItems.addAll(dataSource.getExcludedItems());
		}
		
		// Falls back to a fixed label when there is no data source, and the same text picks the
		// root icon.
		String text = dataSource != null ? dataSource.getVirtualizationType() : "Microsoft Windows Virtualization";

		MsvmRootObject root = new MsvmRootObject(this, text);
		MsvmNode node = new MsvmNode(this, root, dataSource, getIcon("ROOT_TYPE", text),text, true, false, hasPermission(), true, dataLossItems);
		if (backupData != null)
		{
			node.loadChildren();
		}
		return node;
	}

	/**
	 * Matches the type by exact, case-sensitive string comparison, and the first branch that
	 * matches wins. componentName matters only for ROOT_TYPE. A failover-cluster name gets
	 * clusterMgrIcon, and any other name, for example a plain server label, gets hyperVMgrIcon.
	 */
	public static Icon getIcon(String type, String componentName)
	{
		if ("ROOT_TYPE".equals(type)) // component type
		{
			return ("Microsoft Hyper-V Server R2 (Failover Cluster)".equals(componentName) ? clusterMgrIcon : hyperVMgrIcon);
		}
		else if ("CLUSTER_TYPE".equals(type)) // cluster type
		{
			return clusterIcon;
		}
		else if ("SERVER_TYPE".equals(type)) // server type
		{
			return virtualizationSvrIcon;
		}
		else if ("VM_TYPE".equals(type)) // vm type
		{
			return vmIcon;
		}
		else if ("T".equals(type)) // folder type
		{
			return Icons.DIR_ICON;
		}
		else if ("F".equals(type)) // file type
		{
			return vhdIcon;
		}
		else if ("VM_RESOURCE_TYPE".equals(type))
		{
			return resFolderIcon;
		}
		else if ("DHCP Service".equals(type))
		{
			return dhcpSvcResIcon;
		}
		else if ("Distributed Transaction Coordinator".equals(type))
		{
			return dtcResIcon;
		}
		else if ("NFS Share".equals(type))
		{
			return nfsShareResIcon;
		}
		else if ("Generic Application".equals(type))
		{
			return genericAppResIcon;
		}
		else if ("Generic Script".equals(type))
		{
			return genericScriptResIcon;
		}
		else if ("Generic Service".equals(type))
		{
			return genericSvcResIcon;
		}
		else if ("IP Address".equals(type) ||
				 "IPv6 Address".equals(type) ||
				 "IPv6 Tunnel Address".equals(type)) 
		{
			return ipAddressResIcon;
		}
		else if ("iSNS Cluster Resource".equals(type) || 
				 "Microsoft iSNS".equals(type))
		{
			return iSNSResIcon;
		}
		else if ("Message Queue Triggers".equals(type) || 
				 "MSMQTriggers".equals(type))
		{
			return msgQueueTriggerResIcon;
		}
		else if ("Message Queuing".equals(type) || 
				 "MSMQ".equals(type))
		{
			return msgQueuingResIcon;
		}
		else if ("Network Name".equals(type))
		{
			return cliAccessPointResIcon;
		}
		else if ("Print Spooler".equals(type))
		{
			return printSpoolerResIcon;
		}
		else if ("Physical Disk".equals(type))
		{
			return diskResIcon;
		}
		else if ("Virtual Machine".equals(type))
		{
			return vmResIcon;
		}
		else if ("Virtual Machine Configuration".equals(type))
		{
			return vmConfigResIcon;
		}
		else if ("WINS Service".equals(type))
		{
			return winsSvcResIcon;
		}
		else if ("VIRTUAL_HARD_DISK_DIR_TYPE".equals(type))
		{
			return vhdFolderIcon;
		}
		else if ("VM_DIR_TYPE".equals(type))
		{
			return vmFolderIcon;
		}
		else if ("VM_SNAPSHOT_DIR_TYPE".equals(type))
		{
			return snapshotFolderIcon;
		}

		// Any unrecognised type, including null, gives no icon.
		return null;
	}

	protected static boolean isChildNode(Object o)
	{
		return o instanceof MsvmHostNode || o instanceof MsvmVmGroupNode || o instanceof MsvmServerNode || o instanceof MsvmClusterNode;
	}

	public static class MSVMExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
	{
		protected MSVMExplorerTreeCellRenderer()
		{
			super();
		}

		/**
		 * A node is special only when its user object is one of the four types tested by
		 * isChildNode.
		 */
		protected boolean isSpecialNode(ExplorerNode node)
		{
			return node != null && isChildNode(node.getUserObject());
		}

		/**
		 * Only Node user objects produce a tooltip, and it is their ID. An ID that is empty or
		 * only whitespace, such as "  ", becomes null, so no tooltip appears.
		 */
		protected String getToolTip(ExplorerNode node)
		{
			String toolTip = null;

			Object o = node != null ? node.getUserObject() : null;

			if (o != null)
			{
				if (o instanceof Node)
				{
					String id = ((Node) o).getID();
					id = (id != null && id.trim().length() <= 0) ? null : id;

					toolTip = id;
				}
			}

			return toolTip;
		}
	}
}
