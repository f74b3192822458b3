/*
 * Shows a VMware host's inventory as a Swing tree and supplies the icons for its nodes. Every icon
 * is a static field loaded once from the classpath and shared by all instances. The constructor
 * installs a renderer that hands each node's value and type string to getNodeIcon, which calls
 * getVersionIcon for hypervisor nodes and getFileIcon for file nodes. createRootNode reads the
 * inherited backupSet to choose the root's visibility, icon and label, and merges its two source
 * lists for the root VMwareHostNode.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.attrib.ConnStatusAttribute;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JVMwareTreeExplorer extends JTreeExplorer implements IConstants
{
	/**
	 * Each path must exist on the classpath, because ImageIcon(URL) dereferences the URL that
	 * getResource returns, and a failure here breaks loading of the whole class.
	 */
	protected static final Icon vmwareEsxIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmwareESX-i.gif"));
	protected static final Icon vmwareFusionIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmwareFusion.gif"));
	protected static final Icon vmwarePlayerIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmwarePlayer.gif"));
	protected static final Icon vmwareServerIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmwareServer.gif"));
	protected static final Icon vmwareWorkstationIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmwareWorkstation.gif"));

	protected static final Icon folderOpenIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_folder-open.gif"));
	/**
	 * The open-state icon is passed into OpenableIcon, so folderOpenIcon must be declared above
	 * this line: static fields are initialised in textual order, and a later declaration would
	 * still be null here.
	 */
	protected static final Icon folderIcon = new OpenableIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_folder.gif"), folderOpenIcon);
	protected static final Icon datacenterIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_datacenter.gif"));
	protected static final Icon hostFolderIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_hostFolder.gif"));
	protected static final Icon clusterIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_cluster.gif"));
	protected static final Icon hostDisconnectedIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_host-disconnected.gif"));
	protected static final Icon hostNotRespondingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_host-notResponding.gif"));
	/**
	 * HostStatusIcon is given the not-responding and disconnected variants, which must be declared
	 * above it for the same initialisation-order reason.
	 */
	protected static final Icon hostIcon = new HostStatusIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_host.gif"), hostNotRespondingIcon, hostDisconnectedIcon);
	protected static final Icon resourcePoolIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_resourcePool.gif"));
	protected static final Icon vAppRunningIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vApp-running.gif"));
	protected static final Icon vAppSuspendedIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vApp-suspended.gif"));
	/**
	 * PowerStateIcon receives the running and suspended variants declared just above.
	 */
	protected static final Icon vAppIcon = new PowerStateIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vApp.gif"), vAppRunningIcon, vAppSuspendedIcon);
	protected static final Icon vmPoweredOnIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vm-on.gif"));
	protected static final Icon vmSuspendedIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vm-suspended.gif"));
	/**
	 * This is the only public icon, and vmxFileIcon below reuses it, so .vmx files and VM nodes
	 * render alike.
	 */
	public static final Icon vmIcon = new PowerStateIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vm.gif"), vmPoweredOnIcon, vmSuspendedIcon);
	protected static final Icon vmFolderIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vmFolder.gif"));
	protected static final Icon folderVmOpenIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_folder-vm-open.gif"));
	protected static final Icon folderVmIcon = new OpenableIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_folder-vm.gif"), folderVmOpenIcon);
	protected static final Icon vmTemplateIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vmTemplate.gif"));
	protected static final Icon datastoreFolderIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_datastoreFolder.gif"));
	protected static final Icon datastoreIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_datastore.gif"));
	protected static final Icon datastoreClusterIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_datastoreCluster.gif"));
	protected static final Icon networkFolderIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_networkFolder.gif"));
	protected static final Icon distributedPortGroupIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_distributedPortGroup.gif"));
	protected static final Icon standardSwitchNetworkIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_standardSwitchNetwork.gif"));
	protected static final Icon uplinkPortGroupIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_uplinkPortGroup.gif"));
	protected static final Icon vSphereDistributedSwitchIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vSphereDistributedSwitch.gif"));
	protected static final Icon settingsFolderIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_settingsFolder.gif"));
	protected static final Icon customAttributesSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_customAttributesSetting.gif"));
	protected static final Icon customizationSpecsSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_customizationSpecsSetting.gif"));
	protected static final Icon hostProfilesSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_hostProfilesSetting.gif"));
	protected static final Icon licensingSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_licensingSetting.gif"));
	protected static final Icon messageOfTheDaySettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_messageOfTheDaySetting.gif"));
	protected static final Icon rolesSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_rolesSetting.gif"));
	protected static final Icon scheduledTasksSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_scheduledTasksSetting.gif"));
	protected static final Icon serverSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_serverSetting.gif"));
	protected static final Icon vmStorageProfilesSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vmStorageProfilesSetting.gif"));

	// vmware file icons
	protected static final Icon fileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_file.gif"));
	protected static final Icon flpFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_flpFile.gif"));
	protected static final Icon isoFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_isoFile.gif"));
	protected static final Icon logFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_logFile.gif"));
	protected static final Icon nvramFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_nvramFile.gif"));
	protected static final Icon vmdkFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vmdkFile.gif"));
	protected static final Icon vmsnFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vmsnFile.gif"));
	/**
	 * The aliases share the template and VM icon objects rather than loading new images, and they
	 * work only because those fields are initialised earlier in the class.
	 */
	protected static final Icon vmtxFileIcon = vmTemplateIcon;
	protected static final Icon vmxFileIcon = vmIcon;
	protected static final Icon vpfFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vpfFile.gif"));

	/**
	 * This may be null; createRootNode builds the host popup menu only when it is set.
	 */
	private VMHost vmHost;


	/**
	 * After super(uiContext) has built the tree, the constructor shows the root, swaps in the
	 * VMware renderer and removes the border. Any exception is printed and swallowed, so
	 * construction still completes. createRootNode may later hide the root again.
	 */
	public JVMwareTreeExplorer(UiContext uiContext, VMHost vmHost)
	{
		super(uiContext);
		this.vmHost = vmHost;
		try
		{
			// explorer refers to the same object as this, so both lines act on one tree.
			JVMwareTreeExplorer explorer = this;
			this.jExplorerTree.setRootVisible(true);
			explorer.jExplorerTree.setCellRenderer(new VMwareExplorerTreeCellRenderer());
			this.setBorder(null);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the root node from the backup set when one exists, and from fixed defaults otherwise.
	 * For a version that VMHost reports as root-hidden, the root is hidden and keeps the default
	 * icon and label. For any other version, the icon and product name follow that version.
	 */
	@Override
	protected final ExplorerItem createRootNode()
	{
		// These defaults remain in use when backupSet is null or the version lookup below throws.
		String instTreeRootNode = "VMware Virtualization";
		Icon instTreeRootIcon = JVMwareTreeExplorer.vmwareEsxIcon;
		
		boolean isInstanceType = true;
		
		if (backupSet != null)
		{
			String appVersion = backupSet.getApplicationVersion();
			
			// Any Throwable from the version checks is swallowed, and whatever has been assigned
			// so far is kept.
			try
			{
				if(VMHost.isRootHiddenVersion(appVersion))
				{
					isInstanceType = false;
				}
				else
				{
					// The icon is set before Type.getInstance runs. If getInstance throws, the
					// root gets the version's icon but keeps the label "VMware Virtualization".
					instTreeRootIcon = getVersionIcon(appVersion);
					VMHost.Type vmHostType = VMHost.Type.getInstance(appVersion);
					instTreeRootNode = vmHostType.getProductName();
				}
			}
			catch(Throwable t) 
			{
			}
		}
		
		// This runs after the lookup and overrides the true set in the constructor, so a
		// root-hidden version always ends with a hidden root.
		this.jExplorerTree.setRootVisible(isInstanceType);
		
		// Despite its name, this list collects both the selected and the deselected sources. For
		// example, selected [A, B] and deselected [C] give [A, B, C]. When both are null or empty
		// it stays null. The first list is copied, so addAll never changes the backup set's own
		// lists.
		ArrayList<String> deselectedList = null;
		
		if(backupSet != null)
		{
			ArrayList<String> selectedList = backupSet.getSelectedSourceList();
			
			if(selectedList != null && selectedList.size() > 0)
				deselectedList = new ArrayList<String>(selectedList);
			
			ArrayList<String> deselectedList2 = backupSet.getDeselectedSourceList();
			
			if(deselectedList2 != null && deselectedList2.size() > 0)
			{
				if(deselectedList == null)
					deselectedList = new ArrayList<String>(deselectedList2);
				else
					deselectedList.addAll(deselectedList2);
			}
		}

		// The result of isSourceEditable() is passed to the node together with the merged list.
		VMwareHostNode rootNode = new VMwareHostNode(this.vmHost, backupSet, instTreeRootIcon, instTreeRootNode, true, false, isSourceEditable(), true, deselectedList);

		if (vmHost != null)
		{
			// The popup menu is attached only when there is a real host to act on.
			rootNode.createVMHostPopupMenu();
		}
		
		return rootNode;
	}
	
	/**
	 * Matches the version string against fixed literals, ignoring case, so "appversion_fusion5"
	 * gives the Fusion icon. A null or unknown version matches nothing and falls back to the ESX
	 * icon, as do all vCenter and ESX/ESXi versions.
	 */
	private static Icon getVersionIcon(String appVersion)
	{
		if("APPVERSION_VCENTER".equalsIgnoreCase(appVersion) || 
				"APPVERSION_ESX".equalsIgnoreCase(appVersion) ||
				"APPVERSION_ESXI".equalsIgnoreCase(appVersion) ||
				"APPVERSION_ESX_V2".equalsIgnoreCase(appVersion) ||
				"APPVERSION_ESXI_V2".equalsIgnoreCase(appVersion))
			return vmwareEsxIcon;
		else if("APPVERSION_FUSION".equalsIgnoreCase(appVersion) ||
				"APPVERSION_FUSION5".equalsIgnoreCase(appVersion))
			return vmwareFusionIcon;
		else if("APPVERSION_PLAYER".equalsIgnoreCase(appVersion))
			return vmwarePlayerIcon;
		else if("APPVERSION_VMSERVER1".equalsIgnoreCase(appVersion) ||
				"APPVERSION_VMSERVER2".equalsIgnoreCase(appVersion))
			return vmwareServerIcon;
		else if("APPVERSION_WORKSTATION".equalsIgnoreCase(appVersion) ||
				"APPVERSION_WORKSTATION8".equalsIgnoreCase(appVersion))
			return vmwareWorkstationIcon;
		else
			return vmwareEsxIcon;
	}
	
	/**
	 * Trims and lowercases the name, then tests its extension. For example, " Disk1.VMDK " becomes
	 * "disk1.vmdk" and gets the vmdk icon. Null, blank or unknown names get the generic file icon.
	 * endsWith(".vmx") does not match names such as "x.vmxf", which also get the generic icon.
	 */
	private static Icon getFileIcon(String fileName)
	{
		if(fileName != null)
		{
			fileName = fileName.trim();
			if(!"".equals(fileName))
			{
				fileName = fileName.toLowerCase();
				if(fileName.endsWith(".flp"))
					return flpFileIcon;
				else if(fileName.endsWith(".iso"))
					return isoFileIcon;
				else if(fileName.endsWith(".log"))
					return logFileIcon;
				else if(fileName.endsWith(".nvram"))
					return nvramFileIcon;
				else if(fileName.endsWith(".vmdk"))
					return vmdkFileIcon;
				else if(fileName.endsWith(".vmsn"))
					return vmsnFileIcon;
				else if(fileName.endsWith(".vmtx"))
					return vmtxFileIcon;
				else if(fileName.endsWith(".vmx"))
					return vmxFileIcon;
				else if(fileName.endsWith(".vpf"))
					return vpfFileIcon;
				else
					return fileIcon;
			}
		}
		return fileIcon;
	}	
	
	/**
	 * The node type in data is compared with the toString() of IConstants.Type entries and a few
	 * literal node tags, and the first match wins. value is read only for file, VDDK file,
	 * hypervisor and VM-file nodes. Any unmatched type, including null data, gets the plain folder
	 * icon.
	 */
	public static Icon getNodeIcon(String value, String data)
	{
		// Several types share one icon: RootServer and Host both use hostIcon, Vm and VddkVm use
		// vmIcon, and VmHardDisk and VddkVmHardDisk use the vmdk icon.
		if(IConstants.Type.GeneralFolder.toString().equals(data))
			return folderIcon;
		else if(IConstants.Type.RootFolder.toString().equals(data))
			return vmwareEsxIcon;
		else if(IConstants.Type.RootServer.toString().equals(data))
			return hostIcon;
		else if(IConstants.Type.HostFolder.toString().equals(data))
			return hostFolderIcon;
		else if(IConstants.Type.DataCenter.toString().equals(data))
			return datacenterIcon;
		else if(IConstants.Type.Cluster.toString().equals(data))
			return clusterIcon;
		else if(IConstants.Type.VApp.toString().equals(data))
			return vAppIcon;
		else if(IConstants.Type.ResourcePool.toString().equals(data))
			return resourcePoolIcon;
		else if(IConstants.Type.Host.toString().equals(data))
			return hostIcon;
		else if(IConstants.Type.Vm.toString().equals(data) || IConstants.Type.VddkVm.toString().equals(data))
			return vmIcon;
		else if(IConstants.Type.VmFloppyDrive.toString().equals(data))
			return flpFileIcon;
		else if(IConstants.Type.VmHardDisk.toString().equals(data) || IConstants.Type.VddkVmHardDisk.toString().equals(data))
			return vmdkFileIcon;
		else if(IConstants.Type.VmFolder.toString().equals(data))
			return vmFolderIcon;
		else if(IConstants.Type.GeneralVmFolder.toString().equals(data))
			return folderVmIcon;
		else if(IConstants.Type.VmTemplate.toString().equals(data))
			return vmTemplateIcon;
		else if(IConstants.Type.DatastoreFolder.toString().equals(data))
			return datastoreFolderIcon;
		else if(IConstants.Type.DatastoreCluster.toString().equals(data))
			return datastoreClusterIcon;
		else if(IConstants.Type.Datastore.toString().equals(data))
			return datastoreIcon;
		else if(IConstants.Type.NetworkFolder.toString().equals(data))
			return networkFolderIcon;
		else if(IConstants.Type.SwitchNetwork.toString().equals(data))
			return standardSwitchNetworkIcon;
		else if(IConstants.Type.DistributedSwitch.toString().equals(data))
			return vSphereDistributedSwitchIcon;
		else if(IConstants.Type.UplinkPortGroup.toString().equals(data))
			return uplinkPortGroupIcon;
		else if(IConstants.Type.DistributedPortGroup.toString().equals(data))
			return distributedPortGroupIcon;
		else if(IConstants.Type.SettingsFolder.toString().equals(data))
			return settingsFolderIcon;
		else if(IConstants.Type.VCenterLicensing.toString().equals(data))
			return licensingSettingIcon;
		else if(IConstants.Type.VCenterServerSettings.toString().equals(data))
			return serverSettingIcon;
		else if(IConstants.Type.VCenterCustomAttributes.toString().equals(data))
			return customAttributesSettingIcon;
		else if(IConstants.Type.VCenterMessageOfTheDay.toString().equals(data))
			return messageOfTheDaySettingIcon;
		else if(IConstants.Type.VCenterRoles.toString().equals(data))
			return rolesSettingIcon;
		else if(IConstants.Type.VCenterScheduledTasks.toString().equals(data))
			return scheduledTasksSettingIcon;
		else if(IConstants.Type.VCenterHostProfiles.toString().equals(data))
			return hostProfilesSettingIcon;
		else if(IConstants.Type.File.toString().equals(data))
		{
			// For file nodes the value is the file name, so the icon follows its extension.
			if(value == null)
				return fileIcon;
			else
				return getFileIcon(value.toString());
		}
		else if(IConstants.Type.VddkFile.toString().equals(data))
		{
			if(value == null)
				return fileIcon;
			else
				return getFileIcon(value.toString());
		}
		else if("HYPERVISOR_NODE".equals(data))
		{
			// For hypervisor nodes the value is read as an application version string, for example
			// "APPVERSION_PLAYER" gives the Player icon.
			if(value == null)
				return vmwareEsxIcon;
			else
				return getVersionIcon(value.toString());				
		}
		else if("VMFOLDER_NODE".equals(data))
			return vmIcon; 
		else if("VMFILE_NODE".equals(data))
		{
			if(value == null)
				return fileIcon;
			else
				return getFileIcon(value.toString());
		}
		else
			return folderIcon;
	}
	
	/**
	 * Returns the node's connection status only when it carries a ConnStatusAttribute. Any other
	 * object, or any Throwable raised while reading it, gives ConnStatusType.None.
	 */
	protected static IConstants.ConnStatusType getConnStatus(Object selectedValue)
	{
		try
		{
			if(selectedValue instanceof ConnStatusAttribute)
				return ((ConnStatusAttribute)selectedValue).getConnStatus();
			else
				return IConstants.ConnStatusType.None;
		}
		catch(Throwable t)
		{
			return IConstants.ConnStatusType.None;
		}
	}

	/**
	 * This is an inner (non-static) class, so each renderer is bound to the explorer instance that
	 * created it.
	 */
	class VMwareExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
	{
		VMwareExplorerTreeCellRenderer()
		{
			super();
		}

		protected Icon getIcon(Object value, Object data)
		{
			// Both arguments are converted to strings before the lookup, so getNodeIcon's type
			// comparison works on the string form of the node's data.
			return JVMwareTreeExplorer.getNodeIcon(value.toString(), data.toString());
		}

		protected String getProductName()
		{
			// Supplies the product name that the base renderer asks for.
			return VMHost.NAME_PRODUCT;
		}
	}
}
