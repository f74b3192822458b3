// Written for this build: the predefined (CBK Go) destinations of the server, members taken from EditConfigBean's calls.
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The settings behind the predefined destinations that the server prepares for CBK Go: the
 * locations offered per cloud type and the Azure accounts the storage accounts are made under
 * (maps with the keys AppId, AccessTier, SubscriptionId, ResourceGrpName and Region, the keys
 * EditConfigBean reads). No file gives where these are stored, so they are plain values held in
 * memory that whoever configures the server sets; until then no location is offered. Predefined
 * destinations that were handed out are kept in a cache by name.
 */
public class PredefinedDestinationManager
{
	private static final Map<IConstant$Cloud, Set<String>> locations = new EnumMap<IConstant$Cloud, Set<String>>(IConstant$Cloud.class);

	private static volatile List<Map<String, String>> azureAccounts = new ArrayList<Map<String, String>>();

	private static final Map<String, EditDestinationBean> cachedDestinations = new LinkedHashMap<String, EditDestinationBean>();

	private PredefinedDestinationManager()
	{
	}

	/** The locations (regions) offered for predefined destinations of this type; empty when none is set. */
	public static Set<String> getLocations(IConstant$Cloud type)
	{
		synchronized (locations)
		{
			Set<String> set = locations.get(type);
			return set == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(set);
		}
	}

	public static void setLocations(IConstant$Cloud type, Set<String> typeLocations)
	{
		synchronized (locations)
		{
			if (typeLocations == null)
				locations.remove(type);
			else
				locations.put(type, new LinkedHashSet<String>(typeLocations));
		}
	}

	/** The Azure accounts predefined storage accounts are made under, in the order they are tried. */
	public static List<Map<String, String>> getAzureAccounts()
	{
		return Collections.unmodifiableList(azureAccounts);
	}

	public static void setAzureAccounts(List<Map<String, String>> accounts)
	{
		azureAccounts = accounts == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(accounts);
	}

	/** Keeps a predefined destination that was handed out, by its name. */
	public static void cacheDestination(EditDestinationBean destBean)
	{
		synchronized (cachedDestinations)
		{
			cachedDestinations.put(destBean.getName(), destBean);
		}
	}

	/** Drops a predefined destination from the cache (by its name). */
	public static void removeCachedDestination(EditDestinationBean destBean)
	{
		synchronized (cachedDestinations)
		{
			cachedDestinations.remove(destBean.getName());
		}
	}

	/**
	 * Deletes the cloud storage of a predefined destination through the destination handler of its
	 * type (S3: the objects and credentials of the bucket; Azure: the storage account).
	 */
	public static void deletePredefinedDestination(IConstant$Cloud type, EditDestinationBean destBean) throws Exception
	{
		CloudDestinationHandler<?> handler;
		if (type == IConstant$Cloud.S3)
			handler = new S3DestinationHandler(null, destBean, destBean.getS3(), "");
		else if (type == IConstant$Cloud.Azure)
			handler = new AzureDestinationHandler(null, destBean, destBean.getAzure(), true);
		else
			throw new IllegalArgumentException("[PredefinedDestinationManager.deletePredefinedDestination] Unsupported type: " + type);

		try
		{
			handler.cleanup();
		}
		finally
		{
			handler.release();
		}
	}
}
