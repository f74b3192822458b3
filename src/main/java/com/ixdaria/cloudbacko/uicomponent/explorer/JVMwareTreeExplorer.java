/*
 * Builds a Swing tree explorer over a VMware host's inventory and draws each node according to its
 * kind and live state. The constructor stores the host and then configures the inherited tree.
 * createRootNode picks the root's title, icon and visibility from the backup set's application
 * version, merges the selected and deselected source paths, and loads children only when a host is
 * present. Static lookups map application versions, file extensions and node type strings to
 * shared icon constants. The nested renderer reads each node's user object to grey out and
 * italicise unavailable or inactive items, swap composite icons for their state variants, and
 * choose tooltips.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareTreeExplorer.VMwareExplorerTreeCellRenderer; // this class's own nested renderer (javac resolves it so); the 006 top-level v7 renderer is not used
import com.ixdaria.afc.vmware.AvailabilityEntry;
import com.ixdaria.afc.vmware.DescribedEntry;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.OverlayIcon; // FolderIcon/HostStatusIcon/PowerStateIcon -> built afc.vmware OverlayIcon/StatusIcon/RunStateIcon (the built VMwareIcons uses them the same way)
import com.ixdaria.afc.vmware.RunStateIcon;
import com.ixdaria.afc.vmware.StatusIcon;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.attrib.ConnStatusAttribute;
import com.ixdaria.afc.vmware.attrib.DescribedAttribute;
import com.ixdaria.afc.vmware.attrib.TooltipAttribute;
import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JVMwareTreeExplorer extends JTreeExplorer implements IConstants
{
	/**
	 * The VMware host whose inventory fills the tree; when it is null, createRootNode returns a
	 * root without loading any children.
	 */
	protected VMHost host;
	
	/**
	 * One icon per product family, chosen by getVersionIcon; the ESX icon is also the fallback for
	 * unknown versions and the default root icon.
	 */
	protected static final Icon vmwareEsxIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmwareESX-i.gif"));
	protected static final Icon vmwareFusionIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmwareFusion.gif"));
	protected static final Icon vmwarePlayerIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmwarePlayer.gif"));
	protected static final Icon vmwareServerIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmwareServer.gif"));
	protected static final Icon vmwareWorkstationIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmwareWorkstation.gif"));
	
	protected static final Icon folderOpenIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_folder-open.gif"));
	/**
	 * folderIcon receives folderOpenIcon as its second constructor argument, so folderOpenIcon
	 * must stay declared above it, because static fields are initialised top to bottom.
	 */
	protected static final Icon folderIcon = new OverlayIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_folder.gif"), folderOpenIcon);
	protected static final Icon datacenterIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_datacenter.gif"));
	protected static final Icon hostFolderIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_hostFolder.gif"));
	protected static final Icon clusterIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_cluster.gif"));
	protected static final Icon hostDisconnectedIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_host-disconnected.gif"));
	protected static final Icon hostNotRespondingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_host-notResponding.gif"));
	/**
	 * A StatusIcon carrying not-responding and disconnected variants; the renderer's getIcon swaps
	 * to one of them from the node's connection status, so both variant fields must be declared
	 * first.
	 */
	protected static final Icon hostIcon = new StatusIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_host.gif"), hostNotRespondingIcon, hostDisconnectedIcon);
	protected static final Icon resourcePoolIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_resourcePool.gif"));
	protected static final Icon vAppRunningIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vApp-running.gif"));
	protected static final Icon vAppSuspendedIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vApp-suspended.gif"));
	/**
	 * A RunStateIcon with running and suspended variants, which the renderer picks between from
	 * the node's status.
	 */
	protected static final Icon vAppIcon = new RunStateIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vApp.gif"), vAppRunningIcon, vAppSuspendedIcon);
	protected static final Icon vmPoweredOnIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vm-on.gif"));
	protected static final Icon vmSuspendedIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vm-suspended.gif"));
	public static final Icon vmIcon = new RunStateIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vm.gif"), vmPoweredOnIcon, vmSuspendedIcon);
	protected static final Icon vmFolderIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vmFolder.gif"));
	protected static final Icon folderVmOpenIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_folder-vm-open.gif"));
	protected static final Icon folderVmIcon = new OverlayIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_folder-vm.gif"), folderVmOpenIcon);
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
	protected static final Icon fileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_file.gif"));
	protected static final Icon flpFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_flpFile.gif"));
	protected static final Icon isoFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_isoFile.gif"));
	protected static final Icon logFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_logFile.gif"));
	protected static final Icon nvramFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_nvramFile.gif"));
	public static final Icon vmdkFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vmdkFile.gif"));
	protected static final Icon vmsnFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vmsnFile.gif"));
	/**
	 * These are aliases, not new images: .vmtx files share the template icon and .vmx files share
	 * vmIcon, so a node carrying vmxFileIcon is still a RunStateIcon and is eligible for the
	 * renderer's running or suspended swap.
	 */
	protected static final Icon vmtxFileIcon = vmTemplateIcon;
	protected static final Icon vmxFileIcon = vmIcon;
	protected static final Icon vpfFileIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/system/node_vmware_vpfFile.gif"));
	
	/**
	 * Calls super first, then records the host, then runs initialize; any exception from
	 * initialize is printed and swallowed, so construction completes even if renderer setup fails.
	 */
	public JVMwareTreeExplorer(MainController mainController, VMHost host)
	{
		super(mainController);
		this.host = host;
		try
		{
			initialize();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Forces the root visible and installs the VMware renderer; createRootNode later overrides the
	 * visibility when VMHost.isRootHidden reports a hidden root for the backup set's version.
	 */
	private void initialize()
	{
		tree.setRootVisible(true);
		tree.setCellRenderer(new VMwareExplorerTreeCellRenderer());

		setBorder(null);
	}

	@Override
	protected ExplorerItem createRootNode()
	{
		// These defaults hold when there is no backup set or when the version checks throw.
		String title = "VMware Virtualization";
		Icon icon = vmwareEsxIcon;
		boolean rootVisible = true;
		if (backupSet != null)
		{
			String version = backupSet.getApplicationVersion();
			// The catch takes any Throwable. isRootHidden runs first, so if it throws the root
			// stays visible; if getVersionIcon succeeds and getProductName then throws, the icon
			// has already changed while the title keeps its default.
			try
			{
				if (VMHost.isRootHidden(version))
				{
					rootVisible = false;
				}
				else
				{
					icon = getVersionIcon(version);
					title = VMHost.Type.getInstance(version).getProductName();
				}
			}
			catch (Throwable t)
			{
				// keep the default title and icon
			}
		}
		// Applies the computed visibility to the inherited tree, replacing the true set in
		// initialize.
		tree.setRootVisible(rootVisible);
		
		// sourcePaths stays null unless at least one list is non-empty. The result is the selected
		// entries followed by the deselected ones, with duplicates kept: selected [A, B] and
		// deselected [B/c] give [A, B, B/c]. Copying into a new ArrayList keeps addAll from
		// changing the backup set's own lists.
		List<String> sourcePaths = null;
		if (backupSet != null)
		{
			List<String> sourceList = backupSet.getSelectedSourceList();
			if (sourceList != null && sourceList.size() > 0)
			{
				sourcePaths = new ArrayList<String>(sourceList);
			}
			
			List<String> diselectList = backupSet.getDeselectedSourceList();
			if (diselectList != null && diselectList.size() > 0)
			{
				if (sourcePaths == null)
				{
					// When only deselected paths exist, they alone form the list passed to the
					// root node.
					sourcePaths = new ArrayList<String>(diselectList);
				}
				else
				{
					sourcePaths.addAll(diselectList);
				}
			}
		}
		VMwareRootNode node = new VMwareRootNode(host, backupSet, icon, title, true, false, canChangeSelection(), true, sourcePaths);
		// Without a host, loadChildren is skipped and the root is returned empty.
		if (host == null)
		{
			return node;
		}

		node.loadChildren();
		return node;
	}

	/**
	 * Matches the version string case-insensitively against known product constants;
	 * "appversion_fusion5" gives the Fusion icon. A null or unrecognised version matches nothing,
	 * because equalsIgnoreCase returns false for null, and falls through to the ESX icon.
	 */
	public static Icon getVersionIcon(String appVersion)
	{
		if ("APPVERSION_VCENTER".equalsIgnoreCase(appVersion)
				|| "APPVERSION_ESX".equalsIgnoreCase(appVersion)
				|| "APPVERSION_ESXI".equalsIgnoreCase(appVersion)
				|| "APPVERSION_ESX_V2".equalsIgnoreCase(appVersion)
				|| "APPVERSION_ESXI_V2".equalsIgnoreCase(appVersion))
		{
			return vmwareEsxIcon;
		}
		else if ("APPVERSION_FUSION".equalsIgnoreCase(appVersion)
				|| "APPVERSION_FUSION5".equalsIgnoreCase(appVersion))
		{
			return vmwareFusionIcon;
		}
		else if ("APPVERSION_PLAYER".equalsIgnoreCase(appVersion))
		{
			return vmwarePlayerIcon;
		}
		else if ("APPVERSION_VMSERVER1".equalsIgnoreCase(appVersion)
				|| "APPVERSION_VMSERVER2".equalsIgnoreCase(appVersion))
		{
			return vmwareServerIcon;
		}
		else if ("APPVERSION_WORKSTATION".equalsIgnoreCase(appVersion)
				|| "APPVERSION_WORKSTATION8".equalsIgnoreCase(appVersion))
		{
			return vmwareWorkstationIcon;
		}
		return vmwareEsxIcon;
	}
	
	/**
	 * The condition reassigns the parameter to its trimmed form, so the suffix tests see no
	 * surrounding spaces: " Disk1.VMDK " becomes "Disk1.VMDK", lower-cases to "disk1.vmdk" and
	 * returns vmdkFileIcon. Null, empty or whitespace-only names and unknown extensions get the
	 * generic fileIcon.
	 */
	public static Icon getFileIcon(String fileName)
	{
		if (fileName != null && !"".equals(fileName = fileName.trim()))
		{
			String lower = fileName.toLowerCase();
	
			if (lower.endsWith(".flp"))
			{
				return flpFileIcon;
			}
			else if (lower.endsWith(".iso"))
			{
				return isoFileIcon;
			}
			else if (lower.endsWith(".log"))
			{
				return logFileIcon;
			}
			else if (lower.endsWith(".nvram"))
			{
				return nvramFileIcon;
			}
			else if (lower.endsWith(".vmdk"))
			{
				return vmdkFileIcon;
			}
			else if (lower.endsWith(".vmsn"))
			{
				return vmsnFileIcon;
			}
			else if (lower.endsWith(".vmtx"))
			{
				return vmtxFileIcon;
			}
			else if (lower.endsWith(".vmx"))
			{
				return vmxFileIcon;
			}
			else if (lower.endsWith(".vpf"))
			{
				return vpfFileIcon;
			}
		}
		return fileIcon;
	}

	/**
	 * Compares nodeType with each Type constant's toString and returns the first match; a null or
	 * unknown nodeType matches nothing and ends at folderIcon. The appVersion argument serves two
	 * uses: for hypervisor nodes it selects a product icon, and for file node types it is handed
	 * to getFileIcon, which reads it as a file name and picks by its extension.
	 */
	public static Icon getNodeIcon(String appVersion, String nodeType)
	{
		if (Type.GeneralFolder.toString().equals(nodeType))
		{
			return folderIcon;
		}
		else if (Type.RootFolder.toString().equals(nodeType))
		{
			return vmwareEsxIcon;
		}
		else if (Type.RootServer.toString().equals(nodeType))
		{
			return hostIcon;
		}
		else if (Type.HostFolder.toString().equals(nodeType))
		{
			return hostFolderIcon;
		}
		else if (Type.DataCenter.toString().equals(nodeType))
		{
			return datacenterIcon;
		}
		else if (Type.Cluster.toString().equals(nodeType))
		{
			return clusterIcon;
		}
		else if (Type.VApp.toString().equals(nodeType))
		{
			return vAppIcon;
		}
		else if (Type.ResourcePool.toString().equals(nodeType))
		{
			return resourcePoolIcon;
		}
		else if (Type.Host.toString().equals(nodeType))
		{
			return hostIcon;
		}
		else if (Type.Vm.toString().equals(nodeType) || Type.VddkVm.toString().equals(nodeType))
		{
			return vmIcon;
		}
		else if (Type.VmFloppyDrive.toString().equals(nodeType))
		{
			return flpFileIcon;
		}
		else if (Type.VmHardDisk.toString().equals(nodeType) || Type.VddkVmHardDisk.toString().equals(nodeType))
		{
			return vmdkFileIcon;
		}
		else if (Type.VmFolder.toString().equals(nodeType))
		{
			return vmFolderIcon;
		}
		else if (Type.GeneralVmFolder.toString().equals(nodeType))
		{
			return folderVmIcon;
		}
		else if (Type.VmTemplate.toString().equals(nodeType))
		{
			return vmTemplateIcon;
		}
		else if (Type.DatastoreFolder.toString().equals(nodeType))
		{
			return datastoreFolderIcon;
		}
		else if (Type.DatastoreCluster.toString().equals(nodeType))
		{
			return datastoreClusterIcon;
		}
		else if (Type.Datastore.toString().equals(nodeType))
		{
			return datastoreIcon;
		}
		else if (Type.NetworkFolder.toString().equals(nodeType))
		{
			return networkFolderIcon;
		}
		else if (IConstants.Type.SwitchNetwork.toString().equals(nodeType))
		{
			return standardSwitchNetworkIcon;
		}
		else if (Type.DistributedSwitch.toString().equals(nodeType))
		{
			return vSphereDistributedSwitchIcon;
		}
		else if (Type.UplinkPortGroup.toString().equals(nodeType))
		{
			return uplinkPortGroupIcon;
		}
		else if (Type.DistributedPortGroup.toString().equals(nodeType))
		{
			return distributedPortGroupIcon;
		}
		else if (Type.SettingsFolder.toString().equals(nodeType))
		{
			return settingsFolderIcon;
		}
		else if (Type.VCenterLicensing.toString().equals(nodeType))
		{
			return licensingSettingIcon;
		}
		else if (Type.VCenterServerSettings.toString().equals(nodeType))
		{
			return serverSettingIcon;
		}
		else if (Type.VCenterCustomAttributes.toString().equals(nodeType))
		{
			return customAttributesSettingIcon;
		}
		else if (Type.VCenterMessageOfTheDay.toString().equals(nodeType))
		{
			return messageOfTheDaySettingIcon;
		}
		else if (Type.VCenterRoles.toString().equals(nodeType))
		{
			return rolesSettingIcon;
		}
		else if (Type.VCenterScheduledTasks.toString().equals(nodeType))
		{
			return scheduledTasksSettingIcon;
		}
		else if (Type.VCenterHostProfiles.toString().equals(nodeType))
		{
			return hostProfilesSettingIcon;
		}
		else if (Type.File.toString().equals(nodeType)
				|| Type.VddkFile.toString().equals(nodeType)
				|| Type.VddkHeaderFile.toString().equals(nodeType)
				|| Type.VddkDataFile.toString().equals(nodeType))
		{
			return getFileIcon(appVersion);
		}
		else if ("HYPERVISOR_NODE".equals(nodeType))
		{
			return getVersionIcon(appVersion);
		}
		else if ("VMFOLDER_NODE".equals(nodeType))
		{
			return vmIcon;
		}
		else if ("VMFILE_NODE".equals(nodeType))
		{
			return getFileIcon(appVersion);
		}
		
		// default to general folder as fall back
		return folderIcon;
	}
	
	/**
	 * Only user objects implementing ConnStatusAttribute report a status; a null object, any other
	 * type, or any Throwable from the lookup yields ConnStatusType.None, which every renderer
	 * check below treats as normal display.
	 */
	protected static ConnStatusType getConnStatus(Object nodeObject)
	{
		try
		{
			if (nodeObject instanceof ConnStatusAttribute)
			{
				return ((ConnStatusAttribute) nodeObject).getConnStatus(false);
			}
		}
		catch (Throwable t)
		{
			// treat as having no status
		}
		return ConnStatusType.None;
	}

	/**
	 * Overrides the base renderer's per-node hooks. In both the font and the colour hooks the
	 * availability test comes first, and the connection status is read only for objects that are
	 * available or do not implement AvailabilityEntry.
	 */
	public static class VMwareExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
	{
		/**
		 * An empty Constructor
		 */
		protected VMwareExplorerTreeCellRenderer()
		{
		}

		/**
		 * Marks the nodes that should get a different type of display
		 */
		@Override
		protected boolean isSpecialItem(ExplorerItem node)
		{
			// True only for root, folder and warning user objects; a null node or null user object
			// gives false.
			Object obj = node != null ? node.getUserObject() : null;
			return (obj != null) && ((obj instanceof VMwareRootItem) || (obj instanceof VMwareFolderNode) || (obj instanceof VMwareWarningNode));
		}

		@Override
		protected Font getRenderFont(ExplorerItem node, Font baseFont)
		{
			// Starts from the superclass font and derives an italic copy for dimmed nodes. For
			// example, a host whose status is Disconnected renders italic, grey and with its
			// disconnected icon.
			Font font = super.getRenderFont(node, baseFont);
			if (node != null)
			{
				Object nodeObject = node.getUserObject();
				if (nodeObject instanceof AvailabilityEntry && !((AvailabilityEntry) nodeObject).isAvailable())
				{
					return font.deriveFont(Font.ITALIC);
				}
				else
				{
					ConnStatusType connStatusType = JVMwareTreeExplorer.getConnStatus(nodeObject);
					// Six statuses count as inactive; PowerOn, Running, Suspended and None keep
					// the normal font. This list matches the one in getTextColor so italic and
					// grey text always go together; change both if either changes.
					if (connStatusType == ConnStatusType.Disconnected || connStatusType == ConnStatusType.InActive || connStatusType == ConnStatusType.NotResponse || connStatusType == ConnStatusType.Orphaned || connStatusType == ConnStatusType.InAccessible || connStatusType == ConnStatusType.InValid)
					{
						return font.deriveFont(Font.ITALIC);
					}
				}
			}
			return font;
		}

		@Override
		protected Color getTextColor(ExplorerItem node)
		{
			if (node != null)
			{
				Object nodeObject = node.getUserObject();
				if (nodeObject instanceof AvailabilityEntry && !((AvailabilityEntry) nodeObject).isAvailable())
				{
					// The grey text uses the same availability and status criteria as the italic
					// font.
					return Color.GRAY;
				}
				else
				{
					ConnStatusType connStatusType = JVMwareTreeExplorer.getConnStatus(nodeObject);
					if (connStatusType == ConnStatusType.Disconnected || connStatusType == ConnStatusType.InActive || connStatusType == ConnStatusType.NotResponse || connStatusType == ConnStatusType.Orphaned || connStatusType == ConnStatusType.InAccessible || connStatusType == ConnStatusType.InValid)
					{
						return Color.GRAY;
					}
				}
			}
			// Nodes that are neither unavailable nor inactive take their colour from the
			// superclass.
			return super.getTextColor(node);
		}

		@Override
		protected Icon getIcon(ExplorerItem node, boolean expended)
		{
			if (node != null)
			{
				// The icon comes from the node itself, and only StatusIcon and RunStateIcon
				// instances are swapped. A swapped or kept composite icon is returned without
				// calling super, so the expended flag has no effect for those nodes.
				Icon icon = node.getIcon();
				if (icon instanceof StatusIcon)
				{
					ConnStatusType connStatusType = JVMwareTreeExplorer.getConnStatus(node.getUserObject());
					Icon altIcon = null;
					if (connStatusType == ConnStatusType.Disconnected)
					{
						altIcon = ((StatusIcon) icon).getDisconnectedIcon();
					}
					else if (connStatusType == ConnStatusType.NotResponse)
					{
						altIcon = ((StatusIcon) icon).getNotRespondingIcon();
					}
					// When the status has no matching variant, or the variant is null, the
					// composite icon itself is shown.
					return altIcon != null ? altIcon : icon;
				}
				else if (icon instanceof RunStateIcon)
				{
					ConnStatusType connStatusType = JVMwareTreeExplorer.getConnStatus(node.getUserObject());
					Icon altIcon = null;
					// PowerOn and Running both select the active variant and Suspended selects the
					// suspended one; other statuses, including None, leave the composite icon.
					if (connStatusType == ConnStatusType.PowerOn || connStatusType == ConnStatusType.Running)
					{
						altIcon = ((RunStateIcon) icon).getActiveIcon();
					}
					else if (connStatusType == ConnStatusType.Suspended)
					{
						altIcon = ((RunStateIcon) icon).getSuspendedIcon();
					}
					return altIcon != null ? altIcon : icon;
				}
			}
			// A null node and any icon of another type go to the superclass.
			return super.getIcon(node, expended);
		}

		@Override
		protected String getTooltipText(ExplorerItem node)
		{
			// The first matching type decides which text is read, in this order: tooltip,
			// description, summary, then the unavailable reason. An object implementing
			// TooltipAttribute therefore never shows its description, even when its tooltip is
			// empty.
			Object nodeObject = node != null ? node.getUserObject() : null;
			if (nodeObject != null)
			{
				String t = null;
				if (nodeObject instanceof TooltipAttribute)
				{
					t = ((TooltipAttribute) nodeObject).getTooltip();
				}
				else if (nodeObject instanceof DescribedAttribute)
				{
					t = ((DescribedAttribute) nodeObject).getDescription();
				}
				else if (nodeObject instanceof DescribedEntry)
				{
					t = ((DescribedEntry) nodeObject).getSummary();
				}
				else if (nodeObject instanceof AvailabilityEntry && !((AvailabilityEntry) nodeObject).isAvailable())
				{
					t = ((AvailabilityEntry) nodeObject).getUnavailableReason();
				}
				
				// A null or empty text defers to the superclass tooltip.
				if (t != null && t.length() > 0)
				{
					return t;
				}
			}
			return super.getTooltipText(node);
		}
	}
}
