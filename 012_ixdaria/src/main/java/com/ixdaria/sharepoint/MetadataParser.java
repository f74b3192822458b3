/*
 * Indexes the contents of one metadata folder and checks them against the dependencies recorded on
 * its metadata file. Subclasses supply findChildren, which lists the files under a path, and
 * reportError. getEntries walks the folder once through indexMetaItem into an insertion-ordered
 * map from DependencyKey to BackupFile and caches it; keys and checkDependencies read that cache.
 * checkDependencies also caches its own Boolean result, so a parser keeps the answer from its
 * first successful run.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.FileUtil;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;

public abstract class MetadataParser
{
    private final BackupFile metaFile;
    private final String metaName;
    /**
     * Null until getEntries succeeds, and reset to null when indexing fails with an IOException.
     */
    private LinkedHashMap entries = null;
    /**
     * Tri-state cache: null means not yet checked.
     */
    private Boolean validated = null;
    /**
     * Set only when checkDependencies finds missing paths.
     */
    private Throwable error = null;

    /**
     * Accepts only a METADATA-typed file; a null file or any other extension type throws
     * IllegalArgumentException. The folder to index is the parent path of the metadata file.
     */
    public MetadataParser(BackupFile bfMetaFile)
    {
        if (bfMetaFile == null || !VersionFileType.METADATA.name().equals(bfMetaFile.getExtType()))
        {
            throw new IllegalArgumentException("[MetadataParser] Invalid bfMetaFile: " + bfMetaFile);
        }
        metaFile = bfMetaFile;
        metaName = FileUtil.getParentPath(metaFile.getPath());
    }

    protected abstract Collection findChildren(final String metaParentPath) throws BackupException;

    /**
     * Finds a file by listing its parent's children and comparing paths exactly; returns null when
     * the path has no parent or no child matches, so each lookup costs one findChildren call.
     */
    protected BackupFile findFile(final String metaItemPath) throws BackupException
    {
        String metaParentPath = FileUtil.getParentPath(metaItemPath);
        if (metaParentPath == null)
        {
            return null;
        }

        Collection children = findChildren(metaParentPath);
        for (BackupFile child : (Collection<BackupFile>) children)
        {
            if (child.getPath().equals(metaItemPath))
            {
                return child;
            }
        }
        return null;
    }

    protected abstract void reportError(final String message);

    public Collection keys() throws BackupException
    {
        return getEntries().keySet();
    }

    /**
     * Builds the map on the first call only; later calls return the same instance.
     */
    public LinkedHashMap getEntries() throws BackupException
    {
        if (entries == null)
        {
            entries = new LinkedHashMap();
            try
            {
                Collection children = findChildren(metaName);
                for (BackupFile child : (Collection<BackupFile>) children)
                {
                    indexMetaItem(child);
                }
            }
            catch (IOException e)
            {
                // Dropping the partial map makes the next call rebuild from scratch instead of
                // returning half an index.
                entries = null;
                throw e;
            }
        }
        return entries;
    }

    /**
     * Adds one item, or the contents of one hidden folder, to entries. Valid items are indexed by
     * extension type; an invalid item is still taken when it is a non-directory SiteObjectType
     * DEPENDENCY_LINK. Items of other types match no branch and are not indexed.
     */
    private void indexMetaItem(final BackupFile bfMetaItem) throws BackupException
    {
        if (bfMetaItem.isValid() || (!bfMetaItem.isDir() && SiteObjectType.DEPENDENCY_LINK.name().equals(bfMetaItem.getExtType())))
        {
            String bfPath = bfMetaItem.getPath();
            String bfExtType = bfMetaItem.getExtType();

            if (VersionFileType.HISTORY_FILE.name().equals(bfExtType))
            {
                entries.put(new DependencyKey(VersionFileType.HISTORY_FILE.name(), metaFile.getOid(), VersionFileType.stripPrefix(bfMetaItem.getName()), bfPath), bfMetaItem);
            }

            else if (VersionFileType.RAW_FILE.name().equals(bfExtType))
            {
                // The key id is the parent URL path of the item path, a slash, then the relative
                // URL parsed from the path.
                entries.put(new DependencyKey(VersionFileType.RAW_FILE.name(), metaFile.getOid(), UrlUtil.pathOf(MetaFolderFactory.getItemPath(bfPath)) + "/" + RawFileElement.parseRelativeUrlFromPath(bfPath), bfPath), bfMetaItem);
            }

            else if (SiteObjectType.META_HIDDEN_FOLDER.name().equals(bfExtType))
            {
                // Recurses into the hidden folder; the path check skips the folder itself if
                // findChildren lists it, which would otherwise recurse without end.
                Collection children = findChildren(bfMetaItem.getPath());
                for (BackupFile child : (Collection<BackupFile>) children)
                {
                    if (!child.getPath().equals(bfMetaItem.getPath()))
                    {
                        indexMetaItem(child);
                    }
                }
            }

            else if (SiteObjectType.DEPENDENCY_LINK.name().equals(bfExtType) || VersionFileType.DEPENDENCY_LINK.name().equals(bfExtType))
            {
                // Entry type 0 selects SiteObjectType codes for the target's type name; any other
                // value selects VersionFileType codes.
                boolean isEntryMetadata = (bfMetaItem.getEntryType() == 0);
                SharePointObjectKey objKey = (SharePointObjectKey) MetaFolderFactory.createContent(isEntryMetadata, bfExtType, bfPath, bfMetaItem.getAttributes());

                String bfItemPath = bfMetaItem.getLinkPath();
                String bfItemTypePrefixedCode = FileUtil.getFileName(bfItemPath);
                String bfItemType = isEntryMetadata ? SiteObjectType.fromPrefixedCode(bfItemTypePrefixedCode).name() : VersionFileType.parseType(bfItemTypePrefixedCode).name();
                // The link is stored under the target's type and path, with the target file as
                // value, not the link. It is dropped when no target is found, or when the target
                // is invalid and the link is marked deleted, since && binds before ||.
                BackupFile rawFile = findFile(bfItemPath);
                if (rawFile == null || !rawFile.isValid() && bfMetaItem.isDeleted())
                {
                    return;
                }
                entries.put(new DependencyKey(bfItemType, objKey.getOid(), objKey.getId(), bfItemPath), rawFile);
            }

            else if (VersionFileType.METADATA.name().equals(bfExtType))
            {
                String bfItemTypePrefixedCode = VersionFileType.stripPrefix(bfMetaItem.getName());
                String bfItemPath = ItemTypeCode.stripPrefix(bfItemTypePrefixedCode);
                ItemTypeCode bfItemType = ItemTypeCode.fromPrefixedCode(bfItemTypePrefixedCode);
                // Only list-file-item-version metadata is indexed; other item codes are ignored.
                if (bfItemType == ItemTypeCode.LIST_FILE_ITEM_VERSION)
                {
                    entries.put(new DependencyKey(VersionFileType.METADATA.name(), metaFile.getOid(), bfItemPath, bfPath), bfMetaItem);
                }
            }
        }
    }

    /**
     * Collects the paths of every non-top-level dependency on the metadata file, removes each
     * indexed key's path, and fails if any remain. Example: dependencies naming p1 and p2 with
     * only p1 indexed leave {p2}, so the error is reported and false is cached. A file whose
     * content is not a DependencyContent, or has no dependency list, passes. An exception from
     * keys leaves validated null, so a later call retries.
     */
    public boolean checkDependencies() throws BackupException
    {
        if (validated == null)
        {
            AbstractContent content = MetaFolderFactory.createContent(metaFile.isDir(), metaFile.getExtType(), metaFile.getPath(), metaFile.getAttributes());
            List dependencies = content instanceof DependencyContent ? ((DependencyContent) content).getDependencies() : null;
            if (dependencies != null)
            {
                HashSet expectedPaths = new HashSet();
                for (DependencyElement depcy : (List<DependencyElement>) dependencies)
                {
                    if (depcy.isTopLevel())
                    {
                        continue;
                    }

                    expectedPaths.addAll(depcy.getPathList());
                }

                for (DependencyKey key : (Collection<DependencyKey>) keys())
                {
                    expectedPaths.remove(key.getPath());
                }

                if (!expectedPaths.isEmpty())
                {
                    String name = metaName + "(" + metaFile.getStartVersion() + "~" + metaFile.getEndVersion() + ")";
                    error = new Exception("Meta folder '" + name + "' does not contain all indexed dependencies. Missing: " + expectedPaths);
                    reportError(error.getMessage());
                    validated = false;
                    return false;
                }
            }
            validated = true;
        }
        return validated;
    }
}
