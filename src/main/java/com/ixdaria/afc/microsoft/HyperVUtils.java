/*
 * Static helpers for Hyper-V backup handling. It holds the known server product names with display
 * labels, tests that place a product by release, classification of tree paths into node types,
 * disk file extension checks, and a guarded mount of non-differencing disks. getNodeType splits a
 * path and chooses a type from the number of pieces; isVmNode and isVmPath build on it, and
 * getDirectoryType supplies the type for three-piece paths.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.delta.VirtualDiskDataMap;
import com.ixdaria.afc.microsoft.vhdmount.VHDMountUtils;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.MarkerInterface;

/**
 * <p>Title: HyperVUtils</p>
 *
 * <p>Description: Hyper-V utility methods.</p>
 *
 */
public abstract class HyperVUtils implements MarkerInterface {
    
    /**
     * getVersionLabel searches this table through LocationOption.indexOf. Its product names are
     * the same strings the cluster and release tests below compare against.
     */
    public static LocationOption[] serverVersions = {
        new LocationOption("Microsoft Hyper-V Server",
                           "Microsoft Hyper-V Server 2008"),
        new LocationOption("Microsoft Hyper-V Server R2",
                           "Microsoft Hyper-V Server 2008 R2"),
        new LocationOption("Microsoft Hyper-V Server R2 (Failover Cluster)",
                           "Microsoft Hyper-V Server 2008 R2 (Failover Cluster)"),
        new LocationOption("Microsoft Hyper-V Server 2012",
                           "Microsoft Hyper-V Server 2012"),
        new LocationOption("Microsoft Hyper-V Server 2012 (Failover Cluster)",
                           "Microsoft Hyper-V Server 2012 (Failover Cluster)"),
        new LocationOption("Microsoft Hyper-V Server 2012 R2",
                           "Microsoft Hyper-V Server 2012 R2"),
        new LocationOption("Microsoft Hyper-V Server 2012 R2 (Failover Cluster)",
                           "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)"),
        new LocationOption("Microsoft Hyper-V Server 2016",
                           "Microsoft Hyper-V Server 2016"),
        new LocationOption("Microsoft Hyper-V Server 2016 (Failover Cluster)",
                           "Microsoft Hyper-V Server 2016 (Failover Cluster)"),
        new LocationOption("Microsoft Hyper-V Server 2019",
                           "Microsoft Hyper-V Server 2019"),
        new LocationOption("Microsoft Hyper-V Server 2019 (Failover Cluster)",
                           "Microsoft Hyper-V Server 2019 (Failover Cluster)"),
        new LocationOption("Microsoft Hyper-V Server 2022",
                           "Microsoft Hyper-V Server 2022"),
        new LocationOption("Microsoft Hyper-V Server 2022 (Failover Cluster)",
                           "Microsoft Hyper-V Server 2022 (Failover Cluster)"),
        new LocationOption("Microsoft Hyper-V Server 2025",
                           "Microsoft Hyper-V Server 2025"),
        new LocationOption("Microsoft Hyper-V Server 2025 (Failover Cluster)",
                           "Microsoft Hyper-V Server 2025 (Failover Cluster)")
    };
    
    public static final String debugProperty =
            System.getProperty("com.ixdaria.afc.msvm.debug");
    /**
     * Fixed when the class loads: only the property value "true", in any case, turns debugging on.
     */
    public static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);
        
    protected static boolean initialized = false;
    
    /**
     * Check to see if this product is clustered.
     * 
     * @param productName Hyper-V product name.
     * @return True if cluster.
     */
    public static boolean isClusterProduct(String productName) {
        // Exact, case-sensitive match against the seven failover cluster names; null and unknown
        // names return false.
        return ("Microsoft Hyper-V Server R2 (Failover Cluster)".equals(productName) ||
                "Microsoft Hyper-V Server 2012 (Failover Cluster)".equals(productName) ||
                "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals(productName) ||
                "Microsoft Hyper-V Server 2016 (Failover Cluster)".equals(productName) ||
                "Microsoft Hyper-V Server 2019 (Failover Cluster)".equals(productName) ||
                "Microsoft Hyper-V Server 2022 (Failover Cluster)".equals(productName) ||
                "Microsoft Hyper-V Server 2025 (Failover Cluster)".equals(productName));
    }

    /**
     * Determine the virtual disk directory type.
     *
     * @param path Path to directory.
     * @return Directory type.
     */
    private static String getDirectoryType(String path) {
        String type = "";

        // Suffixes are tested in order and the first match wins. "Resource Types" ends with
        // "Types", so it is not caught by the "Resource" test. Example: a path ending in
        // \Snapshots gives VM_SNAPSHOT_DIR_TYPE, and a path that matches no suffix gives the empty
        // string.
        if (path.endsWith("Snapshots")) {
            type = "VM_SNAPSHOT_DIR_TYPE";
        } else if (path.endsWith("Virtual Machines")) {
            type = "VM_DIR_TYPE";
        } else if (path.endsWith("Virtual Hard Disks")) {
            type = "VIRTUAL_HARD_DISK_DIR_TYPE";
        } else if(path.endsWith("Resource")) {
            type = "VM_RESOURCE_TYPE";
        } else if(path.endsWith("Resource Types")) {
            type = "RESOURCE_TYPES_TYPE";
        }

        return type;
    }
        
    /**
     * True unless the Hyper-V version is a 2008 / 2008 R2 base server name, whose backup sets carry
     * required files (003 RemoteBdbIndex picks the validator with this test, as MSVMManager.isNonBaseServer).
     */
    public static boolean isNoRequiredFilesVersion(String version) {
        // Returns false only for the three 2008-era names, and true for anything else, including
        // null. This is the same test as isPost2008R2.
        return !"Microsoft Hyper-V Server".equals(version) && !"Microsoft Hyper-V Server R2".equals(version) && !"Microsoft Hyper-V Server R2 (Failover Cluster)".equals(version);
    }

    public static boolean isVmPath(String path)
    {
        return isVmNode(path);
    }
    
    public static String getNodeType(String path)
    {
        //  Determine the node type from the node name.  This is keyed
        //  on the file naming structure.  If that changes, this will
        //  fail.
        String[] nodes = StringUtil.split(path, WinPath.separator);
        String nodeType = "";
        // A path with no backslash is split again on forward slashes, so either separator works.
        if (nodes.length == 1) {
            nodes = StringUtil.split(path, "/");
            if(nodes.length == -1) {
                return nodeType;
            }
        }
        // One piece is a server and two pieces are a VM, except under a top-level "Shared VHD"
        // entry, which gives the empty type. Three pieces are classified by suffix, and four or
        // more give the empty type. Example: Host1\VM1 yields VM_TYPE.
        switch (nodes.length) {
            case 1:
                //  Server node.
                if ("".equals(nodes[0]) ||
                    nodes[0].equals("Shared VHD")) {
                    nodeType = "";
                } else {
                    nodeType = "SERVER_TYPE";
                }
                break;
            case 2:
                //  Virtual machine node.
                if(nodes[0].equals("Shared VHD")) {
                    nodeType = "";
                } else {
                    nodeType = "VM_TYPE";
                }
                break;
            case 3:
                //  Directory node.
                nodeType = getDirectoryType(path);
                break;
            default:
                //  Do nothing.
                   break;
        } 
        
        return nodeType;
    }
    
    public static boolean isVmNode(String path) {
        String nodeType = getNodeType(path);
        return "VM_TYPE".equals(nodeType);
    }

    public static boolean isDiskFile(String path) {
        return isVhdFile(path) || isAvhdFile(path);
    }

    public static boolean isVhdFile(String path) {
        // Both sides are uppercased, so .VHD and .vhdx both match. An .avhd name is not caught
        // here, because the dot must come directly before VHD.
        return (path.toUpperCase().endsWith(".vhd".toUpperCase()) ||
                path.toUpperCase().endsWith(".vhdx".toUpperCase()));
    }

    public static boolean isAvhdFile(String path) {
        return (path.toUpperCase().endsWith(".avhd".toUpperCase()) ||
                path.toUpperCase().endsWith(".avhdx".toUpperCase()));
    }

    public static boolean isInitialStore(String storeName) {
        // Null, empty or blank names are never initial stores. Otherwise either phrase, in any
        // case, anywhere in the trimmed name counts.
        if (storeName != null) {
            String trimmed = storeName.trim();
            if (!"".equals(trimmed)) {
                return (trimmed.toUpperCase().contains("Initial Store".toUpperCase()) ||
                        trimmed.toUpperCase().contains("Host Component".toUpperCase()));
            }
        }
        return false;        
    }
    
    public static String getVersionLabel(String productName)
    {
        String label = "";
        int idx = LocationOption.indexOf(serverVersions, productName);
        // A product not found in serverVersions gives an empty label rather than null.
        if (idx != -1) {
            label = serverVersions[idx].getLabel();
        }

        return label;
    }
    
    public static boolean isWindowsServer() {
        try {
            // Requires Windows, a version of at least 6.1, and a product that is not a
            // workstation. A version string Float cannot parse, such as one with two dots, or any
            // other failure returns false.
            return SystemInfo.IS_WINDOWS &&
                    (Float.parseFloat(SystemInfo.OS_VERSION) >= 6.1F) &&
                        !SystemInfo.IS_WIN_WORKSTATION_PRODUCT_TYPE;
        } catch (Throwable t) {
            return false;
        }
    }
    
    /**
     * Check to see if this is a post 2008 R2 version.
     */
    public static boolean isPost2008R2(String productName) {
        return (!"Microsoft Hyper-V Server".equals(productName)) &&
                (!"Microsoft Hyper-V Server R2".equals(productName)) &&
                (!"Microsoft Hyper-V Server R2 (Failover Cluster)".equals(productName));
    }
    
    /**
     * Check to see if this is a post 2012 version.
     */
    public static boolean isPost2012(String productName) {
        // Each test builds on the previous one, so isPost2016 excludes every 2008, 2012 and 2016
        // name. Unknown or null names count as newer and return true.
        return (isPost2008R2(productName)) && 
                (!"Microsoft Hyper-V Server 2012".equals(productName)) &&
                (!"Microsoft Hyper-V Server 2012 (Failover Cluster)".equals(productName)) &&
                // Check 2012 R2
                (!"Microsoft Hyper-V Server 2012 R2".equals(productName)) &&
                (!"Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals(productName));
    }

    public static boolean isPost2016(String productName) {
        return isPost2012(productName) &&
                (!"Microsoft Hyper-V Server 2016".equals(productName)) &&
                (!"Microsoft Hyper-V Server 2016 (Failover Cluster)".equals(productName));
    }

    public static DeltaDiskWriter mountIfNeeded(DiskImage disk,
            boolean temp,
            boolean layer0,
            VirtualDiskDataMap dataMap) {
        // Differencing disks are not mounted. For any other disk, dataMap must be non-null,
        // because its log level is read for the mount call.
        if(!disk.isDifferencing()) {
            VHDMountUtils.mountVhd(disk, temp, layer0, dataMap, dataMap.getLogLevel());
        }
        return null;
    }
}
