/*
 * Looks up a single Dropbox path through the SDK client and wraps the returned file or folder
 * metadata in a DropboxFileAttribute, turning SDK failures into CloudException. The cloud name is
 * read from the manager's cloud settings on first use and cached. Lookup by parent folder id and
 * name is not offered: that form always throws.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IFileAttributeProvider;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;

public class DropboxCloudService
implements IFileAttributeProvider, DropboxFileService
{
    private DbxClientV2 client = null;

    private String cloudName;

    private DropboxManager manager;

    public DropboxCloudService(DbxClientV2 aClient, DropboxManager aDropboxManager)
    {
        client = aClient;
        manager = aDropboxManager;
    }

    @Override
    public String getCloudName()
    {
        // Read from the manager's settings only once, so later changes to the settings are not
        // seen here.
        if (cloudName == null)
        {
            cloudName = manager.getCloudSettings().getCloudName();
        }

        return cloudName;
    }

    @Override
    public synchronized FileAttribute getFileAttribute(String aPath)
    throws CloudException
    {
        // The start time is only taken when DEBUG is on, which is the only case where the finally
        // block reads it.
        long lStartTime = (DEBUG?System.nanoTime():0);
        try
        {
            // The method is synchronized, so each service instance runs one metadata lookup at a
            // time.
            Metadata lMetadata = client.files().getMetadataBuilder(aPath).start();

            if (lMetadata instanceof FileMetadata)
            {
                return new DropboxFileAttribute((FileMetadata) lMetadata);
            }
            else if (lMetadata instanceof FolderMetadata)
            {
                return new DropboxFileAttribute((FolderMetadata) lMetadata);
            }
            else
            {
                // A null result or any other Metadata subtype raises an unchecked
                // RuntimeException, so callers that catch only CloudException will not catch it.
                throw new RuntimeException("[DropboxCloudService.getFileAttribute] Unknown Metadata type is found: " + (lMetadata != null ? lMetadata.toString() : "null"));
            }

        }
        catch (DbxException dbe)
        {
            // The message and the original DbxException are both kept as the cause.
            throw new CloudException("[DropboxCloudService.getFileAttribute] getMetadata: " + dbe.getMessage(), dbe);
        }
        finally
        {
            if (DEBUG)
            {
                long lElapsed = System.nanoTime() - lStartTime;
                // Integer division truncates, so 2,500,000 ns prints as 2ms.
                System.out.println("[DropboxCloudService.getFileAttribute] takes " + (lElapsed/1000000) + "ms to complete.");
            }
        }
    }

    @Override
    public FileAttribute getFileAttribute(String aParentFolderId, String aFileName)
    throws CloudException
    {
        // This service addresses entries only by path.
        throw new CloudException("[DropboxCloudService.getFileAttribute] File ID is not supported for Dropbox service!");
    }

}
