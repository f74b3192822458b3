/*
 * Directory cache for the Google Workspace manager. When the base cache needs a listing,
 * fetchDirect forwards to listDirectFromCloud, which asks the owning GwsManager to build the path
 * listing with folders and soft-deleted entries requested.
 */
package com.ixdaria.gsuite;
import com.ixdaria.afc.cloud.CloudStorage;

class GwsDirectoryCache extends BaseDirectoryCache
{
    /**
     * Builds the listings; GwsManager passes itself both here and as the CloudStorage given to the
     * base class.
     */
    final GwsManager manager;

    GwsDirectoryCache( GwsManager manager, CloudStorage cloud, Class itemClass, int capacity )
    {
        super( cloud, itemClass, capacity );
        this.manager = manager;
    }

    protected GwsRootNode listDirectFromCloud( String fileTypes, String sPath, boolean isRecursive, boolean includeFiles, boolean isDisplayHiddenFile, String backupTime, ListOptions options )
    {
        try
        {
            return this.manager.createPathListing( sPath, isRecursive, includeFiles, true, true, fileTypes, isDisplayHiddenFile, backupTime, options );
        }
        catch ( Throwable e )
        {
            // Any Throwable, errors included, is rethrown as AuthConfigException with the original
            // kept as the cause.
            throw new AuthConfigException( "[GwsManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + e
                    .getMessage(), e );
        }
    }

    @Override
    protected BaseStore fetchDirect( String fileTypes, String sPath, boolean isRecursive, boolean includeFiles, boolean isDisplayHiddenFile, String backupTime, ListOptions options )
    {
        return this.listDirectFromCloud( fileTypes, sPath, isRecursive, includeFiles, isDisplayHiddenFile, backupTime, options );
    }
}
