/*
 * Builds the backup-source tree for a virtual-machine backup set. createRootNode first calls init,
 * which takes the set's backup manager and requires it to be a VmBackupUtil, or throws. It then
 * merges the set's selected and deselected sources into one list and wraps them in a root
 * MSVMExplorerNode. That root loads its children only when a manager was found. The static getIcon
 * maps type strings to icons, and isExplorerNode recognises the four model node classes.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.microsoft.MSVMManager$ClusterNode;
import com.ixdaria.afc.microsoft.MSVMManager$ClusterResourceNode;
import com.ixdaria.afc.microsoft.MSVMManager$ServerNode;
import com.ixdaria.afc.microsoft.MSVMManager$VMNode;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.VmBackupUtil;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager; // BackupFileManager = the set's application manager (008 twin HyperVTreeExplorer)
import com.ixdaria.cloudbacko.BackupSetFactory;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

public class JMSVMTreeExplorer extends JTreeExplorer implements ExplorerCallback
{
	protected VSSDatabaseEvent vssDatabaseEvent = new VSSDatabaseEvent();
	/**
	 * Set only by init; it stays null when there is no backup set, and createRootNode then skips
	 * loading children.
	 */
	protected VmBackupUtil backupManager = null;

	public JMSVMTreeExplorer(MainController mainController)
	{
		super(mainController);

		// A failure in setUpView is only printed, so construction always completes, possibly with
		// the default renderer.
		try
		{
			setUpView();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setUpView()
	{
		// The root is shown because it carries the set's application version as its label.
		tree.setRootVisible(true);

		tree.setCellRenderer(new JMSVMTreeExplorer$MSVMExplorerTreeCellRenderer());
	}

	protected void init() throws Exception
	{
		// With no backup set the manager is left unchanged, so a fresh explorer keeps
		// backupManager null.
		if (backupSet == null)
		{
			return;
		}

		BackupApplicationManager fileManager = BackupSetFactory.getBackupManager(backupSet); // ThemeColors.createBackupManager = BackupSetFactory (twin; a Hyper-V set's manager is VmBackupUtil)

		// A null manager also fails this test, so init throws and the exception leaves
		// createRootNode.
		if (fileManager instanceof VmBackupUtil)
		{
			backupManager = (VmBackupUtil)fileManager;
		}
		else
		{
			throw new Exception("[JMSVMTreeExplorer.init] Backup manager is invalid");
		}
	}

	@Override
	protected void setSelectedNode(ExplorerItem root) // selectNode = JTreeExplorer.setSelectedNode (twin HyperVTreeExplorer)
	{
		// The first child is expanded before the root is selected, so the view opens one level
		// below the root.
		expandFirstChild(root);
		tree.setSelectionPath(new TreePath(root));
	}

	@Override
	protected ExplorerItem createRootNode() throws Exception
	{
		init();

		ArrayList backupSrcList = null;

		if (backupSet != null)
		{
			// The set's list is copied first, so adding the deselected sources does not change the
			// set's own list.
			backupSrcList = new ArrayList(backupSet.getSelectedSourceList());

			backupSrcList.addAll(backupSet.getDeselectedSourceList());
		}

		// Without a backup set the root gets a fixed name and, through getIcon, the non-cluster
		// manager icon.
		String name = backupSet != null ? backupSet.getApplicationVersion() : "Microsoft Windows Virtualization";

		VirtualMachineConfig root = new VirtualMachineConfig(this, name);

		Icon icon = JMSVMTreeExplorer.getIcon("ROOT_TYPE", name);

		MSVMExplorerNode vmRoot = new MSVMExplorerNode(this, root, backupSet, icon, name, true, false, canChangeSelection(), true, backupSrcList);

		// Only after a manager is found are children loaded; otherwise the root is returned with
		// no children.
		if (backupManager != null)
		{
			vmRoot.loadChildren();
		}

		return vmRoot;
	}

	public static Icon getIcon(String extType, String sourceName)
	{
		// For the root, the cluster manager icon is picked only on an exact match of the source
		// name; any other name gets the Hyper-V manager icon.
		if ("ROOT_TYPE".equals(extType))
		{
			return "Microsoft Hyper-V Server R2 (Failover Cluster)".equals(sourceName) ? ExplorerCallback.clusterMgrIcon : ExplorerCallback.hyperVMgrIcon;
		}
		else if ("CLUSTER_TYPE".equals(extType))
		{
			return ExplorerCallback.clusterIcon;
		}
		else if ("SERVER_TYPE".equals(extType))
		{
			return ExplorerCallback.virtualizationSvrIcon;
		}
		else if ("VM_TYPE".equals(extType))
		{
			return ExplorerCallback.vmIcon;
		}
		else if ("T".equals(extType))
		{
			return FileIcons.dirIcon;
		}
		else if ("F".equals(extType) || "VHDSET_FILE_TYPE".equals(extType) || "VHDSET_LINK_TYPE".equals(extType))
		{
			return ExplorerCallback.vhdIcon;
		}
		else if ("VM_RESOURCE_TYPE".equals(extType))
		{
			return ExplorerCallback.resFolderIcon;
		}
		else if ("DHCP Service".equals(extType))
		{
			return ExplorerCallback.dhcpSvcResIcon;
		}
		else if ("Distributed Transaction Coordinator".equals(extType))
		{
			return ExplorerCallback.dtcResIcon;
		}
		else if ("NFS Share".equals(extType))
		{
			return ExplorerCallback.nfsShareResIcon;
		}
		else if ("Generic Application".equals(extType))
		{
			return ExplorerCallback.genericAppResIcon;
		}
		else if ("Generic Script".equals(extType))
		{
			return ExplorerCallback.genericScriptResIcon;
		}
		else if ("Generic Service".equals(extType))
		{
			return ExplorerCallback.genericSvcResIcon;
		}
		else if ("IP Address".equals(extType) || "IPv6 Address".equals(extType) || "IPv6 Tunnel Address".equals(extType))
		{
			return ExplorerCallback.ipAddressResIcon;
		}
		else if ("iSNS Cluster Resource".equals(extType) || "Microsoft iSNS".equals(extType))
		{
			return ExplorerCallback.iSNSResIcon;
		}
		else if ("Message Queue Triggers".equals(extType) || "MSMQTriggers".equals(extType))
		{
			return ExplorerCallback.msgQueueTriggerResIcon;
		}
		else if ("Message Queuing".equals(extType) || "MSMQ".equals(extType))
		{
			return ExplorerCallback.msgQueuingResIcon;
		}
		else if ("Network Name".equals(extType))
		{
			return ExplorerCallback.cliAccessPointResIcon;
		}
		else if ("Print Spooler".equals(extType))
		{
			return ExplorerCallback.printSpoolerResIcon;
		}
		else if ("Physical Disk".equals(extType))
		{
			return ExplorerCallback.diskResIcon;
		}
		else if ("Virtual Machine".equals(extType))
		{
			return ExplorerCallback.vmResIcon;
		}
		else if ("Virtual Machine Configuration".equals(extType))
		{
			return ExplorerCallback.vmConfigResIcon;
		}
		else if ("WINS Service".equals(extType))
		{
			return ExplorerCallback.winsSvcResIcon;
		}
		else if ("VIRTUAL_HARD_DISK_DIR_TYPE".equals(extType))
		{
			return ExplorerCallback.vhdFolderIcon;
		}
		else if ("VM_DIR_TYPE".equals(extType))
		{
			return ExplorerCallback.vmFolderIcon;
		}
		else if ("VM_SNAPSHOT_DIR_TYPE".equals(extType))
		{
			return ExplorerCallback.snapshotFolderIcon;
		}

		// An unknown or null extType falls through every branch, because each equals call is made
		// on the constant, and yields no icon.
		return null;
	}

	protected static boolean isExplorerNode(Object obj)
	{
		// Only these four model node classes count; any other object, null included, gives false.
		return (obj instanceof MSVMManager$ClusterNode) || (obj instanceof MSVMManager$ServerNode) || (obj instanceof MSVMManager$VMNode) || (obj instanceof MSVMManager$ClusterResourceNode); // HyperVCluster/Server/VirtualMachine/Resource = the built Hyper-V model nodes MSVMManager$ClusterNode/ServerNode/VMNode/ClusterResourceNode (what MSHyperVMgr.list returns)
	}
}
