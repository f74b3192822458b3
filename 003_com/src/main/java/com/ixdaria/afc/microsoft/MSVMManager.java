/*
 * Classifies Hyper-V path strings, disk file names, server product names and host Windows versions
 * through static helpers, and keeps per-instance maps and flags for VMs, disks, volumes, snapshots
 * and files. Paths are split into segments: one segment names a server, two name a VM, and three
 * name a directory whose type comes from its ending. The server version string is static, so the
 * most recently constructed manager sets it for isFailoverCluster on every instance. mountVhd
 * hands non-differencing disks to VhdMounter together with the data map's options.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.vhdmount.MountException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.ApplicationManager;
import com.ixdaria.sharepoint.ApplicationType;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.VirtualDiskDataMap;

import java.util.HashMap;

public abstract class MSVMManager implements ApplicationManager
{
    protected boolean ready = false;
    /**
     * getVmMap returns this map itself, so callers share the same map.
     */
    protected HashMap vmMap = new HashMap();

    /**
     * Holds the known products; getProductLabel searches this array for a product name and returns
     * the display name of the match, or "" when there is none.
     */
    public static ApplicationType[] productEditions = { new ApplicationType("Microsoft Hyper-V Server", "Microsoft Hyper-V Server 2008"), new ApplicationType("Microsoft Hyper-V Server R2", "Microsoft Hyper-V Server 2008 R2"), new ApplicationType("Microsoft Hyper-V Server R2 (Failover Cluster)", "Microsoft Hyper-V Server 2008 R2 (Failover Cluster)"),
            new ApplicationType("Microsoft Hyper-V Server 2012", "Microsoft Hyper-V Server 2012"), new ApplicationType("Microsoft Hyper-V Server 2012 (Failover Cluster)", "Microsoft Hyper-V Server 2012 (Failover Cluster)"), new ApplicationType("Microsoft Hyper-V Server 2012 R2", "Microsoft Hyper-V Server 2012 R2"),
            new ApplicationType("Microsoft Hyper-V Server 2012 R2 (Failover Cluster)", "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)"), new ApplicationType("Microsoft Hyper-V Server 2016", "Microsoft Hyper-V Server 2016"), new ApplicationType("Microsoft Hyper-V Server 2016 (Failover Cluster)", "Microsoft Hyper-V Server 2016 (Failover Cluster)"),
            new ApplicationType("Microsoft Hyper-V Server 2019", "Microsoft Hyper-V Server 2019"), new ApplicationType("Microsoft Hyper-V Server 2019 (Failover Cluster)", "Microsoft Hyper-V Server 2019 (Failover Cluster)"), new ApplicationType("Microsoft Hyper-V Server 2022", "Microsoft Hyper-V Server 2022"),
            new ApplicationType("Microsoft Hyper-V Server 2022 (Failover Cluster)", "Microsoft Hyper-V Server 2022 (Failover Cluster)"), new ApplicationType("Microsoft Hyper-V Server 2025", "Microsoft Hyper-V Server 2025"), new ApplicationType("Microsoft Hyper-V Server 2025 (Failover Cluster)", "Microsoft Hyper-V Server 2025 (Failover Cluster)")};

    public final static String debugProperty = System.getProperty("com.ixdaria.afc.msvm.debug");
    /**
     * True only when the debug property equals "true", ignoring case; an unset property gives
     * false.
     */
    public final static boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);

    protected boolean clusterEnabled = false;
    protected int serverCount = 0;
    protected static boolean initialized = false;

    protected boolean mounted = false;
    protected HashMap diskMap = new HashMap(128);

    protected long offset = 0;
    public HashMap volumeMap = new HashMap();
    protected HashMap snapshotMap = new HashMap();
    protected HashMap fileMap = new HashMap();
    public PathConstants handler = null;
    protected static String serverVersion;

    protected boolean closed = false;
    private String name = "";

    public MSVMManager(String name, String serverInfo)
    {
        super();
        this.name = name;
        // serverVersion is static: the single manager from MSHyperVManager.getInstance() sets it
        // again in getDirType() when it is reused for another server.
        serverVersion = serverInfo;
    }

    public boolean isFailoverCluster()
    {
        return isFailoverClusterName(serverVersion);
    }

    public static boolean isFailoverClusterName(String serverName)
    {
        // An exact, case-sensitive match against the seven failover cluster names; null gives
        // false.
        return "Microsoft Hyper-V Server R2 (Failover Cluster)".equals(serverName) ||
                "Microsoft Hyper-V Server 2012 (Failover Cluster)".equals(serverName) || 
                "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals(serverName) || 
                "Microsoft Hyper-V Server 2016 (Failover Cluster)".equals(serverName) ||
                "Microsoft Hyper-V Server 2019 (Failover Cluster)".equals(serverName) ||
                "Microsoft Hyper-V Server 2022 (Failover Cluster)".equals(serverName) ||
                "Microsoft Hyper-V Server 2025 (Failover Cluster)".equals(serverName);
    }

    private static String getDirType(String fullName)
    {
        // Suffixes are checked in this order. For example, "...\Snapshots" gives
        // VM_SNAPSHOT_DIR_TYPE, while "...\Resource Types" does not end in "Resource" and so
        // reaches RESOURCE_TYPES_TYPE. Any other suffix gives "".
        if (fullName.endsWith("Snapshots"))
            return "VM_SNAPSHOT_DIR_TYPE";
        else if (fullName.endsWith("Virtual Machines"))
            return "VM_DIR_TYPE";
        else if (fullName.endsWith("Virtual Hard Disks"))
            return "VIRTUAL_HARD_DISK_DIR_TYPE";
        else if (fullName.endsWith("Resource"))
            return "VM_RESOURCE_TYPE";
        else if (fullName.endsWith("Resource Types"))
            return "RESOURCE_TYPES_TYPE";
        else
            return "";
    }

    /**
     * Returns the part of the path after its third segment, or "" if the third segment is not a
     * valid name.
     *
     * @param fullName
     * @return
     */
    public static String getResourcePath(String fullName)
    {
        String[] segs = StringUtil.split(fullName, "\\");

        // Needs at least three segments and a third segment that VmNameValidator accepts. For
        // example, "a\b\c\d\e" with c valid gives "d\e".
        if (segs.length >= 3 && VmNameValidator.isValid(segs[2])) return StringUtil.join(segs, "\\", 3);
        return "";
    }

    /**
     * Uses the same test as isVmType: exactly two segments whose first segment is not "Shared
     * VHD".
     */
    public static boolean isVmPath(String path)
    {
        return isVmType(path);
    }

    /**
     * @param fullName
     * @return the type of the path, or ""
     */
    public static String getPathType(String fullName)
    {
        String delim = PathConstants.PATH_SEPARATOR;

        String[] seg = StringUtil.split(fullName, delim);
        // When the primary separator is absent, the name is split on "/" instead, so paths using
        // either separator are classified.
        if (fullName.indexOf(delim) == -1)
        {
            delim = "/";
            seg = StringUtil.split(fullName, delim);
            if (seg.length == -1) return "";
        }

        switch (seg.length)
        {
            // A single segment that is empty or is the "Shared VHD" root is not a server.
            case 1:
                if ("".equals(seg[0]) || seg[0].equals("Shared VHD")) return "";
                return "SERVER_TYPE";
            case 2:
                // Two segments under "Shared VHD" do not name a VM.
                if (seg[0].equals("Shared VHD")) return "";
                return "VM_TYPE";
            case 3:
                return MSVMManager.getDirType(fullName);
        }
        // Four or more segments have no type.
        return "";
    }

    public static boolean isVmType(String fullName)
    {
        return "VM_TYPE".equals(getPathType(fullName));
    }

    public static boolean isDiskFile(String file)
    {
        // A disk file is any name ending in .vhd, .vhdx, .avhd or .avhdx, in any case.
        return isVhdFile(file) || isAvhdFile(file);
    }

    public static boolean isVhdFile(String file)
    {
        // A case-insensitive suffix test: "Disk.VHDX" matches, while "x.avhd" does not, because it
        // ends in "avhd" rather than ".vhd".
        return file.toUpperCase().endsWith((".vhd").toUpperCase()) || file.toUpperCase().endsWith((".vhdx").toUpperCase());
    }

    public static boolean isAvhdFile(String file)
    {
        return file.toUpperCase().endsWith((".avhd").toUpperCase()) || file.toUpperCase().endsWith((".avhdx").toUpperCase());
    }

    public static boolean isSystemStore(String fullPath)
    {
        // Null or blank paths are never system stores; any other path matches when either phrase
        // appears anywhere in it, ignoring case.
        if (fullPath == null || "".equals(fullPath.trim()))
        {
            return false;
        }

        String p = fullPath.trim();
        return p.toUpperCase().contains(("Initial Store").toUpperCase()) || p.toUpperCase().contains(("Host Component").toUpperCase());
    }

    public static String getProductLabel(String product)
    {
        int idx = ApplicationType.indexOf(productEditions, product);
        if (idx != -1) return productEditions[idx].getDisplayName();
        return "";
    }

    public static boolean isVistaOrLater()
    {
        try
        {
            // Needs Windows, an unrestricted system and an osVersion that parses as a float of at
            // least 6.1, so "6.3" passes. An unparsable version is caught and gives false.
            return SystemInfo.isWindows && ((Float.parseFloat(SystemInfo.osVersion)) >= (float) 6.1) && !(SystemInfo.isRestricted);
        }
        catch (Throwable t)
        {
            return false;
        }
    }

    public static boolean isWindowsVistaToWin8()
    {
        try
        {
            // Applies the same checks plus an upper bound below 10, so "6.2" passes and "10.0"
            // fails.
            return SystemInfo.isWindows && ((Float.parseFloat(SystemInfo.osVersion)) >= (float) 6.1) && (Float.parseFloat(SystemInfo.osVersion)) < (float) 10 && !(SystemInfo.isRestricted);
        }
        catch (Throwable t)
        {
            return false;
        }
    }

    public HashMap getVmMap()
    {
        return vmMap;
    }

    public static boolean isNonBaseServer(String serverName)
    {
        // True for every name except the three base names, and true for null as well.
        return !"Microsoft Hyper-V Server".equals(serverName) && !"Microsoft Hyper-V Server R2".equals(serverName) && !"Microsoft Hyper-V Server R2 (Failover Cluster)".equals(serverName);
    }

    public static DiskVolume mountVhd(VirtualDisk2 vhd, boolean writeAccess, boolean clearDiffMaps, VirtualDiskDataMap dataMap) throws MountException
    {
        // Differencing disks are passed over; only other disks reach VhdMounter.
        if (!vhd.isDifferencing())
        {
            com.ixdaria.afc.microsoft.vhdmount.VhdMounter.mountFileSystemData(vhd, writeAccess, clearDiffMaps, dataMap, dataMap.getOptions());
        }

        return null;
    }
}
