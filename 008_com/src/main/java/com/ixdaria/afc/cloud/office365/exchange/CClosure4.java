/*
 * Supplies a CloudCache of Exchange attributes with folder listings fetched through EwsManager.
 * The cache calls createIterator, which forwards to listDirectFromCloud, which calls listItems.
 * Any failure is wrapped in a CloudException that keeps the cause, then rethrown unchecked through
 * sneakyThrow, so callers see it although neither method declares it.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.ListOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

class CClosure4
    extends CloudCache<ExchangeAttribute, ExchangeAttributeIterator>
{
    final EwsManager ewsManager;

    CClosure4(EwsManager ewsManager, AbstractCachedCloudManager cloudManager, Class attributeClass)
    {
        super(cloudManager, attributeClass);
        this.ewsManager = ewsManager;
    }

    protected ExchangeAttributeIterator listDirectFromCloud(String remoteDir, String folderId, boolean isRootExpected, boolean isPathExpected, boolean isDirExpected, String sSkipToken, ListOptions options)
    {
        try
        {
            try
            {
                // The fourth and fifth listItems arguments are fixed to true for every listing
                // made through this cache. All other arguments pass through unchanged.
                return ewsManager.listItems(folderId, isRootExpected, isPathExpected, true, true, remoteDir, isDirExpected, sSkipToken, options);
            } catch (Throwable e) {
                String msg = "[EwsManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + e.getMessage();
                throw new CloudException(msg, e);
            }
        } catch (Throwable t) {
            // sneakyThrow always throws, so nothing is ever returned here. The throw keyword only
            // meets Java's rule that every path must return or throw.
            throw sneakyThrow(t);
        }
    }

    @Override
    protected FileAttributeIterator createIterator(String remoteDir, String folderId, boolean isRootExpected, boolean isPathExpected, boolean isDirExpected, String sSkipToken, ListOptions options)
    {
        return listDirectFromCloud(remoteDir, folderId, isRootExpected, isPathExpected, isDirExpected, sSkipToken, options);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
