/*
 * Root-level cache for the Outlook manager. When it needs to fill a directory, it asks the manager
 * to list straight from the cloud, and only the empty root path is accepted there.
 */
package com.ixdaria.afc.cloud.office365.outlook;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.office365.Office365CloudManager;

class OutlookCache extends CloudCache<OutlookAttribute, OutlookAttributeIterator>
{
    final OutlookManager manager;

    OutlookCache(OutlookManager manager)
    {
        super(manager, OutlookAttribute.class, Office365CloudManager.CACHE_OPTIONS);

        this.manager = manager;
    }

    @Override
    protected FileAttributeIterator<OutlookAttribute, OutlookAttributeIterator> createIterator(String bharId, String path, boolean matchByQueryTerms, boolean includeDir, boolean includeFile, String DelimiterOrMatch, FileListOption fileListOption)
    {
        // Any non-empty path makes listDirectFromCloud throw IllegalArgumentException, because
        // list() sends sub-folder listings to the sub managers instead.
        return manager.listDirectFromCloud(path, matchByQueryTerms, includeDir, true, true, bharId, includeFile, DelimiterOrMatch, fileListOption);
    }
}
