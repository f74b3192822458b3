/*
 * A cache of Exchange listings whose list requests go straight to the manager's iterate, with both
 * list hooks ending there. Any failure becomes a CloudException naming the folder ID, the path and
 * the reason.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

class ExchangeOnlineManager$4 extends CloudCache<ExchangeAttribute, ExchangeAttributeIterator> {
    final ExchangeOnlineManager manager;
    
    ExchangeOnlineManager$4(final ExchangeOnlineManager manager, final AbstractCachedCloudManager abstractCachedCloudManager, final Class clazz, final int n) {
        super(abstractCachedCloudManager, clazz, n);
        this.manager = manager;
    }
    
    /**
     * Passes no FileListOption and does not use options; the continuation token is handed on as it
     * is.
     */
    protected ExchangeAttributeIterator listDirect(final String sParentID, final String sPath, final boolean bListFolder, final boolean bListFile, final boolean bListWithAPath, final String sContinuationToken, final SyncOptions options) throws CloudException {
        try {
            return this.manager.iterate(sPath, bListFolder, bListFile, true, true, sParentID, bListWithAPath, sContinuationToken, (com.ixdaria.afc.cloud.FileListOption) null);
        }
        catch (Throwable pT) {
            throw new CloudException("[ExchangeOnlineManager.CloudCache.listDirectFromCloud] Failed to list sFolderID=" + sParentID + "; sPath=" + sPath + "; Reason=" + pT.getMessage(), pT);
        }
    }
    
    /**
     * Delegates to listDirect, so both hooks behave the same.
     */
    @Override
    protected FileAttributeIterator list(final String sParentID, final String sPath, final boolean bListFolder, final boolean bListFile, final boolean bListWithAPath, final String sContinuationToken, final SyncOptions options) throws CloudException {
        return this.listDirect(sParentID, sPath, bListFolder, bListFile, bListWithAPath, sContinuationToken, options);
    }
}
