package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;

/**
 * Parallel lists of destination ids and cloud managers, matched by index.
 */
public class CloudDestinations
{
	private long prePoolableDestId; // pre-poolable destination id, 0 for the default destination
	private ArrayList<Long> destIds; // destination id array
	private ArrayList<CloudStorage<? extends FileAttribute, ?>> cloudManagers; // cloud instance array

	public CloudDestinations(ArrayList<Long> dids, ArrayList<CloudStorage<? extends FileAttribute, ?>> cloudManagers, long prePoolableDestId)
	{
		if (dids == null)
			throw new RuntimeException("[IConstant.Dest2Cloud.init] alDestIDs cannot be null");
		if (cloudManagers == null)
			throw new RuntimeException("[IConstant.Dest2Cloud.init] alCldMgrs cannot be null");
		// The lists are matched by index, so different sizes are rejected.
		if (dids.size() != cloudManagers.size())
			throw new RuntimeException("[IConstant.Dest2Cloud.init] alCldMgrs and alDestIDs do not have the same size");

		this.destIds = dids;
		this.cloudManagers = cloudManagers;

		this.prePoolableDestId = prePoolableDestId;
	}

	/**
	 @return the pre-poolable destination
	*/
	public long getPrePoolableDestId()
	{
		return prePoolableDestId;
	}

	public long getDestId(int index)
	{
		return destIds.get(index);
	}

	public CloudStorage<? extends FileAttribute, ?> getCloudManager(int index)
	{
		return cloudManagers.get(index);
	}

	/**
	 Returns the cloud manager of the given destination, or null if there is none.
	 A destination id of 0 stands for the pre-poolable destination; with the default destination
	 the first cloud manager is always returned.
	 */
	public CloudStorage<? extends FileAttribute, ?> findCloudManager(long destId)
	{
		// A default destination, meaning a pre-poolable id of 0, always gets the first manager
		// whatever id is asked for; this fails if the list is empty.
		if (this.isDefaultDest())
		{
			return cloudManagers.get(0);
		}
		else
		{
			// An id of 0 means the pre-poolable destination.
			if (destId == 0L) destId = prePoolableDestId;

			for (int i = 0; i < destIds.size(); i++)
			{
				if (destId == destIds.get(i))
				{
					return cloudManagers.get(i);
				}
			}

			return null;
		}
	}

	/**
	 * Gives the list index of a destination; an unknown id also gives 0, so it cannot be told
	 * apart from the first entry.
	 */
	public short findIndex(long destId)
	{
		if (this.isDefaultDest())
		{
			return 0;
		}
		else
		{
			if (destId == 0L) destId = prePoolableDestId;

			// A short index caps this search at 32767 entries.
			for (short i = 0; i < destIds.size(); i++)
			{
				if (destId == destIds.get(i))
				{
					return i;
				}
			}
		}

		return 0;
	}
	
	public int getDestCount()
	{
		return destIds.size();
	}

	public boolean isDefaultDest()
	{
		return prePoolableDestId == 0L;
	}

	@Override
	public String toString()
	{
		return "Dest2Cloud{" +
				"alDestIDs=" + StringUtil.merge(destIds.toArray(), ",") +
				", alCldMgrs=" + StringUtil.merge(cloudManagers.toArray(), ",") +
				", lPrePoolableDestID=" + prePoolableDestId +
				'}';
	}
}
