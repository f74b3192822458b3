/*
 * Singleton bridge between Java and a native cluster library, whose JNI methods exchange long
 * handles with one another. loadDLL must load the library before any native call. init opens the
 * local cluster and loads each group and its resources. It keeps only groups containing a "Virtual
 * Machine" resource and files each kept group as active or non-active by comparing its owner with
 * this computer's name. list answers path queries from a map of path string to child list, which
 * loadList builds on demand from the loaded cluster, and clear empties that map and the cluster
 * until init runs again.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.util.WindowsUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.VersionInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class MSClusterManager implements MSClusterResource {
    /**
     * Debug flags are read once from system properties when the class loads; only the exact text
     * "true", in any case, turns them on.
     */
    private static boolean msvmDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.msvm.debug"));
    private static boolean clusterDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cluster.debug"));

    /**
     * Created on the first getInstance call with the default root name.
     */
    private static MSClusterManager instance = null;
    private MSClusterManager$MSCluster cluster;

    /**
     * Top path key in pathNodeMap; its only entry is the cluster.
     */
    private String rootName = "";
    /**
     * Maps a backslash-joined path to the list of child nodes under it; loadList stores the
     * cluster's own lists here, not copies.
     */
    private HashMap<String, ArrayList> pathNodeMap = new HashMap<String, ArrayList>(128);

    private static boolean dllLoaded = false;
    /**
     * Stays null when WindowsUtil is unsupported, and MSCluster.getPathName then fails on
     * it.
     */
    static WindowsUtil domainInfo = null;

    static {
        // Built only where WindowsUtil reports support.
        if (WindowsUtil.IS_SUPPORTED) {
            domainInfo = new WindowsUtil();
        }
    }

    /**
     * The handle returned here is what initCluster stores as the cluster pointer and what
     * loadCluster and closeCluster take.
     */
    public native long openCluster(String name);

    public native void loadCluster(long pointer, MSClusterManager$MSCluster cluster);

    public native void loadClusterGroup(long pointer, MSClusterManager$ClusterGroup group);

    public native void loadClusterGroupResource(long clusterPointer, long groupPointer, MSClusterManager$ClusterGroupResource clusterResource);

    public native void closeCluster(long pointer);

    public native long createClusterGroup(long pointer, String name);

    public native void closeClusterGroup(long pointer);

    public native  void setClusterGroupNode(long pointer, long groupPointer, String nodes[], int status);

    public native void destroyClusterGroup(long pointer, String name);

    public native long createVMClusterGroup(long pointer, String groupName, String vmName);

    public native long createClusterGroupResource(long pointer, long groupPointer, String resource, String vmConfigPath);

    public native void closeClusterGroupResource(long pointer);

    public native void setClusterGroupResourceProperties(long pointer, byte[] commonProperties, byte[] privateProperties);

    public native void setClusterGroupResourceDependency(long clusterPointer, long groupPointer, String dname);

    public native void setClusterGroupProperties(long theClusterGroupResourcePointer, byte[] commonProperties, byte[] privateProperties);

    public native void addClusterGroupResourceNode(long pointer, long groupPointer, String name);

    public native void removeClusterGroupResourceNode(long pointer, long groupPointer, String name);

    public native void setClusterGroupResourceName(long pointer, String name);

    public native void offlineClusterGroupResource(long pointer);

    public native void onlineClusterGroupResource(long pointer);

    public native long createClusterGroupResourceClusterDisk(long theClusterPointer, long theClusterGroupResourcePointer,
        String sPhysicalDiskString, byte[] commonProperties, byte[] privateProperties);


    public native void changeClusterGroupOwner(long clusterPointer, String groupName, String newOwner);


    private MSClusterManager() {
        this("Microsoft Windows Virtualization");

    }

    private MSClusterManager(String rootName) {
        this.rootName = rootName;
    }

    public static MSClusterManager getInstance() {
        if (instance == null) {
            instance = new MSClusterManager();
        }
        return instance;
    }

    public MSClusterManager$MSCluster getCluster() {
        return cluster;
    }

    /**
     * synchronized with the dllLoaded flag so the library is loaded at most once; off Windows
     * nothing is loaded, yet the flag is still set.
     */
    public synchronized void loadDLL() throws MSClusterExpt$UnableToLoadLibrary {
        if (dllLoaded) {
            return;
        }

        // Library name follows the JVM bitness, e.g. "MSCluster64" on a 64-bit runtime.
        String libName = VersionInfo.is64Bit ? "MSCluster64" : "MSCluster32";

        try {
            if (VersionInfo.isWindows) {
                if (clusterDebug) {
                    System.out.println(DateUtil.getTimestamp() + " [ClusterMgr.loadDLL] Loading " + libName + ".dll");
                }
                System.loadLibrary(libName);
            }
        } catch (SecurityException sex) {
            String sMsg = sex.getMessage();
            if (clusterDebug) {
                System.out.println(DateUtil.getTimestamp() + " [ClusterMgr.loadDLL][SecurityException] " + sMsg);
                sex.printStackTrace();
            }
            // Load failures are wrapped in MSClusterExpt$UnableToLoadLibrary; the flag stays
            // false, so a later call tries again.
            throw new MSClusterExpt$UnableToLoadLibrary(sMsg, sex);
        } catch (UnsatisfiedLinkError ule) {
            String sMsg = ule.getMessage();
            if (clusterDebug) {
                System.out.println(DateUtil.getTimestamp() + " [ClusterMgr.loadDLL][SecurityException] " + sMsg);
                ule.printStackTrace();
            }
            throw new MSClusterExpt$UnableToLoadLibrary(sMsg, ule);
        }

        // Set only after the load succeeds.
        dllLoaded = true;
        if (clusterDebug) {
            System.out.println(DateUtil.getTimestamp() + " [ClusterMgr.loadDLL]Loaded " + libName + ".dll successfully");
        }
    }

    /**
     * Replaces any previous cluster object and opens the cluster by the local computer name; the
     * parent path of the cluster is empty.
     */
    public void initCluster() {
        cluster = new MSClusterManager$MSCluster();
        if (msvmDebug) {
            System.out.println("[MSClusterManager] [initCluster]");
        }

        long hCluster = openCluster(AppConfig.getComputerName());

        cluster.setPointer(hCluster);
        cluster.setParentPath("");
    }

    public void load(long theRuntimePtr, MSClusterManager$MSCluster msCluster) {
        loadCluster(theRuntimePtr, msCluster);

    }

    public void loadGroup(long theRuntimePtr, MSClusterManager$ClusterGroup clusterGroup) {
        loadClusterGroup(theRuntimePtr, clusterGroup);

    }

    public void loadGroupResource(long theClusterRuntimePtr, long theClusterGroupRuntimePtr,
        MSClusterManager$ClusterGroupResource cgr) {
        loadClusterGroupResource(theClusterRuntimePtr, theClusterGroupRuntimePtr, cgr);
    }

    public void close(long theRuntimePtr) {
        closeCluster(theRuntimePtr);
    }


    /**
     * Needs the library loaded and calls the native methods in order: open the cluster, load it,
     * then for each group get a group handle, load the group and load each resource. Resource
     * handles are closed inside the loop, group handles after each group, and the cluster handle
     * at the end.
     */
    public void init() {
        if (msvmDebug) {
            System.out.println("[MSClusterManager] [init]");
        }

        initCluster();

        if (msvmDebug) {
            System.out.println("[MSClusterManager] [init], Cluster=" + cluster.getDomain());
        }

        long theClusterRuntimePtr = cluster.getPointer();

        loadCluster(theClusterRuntimePtr, cluster);
        ArrayList<MSClusterManager$ClusterGroup> clusterGroups = cluster.getClusterGroup();

        for (Iterator iter = clusterGroups.iterator(); iter.hasNext(); ) {

            MSClusterManager$ClusterGroup clusterGroup = (MSClusterManager$ClusterGroup) iter.next();
            if (msvmDebug) {
                System.out.println("[MSClusterManager] [init], Group=" + clusterGroup.getName());
            }

            // Gets a handle for the group by name, which loadClusterGroup and the resource calls
            // below then use.
            long theClusterGroupRuntimePtr = createClusterGroup(theClusterRuntimePtr, clusterGroup.getName());
            loadClusterGroup(theClusterGroupRuntimePtr, clusterGroup);

            ArrayList<MSClusterManager$ClusterGroupResource> clusterResources = clusterGroup.getClusterResource();
            boolean removeGroup = true;

            // Must come after getPathName can resolve the domain; it is also the prefix for each
            // VM resource's parent path.
            clusterGroup.setParentPath(cluster.getPathName());

            for (Iterator iter1 = clusterResources.iterator(); iter1.hasNext(); ) {
                MSClusterManager$ClusterGroupResource clusterResource = (MSClusterManager$ClusterGroupResource) iter1.next();

                long theClusterGroupResourcePtr = createClusterGroupResource(theClusterRuntimePtr, theClusterGroupRuntimePtr,
                    clusterResource.getName(), "");

                // The resource's type and display properties come from this load, so the type test
                // below must follow it.
                loadClusterGroupResource(theClusterRuntimePtr, theClusterGroupResourcePtr, clusterResource);

                if ("Virtual Machine".equals(clusterResource.getType())) {
                    if (msvmDebug) {
                        System.out.println("[MSClusterManager] [init], VM=" + clusterResource.getName());
                    }
                    removeGroup = false;

                    HashMap hm = clusterResource.getDisplayPrivateProperties();
                    // The group ID becomes the resource's Vmid; with several VM resources in one
                    // group, the last one read sets it.
                    String sVmid = (String) hm.get("Vmid");
                    clusterGroup.setID(sVmid);

                    // E.g. group parent "C1.DOM" and ID "ABC" give "C1.DOM\ABC".
                    clusterResource.setParentPath(clusterGroup.getParentPath() + "\\" + clusterGroup.getPathName());
                }

                closeClusterGroupResource(theClusterGroupResourcePtr);
            }

            // remove cluster group if no VM exists in it
            if (removeGroup) {
                // Removes through the iterator, which also drops the group from the cluster's own
                // list without breaking the loop.
                iter.remove();
            } else {
                // Only kept groups reach this split; a group owned by this computer is active, any
                // other owner makes it non-active.
                if (clusterGroup.getCurrentOwner().equals(AppConfig.getComputerName())) {
                    cluster.addActiveClusterGroup(clusterGroup);
                } else {
                    cluster.addNonActiveClusterGroup(clusterGroup);
                }
            }

            closeClusterGroup(theClusterGroupRuntimePtr);
        }

        closeCluster(theClusterRuntimePtr);
    }


    /**
     * On a miss the whole map is rebuilt once through loadList and the lookup retried; a path
     * still unknown gets a new empty list. A hit returns the stored list itself.
     */
    public Collection list(String sRemote) {
        if (msvmDebug) {
            String m = DateUtil.getTimestamp() + " [MSClusterManager.list] FullPath='" + sRemote + "'";
            System.out.println(m);
        }
        ArrayList oNodeList = pathNodeMap.get(sRemote);
        if (oNodeList == null) {
            loadList();
            if (msvmDebug) {
                String m = DateUtil.getTimestamp() + " [MSClusterManager.list]get FullPath='" + sRemote + "'";
                System.out.println(m);
            }
            oNodeList = pathNodeMap.get(sRemote);
        }
        if (oNodeList == null) {
            if (msvmDebug) {
                String m = DateUtil.getTimestamp() + " [MSClusterManager.list]oNodeList ==null";
                System.out.println(m);
            }
            return (new ArrayList());
        }
        if (msvmDebug) {
            String m = DateUtil.getTimestamp() + " [MSClusterManager.list] oNodeList='" + oNodeList.size() + "'";
            System.out.println(m);
        }

        return oNodeList;
    }

    /**
     * Reads getCluster(), so init must have run first. Keys it builds: rootName, then rootName +
     * "\" + cluster path, then that + "\" + upper-cased group ID, e.g. "Microsoft Windows
     * Virtualization\C1.DOM\ABC" for group ID "abc".
     */
    private void loadList() {
        String parent = rootName;

        MSClusterManager$MSCluster msCluster = getCluster();
        ArrayList<MSClusterManager$MSCluster> oVMGuestNodeList = new ArrayList<MSClusterManager$MSCluster>();
        oVMGuestNodeList.add(msCluster);
        if (msvmDebug) {
            System.out.println("[MSClusterManager] [loadList],  hmBackupNodes.put parent =" + parent);
        }
        pathNodeMap.put(parent, oVMGuestNodeList);

        String sClusterPath = parent + "\\" + msCluster.getPathName();
        if (msvmDebug) {
            System.out.println("[MSClusterManager] [loadList],  hmBackupNodes.put sClusterPath =" + sClusterPath);
        }
        ArrayList<MSClusterManager$ClusterGroup> groups = msCluster.getClusterGroup();
        pathNodeMap.put(sClusterPath, groups);

        for (MSClusterManager$ClusterGroup group : groups) {

            // Upper-casing means callers must pass the group part of the path in upper case to
            // match.
            String sGroupPath = sClusterPath + "\\" + group.getPathName().toUpperCase();
            if (msvmDebug) {
                System.out.println("[MSClusterManager] [loadList],  hmBackupNodes.put sGroupPath =" + sGroupPath);
            }
            ArrayList<MSClusterManager$ClusterGroupResource> vmNodes = group.getClusterResource();
            pathNodeMap.put(sGroupPath, vmNodes);
        } // end of for loop
    }

    /**
     * Exact, case-sensitive match against a fixed list of type names; null or any other text
     * returns false.
     */
    public static boolean isClusterResource(String type) {

        if ("DHCP Service".equals(type)
            || "NFS Share".equals(type)
            || "Generic Application".equals(type)
            || "Generic Script".equals(type)
            || "Generic Service".equals(type)
            || "IP Address".equals(type)
            || "IPv6 Address".equals(type)
            || "IPv6 Tunnel Address".equals(type)
            || "iSNS Cluster Resource".equals(type)
            || "Microsoft iSNS".equals(type)
            || "Print Spooler".equals(type)
            || "Print Spooler".equals(type)
            || "Physical Disk".equals(type)
            || "Virtual Machine".equals(type)
            || "Virtual Machine Configuration".equals(type)
            || "WINS Service".equals(type)
            || "Message Queue Triggers".equals(type)
            || "MSMQTriggers".equals(type)
            || "Message Queuing".equals(type)
            || "MSMQ".equals(type)
            || "Distributed Transaction Coordinator".equals(type)
            || "Network Name".equals(type)
            ) {
            return true;
        }
        return false;
    }

    public void reset() {
        clear();
    }

    /**
     * Forwards resourceName as the group name argument of the native owner change.
     */
    public void changeOwner(long clusterPointer, String resourceName, String currentOwner) {
        changeClusterGroupOwner(clusterPointer, resourceName, currentOwner);
    }

    /**
     * After this, list rebuilds from a null cluster, so init must run again first.
     */
    public void clear() {
        pathNodeMap.clear();
        cluster = null;
    }

    /**
     * Destroys the group natively by name, then drops it from all three of the current cluster's
     * lists; requires the cluster to be loaded.
     */
    public void destroyClusterGroup(long clusterPtr, MSClusterManager$ClusterGroup group) {
        destroyClusterGroup(clusterPtr, group.getName());
        this.cluster.removeClusterGroup(group);
    }
}
