/*
 * Caches Teams folder listings through CloudCache, sized by Office365Helper.DEFAULT_CACHE_SIZE,
 * with the TeamsService as both cache owner and listing source.
 */
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.office365.Office365Helper;

class TeamsFolderCache extends CloudCache<TeamsAttribute, TeamsAttributeIterator>
{
	final TeamsService folder;

	TeamsFolderCache(TeamsService folder)
	{
		super(folder, TeamsAttribute.class, Office365Helper.DEFAULT_CACHE_SIZE);
		this.folder = folder;
	}

	@Override
	protected FileAttributeIterator<TeamsAttribute, TeamsAttributeIterator> list(String path, String indexFile, boolean cached, boolean includeDirectories, boolean useAttributeCache, String parentName, SyncOptions syncOptions)
	{
		// Forwards to the service, passing true for two flags the caller does not supply and
		// moving path after them.
		return folder.createAttributeIterator(indexFile, cached, includeDirectories, true, true, path, useAttributeCache, parentName, syncOptions);
	}
}
