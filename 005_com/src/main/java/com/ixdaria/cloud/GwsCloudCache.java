/*
 * Adapts the generic cloud cache so that its directory listings come from a GwsManager. listDirect
 * forwards to listDirectFromCloud, which calls the manager's listPath with both direct-entry flags
 * forced to true. Any Throwable from that call is wrapped in a CloudException.
 */
package com.ixdaria.cloud;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

class GwsCloudCache extends CloudCache
{
	final GwsManager manager;

	GwsCloudCache(GwsManager manager, CloudStorage cloud, Class cls, int maxEntriesPerDir)
	{
		super(cloud, cls, maxEntriesPerDir);
		this.manager = manager;
	}

	@SneakyThrows
	protected GwsPathListing listDirectFromCloud(
		String key,
		String path,
		boolean needDescendants,
		boolean addFile,
		boolean addFileApiFolderIds,
		String filterGroupApiId,
		ListingOptions options)
	{
		try {
			return manager.listPath(
				path,
				needDescendants,
				addFile,
				true,
				true,
				key,
				addFileApiFolderIds,
				filterGroupApiId,
				options);
		}
		catch (Throwable t) {
			// The caught Throwable is kept as the cause, so its stack still reaches the caller
			// behind the tagged message.
			throw new CloudException("[GwsManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + t.getMessage(), t);
		}
	}

	@Override
	protected CloudDirectory listDirect(
		String key,
		String path,
		boolean needDescendants,
		boolean addFile,
		boolean addFileApiFolderIds,
		String filterGroupApiId,
		ListingOptions options)
	{
		return listDirectFromCloud(
			key,
			path,
			needDescendants,
			addFile,
			addFileApiFolderIds,
			filterGroupApiId,
			options);
	}
}
