/*
 * Walks a vCenter inventory to list and locate restore targets: folders and datacenters, hosts and
 * clusters, resource pools and datastores. Each list method rebuilds the parent target's live
 * entity through the context's service instance. It then builds child RestoreTargets with a
 * status, sorts them by sort key, and returns null instead of an empty list. Exceptions during a
 * walk are swallowed, keeping whatever was gathered. The find methods pick a starting node and run
 * a depth-first searchTarget over one list kind, returning the first available match. A filter set
 * beforehand reaches datastore targets only.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.IConstants.VmRestoreTargetStatus;
import com.ixdaria.afc.vmware.attrib.ConfigContext;
import com.vmware.vim25.HostSystemConnectionState;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.VirtualApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VmRestoreTargetBrowser
{
	private ConfigContext vimContext;
	private String connectionKey = null;
	private RestoreTargetFilter filter = null;
	
	public VmRestoreTargetBrowser (ConfigContext vimCxt)
	{
		vimContext = vimCxt;
	}
	
	// Specify a filter function passed to the datastore targets for an additional availability check
	public void setFilter (RestoreTargetFilter flt)
	{
		filter = flt;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// List functions return the child targets of a target 
	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	private boolean isValid (RestoreTarget target)
	{
		// Only selectable targets can be listed; each list method returns null for a null or
		// non-selectable target.
		return (target != null && target.isSelectable ());
	}

	private void sortTargets (ArrayList<RestoreTarget> targets)
	{
		// Null entries, or a failure while building keys, compare as equal (0) instead of throwing
		// out of the sort.
		Collections.sort (targets, new Comparator ()
		{  public int compare (Object o1, Object o2)
			 {  return compareTargets ((RestoreTarget)o1, (RestoreTarget)o2);  }
			 
			private int compareTargets (RestoreTarget t1, RestoreTarget t2)
			{
				try
				{
					String s1 = "", s2 = "";
					if (t1 == null || t2 == null)
						return 0;
					return t1.getSortKey ().compareTo (t2.getSortKey ());
				}
				catch (Exception e)
				{  return 0;  }
			}
		});		 
	}
	
	public ArrayList<RestoreTarget> listFolders (RestoreTarget target)
	{
		if (vimContext.getHost ().isTraceEnabled ())
			vimContext.getHost ().trace ("VmRestoreTargetUtil", "listLocation"); 
		
		if (!isValid (target))
			return null;
		
		ManagedEntity menChild = null;
		ManagedEntity menParent = target.resolveEntity (vimContext.getServiceInstance ());
		ArrayList<RestoreTarget> array = new ArrayList<RestoreTarget> ();
		boolean vmFolder = false;
		
		try
		{
			ManagedEntity[] members = null;
			// A folder lists its direct children, while a datacenter lists the children of its VM
			// folder, and those folders are typed as VM folders. Any other parent gives null.
			if (menParent instanceof Folder)
				members = ((Folder)menParent).getChildEntity ();
			else
			if (menParent instanceof Datacenter)
			{
				members = ((Datacenter)menParent).getVmFolder ().getChildEntity ();
				vmFolder = true;
			}
			if (members == null)
				return null;

			for (int i = 0; i < members.length; i ++)
			{
				menChild = members [i];
				ManagedEntity info = null;
				
				// Folders start as DatacenterNotFound and become NoError only when
				// ConfigContext.getDatacenter finds a datacenter for them. Datacenters are always
				// NoError, and any other child kind is skipped.
				VmRestoreTargetStatus status = VmRestoreTargetStatus.DatacenterNotFound;
				String type = null;
				if (menChild instanceof Folder)
				{
					type = (vmFolder) ? Type.GeneralVmFolder.toString () : Type.GeneralFolder.toString ();
					if ((info = ConfigContext.getDatacenter (menChild)) != null)
						status = VmRestoreTargetStatus.NoError;
				}
				else
				if (menChild instanceof Datacenter)
				{
					type = Type.DataCenter.toString ();
					status = VmRestoreTargetStatus.NoError;
				}
				else
					continue;
				
				// Each folder-level child is selectable, so a later listFolders call or the search
				// can descend into it.
				array.add (new RestoreTarget (vimContext, menChild, status, null, type, (status == VmRestoreTargetStatus.NoError), true));
			}
		}
		catch (Exception e)
		{  ;  }
		
		if (array.size () > 0)
		{
			sortTargets (array);
			return array;
		}
		else
			return null;
	}
		
	public ArrayList<RestoreTarget> listHostsAndClusters (RestoreTarget target)
	{
		if (vimContext.getHost ().isTraceEnabled ())
			vimContext.getHost ().trace ("VmRestoreTargetUtil", "listHostCluster");
		
		if (!isValid (target))
			return null;
		
		ManagedEntity menChild = null;
		ManagedEntity menParent = target.resolveEntity (vimContext.getServiceInstance ());
		ArrayList<RestoreTarget> childList = new ArrayList<RestoreTarget> ();
		
		try
		{
			ManagedEntity[] members = null;
			// A folder lists its children and a datacenter lists its host folder's children. A
			// compute resource lists its hosts only when it has two or more; a single-host
			// resource gives null.
			if (menParent instanceof Folder)
				members = ((Folder)menParent).getChildEntity ();
			else
			if (menParent instanceof Datacenter)
				members = ((Datacenter)menParent).getHostFolder ().getChildEntity ();
			else
			if (menParent instanceof ComputeResource)
			{
				members = ((ComputeResource)menParent).getHosts ();
				if (members.length <= 1)
					members = null;
			}
			if (members == null)
				return null;
			
			for (int i = 0; i < members.length; i ++)
			{
				menChild = members [i];
				// Nested folders can be browsed but are never available, since their status is
				// UnClassifiedError.
				if (menChild instanceof Folder)
					childList.add (new RestoreTarget (vimContext, menChild, VmRestoreTargetStatus.UnClassifiedError, null, Type.GeneralFolder.toString (), false, true));
				else
				if (menChild instanceof ComputeResource)
				{
					// cluster and standalone host
					VmRestoreTargetStatus status = VmRestoreTargetStatus.ClusterNoHost;
					boolean restorable = false;
					ComputeResource cluster = (ComputeResource)menChild;
					ArrayList<RestoreTarget> childArray = new ArrayList<RestoreTarget> ();
					HostSystem[] hosts = cluster.getHosts ();
					// A resource with no hosts keeps ClusterNoHost and gets one non-selectable
					// child carrying that status.
					if (hosts == null || hosts.length == 0)
					{
						RestoreTarget vmRestoreHost = new RestoreTarget (vimContext, menChild, VmRestoreTargetStatus.ClusterNoHost, null, Type.Cluster.toString (), false, false);
						childArray.add (vmRestoreHost);
					}
					else
					{
						for (HostSystem host : hosts)
						{
							status = null;		// supported hosts are not added in list
							
							// Connected hosts are checked with isConfigOptionSupported. One
							// passing host makes the resource restorable, while each failing or
							// disconnected host is added as a child that describes its error.
							if (host.getRuntime ().getConnectionState () == HostSystemConnectionState.connected)
							{
								if (((VMHostVCenter) vimContext.getHost ()).isConfigOptionSupported (connectionKey, ConfigContext.getComputeResource (menChild), host))
									restorable = true;
								else
									status = VmRestoreTargetStatus.HostNotSupport;
							}
							else
								status = VmRestoreTargetStatus.NotAccessible;
							
							if (status != null)
							{
								RestoreTarget vmRestoreHost = new RestoreTarget (vimContext, host, status, null, Type.Host.toString (), false, false);
								childArray.add (vmRestoreHost);
							}
						}
						
						// check all result
						if (restorable)
						{
							// A two-host cluster with one supported host ends as
							// UnClassifiedError, with the failing host as its only child. A single
							// supported host adds no child and ends as NoError.
							if (hosts.length > 1)
							{
								status = VmRestoreTargetStatus.UnClassifiedError;
							}
							else
							if (childArray.size () > 0)
							{
								restorable = false;
							}
							else
								status = VmRestoreTargetStatus.NoError;
						}
						
						// show proper error message even for single stand alone host
						if (!restorable)
						{
							// When no host passed, this status replaces any per-host status: a
							// cluster-wide failure for clusters, a host failure for standalone
							// resources.
							if (menChild instanceof ClusterComputeResource)
								status = VmRestoreTargetStatus.ClusterAllHostsNotSupport;
							else
								status = VmRestoreTargetStatus.HostNotSupport;
						}
					}
					
					// The node is selectable only with more than one host, matching the
					// compute-resource branch above, which lists hosts only when there are two or
					// more.
					RestoreTarget rtClusterParent = new RestoreTarget (vimContext, menChild, status, 
						childArray.toArray (new RestoreTarget [childArray.size ()]), 
						Type.Cluster.toString (), 
						(hosts != null && hosts.length == 1),
						(hosts != null && hosts.length > 1)
						);
					
					childList.add (rtClusterParent);
				}
				else
				if (menChild instanceof HostSystem)
				{
					RestoreTarget vmRestoreHost = null;
					HostSystem host = (HostSystem)menChild;
					// Standalone hosts default to NotAccessible when not connected. They are never
					// selectable, so nothing is listed below them.
					VmRestoreTargetStatus status = VmRestoreTargetStatus.NotAccessible;
				
					if (host.getRuntime ().getConnectionState () == HostSystemConnectionState.connected)
					{
						if (((VMHostVCenter) vimContext.getHost ()).isConfigOptionSupported (connectionKey, ConfigContext.getComputeResource (menChild), host))
							status = VmRestoreTargetStatus.NoError;
						else
							status = VmRestoreTargetStatus.HostNotSupport;
					}
					
					vmRestoreHost = new RestoreTarget (vimContext, menChild, status, null, Type.Host.toString (), true, false);
					childList.add (vmRestoreHost);
				}
				else
					continue;
			}
		}
		catch (Exception e)
		{  ;  }

		if (childList.size () > 0)
		{
			sortTargets (childList);
			return childList;
		}
		else
			return null; 
	}

	public ArrayList<RestoreTarget> listResourcePools (RestoreTarget target)
	{
		if (vimContext.getHost ().isTraceEnabled ())
			vimContext.getHost ().trace ("VmRestoreTargetUtil", "listResourcePool");
		
		if (!isValid (target))
			return null;
		
		ManagedEntity menChild = null;
		ManagedEntity menParent = target.resolveEntity (vimContext.getServiceInstance ());
		ArrayList<RestoreTarget> childList = new ArrayList<RestoreTarget> ();
		
		try
		{
			boolean isCluster = false;
			ResourcePool[] members = null;
			if (menParent instanceof ComputeResource)
			{
				// the root resource pool stands for the cluster itself
				isCluster = true;
				members = new ResourcePool [] { ((ComputeResource)menParent).getResourcePool () };
			}
			else
			if (menParent instanceof ResourcePool)
			{
				// A resource pool lists its child pools, and any vApps among them get the VApp
				// type.
				members = ((ResourcePool)menParent).getResourcePools ();
			}
			else
			if (menParent instanceof HostSystem)
			{
				// A host uses the root pool of its owning compute resource, typed as a resource
				// pool because isCluster stays false.
				ComputeResource cluster = ConfigContext.getComputeResource (menParent); 
				members = new ResourcePool [] { cluster.getResourcePool () };
			}

			if (members == null)
				return null;
			
			for (int i = 0; i < members.length; i ++)
			{
				menChild = members [i];
				
				String type = null;
				if (isCluster)
					type = Type.Cluster.toString ();
				else
				{
					if (menChild instanceof VirtualApp)
						type = Type.VApp.toString ();
					else
						type = Type.ResourcePool.toString ();
				}
				// All pools are NoError and selectable, so the search can keep descending into
				// nested pools.
				RestoreTarget vmRestorePool = new RestoreTarget (vimContext, menChild, VmRestoreTargetStatus.NoError, null, type, true, true);

				childList.add (vmRestorePool);
			}
		}
		catch (Exception e)
		{  ;  } 
		
		if (childList.size () > 0)
		{
			sortTargets (childList);
			return childList;
		}
		else
			return null;
	}
	
	public ArrayList<RestoreTarget> listDatastores (RestoreTarget target)
	{
		if (vimContext.getHost ().isTraceEnabled ())
			vimContext.getHost ().trace ("VmRestoreTargetUtil", "listStorage");
		
		if (!isValid (target))
			return null;
		
		ManagedEntity menChild = null;
		ManagedEntity menParent = target.resolveEntity (vimContext.getServiceInstance ());
		
		ArrayList<RestoreTarget> childList = new ArrayList<RestoreTarget> ();
		ArrayList<String> pathOfDs = new ArrayList<String> ();
		
		try
		{
			HostSystem[] hosts = null;
			ComputeResource cluster = null;
			
			// A compute resource lists the datastores of all its hosts, and a host lists only its
			// own. Any other entity uses the hosts of its owning compute resource.
			if (menParent instanceof ComputeResource)
			{
				cluster = (ComputeResource)menParent;
				hosts = cluster.getHosts ();
			}
			else
			{
				cluster = ConfigContext.getComputeResource (menParent);
				if (menParent instanceof HostSystem)
					hosts = new HostSystem [] { (HostSystem)menParent };
				else
					hosts = (cluster != null) ? cluster.getHosts () : null;
			}
			
			// Without an owning compute resource or a host array there is nothing to list.
			if (cluster == null || hosts == null)
				return null;
			
			for (HostSystem host : hosts)
			{				
				ArrayList<RestoreTarget> childArray = new ArrayList<RestoreTarget> ();
				// An unsupported host gets a non-selectable host child attached to each of its
				// datastores. Those datastores inherit HostNotSupport unless a more specific state
				// applies below.
				VmRestoreTargetStatus status = VmRestoreTargetStatus.HostNotSupport;
				if (((VMHostVCenter) vimContext.getHost ()).isConfigOptionSupported (connectionKey, cluster, host))
					status = VmRestoreTargetStatus.NoError;
				
				if (status != VmRestoreTargetStatus.NoError)
				{
					RestoreTarget vmRestoreHost = new RestoreTarget (vimContext, host, status, null, Type.Host.toString (), false, false);
					childArray.add (vmRestoreHost);
				}
				Datastore[] stores = host.getDatastores ();
				// A host with a null datastore array ends the whole listing with null, dropping
				// datastores gathered from earlier hosts.
				if (stores == null)
					return null;
				
				for (int i = 0; i < stores.length; i ++)
				{
					menChild = stores [i];
					String path = vimContext.getPath ((Datastore)menChild, false);
					// a datastore shared by several hosts is listed once
					if (!pathOfDs.contains (path))
					{
						// The first host that reaches a shared datastore fixes its state and host
						// child; later hosts add nothing for that path.
						pathOfDs.add (path);

						Datastore store = (Datastore)menChild;
						VmRestoreTargetStatus state = status;
						
						// An inaccessible datastore becomes NotAccessible; otherwise
						// isVmxnet3Datastore can mark it NfsDatastoreNotSupport. Either one
						// overrides the host's status.
						if (!store.getSummary ().isAccessible ())
							state = VmRestoreTargetStatus.NotAccessible;
						else
						if (VMHostVCenter.isVmxnet3Datastore (host, store))
							state = VmRestoreTargetStatus.NfsDatastoreNotSupport;
					
						// Datastore targets are not selectable, so nothing is listed below them.
						// They carry the browser filter for isAvailable.
						RestoreTarget vmRestoreHost = new DatastoreTarget (vimContext, store, state, 
							childArray.toArray (new RestoreTarget [childArray.size ()]), 
							Type.Datastore.toString (), true, false, filter);
					
						childList.add (vmRestoreHost);
					}
				}
			}
		}
		catch (Exception e) 
		{  ;  }
		
		if (childList.size () > 0)
		{
			sortTargets (childList);
			return childList;
		}
		else
			return null; 
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Sub target functions return a special node representing the specified type of location 
	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public RestoreTarget rootTarget ()
	{
		// Root folder node: selectable so it can be listed, but never available itself because its
		// status is UnClassifiedError.
		return new RestoreTarget (vimContext, vimContext.getServiceInstance ().getRootFolder (), VmRestoreTargetStatus.UnClassifiedError, null, Type.RootFolder.toString (), false, true);
	}
	
	public RestoreTarget datacenterTarget (RestoreTarget target)
	{
		if (target == null)
			return null;
		
		ManagedEntity menTarget = target.resolveEntity (vimContext.getServiceInstance ());
		// Builds a selectable node for the datacenter holding the target's entity, so its host
		// folder can be listed.
		return new RestoreTarget (vimContext, ConfigContext.getDatacenter (menTarget), VmRestoreTargetStatus.UnClassifiedError, null, Type.DataCenter.toString (), false, true);
	}
		
	public RestoreTarget clusterTarget (RestoreTarget target)
	{
		if (target == null)
			return null;
		
		ManagedEntity menTarget = target.resolveEntity (vimContext.getServiceInstance ());
		// Builds a selectable node for the compute resource owning the target's entity, so its
		// root pool can be listed.
		return new RestoreTarget (vimContext, ConfigContext.getComputeResource (menTarget), VmRestoreTargetStatus.UnClassifiedError, null,  Type.Cluster.toString (), false, true);
	}

	public RestoreTarget hostOrClusterTarget (RestoreTarget target)
	{
		if (target == null)
			return null;
		
		ManagedEntity menTarget = target.resolveEntity (vimContext.getServiceInstance ());
		// A host stays a host node, so only its own datastores are listed; any other entity is
		// lifted to its owning compute resource.
		return new RestoreTarget (vimContext, (menTarget instanceof HostSystem) ? menTarget : ConfigContext.getComputeResource (menTarget), VmRestoreTargetStatus.UnClassifiedError, null,  
			(menTarget instanceof HostSystem) ? Type.Host.toString () : Type.Cluster.toString (), false, true);
	}
		
	public String newVmName ()
	{
		String oldName = "New Virtual Machine";
		// The default name is made unique by the restore handler's makeUniqueName, with a space as
		// the second argument.
		return vimContext.getRestoreHandler ().makeUniqueName (oldName, " ");
	}

	private boolean searchTarget (String objectType, RestoreTarget target, ManagedEntity menTarget, boolean belowOnly, ArrayList<RestoreTarget> array)
	{
		ArrayList<RestoreTarget> list = null;
		// Any objectType other than the three named kinds lists datastores.
		if ("Folder".equals (objectType))
			list = listFolders (target);
		else
		if ("HostSystem".equals (objectType))		// which also include clusters
			list = listHostsAndClusters (target);
		else
		if ("ResourcePool".equals (objectType))
			list = listResourcePools (target);
		else
			list = listDatastores (target);

		if (list != null)
		{
			for (RestoreTarget rt : list)
			{
				// only available targets are collected
				if (!rt.isAvailable ())
					continue;
				
				// With an entity to match, a matching target is put at the front, and with
				// belowOnly false the search stops there. Available targets that don't match are
				// still appended.
				if (menTarget != null)
				{
					// a target matching the given entity goes first
					if (rt.managedRef != null && rt.managedRef.getVal ().equals (menTarget.getMOR ().getVal ()))
					{
						array.add (0, rt);
						if (belowOnly == false)
							return true;
					}
					else
						array.add (rt);
				}
				else
				{
					// Without an entity, the first available target ends the search unless
					// belowOnly is true.
					array.add (rt);
					if (belowOnly == false)
						return true;
				}
			}

			// Only after a whole level is checked does it recurse depth-first into each listed
			// target. It stops as soon as a deeper level reports a stop; non-selectable children
			// list as null and end there.
			for (RestoreTarget rt : list)
			{
				if (searchTarget (objectType, rt, menTarget, belowOnly, array) == true)
					return true;
			}
		}
		// False means no stopping match was found; array may still hold targets gathered along the
		// way.
		return false;
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Locate function find result node based on the specified example target
	////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public RestoreTarget defaultTarget ()
	{
		return findTarget ((ManagedEntity)null);
	}

	public RestoreTarget findTarget (ManagedEntity menTarget)
	{
		ArrayList<RestoreTarget> array = new ArrayList<RestoreTarget> ();
		// compare with the datacenter of the entity when there is one
		ManagedEntity menDatacenter = ConfigContext.findDatacenter (menTarget);
		
		// Only a real Datacenter replaces the entity. defaultTarget passes null, so the first
		// available target found under the root wins.
		if (menDatacenter instanceof Datacenter)
			menTarget = menDatacenter;

		searchTarget ("Folder", rootTarget (), menTarget, false, array);
		// If nothing matched, index 0 still holds the first available target seen, so the result
		// falls back to it.
		return (array.size () > 0) ? array.get (0) : null;
	}
	
	public RestoreTarget findHost (RestoreTarget target)
	{
		return findHostWithin (target, null);
	}
	
	public RestoreTarget findHostWithin (RestoreTarget target, ManagedEntity menTarget)
	{
		ArrayList<RestoreTarget> array = new ArrayList<RestoreTarget> ();
		
		// use the cluster if it has only one host
		ComputeResource cluster = ConfigContext.getComputeResource (menTarget);
		
		// A single-host compute resource is matched as the resource itself, since
		// listHostsAndClusters shows it as one non-selectable node and never lists its host.
		if (cluster != null && cluster.getHosts ().length <= 1)
			menTarget = cluster;

		// The search starts at the datacenter holding the given target.
		searchTarget ("HostSystem", datacenterTarget (target), menTarget, false, array);
		return (array.size () > 0) ? array.get (0) : null;
	}
		
	public RestoreTarget findResourcePool (RestoreTarget target)
	{
		return findResourcePoolWithin (target, null);
	}
	
	public RestoreTarget findResourcePoolWithin (RestoreTarget target, ManagedEntity menTarget)
	{
		ArrayList<RestoreTarget> array = new ArrayList<RestoreTarget> ();
		// Starts from the target's compute resource, whose only listed child is its root pool,
		// typed as a cluster.
		RestoreTarget rt = clusterTarget (target);
		searchTarget ("ResourcePool", rt, menTarget, false, array);
		return (array.size () > 0) ? array.get (0) : null;
	}
		
	public RestoreTarget findDatastore (RestoreTarget target)
	{
		return findDatastoreWithin (target, null);
	}
	
	public RestoreTarget findDatastoreWithin (RestoreTarget target, ManagedEntity menTarget)
	{
		ArrayList<RestoreTarget> array = new ArrayList<RestoreTarget> ();
		// Starts from the host itself or its compute resource, so the datastores of one host or of
		// every host in the cluster are searched.
		RestoreTarget rt = hostOrClusterTarget (target);
		searchTarget ("Datastore", rt, menTarget, false, array);
		return (array.size () > 0) ? array.get (0) : null;
	}
	
}
