package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.vhdmount.VhdMountException;
import com.ixdaria.afc.microsoft.vhdmount.VhdMountHelper;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.FileCollector;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.afc.vssdatabase.VssSnapshotControl;
import com.ixdaria.sharepoint.BackupTypeInfo;
import com.ixdaria.sharepoint.MountContext;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base for Hyper-V backup through VSS. A native shadow-copy handle is kept in
 * lShadowCopyClassPointer, and it is only valid while snapshotCreated is true.
 */
public abstract class MSVMManager implements VssSnapshotControl
{
    protected boolean enabled = false;

    protected HashMap componentMap = new HashMap();

    /**
     * Each entry pairs a version key with a description. getVersionDescription looks keys up here,
     * so a version missing from this table resolves to an empty description.
     */
    public static BackupTypeInfo[] hyperVVersions = {new BackupTypeInfo("Microsoft Hyper-V Server", "Microsoft Hyper-V Server 2008"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server R2", "Microsoft Hyper-V Server 2008 R2"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server R2 (Failover Cluster)", "Microsoft Hyper-V Server 2008 R2 (Failover Cluster)"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server 2012", "Microsoft Hyper-V Server 2012"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server 2012 (Failover Cluster)", "Microsoft Hyper-V Server 2012 (Failover Cluster)"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server 2012 R2", "Microsoft Hyper-V Server 2012 R2"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server 2012 R2 (Failover Cluster)", "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server 2016", "Microsoft Hyper-V Server 2016"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server 2016 (Failover Cluster)", "Microsoft Hyper-V Server 2016 (Failover Cluster)"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server 2019", "Microsoft Hyper-V Server 2019"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server 2019 (Failover Cluster)", "Microsoft Hyper-V Server 2019 (Failover Cluster)"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server 2022", "Microsoft Hyper-V Server 2022"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server 2022 (Failover Cluster)", "Microsoft Hyper-V Server 2022 (Failover Cluster)"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server 2025", "Microsoft Hyper-V Server 2025"),
                                                     new BackupTypeInfo("Microsoft Hyper-V Server 2025 (Failover Cluster)", "Microsoft Hyper-V Server 2025 (Failover Cluster)")
                                                    };

    public static final String debugProperty = System.getProperty("com.ixdaria.afc.msvm.debug");
    /**
     * Debug output is on only when the system property equals "true", ignoring case. An absent
     * property or any other value leaves it off.
     */
    public static final boolean debug        = (debugProperty == null) ? false : debugProperty.equalsIgnoreCase("true") ? true : false;

    protected boolean configLoaded = false;
    protected int     count        = 0;

    protected static boolean cacheEnabled = false;

    protected boolean closed = false;
    protected HashMap zoneNodes = new HashMap(128);
    /**
     * Opaque handle returned by the native start or create call. It is zero whenever no snapshot
     * is open.
     */
    protected long lShadowCopyClassPointer = 0;
    /**
     * Maps a shadow mount path (the key) to a local path (the value). toLocalPath and toShadowPath
     * both use it for case-insensitive prefix rewriting.
     */
    public HashMap pathMappings = new HashMap();

    protected HashMap entries          = new HashMap();
    protected HashMap secondaryEntries = new HashMap();

    /**
     * Reference to the root entry
     */
    public WindowsVirtualization rootEntry = null;
    /**
     * The version of this instance; changeServer updates it.
     */
    protected String versionName;

    protected boolean snapshotCreated = false;

    private String name;

    /**
     * Builds an attribute fragment with a leading space, for example name "a" and value "x&y" give
     * a="x&amp;y", assuming escapeXml encodes the ampersand. A null value gives a="" and a null
     * name gives an empty string.
     */
    public static String appendXmlAttribute(Object oName, Object oValue)
    {
        String result = "";

        if (oName != null)
        {
            StringBuffer sb = new StringBuffer(100);
            sb.append(" ");
            sb.append(oName.toString());
            sb.append("=\"");

            if (oValue != null)
            {
                sb.append(StringUtil.escapeXml(oValue.toString()));
            }
            sb.append("\"");

            result = sb.toString();
        }

        return result;
    }

    public native long startShadowCopy(VssFileCollector fileCollector, VSSDatabaseEvent vssdee, boolean bDebug, String sProviderName);

    public native void endShadowCopy(long lShadowCopyClassPointer, boolean bPassive, VSSDatabaseEvent vssdee);

    public native void getFileList(long lShadowCopyClassPointer, String sComponentName, VssFileCollector fileCollector);

    public native void saveComponentXML(long lShadowCopyClassPointer, String sFilename, VSSDatabaseEvent vssdee);

    public native void saveWriterXML(long lShadowCopyClassPointer, String sFilename, VSSDatabaseEvent vssdee);

    public native void listVMDisk(String sVMName, String sListFileName, VSSDatabaseEvent vssdee, boolean bDebug);

    public native int getClusterSharedVolumeStatus(String sPath, boolean bDebug);

    public native long createVSSInstance(VssFileCollector fileCollector, VSSDatabaseEvent vssdee, boolean bDebug, String sProviderName);

    public native void releaseVSSInstance(long lShadowCopyClassPointer, VSSDatabaseEvent vssdee);

    public MSVMManager(String name, String sVersionName)
    {
        this.name          =  name;
        this.versionName   =  sVersionName;
    }

    /**
     * Rewrites the first mapping whose key prefixes the path, ignoring case, onto that mapping's
     * local path. HashMap iteration order is unspecified, so when several keys overlap, any one of
     * them may win. When nothing matches, the path is returned unchanged.
     */
    public String toLocalPath(String sPath)
    {
        Iterator iterator = pathMappings.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry) iterator.next();
            String sShadowNameMount = (entry.getKey() == null) ? (null) : (String) entry.getKey();

            if ((sShadowNameMount != null) && !"".equals(sShadowNameMount) && sPath.toUpperCase().startsWith(sShadowNameMount.toUpperCase()))
            {
                String sLocalPath = (String) entry.getValue();

                if (sLocalPath != null)
                {
                    if ((sLocalPath != null) && !"".equals(sLocalPath))
                    {
                        String sPathTemp = sPath.substring(sShadowNameMount.length());
                        return (new File(sLocalPath + File.separator + sPathTemp)).getAbsolutePath();
                    }
                    else
                    {
                        return sPath;
                    }
                }
            }
        }

        return sPath;
    }

    /**
     * Rewrites a local path to its shadow path. The path is first normalised to the \\?\GLOBALROOT
     * form with a single leading backslash before the prefixes are compared. For example,
     * "Device\X\a" becomes "\\?\GLOBALROOT\Device\X\a".
     */
    public String toShadowPath(String path)
    {
        String sTempPath = path;

        if (!sTempPath.toUpperCase().startsWith("\\\\?\\GLOBALROOT"))
        {
            if (!sTempPath.startsWith("\\"))
            {
                sTempPath = "\\" + sTempPath;
            }

            sTempPath = "\\\\?\\GLOBALROOT" + sTempPath;
        }

        Iterator iterator = pathMappings.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry entry        = (Map.Entry) iterator.next();
            String    sLocalPath   = (String) entry.getValue();
            String    sMountedPath = (String) entry.getKey();

            if ((sLocalPath != null) && !"".equals(sLocalPath) && sTempPath.toUpperCase().startsWith(sLocalPath.toUpperCase()))
            {
                // An exact match on the local path returns the mounted path itself, with no
                // separator or trailing part appended.
                if (sLocalPath.length() >= sTempPath.length())
                {
                    return sMountedPath;
                }
                else
                {
                    sTempPath = sTempPath.substring(sLocalPath.length());
                    return (new File(sMountedPath + File.separator + sTempPath)).getAbsolutePath();
                }
            }
        }

        /**
         * Not found
         */
        return path;
    }

    /**
     * Add a VM to the list so that it will be backed up
     */
    public void addEntry(String sVMName, String sVMFilePath, String sMetaFile)
    {
        WindowsVirtualization rootEntry = getRootEntry();
        VssComponent         vm        = new VssComponent(rootEntry.getZoneName(), sVMName, sVMFilePath, sMetaFile);
        entries.put(vm.getComponentName(), vm);
    }

    public HashMap getEntries()
    {
        return this.entries;
    }

    public HashMap getSecondaryEntries()
    {
        return this.secondaryEntries;
    }

    /**
     * The native call runs only once per open snapshot. A second call before releaseSnapshot
     * throws an exception. Entries and zone nodes are cleared before the call, so anything added
     * through addEntry beforehand is lost.
     */
    @Override
    public void createSnapshot(FileCollector fileCollector, VSSDatabaseEvent vssdee) throws VSSDatabaseException
    {
        // This guard prevents a second native shadow copy from being opened while the previous
        // handle is still open.
        if (snapshotCreated) throw new VSSDatabaseException("Snapshot created");

        entries.clear();
        zoneNodes.clear();
        // The fileCollector must be a VssFileCollector, otherwise this cast throws
        // ClassCastException.
        lShadowCopyClassPointer = this.startShadowCopy((VssFileCollector)fileCollector, vssdee, debug, getProviderName());
        snapshotCreated         = true;

        if (debug) System.out.println("[MSVMManager.startShadowCopy] lShadowCopyClassPointer =  " + lShadowCopyClassPointer);
    }

    /**
     * Safe to call repeatedly. The native end call runs only while a snapshot is open, and the
     * state is then always reset to closed with a zero handle.
     */
    @Override
    public void releaseSnapshot(boolean bPassive, VSSDatabaseEvent vssdee)
    {
        if (debug) System.out.println("[MSVMManager.endShadowCopy] snapshot created? " + snapshotCreated + "lShadowCopyClassPointer =  " + lShadowCopyClassPointer);

        if (snapshotCreated) this.endShadowCopy(lShadowCopyClassPointer, bPassive, vssdee);

        lShadowCopyClassPointer = 0;
        snapshotCreated         = false;
    }

    /**
     * Lists files through the native code. It then adds a component entry for every component
     * definition that has an associated type whose description appears in sComponentName, ignoring
     * case, and adds at most one entry per definition.
     */
    public void collectFiles(String sComponentName, VssFileCollector fileCollector) throws IOException
    {
        if (!snapshotCreated) throw new IOException("Cannot get file list, Shadow Copy is closed by other process.");

        if (debug) System.out.println("[MSVMManager.getFileList] lShadowCopyClassPointer =  " + lShadowCopyClassPointer + ", sComponentName = " + sComponentName);

        this.getFileList(lShadowCopyClassPointer, sComponentName, fileCollector);

        //added component from map
        Iterator iterator = componentMap.values().iterator();

        while (iterator.hasNext())
        {
            ComponentDefinition componentInfo  = (ComponentDefinition) iterator.next();
            ArrayList           associateTypes = componentInfo.getAssociatedTypes();
            BackupTypeInfo      temp           = null;

            for (int z   = 0; z < associateTypes.size(); z++)
            {
                temp = (BackupTypeInfo) associateTypes.get(z);

                // Matching is by substring, so a short description can match many different
                // component names.
                if (sComponentName.toUpperCase().contains(temp.getDescription().toUpperCase()))
                {
                    ComponentStatus componentStatus = new ComponentStatus(sComponentName, componentInfo.getZoneName());
                    fileCollector.addComponentFile(componentStatus.getVmName(), sComponentName, componentInfo.getFileSize(), componentStatus.getFileType(), componentInfo.getZoneName(), componentStatus.getWriterName());
                    break;
                }
            }
        }
    }

    public void saveComponentXml(String sFilePath, VSSDatabaseEvent vssdee) throws IOException
    {
        if (!snapshotCreated) throw new IOException("Cannot save " + sFilePath + ", Shadow Copy is closed by other process.");

        if (debug) System.out.println("[MSVMManager.saveComponentXML] lShadowCopyClassPointer =  " + lShadowCopyClassPointer + ", File Path = " + sFilePath);

        this.saveComponentXML(lShadowCopyClassPointer, sFilePath, vssdee);
    }

    public void saveWriterXml(String sFilePath, VSSDatabaseEvent vssdee) throws IOException
    {
        if (!snapshotCreated) throw new IOException("Cannot save " + sFilePath + ", Shadow Copy is closed by other process.");

        if (debug) System.out.println("[MSVMManager.saveWriterXML] lShadowCopyClassPointer =  " + lShadowCopyClassPointer + ", File Path = " + sFilePath);

        this.saveWriterXML(lShadowCopyClassPointer, sFilePath, vssdee);
    }

    /**
     * Created lazily with the current host name on first use. Later calls reuse the same instance.
     */
    public WindowsVirtualization getRootEntry()
    {
        if (rootEntry == null)
        {
            rootEntry = new HostEntry(SystemInfo.getHostName());
        }

        return this.rootEntry;
    }

    public boolean isFailoverCluster()
    {
        return isFailoverClusterVersion(versionName);
    }

    public static boolean isFailoverClusterVersion(String sVersion)
    {
        return ("Microsoft Hyper-V Server R2 (Failover Cluster)".equals(sVersion)
             || "Microsoft Hyper-V Server 2012 (Failover Cluster)".equals(sVersion)
             || "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals(sVersion)
             || "Microsoft Hyper-V Server 2016 (Failover Cluster)".equals(sVersion)
             || "Microsoft Hyper-V Server 2019 (Failover Cluster)".equals(sVersion)
             || "Microsoft Hyper-V Server 2022 (Failover Cluster)".equals(sVersion)
             || "Microsoft Hyper-V Server 2025 (Failover Cluster)".equals(sVersion));
    }

    /**
     * Only the 2012-and-later failover cluster versions use the CSV provider. "R2 (Failover
     * Cluster)" falls through to the software provider, even though isFailoverClusterVersion
     * treats it as a cluster.
     */
    public String getProviderName()
    {
        if (("Microsoft Hyper-V Server 2012 (Failover Cluster)".equals(versionName))
         || ("Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals(versionName))
         || ("Microsoft Hyper-V Server 2016 (Failover Cluster)".equals(versionName))
         || ("Microsoft Hyper-V Server 2019 (Failover Cluster)".equals(versionName))
         || ("Microsoft Hyper-V Server 2022 (Failover Cluster)".equals(versionName))
         || ("Microsoft Hyper-V Server 2025 (Failover Cluster)".equals(versionName)))
        {
            return "Microsoft CSV Shadow Copy Provider";
        }
        else
        {
            return "Microsoft Software Shadow Copy provider 1.0";
        }
    }

    /**
     * Keeps one list per zone that contains no two entries with the same component name, ignoring
     * case. A duplicate is silently ignored and the map is left unchanged.
     */
    protected void addEntryToMap(String sZoneName, WindowsVirtualization entry)
    {
        //get list of entries
        ArrayList list = (ArrayList) this.zoneNodes.get(sZoneName);

        //check if there is an existing listing
        if (list == null)
        {
            list = new ArrayList();
            list.add(entry);
        }
        else
        {
            //check for previous entry
            boolean bFound = false;
            Iterator iterator = list.iterator();

            while(iterator.hasNext() && !bFound )
            {
                WindowsVirtualization old = (WindowsVirtualization)iterator.next();
                if(old.getComponentName().equalsIgnoreCase(entry.getComponentName()))
                {
                    bFound = true;
                }
            }

            if(!bFound)//add if not exist
            {
                list.add(entry);
            }
            else //stop processing
            {
                return;
            }
        }

        //store list
        this.zoneNodes.put(sZoneName, list);
    }

    /**
     * Checks the suffix in this order. A path ending in "Resource Types" does not end in
     * "Resource", so it still reaches its own branch. The match is case-sensitive, and an
     * unmatched path gives an empty string.
     */
    private static String getDirectoryType(String sDirPath)
    {
        if (sDirPath.endsWith("Snapshots"))
        {
            return "VM_SNAPSHOT_DIR_TYPE";
        }
        else if (sDirPath.endsWith("Virtual Machines"))
        {
            return "VM_DIR_TYPE";
        }
        else if (sDirPath.endsWith("Virtual Hard Disks"))
        {
            return "VIRTUAL_HARD_DISK_DIR_TYPE";
        }
        else if (sDirPath.endsWith("Resource"))
        {
            return "VM_RESOURCE_TYPE";
        }
        else if (sDirPath.endsWith("Resource Types"))
        {
            return "RESOURCE_TYPES_TYPE";
        }
        else
        {
            return "";
        }
    }

    /**
     * The root entry is always linked under the fixed virtualization zone, even when the VM itself
     * is then excluded.
     */
    public void addVMNode(VssComponent vm)
    {
        WindowsVirtualization rootEntry = getRootEntry();
        String sZoneName  = "Microsoft Windows Virtualization";
        addEntryToMap(sZoneName, rootEntry);

        String sVMName = vm.getName();

        if (debug)
        {
            String sMsg = LogUtil.getTimestamp() + " [MSHyperVMgr.addVMNode] sServerName='" + rootEntry.getName() + "' sVMName='" + sVMName + "'";
            System.out.println(sMsg);
        }

        // Host Component and Initial Store entries are skipped, so none of their files are linked.
        if(isExcludedComponent(sVMName))
        {
            return;
        }
        //The virtual machine links to the host name
        addEntryToMap(rootEntry.getZoneName(), vm);

        //The Virtual machine links all the zones ( VM Resources, Snapshot and VHD links )
        String temp = vm.getZoneName();

        for (int i = 0; i < vm.files.size(); i++)
        {
            addEntryToMap(temp, (WindowsVirtualization) vm.files.get(i));
        }
    }

    /**
     * Returns the VM name that corresponds to the specified file path
     *
     * @param sLocalPath represents the local path of the file found on the hyper-v system
     *
     * @return the VM name that corresponds to the specified file path, or an empty string
     *         if the third path segment is not a GUID
     */
    public static String getVmName(String sLocalPath)
    {
        String[] paths = StringUtil.split(sLocalPath, "\\");
        // For example, "a\b\{guid}\x\y" returns the segments from index 3 onward, "x\y". With
        // exactly three segments the result depends on how StringUtil.join handles an empty range.
        if (paths.length >= 3 && VssComponent.isGuid(paths[2]))
        {
            return StringUtil.join(paths, "\\", 3);
        }
        else
        {
            return "";
        }
    }

    /**
     * Indicates if the specified file path is a VM path
     *
     * @param sLocalPath represents the local path of the file found on the hyper-v system
     *
     * @return true if the specified file path is a VM path<br>
     *         false otherwise
     */
    public static boolean isVmPath(String sLocalPath)
    {
        return isVmType(sLocalPath);
    }

    /**
     * Returns the path type that corresponds to a specified file path
     *
     * @param sLocalPath represents the local path of the file found on the hyper-v system
     *
     * @return the path type that corresponds to a specified file path
     */
    public static String getPathType(String sLocalPath)
    {
        String sType  = "";
        String[] paths = StringUtil.split(sLocalPath, WindowsVirtualization.separator);

        // The length of an array is never -1, so the "/" fallback below never runs.
        if (paths.length == -1)
        {
            paths = StringUtil.split(sLocalPath, "/");

            if (paths.length == -1)
            {
                sType = "";
                return sType;
            }
        }

        // Paths with zero segments, or more than three, get an empty type.
        switch (paths.length)
        {
            case 1 : // Server

                if ("".equals(paths[0]) || (paths[0].equals("Shared VHD")))
                {
                    sType = "";
                }
                else
                {
                    sType = "SERVER_TYPE";
                }

                break;

            case 2 : // VM only

                if (paths[0].equals("Shared VHD"))
                {
                    sType = "";
                }
                else
                {
                    sType = "VM_TYPE";
                }

                break;

            // Level-3 paths are classified by the suffix of the whole path, not by the third
            // segment alone.
            case 3 : // Other path
                sType = getDirectoryType(sLocalPath);
                break;
        }

        return sType;
    }

    /**
     * Indicates if the file path points to a VM entry
     *
     * @param sLocalPath represents the local path of the file found on the hyper-v system
     *
     * @return true if the file path points to a VM entry<br>
     *         false otherwise
     */
    public static boolean isVmType(String sLocalPath)
    {
        String sPathType = getPathType(sLocalPath);
        return "VM_TYPE".equals(sPathType);
    }

    public int getSharedVolumeStatus(String sPath)
    {
        int status = getClusterSharedVolumeStatus(sPath, debug);
        return status;
    }
    /**
     * Indicates if the file path points to a virtual disk file
     *
     * @param sLocalPath represents the local path of the file found on the hyper-v system
     *
     * @return true if the file path points to a virtual disk file<br>
     *         false otherwise
     */
    public static boolean isVirtualDiskFile(String sLocalPath)
    {
        return (isVhdFile(sLocalPath) || isAvhdFile(sLocalPath));
    }

    /**
     * Indicates if the file path points to a .vhd or .vhdx file
     *
     * @param sLocalPath represents the local path of the file found on the hyper-v system
     *
     * @return true if the file path points to a .vhd or .vhdx file<br>
     *         false otherwise
     */
    public static boolean isVhdFile(String sLocalPath)
    {
        // The checks ignore case. ".VHD", ".vhdx" and similar all match, but ".avhd" does not,
        // because it is checked separately.
        return (sLocalPath.toUpperCase().endsWith(".vhd".toUpperCase()) || sLocalPath.toUpperCase().endsWith(".vhdx".toUpperCase()));
    }

    /**
     * Indicates if the file path points to a differencing file
     *
     * @param sLocalPath represents the local path of the file found on the hyper-v system
     *
     * @return true if the file path points to a differencing file<br>
     *         false otherwise
     */
    public static boolean isAvhdFile(String sLocalPath)
    {
        return (sLocalPath.toUpperCase().endsWith(".avhd".toUpperCase()) || sLocalPath.toUpperCase().endsWith(".avhdx".toUpperCase()));
    }

    /**
     * Indicates if the file path points to a .vhds file
     *
     * @param sLocalPath represents the local path of the file found on the hyper-v system
     *
     * @return true if the file path points to a .vhds file<br>
     *         false otherwise
     */
    public static boolean isVhdsFile(String sLocalPath)
    {
        return sLocalPath.toUpperCase().endsWith(".vhds".toUpperCase());
    }

    /**
     * Indicates if the component is a "Host Component" or an "Initial Store" component
     */
    public static boolean isExcludedComponent(String sComponentFullPath)
    {
        boolean bExcluded = false;

        if(sComponentFullPath != null && !"".equals(sComponentFullPath.trim()))
        {
            sComponentFullPath = sComponentFullPath.trim();
            bExcluded = sComponentFullPath.toUpperCase().contains("Initial Store".toUpperCase())
                    || sComponentFullPath.toUpperCase().contains("Host Component".toUpperCase());
        }

        return bExcluded;
    }

    /**
     * Returns the version description of the Hyper-V version string
     *
     * @param sVersion the version string
     *
     * @return the version description of the Hyper-V version string
     */
    public static String getVersionDescription(String sVersion)
    {
        int index = BackupTypeInfo.indexOf(hyperVVersions, sVersion);

        if (index != -1)
        {
            return hyperVVersions[index].getDescription();
        }
        else
        {
            return "";
        }
    }

    /**
     * Returns the integer value which indicates the level of the path type representing the HyperV entities
     */
    public static int getPathLevel(String sPathType)
    {
        int temp = 0;

        if ("SERVER_TYPE".equals(sPathType))
        {
            temp = 0;
        }
        else if ("VM_TYPE".equals(sPathType))
        {
            temp = 1;
        }
        else if ("VM_DIR_TYPE".equals(sPathType))
        {
            temp = 2;
        }
        else if ("VIRTUAL_HARD_DISK_DIR_TYPE".equals(sPathType))
        {
            temp = 2;
        }
        else if ("VM_SNAPSHOT_DIR_TYPE".equals(sPathType))
        {
            temp = 2;
        }
        else if ("RESOURCE_TYPES_TYPE".equals(sPathType))
        {
            temp = 2;
        }
        else if ("VHDSET_DIR_TYPE".equals(sPathType))
        {
            temp = 0;
        }
        else
        {
            temp = -1;
        }

        return temp;
    }

    @Override
    public void setPassive(boolean bEnabled)
    {
        this.enabled = bEnabled;
    }

    @Override
    public boolean isPassive()
    {
        return this.enabled;
    }

    /**
     * This requires Windows server OS version 6.1 or later. An unparsable version string, or any
     * other Throwable, gives false.
     */
    public static boolean isSupportedVersion()
    {
        boolean bSupported = false;

        try
        {
            bSupported = SystemInfo.isWindows && Float.parseFloat(SystemInfo.osVersion) >= 6.1F && !SystemInfo.isWorkstation;
        }
        catch (Throwable t)
        {
            bSupported = false;
        }

        return bSupported;
    }

    /**
     * This is the same check as isSupportedVersion, capped below version 10.0.
     */
    public static boolean isLegacyVersion()
    {
        boolean bLegacy = false;

        try
        {
            bLegacy = SystemInfo.isWindows && Float.parseFloat(SystemInfo.osVersion) >= 6.1F && Float.parseFloat(SystemInfo.osVersion) < 10.0F && !SystemInfo.isWorkstation;
        }
        catch (Throwable t)
        {
            bLegacy = false;
        }

        return bLegacy;
    }

    public HashMap getComponentMap()
    {
        return componentMap;
    }

    /**
     * Entries are cleared just before iterating over them, so this loop visits nothing unless the
     * native call adds entries. The VSS instance is always released, even if collectFiles throws,
     * and snapshotCreated is reset to false afterwards.
     */
    public void startVssInstance( VssFileCollector fileCollector, VSSDatabaseEvent vssdee ) throws IOException
    {
        entries.clear();
        zoneNodes.clear();
        lShadowCopyClassPointer = this.createVSSInstance( fileCollector, vssdee, debug, getProviderName() );
        snapshotCreated         = true;

        try
        {
            Iterator iterator = entries.values().iterator();

            while ( iterator.hasNext() )
            {
                VssComponent entry    = (VssComponent) iterator.next();
                String       sVmName  = entry.getComponentName();
                String       sVmPath  = "\\" + sVmName;

                this.collectFiles( sVmPath, fileCollector );
            }
        }
        finally
        {
            //call native method to release the VSS instance
            releaseVSSInstance( lShadowCopyClassPointer, vssdee );
            lShadowCopyClassPointer = 0;
            snapshotCreated         = false;
        }
    }

    public static boolean isNotLegacyHyperV( String sVersionName )
    {
        // Null or any unlisted string counts as not legacy.
        return !"Microsoft Hyper-V Server".equals( sVersionName ) && !"Microsoft Hyper-V Server R2".equals( sVersionName ) && !"Microsoft Hyper-V Server R2 (Failover Cluster)".equals( sVersionName );
    }

    public static boolean isNotVersion2012Family( String sVersionName )
    {
        return isNotLegacyHyperV( sVersionName ) && !"Microsoft Hyper-V Server 2012".equals( sVersionName ) && !"Microsoft Hyper-V Server 2012 (Failover Cluster)".equals( sVersionName ) && !"Microsoft Hyper-V Server 2012 R2".equals( sVersionName ) && !"Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals( sVersionName );
    }

    /**
     * Loads file-system data only when the image is not yet loaded. It returns null on every path.
     */
    public static MountedDisk mountVirtualDisk( AbstractDiskImage diskImage, boolean bReadOnly, boolean bWait, MountContext rc ) throws VhdMountException
    {
        if ( !diskImage.isLoaded() )
        {
            VhdMountHelper.loadFileSystemData( diskImage, bReadOnly, bWait, rc, rc.getListener() );
        }

        return null;
    }
}
