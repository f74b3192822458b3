/*
 * Lists a directory straight from the cloud whenever the cache asks for a node. createNode hands
 * its arguments to listDirectFromCloud, which asks the EWS manager for a folder iterator. Any
 * failure is wrapped in a BackupException2 whose message names where it came from.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

class CloudDirectCache
    extends CloudCache
{
    /**
     * Manager that every listing goes through; set once in the constructor.
     */
    final EwsManager manager;
    
    CloudDirectCache(EwsManager aManager, AbstractCachedCloudManager server, Class aResultClass)
    {
        super(server, aResultClass);
        manager = aManager;
    }
    
    @SneakyThrows
    protected ExchangeAttributeFactory listDirectFromCloud(String serviceUrl, String targetPath, boolean showFiles, boolean showDirs, boolean showHidden, String pathToBeFilter, FileListOption filter)
    {
        try
        {
            // The two fixed true arguments are passed on every listing, whatever flags the caller
            // gives.
            return manager.createFolderIterator(targetPath, showFiles, showDirs, true, true, serviceUrl, showHidden, pathToBeFilter, filter);
        }
        catch (Throwable t)
        {
            String errorMessage = "[EwsManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + t.getMessage();
            throw new BackupException2(errorMessage, t);
        }//try; catch
    }    
    
    @Override
    protected FileAttributeIterator createNode(String serviceUrl, String targetPath, boolean showFiles, boolean showDirs, boolean showHidden, String pathToBeFilter, FileListOption filter)
    {
        return listDirectFromCloud(serviceUrl, targetPath, showFiles, showDirs, showHidden, pathToBeFilter, filter);
    }
}
