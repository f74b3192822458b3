/*
 * Builds an in-memory view of a Windows failover cluster through native calls and serves it as
 * lists of nodes keyed by backslash-separated paths. A caller takes the shared instance, calls
 * loadDLL to load the 32- or 64-bit native library, then init, which opens the cluster named after
 * the local computer and fills Cluster, ClusterGroup and ClusterResource objects from native
 * handles. init keeps only groups holding a resource of type "Virtual Machine", and it closes each
 * resource and group handle after loading it and the cluster handle at the end. list answers from
 * nodeCache and rebuilds the whole cache from the held cluster on a miss, so init must have run
 * first; reset and close drop both cache and cluster.
 */
package com.ixdaria.afc.microsoft;
import com.ixdaria.afc.util.RegistryAccess;

import com.ixdaria.sharepoint.SystemInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class MSClusterManager
{
	/**
	 * True only when the system property com.ixdaria.afc.msvm.debug equals "true" in any case;
	 * read once at class load, so later changes to the property have no effect.
	 */
	public final static boolean debugMsvm        = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.msvm.debug" ) );
	
	/**
	 * Same rule as debugMsvm, read from com.ixdaria.afc.cluster.debug; it gates the loadDLL log
	 * lines.
	 */
	public final static boolean debugCluster        = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.cluster.debug" ) );
	
	private Cluster cluster;
	
	/**
	 * Created on the first getInstance call and kept afterwards; reset clears its state but not
	 * the instance itself.
	 */
	private static MSClusterManager instance  = null;
	
	/**
	 * Set only after the load step finishes without error, so a failed load is tried again on the
	 * next loadDLL call; on non-Windows systems it becomes true with no library loaded.
	 */
	private static boolean          dllLoaded = false;
	
	/**
	 * Created only when RegistryAccess.enabled is true and null otherwise.
	 */
	static com.ixdaria.afc.util.RegistryAccess helper = com.ixdaria.afc.util.RegistryAccess.enabled ? new com.ixdaria.afc.util.RegistryAccess() : null;
	
	/**
	 * Root key of nodeCache and first segment of every path loadList builds; the no-argument
	 * constructor sets it to "Microsoft Windows Virtualization".
	 */
	private String clusterName      = "";

	/**
	 * Maps a full path to the ArrayList of nodes under it; filled only by loadList, emptied by
	 * reset.
	 */
	protected HashMap nodeCache = new HashMap( 128 );
	
	/**
	 * Handles returned by openCluster and the create calls are passed back to the native load
	 * calls and must be released with the matching close call.
	 */
	public native long openCluster( String name );

	public native void loadCluster( long cluster, Cluster clusterObj );
	
	public native void loadClusterGroup( long group, ClusterGroup groupObj );
	
	public native void loadClusterGroupResource( long cluster, long groupResource, ClusterResource resourceObj );

	public native void closeCluster( long cluster );
	
	public native long createClusterGroup( long cluster, String groupName );

	public native void closeClusterGroup( long group );
	
	public native long createClusterGroupResource( long cluster, long group, String resourceName, String type );

	public native void closeClusterGroupResource( long groupResource );
	
	private MSClusterManager()
	{
		this( "Microsoft Windows Virtualization" );
	}
	
	private MSClusterManager( String clusterName )
	{
		this.clusterName = clusterName;
	}

	/**
	 * Allows the external callers to get a sharable instance of this class.
	 * 
	 * @return the shared MSClusterManager instance
	 */
	public static MSClusterManager getInstance()
	{
		if ( instance == null )
		{
			instance = new MSClusterManager();
		}

		return instance;
	}

	/**
	 * @return the cluster
	 */
	public Cluster getCluster()
	{
		return cluster;
	}

	/**
	 * System.loadLibrary maps the base name to the platform file, so a 64-bit Windows JVM loads
	 * MSCluster64.dll; both failure types are wrapped in ChangeBlockException with the original
	 * message and cause.
	 */
	public synchronized void loadDLL() throws ChangeBlockException
	{
		if ( dllLoaded ) return;
		
		String fn = SystemInfo.IS_64BIT ? "MSCluster64" : "MSCluster32";
		try
		{
			if ( SystemInfo.IS_WINDOWS )
			{
				if( debugCluster ) System.out.println( com.ixdaria.afc.util.LogUtil.getLogPrefix() + " [ClusterMgr.loadDLL] Loading " + fn + ".dll");
				
				System.loadLibrary( fn );
			}
		}
		catch ( SecurityException ex )
		{
			String msg = ex.getMessage();
			
			if( debugCluster ) 
			{
				System.out.println( com.ixdaria.afc.util.LogUtil.getLogPrefix() + " [ClusterMgr.loadDLL][SecurityException] " + msg );
				ex.printStackTrace();
			}
			
			throw new ChangeBlockException( msg, ex );
		}
		catch ( UnsatisfiedLinkError ex )
		{
			String msg = ex.getMessage();
			
			if( debugCluster ) 
			{
				System.out.println( com.ixdaria.afc.util.LogUtil.getLogPrefix() + " [ClusterMgr.loadDLL][SecurityException] " + msg );
				ex.printStackTrace();
			}
			
			throw new ChangeBlockException( msg, ex );
		}
		
		dllLoaded = true;
		
		if( debugCluster ) System.out.println( com.ixdaria.afc.util.LogUtil.getLogPrefix() + " [ClusterMgr.loadDLL]Loaded " + fn + ".dll successfully" );
	}
	
	public void initCluster()
	{
		// Any earlier cluster is replaced by a fresh object whose id is the native handle that
		// init reads back.
		cluster = new Cluster();

		if ( debugMsvm ) System.out.println( "[MSClusterManager] [initCluster]" );
		
		long clusterHandle = openCluster( SystemInfo.getComputerName() );
		
		cluster.setId( clusterHandle );

		String desc = "";

		cluster.setDescription( desc );
		
	}
	
	public void init()
	{
		if ( debugMsvm ) System.out.println( "[MSClusterManager] [init]" );

		initCluster();
		
		if ( debugMsvm ) System.out.println( "[MSClusterManager] [init], Cluster=" + cluster.getDomainName() );
		
		long hCluster = cluster.getId();
		
		loadCluster( hCluster, cluster );
		
		ArrayList<ClusterGroup> groupList = cluster.getGroupsAll();
		
		// An explicit Iterator is used because groups without a virtual machine are removed during
		// the walk; removing inside a for-each over an ArrayList would throw
		// ConcurrentModificationException.
		Iterator iterator = groupList.iterator();
		while( iterator.hasNext() )
		{		
			ClusterGroup group = ( ClusterGroup ) iterator.next();
			
			if ( debugMsvm ) System.out.println( "[MSClusterManager] [init], Group=" + group.getName() );
			
			long hGroup = createClusterGroup( hCluster, group.getName() );

			loadClusterGroup( hGroup, group );
			
			// The resource list is captured before setNodes is called with the cluster's full
			// name.
			ArrayList<ClusterResource> resourceList = group.getNodes(); 
			group.setNodes( cluster.getFullName() );

			boolean hasVM = false;
			
			for ( ClusterResource resource : resourceList )
			{
				long hResource = createClusterGroupResource( hCluster, hGroup, resource.getName(), "" );
				
				loadClusterGroupResource( hCluster, hResource, resource );
				
				if ( "Virtual Machine".equals( resource.getType() ) )
				{
					if ( debugMsvm ) System.out.println( "[MSClusterManager] [init], VM=" + resource.getName() );
					
					// A group holding a VM is renamed to the resource's "Vmid" property, and the
					// resource path joins the group path and full name, e.g. C:\VMs and abc give
					// C:\VMs\abc.
					group.setName( (String)resource.getProperties().get( "Vmid" ) );
					resource.setPath( group.getPath() + "\\" + group.getFullName() );
					
					hasVM = true;
				}
				
				closeClusterGroupResource( hResource );
			}
			
			// only groups holding a virtual machine are kept
			if ( !hasVM )
			{
				iterator.remove();
			}
			else if( group.getCurrentOwner().equals( SystemInfo.getComputerName() ) ) 
			{
				cluster.addGroup( group );
			}
			else 
			{
				cluster.addResource( group );
			}
			
			closeClusterGroup( hGroup );
		}

		closeCluster( hCluster );
	}
	
	public Collection list( String fullPath )
    {
		if( debugMsvm ) 
		{
			String msg = com.ixdaria.afc.util.LogUtil.getLogPrefix() + " [MSClusterManager.list] FullPath='" + fullPath + "'";
			System.out.println( msg );
		}
		
		// node cache access is case sensitive
		ArrayList oNodeList = ( ArrayList )nodeCache.get( fullPath );
		// On a miss the whole cache is rebuilt and the key looked up again; a path still missing
		// yields a new empty list that is not stored.
		if( oNodeList == null )
		{
			// reload the instance nodes;
			loadList();
			
			if( debugMsvm ) 
			{
				String msg = com.ixdaria.afc.util.LogUtil.getLogPrefix() + " [MSClusterManager.list]get FullPath='" + fullPath + "'";
				System.out.println( msg );
			}
			
			oNodeList = ( ArrayList )nodeCache.get( fullPath );
		}
		
		if( oNodeList == null )
        {
			if( debugMsvm ) 
			{
				String msg = com.ixdaria.afc.util.LogUtil.getLogPrefix() + " [MSClusterManager.list]oNodeList ==null";
				System.out.println( msg );
			}
			
			oNodeList = new ArrayList();
			return oNodeList;
		}
		
		if( debugMsvm ) 
		{
			String msg = com.ixdaria.afc.util.LogUtil.getLogPrefix() + " [MSClusterManager.list] oNodeList='" + oNodeList.size() + "'";
			System.out.println( msg );
		}
		
        // The cached list itself is returned, not a copy, so a caller that changes it changes the
        // cache.
        return oNodeList;
    }
	
	/**
	 * This method will be called by the list method.
	 */
	private void loadList()
	{
		// Three levels of keys are stored: clusterName, clusterName\CL, and clusterName\CL\GROUP,
		// where the group segment is upper-cased; for cluster CL and group vm1 the last key is
		// "Microsoft Windows Virtualization\CL\VM1", so list callers must pass that segment in
		// upper case.
		String sClusterPath  = clusterName;
		Cluster oCluster     = getCluster();
		
		ArrayList oClusterList = new ArrayList();
		oClusterList.add( oCluster );
		
		if ( debugMsvm ) System.out.println( "[MSClusterManager] [loadList],  hmBackupNodes.put parent =" + clusterName );
		nodeCache.put( clusterName, oClusterList );
		
		sClusterPath += "\\" + oCluster.getFullName();
		
		if ( debugMsvm ) System.out.println( "[MSClusterManager] [loadList],  hmBackupNodes.put sClusterPath =" + sClusterPath );
		ArrayList oGroupList = oCluster.getGroupsAll();
		nodeCache.put( sClusterPath, oGroupList );
		
		for ( Iterator iterGroup = oGroupList.iterator(); iterGroup.hasNext(); )
		{
			ClusterGroup oGroup = ( ClusterGroup ) iterGroup.next();

			// toUpperCase uses the default locale, so the key depends on the JVM's locale
			// settings.
			String sGroupPath = sClusterPath + "\\" + oGroup.getFullName().toUpperCase();
			
			if ( debugMsvm ) System.out.println( "[MSClusterManager] [loadList],  hmBackupNodes.put sGroupPath =" + sGroupPath );
			ArrayList oResourceList = oGroup.getNodes();
			nodeCache.put( sGroupPath, oResourceList );
		}
	}	 
	
	public void close()
	{
		reset();
	}
	
	/**
	 * Only the cache and cluster are dropped; dllLoaded stays set, so the library is not loaded
	 * again.
	 */
	public void reset()
	{
		nodeCache.clear();
		cluster = null;
	}

}
