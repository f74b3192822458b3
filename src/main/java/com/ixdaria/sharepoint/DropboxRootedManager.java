/*
 * A DropboxManager whose client is bound to one root folder of a business account;
 * DropboxBusinessManager creates it and passes it paths relative to that root. initClient replaces
 * the base setup with a client from the business manager's createClient. Listing adds entry
 * filters depending on which root this is.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;

import com.ixdaria.afc.util.ConcurrencyManager;
import com.dropbox.core.v2.DbxClientV2;

import java.io.File;

import lombok.SneakyThrows;

/**
 * Manager rooted at a sub-path of the business account.
 *
 */
class DropboxRootedManager extends DropboxManager
{
    final DropboxBusinessManager businessManager;
    final String rootPath;

    DropboxRootedManager(final DropboxBusinessManager businessManager,
                         final com.ixdaria.afc.cloud.DropboxAccessInfo fp_accountInfo,
                         final File fp_cacheFile,
                         final com.ixdaria.afc.util.RuntimeContext fp_concurrency,
                         final com.ixdaria.afc.cloud.CloudOptions fp_logger,
                         final com.ixdaria.afc.io.ThrottleSetting fp_storage,
                         final boolean fp_bSupportSharedFolder,
                         final boolean fp_bUseSharedFolderPath,
                         final String rootPath) throws com.ixdaria.afc.cloud.CloudException
    {
        super(fp_accountInfo, fp_cacheFile, fp_concurrency, fp_logger, fp_storage, fp_bSupportSharedFolder, fp_bUseSharedFolderPath);

        this.businessManager = businessManager;
        this.rootPath = rootPath;
    }

    @Override
    protected boolean initClient()
    {
        // The client's path root comes from the business manager, so relative paths resolve inside
        // this root's namespace; the business manager must have finished its own initClient first.
        DbxClientV2 client = businessManager.createClient(rootPath);

        // The API client, its session listener and the attribute fetcher are all rebuilt on the
        // rooted client so every call goes through the same root.
        apiClient = new com.ixdaria.afc.cloud.dropbox.DropboxApiClient(client, cache);
        apiClient.addListener(sessionListener);
        attributeFetcher = new com.ixdaria.afc.cloud.dropbox.DropboxAttributeFetcher(client, this);

        // The account is read through the rooted client, and the method reports success
        // unconditionally.
        account = apiClient.getCurrentAccount();

        return true;
    }

    @Override
    @SneakyThrows
    protected DropboxFileIterator createFileIterator(final String value, final boolean forceRefresh, final boolean canUseCachedEntries, final boolean canCacheChildren, final boolean canUsePermanentCache, final String pathRoot, final boolean includeAllPermittedPathFolder, final String nextPageToken, final SyncOptions filter)
    {
        DropboxFileIterator iterator = super.createFileIterator(value, forceRefresh, canUseCachedEntries, canCacheChildren, canUsePermanentCache, pathRoot, includeAllPermittedPathFolder, nextPageToken, filter);
        try
        {
            // Filters are added only while the iterator is not yet loaded.
            if (!iterator.isLoaded())
            {
                // The "/Team Folders" root keeps only home namespace folders. Member roots keep
                // only team folders, and only when hasTeamFolders() is false, because
                // DropboxTeamFolderFilter needs getTeamFolderMetadataMap, which throws otherwise.
                if (rootPath.equals("/Team Folders"))
                {
                    iterator.addFilter(new DropboxHomeFolderFilter(this));
                }
                else if (rootPath.startsWith("/Team Members") && !businessManager.hasTeamFolders())
                {
                    iterator.addFilter(new DropboxTeamFolderFilter(this));
                }
            }
            return iterator;
        }
        catch (Throwable t)
        {
            // Any failure, including API calls made while building a filter, is rethrown with the
            // listed path attached; SneakyThrows lets it escape undeclared.
            throw new BackupException2("[DropboxBusinessManager.createManager.listDirectFromCloud] Failed to list " + value + ". Reason=" + t, t);
        }
    }

    protected DropboxFileIterator createFileObject(final String value, final boolean forceRefresh, final boolean canUseCachedEntries, final boolean canCacheChildren, final boolean canUsePermanentCache, final String pathRoot, final boolean includeAllPermittedPathFolder, final String nextPageToken, final FileListOption filter)
    {
        // As in the business manager, the FileListOption is dropped and a null SyncOptions is
        // passed on.
        return createFileIterator(value, forceRefresh, canUseCachedEntries, canCacheChildren, canUsePermanentCache, pathRoot, includeAllPermittedPathFolder, nextPageToken, (SyncOptions)null);
    }
}
