/*
 * Loads every VMware tree-node icon once, as static fields created from classpath images when the
 * class initializes, and maps names to them. getIcon picks an icon by comparing objectType with
 * the toString text of IConstants.Type values and a few literal node names. It hands file types to
 * getFileIcon and hypervisor nodes to getProductIcon. Composite icons such as hostIcon and vmIcon
 * wrap simpler icons declared above them, so field order matters. Unknown types fall back to the
 * general folder icon, unknown products to the root folder icon and unknown extensions to the
 * plain file icon.
 */
package com.ixdaria.afc.vmware;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class VMwareIcons implements IConstants
{
	/**
	 * getResource gives null for an image missing from the classpath, and ImageIcon then throws on
	 * the null URL, so one missing image makes this class fail to initialize.
	 */
	protected static final Icon vddkVmIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vddkVM.gif"));
	protected static final Icon rootFolderIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmwareESX-i.gif"));
	protected static final Icon fusionIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmwareFusion.gif"));
	protected static final Icon playerIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmwarePlayer.gif"));
	protected static final Icon serverIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmwareServer.gif"));
	protected static final Icon workstationIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmwareWorkstation.gif"));

	protected static final Icon folderOpenIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_folder-open.gif"));
	/**
	 * Static fields initialize in textual order, so folderOpenIcon must stay above this line or
	 * the overlay would be null.
	 */
	protected static final Icon generalFolderIcon = new OverlayIcon(VMwareIcons.class.getResource("/images/system/node_vmware_folder.gif"), folderOpenIcon);
	protected static final Icon datacenterIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_datacenter.gif"));
	protected static final Icon hostFolderIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_hostFolder.gif"));
	protected static final Icon clusterIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_cluster.gif"));
	protected static final Icon hostDisconnectedIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_host-disconnected.gif"));
	protected static final Icon hostNotRespondingIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_host-notResponding.gif"));
	/**
	 * Host nodes show this icon; its not-responding and disconnected variants are declared just
	 * above it for the same ordering reason.
	 */
	protected static final Icon hostIcon = new StatusIcon(VMwareIcons.class.getResource("/images/system/node_vmware_host.gif"), hostNotRespondingIcon, hostDisconnectedIcon);
	protected static final Icon resourcePoolIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_resourcePool.gif"));
	protected static final Icon vAppRunningIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vApp-running.gif"));
	protected static final Icon vAppSuspendedIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vApp-suspended.gif"));
	/**
	 * vApp nodes carry running and suspended variants through RunStateIcon, built after both
	 * variants.
	 */
	protected static final Icon vAppIcon = new RunStateIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vApp.gif"), vAppRunningIcon, vAppSuspendedIcon);

	protected static final Icon vmOnIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vm-on.gif"));
	protected static final Icon vmSuspendedIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vm-suspended.gif"));
	/**
	 * The only public icon; vmxFileIcon and VMFOLDER_NODE nodes reuse this same instance.
	 */
	public static final Icon vmIcon = new RunStateIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vm.gif"), vmOnIcon, vmSuspendedIcon);

	protected static final Icon vmFolderIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vmFolder.gif"));
	protected static final Icon vmFolderOpenIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_folder-vm-open.gif"));
	/**
	 * Like generalFolderIcon, this folder carries its open variant, declared on the line above.
	 */
	protected static final Icon generalVmFolderIcon = new OverlayIcon(VMwareIcons.class.getResource("/images/system/node_vmware_folder-vm.gif"), vmFolderOpenIcon);

	protected static final Icon vmTemplateIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vmTemplate.gif"));
	protected static final Icon datastoreFolderIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_datastoreFolder.gif"));
	protected static final Icon datastoreIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_datastore.gif"));
	protected static final Icon datastoreClusterIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_datastoreCluster.gif"));
	protected static final Icon networkFolderIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_networkFolder.gif"));
	protected static final Icon distributedPortGroupIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_distributedPortGroup.gif"));
	protected static final Icon standardSwitchNetworkIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_standardSwitchNetwork.gif"));
	protected static final Icon uplinkPortGroupIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_uplinkPortGroup.gif"));
	protected static final Icon distributedSwitchIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vSphereDistributedSwitch.gif"));

	protected static final Icon settingsFolderIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_settingsFolder.gif"));
	protected static final Icon customAttributesIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_customAttributesSetting.gif"));
	protected static final Icon customizationSpecsIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_customizationSpecsSetting.gif"));
	protected static final Icon hostProfilesIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_hostProfilesSetting.gif"));
	protected static final Icon licensingIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_licensingSetting.gif"));
	protected static final Icon messageOfTheDayIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_messageOfTheDaySetting.gif"));
	protected static final Icon rolesIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_rolesSetting.gif"));
	protected static final Icon scheduledTasksIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_scheduledTasksSetting.gif"));
	protected static final Icon serverSettingsIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_serverSetting.gif"));
	protected static final Icon vmStorageProfilesIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vmStorageProfilesSetting.gif"));

	protected static final Icon fileIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_file.gif"));
	protected static final Icon flpFileIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_flpFile.gif"));
	protected static final Icon isoFileIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_isoFile.gif"));
	protected static final Icon logFileIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_logFile.gif"));
	protected static final Icon nvramFileIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_nvramFile.gif"));
	protected static final Icon vmdkFileIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vmdkFile.gif"));
	protected static final Icon vmsnFileIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vmsnFile.gif"));
	/**
	 * These two are aliases, so .vmtx files share the template icon and .vmx files share the VM
	 * icon instance.
	 */
	protected static final Icon vmtxFileIcon = vmTemplateIcon;
	protected static final Icon vmxFileIcon = vmIcon;
	protected static final Icon vpfFileIcon = new ImageIcon(VMwareIcons.class.getResource("/images/system/node_vmware_vpfFile.gif"));

	public static Icon getIcon(String sName, String objectType)
	{
		// VddkVm is answered before the main chain, so it gets its own icon rather than the VM
		// icon.
		if (IConstants.Type.VddkVm.toString().equals(objectType))
		{
			return vddkVmIcon;
		}

		// Branches are tried in order and the first equal toString text wins. objectType must
		// match exactly, including letter case, and a null objectType matches none and gets
		// generalFolderIcon.
		if (IConstants.Type.GeneralFolder.toString().equals(objectType))
		{
			return generalFolderIcon;
		}
		else if (IConstants.Type.RootFolder.toString().equals(objectType))
		{
			return rootFolderIcon;
		}
		else if (IConstants.Type.RootServer.toString().equals(objectType))
		{
			// RootServer and Host nodes share hostIcon and therefore its status variants.
			return hostIcon;
		}
		else if (IConstants.Type.HostFolder.toString().equals(objectType))
		{
			return hostFolderIcon;
		}
		else if (IConstants.Type.DataCenter.toString().equals(objectType))
		{
			return datacenterIcon;
		}
		else if (IConstants.Type.Cluster.toString().equals(objectType))
		{
			return clusterIcon;
		}
		else if (IConstants.Type.VApp.toString().equals(objectType))
		{
			return vAppIcon;
		}
		else if (IConstants.Type.ResourcePool.toString().equals(objectType))
		{
			return resourcePoolIcon;
		}
		else if (IConstants.Type.Host.toString().equals(objectType))
		{
			return hostIcon;
		}
		else if (IConstants.Type.Vm.toString().equals(objectType) || IConstants.Type.VddkVm.toString().equals(objectType))
		{
			return vmIcon;
		}
		else if (IConstants.Type.VmFloppyDrive.toString().equals(objectType))
		{
			return flpFileIcon;
		}
		else if (IConstants.Type.VmHardDisk.toString().equals(objectType) || IConstants.Type.VddkVmHardDisk.toString().equals(objectType))
		{
			// Plain and VDDK hard disks both show the .vmdk file icon.
			return vmdkFileIcon;
		}
		else if (IConstants.Type.VmFolder.toString().equals(objectType))
		{
			return vmFolderIcon;
		}
		else if (IConstants.Type.GeneralVmFolder.toString().equals(objectType))
		{
			return generalVmFolderIcon;
		}
		else if (IConstants.Type.VmTemplate.toString().equals(objectType))
		{
			return vmTemplateIcon;
		}
		else if (IConstants.Type.DatastoreFolder.toString().equals(objectType))
		{
			return datastoreFolderIcon;
		}
		else if (IConstants.Type.DatastoreCluster.toString().equals(objectType))
		{
			return datastoreClusterIcon;
		}
		else if (IConstants.Type.Datastore.toString().equals(objectType))
		{
			return datastoreIcon;
		}
		else if (IConstants.Type.NetworkFolder.toString().equals(objectType))
		{
			return networkFolderIcon;
		}
		else if (IConstants.Type.SwitchNetwork.toString().equals(objectType))
		{
			return standardSwitchNetworkIcon;
		}
		else if (IConstants.Type.DistributedSwitch.toString().equals(objectType))
		{
			return distributedSwitchIcon;
		}
		else if (IConstants.Type.UplinkPortGroup.toString().equals(objectType))
		{
			return uplinkPortGroupIcon;
		}
		else if (IConstants.Type.DistributedPortGroup.toString().equals(objectType))
		{
			return distributedPortGroupIcon;
		}
		else if (IConstants.Type.SettingsFolder.toString().equals(objectType))
		{
			return settingsFolderIcon;
		}
		else if (IConstants.Type.VCenterLicensing.toString().equals(objectType))
		{
			return licensingIcon;
		}
		else if (IConstants.Type.VCenterServerSettings.toString().equals(objectType))
		{
			return serverSettingsIcon;
		}
		else if (IConstants.Type.VCenterCustomAttributes.toString().equals(objectType))
		{
			return customAttributesIcon;
		}
		else if (IConstants.Type.VCenterMessageOfTheDay.toString().equals(objectType))
		{
			return messageOfTheDayIcon;
		}
		else if (IConstants.Type.VCenterRoles.toString().equals(objectType))
		{
			return rolesIcon;
		}
		else if (IConstants.Type.VCenterScheduledTasks.toString().equals(objectType))
		{
			return scheduledTasksIcon;
		}
		else if (IConstants.Type.VCenterHostProfiles.toString().equals(objectType))
		{
			return hostProfilesIcon;
		}
		else if (IConstants.Type.File.toString().equals(objectType) || IConstants.Type.VddkFile.toString().equals(objectType) || IConstants.Type.VddkHeaderFile.toString().equals(objectType) || IConstants.Type.VddkDataFile.toString().equals(objectType))
		{
			// All four file-like types ignore the type from here on and choose by the extension of
			// sName.
			return getFileIcon(sName);
		}
		else if ("HYPERVISOR_NODE".equals(objectType))
		{
			// Literal node names are checked only after every enum type. For a hypervisor node,
			// sName is read as a product name; for example, APPVERSION_FUSION5 gives fusionIcon.
			return getProductIcon(sName);
		}
		else if ("VMFOLDER_NODE".equals(objectType))
		{
			// A VMFOLDER_NODE shows the VM icon, not a folder icon.
			return VMwareIcons.vmIcon;
		}
		else if ("VMFILE_NODE".equals(objectType))
		{
			return getFileIcon(sName);
		}
		else
		{
			// Any other objectType, including null, falls back to generalFolderIcon.
			return generalFolderIcon;
		}
	}

	public static Icon getProductIcon(String sProdName)
	{
		// Names are compared ignoring case, so appversion_esxi also gives rootFolderIcon; a null
		// or unknown name reaches the last branch and gets rootFolderIcon as well.
		if ("APPVERSION_VCENTER".equalsIgnoreCase(sProdName) || "APPVERSION_ESX".equalsIgnoreCase(sProdName) || "APPVERSION_ESXI".equalsIgnoreCase(sProdName) || "APPVERSION_ESX_V2".equalsIgnoreCase(sProdName) || "APPVERSION_ESXI_V2".equalsIgnoreCase(sProdName))
			return rootFolderIcon;
		else if ("APPVERSION_FUSION".equalsIgnoreCase(sProdName) || "APPVERSION_FUSION5".equalsIgnoreCase(sProdName))
			return fusionIcon;
		else if ("APPVERSION_PLAYER".equalsIgnoreCase(sProdName))
			return playerIcon;
		else if ("APPVERSION_VMSERVER1".equalsIgnoreCase(sProdName) || "APPVERSION_VMSERVER2".equalsIgnoreCase(sProdName))
			return serverIcon;
		else if ("APPVERSION_WORKSTATION".equalsIgnoreCase(sProdName) || "APPVERSION_WORKSTATION8".equalsIgnoreCase(sProdName))
			return workstationIcon;
		else
			return rootFolderIcon;
	}

	public static Icon getFileIcon(String sFilename)
	{
		// A null, empty or all-blank name gets the plain file icon.
		if (sFilename != null && !"".equals(sFilename.trim()))
		{
			// Trimming and lower-casing first lets "  Disk.VMDK " match .vmdk. Only the final
			// extension counts, so disk.vmdk.log gives the log icon.
			sFilename = sFilename.trim().toLowerCase();
			if (sFilename.endsWith(".flp"))
				return VMwareIcons.flpFileIcon;
			else if (sFilename.endsWith(".iso"))
				return VMwareIcons.isoFileIcon;
			else if (sFilename.endsWith(".log"))
				return VMwareIcons.logFileIcon;
			else if (sFilename.endsWith(".nvram"))
				return VMwareIcons.nvramFileIcon;
			else if (sFilename.endsWith(".vmdk"))
				return VMwareIcons.vmdkFileIcon;
			else if (sFilename.endsWith(".vmsn"))
				return VMwareIcons.vmsnFileIcon;
			else if (sFilename.endsWith(".vmtx"))
				return VMwareIcons.vmtxFileIcon;
			else if (sFilename.endsWith(".vmx"))
				return VMwareIcons.vmxFileIcon;
			else if (sFilename.endsWith(".vpf"))
				return VMwareIcons.vpfFileIcon;
			else
				return VMwareIcons.fileIcon;
		}
		// Reached only for null or blank names, since every nonblank name returns inside the if.
		return VMwareIcons.fileIcon;
	}
}
