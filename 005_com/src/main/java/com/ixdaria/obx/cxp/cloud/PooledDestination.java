/*
 * Describes a destination that stores no access info of its own and instead holds a list of child
 * destinations as sub-keys, next to a long "pre-poolable" destination ID. Checks such as
 * cloud-delete permission and access-info validation are answered by asking each child in turn. ID
 * and name lookups search the direct children and, for any child that is itself pooled, that
 * child's direct children. Reads of the child list go through getSubKeys, and replacing the list
 * is serialized on a per-instance lock.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloud.CloudException;
import com.ixdaria.cloud.CloudFolder;
import com.ixdaria.cloud.CloudService;
import com.ixdaria.cloud.DestinationType;
import com.ixdaria.cloud.FileSystemConfig;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PooledDestination
	extends AbstractDestination
{
	public PooledDestination()
	{
		// A new pool gets a generated ID, an empty name, no children and -1 as its pre-poolable
		// destination ID.
		this(generateID(), "", null, -1);
	}
	
	public PooledDestination(String id, String name, List list, long lPrePoolableDestId)
	{
		this(id, name, list, lPrePoolableDestId, false, new Statistics(), "");
	}
	
	public PooledDestination(String id, String name, List list, long lPrePoolableDestId, boolean readOnly, Statistics statistics, String description)
	{
		this(CLASS_PooledDestination, id, name, list, lPrePoolableDestId, readOnly, statistics, description);
	}
	
	/**
	 * The parent receives null where a plain destination would pass its access info, because a
	 * pool has none.
	 */
	protected PooledDestination(String className, String id, String name, List list, long lPrePoolableDestId, boolean readOnly, Statistics statistics, String description)
	{
		super(className, id, name, null, readOnly, statistics, description);
		setPrePoolableDestID(lPrePoolableDestId);
		
		// A null list yields a pool with no children; otherwise each element must be an
		// AbstractDestination or the cast below throws ClassCastException.
		if (list == null)
		{
			return;
		}
		
		Iterator iterator = list.iterator();
		
		while (iterator.hasNext())
		{
			AbstractDestination dest = (AbstractDestination)iterator.next();
			addSubKey(dest.clone()); // Has to be cloned
		}
	}

	public String getType()
	{
		return DestinationType.Pooled.name();
	}
	
	/**
	 * Falls back to -1, the same value the default constructor stores, when the stored value is
	 * not a long.
	 */
	public long getPrePoolableDestID()
	{
		try
		{
			return getLongValue(KEY_PrePoolableDestID);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}
	
	public void setPrePoolableDestID(long lPrePoolableDestID)
	{
		updateValue(KEY_PrePoolableDestID, lPrePoolableDestID);
	}
	
	public FileSystemConfig getAccessInfo(String id, ProxySettings proxy_settings)
	{
		throw new RuntimeException("[PooledDestination.getAccessInfo] There is no IAccessInfo for PooledDestination");
	}
	
	public void setAccessInfo(FileSystemConfig access_info)
	{
		// Pooled destination does not have it's own access info
	}
	
	public List getDestinationList()
	{
		return getSubKeys(AbstractDestination.class);
	}
	
	public boolean isImmutable()
	{
		return false;
	}
	
	/**
	 * A pool with no children allows deletion, and so does one whose non-null children all allow
	 * it; the first child that refuses makes the whole answer false, and later children are not
	 * asked.
	 */
	public boolean isCloudDeleteAllowed(CloudService main_cloud) throws CloudException
	{
		List list = getDestinationList();
		
		if (list == null || list.isEmpty())
		{
			return true;
		}
		
		int iSize = list.size();
		
		for (int i = 0; i < iSize; i++)
		{
			AbstractDestination dest = (AbstractDestination)list.get(i);
			
			if (dest == null)
			{
				continue;
			}
			
			// Children are queried through _isCloudDeleteAllowed rather than the public method.
			if (!dest._isCloudDeleteAllowed(main_cloud))
			{
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Works like the single-argument overload, passing the proxy, base folder and cloud folder
	 * through to each child.
	 */
	public boolean isCloudDeleteAllowed(ProxySettings cloud_proxy_settings, File base_folder, CloudFolder cloud_folder) throws CloudException
	{
		List list = getDestinationList();
		
		if (list == null || list.isEmpty())
		{
			return true;
		}
		
		int iSize = list.size();
		
		for (int i = 0; i < iSize; i++)
		{
			AbstractDestination dest = (AbstractDestination)list.get(i);
			
			if (dest == null)
			{
				continue;
			}
			
			if (!dest._isCloudDeleteAllowed(cloud_proxy_settings, base_folder, cloud_folder))
			{
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Holding the lock means two concurrent calls cannot interleave their sub-key replacement.
	 */
	public void setDestinationList(List list)
	{
		synchronized(lock)
		{
			setSubKeys(list, AbstractDestination.class);
		}
	}
	
	/**
	 * Search depth is two levels: a direct child's ID is checked first, then, if that child is
	 * pooled, each of its own children; children of a nested pool's pooled children are not
	 * visited, and the first match in list order wins.
	 */
	public AbstractDestination getDestination(String id) // Go deeper
	{
		List list = getDestinationList();
		
		if (list == null || list.isEmpty() || id == null)
		{
			return null;
		}
		
		int iSize = list.size();
		
		for (int i = 0; i < iSize; i++)
		{
			AbstractDestination dest = (AbstractDestination)list.get(i);
			
			if (id.equals(dest.getID()))
			{
				return dest;
			}
			
			if (!(dest instanceof PooledDestination))
			{
				continue;
			}
			
			List pooled_list = ((PooledDestination)dest).getDestinationList();
			
			int iPooledSize = pooled_list.size();
			
			for (int j = 0; j < iPooledSize; j++)
			{
				AbstractDestination pooled_dest = (AbstractDestination)pooled_list.get(j);
				
				if (id.equals(pooled_dest.getID()))
				{
					return pooled_dest;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Same two-level search as getDestination, matching on getName instead of the ID; null is
	 * returned for a null name or an empty pool.
	 */
	public AbstractDestination getDestinationByName(String name) // Go deeper
	{
		List list = getDestinationList();
		
		if (list == null || list.isEmpty() || name == null)
		{
			return null;
		}
		
		int iSize = list.size();
		
		for (int i = 0; i < iSize; i++)
		{
			AbstractDestination dest = (AbstractDestination)list.get(i);
			
			if (name.equals(dest.getName()))
			{
				return dest;
			}
			
			if (!(dest instanceof PooledDestination))
			{
				continue;
			}
			
			List pooled_list = ((PooledDestination)dest).getDestinationList();
			
			int iPooledSize = pooled_list.size();
			
			for (int j = 0; j < iPooledSize; j++)
			{
				AbstractDestination pooled_dest = (AbstractDestination)pooled_list.get(j);
				
				if (name.equals(pooled_dest.getName()))
				{
					return pooled_dest;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * A null destination is ignored. Unlike the constructor, the given object is added as is,
	 * without cloning.
	 */
	public void addDestination(AbstractDestination dest)
	{
		if (dest == null)
		{
			return;
		}
		
		addSubKey(dest);
	}
	
	public void removeDestination(AbstractDestination dest)
	{
		if (dest == null)
		{
			return;
		}
		
		removeSubKeys(dest);
	}
	
	/**
	 * Two pools are equal only if the parent's comparison passes, their pre-poolable IDs match and
	 * ListUtil.isEqual accepts the two child lists.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof PooledDestination))
		{
			return false;
		}
		
		if (!super.equals(obj))
		{
			return false;
		}
		
		PooledDestination pooled_destination = (PooledDestination)obj;
		
		if (getPrePoolableDestID() != pooled_destination.getPrePoolableDestID())
		{
			return false;
		}
		
		if (!ListUtil.isEqual(getDestinationList(), pooled_destination.getDestinationList()))
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Joins the children's string forms with commas, e.g. two children A and B with ID -1 give ",
	 * Destinations = {A,B}, lPrePoolableDestID = -1".
	 */
	protected String getCloudInfo()
	{
		return  ", Destinations = {" + StringUtil.join(getDestinationList().toArray(), ",") + "}" +
			  	   ", lPrePoolableDestID = " + getPrePoolableDestID();
	}
	
	public PooledDestination clone()
	{
		// Clones into a fresh default PooledDestination, which has its own generated ID before the
		// copy.
		return (PooledDestination)clone(new PooledDestination());
	}
	
	/**
	 * A null key yields a clone of this pool; any key that is not a PooledDestination throws
	 * IllegalArgumentException.
	 */
	public PooledDestination copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		else if (key instanceof PooledDestination)
		{
			return copy((PooledDestination)key);
		}
		else
		{
			throw new IllegalArgumentException("[PooledDestination.copy] Incompatible type, PooledDestination object is required.");
		}
	}
	
	public PooledDestination copy(PooledDestination destination)
	{
		if (destination == null)
		{
			return clone();
		}
		
		super.copy(destination);
		
		return destination;
	}
	
	public boolean isCloud(DestinationType dest)
	{
		// Matches on the enum name, so only DestinationType.Pooled returns true, and null returns
		// false.
		return (dest != null && DestinationType.Pooled.name().equals(dest.name()));
	}
	
	public void validateCloudAccessInfo(Locale locale) throws DropboxAuthOutdatedException
	{ // PooledDestination does not have access info
		// Each child validates itself in list order; the first exception propagates and leaves the
		// remaining children unchecked.
		Iterator iterator = getDestinationList().iterator();
		
		while (iterator.hasNext())
		{
			AbstractDestination dest = (AbstractDestination)iterator.next();
			dest.validateCloudAccessInfo(locale);
		}
	}
	
	private static final String CLASS_PooledDestination = "com.ixdaria.obx.cxp.cloud.PooledDestination";
	
	private static final String KEY_PrePoolableDestID = "pre-poolable-dest-id";
	
	/**
	 * Guards only setDestinationList; the other methods read and change sub-keys without it.
	 */
	private final Object lock = new Object();
}
