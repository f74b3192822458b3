/*
 * Builds the Hyper-V browse tree. createRootNode first runs initialize to obtain a HyperVHelper
 * from the backup set, then creates a HyperVRootNode labelled with the set's application version,
 * and loads its children only if that helper exists. getIcon maps the type strings used by the
 * tree's nodes to icons, and the HyperVCellRenderer installed at construction draws the nodes.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.backup.cmd.HyperVHelper;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

public class HyperVTreeExplorer extends JTreeExplorer implements ExplorerCallback
{
	protected VSSDatabaseEvent vssEvent = new VSSDatabaseEvent();

	protected HyperVHelper backupManager = null;

	public HyperVTreeExplorer(MainController pMainController)
	{
		super(pMainController);
		// Failures while configuring the tree are printed and swallowed, so construction itself
		// never fails on them.
		try
		{
			configureComponents();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void configureComponents()
	{
		tree.setRootVisible(true);
		HyperVCellRenderer hyperVRenderer = new HyperVCellRenderer();
		tree.setCellRenderer(hyperVRenderer);
	}

	protected void initialize() throws Exception
	{
		// Without a backup set there is nothing to browse. backupManager is left as it is, and
		// createRootNode then skips loading children if it is still null.
		if (backupSet == null)
		{
			return;
		}
		BackupApplicationManager tmpManager = BackupSetFactory.create(backupSet);

		// BackupSetFactory may return any BackupApplicationManager. Only a HyperVHelper is
		// accepted; anything else aborts root creation with an exception.
		if (!(tmpManager instanceof HyperVHelper))
		{
			throw new Exception("[JMSVMTreeExplorer.init] Backup manager is invalid");
		}
		backupManager = (HyperVHelper)tmpManager;
	}

	@Override
	protected void setSelectedNode(ExplorerItem rootNode)
	{
		// The first child of the root is expanded before the root itself becomes the selected
		// path.
		expandFirstChild(rootNode);
		tree.setSelectionPath(new TreePath(rootNode));
	}

	/**
	 * Returns true for the cluster, server, VM and resource node classes of this tree, and false
	 * for anything else, including null.
	 */
	protected static boolean isChildNodeType(Object o)
	{
		return (o instanceof HyperVClusterNode || o instanceof HyperVServerNode || o instanceof HyperVVmNode || o instanceof HyperVResourceNode);
	}

	@Override
	protected ExplorerItem createRootNode() throws Exception
	{
		// initialize backup manager
		initialize();

		// Selected and deselected sources are merged into one list; for example, selected [A] and
		// deselected [B] give [A, B]. The list stays null when there is no backup set.
		ArrayList<String> sourceList = null;
		if (backupSet != null)
		{
			sourceList = new ArrayList<String>(backupSet.getSelectedSourceList());
			sourceList.addAll(backupSet.getDeselectedSourceList());
		}

		// With no backup set the default label is used, and that label also decides the root icon
		// below.
		String label = (backupSet != null ? backupSet.getApplicationVersion() : "Microsoft Windows Virtualization");
		HyperVRootInfo hyperVInfo = new HyperVRootInfo(this, label);

		Icon rootIcon = getIcon("ROOT_TYPE", label);
		HyperVRootNode rootNode = new HyperVRootNode(this, hyperVInfo, backupSet, rootIcon, label, true, false, canChangeSelection(), true, sourceList);

		// Children are loaded only when initialize produced a HyperVHelper.
		if (backupManager != null)
		{
			rootNode.loadChildren();
		}

		return rootNode;
	}

	/**
	 * Returns null for any type string not listed. ROOT_TYPE is the only type that also depends on
	 * the label: it picks the cluster root icon only for the exact failover-cluster label. Several
	 * types share one icon, for example F, VHDSET_FILE_TYPE and VHDSET_LINK_TYPE, or the three IP
	 * address types.
	 */
	public static Icon getIcon(String pType, String pLabel)
	{
		Icon jIcon = null;

		if ("ROOT_TYPE".equals(pType))
		{
			if ("Microsoft Hyper-V Server R2 (Failover Cluster)".equals(pLabel))
			{
				jIcon = clusterRootIcon;
			}
			else
			{
				jIcon = rootIcon;
			}
		}
		else if ("CLUSTER_TYPE".equals(pType))
		{
			jIcon = clusterIcon;
		}
		else if ("SERVER_TYPE".equals(pType))
		{
			jIcon = serverIcon;
		}
		else if ("VM_TYPE".equals(pType))
		{
			jIcon = vmIcon;
		}
		else if ("T".equals(pType))
		{
			jIcon = FileIcons.dirIcon;
		}
		else if ("F".equals(pType) || "VHDSET_FILE_TYPE".equals(pType) || "VHDSET_LINK_TYPE".equals(pType))
		{
			jIcon = vhdSetIcon;
		}
		else if ("VM_RESOURCE_TYPE".equals(pType))
		{
			jIcon = vmResourceIcon;
		}
		else if ("DHCP Service".equals(pType))
		{
			jIcon = dhcpIcon;
		}
		else if ("Distributed Transaction Coordinator".equals(pType))
		{
			jIcon = dtcIcon;
		}
		else if ("NFS Share".equals(pType))
		{
			jIcon = nfsIcon;
		}
		else if ("Generic Application".equals(pType))
		{
			jIcon = genericAppIcon;
		}
		else if ("Generic Script".equals(pType))
		{
			jIcon = genericScriptIcon;
		}
		else if ("Generic Service".equals(pType))
		{
			jIcon = genericServiceIcon;
		}
		else if ("IP Address".equals(pType) || "IPv6 Address".equals(pType) || "IPv6 Tunnel Address".equals(pType))
		{
			jIcon = ipAddressIcon;
		}
		else if ("iSNS Cluster Resource".equals(pType) || "Microsoft iSNS".equals(pType))
		{
			jIcon = isnsIcon;
		}
		else if ("Message Queue Triggers".equals(pType) || "MSMQTriggers".equals(pType))
		{
			jIcon = msmqTriggerIcon;
		}
		else if ("Message Queuing".equals(pType) || "MSMQ".equals(pType))
		{
			jIcon = msmqIcon;
		}
		else if ("Network Name".equals(pType))
		{
			jIcon = networkNameIcon;
		}
		else if ("Print Spooler".equals(pType))
		{
			jIcon = printSpoolerIcon;
		}
		else if ("Physical Disk".equals(pType))
		{
			jIcon = physicalDiskIcon;
		}
		else if ("Virtual Machine".equals(pType))
		{
			jIcon = virtualMachineIcon;
		}
		else if ("Virtual Machine Configuration".equals(pType))
		{
			jIcon = vmConfigIcon;
		}
		else if ("WINS Service".equals(pType))
		{
			jIcon = winsIcon;
		}
		else if ("VIRTUAL_HARD_DISK_DIR_TYPE".equals(pType))
		{
			jIcon = vhdDirIcon;
		}
		else if ("VM_DIR_TYPE".equals(pType))
		{
			jIcon = vmDirIcon;
		}
		else if ("VM_SNAPSHOT_DIR_TYPE".equals(pType))
		{
			jIcon = vmSnapshotDirIcon;
		}
		return jIcon;
	}
}
