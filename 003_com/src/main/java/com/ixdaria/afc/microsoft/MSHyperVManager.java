/*
 * Singleton entry point for Hyper-V management on Windows. The constructor requires administrator
 * rights and the Hyper-V feature, loads the 64-bit native library, sets up an optional failover
 * cluster manager and picks a VM existence checker for the OS. getInstance chooses the manager
 * class by Windows version on the first call. Later calls keep that instance and only reset its
 * caches and cluster manager through getDirType. Cluster queries return empty lists when no
 * cluster manager is available. migrateSourcePath rewrites cluster-form paths to use the cluster's
 * name.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.WinServerFeature;
import com.ixdaria.sharepoint.SystemInfo;
import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class MSHyperVManager extends MSVMManager {
    
    /**
     * Set by getInstance on its first call and reused afterwards.
     */
    public static MSHyperVManager instance = null;
    
    /**
     * null when loading or initialising the cluster support failed on a host that is not a
     * failover cluster.
     */
    protected MSClusterManager clusterManager = null;
    
    protected VMExistsChecker checker = null;
    /**
     * The feature check runs first and also enforces administrator rights, before the native
     * library and cluster manager are loaded. The checker throws MSVMException for an unsupported
     * OS.
     */
    public MSHyperVManager (String serverVersion, String serverDirInfo) throws MSVMException {
		super(serverVersion, serverDirInfo);
		if (!isHyperVFeatureInstalled()) {
			throw new HyperVNotInstalledException();
		}
		loadNativeLibrary();
		initClusterManager();
		
    	checker = VMExistsChecker.createChecker();
    } 

    /**
     * load the DLL needed by HyperVManager to do its job
     */
    public synchronized void loadNativeLibrary() throws PlatformNotSupportedException, NativeLibraryException {
        // The inherited flag makes repeat calls no-ops; it is set only after the load attempt
        // completes without an exception.
        if (initialized) {
            return;
        }
String dllVersion="";
if (SystemInfo.IS_WINDOWS) {
        // With dllVersion empty the library name is "MSHyperV64".
        String library = "MSHyperV"+dllVersion+"64";
        try {
            if (SystemInfo.IS_64BIT) {
                if (debugEnabled) System.out.println(LogPrefixProvider.getPrefix() + " [MSHyperVMgr.loadDLL] Loading "+library+".dll");
                System.loadLibrary(library);
            }
        } catch (SecurityException e) {
        	String msg = e.getMessage();
	        if (debugEnabled) {
	        	System.out.println(LogPrefixProvider.getPrefix() + " [MSHyperVMgr.loadDLL][SecurityException] " + msg);
	        	e.printStackTrace();
	        }
            // Both load failures are wrapped in NativeLibraryException with the original as cause,
            // so callers handle one type.
            throw new NativeLibraryException(msg, e);
        } catch (UnsatisfiedLinkError e) {
        	String msg = e.getMessage();
            if (debugEnabled) {
            	System.out.println(LogPrefixProvider.getPrefix() + " [MSHyperVMgr.loadDLL][SecurityException] " + msg);
            	e.printStackTrace();
            }
            throw new NativeLibraryException(msg, e);
        }
        initialized = true;
        if (debugEnabled) System.out.println(LogPrefixProvider.getPrefix() + " [MSHyperVMgr.loadDLL] Loaded "+library+".dll successfully");
} else {
	// Any non-Windows platform is rejected.
	throw new PlatformNotSupportedException("");
}
    }
   
    public Collection getClusterNodes() {
        if (clusterManager!=null) {
            return clusterManager.getCluster().getNodes();
        } else {
            // A fresh empty list is returned each time, so callers may modify it.
            return new ArrayList();
        }
    }  
    
    /**
     * @return cluster shared volumes, an empty list if there is no cluster manager
     */
    public Collection getClusterSharedVolumes() {
        if (clusterManager!=null) {
            return clusterManager.getCluster().getSharedVolumes();
        } else {
            return new ArrayList();
        }
    }    
    
    public void getDirType(String serverDirInfo) throws MSVMException {
    		// Assigns the given directory string to the static serverVersion field, drops the
    		// handler and clears the disk, volume, snapshot and VM caches so they rebuild. The
    		// cluster manager is then reset.
    		MSHyperVManager.serverVersion = serverDirInfo;
        handler = null;
        diskMap.clear();
        volumeMap.clear();
        snapshotMap.clear();
        vmMap.clear();
        initClusterManager();    	
    }
    
    public static MSHyperVManager getInstance (String serverVersion, String serverDirInfo) throws MSVMException {
	    	// The serverVersion argument only matters on the first call; later calls pass only
	    	// serverDirInfo on to getDirType.
	    	if(instance == null) {
	            if (debugEnabled) System.out.println(LogPrefixProvider.getPrefix() + " [MSHyperVMgr.getInstance]");
	    	    	if (SystemInfo.IS_WINDOWS_2008_R2) {
	   	             	instance = new MSHyperVManager(serverVersion, serverDirInfo);
	    	    	} else if (SystemInfo.IS_WINDOWS_2012_R2) {
	    	    		instance = new MSHyperVManager(serverVersion, serverDirInfo);
	    	    	} else if (SystemInfo.IS_WINDOWS_2016) { 
	    	    		instance = new MSHyperVManagerV2(serverVersion, serverDirInfo);
	    	    	} else if (SystemInfo.IS_WINDOWS_2019) { 
	    	    		instance = new MSHyperVManagerV2(serverVersion, serverDirInfo);
	        	    } else {
	        	    	instance = new MSHyperVManagerV3(serverVersion, serverDirInfo);
	        	    }
	   	     } else {  
	   	    	 	// Always update serverDir info 
	   	    	 	instance.getDirType(serverDirInfo);
	   	     }
			return instance;
    }
    
    /**
     * @return cluster VM list, an empty list if it is not failover cluster
     */
    public ArrayList getClusterVMList() {
        // VMs are listed only when the host is a failover cluster and the cluster manager loaded.
        if ((isFailoverCluster()) && (clusterManager!=null)) {
            return clusterManager.getCluster().getVMList();
        } else {
            return new ArrayList();
        }
    }
    
    /**
     * Reuses and resets an existing manager rather than fetching a new one. On a failover cluster,
     * failures are rethrown. Otherwise the manager is set to null and cluster queries fall back to
     * empty results.
     */
    public void initClusterManager() throws MSVMException {
        if (clusterManager==null) {
            clusterManager = MSClusterManager.getInstance();
        } else {
            clusterManager.reset();            
        }
        
        try {
	    		// For failover cluster
	        clusterManager.loadDll();
	        clusterManager.init();
	        reserved();
        
        } catch (ClusterException e) {
            if (isFailoverCluster()) throw new NativeLibraryException(e.getMessage());
            if (debugEnabled) System.out.println(LogPrefixProvider.getPrefix() + " [MSHyperVMgr.loadClusterManager] fail to load Cluster dll");
            clusterManager = null;
        } catch (Exception e) {
            if (isFailoverCluster()) throw new MSVMException(e.getMessage());
            if (debugEnabled) System.out.println(LogPrefixProvider.getPrefix() + " [MSHyperVMgr.loadClusterManager] "+e.getMessage());
            clusterManager = null;
        }
    }
    
    private void reserved() {;}
    
    /**
     * To check Hyper-V feature enabled or not
     * @return true if Hyper-V feature is enabled
     * @throws NotAdministratorException if the user is not an administrator
     */
    public boolean isHyperVFeatureInstalled() throws NotAdministratorException {
    	// Administrator rights are checked first, and the feature list is read only if they are
    	// present. RegistryAccess fills the list passed in; the method returns true on the first
    	// feature whose ID is 20.
    	RegistryAccess registryAccess = new RegistryAccess();
    	
		if (!registryAccess.isUserAnAdmin()) {
			throw new NotAdministratorException();
		}
    	
		ArrayList list = new ArrayList();
    	registryAccess.getWindowsInstalledFeatures(list);
    	
		/* currently only check if Hyper-V feature installed or not */
    	for (Iterator i=list.iterator(); i.hasNext(); ) {
    		WinServerFeature winServerFeature = (WinServerFeature)i.next();
    		if (winServerFeature.getID() == 20) {
    			return true;
    		}
    	}
    	return false;
    }  
    
    /**
     * migrate the sourcePath if it is under failover cluster
     * @param sourcePath - VM source path
     * @return new source path
     */
    @SneakyThrows
    public String migrateSourcePath(String sourcePath) {
    	// cluster path name may start with Microsoft Windows Virtualization, 
    	// for example: Microsoft Windows Virtualization\<clusterName>\<path>
    	if (sourcePath==null) return sourcePath;
    	// Only failover clusters with a loaded manager are rewritten; other paths come back
    	// unchanged.
    	if ((isFailoverCluster()) && (clusterManager!=null)) {
    		int substituteIndex = 0;
    		// With that leading segment the cluster name is the second backslash-separated
    		// component, otherwise the first.
    		if (sourcePath.startsWith("Microsoft Windows Virtualization")) {
    			substituteIndex = 1;
    		}
    		
            String[] strArr = StringUtil.split(sourcePath, "\\");
            // A path with too few components to hold a cluster name is returned unchanged.
            if (strArr.length<=substituteIndex) return sourcePath;
            String volumeName = strArr[substituteIndex];
            Cluster cluster = clusterManager.getCluster();
            String clusterName = cluster.getV6Name();
            // The component must equal the cluster's V6 name, and a mismatch throws a checked
            // Exception past the signature through @SneakyThrows. For example, "X\\vm" with V6
            // name "X" and cluster name "C" becomes "C\\vm".
            if (!volumeName.equals(clusterName)) {
                throw new Exception("[MSHyperVMgr.migrateSourcePath] The cluster path name \""+volumeName+"\" does not match with v6 format.");
            }
            strArr[substituteIndex] = cluster.getName();
            
            return StringUtil.join((Object[])strArr, "\\");                       
    	}
    	return sourcePath;
    }    
}
