package com.ixdaria.cloudbacko.uicomponent.explorer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Hyper-V tree icons shared by the Hyper-V explorer and restorer (the 008 HyperVTreeExplorer
 * implements it; 007 callers named it MSVMTreeIcons). Same images as afc.microsoft.HyperVIcons.
 */
public interface ExplorerCallback
{
	Icon hyperVMgrIcon = icon("node_msvm_Hyper-VMgr.gif");
	Icon clusterMgrIcon = icon("node_msvm_ClusterMgr.gif");
	Icon clusterIcon = icon("node_msvm_Cluster.gif");
	Icon virtualizationSvrIcon = icon("node_msvm_VirtualizationSvr.gif");
	Icon vmIcon = icon("node_msvm_vm.gif");
	Icon initialStoreIcon = icon("node_msvm_InitialStore.gif");
	Icon vhdIcon = icon("node_msvm_vhd.gif");
	Icon resFolderIcon = icon("node_win_fResource.gif");
	Icon vhdFolderIcon = icon("node_win_fCSV.gif");
	Icon vmFolderIcon = icon("node_win_fVM.gif");
	Icon snapshotFolderIcon = icon("node_win_fSnapshot.gif");
	Icon cliAccessPointResIcon = icon("node_win_CliAccessPoint.gif");
	Icon genericAppResIcon = icon("node_win_GenericApp.gif");
	Icon genericScriptResIcon = icon("node_win_GenericScript.gif");
	Icon genericSvcResIcon = icon("node_win_GenericService.gif");
	Icon dhcpSvcResIcon = icon("node_win_DHCPSvr.gif");
	Icon diskResIcon = icon("node_win_Disk.gif");
	Icon dtcResIcon = icon("node_win_DTC.gif");
	Icon ipAddressResIcon = icon("node_win_IPAddress.gif");
	Icon iSNSResIcon = icon("node_win_iSNSSvr.gif");
	Icon msgQueueTriggerResIcon = icon("node_win_MsgQueueTrigger.gif");
	Icon msgQueuingResIcon = icon("node_win_MsgQueuing.gif");
	Icon nfsShareResIcon = icon("node_win_NFSShare.gif");
	Icon printSpoolerResIcon = icon("node_win_PrintSvr.gif");
	/** Cluster "Virtual Machine" resources show the VM image, as in HyperVIcons. */
	Icon vmResIcon = vmIcon;
	Icon vmConfigResIcon = icon("node_win_VMConfig.gif");
	Icon winsSvcResIcon = icon("node_win_WINSSvr.gif");

	private static Icon icon(String name)
	{
		return new ImageIcon(ExplorerCallback.class.getResource("/images/system/" + name));
	}
}
