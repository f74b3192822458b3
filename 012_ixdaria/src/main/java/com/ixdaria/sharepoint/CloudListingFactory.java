/*
 * Serves directory listings for the cache straight from a BackblazeManager. The base CloudCache
 * calls createIterator, which forwards to createListing, which calls the manager's
 * listDirectFromCloud. Nothing is stored here apart from the manager, so each listing the cache
 * asks for becomes a new request to the bucket.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.backblaze.BackblazeManager;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

public class CloudListingFactory extends CloudCache
{
    /**
     * Source of every listing. It is held apart from the cloudManager handed to the superclass,
     * and the two may be different objects.
     */
    final BackblazeManager manager;

    public CloudListingFactory(BackblazeManager manager, AbstractCachedCloudManager cloudManager, Class cacheClass, boolean enableChildCache)
    {
        super(cloudManager, cacheClass, enableChildCache);
        this.manager = manager;
    }

    /**
     * Reorders the arguments into listDirectFromCloud's parameter order: isNeedRawMetaInfo goes
     * into its isHidden slot and sbsName into backupSetName, while the two flags in between are
     * fixed to true.
     */
    protected FileAttributeIterator createListing(String sbsName, String sPath, boolean isThumbnailListingEnabled, boolean isNeedRawMetaInfo, boolean includeDescriptionInfo, String sDescrInfoEncKey, FileListOption excludeFilter) { return manager.listDirectFromCloud(sPath, isThumbnailListingEnabled, isNeedRawMetaInfo, true, true, sbsName, includeDescriptionInfo, sDescrInfoEncKey, excludeFilter); }

    @Override
    protected FileAttributeIterator createIterator(String sbsName, String sPath, boolean isThumbnailListingEnabled, boolean isNeedRawMetaInfo, boolean includeDescriptionInfo, String sDescrInfoEncKey, FileListOption excludeFilter) { return createListing(sbsName, sPath, isThumbnailListingEnabled, isNeedRawMetaInfo, includeDescriptionInfo, sDescrInfoEncKey, excludeFilter); }
}
