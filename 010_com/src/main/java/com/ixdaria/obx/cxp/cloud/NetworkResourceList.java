/*
 * Collection of NetworkResource entries kept in the inherited subKeys list, with each non-empty
 * path added at most once. Additions and removals run under the write lock, and lookups, string
 * conversion and printing run under the read lock. Sub-keys of other types are skipped by every
 * path match. addNetworkResource uses getNetworkResource for its duplicate check, calling it while
 * still holding the write lock.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class NetworkResourceList extends Key
{
	public NetworkResourceList()
	{
		super("com.ixdaria.obx.cxp.cloud.NetworkResourceList");
	}
	
	public void addNetworkResource(NetworkResource o)
	{
		if (o == null)
		{
			return;
		}
		
		getWriteLock().lock();
		try
		{
			// Validate input, do not add to list if it already exist in the list.
			NetworkResource existingNetworkResource = getNetworkResource(o.getPath());
			// getNetworkResource returns null for a null or "" path, so a resource with an empty
			// path is always added; adding two resources with path "" leaves both in the list.
			if (existingNetworkResource == null)
			{
				subKeys.add(o);
			}			
		}
		finally
		{
			getWriteLock().unlock();
		}
	}
	
	/**
	 * Removes only the first resource whose path equals the argument, through the iterator so the
	 * list is not changed under the loop, and returns it; null or "" returns null before the lock
	 * is taken.
	 */
	public NetworkResource removeNetworkResource(String path)
	{
		if (path == null || "".equals(path))
		{
			return null;
		}
		
		getWriteLock().lock();
		try
		{
			Iterator iterator = subKeys.iterator();
			CxpObject item = null;
			NetworkResource networkResource = null;
			
			while (iterator.hasNext())
			{
				item			= (CxpObject)iterator.next();
				// Sub-keys that are not NetworkResource become null here and are passed over.
				networkResource	= (NetworkResource)(NetworkResource.class.isInstance(item)? item : null);
				
				if (networkResource != null && StringUtil.isEqual(networkResource.getPath(), path))
				{
					iterator.remove();
					return networkResource;
				}
			}
			
			return null;
		}
		finally
		{
			getWriteLock().unlock();
		}
	}	
	
	public NetworkResource getNetworkResource(String path)
	{
		if (path == null || "".equals(path))
		{
			return null;
		}
		
		getReadLock().lock();
		try
		{
			Iterator iterator = subKeys.iterator();
			CxpObject item = null;
			NetworkResource networkResource = null;
			
			while (iterator.hasNext())
			{
				item = (CxpObject)iterator.next();
				networkResource = (NetworkResource)(NetworkResource.class.isInstance(item)? item : null);
				
				if (networkResource != null && StringUtil.isEqual(networkResource.getPath(), path))
				{
					return networkResource;
				}
			}
			
			return null;
		}
		finally
		{
			getReadLock().unlock();
		}
	}
	
	public List getList()
	{
		return getSubKeys(NetworkResource.class);
	}
	
	/**
	 * Appends each resource's path to the given list in sub-key order, creating a LinkedList when
	 * null; entries already present are kept, so passing the same list twice yields each path
	 * twice.
	 */
	public List toStringList(List o)
	{
		getReadLock().lock();
		try
		{
			if (o == null)
			{
				o = new LinkedList();
			}
			
			Iterator iterator = subKeys.iterator();
			CxpObject item = null;
			NetworkResource networkResource = null;
			
			while (iterator.hasNext())
			{
				item = (CxpObject)iterator.next();
				
				if (NetworkResource.class.isInstance(item))
				{
					networkResource = (NetworkResource)item;					
					o.add(networkResource.getPath());
				}
			}
			
			return o;
		}
		finally
		{
			getReadLock().unlock();
		}
	}
	
	public NetworkResourceList clone()
	{
		return clone(new NetworkResourceList());
	}
		
	public NetworkResourceList clone(NetworkResourceList v)
	{
		if (v == null)
		{
			return clone();
		}
		super.clone(v);
		return v;
	}
		
	public NetworkResourceList copy(CxpObject o)
	{
		if (o == null)
		{
			return clone();
		}
		
		if (!(o instanceof NetworkResourceList))
		{
			throw new IllegalArgumentException("[NetworkResourceList.copy] Incompatible type, NetworkResourceList object is required.");
		}
		
		return copy((NetworkResourceList)o);
	}
	
	public NetworkResourceList copy(NetworkResourceList v)
	{
		if (v == null)
		{
			return clone();
		}
		super.copy(v);
		return v;
	}	
	
	/**
	 * Writes the toString of every sub-key, whatever its type, to standard output while holding
	 * the read lock.
	 */
	public void printItems()
	{
		getReadLock().lock();
		try
		{
			Iterator iterator = subKeys.iterator();
			CxpObject item = null;
		
			while (iterator.hasNext())
			{
				item = (CxpObject)iterator.next();
				System.out.println(item.toString());
			}
		}
		finally
		{
			getReadLock().unlock();
		}
	}
}
