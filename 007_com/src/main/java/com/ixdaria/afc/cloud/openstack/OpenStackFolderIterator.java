package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.List;

/**
 * OpenStack Folder Iterator to iterate through folders
 */
public class OpenStackFolderIterator extends AbstractFolder implements AttributeConverter
{
    private OpenStackManager session;
    private static Class[] emptyClasses = new Class[0];
    private boolean virtualFolders;

    protected OpenStackFolderIterator(OpenStackManager pSession, String pPath, boolean pRecursive, boolean pIsIncludeHiddenFiles, boolean pVirtualFolders)
    {
        super(ROOT_PATH, pPath, pSession, pRecursive, pIsIncludeHiddenFiles, OpenStackFileAttribute.class, false);
        session = pSession;
        virtualFolders = pVirtualFolders;
    }

    private OpenStackFolderIterator(OpenStackManager pSession, String pPath, String pFullPath, String pOmits, Class pExtraInfoClass, boolean pRecursive, boolean pIsIncludeHiddenFiles, TemporaryTable pBackingFileList, RowCursor pParent, boolean pIsUseTemporaryTable,
            boolean pVirtualFolders)
    {
        super(pPath, pFullPath, pOmits, pSession, pExtraInfoClass, pRecursive, pIsIncludeHiddenFiles, pBackingFileList, pParent, pIsUseTemporaryTable);
        session = pSession;
        virtualFolders = pVirtualFolders;
    }

    protected OpenStackFolderIterator createWithParent(RowCursor pParent)
    {
        return new OpenStackFolderIterator(this.session, this.folderPath, this.fullPath, this.omits, this.extraInfoClass, this.recursive, this.includeHiddenFiles, this.backingFileList, pParent, this.useTemporaryTable, this.virtualFolders);
    }

    @Override
    protected void load() throws BackupException2
    {
        String sBucketName = fileSystem.getLocation().getBucketName();
        String sMethod = "OpenStackFolderIterator.load";
        String sDebugPrefix = "[" + sMethod + "] ";

        try
        {
            OpenStackService service = session.getApiClient();
            PageBuffer lPageBuf = null;

            boolean bDone = false;

            // Path of the previously added object, used to skip virtual folders already added
            String prev = null;

            do
            {
                String sMarker;
                if (lPageBuf != null)
                {
                    // In virtual-folder mode the marker is turned back into a path relative to
                    // fullPath before it is sent again.
                    if (virtualFolders && lPageBuf.getNextMarker().startsWith(fullPath + "/"))
                    {
                        sMarker = lPageBuf.getNextMarker().substring(fullPath.length() + 1);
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
                    lPageBuf = service.listObjectsChunked(sBucketName, fullPath, 500, sMarker, virtualFolders);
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
                    throw new CloudInterruptedException(sErrorMsg);
                }

                List<ObjectInfo> lList = lPageBuf != null ? lPageBuf.getObjects() : null;

                if ((lList != null) && (!lList.isEmpty()))
                {
                    // Enumerate all files and folders
                    for (int lInd = 0; lInd < lList.size(); lInd++)
                    {
                        ObjectInfo lObjectInfo = lList.get(lInd);
                        // Skip the marker object, which was already returned with the previous page
                        if (lInd == 0 && sMarker != null && sMarker.equals(lObjectInfo.getName()))
                            continue;

                        // In virtual-folder mode the object name is a full path, so it is split
                        // into file name and path here; otherwise the name is relative and is
                        // joined onto fullPath.
                        String lName = virtualFolders ? FileUtil.getFileName(lObjectInfo.getName()) : lObjectInfo.getName();
                        String lPath = virtualFolders ? lObjectInfo.getName() : fileSystem.joinPath(fullPath, lName);

                        // Listed sizes of zero may be wrong, so files only are checked again; if
                        // that lookup fails, zero is kept.
                        if (lObjectInfo.getSize() == 0 && !lObjectInfo.isDirectory()) // entry is a file but has zero-size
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
                        FileAttribute lAttrs = new FileAttribute(lName, lObjectInfo.isDirectory() ? FileType2.DIRECTORY : FileType2.FILE, lObjectInfo.getLastModified() == null ? 0 : lObjectInfo.getLastModified().getTime(), lObjectInfo.getSize(), 0);

                        // The object path is given as the key and the name as the path.
                        OpenStackFileAttribute lItem = new OpenStackFileAttribute(lPath, lName, lAttrs);
                        processEntry(lItem);
                        backingFileList.add(lItem);

                        if (virtualFolders)
                        {
                            String prefix = fullPath;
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
                                String path = fileSystem.joinPath(prefix, name);
                                prefix = path + "/";

                                // Listing is in name order, so a folder that is a prefix of the
                                // previous object was already added; this prefix test also matches
                                // sibling names such as "a" before "ab".
                                if (prev == null || !prev.startsWith(path))
                                {
                                    lAttrs = new FileAttribute(name, FileType2.DIRECTORY, 0, 0, 0);

                                    OpenStackFileAttribute vitem = new OpenStackFileAttribute(path, name, lAttrs);
                                    processEntry(vitem);
                                    backingFileList.add(vitem);
                                }
                            }

                            prev = lPath;
                        }
                    }
                }

                // Listing stops only when the page says it is complete, so a null page loops again
                // with no marker.
                if ((lPageBuf != null) && (lPageBuf.isComplete()))
                {
                    bDone = true;
                }

            }
            while (!bDone);

        }
        catch (Throwable t)
        {
            // Every failure, interrupts included, is wrapped with the path and the bucket.
            String sPath = fullPath;
            String sErrorMsg = sDebugPrefix + "Failed to load sPath=" + sPath + ", sBucketName=" + sBucketName + ". Reason: " + t.getMessage();
            throw new BackupException2(sErrorMsg, t);
        }
    }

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
        if (session != null && session.getMonitor() != null)
        {
            return session.getMonitor().isInterrupted();
        }
        else
        {
            return false;
        }
    }

    private void logError(String pMessage, String pMethodName)
    {
        if (session != null && session.getMonitor() != null)
        {
            String sErrMsg = "[" + pMethodName + "]" + pMessage;
            session.getMonitor().logError(sErrMsg);
        }
        else
        {
            fileSystem.logError(pMethodName, pMessage);
        }
    }

    @Override
    public FileAttribute toAttribute(FileAttribute pExtraInfo)
    {
        return copyAttribute((OpenStackFileAttribute)pExtraInfo);
    }

    @Override
    protected AbstractFolder copyWithParent(RowCursor pParent)
    {
        return createWithParent(pParent);
    }
}
