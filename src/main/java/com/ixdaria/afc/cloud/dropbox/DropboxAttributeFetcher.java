/*
 * Looks up one path on Dropbox through the SDK client and turns the answer into a
 * DropboxFileAttribute with the manager's converters, one for files and one for folders. fetch
 * first maps the caller's path onto the manager's path prefix. It then sends a get-metadata
 * request that also asks whether the entry has explicitly shared members. Calls are serialized on
 * the instance, and SDK failures surface as CloudException.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.StringUtil;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;

import lombok.SneakyThrows;

/**
 * <p>
 * Description: Gets the metadata of a path from Dropbox and converts it to a file attribute.
 * <p>
 */
public class DropboxAttributeFetcher implements IDropboxConstants
{
    private DbxClientV2 client;
    private DropboxManager manager;

    public DropboxAttributeFetcher(DbxClientV2 client, DropboxManager mgr)
    {
        this.client = client;
        this.manager = mgr;
    }

    @SneakyThrows
    public synchronized DropboxFileAttribute fetch(String path)
    {
        DropboxFileAttribute attributes = null;

        // Timing is taken only when IConstant.performDebug is set; the finally block prints the
        // elapsed milliseconds whether the lookup succeeds or throws.
        long ts = IConstant.performDebug ? System.nanoTime() : 0;
        try
        {
            String sRootPath = manager.getPathPrefix();
            // path must be non-null, because trim runs before any check.
            path = path.trim();
            // An empty path or the prefix itself becomes the empty string; any other path lacking
            // the prefix gets it prepended, e.g. prefix /root with path /a becomes /root/a.
            if ("".equals(path) || StringUtil.isEqual(path, sRootPath))
            {
                path = "";
            }
            else if (!path.startsWith(sRootPath))
            {
                path = sRootPath + path;
            }
            Metadata metadata = client.files().getMetadataBuilder(path).withIncludeHasExplicitSharedMembers(true)
                .start();
            if (metadata instanceof FileMetadata)
            {
                FileMetadata fileMetadata = (FileMetadata) metadata;
                attributes = manager.toFileAttribute(fileMetadata, false);
            }
            else if (metadata instanceof FolderMetadata)
            {
                FolderMetadata folderMetadata = (FolderMetadata) metadata;
                attributes = manager.toFolderAttribute(folderMetadata, false);
            }
            else
            {
                // A null result also ends here, since instanceof is false for null, and so do the
                // SDK's other Metadata subtypes, such as deleted entries.
                throw new RuntimeException("[DropboxAttributeFetcher.getFileAttribute] Unknown "
                    + "Metadata type is found: " + (null == metadata ? "null" : metadata.toString()));
            }
        }
        catch (DbxException e)
        {
            // @SneakyThrows lets this checked CloudException leave fetch without a throws clause.
            throw new CloudException("[DropboxAttributeFetcher.getFileAttribute] getMetadata: " + e.getMessage(), e);
        }
        finally
        {
            if (IConstant.performDebug)
            {
                long duration = (System.nanoTime() - ts);
                System.out.println("[DropboxAttributeFetcher.getFileAttribute] takes " + (duration / 1000000) + "ms to complete.");
            }
        }

        return attributes;
    }
}
