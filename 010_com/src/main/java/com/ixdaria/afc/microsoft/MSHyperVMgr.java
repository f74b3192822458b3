package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.ani.util.WindowsFeature;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.obcs.CbtLogEntry;
import com.ixdaria.obcs.AppConfig;

import lombok.SneakyThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/*
 * Manage the retrieval of Virtual Machines from Hyper-V Server,
 * including VMs which are in clustered environment.
 */
public class MSHyperVMgr extends MSVMManager
{
	public static MSHyperVMgr instance = null;
	private MSClusterManager clusterManager = null; //Reference the instance of clusterManager.	

	/**
	 * Requires the Hyper-V feature to be installed before anything else is set up; without it the
	 * constructor throws hyperVNotInstalled and no DLL or cluster manager is loaded.
	 */
	public MSHyperVMgr(String pHomePath, String pBackupSetName) throws MSVMExpt
	{
		super(pHomePath, pBackupSetName);

		if (!isHyperVFeatureInstalled())
		{
			throw new MSVMExpt.hyperVNotInstalled();
		}

		//Load HyperV DLL
		loadDLL();

		//Initialize Cluster Manager		
		loadClusterManager();
	}

	@Override
	public synchronized void loadDLL() throws MSVMExpt.FailLoadNativeDll, MSVMExpt.UnableToLoadLibrary
	{
		// Loading is done once per manager; later calls return at once because initialized stays
		// true after the first success.
		if (initialized)
		{
			return;
		}

		String message = "";
		// Only a 64-bit process is supported, so a 32-bit JVM fails here with an empty message
		// before any library is loaded.
		if (!AppConfig.IS_64BIT)
		{
			throw new MSVMExpt.FailLoadNativeDll(message);
		}

		String dllName = "MSHyperV64";

		try
		{
			// On a non-Windows platform nothing is loaded, yet initialized is still set to true
			// below.
			if (AppConfig.IS_WINDOWS)
			{
				if (debug)
				{
					System.out.println(DateUtil.getTimestamp() + " [MSHyperVMgr.loadDLL] Loading " + dllName + ".dll");
				}

				System.loadLibrary(dllName);
			}
		}
		catch (SecurityException e)
		{
			message = e.getMessage();
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + " [MSHyperVMgr.loadDLL][SecurityException] " + message);
				e.printStackTrace();
			}
			throw new MSVMExpt.UnableToLoadLibrary(message, e);
		}
		catch (UnsatisfiedLinkError e)
		{
			message = e.getMessage();
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + " [MSHyperVMgr.loadDLL][SecurityException] " + message);
				e.printStackTrace();
			}
			throw new MSVMExpt.UnableToLoadLibrary(message, e);
		}

		// Set only after loadLibrary returned without error, so a failed load leaves initialized
		// false and a later call tries again.
		initialized = true;

		if (debug)
		{
			System.out.println(DateUtil.getTimestamp() + " [MSHyperVMgr.loadDLL] Loaded " + dllName + ".dll successfully");
		}
	}

	/*
	 * List the child nodes of the given path.
	 * For a cluster backup set the cluster nodes are listed, otherwise the cached nodes are returned.
	 */
	@Override
	public ArrayList list(String parentPath, VSSDatabaseEvent event)
	{
		// Cluster backup sets are listed live through the cluster manager; other sets are served
		// from the node cache, filling it on first use.
		if(debug)
		{
			String m = DateUtil.getTimestamp() + " [MSHyperVMgr.list] SelectionPath='" + parentPath + "'";
			System.out.println(m);
		}
		
		// Cluster Backup Set
		if (isClusterBackupSet())
		{
			return listNodes(parentPath, event);
		}
		
		return listCached(parentPath, event, false);
	}
	
	// Check whether the given id is a valid VM ID
	public static boolean isVM(String id)
	{
		// Null, empty and whitespace-only ids are rejected before the base name is taken, so only
		// a non-blank last path element is checked as a VM ID.
		if (id == null)
		{
			return false;		
		}
		
		String uuid = id.trim();
		if ("".equals(uuid))			
		{
			return false;
		}
		
		uuid = FileUtil.getBaseName(uuid);
		return VMNode.isValidID(uuid);
	}
			
	// Main method for test purpose	
	public static void main(String[] args)
	{
		try
		{
			VSSDatabaseEvent event = new VSSDatabaseEvent();
			MSHyperVMgr mgr = new MSHyperVMgr("", "Microsoft Hyper-V Server R2");
			mgr.list("", event);
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}

	// <cluster backup set function>
	//Method for user to retrieve Cluster info from Cluster manager.
	public Collection getActiveClusterGroup()
	{
		// Returns an empty list rather than null when the cluster manager was dropped, so callers
		// such as getClusterGroup can add the result directly.
		if (clusterManager != null)
		{
			// Get ActiveCluster
			return clusterManager.getCluster().getActiveClusterGroup();
		}

		return new ArrayList();
	}

	// Get non-active cluster groups from Cluster manager.
	public Collection getNonActiveClusterGroup()
	{
		if (clusterManager != null)
		{
			// Get NonActiveCluster
			return clusterManager.getCluster().getNonActiveClusterGroup();
		}

		return new ArrayList();
	}

	// Get VM resource under cluster group.
	public Collection getClusterVMResource(String parentID)
	{
		// Unlike the group getters, this returns null when not a cluster backup set or when the
		// cluster manager is unavailable.
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			return clusterManager.list(parentID);
		}

		return null;
	}

	// Get ClusterGroup information from Cluster Group by ID.
	@Override
	public MSClusterManager.ClusterGroup getClusterGroup(String groupID)
	{
		if (clusterManager != null)
		{
			ArrayList arry = clusterManager.getCluster().getClusterGroup();
			for (Iterator t = arry.iterator(); t.hasNext();)
			{
				MSClusterManager.ClusterGroup resource = (MSClusterManager.ClusterGroup)t.next();
				// Group IDs are matched without regard to case; the first match wins.
				if (resource.getID().equalsIgnoreCase(groupID))
				{
					return resource;
				}
			}
		}
		return null;
	}

	// Get ClusterGroup information from Cluster Group by name.
	public MSClusterManager.ClusterGroup getClusterGroupByName(String groupName)
	{
		if (clusterManager != null)
		{
			ArrayList arry = clusterManager.getCluster().getClusterGroup();
			for (Iterator t = arry.iterator(); t.hasNext();)
			{
				MSClusterManager.ClusterGroup resource = (MSClusterManager.ClusterGroup)t.next();
				if (resource.getName().equalsIgnoreCase(groupName))
				{
					return resource;
				}
			}
		}
		return null;
	}

	// Open a cluster.
	public long openCluster(String clusterInstanceName)
	{
		// Returns 0 as the handle when there is no cluster manager; callers get no other failure
		// signal.
		if (clusterManager != null)
		{
			return clusterManager.openCluster(clusterInstanceName);
		}
		return 0;
	}
	
	// Close the opened cluster handle.
	public void closeCluster(long handle)
	{
		if (clusterManager != null)
		{
			clusterManager.closeCluster(handle);
		}

		return;
	}

	// Load a cluster group
	public void loadClusterGroup(long clusterHandle, MSClusterManager.ClusterGroup restoreClusterGroup)
	{
		if (clusterManager != null)
		{
			clusterManager.loadClusterGroup(clusterHandle, restoreClusterGroup);
		}
		return;
	}

	// <cluster backup set function for Native>
	public long createVMClusterGroup(long clusterHandle, String pathName, String name)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			return clusterManager.createVMClusterGroup(clusterHandle, pathName, name);
		}
		return 0;
	}

	// Close the opened cluster Group handle.
	public void closeClusterGroup(long clusterGroupHandle)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			clusterManager.closeClusterGroup(clusterGroupHandle);
		}
		return;
	}

	// Set nodes for cluster Group handle.
	public void setClusterGroupNode(long cluster, long clusterGroup, String[] pathname, int size)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			clusterManager.setClusterGroupNode(cluster, clusterGroup, pathname, size);
		}
		return;
	}

	// Load ClusterGroupResource
	public void loadClusterGroupResource(long cluster, long clusterGroupHandle, MSClusterManager.ClusterGroupResource resource)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			clusterManager.loadClusterGroupResource(cluster, clusterGroupHandle, resource);
		}
		return;
	}

	// Create ClusterGroupResource
	public long createClusterGroupResource(long cluster, long clusterGroupHandle, String resName, String pathName)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			return clusterManager.createClusterGroupResource(cluster, clusterGroupHandle, resName, pathName);
		}
		return 0;
	}

	// Close the opened ClusterGroupResource handle.
	public void closeClusterGroupResource(long clusterGroupResourceHandle)
	{
		// Closing is not gated on isClusterBackupSet, so a handle opened earlier can still be
		// closed after the set changes, as long as the cluster manager exists.
		if (clusterManager != null)
		{
			clusterManager.closeClusterGroupResource(clusterGroupResourceHandle);
		}
		return;
	}

	// Set privateProperties/Common property to ClusterResource
	public void setClusterGroupResourceProperties(long resHandle, byte[] priv, byte[] com)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			clusterManager.setClusterGroupResourceProperties(resHandle, priv, com);
		}
		return;
	}

	// Add dependency to ClusterResource
	public void addClusterGroupResourceDependency(long cluster, long handle, String resDependency)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			clusterManager.setClusterGroupResourceDependency(cluster, handle, resDependency);
		}
		return;
	}

	// Set privateProperties/Common property to ClusterGroup
	public void setClusterGroupProperties(long groupHandle, byte[] priv, byte[] com)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			clusterManager.setClusterGroupProperties(groupHandle, priv, com);
		}
		return;
	}

	// Add owner node to ClusterResource
	public void addClusterGroupResourceNode(long nodeHandle, long clusterGroupHandle, String node)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			clusterManager.addClusterGroupResourceNode(nodeHandle, clusterGroupHandle, node);
		}
		return;
	}

	// Remove cluster group resource owner node.
	public void removeClusterGroupResourceNode(long nodeHandle, long clusterGroupHandle, String node)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			clusterManager.removeClusterGroupResourceNode(nodeHandle, clusterGroupHandle, node);
		}
		return;
	}

	// Change cluster resource name
	public void setClusterGroupResourceName(long resHandle, String newName)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			clusterManager.setClusterGroupResourceName(resHandle, newName);
		}
		return;
	}

	// offline Cluster GroupResource
	public void offlineClusterGroupResource(long resHandle)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			clusterManager.offlineClusterGroupResource(resHandle);
		}
		return;
	}

	// online Cluster GroupResource
	public void onlineClusterGroupResource(long resHandle)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			clusterManager.onlineClusterGroupResource(resHandle);
		}
		return;
	}

	// Create cluster disk resource
	public long createClusterGroupResourceClusterDisk(long cluster, long clusterGroupHandle, String name, byte[] priv, byte[] common)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			return clusterManager.createClusterGroupResourceClusterDisk(cluster, clusterGroupHandle, name, priv, common);
		}
		return 0;
	}

	// <cluster backup set function for Native> (end)

	// To reset the instance of MSHyperVMgr for using by other backup set.
	public void reset(String backupSetName) throws MSVMExpt
	{
		// Clears every per-backup-set cache before reloading the cluster manager, so nodes, shadow
		// copies, components and VHD set files from the previous set are never reused.
		this.backupSetName = backupSetName;
		serverNode = null;
		nodesByPath.clear();
		shadowCopyPaths.clear();
		backupComponents.clear();
		vhdSetFiles.clear();
		loadClusterManager();
	}

	// Get the instance of MSHyperVMgr
	public static MSHyperVMgr getInstance(String homePath, String backupSetName) throws MSVMExpt
	{
		// One shared instance is kept; a second call with another backup set name resets it in
		// place instead of constructing a new manager, so the DLL load and feature check run only
		// once.
		if (instance == null)
		{
			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + " [MSHyperVMgr.getInstance]");
			}

			instance = new MSHyperVMgr(homePath, backupSetName);
		}
		else
		{
			instance.reset(backupSetName);
		}
		return instance;
	}

	//Convert MSCluster to HyperV's node
	public MSVMManager.Node convertMSClusterToNode(MSClusterManager.MSCluster msCluster)
	{
		MSVMManager.Node node = null;

		if (msCluster instanceof MSClusterManager.ClusterGroupResource)
		{
			// In a cluster backup set the node is parented under the cluster's path; otherwise it
			// hangs under the local server node's name.
			node = new MSVMManager.ClusterResourceNode(isClusterBackupSet() ? msCluster.getParentPath() : getServerNode().getName(), ((MSClusterManager.ClusterGroupResource)msCluster).getType(), msCluster.getPathName().toUpperCase(), msCluster.getName());
		}
		// This means that those parent Node within the pathName are GroupNode.
		else if (msCluster instanceof MSClusterManager.ClusterGroup)
		{
			node = new MSVMManager.ClusterGroupNode(isClusterBackupSet() ? msCluster.getParentPath() : getServerNode().getName(), msCluster.getPathName().toUpperCase(), msCluster.getName());
		}
		// This means that the pathName is node name.
		else if (msCluster instanceof MSClusterManager.MSCluster)
		{
			node = new MSVMManager.ClusterNode(isClusterBackupSet() ? msCluster.getPathName() : getServerNode().getName());
		}

		return node;
	}
	// <cluster backup set function>

	//Return rootNode for calling 'Browse Backup Set'
	public MSVMManager.Node getRootNode()
	{
		return new MSVMManager.Node("", "ROOT_TYPE", backupSetName, backupSetName);
	}

	//Get Server Node
	@Override
	public MSVMManager.Node getServerNode()
	{
		// For a cluster backup set the server node is rebuilt from the cluster path on every call,
		// replacing whatever the superclass would have cached.
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			MSClusterManager.MSCluster cluster = clusterManager.getCluster();
			serverNode = new MSVMManager.ServerNode(cluster.getPathName());
		}
		return super.getServerNode();
	}

	// Change the owner of resource group from one node to another node.
	public void changeClusterGroupOwner(long clusterHandle, String groupPathname, String node)
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			clusterManager.changeClusterGroupOwner(clusterHandle, groupPathname, node);
		}
	}

	//This method will return the Cluster Nodes.
	public ArrayList getClusterNodes()
	{
		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			return clusterManager.getCluster().getClusterNodes();
		}
		return new ArrayList();
	}

	// for reload the clusterManager so that whenever any changes made by restore cluster, the list will be updated.
	public void loadClusterManager() throws MSVMExpt
	{
		// The cluster manager is a shared instance that is fetched once and reset on later calls,
		// so reset() here reloads state after changes made by a cluster restore.
		if (clusterManager == null)
		{
			clusterManager = MSClusterManager.getInstance();
		}
		else
		{
			clusterManager.reset();
		}

		// the cluster manager is dropped if loading fails for a non-cluster backup set.
		try
		{
			// The DLL must load and init must succeed before VHD set files are listed, because
			// loadVHDSetFiles reads the active and non-active groups from this manager.
			clusterManager.loadDLL();
			clusterManager.init();
			loadVHDSetFiles();
		}
		catch (MSClusterExpt.UnableToLoadLibrary ue)
		{
			// A cluster backup set cannot work without the cluster manager, so the failure is
			// rethrown; for other sets it is logged and the manager set to null, which turns every
			// cluster method into a no-op.
			if (isClusterBackupSet())
			{
				throw new MSVMExpt.UnableToLoadLibrary(ue.getMessage());
			}

			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + " [MSHyperVMgr.loadClusterManager] fail to load Cluster dll");
			}

			clusterManager = null;
		}
		catch (Exception e)
		{
			if (isClusterBackupSet())
			{
				throw new MSVMExpt(e.getMessage());
			}

			if (debug)
			{
				System.out.println(DateUtil.getTimestamp() + " [MSHyperVMgr.loadClusterManager] " + e.getMessage());
			}

			clusterManager = null;
		}
	}
	// </cluster backup set function>

	/**
	 * If not updateCache, we return cached nodes. Otherwise refresh nodes
	 * @param selectionPath
	 * @param event
	 * @param updateCache
	 * @return List of MSVMManager.Node (VMNode, FolderNode, FileNode, VirtualDiskFileNode)
	 */
	private ArrayList listCached(String selectionPath, VSSDatabaseEvent event, boolean updateCache)
	{
		if(debug)
		{
			String m = DateUtil.getTimestamp() + " [MSHyperVMgr.list] SelectionPath='" + selectionPath + "'";
			System.out.println(m);
		}
		
		// Only a selection path already present in the cache is returned without relisting;
		// updateCache forces a full relist even when an entry exists.
		if(!updateCache && nodesByPath.containsKey(selectionPath))
		{
			// We have cached nodes already
			return (ArrayList)nodesByPath.get(selectionPath);
		}
		
		// Not yet listed, or refresh
		// For efficiency, it is better to list all VM data at once and return the
		// one associated with the ServerNode so that caching can take place
		// For Hyper-V, all vm data and vm disk data can be listed in one shot out
		
		String serverName = getServerNode().getSelectionPath();

		// One listVMDisk call fills nodesByPath for all VMs and disks, so the result may still be
		// null if the selection path was not produced by that listing.
		listVMDisk(serverName, event, debug);
		return (ArrayList)nodesByPath.get(selectionPath);
	}	
	
	// <cluster backup set function>
	private ArrayList listNodes(String parentPath, VSSDatabaseEvent event)
	{
		ArrayList result = new ArrayList();
		
		if ((clusterManager != null))
		{
			// Splitting on a backslash into exactly three parts marks a VM-level path inside a
			// cluster group; for example "A\B\C" lists VM disks and linked VHD sets, while shorter
			// or longer paths are listed from the cluster manager.
			if ((StringUtil.split(parentPath, "\\")).length == 3)
			{
				if(debug)
				{
					String m = DateUtil.getTimestamp() + " [MSHyperVMgr.list] SelectionPath='" + parentPath + "'";
					System.out.println(m);
				}
				
				if (debug)
				{
					String m = DateUtil.getTimestamp() + " [MSHyperVMgr.list] listVMDisk, Server =" + getServerNode().getName();
					System.out.println(m);
				}
				listVMDisk(getServerNode().getName(), event, debug);	
				
				
				for (Iterator j = vhdSetFiles.values().iterator(); j.hasNext();)
				{
					MSVMManager.VHDSetFileNode vhdSetFile = (MSVMManager.VHDSetFileNode) j.next();

					// Check the related vm id to filter the disks not for this group.
					for (Iterator k = vhdSetFile.getRelatedVM().iterator(); k.hasNext();)
					{
						CbtLogEntry vm = (CbtLogEntry)k.next();
						
						// A VHD set is linked under this path when the path contains the ID of any
						// related VM, ignoring case; break keeps a set from being added twice for
						// one path.
						if(parentPath.toUpperCase().contains(vm.getID().toUpperCase()))
						{
							addNodeToList(parentPath, new VHDSetLinkNode(parentPath, vhdSetFile.getSelectionPath()));
							break;
						}
					}
				}
				
				result = (ArrayList)nodesByPath.get(parentPath);
			}
			else
			{
				for (Iterator i = clusterManager.list(parentPath).iterator(); i.hasNext();)
				{
					MSClusterManager.MSCluster msCluster = (MSClusterManager.MSCluster)i.next();

					result.add(convertMSClusterToNode(msCluster));
				}
			}
		}

		return result;
	}
	// </cluster backup set function> (end)

	//Return local vm which matches vmID
	public MSVMManager.Node getLocalVM(String vmID, VSSDatabaseEvent event, boolean refresh)
	{
		String serverName = getServerNode().getSelectionPath();

		// Passing refresh as updateCache makes the lookup relist the server when asked; a null
		// list or no matching ID both give null.
		ArrayList nodes = listCached(serverName, event, refresh);
		if (nodes == null)
		{
			return null;
		}

		for (Iterator j = nodes.iterator(); j.hasNext();)
		{
			MSVMManager.Node node = (MSVMManager.Node)j.next();
			if (node.getID().equals(vmID))
			{
				return node;
			}
		}

		return null;
	}

	//This method use to destroy the clustergroup.
	public void destroyClusterGroup(long clusterHandle, MSClusterManager.ClusterGroup restoreClusterGroup)
	{
		if (clusterManager != null)
		{
			clusterManager.destroyClusterGroup(clusterHandle, restoreClusterGroup);
		}
	}

	//Boolean value for installed HyperV feature
	public boolean isHyperVFeatureInstalled()
	{
		RegistryAccess accessor = new RegistryAccess();
		ArrayList result = new ArrayList();
		accessor.getWindowsInstalledFeatures(result);

		for (Iterator<WindowsFeature> i = result.iterator(); i.hasNext();)
		{
			WindowsFeature r = i.next();
			// Feature ID 20 is the value this check treats as Hyper-V being installed.
			if (r.getFeatureID() == 20)
			{
				return true;
			}
		}

		return false;
	}

	// Replace the cluster part of a v6 source path with the current cluster path name.
	@SneakyThrows
	public String migrateSourcePath(String source)
	{
		if (source == null)
		{
			return null;
		}

		if ((isClusterBackupSet()) && (clusterManager != null))
		{
			String path = source;
			boolean isDisplayName = false;
			// Display-name paths carry a leading root element, so the cluster name is the second
			// element instead of the first.
			if (source.startsWith("Microsoft Windows Virtualization"))
			{
				isDisplayName = true;
			}

			String[] paths = StringUtil.split(source, "\\");

			// no cluster part in the path, return it unchanged.
			if (paths.length <= (isDisplayName ? 1 : 0))
			{
				return path;
			}

			String name = paths[(isDisplayName ? 1 : 0)];

			// for cluster path name.
			MSClusterManager.MSCluster newParent = clusterManager.getCluster();

			// Only a path whose cluster part equals the v6 path name is rewritten; any other name
			// throws, and SneakyThrows lets this checked Exception leave a method that declares
			// none.
			if (name.equals(newParent.getV6PathName()))
			{
				paths[(isDisplayName ? 1 : 0)] = newParent.getPathName();
			}
			else
			{
				// the cluster path name does not match the v6 one.
				throw new Exception("[MSHyperVMgr.migrateSourcePath] The cluster path name \"" + name + "\" does not match with v6 format.");
			}

			return StringUtil.join(paths, "\\");
		}
		return source;
	}

	// retrieve Non-Active and Active ResourceGroup from Cluster.
	public ArrayList getClusterGroup()
	{
		ArrayList result = new ArrayList();

		result.addAll(getActiveClusterGroup());
		result.addAll(getNonActiveClusterGroup());

		return result;
	}
	
	// Load cluster with handle
	public void loadCluster(long clusterHandle, MSClusterManager.MSCluster cluster)
	{
		if (clusterManager != null) 
		{
			clusterManager.loadCluster(clusterHandle, cluster);
		}
		
		return;
	}
	
	public void loadVMDisk(String selectionPath, ArrayList result, VSSDatabaseEvent event)
	{
		// Walks the tree depth first, collecting virtual disk files and recursing into every other
		// child; a null child list ends that branch.
		ArrayList children = list(selectionPath, event);
		if (children == null)
		{
			return;
		}

		for (Iterator i = children.iterator(); i.hasNext();)
		{
			Node child = (Node)i.next();

			if (isVirtualDiskFile(child.getSelectionPath()))
			{
				result.add(child);
			}
			else
			{
				loadVMDisk(child.getSelectionPath(), result, event);
			}
		}
	}
	
	/**
	 * We pick up the path of each VM file of each cached vm; if it is under selectionPath,
	 * we return the ID of that vm.
	 * @param selectionPath
	 * @param event
	 * @return
	 */
	public String getNewVMID(String selectionPath, VSSDatabaseEvent event)
	{
		// Always relists the server so a VM just created or restored is found.
		ArrayList vmNodes = listCached(getServerNode().getSelectionPath(), event, true);
		if (vmNodes == null)
		{
			return "";
		}

		// A trailing backslash is added so a prefix match cannot hit a sibling folder; for example
		// "C:\VM" would otherwise also match "C:\VM2\disk.vhdx".
		if (!selectionPath.endsWith("\\"))
		{
			selectionPath += "\\";
		}

		for (Iterator j = vmNodes.iterator(); j.hasNext();)
		{
			Node vmNode = (Node)j.next();
			if (!(vmNode instanceof VMNode))
			{
				continue;
			}

			for (Iterator i = ((VMNode)vmNode).getVMFileNodes().iterator(); i.hasNext();)
			{
				VMFileNode vmFileNode = (VMFileNode)i.next();

				String path = vmFileNode.getPath();
				if (!path.endsWith("\\"))
				{
					path += "\\";
				}
				
				// Paths are compared without regard to case, and the first VM owning a file under
				// the selection path is returned; no match gives an empty string.
				if (path.toUpperCase().startsWith(selectionPath.toUpperCase()))
				{
					return vmNode.getID();
				}
			}
		}

		return "";
	}
	
	private void loadVHDSetFiles() throws IOException, InterruptedException
	{
		// VHD set files are only listed for Hyper-V 2016 or later backup sets; for older sets the
		// existing collection is left as is.
		if (isHyperV2016orLaterBackupSet(backupSetName))
		{
			vhdSetFiles.clear();
			
			for (Iterator i = getActiveClusterGroup().iterator(); i.hasNext();)
			{
				MSClusterManager.ClusterGroup clusterGroup = (MSClusterManager.ClusterGroup)i.next();

				// Active groups are queried on the local host, while non-active groups below are
				// queried on their current owner node.
				ArrayList<String> vhdSets = HypervTools.Windows2016.listVHDSet("localhost", clusterGroup.getID());
				
				if(vhdSets.isEmpty()) continue;

				for(Iterator k = vhdSets.iterator(); k.hasNext();)
				{
					String vhdSet = (String)k.next();	
					
					FileInfo fi = FileUtil.getFileInfo(vhdSet, false);
					
					addVHDSetFile(vhdSet, fi.getLastModified(), fi.getSize(), clusterGroup.getID(), "localhost");
				}
			}
			
			for (Iterator i = getNonActiveClusterGroup().iterator(); i.hasNext();)
			{
				MSClusterManager.ClusterGroup clusterGroup = (MSClusterManager.ClusterGroup)i.next();

				// list the VHD sets on the current owner of the group
				String owner = clusterGroup.getCurrentOwner();
				
				ArrayList<String> vhdSets = HypervTools.Windows2016.listVHDSet(owner, clusterGroup.getID());
				
				if(vhdSets.isEmpty()) continue;
				
				for(Iterator k = vhdSets.iterator(); k.hasNext();)
				{
					String vhdSet = (String)k.next();	
					
					FileInfo fi = FileUtil.getFileInfo(vhdSet, false);
					
					addVHDSetFile(vhdSet, fi.getLastModified(), fi.getSize(), clusterGroup.getID(), owner);
				}
			}
		}
	}
	
	public ArrayList<String> listVHDSetDisk(String path) throws IOException, InterruptedException
	{
		// Returns null, not an empty list, for backup sets older than Hyper-V 2016.
		if (isHyperV2016orLaterBackupSet(backupSetName))
		{
			return HypervTools.Windows2016.listVHDSetDisk(path);
		}
		
		return null;
	}
}
