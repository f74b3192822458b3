/*
 * Keeps a local file table in step with the inherited path cache for Drive entries. Caching an
 * attribute inserts a row. Adding or deleting a node removes the matching row. Clearing children
 * deletes every row under a parent prefix and records that parent in the manager's cleared set.
 * All table work holds the manager's monitor. Lookups go through getAttributeOrRevision, which
 * answers revision paths from the manager and sends every other path to the normal cache. Folder
 * listings are built by the manager's listFiles.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.cache.CacheNode;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;
import lombok.SneakyThrows;

import java.sql.SQLException;

class DriveManager$2 extends CloudCache { // anonymous class

    final DriveManager manager;

    DriveManager$2(final DriveManager manager, final AbstractCachedCloudManager cachedManager, final Class attributeClass, final boolean isCaseSensitive) {
        this.manager = manager;
        super(cachedManager, attributeClass, isCaseSensitive);
    }

    /**
     * Forwards to listFiles with two fixed true arguments placed after omitTrashed and the folder
     * id moved after them, so callers cannot change those two flags.
     */
    protected DriveFileIterator createEntry(final String fileId, final String pattern, final boolean omitGoogleAppsFile, final boolean omitTrashed, final boolean omitHiddenFolders, final String omitMimeType, final SyncOptions options) {
        return this.manager.listFiles(pattern, omitGoogleAppsFile, omitTrashed, true, true, fileId, omitHiddenFolders, omitMimeType, options);
    }

    @Override
    protected boolean isTemporaryFolderNode(final CacheNode node) {
        // The empty path yields false. A path that is not a Drive path yields true. A Drive path
        // yields true only when its attribute exists and is not a Drive folder; a missing
        // attribute yields false. Lookup failures are rethrown unchecked.
        final String sPath = node.getPath();
        if (sPath.isEmpty())
            return false;
        if (!DriveFileHelper.isDrivePath(sPath))
            return true;
        try {
            final DriveAttribute attribute = (DriveAttribute) this.manager.getFileAttributeByPath(sPath);
            if (attribute == null)
                return false;
            return !"application/vnd.google-apps.folder".equals(attribute.getMimeType());
        } catch (final Exception e) {
            throw new RuntimeException("[DriveManager.Cache.isTemporaryFolderNode] Failed to get file attribute. sPath=" + sPath + ". Cause=" + e, e);
        }
    }

    @SneakyThrows
    public DriveAttribute getAttributeOrRevision(final String nPath, final String path, final boolean updateTTL, final boolean isFullPath) {
        // The scan stops before the last segment, so a match always has a segment after it to use
        // as the revision id; a trailing "revisions" segment falls through to the normal cache.
        // For "x/abc/revisions/r7" the index is 2, the file id is "abc" and the revision id is
        // "r7".
        final String[] paths = StringUtil.split(this.toFullPath(nPath, path), "/");
        int iRevisionFolderIndex = -1;
        for (int i = 0; i < paths.length - 1; ++i) {
            if ("revisions".equals(paths[i])) {
                iRevisionFolderIndex = i;
                break;
            }
        }
        if (iRevisionFolderIndex == -1)
            return (DriveAttribute) super.get(nPath, path, updateTTL, isFullPath);
        // revision paths look like .../<fileId>/revisions/<revisionId>
        final String sFileId = paths[iRevisionFolderIndex - 1];
        final String sRevisionId = paths[iRevisionFolderIndex + 1];
        try {
            final FileRevision rev = this.manager.getFileRevision(sFileId, sRevisionId);
            // An unknown revision yields null rather than falling back to the cache.
            if (rev == null)
                return null;
            // The two flags are true when the requested name is exactly "content" or exactly the
            // revision id.
            return new DriveAttribute(rev.getRevision(), sFileId, "content".equals(path), sRevisionId.equals(path));
        } catch (final SQLException e2) {
            throw new CloudException("[DriveManager.Cache.get] Failed to get file revision. sFileId=" + sFileId + ", sRevisionId=" + sRevisionId + ". Cause=" + e2, e2);
        }
    }

    @SneakyThrows
    public boolean cacheAttribute(final String nPath, final DriveAttribute attribute, final boolean checkChildren) {
        // Any other type returns false without touching either the table or the cache.
        final String type = attribute.getExtType();
        if (!"DRIVE_FOLDER".equals(type) && !"DRIVE_FILE".equals(type) && !"DRIVE_SHORTCUT".equals(type))
            return false;
        final File file = attribute.getFile();
        // Uses the same lock as removeRow and removeChildren, so table inserts and deletes never
        // interleave. A missing table or file skips only the row; the cache is still updated.
        synchronized (this.manager) {
            if (this.manager.fileTable != null && file != null)
                try {
                    this.manager.fileTable.insert(new FileRow(file));
                } catch (final SQLException e) {
                    throw new CloudException(e.getMessage(), e);
                }
        }
        return super.cacheAttribute(nPath, attribute, checkChildren);
    }

    @Override
    public boolean deleteNode(final String path, final String fileId) throws CloudException {
        // The row key comes from resolveParentId(path, fileId). The row is removed before the
        // cache node, so a table failure leaves the node in place.
        this.removeRow(this.manager.resolveParentId(path, fileId), fileId);
        return super.deleteNode(path, fileId);
    }

    public boolean addNode(final String nPath, final DriveAttribute attribute) throws CloudException {
        // Only clears any stale row for this parent and file id; the row is written again only
        // when the attribute passes through cacheAttribute.
        this.removeRow(attribute.getParentFileId(), attribute.getFileId());
        return super.addNode(nPath, attribute);
    }

    private void removeRow(final String parentId, final String fileId) throws CloudException {
        synchronized (this.manager) {
            if (this.manager.fileTable != null)
                try {
                    this.manager.fileTable.delete(FileRow.of(parentId, fileId));
                } catch (final SQLException e) {
                    throw new CloudException(e.getMessage(), e);
                }
        }
    }

    @Override
    @SneakyThrows
    public void removeChildren(final String nPath) {
        synchronized (this.manager) {
            // The prefix is resolved with a fixed placeholder file id. It is recorded as cleared
            // even when there is no table.
            final String prefixPath = this.manager.resolveParentId(nPath, "dummy");
            this.manager.clearedParentIds.add(prefixPath);
            if (this.manager.fileTable != null)
                try {
                    // Rows between the prefix's lower and upper bounds are those under this
                    // parent. Each is deleted while iterating, and refresh runs whether or not a
                    // delete fails.
                    final RowIterator ri = this.manager.fileTable.range(FileRow.lowerBound(prefixPath), FileRow.upperBound(prefixPath));
                    try {
                        while (ri.hasNext())
                            this.manager.fileTable.delete((FileRow) ri.next());
                    } finally {
                        ri.refresh();
                    }
                } catch (final SQLException e2) {
                    throw new CloudException(e2.getMessage(), e2);
                }
        }
        // The cache nodes are cleared only after the lock is released and the rows are gone.
        super.removeChildren(nPath);
    }

    @Override
    public boolean cacheAttribute(final String path, final FileAttribute attribute, final boolean checkChildren) {
        // Passing a non-Drive attribute fails with a cast error here.
        return this.cacheAttribute(path, (DriveAttribute) attribute, checkChildren);
    }

    @Override
    public boolean addNode(final String path, final FileAttribute attribute) throws CloudException {
        return this.addNode(path, (DriveAttribute) attribute);
    }

    @Override
    public FileAttribute get(final String nPath, final String path, final boolean updateTTL, final boolean isFullPath) {
        // Routes every cache lookup through the revision check.
        return this.getAttributeOrRevision(nPath, path, updateTTL, isFullPath);
    }

    @Override
    protected FileAttributeIterator createIterator(final String fileId, final String pattern, final boolean omitGoogleAppsFile, final boolean omitTrashed, final boolean omitHiddenFolders, final String omitMimeType, final SyncOptions options) {
        return this.createEntry(fileId, pattern, omitGoogleAppsFile, omitTrashed, omitHiddenFolders, omitMimeType, options);
    }
}
