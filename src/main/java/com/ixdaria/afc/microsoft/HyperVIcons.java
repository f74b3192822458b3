/*
 * Loads a fixed set of tree-node icons from GIF resources on the classpath when the class is
 * initialised, and maps node type strings to them. getTypeIcon tests the type against known
 * constants in a fixed order and returns the first match. getTypeIconForStore adds one
 * store-specific case in front of that lookup. Callers get the same shared Icon instances on every
 * call.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cbs.FileIconCache;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * <p>Title: HyperVIcons</p>
 *
 * <p>Description: Hyper-V icons.</p>
 *
 */
public class HyperVIcons {

    /**
     * Each icon is a shared static instance, built once when the class is first used.
     */
    static final Icon hyperVManagerIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_msvm_Hyper-VMgr.gif"));
    static final Icon serverIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_msvm_VirtualizationSvr.gif"));
    static final Icon clusterManagerIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_msvm_ClusterMgr.gif"));
    static final Icon clusterIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_msvm_Cluster.gif"));
    static final Icon vmIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_msvm_vm.gif"));
    /**
     * The same object as vmIcon, not a separate image.
     */
    static final Icon vmIconAlias = HyperVIcons.vmIcon;
    static final Icon vmOfflineIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_msvm_vm-offline.gif"));
    static final Icon initialStoreIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_msvm_InitialStore.gif"));
    static final Icon fileResourceIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_fResource.gif"));
    static final Icon fileSnapshotIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_fSnapshot.gif"));
    static final Icon fileCsvIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_fCSV.gif"));
    static final Icon fileVmIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_fVM.gif"));
    static final Icon accessPointIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_CliAccessPoint.gif"));
    static final Icon genericAppIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_GenericApp.gif"));
    static final Icon genericScriptIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_GenericScript.gif"));
    static final Icon genericServiceIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_GenericService.gif"));
    static final Icon dhcpIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_DHCPSvr.gif"));
    static final Icon diskIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_Disk.gif"));
    static final Icon dtcIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_DTC.gif"));
    static final Icon ipAddressIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_IPAddress.gif"));
    static final Icon isnsIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_iSNSSvr.gif"));
    static final Icon msgQueueTriggerIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_MsgQueueTrigger.gif"));
    static final Icon msgQueuingIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_MsgQueuing.gif"));
    static final Icon nfsShareIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_NFSShare.gif"));
    static final Icon printSpoolerIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_PrintSvr.gif"));
    /**
     * Also refers to vmIcon rather than loading another image.
     */
    static final Icon vmIconSecondary = HyperVIcons.vmIcon;

    static final Icon vmConfigIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_VMConfig.gif"));
    static final Icon winsIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_win_WINSSvr.gif"));
    static final Icon vhdIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_msvm_vhd.gif"));
    static final Icon csvIcon = new ImageIcon(HyperVIcons.class.getResource("/images/system/node_msvm_csv.gif"));
    
    /**
     * Get the icon associated with this node in a tree.
     * 
     * @param nodeType The node type.
     * @param rootType For ROOT node only, the product name.
     * @return Icon for that node type.
     */
    public static Icon getTypeIcon(String nodeType, String rootType)
    {
        // Only the exact 2008 R2 failover cluster product name picks the cluster manager icon;
        // every other root, including a null rootType, gets the Hyper-V manager icon.
        if ("ROOT_TYPE".equals(nodeType)) {
            if ("Microsoft Hyper-V Server R2 (Failover Cluster)".equals(rootType)) {
                return clusterManagerIcon;
            } else {
                return hyperVManagerIcon;
            }
        }
        // The checks run in sequence, so a type listed twice would only ever get its first icon.
        // Each comparison is exact and case-sensitive.
        if ("CLUSTER_TYPE".equals(nodeType)) {
            return clusterIcon;
        }
        if ("SERVER_TYPE".equals(nodeType)) {
            return serverIcon;
        }
        if ("VM_TYPE".equals(nodeType)) {
            return vmIcon;
        }
        // "T" and "F" are matched exactly. "T" uses the shared directory icon from FileIconCache,
        // and "F" shares the VHD icon with the two VHD set types.
        if("T".equals(nodeType)) {
            return FileIconCache.dirIcon;
        }
        if("F".equals(nodeType) || "VHDSET_FILE_TYPE".equals(nodeType) ||
                "VHDSET_LINK_TYPE".equals(nodeType)) {
            return vhdIcon;
        }
        if("VM_RESOURCE_TYPE".equals(nodeType)) {
            return fileResourceIcon;
        }
        // From here the keys are display-style resource names rather than upper-case constants.
        // Some icons serve several names, such as the three address kinds that lead to
        // ipAddressIcon.
        if ("DHCP Service".equals(nodeType)) {
            return dhcpIcon;
        }
        if ("Distributed Transaction Coordinator".equals(nodeType)) {
            return dtcIcon;
        }
        if ("NFS Share".equals(nodeType)) {
            return nfsShareIcon;
        }
        if ("Generic Application".equals(nodeType)) {
            return genericAppIcon;
        }
        if ("Generic Script".equals(nodeType)) {
            return genericScriptIcon;
        }
        if ("Generic Service".equals(nodeType)) {
            return genericServiceIcon;
        }
        if ("IP Address".equals(nodeType) ||
                "IPv6 Address".equals(nodeType) ||
                "IPv6 Tunnel Address".equals(nodeType)) {
            return ipAddressIcon;
        }
        if ("iSNS Cluster Resource".equals(nodeType) ||
            "Microsoft iSNS".equals(nodeType)) {
            return isnsIcon;
        }
        // A resource label and its short form lead to the same icon, as with MSMQ and Message
        // Queuing.
        if ("Message Queue Triggers".equals(nodeType) ||
            "MSMQTriggers".equals(nodeType)) {
            return msgQueueTriggerIcon;
        }
        if ("Message Queuing".equals(nodeType) ||
            "MSMQ".equals(nodeType)) {
            return msgQueuingIcon;
        }
        if ("Network Name".equals(nodeType)) {
            return accessPointIcon;
        }
        if ("Print Spooler".equals(nodeType)) {
            return printSpoolerIcon;
        }
        if ("Physical Disk".equals(nodeType)) {
            return diskIcon;
        }
        // "Virtual Machine" and VM_TYPE both resolve to the vmIcon object.
        if ("Virtual Machine".equals(nodeType)) {
            return vmIconSecondary;
        }
        if ("Virtual Machine Configuration".equals(nodeType)) {
            return vmConfigIcon;
        }
        if ("WINS Service".equals(nodeType)) {
            return winsIcon;
        }
        // The three directory types produced by HyperVUtils.getDirectoryType are mapped here and
        // above. RESOURCE_TYPES_TYPE has no entry, so it falls through to null.
        if("VIRTUAL_HARD_DISK_DIR_TYPE".equals(nodeType)) {
            return fileCsvIcon;
        }
        if("VM_DIR_TYPE".equals(nodeType)) {
            return fileVmIcon;
        }
        if("VM_SNAPSHOT_DIR_TYPE".equals(nodeType)) {
            return fileSnapshotIcon;
        }

        // Unknown types and a null nodeType match nothing and return null, so callers must handle
        // a missing icon.
        return null;
    }

    /**
     * Get the icon associated with this node in a tree.
     * 
     * @param nodeType The node type.
     * @param rootType For ROOT node only, the product name.
     * @param storeName The name of the store.
     * @return Icon for that node type.
     */
    public static Icon getTypeIconForStore(String nodeType, String rootType, String storeName)
    {
        // A VM whose store name MicrosoftSingleton.isInitialStore accepts gets the initial store
        // icon. VM_TYPE in any other store uses the normal mapping.
        if ("VM_TYPE".equals(nodeType)) {
            if (MicrosoftSingleton.isInitialStore(storeName)) {
                return initialStoreIcon;
            }
        }
        // rootType is passed through unchanged, so ROOT_TYPE lookups behave exactly as in
        // getTypeIcon.
        return getTypeIcon(nodeType, rootType);
    }
    
}
