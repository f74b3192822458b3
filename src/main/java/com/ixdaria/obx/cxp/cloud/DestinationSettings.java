/*
 * Keeps the backup destinations as sub-keys of one settings key, together with a concurrency
 * level. getDestinationList rebuilds a list from the sub-keys on each call, keeping only
 * AbstractDestination entries, and the lookups by ID or name walk that list and one level into
 * each pooled destination. setDestinationList replaces all destination sub-keys, while
 * addDestination and removeDestination change one at a time. Equality compares the concurrency
 * level and the two destination lists.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The DestinationSettings settings class that holds the destination list and settings.
 * 
 */
public class DestinationSettings extends Key
{
	public DestinationSettings()
	{
		// Defaults to a concurrency level of 1 and no destinations.
		this(1, null);
	}

	public DestinationSettings(int threadCount, ArrayList<AbstractDestination> destinationList)
	{
		this("com.ixdaria.obx.cxp.cloud.DestinationSettings", threadCount, destinationList, false);
	}

	protected DestinationSettings(String namespace, int threadCount, ArrayList<AbstractDestination> destinationList, boolean isEncrypted)
	{
		super(namespace, false, isEncrypted);
		setConcurrencyLevel(threadCount);
		// A null list is swapped for an empty one; setDestinationList on its own would return
		// early on null without touching the sub-keys.
		setDestinationList(destinationList != null ? destinationList : new ArrayList<AbstractDestination>());
	}
	
	public int getConcurrencyLevel()
	{
		try
		{
			return getIntegerValue("concurrency-level");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// An unreadable level reads as 0.
			return 0;
		}
	}

	public void setConcurrencyLevel(int threadCount)
	{
		updateValue("concurrency-level", threadCount);
	}
	
	public int getMaxDestination()
	{
		try
		{
			// Reads the same "concurrency-level" value as getConcurrencyLevel, so both return the
			// same number, e.g. 4 after setConcurrencyLevel(4).
			return getIntegerValue("concurrency-level");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}
	
	public ArrayList<AbstractDestination> getDestinationList()
	{
		// Sub-keys that are not destinations are skipped. The result is never null and is a new
		// list each call, so adding to it or removing from it does not add or remove sub-keys.
		Collection<Key> subKeys = getSubKeys(Key.class);
		
		if (subKeys == null || subKeys.isEmpty())
			return new ArrayList<AbstractDestination>();
		
		ArrayList<AbstractDestination> destList = new ArrayList<AbstractDestination>();
		
		for (Key subKey : subKeys)
		{
			if (!(subKey instanceof AbstractDestination))
				continue;
			
			AbstractDestination dest = (AbstractDestination)subKey;
			destList.add(dest);
		}
		
		return destList;
	}
	
	/**
	 * Remove all destination from subkeys list
	 */
	public static void removeAllDestinations(ArrayList<Key> subKeys)
	{
		if (subKeys == null || subKeys.isEmpty())
			return;
		
		// The iterator's own remove drops entries during the walk without a
		// ConcurrentModificationException; keys that are not destinations stay in the caller's
		// list.
		Iterator<Key> iterator = subKeys.iterator();
		
		while (iterator.hasNext())
		{
			Key subKey = iterator.next();
			
			if (!(subKey instanceof AbstractDestination))
				continue;
			
			iterator.remove();
		}
	}
	
	/**
	 * Remove all destinations 
	 */
	public void removeAllDestinations()
	{
		removeSubKeys(AbstractDestination.class);
	}

	public void setDestinationList(List<AbstractDestination> destinationList)
	{
		// A null list leaves the current destinations as they are, while an empty list removes
		// them all; new destinations are added in list order after the old ones are gone.
		if (destinationList == null)
			return;

		removeAllDestinations();
		
		for (AbstractDestination destination : destinationList)
		{
			addSubKey(destination);
		}
	}

	public AbstractDestination getDestination(String destID)
	{
		// Gives null when no destination, pool members included, has this ID.
		DestinationSettings$DestinationInfo obcPathInfo = getDestinationInfo(destID);
		
		return obcPathInfo != null ? obcPathInfo.getDestination() : null;
	}

	public DestinationSettings$DestinationInfo getDestinationInfo(String destID)
	{
		// Returns null for a null ID or when there are no destinations. Each top-level entry is
		// checked, then its own pool members, before the next entry. With [pool P holding member
		// "a", destination X with ID "a"], the member "a" is returned with P as its pool. Deeper
		// pool levels are not searched.
		if (getDestinationList() == null || getDestinationList().isEmpty())
			return null;
		
		if (destID == null)
			return null;
		
		for (AbstractDestination destination: getDestinationList())
		{
			if (destID.equals(destination.getID()))
			{
				return new DestinationSettings$DestinationInfo(destination, null);
			}

			if (destination instanceof PooledDestination)
			{
				PooledDestination pooledDest = (PooledDestination)destination;
				
				for (AbstractDestination subDest : pooledDest.getDestinationList())
				{
					if (destID.equals(subDest.getID()))
					{
						return new DestinationSettings$DestinationInfo(subDest, pooledDest);
					}
				}
			}
		}
		
		return null;
	}

	public void addDestination(AbstractDestination destination)
	{
		// Null is ignored; nothing stops a destination with an existing ID from being added, and
		// the lookups then return the first match.
		if (destination == null)
			return;
		
		addSubKey(destination);
	}
	
	public void removeDestination(AbstractDestination destination)
	{
		// Null is ignored.
		if (destination == null)
			return;
		
		removeSubKey(destination);
	}

	/**
	 * Get Destination by name 
	 * 
	 * @param destName
	 * @return AbstractDestination
	 */
	public AbstractDestination getDestinationByName(String destName)
	{
		// Same search order as getDestinationInfo, but by name, and the match is returned without
		// its pool.
		if (getDestinationList() == null || getDestinationList().isEmpty())
			return null;
		
		if (destName == null)
			return null;
		
		for (AbstractDestination destination: getDestinationList())
		{
			if (destName.equals(destination.getName()))
			{
				return destination;
			}

			if (destination instanceof PooledDestination)
			{				
				for (AbstractDestination subDest : ((PooledDestination)destination).getDestinationList())
				{
					if (destName.equals(subDest.getName()))
					{
						return subDest;
					}
				}
			}
		}
		
		return null;
	}

    @Override
    public void validate() throws SettingException 
    {
    	// Only the key name is checked, not the destinations.
    	if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.DestinationSettings"))
    		throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.DestinationSettings");
    }

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof DestinationSettings))
			return false;
		
		DestinationSettings other = (DestinationSettings)obj;
		
		if (getConcurrencyLevel() != other.getConcurrencyLevel())
			return false;
		
		// Both lists are rebuilt from the sub-keys by getDestinationList before ListUtil compares
		// them.
		if (!ListUtil.areEqual(getDestinationList(), other.getDestinationList()))
			return false;
		
		return true;
	}

	@Override
	public String toString()
	{
		return "Destination Settings: Concurrency Level = " + getConcurrencyLevel() + ", Destination List = [" + ListUtil.toDisplayString(getDestinationList()) + "]";
	}

	@Override
	public DestinationSettings clone()
	{
		return this.clone(new DestinationSettings());
	}

	public DestinationSettings clone(DestinationSettings cloned)
	{
		// A null target makes a fresh default instance; otherwise the base clone copies this key's
		// state into the given object, which is returned.
		if (cloned == null)
			return this.clone();

		super.clone(cloned);
		
		return cloned;
	}
}
