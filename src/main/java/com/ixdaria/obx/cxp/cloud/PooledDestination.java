/*
 * Models a destination that holds other destinations, kept as sub-keys of its setting key, plus
 * one long value stored under "pre-poolable-dest-id". The constructors add clones of the
 * destinations they are given, while setDestinationList and addDestination add the caller's
 * objects as they are. Lookups by ID or by name check the direct children in order and look one
 * level into any nested pool. It carries no access info: getAccessInfo throws and setAccessInfo
 * does nothing. equals compares the base state, the pre-poolable ID and the destination list.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;

public class PooledDestination extends AbstractDestination
{
	public PooledDestination()
	{
		// The default ID is the current time in milliseconds as text, with an empty name, no
		// sub-destinations and -1 as the pre-poolable ID.
		this(Long.toString(System.currentTimeMillis()), "", null, -1L);
	}

	public PooledDestination(String pId, String pName, ArrayList<AbstractDestination> pDestinations, long lPrePoolableDestID)
	{
		this("com.ixdaria.obx.cxp.cloud.PooledDestination", pId, pName, pDestinations, lPrePoolableDestID, false, new Statistics(), "");
	}

	public PooledDestination(String pId, String pName, ArrayList<AbstractDestination> pDestinations, long lPrePoolableDestID, boolean pIsUsingProxy, Statistics pStatistics, String pTitle)
	{
		this("com.ixdaria.obx.cxp.cloud.PooledDestination", pId, pName, pDestinations, lPrePoolableDestID, pIsUsingProxy, pStatistics, pTitle);
	}

	protected PooledDestination(String pKeyName, String pId, String pName, ArrayList<AbstractDestination> pDestinations, long lPrePoolableDestID, boolean pIsUsingProxy, Statistics pStatistics, String pTitle)
	{
		// The superclass gets null access info because a pool has none of its own.
		super(pKeyName, pId, pName, null, pIsUsingProxy, pStatistics, pTitle);

		setPrePoolableDestID(lPrePoolableDestID);

		if (pDestinations == null)
			return;

		for (AbstractDestination subDestination : pDestinations)
		{
			// A clone is added, not the caller's object, so later changes to the passed
			// destinations do not reach this pool.
			addSubKey(subDestination.clone());
		}
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.Pooled.name();
	}

	public long getPrePoolableDestID()
	{
		// Stays -1 when getLongValue rejects the stored value as not a long.
		long lReturn = -1L;

		try
		{
			lReturn = getLongValue("pre-poolable-dest-id");
		}
		catch (SettingException$InvalidValueTypeExpt lEx) {}

		return lReturn;
	}

	public void setPrePoolableDestID(long lPrePoolableDestID)
	{
		updateValue("pre-poolable-dest-id", lPrePoolableDestID);
	}

	public IAccessInfo getAccessInfo(String pRootDir, ProxySettings pProxySettings)
	{
		throw new RuntimeException("[PooledDestination.getAccessInfo] There is no IAccessInfo for PooledDestination");
	}

	@Override
	public void setAccessInfo(IAccessInfo pAccessInfo)
	{
		// No IAccessInfo for PooledDestination
	}

	public ArrayList<AbstractDestination> getDestinationList()
	{
		// Other Key sub-keys are skipped by the instanceof check below, and every call returns a
		// new list that is never null.
		Collection<Key> subKeys = getSubKeys(Key.class);

		if (subKeys == null || subKeys.isEmpty())
			return new ArrayList<AbstractDestination>();

		ArrayList<AbstractDestination> lDestinations = new ArrayList<AbstractDestination>();

		for (Key subKey: subKeys)
		{
			if (subKey instanceof AbstractDestination)
			{
				lDestinations.add((AbstractDestination)subKey);
			}
		}

		return lDestinations;
	}

	public void setDestinationList(ArrayList<AbstractDestination> pDestinationList)
	{
		// A null list leaves the pool unchanged. An empty list removes every destination.
		if (pDestinationList == null)
			return;

		// Only AbstractDestination sub-keys are removed, so any other sub-keys stay in place.
		removeSubKeys(AbstractDestination.class);

		for (AbstractDestination dest : pDestinationList)
			addSubKey(dest);
	}

	/**
	 * Get the destination with the specified ID.
	 *
	 * @param pID - The ID of the destination to retrieve.
	 *
	 * @return The destination if exists, otherwise null.
	 */
	public AbstractDestination getDestination(String pID)
	{
		ArrayList<AbstractDestination> lDest = getDestinationList();
		// A null ID or an empty pool returns null without searching.
		if (lDest == null || lDest.isEmpty() || pID == null)
			return null;

		// Each direct child is checked before its own children, and only one nested level is
		// searched. Example: pool A holds pool B, B holds pool C and C holds D.
		// A.getDestination(D's ID) checks B and then C, never reaches D and returns null.
		for (AbstractDestination d : lDest)
		{
			if (pID.equals(d.getID()))
				return d;
			else if (d instanceof PooledDestination)
			{
				ArrayList<AbstractDestination> lSubPoolableDestinations = ((PooledDestination)d).getDestinationList();
				if (lSubPoolableDestinations == null || lSubPoolableDestinations.isEmpty())
					continue;

				for (AbstractDestination subDestItem : lSubPoolableDestinations)
				{
					if (pID.equals(subDestItem.getID()))
						return subDestItem;
				}
			}
		}
		return null;
	}

	/**
	 * Get the destination with the specified name.
	 *
	 * @param pName - The name of the destination to retrieve.
	 *
	 * @return The destination if exists, otherwise null.
	 */
	public AbstractDestination getDestinationByName(String pName)
	{
		// Same search order and depth as getDestination. Names are compared with String.equals, so
		// the match is case-sensitive.
		ArrayList<AbstractDestination> list = getDestinationList();
		if (list == null || list.isEmpty() || pName == null)
			return null;

		for (AbstractDestination d : list)
		{
			if (pName.equals(d.getName()))
				return d;
			else if (d instanceof PooledDestination)
			{
				ArrayList<AbstractDestination> lSubPoolableDestinations = ((PooledDestination)d).getDestinationList();
				if (lSubPoolableDestinations == null || lSubPoolableDestinations.isEmpty())
					continue;

				for (AbstractDestination subDestItem : lSubPoolableDestinations)
				{
					if (pName.equals(subDestItem.getName()))
						return subDestItem;
				}
			}
		}
		return null;
	}

	public void addDestination(AbstractDestination destination)
	{
		// A null destination is ignored.
		if (destination == null)
			return;

		addSubKey(destination);
	}

	public void removeDestination(AbstractDestination destination)
	{
		if (destination == null)
			return;

		removeSubKey(destination);
	}

	public void validate() throws SettingException
	{
		// Only the key name is checked. An instance built through the protected constructor with
		// another key name fails here unless a subclass overrides validate.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.PooledDestination"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.PooledDestination");
	}

	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof PooledDestination))
			return false;

		// The base destination state must match before the pool-specific values are compared.
		if (!super.equals(pObj))
			return false;

		PooledDestination lPooledDestination = (PooledDestination)pObj;

		if (getPrePoolableDestID() != lPooledDestination.getPrePoolableDestID())
			return false;

		if (!ListUtil.areEqual(getDestinationList(), lPooledDestination.getDestinationList()))
			return false;

		return true;
	}

	public String toString()
	{
		StringBuilder sSB = new StringBuilder();

		sSB.append("PooledDestination: ID = " + getID());
		sSB.append(", Name = " + getName());
		sSB.append(", Destinations = {" + StringUtil.join(getDestinationList().toArray(), ",") + "}");
		sSB.append(", lPrePoolableDestID = " + getPrePoolableDestID());
		sSB.append(", Is using proxy = " + isUsingProxy());
		sSB.append(", Statistics = " + toString(getStatistics()));

		return sSB.toString();
	}

	public PooledDestination clone()
	{
		// Copies into a fresh pool that has its own time-based ID. super.clone then fills that
		// pool from this object.
		return clone(new PooledDestination());
	}

	public PooledDestination clone(AbstractDestination pDestination)
	{
		if (pDestination == null)
			return clone();

		// A target of any other destination type is rejected with a RuntimeException.
		if (!(pDestination instanceof PooledDestination))
			throw new RuntimeException("[PooledDestination.clone] Incompatible type, PooledDestination object is required.");

		PooledDestination lDestination = (PooledDestination)pDestination;

		super.clone(lDestination);

		return lDestination;
	}

	public boolean isCloud(IConstant$Cloud pCloud)
	{
		// Matches by enum name, and a null cloud gives false.
		return pCloud == null ? false : IConstant$Cloud.Pooled.name().equals(pCloud.name());
	}
}
