/*
 * Groups other destinations into one pooled destination, storing them as sub-keys with addSubKey
 * or setSubKeys and reading them back with getSubKeys. The constructor adds a clone of each given
 * destination, while addDestination adds the object itself. Cloud-delete checks and access-info
 * validation are delegated to each member. Lookup by ID or name searches the members and the
 * direct members of any nested pool. A pre-poolable destination ID is kept as a long setting, and
 * the pool has no access info and is never immutable.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.CloudException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.sharepoint.AccountContext;
import com.ixdaria.sharepoint.CloudConfig;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PooledDestination extends AbstractDestination
{
	/**
	 * Monitor held only while setDestinationList replaces the sub-keys.
	 */
	private final Object lock = new Object();
	
	public PooledDestination()
	{
		// The pre-poolable ID of -1 equals the fallback that getPrePoolableDestID returns for a
		// wrongly typed value.
		this(generateID(), "", null, -1);
	}
	
	public PooledDestination(String destID, String name, List destList, long lPrePoolableDestID)
	{
		this(destID, name, destList, lPrePoolableDestID, false, new Statistics(), "");
	}

	public PooledDestination(String destID, String name, List destList, long lPrePoolableDestID, boolean isImmutable, Statistics statistics, String timezone)
	{
		this("com.ixdaria.obx.cxp.cloud.PooledDestination", destID, name, destList, lPrePoolableDestID, isImmutable, statistics, timezone);
	}
	
	protected PooledDestination(String className, String destID, String name, List destList, long lPrePoolableDestID, boolean isImmutable, Statistics statistics, String timezone)
	{
		// No access info is passed to the superclass, and the pre-poolable ID is stored after it
		// is built.
		super(className, destID, name, null, isImmutable, statistics, timezone);
		setPrePoolableDestID(lPrePoolableDestID);
		
		// A null list leaves the pool without members.
		if (destList == null)
		{
			return;
		}
		
		for (Iterator iter = destList.iterator(); iter.hasNext();)
		{
			// Each element must be an AbstractDestination, or the cast throws ClassCastException.
			AbstractDestination dest = (AbstractDestination) iter.next();
			addSubKey(dest.clone());
		}
	}

	public String getType()
	{
		return AccountContext.Pooled.name();
	}
	
	public long getPrePoolableDestID()
	{
		try
		{
			return getLongValue("pre-poolable-dest-id");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return -1;
		}
	}

	public void setPrePoolableDestID(long lStoragePoolID)
	{
		updateValue("pre-poolable-dest-id", lStoragePoolID);
	}
	
	public IAccessInfo getAccessInfo(String clientID, ProxySettings ps)
	{
		// This always throws, because the pool holds no access info of its own.
		throw new RuntimeException("[PooledDestination.getAccessInfo] There is no IAccessInfo for PooledDestination");
	}

	public void setAccessInfo(IAccessInfo info)
	{
	}

	public List getDestinationList()
	{
		return getSubKeys(AbstractDestination.class);
	}
	
	/** A pooled destination is never immutable */
	public boolean isImmutable()
	{
		return false;
	}
	
	public boolean isCloudDeleteAllowed(AbstractCommandInfo cmd) throws CloudException
	{
		// Returns false at the first member that refuses and skips null entries. An empty pool
		// returns true.
		List destList = getDestinationList();
		if (destList != null && !destList.isEmpty())
		{
			for (Iterator iter = destList.iterator(); iter.hasNext();)
			{
				AbstractDestination dest = (AbstractDestination) iter.next();
				if (dest != null && !dest._isCloudDeleteAllowed(cmd))
				{
					return false;
				}
			}
		}
		return true;
	}

	public boolean isCloudDeleteAllowed(ProxySettings proxy, File obmBackupHome, CloudConfig cloudInfo) throws CloudException
	{
		// This applies the same all-members rule, passing the proxy, backup home and cloud config
		// on to each member.
		List destList = getDestinationList();
		if (destList != null && !destList.isEmpty())
		{
			for (Iterator iter = destList.iterator(); iter.hasNext();)
			{
				AbstractDestination dest = (AbstractDestination) iter.next();
				if (dest != null && !dest._isCloudDeleteAllowed(proxy, obmBackupHome, cloudInfo))
				{
					return false;
				}
			}
		}
		return true;
	}
	
	public void setDestinationList(List destList)
	{
		synchronized(lock)
		{
			// The whole member list is replaced in one call while the lock is held.
			setSubKeys(destList, AbstractDestination.class);
		}
	}

	public AbstractDestination getDestination(String destID)
	{
		List destList = getDestinationList();
		if (destList == null || destList.isEmpty() || destID == null)
		{
			return null;
		}
		
		// Members are checked in order. For a nested pool only its direct members are checked, so
		// pool A holding pool B holding pool C holding X never finds X.
		for (Iterator iter = destList.iterator(); iter.hasNext();)
		{
			AbstractDestination dest = (AbstractDestination) iter.next();
			if (destID.equals(dest.getID()))
			{
				return dest;
			}
			
			// check nested pooled destination
			if (dest instanceof PooledDestination)
			{
				PooledDestination pooled = (PooledDestination) dest;
				List destList2 = pooled.getDestinationList();
				for (Iterator iter2 = destList2.iterator(); iter2.hasNext();)
				{
					AbstractDestination dest2 = (AbstractDestination) iter2.next();
					if (destID.equals(dest2.getID()))
					{
						return dest2;
					}				
				}
			}
		}
		return null;
	}

	public AbstractDestination getDestinationByName(String name)
	{
		List destList = getDestinationList();
		if (destList == null || destList.isEmpty() || name == null)
		{
			return null;
		}
		
		// This follows the same search as getDestination but matches by name. The first match in
		// member order wins, so of two members with the same name the earlier one is returned.
		for (Iterator iter = destList.iterator(); iter.hasNext();)
		{
			AbstractDestination dest = (AbstractDestination) iter.next();
			if (name.equals(dest.getName()))
			{
				return dest;
			}
			
			if (dest instanceof PooledDestination)
			{
				PooledDestination pooled = (PooledDestination) dest;
				List destList2 = pooled.getDestinationList();
				for (Iterator iter2 = destList2.iterator(); iter2.hasNext();)
				{
					AbstractDestination dest2 = (AbstractDestination) iter2.next();
					if (name.equals(dest2.getName()))
					{
						return dest2;
					}				
				}
			}
		}
		return null;
	}

	public void addDestination(AbstractDestination dest)
	{
		if (dest == null)
		{
			return;
		}
		// The destination is added as given, not cloned, so later changes to it show in the pool.
		addSubKey(dest);
	}
	
	public void removeDestination(AbstractDestination dest)
	{
		if (dest == null)
		{
			return;
		}
		// A null destination is ignored by the guard above.
		removeSubKeys(dest);
	}

	/**
	 * Compares this Pooled Destination object with another.
	 * 
	 * @param o it is an object to be compared with
	 * @return true if these two Pooled Destination objects have the same values of attributes, otherwise, false. 
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof PooledDestination))
		{
			return false;
		}
		
		if (!super.equals(o))
		{
			return false;
		}
		
		PooledDestination obj = (PooledDestination) o;

		// The superclass fields must match first, then the pre-poolable ID and the member lists
		// compared with ListUtil.isEqual.
		if (getPrePoolableDestID() != obj.getPrePoolableDestID())
		{
			return false;
		}
		
		if (!ListUtil.isEqual(getDestinationList(), obj.getDestinationList()))
		{
			return false;
		}
		
		return true;
	}

	protected String getCloudInfo()
	{
		// Each member appears through its own toString, joined with commas.
		return ", Destinations = {" + StringUtil.join(getDestinationList().toArray(), ",") + "}, lPrePoolableDestID = " + getPrePoolableDestID();
	}

	public PooledDestination clone()
	{
		// The inherited clone(target) fills a new, empty pool.
		return (PooledDestination) clone(new PooledDestination());
	}

	@Override
	public PooledDestination copy(IKey key)
	{
		// A null key gets a new clone, and a PooledDestination key is filled via the superclass.
		// Any other type throws IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}
		else if (key instanceof PooledDestination)
		{
			return copy((PooledDestination) key);
		}
		throw new IllegalArgumentException("[PooledDestination.copy] Incompatible type, PooledDestination object is required.");
	}

	public PooledDestination copy(PooledDestination cloned)
	{
		if (cloned == null)
		{
			return clone();
		}
		
		super.copy(cloned);
		
		return cloned;
	}
	
	public boolean isCloud(AccountContext context)
	{
		return (context != null && AccountContext.Pooled.name().equals(context.name()));
	}

	public void validateCloudAccessInfo(Locale language) throws DropboxAuthOutdatedException
	{
		// Members are validated in order, and the first one that throws stops the rest.
		for (Iterator iter = getDestinationList().iterator(); iter.hasNext();)
		{
			AbstractDestination dest = (AbstractDestination) iter.next();
			dest.validateCloudAccessInfo(language);
		}
	}

	public IKey copy_2(IKey key)
	{
		// This delegates to copy(IKey).
		return copy(key);
	}
}
