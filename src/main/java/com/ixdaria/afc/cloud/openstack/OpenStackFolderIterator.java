package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.util.List;

/**
 * OpenStack Folder Iterator to iterate through folders
 */
public class OpenStackFolderIterator extends FileAttributeIterator<OpenStackFileAttribute, OpenStackFolderIterator>
{
    private OpenStackManager session;
    private boolean virtualFolders;

    protected OpenStackFolderIterator(OpenStackManager pSession, String pPath, boolean pRecursive, boolean pIsIncludeHiddenFiles, boolean pVirtualFolders)
    {
        super(NO_FILE_ID, pPath, pSession, pRecursive, pIsIncludeHiddenFiles, OpenStackFileAttribute.class, false);
        session = pSession;
        virtualFolders = pVirtualFolders;
    }

    private OpenStackFolderIterator(OpenStackManager pSession, String pFileId, String pFullPath, String pOmits, Class<OpenStackFileAttribute> pExtraInfoClass, boolean pRecursive, boolean pIsIncludeHiddenFiles, TemporaryTable pBackingFileList, RowIterator<OpenStackFileAttribute> pParent, boolean pIsUseTemporaryTable,
            boolean pVirtualFolders)
    {
        super(pFileId, pFullPath, pOmits, pSession, pExtraInfoClass, pRecursive, pIsIncludeHiddenFiles, pBackingFileList, pParent, pIsUseTemporaryTable);
        session = pSession;
        virtualFolders = pVirtualFolders;
    }

    @Override
    protected OpenStackFolderIterator createIterator(RowIterator<OpenStackFileAttribute> pParent)
    {
        return new OpenStackFolderIterator(this.session, this.fileId, this.path, this.filter, this.attributeClass, this.gzip, this.encrypt, this.table, pParent, this.cached, this.virtualFolders);
    }

    @Override
    protected void load() throws CloudException
    {
        String sBucketName = session.getTopDir2();
        String sMethod = "OpenStackFolderIterator.load";
        String sDebugPrefix = "[" + sMethod + "] ";

        try
        {
            CachingOpenStackService service = session.getApiClient();
            StorageObjectsChunk lPageBuf = null;

            boolean bDone = false;

            // Path of the previously added object, used to skip virtual folders already added
            String prev = null;

            do
            {
                String sMarker;
                if (lPageBuf != null)
                {
                    // In virtual-folder mode the marker is turned back into a path relative to
                    // the listed path before it is sent again.
                    if (virtualFolders && lPageBuf.getNextMarker().startsWith(path + "/"))
                    {
                        sMarker = lPageBuf.getNextMarker().substring(path.length() + 1);
                    }
                    else
                    {
                        sMarker = lPageBuf.getNextMarker();
                    }
                }
                else
                {
                    sMarker = null;
                }

                try
                {
                    // Pages hold up to 500 objects; the first request has no marker.
                    lPageBuf = service.listObjectsChunked(sBucketName, path, 500, sMarker, virtualFolders);
                }
                catch (Throwable t)
                {
                    logError(t.getMessage(), sMethod);
                    throw t;
                }

                // Stop if the operation has been interrupted
                if (isInterrupted())
                {
                    String sErrorMsg = sDebugPrefix + "has been interrupted";
                    throw new ListingInterruptedException(sErrorMsg);
                }

                List<StorageObject> lList = lPageBuf != null ? lPageBuf.getObjects() : null;

                if ((lList != null) && (!lList.isEmpty()))
                {
                    // Enumerate all files and folders
                    for (int lInd = 0; lInd < lList.size(); lInd++)
                    {
                        StorageObject lObjectInfo = lList.get(lInd);
                        // Skip the marker object, which was already returned with the previous page
                        if (lInd == 0 && sMarker != null && sMarker.equals(lObjectInfo.getName()))
                            continue;

                        // In virtual-folder mode the object name is a full path, so it is split
                        // into file name and path here; otherwise the name is relative and is
                        // joined onto the path.
                        String lName = virtualFolders ? FileUtil.getFileName(lObjectInfo.getName()) : lObjectInfo.getName();
                        String lPath = virtualFolders ? lObjectInfo.getName() : session.joinPath(path, lName);

                        // Listed sizes of zero may be wrong, so files only are checked again; if
                        // that lookup fails, zero is kept.
                        if (lObjectInfo.getSize() == 0 && !lObjectInfo.isFolder()) // entry is a file but has zero-size
                        {
                            try
                            {
                                // Query the object directly for its size
                                lObjectInfo.setSize(service.getObjectSize(sBucketName, lPath));
                            }
                            catch (Throwable e)
                            {
                                // keep the listed size
                            }
                        }

                        // A missing last-modified time is stored as 0.
                        FileAttribute lAttrs = new FileAttribute(lName, lObjectInfo.isFolder() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE, lObjectInfo.getModifiedDate() == null ? 0 : lObjectInfo.getModifiedDate().getTime(), lObjectInfo.getSize(), 0);

                        // The object path is given as the key and the name as the path.
                        OpenStackFileAttribute lItem = new OpenStackFileAttribute(lPath, lName, lAttrs);
                        prepareAttribute(lItem);
                        push(lItem);

                        if (virtualFolders)
                        {
                            String prefix = path;
                            if (!prefix.endsWith("/"))
                            {
                                prefix += "/";
                            }

                            // For a/b/c.txt under the prefix, the names are [a, b, c.txt]; folders
                            // a and b are implied.
                            String[] names = StringUtil.split(StringUtil.removePrefix(lPath, prefix), "/");

                            // Add the parent folders implied by the object path
                            for (int index = 0; index < names.length - 1; index++)
                            {
                                String name = names[index];
                                String folderPath = session.joinPath(prefix, name);
                                prefix = folderPath + "/";

                                // Listing is in name order, so a folder that is a prefix of the
                                // previous object was already added; the trailing "/" keeps
                                // sibling names such as "a.txt" from matching folder "a".
                                if (prev == null || !(prev + "/").startsWith(folderPath + "/"))
                                {
                                    lAttrs = new FileAttribute(name, FileSystemObjectType.DIRECTORY, 0, 0, 0);

                                    OpenStackFileAttribute vitem = new OpenStackFileAttribute(folderPath, name, lAttrs);
                                    prepareAttribute(vitem);
                                    push(vitem);
                                }
                            }

                            prev = lPath;
                        }
                    }
                }

                // Listing stops only when the page says it is complete, so a null page loops again
                // with no marker.
                if ((lPageBuf != null) && (lPageBuf.isListingComplete()))
                {
                    bDone = true;
                }

            }
            while (!bDone);

        }
        catch (Throwable t)
        {
            // Every failure, interrupts included, is wrapped with the path and the bucket.
            String sPath = path;
            String sErrorMsg = sDebugPrefix + "Failed to load sPath=" + sPath + ", sBucketName=" + sBucketName + ". Reason: " + t.getMessage();
            throw new CloudException(sErrorMsg, t);
        }
    }

    @Override
    public OpenStackFileAttribute copyAttribute(OpenStackFileAttribute pAttr)
    {
        return new OpenStackFileAttribute(pAttr);
    }

    /**
     * Check if the backup process has been interrupted
     * 
     * @return True if the backup process has been interrupted
     */
    private boolean isInterrupted()
    {
        CloudOptions monitor = session != null ? session.getEventDispatcher() : null;
        if (monitor != null)
        {
            return monitor.isInterrupted();
        }
        else
        {
            return false;
        }
    }

    private void logError(String pMessage, String pMethodName)
    {
        CloudOptions monitor = session != null ? session.getEventDispatcher() : null;
        if (monitor != null)
        {
            String sErrMsg = "[" + pMethodName + "]" + pMessage;
            monitor.logError(sErrMsg);
        }
        else
        {
            manager.logError(pMethodName, pMessage);
        }
    }
}
