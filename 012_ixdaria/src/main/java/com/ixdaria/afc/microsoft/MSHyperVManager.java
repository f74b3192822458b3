/*
 * Keeps one process-wide Hyper-V manager, chosen by platform in getInstance, that lists virtual
 * machines and their disk files either through a failover cluster or on the local host.
 * Construction needs an administrator and an installed feature with ID 20, then loads the native
 * library, the cluster manager and finally the vmStore that Win2012Manager lists with. Listings
 * are cached per selection path in the inherited zoneNodes map: listVMs routes to listClusterVMs
 * on a failover cluster and otherwise to listVMsForHostPath, which fills the cache through the
 * overridable listVMDisksOnHost. When a non-failover system cannot load cluster support,
 * clusterManager stays null and the cluster queries return empty lists, null or 0.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DebugLog;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.ani.util.WinServerFeature;
import com.ixdaria.sharepoint.BackupTypeInfo;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class MSHyperVManager extends MSVMManager
{
	/**
	 * The shared manager that getInstance creates once and then reuses for every later call.
	 */
	public static MSHyperVManager instance = null;
	/**
	 * Null until loadClusterManager succeeds, and set back to null when a non-failover system
	 * fails to load cluster support.
	 */
	protected MSClusterManager clusterManager = null;
	/**
	 * Assigned last in the constructor, so it is still null while loadDLL and loadClusterManager
	 * run.
	 */
	protected HyperVManager vmStore = null;

	/**
	 * Order matters: the admin and feature check runs first, and the calls below dispatch to
	 * subclass overrides, so for Win2012Manager and its subclass loadDLL does nothing here.
	 */
	public MSHyperVManager(String aVersion, String aTimeout)
		throws ExchangeException
	{
		super(aVersion, aTimeout);
		
		// isHyperVInstalled itself throws ExchangeBlankException for a non-admin user; a false
		// result becomes ExchangeEmptyMessageException.
		if (!this.isHyperVInstalled())
		{
            throw new ExchangeEmptyMessageException();
		}
		
		this.loadDLL();
		this.loadClusterManager();
		// Created after the cluster manager, so nothing called during construction may use
		// vmStore.
		vmStore = HyperVManager.createForCurrentOs();
	}

	/**
	 * Loads the 64-bit native library once; the inherited cacheEnabled flag is set only after a
	 * load that did not throw, so a failed load is retried on the next call.
	 */
	public synchronized void loadDLL()
		throws ExchangeMessageException, NativeLibraryException
	{
		// A second call after a successful load returns here without touching the library.
		if (cacheEnabled)
			return;

		String message = "";

		// On a JVM that is not 64-bit this method always ends by throwing
		// ExchangeMessageException, with message still unset from its initial value.
		if (SystemInfo.IS_64_BIT)
		{
			String libraryName = "MSHyperV64";

			try
			{
				// When native loading is switched off the library is not loaded, yet the flag
				// below is still set, so later calls also skip loading.
				if(SystemInfo.NATIVE_LOAD_ENABLED)
				{
					if (this.debug)
						System.out.println(DebugLog.timestamp() + " [MSHyperVMgr.loadDLL] Loading " + libraryName + ".dll");

					System.loadLibrary(libraryName);
				}
			}
			catch (SecurityException sEx)
			{
				message = sEx.getMessage();

				if (this.debug)
				{
					System.out.println(DebugLog.timestamp() + " [MSHyperVMgr.loadDLL][SecurityException] " + message);
					sEx.printStackTrace();
				}

				throw new NativeLibraryException(message, sEx);
			}
			catch (UnsatisfiedLinkError uEx)
			{
				message = uEx.getMessage();

				if (this.debug)
				{
					System.out.println(DebugLog.timestamp() + " [MSHyperVMgr.loadDLL][SecurityException] " + message);
					uEx.printStackTrace();
				}

				throw new NativeLibraryException(message, uEx);
			}
			// Reached only when neither catch threw, so a SecurityException or
			// UnsatisfiedLinkError never marks the library as loaded.
			cacheEnabled = true;

			if (this.debug)
				System.out.println(DebugLog.timestamp() + " [MSHyperVMgr.loadDLL] Loaded " + libraryName + ".dll successfully");
		}
		else
		{
            throw new ExchangeMessageException(message);
		}
	}

	/**
	 * The path is passed through unchanged; which branch runs depends only on whether the system
	 * is a failover cluster.
	 */
	public ArrayList listVMs(String aPath, VSSDatabaseEvent vssEvent)
		throws IOException, InterruptedException
	{
		if (debug)
		{
			String s = DebugLog.timestamp() + " [MSHyperVMgr.list] SelectionPath='" + aPath + "'";
			System.out.println(s);
		}
		
		if(this.isFailoverCluster())
			return listClusterVMs(aPath, vssEvent);
		else
			return listVMsForPath(aPath, vssEvent, false);
	}

	/**
	 * True only when the last segment of a non-blank path is a GUID by VssComponent.isGuid; null,
	 * empty or all-space input gives false.
	 */
	public static boolean getDirectoryType(String sPath)
	{
		if (sPath != null)
		{
			String sPathTmp = sPath.trim();

			if (!"".equals(sPathTmp))
			{
				String sPathName = FileUtil.getFileName(sPathTmp);
				return VssComponent.isGuid(sPathName);
			}
		}

		return false;
	}

	/**
	 * A new empty list is returned on each call without a cluster manager, so callers can add to
	 * it without touching shared state.
	 */
	public Collection getHosts()
	{
		if (null != this.clusterManager && this.clusterManager != null)
		{
			return this.clusterManager.getCluster().getGroups();
		}
		else
		{
			ArrayList list = new ArrayList();
			return list;
		}
	}

	public Collection getResources()
	{
		if (null != this.clusterManager && this.clusterManager != null)
		{
			return this.clusterManager.getCluster().getResources();
		}
		else
		{
			ArrayList list = new ArrayList();
			return list;
		}
	}

	/**
	 * Unlike getHosts, this returns null rather than an empty collection when the system is not a
	 * failover cluster or has no cluster manager.
	 */
	public Collection listVMsOnCluster(String nodeID)
	{
        if (isFailoverCluster() && clusterManager != null)
        {
        	return clusterManager.list(nodeID);
        }
        else
			return null;
	}

	/**
	 * Scans every group from getGroupsAll and returns the first whose node name equals aServerName
	 * ignoring case, for example "node1" matching "NODE1"; null when none matches or there is no
	 * cluster manager.
	 */
	public ClusterGroup findNodeByName(String aServerName)
	{
		if (null != this.clusterManager && this.clusterManager != null)
		{
			ArrayList list = this.clusterManager.getCluster().getGroupsAll();
			Iterator<ClusterGroup> it = list.iterator();
			while(it.hasNext())
			{
				ClusterGroup child = (ClusterGroup)it.next();
				if (child.getNodeName().equalsIgnoreCase(aServerName)) { return child; }
			}
		}

		return null;
	}

	/**
	 * Returns 0 instead of a handle when cluster support is not loaded.
	 */
	public long openClusterHandle(String aName)
	{
		if (null != this.clusterManager && this.clusterManager != null)
		{
			return this.clusterManager.openCluster(aName);
		}
		else
			return 0;
	}

	/**
	 * Switches to another server name by dropping every cached listing before reloading the
	 * cluster manager, so no entry or path mapping from the previous server survives.
	 */
	public void changeServer(String aVersion)
		throws ExchangeException
	{
		this.versionName = aVersion;

		// A null root entry lets getRootEntry build it again for the new version name.
		this.rootEntry = null;
		this.zoneNodes.clear();
		this.pathMappings.clear();
		this.entries.clear();
		this.componentMap.clear();

		this.loadClusterManager();
	}

	/**
	 * Picks the manager by platform. Windows 2008 cluster and 2008 R2 systems get this class, 2012
	 * and 2012 R2 clusters get Win2012Manager, and everything else gets the standalone manager.
	 * Both arguments are used on the first call; later calls pass only aVersion to changeServer
	 * as the version name.
	 */
	public static MSHyperVManager getInstance(String aVersion, String sFilters)
		throws ExchangeException
	{
		// Only the first call looks at the platform flags; once an instance exists the same
		// subclass is kept and only changeServer runs.
		if (instance == null)
		{
			if (debug)
				System.out.println(DebugLog.timestamp() + " [MSHyperVMgr.getInstance]");

			if ( SystemInfo.IS_WIN2008_CLUSTER)
			{
				instance = new MSHyperVManager(aVersion, sFilters);
			}
			else if(SystemInfo.IS_WIN2008_R2)
			{
				instance = new MSHyperVManager(aVersion, sFilters);
			}
			else if ( SystemInfo.IS_WIN2012_CLUSTER )
            {
                instance = new Win2012Manager(aVersion, sFilters);
            }
            else if( SystemInfo.IS_WIN2012_R2_CLUSTER )
            {
                instance = new Win2012Manager(aVersion, sFilters);
            }
            else
            {
                instance = new HyperVStandaloneManager(aVersion, sFilters);
            }
		}
		else
		{
			// sFilters is ignored here; only the version name changes.
			instance.changeServer(aVersion);
		}

		return instance;
	}

	/**
	 * Builds the entry for a cluster resource, group or cluster node.
	 */
	public WindowsVirtualization convertToEntry(Cluster aNode)
	{
		// Resources and groups are tested before the plain Cluster case, so each gets its own
		// entry type; a null node matches no branch and gives a null entry.
		WindowsVirtualization entry = null;
		// On a failover cluster the host label comes from the node's description (or full name for
		// a cluster), otherwise from the root entry's host name; the full name is upper-cased for
		// the entry path.
		if (aNode instanceof ClusterResource)
		{
			entry = new ConfiguredEntry(this.isFailoverCluster() ? aNode.getDescription() : this.getRootEntry().getHostName(), ((ClusterResource)aNode).getType(), aNode.getFullName().toUpperCase(), aNode.getName());
		}
		else if (aNode instanceof ClusterGroup)
		{
			entry = new VmEntry(this.isFailoverCluster() ? aNode.getDescription() : this.getRootEntry().getHostName(), aNode.getFullName().toUpperCase(), aNode.getName());
		}
		else if (aNode instanceof Cluster)
		{
			entry = new ClusterEntry(this.isFailoverCluster() ? aNode.getFullName() : this.getRootEntry().getHostName());
		}

		return entry;
	}

	public WindowsVirtualization createRootEntry()
	{
		return new WindowsVirtualization("", "ROOT_TYPE", this.versionName, this.versionName);
	}

	/**
	 * On a failover cluster with a cluster manager, rootEntry is replaced by a new
	 * ClusterRootEntry on every call before the base class returns it, so it always reflects the
	 * current cluster's full name.
	 */
	@Override
	public WindowsVirtualization getRootEntry()
	{
		if(this.isFailoverCluster() && clusterManager != null)
		{
			Cluster cluster = clusterManager.getCluster();
			rootEntry = new ClusterRootEntry(cluster.getFullName());
		}
		return super.getRootEntry();
	}

	public ArrayList getClusterVMs()
	{
		if (this.isFailoverCluster() && this.clusterManager != null)
			return this.clusterManager.getCluster().getExtras();
		else
			return new ArrayList();
	}

	/**
	 * The first call takes the MSClusterManager singleton; later calls, such as from changeServer
	 * or reloadCluster, close the existing one and initialise it again.
	 */
	public void loadClusterManager()
		throws ExchangeException
	{
		if (this.clusterManager == null)
			this.clusterManager = MSClusterManager.getInstance();
		else
			this.clusterManager.close();

		// loadDLL must come before init, and onClusterLoaded runs only if both succeed.
		try
		{
			this.clusterManager.loadDLL();
			this.clusterManager.init();

			this.onClusterLoaded();
		}
		catch (ChangeBlockException nEx)
		{
			// A failover cluster cannot work without cluster support, so the failure is raised;
			// any other system carries on with clusterManager set to null.
			if (this.isFailoverCluster())
            {
                throw new NativeLibraryException(nEx.getMessage());
            }
			else
			{
				if (this.debug)
					System.out.println(DebugLog.timestamp() + " [MSHyperVMgr.loadClusterManager] fail to load Cluster dll");

	            // The next loadClusterManager call then starts over from
	            // MSClusterManager.getInstance.
	            clusterManager = null;
			}
		}
		catch (Exception e)
		{
			// Same rule as above for any other failure, raised as ExchangeException with the
			// original message.
			if (this.isFailoverCluster())
			{
			    throw new ExchangeException(e.getMessage());
			}
			else
			{
				if (this.debug)
					System.out.println(DebugLog.timestamp() + " [MSHyperVMgr.loadClusterManager] " + e.getMessage());

	            clusterManager = null;
			}
		}
	}

	/**
	 * Lists without a host filter; aForce false still relists when the path is not yet cached.
	 */
	protected ArrayList listVMsForPath(String path, VSSDatabaseEvent vssEvent, boolean aForce)
		throws java.io.IOException, java.lang.InterruptedException
    {
        return this.listVMsForHostPath(path, null, vssEvent, aForce);
    }
	
	/**
	 * Returns the cached list for path, filling the cache first when it is forced or the path is
	 * missing; the result can be null if the listing added nothing under that path.
	 */
	protected ArrayList listVMsForHostPath(String path, String aVMHostName, VSSDatabaseEvent vssEvent, boolean aForce)
		throws java.io.IOException, java.lang.InterruptedException
    {
		if (debug)
		{
			String s = DebugLog.timestamp() + " [MSHyperVMgr.list] SelectionPath='" + path + "'";
			System.out.println(s);
		}

		String sRootPath = this.getRootEntry().getPath();
		
		// A path not yet cached always forces a listing; when it is the root path the host filter
		// is dropped so the whole root listing is built.
		if (!zoneNodes.containsKey(path))
		{
			aForce = true;
			
			if (sRootPath != null && sRootPath.equals(path))
				aVMHostName = null;
		}
		
		if (aForce)
		{
			// The listing always starts from the root path and the host "localhost", whatever path
			// was asked for; the debug flag is passed as the force argument.
			this.listVMDisksOnHost(this.getRootEntry().getPath(), aVMHostName, "localhost", vssEvent, debug);
		}
		
		// Example: findEntry("VM1") on an uncached root clears the filter, lists everything under
		// the root, then reads the root's list back from zoneNodes.
		ArrayList arl = (ArrayList)zoneNodes.get(path);
		return arl;
	}

	/**
	 * Returns an empty list when there is no cluster manager.
	 */
	protected ArrayList listClusterVMs(String path, VSSDatabaseEvent vssEvent)
	{
		ArrayList arl = new ArrayList();

        if (this.clusterManager != null)
		{
			// A three-segment path, such as "A\\B\\C", lists the VMs of each host in the cluster's
			// extras; any other depth lists the cluster's children under that path.
			if(StringUtil.split(path, "\\").length == 3)
			{
				Iterator<String> it = this.clusterManager.getCluster().getExtras().iterator();
				while(it.hasNext())
				{
					String hostName = (String)it.next();
					if (debug)
					{
						String s = DebugLog.timestamp() + " [MSHyperVMgr.list] SelectionPath='" + path + "'";
						System.out.println(s);
					}
					
					if (debug)
					{
						String s = DebugLog.timestamp() + " [MSHyperVMgr.list] listVMDisk, Server =" + getRootEntry().getHostName() ;
						System.out.println(s);
					}
					
					try
					{
						// Each host is listed against the root entry's host name, with the host
						// from the extras as the VM host.
						this.listVMsOnHost(getRootEntry().getHostName(), hostName, vssEvent, debug);
						
						// map the selected path to each component whose backup type name it contains
						Iterator<ComponentEntry> itComp = this.componentMap.values().iterator();
						while(itComp.hasNext())
						{
							ComponentEntry entry = itComp.next();
							ArrayList<BackupTypeInfo> list = entry.getBackupTypes();
							Iterator<BackupTypeInfo> it2 = list.iterator();
							while(it2.hasNext())
							{
								BackupTypeInfo bt = (BackupTypeInfo)it2.next();
								if (path.toUpperCase().contains(bt.getName().toUpperCase()))
								{
									putPathFilter(path, new VmFilter(path, entry.getPath()));
									break;
								}
							}
						}
						
						// The result is read back after every host that lists without error, so
						// the list returned is the one cached for path after the last such host,
						// and may be null.
						arl = (ArrayList)zoneNodes.get(path);
					}
					catch (Exception e)
					{
						// A failure on one host is reported through vssEvent and the loop moves on
						// to the next host.
						vssEvent.fireFailed("[listClusterNode] Failed to list VM for host \"" + hostName + "\", Reason = " + e.getMessage());			
					}
				}
			}
			else
			{
				// Each child node is turned into an entry by convertToEntry, so its entry type
				// follows its node type.
				Collection<Cluster> vmList = this.clusterManager.list(path);
				Iterator<Cluster> it = vmList.iterator();
				while(it.hasNext())
				{
					Cluster node = it.next();
					arl.add(this.convertToEntry(node));
				}			    
			}
		}

		return arl;
	}

	/**
	 * Returns the root-listing entry whose sub path equals aName exactly (case-sensitive), or null
	 * when the listing is missing or has no such entry.
	 */
	public WindowsVirtualization findEntry(String aName, VSSDatabaseEvent vssEvent, boolean aForce)
		throws IOException, InterruptedException
	{
		// aName is also used as the filter handed down to listVMDisksOnHost.
		ArrayList arl = listVMsForHostPath(this.getRootEntry().getPath(), aName, vssEvent, aForce);
		if (arl == null)
			return null;

		Iterator it = arl.iterator();
		while(it.hasNext())
		{
			WindowsVirtualization entry = (WindowsVirtualization)it.next();
			if (entry.getSubPath().equals(aName))
				return entry;
		}

		return null;
	}

		/**
		 * Checks the admin right first, then returns true as soon as an installed Windows feature
		 * has ID 20; false when none does.
		 */
		public boolean isHyperVInstalled()
			throws ExchangeBlankException
		{
	        RegistryAccess wr = new RegistryAccess();
	    	if(!wr.isUserAnAdmin())
	    	{
	            throw new ExchangeBlankException();
	    	}
			
			ArrayList arl = new ArrayList();
			wr.getWindowsInstalledFeatures(arl);
			
			Iterator<WinServerFeature> it  = arl.iterator();
			while(it.hasNext())
			{
				WinServerFeature feature = (WinServerFeature)it.next();
				if (feature.getID() == 20)
					return true;
			}
			return false;		
		}

		public String migrateSourcePath(String aPath)
		{
			// on a failover cluster the cluster part of the path must carry the v6 name, which is replaced by the full name
			if (aPath == null) { return null; }
			if (this.isFailoverCluster() && this.clusterManager != null)
			{
				boolean serviceStart = false;
				// A path starting with this service name holds the cluster name in its second
				// segment, otherwise in its first.
				if (aPath.startsWith("Microsoft Windows Virtualization")) { serviceStart = true; }
				String[] pathArr = StringUtil.split(aPath, "\\");
				// Too few segments to hold a cluster name, so the path is returned as it is.
				if (pathArr.length <= (serviceStart ? 1 : 0))
				{
					return aPath;
				}
				String nodeName = pathArr[(serviceStart ? 1 : 0)];
				Cluster node = this.clusterManager.getCluster();
				// Example: with v6 name "OLD" and full name "NEW", "Microsoft Windows
				// Virtualization\\OLD\\vm" becomes "Microsoft Windows Virtualization\\NEW\\vm".
				if (nodeName.equals(node.getV6FullName()))
				{
					pathArr[(serviceStart ? 1 : 0)] = node.getFullName();
					aPath = StringUtil.join(pathArr, "\\");
				}
				else
				{
					// A checked Exception leaves this method although none is declared, so callers
					// see it only if they catch Exception.
					throw sneakyThrow(new Exception("[MSHyperVMgr.migrateSourcePath] The cluster path name \"" + nodeName + "\" does not match with v6 format."));
				}
			}

			return aPath;
		}

	/**
	 * Does nothing when cluster support is not loaded.
	 */
	public void loadClusterNode(long handle, Cluster node)
	{
		if (this.clusterManager != null)
		{
			this.clusterManager.loadCluster(handle, node);
		}
	}

	/**
	 * Walks the listing depth-first from aPath: virtual disk files are added to aPreSnapshot, and
	 * every other entry is listed again under its own path; a null listing ends that branch.
	 */
	public void collectVMs(String aPath, ArrayList aPreSnapshot, VSSDatabaseEvent vssEvent)
		throws IOException, InterruptedException
	{
		ArrayList arl = this.listVMs(aPath, vssEvent);
		if (arl == null)
			return;

		Iterator it = arl.iterator();
		while(it.hasNext())
		{
			WindowsVirtualization entry = (WindowsVirtualization)it.next();

			if (isVirtualDiskFile(entry.getPath()))
				aPreSnapshot.add(entry);
			else
				collectVMs(entry.getPath(), aPreSnapshot, vssEvent);
		}
	}

	/**
	 * Runs after the cluster manager has loaded and initialised; being private, subclasses cannot
	 * override it.
	 */
	private void onClusterLoaded()
	{
	}

	/**
	 * Base version returns null; HyperVStandaloneManager overrides it.
	 */
	public ArrayList getVMsForHost(String aVMHost)
	    throws IOException,InterruptedException
	{
		return null;
	}
		
	/**
	 * Passes null as the second argument of listVMDisksOnHost, so no VM filter applies and every
	 * VM on the host is listed.
	 */
	protected void listVMsOnHost(String aZoneNodePath, String aVMHostname, VSSDatabaseEvent vssEvent, boolean aForce)
	    throws IOException, InterruptedException
	{
		this.listVMDisksOnHost(aZoneNodePath, null, aVMHostname, vssEvent, aForce);
	}


	/**
	 * This version ignores aVMName; Win2012Manager overrides it and uses the second argument as a
	 * VM ID filter.
	 */
	protected void listVMDisksOnHost(String aZoneNodePath, String aVMName, String aVMHostname, VSSDatabaseEvent vssEvent, boolean aForce)
		throws IOException, InterruptedException
	{
		this.listVMDisk(aZoneNodePath, aVMHostname, vssEvent, aForce);
	}
	
	/**
	 * Win2012Manager overrides this to load the native library that its loadDLL skips.
	 */
	public void ensureLoaded()
		throws ExchangeMessageException, NativeLibraryException
	{
		// do nothing in MSHyperv
	}
	
	public void reloadCluster() 
		throws ExchangeException
	{
		loadClusterManager();
	}
	
	/**
	 * Returns the current owner of the cluster group whose node name matches host, or null when
	 * there is none or no cluster manager.
	 */
	public String getVMDisplayName(String host)
	{
        ClusterGroup node = this.findNodeByName(host);
        return node != null ? node.getCurrentOwner() : null;
	}
	
    /**
     * Drops the cached entry named aName under aDatabase and the cached listing below it, then
     * relists aDatabase for that name on localhost; a null name does nothing.
     */
    public void removeVM(String aDatabase, String aName, VSSDatabaseEvent vssEvent)
        throws IOException, InterruptedException
    {
        if (aName == null)
            return;

        if (this.zoneNodes != null)
        {
            ArrayList list = (ArrayList) this.zoneNodes.get(aDatabase);
            String host = null;
    
            if (list != null)
            {
                Iterator iter = list.iterator();
                while (iter.hasNext())
                {
                    WindowsVirtualization entry = (WindowsVirtualization)iter.next();
                    // The entry is removed and the loop left at once, so the iterator is not
                    // advanced after the list has changed.
                    if (aName.equals(entry.getSubPath()))
                    {
                        host = entry.getPath();
                        list.remove(entry);
                        break;
                    }
                }
            }
            
            // When no cached entry was found, the key to drop is built from a VssComponent for the
            // same database and name.
            if (host == null)
                host = (new VssComponent(aDatabase, aName, "")).getPath();
                
            // Removing this key forces the child listing to be rebuilt the next time that path is
            // requested.
            this.zoneNodes.remove(host);
        }
        
        this.listVMDisksOnHost(aDatabase, aName, "localhost", vssEvent, this.debug);
    }
    
    /**
     * False after a failed cluster load on a non-failover system, and true once a cluster manager
     * is held.
     */
    public boolean isClusterAvailable()
    {
        return this.clusterManager != null;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
        throws T
    {
        // The cast to T is erased, so no check happens at run time; the RuntimeException return
        // type lets callers write "throw sneakyThrow(...)" so the compiler treats the call as a
        // throw.
        throw (T) thrown;
    }
}
