/*
 * Lists Hyper-V virtual machines and Windows cluster objects as backup selection nodes, extending
 * MSVMManager with a native library and an optional MSClusterManager. getInstance builds a single
 * shared manager; the constructor checks for the Hyper-V feature, loads the native library, then
 * loads the cluster manager, and later calls only reset state for a new backup set name. list
 * sends cluster backup sets through listClusterBackupSet and other sets through listLocalVMs, and
 * both read nodes from the nodesByPath cache that listVMDisk fills. The cluster methods delegate
 * to clusterManager and return 0, null or nothing when it is absent; most of them also require a
 * cluster backup set.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.microsoft.MSClusterManager$ClusterGroup;
import com.ixdaria.afc.microsoft.MSClusterManager$ClusterGroupResource;
import com.ixdaria.afc.microsoft.MSClusterManager$MSCluster;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.util.WindowsUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.ani.util.WinServerFeature;
import com.ixdaria.cloudbacko.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class MSHyperVMgr extends MSVMManager
{
	/**
	 * Created on the first getInstance call and returned by every later one, which calls reset on
	 * it instead of building a new manager.
	 */
	private static MSHyperVMgr instance = null;

	/**
	 * Set to null when the cluster library or init fails for a non-cluster backup set, so every
	 * cluster method checks it first and returns a default value.
	 */
	private MSClusterManager clusterManager = null;

	/**
	 * The feature check runs before any native library is loaded, so a machine without Hyper-V
	 * fails early. The cluster manager is loaded last, after the base class has received the
	 * backup set name.
	 */
	public MSHyperVMgr(String defaultServerPath, String logicalBackupName) throws MSVMExpt$FailLoadNativeDll, MSVMExpt$UnableToLoadLibrary, MSVMExpt$hyperVNotInstalled
	{
		super(defaultServerPath, logicalBackupName);
		
		if( !isHyperVFeatureInstalled() )
		{
			throw new MSVMExpt$hyperVNotInstalled();
		}
		
		loadDLL();
		
		loadClusterManager();
	}

	@Override
	public synchronized void loadDLL() throws MSVMExpt$FailLoadNativeDll, MSVMExpt$UnableToLoadLibrary
	{
		// The check makes repeated calls do nothing, and the synchronized modifier stops two
		// threads from both passing it and loading twice.
		if(initialized)
		{
			return;
		}

		// Without a 64-bit process the native library is never loaded and the call always fails.
		if(!AppConfig.IS_64BIT)
		{
			throw new MSVMExpt$FailLoadNativeDll("");
		}

		String libraryName = "";
			
	    // Only the 64-bit name is needed, because 32-bit processes were rejected above.
	    libraryName = "MSHyperV64";
		
		
		try
		{
			// On a non-Windows platform no library is loaded, yet initialized is still set to true
			// below.
			if(AppConfig.IS_WINDOWS)
			{
				if(debugEnabled) System.out.println(DateUtil.getLogTime() + " [MSHyperVMgr.loadDLL] Loading " + libraryName + ".dll");
				// On Windows, System.loadLibrary looks for MSHyperV64.dll on java.library.path.
				System.loadLibrary(libraryName);
			}
		}
		catch(SecurityException e)
		{
			String exceptionMessage = e.getMessage();
			if(debugEnabled)
			{
				System.out.println(DateUtil.getLogTime() + " [MSHyperVMgr.loadDLL][SecurityException] " + exceptionMessage);
				e.printStackTrace();
			}
			// The cause is passed on so callers can see the underlying failure.
			throw new MSVMExpt$UnableToLoadLibrary(exceptionMessage, e);
		}
		catch(UnsatisfiedLinkError e)
		{
			String exceptionMessage = e.getMessage();
			if(debugEnabled)
			{
				System.out.println(DateUtil.getLogTime() + " [MSHyperVMgr.loadDLL][SecurityException] " + exceptionMessage);
				e.printStackTrace();
			}
			throw new MSVMExpt$UnableToLoadLibrary(exceptionMessage, e);
		}

		// Reached only when no exception was thrown, so a failed load leaves initialized false and
		// a later call tries again.
		initialized = true;

		if(debugEnabled)
		{
			System.out.println(DateUtil.getLogTime() + " [MSHyperVMgr.loadDLL] Loaded " + libraryName + ".dll successfully");
		}
	}

	@Override
	public ArrayList<MSVMManager$Node> list(String selectionPath, VSSDatabaseEvent dbEvent)
	{
		if(debugEnabled)
		{
			String msg = "";
			msg += DateUtil.getLogTime() + " [MSHyperVMgr.list] SelectionPath='" + selectionPath;
			msg += "'";
			System.out.println(msg);
		}
		
		// The base class decides whether this is a cluster backup set, and that choice fixes which
		// cache path and node layout are used.
		if (isClusterBackupSet())
		{
			return listClusterBackupSet(selectionPath, dbEvent);
		}
		else
		{
			// Passing update as false lets a path that is already cached be returned without
			// listing the disks again.
			return listLocalVMs(selectionPath, dbEvent, false);
		}
	}

	public static boolean isVM(String selectionPath)
	{
		// Null or blank paths are never VMs; otherwise the base name taken by FileUtil.getBaseName must be a
		// valid VM ID.
		if(selectionPath != null && !"".equals(selectionPath = selectionPath.trim()))
		{
			String id = FileUtil.getBaseName(selectionPath);
			return MSVMManager$VMNode.isValidID(id);
		}
		return false;
	}

	static public void main(String[] args)
	{
		try
		{
			VSSDatabaseEvent dbEvent = new VSSDatabaseEvent();

			String productName = "Microsoft Hyper-V Server R2";
			MSHyperVMgr util = new MSHyperVMgr("", productName);
			util.list("", dbEvent);
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
	}

	public Collection<MSClusterManager$ClusterGroup> getActiveClusterGroup()
    {
    	// An empty list is returned when cluster support is absent, so callers can iterate the
    	// result without a null check.
    	if(clusterManager != null)
    	{
    		return clusterManager.getCluster().getActiveClusterGroup();
    	}
    	else
    	{
    		return new ArrayList<MSClusterManager$ClusterGroup>();
    	}
    }
    
    public Collection<MSClusterManager$ClusterGroup> getNonActiveClusterGroup()
    {
    	if(clusterManager != null)
    	{
    		return clusterManager.getCluster().getNonActiveClusterGroup();
    	}
    	else
    	{
    		return new ArrayList<MSClusterManager$ClusterGroup>();
    	}
    }
    
    /**
     * Unlike the group getters, this returns null rather than an empty collection when there is no
     * cluster backup set or no cluster manager.
     */
    public Collection getClusterVMResource(String logicalBackupName)
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		return clusterManager.list(logicalBackupName);
    	}
    	else
    	{
    		return null;
    	}
    }
    
    @Override
    public MSClusterManager$ClusterGroup getClusterGroup(String groupID) 
    {
    	if(clusterManager != null)
    	{	 	
	    	MSClusterManager$ClusterGroup cg = null;
	    	ArrayList<MSClusterManager$ClusterGroup> groups = clusterManager.getCluster().getClusterGroup();
	    	// IDs are compared without regard to case, and the first match wins. The result is
	    	// null when nothing matches or when there is no cluster manager.
	    	for(Iterator<MSClusterManager$ClusterGroup> itr = groups.iterator(); itr.hasNext(); )
	    	{
	    		cg = itr.next();
	    		if(cg.getID().equalsIgnoreCase(groupID))
	    		{
	    			return cg;
	    		}
	    	}
    	}
    	
    	return null;
    }
    
    public MSClusterManager$ClusterGroup getClusterGroupByName(String groupName)
    {
    	if(clusterManager != null)
    	{	 	
	    	MSClusterManager$ClusterGroup cg = null;
	    	ArrayList<MSClusterManager$ClusterGroup> groups = clusterManager.getCluster().getClusterGroup();
	    	for(Iterator<MSClusterManager$ClusterGroup> itr = groups.iterator(); itr.hasNext(); )
	    	{
	    		cg = itr.next();
	    		// Uses the same case-insensitive first-match search as getClusterGroup, but on the
	    		// group name.
	    		if(cg.getName().equalsIgnoreCase(groupName))
	    		{
	    			return cg;
	    		}
	    	}
    	}
    	
    	return null;
    }
    
    public long openCluster(String name) 
	{
    	// A handle of 0 stands for no opened cluster when cluster support is absent.
    	long handle = 0;
    	
    	if(clusterManager != null)
    	{
    		handle = clusterManager.openCluster(name);
    	}

    	return handle;
	}

	/**
	 * This method, openCluster, loadClusterGroup, closeClusterGroupResource and
	 * destroyClusterGroup need only a cluster manager. The methods that create or change groups
	 * and resources also require a cluster backup set.
	 */
	public void closeCluster(long cluster) 
	{
		if(clusterManager != null)
    	{
    		clusterManager.closeCluster(cluster);
    	}
	}
	
	public void loadClusterGroup(long cluster, MSClusterManager$ClusterGroup clusterGroup) 
	{
		if(clusterManager != null)
    	{
    		clusterManager.loadClusterGroup(cluster, clusterGroup);
    	}
	}
	
	public long createVMClusterGroup(long cluster, String groupName, String vmName)
    {
		if(isClusterBackupSet() && clusterManager != null)
    	{
    		return clusterManager.createVMClusterGroup(cluster, groupName, vmName);
    	}
		else
		{
			// A 0 handle is returned when the set is not a cluster backup set, so callers must not
			// pass it on as a real group.
			return 0;
		}
    }
    
    public void closeClusterGroup (long group)
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		clusterManager.closeClusterGroup(group);
    	}
    }
    
	public void setClusterGroupNode(long cluster, long group, String[] nodes, int nodeCount){
		
		if(isClusterBackupSet() && clusterManager != null)
    	{
    		clusterManager.setClusterGroupNode(cluster, group, nodes, nodeCount);
    	}
	}
	
	public void loadClusterGroupResource(long cluster, long group, MSClusterManager$ClusterGroupResource resource)
    {
		if(isClusterBackupSet() && clusterManager != null)
    	{
    		clusterManager.loadClusterGroupResource(cluster, group, resource);
    	}
    }
    
    public long createClusterGroupResource(long cluster, long group, String resourceName, String resourceType)
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		return clusterManager.createClusterGroupResource(cluster, group, resourceName, resourceType);
    	}
		else
		{
			return 0;
		}
    }
    
    public void closeClusterGroupResource(long resource)
    {
    	if(clusterManager != null)
    	{
    		clusterManager.closeClusterGroupResource(resource);
    	}
    }

    public void setClusterGroupResourceProperties(long resource, byte[] properties, byte[] values)
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		clusterManager.setClusterGroupResourceProperties(resource, properties, values);
    	}
    }
    
    public void addClusterGroupResourceDependency(long cluster, long resource, String dependency)
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		// The add method delegates to the manager's set method of the same subject.
    		clusterManager.setClusterGroupResourceDependency(cluster, resource, dependency);
    	}
    }
    
    public void setClusterGroupProperties(long group, byte[] properties, byte[] values)
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		clusterManager.setClusterGroupProperties(group, properties, values);
    	}
    }
    
    public void addClusterGroupResourceNode(long cluster, long resource,String nodeName)
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		clusterManager.addClusterGroupResourceNode(cluster, resource, nodeName);
    	}
    }
    
    public void removeClusterGroupResourceNode(long cluster, long resource,String nodeName)
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		clusterManager.removeClusterGroupResourceNode(cluster, resource, nodeName);
    	}
    }
    
    public void setClusterGroupResourceName(long resource, String name)
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		clusterManager.setClusterGroupResourceName(resource, name);
    	}
    }
    
    public void offlineClusterGroupResource(long resource)
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		clusterManager.offlineClusterGroupResource(resource);
    	}
    }
    
    public void onlineClusterGroupResource(long resource)
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		clusterManager.onlineClusterGroupResource(resource);
    	}
    }
    
    public long createClusterGroupResourceClusterDisk(long cluster, long group, String resourceName, byte[] properties, byte[] values)
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		return clusterManager.createClusterGroupResourceClusterDisk(cluster, group, resourceName, properties, values);
    	}
		else
		{
			return 0;
		}
    }
    
    public void destroyClusterGroup(long cluster, MSClusterManager$ClusterGroup clusterGroup)
    {
    	if(clusterManager != null)
    	{
    		clusterManager.destroyClusterGroup(cluster, clusterGroup);
    	}
    }
    
    public void reset(String logicalBackupName) throws MSVMExpt$FailLoadNativeDll, MSVMExpt$UnableToLoadLibrary
	{
		// Clears the server node, the node cache, the shadow copy paths and the backup components,
		// so nothing listed for the previous backup set is reused.
		this.backupSetName = logicalBackupName;
		
		this.serverNode = null;
		this.nodesByPath.clear();
		this.shadowCopyPaths.clear();
		this.backupComponents.clear();
		
		// The cluster manager is reloaded after the name changes, so its failure handling follows
		// whether the new set is a cluster backup set.
		loadClusterManager();
	}
    
    public static MSHyperVMgr getInstance(String defaultServerPath, String logicalBackupName) throws MSVMExpt$FailLoadNativeDll, MSVMExpt$UnableToLoadLibrary, MSVMExpt$hyperVNotInstalled
	{
		// Only the first call uses defaultServerPath and can throw hyperVNotInstalled. Later calls
		// apply just the new backup set name through reset.
		if(instance == null)
		{
			if(debugEnabled)
			{
				System.out.println(DateUtil.getLogTime() + " [MSHyperVMgr.getInstance]");
			}
			instance = new MSHyperVMgr(defaultServerPath, logicalBackupName);
		}
		else
		{
			instance.reset(logicalBackupName);
		}
		return instance;
	}
    
    public void changeClusterGroupOwner(long cluster, String virtualMachineGuest, String node)
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		clusterManager.changeClusterGroupOwner(cluster, virtualMachineGuest, node);
    	}
    }

    public ArrayList<String> getClusterNodes()
    {
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		MSClusterManager$MSCluster cluster = clusterManager.getCluster();
    		
    		return cluster.getClusterNodes();
    	}
    	else
    	{
    		return new ArrayList<String>();
    	}
    }
    
    public void loadClusterManager() throws MSVMExpt$FailLoadNativeDll, MSVMExpt$UnableToLoadLibrary
    {
    	// The shared MSClusterManager instance is fetched on first use or after an earlier failure
    	// set the field to null; otherwise the existing one is reset.
    	if(clusterManager == null)
		{
			clusterManager = MSClusterManager.getInstance();
		}
		else
		{
			clusterManager.reset();
		}

		try
		{
			clusterManager.loadDLL();
			
			clusterManager.init();
		}
		catch(MSClusterExpt$UnableToLoadLibrary e)
		{
			// A library failure is fatal only for cluster backup sets. Other sets continue without
			// cluster support, with clusterManager cleared.
			if(isClusterBackupSet())
			{
				throw new MSVMExpt$UnableToLoadLibrary(e.getMessage());
			}
			else
			{
				if(debugEnabled) System.out.println(DateUtil.getLogTime() + " [MSHyperVMgr.loadDLL] fail to load Cluster dll");
				clusterManager = null;
			}
		}
		catch(Exception e)
		{
			// Any other failure, including one from init, becomes FailLoadNativeDll for cluster
			// backup sets, or is logged and clears clusterManager otherwise.
			if(isClusterBackupSet())
			{
				throw new MSVMExpt$FailLoadNativeDll(e.getMessage());
			}
			else
			{
				if(debugEnabled) System.out.println(DateUtil.getLogTime() + " [MSHyperVMgr.loadDLL] " + e.getMessage());
				clusterManager = null;
			}
		}
    }
    
    private ArrayList<MSVMManager$Node> listLocalVMs(String selectionPath, VSSDatabaseEvent dbEvent, boolean update)
	{
		ArrayList<MSVMManager$Node> list = new ArrayList<MSVMManager$Node>();

		if(debugEnabled)
		{
			String msg = "";
			msg += DateUtil.getLogTime() + " [MSHyperVMgr.list] SelectionPath='" + selectionPath;
			msg += "'";
			System.out.println(msg);
		}
		
		// listVMDisk always starts from the server node's selection path and refills the cache for
		// all local VMs and disks. The requested path is then read from that cache.
		if(update || !nodesByPath.containsKey(selectionPath))
		{
			// This function will perform updating the nodesByPath HashMap for the disks and VM of Local VMs.
			listVMDisk(getServerNode().getSelectionPath(), dbEvent, debugEnabled);
		}
		
		// The result is null if listVMDisk added no entry for the requested path.
		list = (ArrayList)nodesByPath.get(selectionPath);
		
		return list;
	}
    
    private ArrayList<MSVMManager$Node> listClusterBackupSet(String selectionPath, VSSDatabaseEvent dbEvent)
	{
    	ArrayList<MSVMManager$Node> list = new ArrayList<MSVMManager$Node>();
    	
    	if(clusterManager != null)
    	{
    		// The path is split on backslashes. For example, "A\\B\\C" gives three parts and is
    		// resolved from the node cache after listVMDisk runs. Any other depth is listed
    		// directly from the cluster manager.
    		String[] s = StringUtil.split(selectionPath, "\\");
    		if(s.length == 3)
    		{
    			if(debugEnabled)
    			{
    				String msg = "";
    				msg += DateUtil.getLogTime() + " [MSHyperVMgr.list] SelectionPath='" + selectionPath;
    				msg += "'";
    				System.out.println(msg);
    			}
    			
    			if(debugEnabled)
    			{
    				String msg = "";
    				msg += DateUtil.getLogTime() + " [MSHyperVMgr.list] listVMDisk, Server =" + getServerNode().getName();
    				System.out.println(msg);
    			}

    			// The cluster case lists from the server node's name, while the local case lists
    			// from its selection path.
    			listVMDisk(getServerNode().getName(), dbEvent, debugEnabled);
    			list = (ArrayList)nodesByPath.get(selectionPath);
    		}
    		else
    		{
    			MSVMManager$Node node;
	    		// Each cluster object is turned into a selection node by convertMSClusterToNode,
	    		// in the order the cluster manager returns them.
	    		Collection<MSClusterManager$MSCluster> col = clusterManager.list(selectionPath);
				for(Iterator<MSClusterManager$MSCluster> itr = col.iterator(); itr.hasNext(); )
				{
					MSClusterManager$MSCluster mscluster = itr.next();
					node = convertMSClusterToNode(mscluster);
					list.add(node);
				}
    		}
    	}
    	
    	return list;
	}
    
    public MSVMManager$Node getLocalVM(String vmName, VSSDatabaseEvent dbEvent, boolean update)
	{
		// Lists the children of the server node, refreshing them first when update is true, and
		// then matches the ID exactly, with case counting.
		ArrayList<MSVMManager$Node> list = listLocalVMs(getServerNode().getSelectionPath(), dbEvent, update);
		MSVMManager$Node node = null;
		for(Iterator<MSVMManager$Node> itr = list.iterator(); itr.hasNext();)
		{
			node = itr.next();
			if(node.getID().equals(vmName))
			{
				return node;
			}
		}

		return null;
	}
    
    public MSVMManager$Node convertMSClusterToNode(MSClusterManager$MSCluster mscluster) 
    {
    	MSVMManager$Node node = null;
		
    	// Resources and groups are tested before the general MSCluster case, because that final
    	// test would match them too. A null argument matches none of the tests and gives null.
    	if(mscluster instanceof MSClusterManager$ClusterGroupResource)
    	{	
    		String type = ((MSClusterManager$ClusterGroupResource)mscluster).getType();	
    		
    		// Cluster backup sets place the node under the object's parent path, while other sets
    		// place it under the server name. The path name is upper-cased.
    		node = new MSVMManager$ClusterResourceNode(isClusterBackupSet() ? mscluster.getParentPath() : getServerNode().getName(), type,
					mscluster.getPathName().toUpperCase(), mscluster.getName());
    	}
    	else if(mscluster instanceof MSClusterManager$ClusterGroup)
    	{
    		node = new MSVMManager$ClusterGroupNode(isClusterBackupSet() ? mscluster.getParentPath() : getServerNode().getName(),
					mscluster.getPathName().toUpperCase(), mscluster.getName());
    	}
    	else if(mscluster instanceof MSClusterManager$MSCluster)
    	{
    		node = new MSVMManager$ClusterNode(isClusterBackupSet() ? mscluster.getPathName() : getServerNode().getName());
    	}
    	
    	return node;
    }
    
    public boolean isHyperVFeatureInstalled()
    {
    	WindowsUtil dipMgr = new WindowsUtil();
    
    	ArrayList<WinServerFeature> features = new ArrayList<WinServerFeature>();
    	// The feature list is filled through WindowsUtil, and the loop below returns true at the
    	// first feature with the given ID.
    	dipMgr.getWindowsInstalledFeatures(features);
    	
    	for( Iterator<WinServerFeature> itr = features.iterator(); itr.hasNext(); )
    	{
    		WinServerFeature feature = itr.next();
    		if( feature.getId() == 20 ) // 20 is HYPER-V
    		{
    			return true;
    		}
    	}
    	
    	return false;
    }
    
	public MSVMManager$Node getRootNode()
	{
		// A new root node is built on each call, with an empty parent and the backup set name used
		// as both of its name fields.
		return new MSVMManager$Node("", "ROOT_TYPE", backupSetName, backupSetName);
	}
    
    @Override
    public MSVMManager$Node getServerNode()
    {
    	// For cluster backup sets, serverNode is rebuilt on every call from the cluster path name
    	// before the base implementation is called.
    	if(isClusterBackupSet() && clusterManager != null)
    	{
    		MSClusterManager$MSCluster cluster = clusterManager.getCluster();
			serverNode = new MSVMManager$ServerNode(cluster.getPathName());
    	}
    	
    	return super.getServerNode();
    }
    
    /**
     * Replaces the cluster path name of a cluster backup set source path with the current one.
     *
     * @param origSrcPath
     * @return MShyperV source path (in cluster)
     */
    public String migrateSourcePath(String origSrcPath) throws Exception
    {
    	if(origSrcPath == null)
    	{
    		return null;
    	}
    	
    	if(isClusterBackupSet() && clusterManager != null)
    	{
	    	// When the path begins with that prefix, the cluster name is the second segment;
	    	// otherwise it is the first. For example, "Microsoft Windows Virtualization\\OLD\\vm"
	    	// gives i = 1, and "OLD" is checked against the V6 path name and then replaced by the
	    	// current path name.
	    	int i = origSrcPath.startsWith("Microsoft Windows Virtualization") ? 1 : 0;
	    	String arr[] = StringUtil.split(origSrcPath, "\\");
	    	// A path with too few segments to hold a cluster name is returned unchanged.
	    	if(arr.length <= i)
	    	{
	    		return origSrcPath;
	    	}
	    	
	    	String selPathName = arr[i];
	    	MSClusterManager$MSCluster cluster = clusterManager.getCluster();
	    	
	    	// A cluster segment that differs from the V6 path name is rejected with an exception
	    	// instead of being rewritten.
	    	if(!selPathName.equals(cluster.getV6PathName()))
	    	{
				throw new Exception("[MSHyperVMgr.migrateSourcePath] The cluster path name \"" + selPathName + "\" does not match with v6 format.");	    		
	    	}
	    	
	    	arr[i] = cluster.getPathName();
	    	return StringUtil.merge((Object[]) arr, "\\");
    	}
    	else
    	{
    		return origSrcPath;
    	}
    }
}
