/*
 * Loads the native cluster library, then walks the cluster visible from the local host through
 * native calls, filling the Java Cluster, ClusterGroup and ClusterGroupResource objects. init
 * opens the cluster and loads its groups, then opens and loads each group's resources. It keeps
 * only groups that hold a "Virtual Machine" resource, sorts those into local or remote groups by
 * owner node, and closes each handle after use. loadDll must succeed before any native method
 * runs, and init or initCluster must run before getCluster returns a value. One instance is shared
 * through getInstance, and clearState drops the cluster and the cache.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.sharepoint.SystemBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MSClusterManager
{
	/**
	 * Each flag is true only when its system property equals "true", ignoring case; an unset
	 * property leaves it false.
	 */
	public final static boolean msvmDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.msvm.debug"));
	public final static boolean clusterDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cluster.debug"));

	private Cluster cluster;
	private static MSClusterManager instance = null;

	/**
	 * Static, so once set, no instance loads the library again.
	 */
	private static boolean loaded = false;

	/**
	 * Created only when registry access is available.
	 */
	static RegistryAccess systemHelper;

	static
	{
		if (RegistryAccess.available)
			systemHelper = new RegistryAccess();
		else
			systemHelper = null;

	}

	private String clusterName = "";

	protected HashMap cache = new HashMap(128);

	/**
	 * These are native methods; calling any of them before loadDll has loaded the library raises
	 * UnsatisfiedLinkError.
	 */
	public native long openCluster(String clusterName);

	public native void loadCluster(long clusterHandle, Cluster cluster);

	public native void loadClusterGroup(long groupHandle, ClusterGroup group);

	public native void loadClusterGroupResource(long clusterHandle, long groupHandle, ClusterGroupResource rsrc);

	public native void closeCluster(long clusterHandle);

	public native long createClusterGroup(long clusterHandle, String groupName);

	public native void closeClusterGroup(long groupHandle);

	public native long createClusterGroupResource(long clusterHandle, long groupHandle, String rsrcName, String rsrcType);

	public native void closeClusterGroupResource(long handle);

	private MSClusterManager()
	{
		this("Microsoft Windows Virtualization");
	}

	private MSClusterManager(String clusterName)
	{
		this.clusterName = clusterName;
	}

	public static MSClusterManager getInstance()
	{
		if (instance == null)
			instance = new MSClusterManager();

		return instance;
	}

	public Cluster getCluster()
	{
		return cluster;
	}

	/**
	 * Loads the MSCluster native library once.
	 *
	 * @throws ClusterException if the library cannot be loaded
	 */
	public synchronized void loadDll() throws ClusterException
	{
		if (loaded == true) return;

		String dllStr = SystemBase.is64Bit ? "MSCluster64" : "MSCluster32";

		try
		{
			// On systems other than Windows no library is loaded, yet loaded still becomes true
			// below.
			if (SystemBase.isWindows)
			{
				if (clusterDebug)
				{
					System.out.println(LogPrefixProvider.getPrefix() + " [ClusterMgr.loadDLL] Loading " + dllStr + ".dll");
				}

				System.loadLibrary(dllStr);
			}
		}
		catch (java.lang.SecurityException e)
		{
			String errMsg = e.getMessage();

			if (clusterDebug)
			{
				System.out.println(LogPrefixProvider.getPrefix() + " [ClusterMgr.loadDLL][SecurityException] " + errMsg);
				e.printStackTrace();
			}

			// Both load failures are rethrown as ClusterException wrapping the cause, and loaded
			// stays false, so a later call tries again.
			throw new ClusterException(errMsg, e);
		}
		catch (java.lang.UnsatisfiedLinkError e)
		{
			String errMsg = e.getMessage();
			if (clusterDebug)
			{
				System.out.println(LogPrefixProvider.getPrefix() + " [ClusterMgr.loadDLL][SecurityException] " + errMsg);
				e.printStackTrace();
			}

			throw new ClusterException(errMsg, e);
		}

		loaded = true;

		if (clusterDebug)
		{
			System.out.println(LogPrefixProvider.getPrefix() + " [ClusterMgr.loadDLL]Loaded " + dllStr + ".dll successfully");
		}
	}

	public void initCluster()
	{
		cluster = new Cluster();

		if (msvmDebug) System.out.println("[MSClusterManager] [initCluster]");

		// The cluster is opened by the local host name; the handle is stored on the cluster and
		// its path is set to "".
		long clusterHandle = openCluster(SystemBase.getHostName());

		cluster.setHandle(clusterHandle);
		cluster.setPath("");
	}

	public void init()
	{
		if (msvmDebug) System.out.println("[MSClusterManager] [init]");

		initCluster();

		if (msvmDebug) System.out.println("[MSClusterManager] [init], Cluster=" + cluster.getName());

		long clusterHandle = cluster.getHandle();

		loadCluster(clusterHandle, cluster);

		// An explicit iterator is kept so that groups without a VM can be removed from the
		// cluster's list during the walk.
		Iterator groupIt = cluster.getGroups().iterator();
		while (groupIt.hasNext())
		{
			ClusterGroup group = (ClusterGroup) groupIt.next();

			if (msvmDebug) System.out.println("[MSClusterManager] [init], Group=" + group.getName());

			long groupHandle = createClusterGroup(clusterHandle, group.getName());
			loadClusterGroup(groupHandle, group);

			ArrayList rsrcList = group.getResources();
			// set Cluster a group belongs to, not in JNI
			group.setParentPath(cluster.getPath());

			Iterator rsrcIt = rsrcList.iterator();
			boolean hasVm = false;
			while (rsrcIt.hasNext())
			{
				ClusterGroupResource rsrc = (ClusterGroupResource) rsrcIt.next();

				long rsrcHandle = createClusterGroupResource(clusterHandle, groupHandle, rsrc.getName(), "");
				loadClusterGroupResource(clusterHandle, rsrcHandle, rsrc);

				if ("Virtual Machine".equals(rsrc.getType()))
				{
					if (msvmDebug) System.out.println("[MSClusterManager] [init], VM=" + rsrc.getName());

					// The VM id comes from the resource's "Vmid" property; if a group has several
					// VM resources, the last one sets the group's id.
					String vmid = (String) rsrc.getProperties().get("Vmid");

					group.setVmId(vmid);
					// set the path here
					rsrc.setPath(group.getParentPath() + "\\" + group.getDisplayName());

					hasVm = true;
				}
				closeClusterGroupResource(rsrcHandle);
			}

			// remove the group if there is no VM on the cluster group
			if (!hasVm)
				groupIt.remove();
			else
			{
				// An exact, case-sensitive comparison with the host name decides whether the group
				// is local or remote.
				if (group.getOwnerNode().equals(SystemBase.getHostName()))
					cluster.addLocalGroup(group);
				else
					cluster.addRemoteGroup(group);
			}

			closeClusterGroup(groupHandle);
		}

		closeCluster(clusterHandle);
	}

	public void reset()
	{
		clearState();
	}

	public void clearState()
	{
		cache.clear();
		// getCluster returns null until init or initCluster runs again.
		cluster = null;
	}

}
