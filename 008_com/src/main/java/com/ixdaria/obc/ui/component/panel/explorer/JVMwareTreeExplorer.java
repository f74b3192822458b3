/*
 * Shows a backup source's VMware inventory as a Swing tree and maps node kinds, product version
 * ids and file names to the icons the tree draws. The constructor configures the inherited tree.
 * createRootNode then builds a root FolderNode from the inherited data source: its version string
 * sets the root's icon, label and visibility, and its VM and folder lists become the root's
 * children. findNode and getSelectedNode climb a selection path to the nearest node whose user
 * object is a VMwareHost. The static icon lookups fall back to a default icon when no case
 * matches.
 */
package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.NodeDisplayInfo;
import com.ixdaria.obc.BackupSourceView;
import com.ixdaria.afc.vmware.IConstants.ConnStatusType;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.obc.VMwareHost;
import com.ixdaria.obc.BackupSourceType;
import com.ixdaria.obc.StatusSource;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.TreePath;

public class JVMwareTreeExplorer extends JTreeExplorer implements BackupSourceView
{
    /**
     * Every icon is loaded once, when the class is initialised, from images on the classpath, so
     * all explorer instances share the same objects.
     */
    protected static final Icon vmwareEsxIcon        = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmwareESX-i.gif"));
    protected static final Icon vmwareFusionIcon     = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmwareFusion.gif"));
    protected static final Icon vmwarePlayerIcon     = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmwarePlayer.gif"));
    protected static final Icon vmwareServerIcon     = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmwareServer.gif"));
    protected static final Icon vmwareWorkstationIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmwareWorkstation.gif"));
    protected static final Icon folderOpenIcon       = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_folder-open.gif"));
    /**
     * The closed folder image is combined with the open variant declared just above, so that
     * variant must be initialised first.
     */
    protected static final Icon folderIcon           = new FolderIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_folder.gif"), folderOpenIcon);
    protected static final Icon datacenterIcon       = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_datacenter.gif"));
    protected static final Icon hostFolderIcon       = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_hostFolder.gif"));
    protected static final Icon clusterIcon          = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_cluster.gif"));
    protected static final Icon hostDisconnectedIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_host-disconnected.gif"));
    protected static final Icon hostNotRespondingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_host-notResponding.gif"));
    /**
     * Built from the base host image plus the not-responding and disconnected images declared
     * above, which must be initialised before this line.
     */
    protected static final Icon hostIcon             = new HostStatusIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_host.gif"), hostNotRespondingIcon, hostDisconnectedIcon);
    protected static final Icon resourcePoolIcon     = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_resourcePool.gif"));
    protected static final Icon vAppRunningIcon      = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_vApp-running.gif"));
    protected static final Icon vAppSuspendedIcon    = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_vApp-suspended.gif"));
    /**
     * Like vmIcon below, built from a base image and two state variants that must already be
     * initialised.
     */
    protected static final Icon vAppIcon             = new StatusIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_vApp.gif"), vAppRunningIcon, vAppSuspendedIcon);
    protected static final Icon vmPoweredOnIcon      = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_vm-on.gif"));
    protected static final Icon vmSuspendedIcon      = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_vm-suspended.gif"));
    /**
     * Public, unlike its neighbours, and reused below as the icon for .vmx files.
     */
    public static final Icon    vmIcon               = new StatusIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_vm.gif"), vmPoweredOnIcon, vmSuspendedIcon);
    protected static final Icon vmFolderIcon         = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_vmFolder.gif"));
    protected static final Icon folderVmOpenIcon     = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_folder-vm-open.gif"));
    protected static final Icon folderVmIcon         = new FolderIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_folder-vm.gif"), folderVmOpenIcon);
    protected static final Icon vmTemplateIcon       = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_vmTemplate.gif"));
    protected static final Icon datastoreFolderIcon  = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_datastoreFolder.gif"));
    protected static final Icon datastoreIcon        = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_datastore.gif"));
    protected static final Icon datastoreClusterIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_datastoreCluster.gif"));
    protected static final Icon networkFolderIcon    = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_networkFolder.gif"));
    protected static final Icon distributedPortGroupIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_distributedPortGroup.gif"));
    protected static final Icon standardSwitchNetworkIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_standardSwitchNetwork.gif"));
    protected static final Icon uplinkPortGroupIcon  = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_uplinkPortGroup.gif"));
    protected static final Icon vSphereDistributedSwitchIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_vSphereDistributedSwitch.gif"));
    protected static final Icon settingsFolderIcon   = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_settingsFolder.gif"));
    protected static final Icon customAttributesSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_customAttributesSetting.gif"));
    protected static final Icon customizationSpecsSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_customizationSpecsSetting.gif"));
    protected static final Icon hostProfilesSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_hostProfilesSetting.gif"));
    protected static final Icon licensingSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_licensingSetting.gif"));
    protected static final Icon messageOfTheDaySettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_messageOfTheDaySetting.gif"));
    protected static final Icon rolesSettingIcon     = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_rolesSetting.gif"));
    protected static final Icon scheduledTasksSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_scheduledTasksSetting.gif"));
    protected static final Icon serverSettingIcon    = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_serverSetting.gif"));
    protected static final Icon vmStorageProfilesSettingIcon = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_vmStorageProfilesSetting.gif"));
    protected static final Icon fileIcon             = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_file.gif"));
    protected static final Icon flpFileIcon          = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_flpFile.gif"));
    protected static final Icon isoFileIcon          = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_isoFile.gif"));
    protected static final Icon logFileIcon          = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_logFile.gif"));
    protected static final Icon nvramFileIcon        = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_nvramFile.gif"));
    protected static final Icon vmdkFileIcon         = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_vmdkFile.gif"));
    protected static final Icon vmsnFileIcon         = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_vmsnFile.gif"));
    /**
     * Aliases, not separate images: .vmtx files share the template icon and .vmx files share the
     * VM icon.
     */
    protected static final Icon vmtxFileIcon         = vmTemplateIcon;
    protected static final Icon vmxFileIcon          = vmIcon;
    protected static final Icon vpfFileIcon          = new ImageIcon(JVMwareTreeExplorer.class.getResource("/images/node_vmware_vpfFile.gif"));
    
    /**
     * May be null; createRootNode then returns the root without loading its children.
     */
    protected VMwareHost server;

    public JVMwareTreeExplorer(VMwareHost server)
    {
    	this.server = server;
    	
		// A failure while configuring the tree is only printed, so the explorer is still built,
		// with the inherited tree settings left as they were.
		try {initTreeProperties();} catch(Exception e) {e.printStackTrace();}
    }
    
    private void initTreeProperties()
    {
    	// Only a starting value; createRootNode sets visibility again once the data source's
    	// version is known.
    	jExplorerTree.setRootVisible(true);  		
    	jExplorerTree.setCellRenderer(new JVMwareTreeExplorer$VMwareExplorerTreeCellRenderer());
    	setBorder(null);
    }

    protected ExplorerNode createRootNode()
    {
        // Defaults that are kept when there is no data source or when the version lookup below
        // throws.
        String rootName = "VMware Virtualization";
    	Icon rootIcon = vmwareEsxIcon;
    	
    	boolean rootVisible = true;
    	
    	if (dataSource != null)
    	{
    		// The data source's app version string is used as the server name for both the
    		// local-server check and the icon and label lookups.
    		String serverName = dataSource.getAppVersion();

            try
    		{
    		    // A local server hides the root, so its children appear at the top level. Any
    		    // other version gets its own icon and display name.
    		    if (VMwareHost.isLocalServer(serverName))
    		    {
    			    // local Virtual Server does not need a root node.
                    rootVisible = false;
    		    }
    		    else
    		    {
                    // If this call succeeds but the display name lookup throws, the root keeps the
                    // new icon with the default label, because the catch below swallows the error.
                    rootIcon = getVersionIcon(serverName); 
                    rootName = BackupSourceType.getInstance(serverName).getDisplayName();
    		    }
    		}
    		catch(Throwable t) {}
    	}
    	
    	jExplorerTree.setRootVisible(rootVisible);
    	
    	// Stays null when both lists are null or empty, so an empty inventory passes null rather
    	// than an empty list to the root node.
    	ArrayList children = null;
    	
    	if (dataSource != null)
    	{
    		ArrayList vmList = dataSource.getVmList();
    		
    		// Copied, so appending the folders below does not alter the data source's own list.
    		// With 2 VMs and 1 folder the result holds 3 entries, VMs first.
    		if (vmList != null && vmList.size() > 0) children = new ArrayList(vmList);
    		
    		ArrayList folderList = dataSource.getFolderList();
    		
    		if (folderList != null && folderList.size() > 0)
    		{
    			if (children == null) children = new ArrayList(folderList);
    			else children.addAll(folderList);
    		}
    	}
    	
    	FolderNode root = new FolderNode(server, dataSource, rootIcon, rootName, true, false, getNodeFilter(), true, children);
    	
        // Without a server, the root is returned as built and loadChildren is not called.
        if (server == null) return root;
        
    	root.loadChildren();

    	return root;
    }
    
	public FolderNode findNode(TreePath path)
	{
		// walk up from the given path to the node that holds the server object.
		
		Object value = path != null ? path.getLastPathComponent() : null;
		
		// The climb stops with null at any node that is not a FolderNode, at a FolderNode whose
		// user object is neither a VMwareHost nor a NodeDisplayInfo, and above the top of the
		// path, where getParentPath gives null.
		if (value instanceof FolderNode)
		{
		    FolderNode folderNode = (FolderNode) value;
		    
			Object userObj = folderNode.getUserObject();
	
			if (userObj instanceof VMwareHost)
			{
				return folderNode;
			}	
			else if (userObj instanceof NodeDisplayInfo)
			{
				// Recursion moves one level up per call, so the depth is at most the length of the
				// path.
				return findNode(path.getParentPath());
			}
		}
		
		return null;
	}
	
	public FolderNode getSelectedNode()
	{
		// With no selection the path is null and the result is null.
		return jExplorerTree != null ? findNode(jExplorerTree.getSelectionPath()) : null;
	}
	
	/**
	 * Matching ignores case, and a null id matches nothing, because equalsIgnoreCase on a literal
	 * returns false for null. Any unmatched id, such as an empty string, gets the ESX icon.
	 */
	public static Icon getVersionIcon(String appVersionId)
	{
	    if ("APPVERSION_FUSION".equalsIgnoreCase(appVersionId) ||
		    "APPVERSION_FUSION5".equalsIgnoreCase(appVersionId))
	    	return vmwareFusionIcon;
	    
	    else if ("APPVERSION_PLAYER".equalsIgnoreCase(appVersionId))
	    	return vmwarePlayerIcon;
	    
	    else if ("APPVERSION_VMSERVER1".equalsIgnoreCase(appVersionId) ||
	    		 "APPVERSION_VMSERVER2".equalsIgnoreCase(appVersionId))
	    	return vmwareServerIcon;
	    
	    else if ("APPVERSION_WORKSTATION".equalsIgnoreCase(appVersionId) ||
	    		 "APPVERSION_WORKSTATION8".equalsIgnoreCase(appVersionId))
	    	return vmwareWorkstationIcon;
	    
	    return vmwareEsxIcon;
	}
	
    // picks a file icon from the file extension
    public static Icon getFileIcon(String displayName)
    {
        // Null, empty and blank names get the generic file icon.
        if (displayName == null || "".equals(displayName.trim())) return fileIcon;

        // Trimming and lowercasing let, for example, " Disk.VMDK " match ".vmdk". Only the final
        // suffix counts, so "a.vmx.log" gets the log icon, and endsWith means ".vmxf" does not
        // match ".vmx".
        displayName = displayName.trim().toLowerCase();

        if (displayName.endsWith(".flp"))      return flpFileIcon;
        if (displayName.endsWith(".iso"))      return isoFileIcon;
        if (displayName.endsWith(".log"))      return logFileIcon;
        if (displayName.endsWith(".nvram"))    return nvramFileIcon;
        if (displayName.endsWith(".vmdk"))     return vmdkFileIcon;
        if (displayName.endsWith(".vmsn"))     return vmsnFileIcon;
        if (displayName.endsWith(".vmtx"))     return vmtxFileIcon;
        if (displayName.endsWith(".vmx" ))     return vmxFileIcon;
        if (displayName.endsWith(".vpf" ))     return vpfFileIcon;

        return fileIcon;
    }
    
    /**
     * Checks run in order and the first match wins. Each compares the node type with the text of a
     * Type constant or with a fixed string, so a null nodeType matches nothing and falls through
     * to folderIcon.
     */
    public static Icon getNodeIcon(String appVersionId, String nodeType)
    {
		if (Type.GeneralFolder.toString().equals(nodeType))
        {
            return folderIcon;
        }
        
		if (Type.RootFolder.toString().equals(nodeType))
    	{
    		return vmwareEsxIcon;
    	}
    	// RootServer and Host share the host icon, just as Vm and VddkVm below share the VM icon.
    	if (Type.RootServer.toString().equals(nodeType))
    	{
    		return hostIcon;
    	}
    	if (Type.HostFolder.toString().equals(nodeType))
    	{
    		return hostFolderIcon;
    	}
    	if (Type.DataCenter.toString().equals(nodeType))
    	{
    		return datacenterIcon;
    	}
    	if (Type.Cluster.toString().equals(nodeType))
    	{
    		return clusterIcon;
    	}
    	if (Type.VApp.toString().equals(nodeType))
    	{
    		return vAppIcon;
    	}
    	if (Type.ResourcePool.toString().equals(nodeType))
    	{
    		return resourcePoolIcon;
    	}
    	if (Type.Host.toString().equals(nodeType))
    	{
    		return hostIcon;
    	}
    	if (Type.Vm.toString().equals(nodeType))
    	{
    		return vmIcon;
    	}
    	if (Type.VddkVm.toString().equals(nodeType))
    	{
    		return vmIcon;
    	}
    	if (Type.VmFloppyDrive.toString().equals(nodeType))
    	{
    		return flpFileIcon;
    	}
        // Plain and Vddk hard disks both use the .vmdk file icon.
        if (Type.VmHardDisk.toString().equals(nodeType))
    	{
    		return vmdkFileIcon;
    	}
        if (Type.VddkVmHardDisk.toString().equals(nodeType))
        {
            return vmdkFileIcon;
        }
    	if (Type.VmFolder.toString().equals(nodeType))
    	{
    		return vmFolderIcon;
    	}

		if (Type.GeneralVmFolder.toString().equals(nodeType))
        {
            return folderVmIcon;
        }
		
    	if (Type.VmTemplate.toString().equals(nodeType))
    	{
    		return vmTemplateIcon;
    	}
    	if (Type.DatastoreFolder.toString().equals(nodeType))
    	{
    		return datastoreFolderIcon;
    	}
		if (Type.DatastoreCluster.toString().equals(nodeType))
        {
            return datastoreClusterIcon;
        }
		
    	if (Type.Datastore.toString().equals(nodeType))
    	{
    		return datastoreIcon;
    	}
		
		if (Type.NetworkFolder.toString().equals(nodeType))
        {
            return networkFolderIcon;
        }
		
		if (Type.SwitchNetwork.toString().equals(nodeType))
        {
            return standardSwitchNetworkIcon;
        }
		
		if (Type.DistributedSwitch.toString().equals(nodeType))
        {
            return vSphereDistributedSwitchIcon;
        }
		
		if (Type.UplinkPortGroup.toString().equals(nodeType))
        {
            return uplinkPortGroupIcon;
        }
		
		if (Type.DistributedPortGroup.toString().equals(nodeType))
        {
            return distributedPortGroupIcon;
        }
		
		if (Type.SettingsFolder.toString().equals(nodeType))
        {
            return settingsFolderIcon;
        }
		
		if (Type.VCenterLicensing.toString().equals(nodeType))
        {
            return licensingSettingIcon;
        }
		
		if (Type.VCenterServerSettings.toString().equals(nodeType))
        {
            return serverSettingIcon;
        }
		
		if (Type.VCenterCustomAttributes.toString().equals(nodeType))
        {
            return customAttributesSettingIcon;
        }
		
		if (Type.VCenterMessageOfTheDay.toString().equals(nodeType))
        {
            return messageOfTheDaySettingIcon;
        }
		
		if (Type.VCenterRoles.toString().equals(nodeType))
        {
            return rolesSettingIcon;
        }
		
		if (Type.VCenterScheduledTasks.toString().equals(nodeType))
        {
            return scheduledTasksSettingIcon;
        }
		
		if (Type.VCenterHostProfiles.toString().equals(nodeType))
        {
            return hostProfilesSettingIcon;
        }

    	// For file nodes the first argument is passed to getFileIcon as a file name rather than as
    	// a version id, so the extension picks the icon.
    	if (Type.File.toString().equals(nodeType))
    	{
    		return getFileIcon(appVersionId);
    	}
    	
    	if (Type.VddkFile.toString().equals(nodeType))
        {
            return getFileIcon(appVersionId);
        }
    	
    	// These three node types are plain strings, not Type constants. A hypervisor node uses the
    	// version id to choose a product icon.
    	if ("HYPERVISOR_NODE".equals(nodeType))
    	{
    		return getVersionIcon(appVersionId);
    	}
    	if ("VMFOLDER_NODE".equals(nodeType))
    	{
    		return vmIcon;
    	}
    	if ("VMFILE_NODE".equals(nodeType))
    	{
    		return getFileIcon(appVersionId);
    	}
    	
    	// Any node type not listed above, including null, is drawn as a general folder.
    	return folderIcon;
    }
    
    /**
     * Get the status of the given user object.
     *  
     * @param userObject the node's user object
     * @return the status, or ConnStatusType.None if it has none
     */    
    protected static ConnStatusType getNodeType(Object userObject)
    {	
		// Catching Throwable means a failure inside getStatus also yields ConnStatusType.None
		// instead of reaching the renderer.
		try
		{
			return userObject instanceof StatusSource ? ((StatusSource)userObject).getStatus() : ConnStatusType.None;
		}
		catch(Throwable t) {}
		
    	return ConnStatusType.None;    	
    }           
}
