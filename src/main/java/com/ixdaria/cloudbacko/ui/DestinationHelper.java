package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.DefaultBackupSets;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;

import java.util.List;

/**
 * Name and duplicate checks over a backup set's destination list for the destination panel: new
 * destinations are named "<type>-N" (the indexed names of DefaultBackupSets.getIndexedName, as new
 * backup sets and policies), a name may be used by one destination only, and two destinations must
 * not point at the same storage (same cloud, location and top directory).
 */
public class DestinationHelper
{
	/** The first "<typeKey>-N" (N from 1) that no destination in the list uses. */
	public static String getNewDestinationName(List<AbstractDestination> destinations, String typeKey)
	{
		int index = 1;
		String name;
		do
		{
			name = DefaultBackupSets.getIndexedName(typeKey, index++);
		}
		while (name != null && isNameInUse(destinations, null, name));
		return name;
	}

	/** True when a destination other than the one with the given ID already has this name. */
	public static boolean isNameInUse(List<AbstractDestination> destinations, String id, String name)
	{
		if (name == null || destinations == null)
		{
			return false;
		}
		for (AbstractDestination d : destinations)
		{
			if (id != null && id.equals(d.getID()))
			{
				continue;
			}
			if (name.trim().equals(d.getName()))
			{
				return true;
			}
		}
		return false;
	}

	/** The destination of the list (other than this one) that stores to the same place, or null. */
	public static DestinationEntry findDuplicate(List<AbstractDestination> destinations, AbstractDestination destination)
	{
		if (destination == null || destination instanceof PooledDestination)
		{
			return null;
		}
		return findDuplicateAccessInfo(destinations, destination.getAccessInfo(null, null), destination.getID(), destination.getName());
	}

	/**
	 * The destination of the list, other than the one with the given ID, whose access info reaches
	 * the same storage as the given one (same cloud, location and top directory), or null. The
	 * name is the one shown for the checked storage; it is not part of the match.
	 */
	public static DestinationEntry findDuplicateAccessInfo(List<AbstractDestination> destinations, IAccessInfo accessInfo, String id, String name)
	{
		if (accessInfo == null || destinations == null)
		{
			return null;
		}
		for (AbstractDestination d : destinations)
		{
			if ((id != null && id.equals(d.getID())) || d instanceof PooledDestination)
			{
				continue;
			}
			IAccessInfo other = d.getAccessInfo(null, null);
			if (other != null
				&& StringUtil.isEqual(accessInfo.getCloudName(), other.getCloudName())
				&& StringUtil.isEqual(accessInfo.getLocation(), other.getLocation())
				&& StringUtil.isEqual(accessInfo.getTopDir(), other.getTopDir()))
			{
				return new DestinationEntry(d);
			}
		}
		return null;
	}

	/** The message for a clash with an existing destination (DUPLICATED_DESTINATION_IS_FOUND_MSG with its name). */
	public static String toErrorMessage(DestinationEntry entry)
	{
		return Messages.bundle.getMessage("DUPLICATED_DESTINATION_IS_FOUND_MSG", entry.getName());
	}

	public static String describe(DestinationEntry entry)
	{
		return toErrorMessage(entry);
	}
}
