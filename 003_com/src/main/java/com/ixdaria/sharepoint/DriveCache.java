/*
 * Drive-specific cache mapper over BaseMapper. Node listings come straight from the provider.
 * Store, add, delete and clear operations first mirror the change into the provider's file table
 * and then call the base mapper. A path containing a "revisions" segment is answered with a
 * revision attribute from the provider instead of the base cache. Every access to the provider's
 * file table and pending folders is synchronized on the provider object.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;
import lombok.SneakyThrows;

import java.sql.SQLException;
import com.ixdaria.cloud.ServiceCloud;

class DriveCache extends BaseMapper
{
    final DriveManager oProvider;

    DriveCache(DriveManager oProvider, ServiceCloud oCloudManager, Class<?> oRefDataClass, boolean bDataByFile)
    {
        super(oCloudManager, oRefDataClass, bDataByFile);

        this.oProvider = oProvider;
    }

    protected DriveFolderIterator createNode(String sRootId, String sPath, boolean bRecursive, boolean bFileLevel, boolean bSkipInvalidNode, String sPrefixForDebug, ListOptions oOptions)
    {
        // The provider takes the path first and the root id after the fixed flags
        return oProvider.listDirectFromCloud(sPath, bRecursive, bFileLevel, true, true, sRootId, bSkipInvalidNode, sPrefixForDebug, oOptions);
    }

    @Override
    protected boolean isTemporaryFolderNode(CacheNode oNode)
    {
        // The root path is never treated as a temporary folder.
        String sPath = oNode.getPath();

        if (sPath.isEmpty())
        {
            return false;
        }

        // A path that fails DriveUtils.isValidPath counts as temporary without a lookup.
        if (!DriveUtils.isValidPath(sPath))
        {
            return true;
        }

        try
        {
            Object oItem = oProvider.getNodeInfo(sPath);

            // A null or non-Drive result fails the instanceof check and counts as not temporary.
            if (!(oItem instanceof DriveAttribute))
            {
                return false;
            }

            DriveAttribute oInfo = (DriveAttribute) oItem;

            // Any Drive item whose MIME type is not the folder type is treated as a temporary
            // folder node.
            return !"application/vnd.google-apps.folder".equals(oInfo.getMimeType());
        }
        catch (Exception e)
        {
            // A lookup failure is rethrown unchecked, with the path and cause in the message.
            throw new RuntimeException("[DriveManager.Cache.isTemporaryFolderNode] Failed to get file attribute. sPath=" + sPath + ". Cause=" + e, e);
        }
    }

    public DriveAttribute getFile(String sRootId, String sPath, boolean bFileLevel, boolean bSkipInvalidNode) throws CacheException
    {
        // The full path is split on "/". For example, "abc/revisions/r1" gives the segments abc,
        // revisions and r1.
        String[] saFilePath = StringUtil.split(getFullPath(sRootId, sPath), "/");

        String sParentId = null;
        String sRevisionId = null;

        int nRevisionIndex = -1;

        // The search stops before the last segment, so the segment after "revisions" always
        // exists. In the example the index is 1, giving parent "abc" and revision "r1".
        for (int nIndex = 0; nIndex < saFilePath.length - 1; nIndex++)
        {
            if ("revisions".equals(saFilePath[nIndex]))
            {
                nRevisionIndex = nIndex;
                break;
            }
        }

        // Paths without a revisions segment go through the normal base cache.
        if (nRevisionIndex == -1)
        {
            return (DriveAttribute) super.getItem(sRootId, sPath, bFileLevel, bSkipInvalidNode);
        }

        sParentId = saFilePath[nRevisionIndex - 1];
        sRevisionId = saFilePath[nRevisionIndex + 1];

        try
        {
            DriveRevisionItem oRevision = oProvider.findRevision(sParentId, sRevisionId);

            // A missing revision yields null. The two flags record whether sPath equals "content"
            // and whether it equals the revision id.
            return oRevision == null ? null : new DriveAttribute(oRevision.getRevision(), sParentId, "content".equals(sPath), sRevisionId.equals(sPath));
        }
        catch (SQLException e)
        {
            throw new CacheException("[DriveManager.Cache.get] Failed to get file revision. sFileId=" + sParentId + ", sRevisionId=" + sRevisionId + ". Cause=" + e, e);
        }
    }

    @SneakyThrows
    public boolean storeFile(String sRootId, DriveAttribute oInfo, boolean bRequired)
    {
        String sItemCode;

        // Only folder, file and shortcut items are stored. Any other code returns false and
        // touches neither the table nor the base cache.
        if (!("DRIVE_FOLDER".equals((sItemCode = oInfo.getItemCode()))
           || "DRIVE_FILE".equals(sItemCode)
           || "DRIVE_SHORTCUT".equals(sItemCode)))
        {
            return false;
        }

        File oFile = oInfo.getDriveFile();

        // The same provider lock is held by removeEntry and clearChildren, so table edits never
        // interleave.
        synchronized (oProvider)
        {
            // A row is inserted only when the provider has a file table and the attribute holds a
            // Drive file.
            if ((oProvider.oFileTable != null)
            &&  (oFile != null))
            {
                try
                {
                    oProvider.oFileTable.insert(new DriveFileItem(oFile));
                }
                catch (SQLException e)
                {
                    throw new CacheException(e.getMessage(), e);
                }
            }
        }

        // The base store runs after the table insert and outside the lock.
        return super.storeItem(sRootId, oInfo, bRequired);
    }

    @Override
    public boolean deleteFile(String sRootId, String sPath) throws CacheException
    {
        String sFileId = oProvider.resolveFileId(sRootId, sPath);

        // The table row is removed before the base delete.
        removeEntry(sFileId, sPath);

        return super.deleteFile(sRootId, sPath);
    }

    public boolean addFile(String sRootId, DriveAttribute oInfo) throws CacheException
    {
        String sId = oInfo.getParentId();
        String sName = oInfo.getPath();

        // Any table row for the same parent id and path is cleared before the base add. No new
        // table row is inserted here.
        removeEntry(sId, sName);

        return super.addItem(sRootId, oInfo);
    }

    private void removeEntry(String sId, String sName) throws CacheException
    {
        synchronized (oProvider)
        {
            if (oProvider.oFileTable != null)
            {
                try
                {
                    oProvider.oFileTable.deleteRow(DriveFileItem.of(sId, sName));
                }
                catch (SQLException e)
                {
                    throw new CacheException(e.getMessage(), e);
                }
            }
        }
    }

    @Override
    @SneakyThrows
    public void clearChildren(String sPath) throws CacheOperationException
    {
        String sId;

        synchronized (oProvider)
        {
            // The folder id is resolved through the provider and recorded in its pending folders
            // under the lock.
            sId = oProvider.resolveFileId(sPath, "dummy");

            oProvider.oPendingFolders.add(sId);

            if (oProvider.oFileTable != null)
            {
                try
                {
                    // The range from ofParent to upperBound covers the rows under this parent, and
                    // each one is deleted.
                    RowCursor oFileCursor = oProvider.oFileTable.listRange(DriveFileItem.ofParent(sId), DriveFileItem.upperBound(sId));

                    try
                    {
                        while (oFileCursor.hasNext())
                        {
                            oProvider.oFileTable.deleteRow((DriveFileItem) oFileCursor.next());
                        }
                    }
                    finally
                    {
                        // The cursor is released even when a delete throws.
                        oFileCursor.release();
                    }
                }
                catch (SQLException e)
                {
                    throw new CacheException(e.getMessage(), e);
                }
            }
        }

        // The base clear runs after the table cleanup and outside the lock.
        super.clearChildren(sPath);
    }

    @Override
    public boolean storeItem(String sRootId, FileAttribute oInfo, boolean bRequired)
    {
        // The Object-typed overrides route to the Drive-typed methods. Each cast requires a
        // DriveAttribute, or it throws ClassCastException.
        return this.storeFile(sRootId, (DriveAttribute) oInfo, bRequired);
    }

    @Override
    public boolean addItem(String sRootId, FileAttribute oInfo) throws CacheException
    {
        return this.addFile(sRootId, (DriveAttribute) oInfo);
    }

    @Override
    public FileAttribute getItem(String sRootId, String sPath, boolean bFileLevel, boolean bSkipInvalidNode) throws CacheException
    {
        return this.getFile(sRootId, sPath, bFileLevel, bSkipInvalidNode);
    }

    @Override
    protected AbstractFileIterator createBaseNode(String sRootId, String sPath, boolean bRecursive, boolean bFileLevel, boolean bSkipInvalidNode, String sPrefixForDebug, ListOptions oOptions)
    {
        return this.createNode(sRootId, sPath, bRecursive, bFileLevel, bSkipInvalidNode, sPrefixForDebug, oOptions);
    }
}
