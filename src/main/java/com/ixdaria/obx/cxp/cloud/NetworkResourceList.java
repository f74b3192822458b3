/*
 * Holds NetworkResource entries as sub-keys and finds, adds and removes them by stored path. Every
 * walk over the sub-keys runs under the key's read lock, and every change under its write lock.
 * Lookups compare paths with StringUtil.isEqual and stop at the first match. Removal and lookup
 * return null at once for a null or empty path.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.List;

public class NetworkResourceList extends Key
{
    public NetworkResourceList() { super(NetworkResourceList.class.getName()); }
    
    /**
     * Adding a resource whose path is already listed does nothing. A resource with a null or empty
     * path always passes the duplicate check, because getNetworkResource returns null for those
     * paths.
     */
    public void addNetworkResource(NetworkResource resource)
    {
        if (resource == null)
        {
            return;
        }
        
        getWriteLock().lock();
        
        try
        {
            // The duplicate check runs inside the write lock, so another add can't insert the same
            // path between this check and the insert.
            NetworkResource n = getNetworkResource(resource.getPath());
            if (n == null)
            {
                subKeys.add(resource);
            }
        }
        finally
        {
            getWriteLock().unlock();
        }
    }
    
    public NetworkResource removeNetworkResource(String path)
    {
        if (path == null || "".equals(path))
        {
            return null;
        }
        
        getWriteLock().lock();
        
        try
        {
            // Iterator.remove drops the entry while the list is being walked. Only the first
            // matching entry is removed and returned; sub-keys of other types are skipped.
            Iterator iter = subKeys.iterator();
            while (iter.hasNext())
            {
                IKey term = (IKey)iter.next();
                if (NetworkResource.class.isInstance(term))
                {
                    String p = ((NetworkResource)term).getPath();
                    if (StringUtil.isEqual(p, path))
                    {
                        iter.remove();
                        return (NetworkResource)term;
                    }
                }
            }
        }
        finally
        {
            getWriteLock().unlock();
        }
        
        return null;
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
            // Returns the first NetworkResource whose stored path matches, or null when none does.
            Iterator iter = subKeys.iterator();
            while (iter.hasNext())
            {
                IKey term = (IKey)iter.next();
                if (NetworkResource.class.isInstance(term))
                {
                    String p = ((NetworkResource)term).getPath();
                    if (StringUtil.isEqual(p, path))
                    {
                        return (NetworkResource)term;
                    }
                }
            }
        }
        finally
        {
            getReadLock().unlock();
        }
        
        return null;
    }

    public List<NetworkResource> getList() {
        // NetworkSourceSettings walks this list in order when it resolves related paths, so the
        // order here decides which nested share matches first.
        return getSubKeys(NetworkResource.class);
    }
    
    /******************************************************************************************************************
     * 
     * Cloneable
     * 
     ******************************************************************************************************************/
    @Override
    public NetworkResourceList clone() { return clone(new NetworkResourceList()); }
    
    public NetworkResourceList clone(NetworkResourceList clone)
    {
        // clone(null) falls back to a fresh clone. Otherwise the base contents are copied into the
        // given list, which is returned.
        if (clone == null)
        {
            return clone();
        }
        
        // Deep copy the base components
        super.clone(clone);
        
        return clone;
    }
    
    /******************************************************************************************************************
     * 
     * Cloneable:TreeItem
     * 
     ******************************************************************************************************************/
    @Override
    public NetworkResourceList copy(IKey obj)
    {
        // Null yields a fresh clone, and any object that isn't a NetworkResourceList raises
        // IllegalArgumentException.
        if (obj == null)
        {
            return clone();
        }
        else if (!(obj instanceof NetworkResourceList))
        {
            throw new IllegalArgumentException(
                "[NetworkResourceList.copy] Incompatible type, NetworkResourceList object is required.");
        }
        
        return copy((NetworkResourceList)obj);
    }
    
    public NetworkResourceList copy(NetworkResourceList copy)
    {
        if (copy == null)
        {
            return clone();
        }
        
        super.copy(copy);
        
        return copy;
    }
    
    /******************************************************************************************************************
     * 
     * Testing ...
     * 
     ******************************************************************************************************************/
    public void printItems()
    {
        // Prints each sub-key's toString to standard output under the read lock, including
        // sub-keys that aren't NetworkResource entries.
        getReadLock().lock();
        
        try
        {
            Iterator iter = subKeys.iterator();
            while (iter.hasNext())
            {
                IKey term = (IKey)iter.next();
                System.out.println(term.toString());
            }
        }
        finally
        {
            getReadLock().unlock();
        }
    }
}
