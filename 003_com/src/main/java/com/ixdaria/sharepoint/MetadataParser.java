/*
 * Reads the entries of a metadata folder, the parent of the given metadata BackupFile2, and
 * indexes them by DependencyKey so history files, raw files, dependency link targets and list item
 * version metadata can be looked up. Subclasses supply the folder listing and the error reporting.
 * getEntries builds the index lazily through addEntry, which may call findFile and listEntries
 * again for links and hidden folders. validate then checks that every dependency path recorded in
 * the metadata file's indexed info appears among the keys, and it caches that verdict.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;

import com.ixdaria.afc.cloud.office365.sharepoint.element.FileDownloader;

import com.ixdaria.afc.util.FileUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

public abstract class MetadataParser {
    private final BackupFile2 metaFile;
    private final String basePath;
    /**
     * Null until getEntries fills it. addEntry writes into this map directly, so it must only run
     * after getEntries has created the map.
     */
    private LinkedHashMap entries = null;
    /**
     * Cached outcome of validate: null until the first check, then reused by later calls.
     */
    private Boolean consistent = null;
    /**
     * Holds the missing-dependency error whose message validate reports.
     */
    private Throwable lastError = null;

    /// Instantiate a MetadataParser object for the given BackupFile2.
    ///
    /// /param bfMetaFile BackupFile2 for the metadata file.
    /// /throws IllegalArgumentException if bfMetaFile is not a metadata file.
    ///
    public MetadataParser(BackupFile2 bfMetaFile) {
        // Only a BackupFile2 whose ext type is METADATA is accepted, so the parser always has a
        // metadata folder to list.
        if (bfMetaFile == null || !ExtType.METADATA.name().equals(bfMetaFile.getExtType())) {
            throw new IllegalArgumentException("[MetadataParser] Invalid bfMetaFile: " + bfMetaFile);
        }
        metaFile = bfMetaFile;
        // The folder that holds the metadata file is the root that getEntries lists.
        basePath = FileUtil.getParentPath(bfMetaFile.getClientPath());
    }

    /**
     * Lists all BackupFile2 objects under the given folder.
     */
    protected abstract Collection listEntries(String dirPath) throws BackupException4;

    /**
     * Find the BackupFile2 of a file path.
     */
    protected BackupFile2 findFile(String fsoPath) throws BackupException4 {
        // The parent folder is listed and scanned for an exact client path match, so the cost
        // grows with the folder size. A path with no parent (the root) yields null, and so does a
        // path that is not found.
        String dirPath = FileUtil.getParentPath(fsoPath);
        if (dirPath == null) {
            return null; // root directory
        }
        for (Iterator i = listEntries(dirPath).iterator(); i.hasNext(); ) {
            BackupFile2 bfEntry = (BackupFile2) i.next();
            if (bfEntry.getClientPath().equals(fsoPath)) {
                return bfEntry;
            }
        }
        return null;
    }

    /**
     * Report the metadata error. e.g. logging it.
     */
    protected abstract void reportError(String sError);

    /**
     * Returns the DependencyKeys of the parsed BackupFile2 entries.
     */
    public Collection keys() throws BackupException4 {
        return getEntries().keySet();
    }

    /**
     * Returns the parsed BackupFile2 entries indexed by DependencyKey, reading them on first use.
     */
    public LinkedHashMap getEntries() throws BackupException4 {
        if (entries == null) {
            entries = new LinkedHashMap();
            try {
                // Each listed entry goes through addEntry, which may add no key, one key, or
                // several keys when it expands a hidden folder.
                for (Iterator i = listEntries(basePath).iterator(); i.hasNext(); ) {
                    BackupFile2 entry = (BackupFile2) i.next();
                    addEntry(entry);
                }
            } catch (IOException e) {
                // clear the cache if reading the metadata has error.
                entries = null;
                // Rethrown after the reset, so a later getEntries call retries the full listing
                // instead of returning a partial map.
                throw e;
            }
        }
        return entries;
    }

    /**
     * Maps one metadata entry to a DependencyKey chosen by its ext type, and ignores entries of
     * any other type. History, raw and metadata keys take their scope from the metadata file's
     * third attribute.
     */
    private void addEntry(BackupFile2 bfMetaEntry) throws BackupException4 {
        // ignore invalid meta entry.
        if (!bfMetaEntry.isValid()) {
            // An invalid entry is skipped unless it is a non-directory with the folder-style
            // DEPENDENCY_LINK type, whose validity is then judged by its target below.
            if (bfMetaEntry.isDir() || !FolderType.DEPENDENCY_LINK.name().equals(bfMetaEntry.getExtType())) {
                return;
            }
        }
        DependencyKey key = null;

        String fsoPath = bfMetaEntry.getClientPath();
        String extType = bfMetaEntry.getExtType();
        if (ExtType.HISTORY_FILE.name().equals(extType)) {
            // The key path is the display path made relative by ExtType.toRelativePath, and the
            // value is the history entry itself.
            key = new DependencyKey(ExtType.HISTORY_FILE.name(), metaFile.getAttributeThree(), ExtType.toRelativePath(bfMetaEntry.getDisplayPath()), fsoPath);
            entries.put(key, bfMetaEntry);
        } else if (ExtType.RAW_FILE.name().equals(extType)) {
            // The key path joins the path part of the site URL and the file's relative URL with a
            // slash; both are derived from the entry's client path.
            key = new DependencyKey(ExtType.RAW_FILE.name(), metaFile.getAttributeThree(), UrlUtil.pathOf(SharePointManager.getSitePath(fsoPath)) + "/" + FileDownloader.parseRelativeUrl(fsoPath), fsoPath);
            entries.put(key, bfMetaEntry);
        } else if (FolderType.META_HIDDEN_FOLDER.name().equals(extType)) {
            // only used for older metadata.
            // recursively read the metadata inside the hidden folder.
            for (Iterator i = listEntries(bfMetaEntry.getClientPath()).iterator(); i.hasNext(); ) {
                BackupFile2 entry = (BackupFile2) i.next();
                // Skipping an entry whose path equals the folder's own keeps the recursion from
                // looping on the folder itself.
                if (!entry.getClientPath().equals(bfMetaEntry.getClientPath())) {
                    addEntry(entry);
                }
            }
        } else if (FolderType.DEPENDENCY_LINK.name().equals(extType) || ExtType.DEPENDENCY_LINK.name().equals(extType)) {
            // A target type of 0 is treated as a directory. That choice decides whether the
            // category name comes from FolderType or ExtType.
            final boolean isDir = bfMetaEntry.getFsoTargetType() == 0;
            DependencyLinkInfo ext = (DependencyLinkInfo) SharePointManager.createIndexedInfo(isDir, extType, fsoPath, bfMetaEntry.getEmailId());
            String displayPath = bfMetaEntry.getFsoPath();
            String baseName = FileUtil.getBaseName(displayPath);
            // The link's base name is parsed with FolderType for directories and with ExtType
            // otherwise, and the parsed constant's name becomes the key's category.
            String category = isDir ? FolderType.fromName(baseName).name() : ExtType.fromName(baseName).name();
            // The link is resolved to the actual file at its display path, so the map holds that
            // target and not the link entry.
            BackupFile2 target = findFile(displayPath);
            if (target != null) {
                // the link is only indexed when the target is found and
                // - the target is valid, or
                // - the target is a directory.
                if (target.isValid() || isDir) {
                    // Scope and relative path come from the link's own indexed info rather than
                    // from the metadata file.
                    key = new DependencyKey(category, ext.getScope(), ext.getRelativePath(), displayPath);
                    entries.put(key, target);
                } else {
                    return;
                }
            } else {
                return;
            }
        } else if (ExtType.METADATA.name().equals(extType)) {
            // also store the dependency of the listVersion metadata type.
            String displayPath = ExtType.toRelativePath(bfMetaEntry.getDisplayPath());
            String relPath = MetaDataType.toRelativePath(displayPath);
            // Of the metadata entries, only those for list item versions are indexed; other
            // metadata types add no key.
            if (MetaDataType.fromPath(displayPath) == MetaDataType.LIST_FILE_ITEM_VERSION) {
                key = new DependencyKey(ExtType.METADATA.name(), metaFile.getAttributeThree(), relPath, fsoPath);
                entries.put(key, bfMetaEntry);
            }
        }
    }

    /**
     * Returns whether the folder holds every dependency listed in the metadata file's indexed
     * info. The first call decides, and later calls return the cached answer without listing
     * again.
     */
    public boolean validate() throws BackupException4 {
        if (consistent == null) {
            // When the indexed info is not a DependencyListElement there is nothing to compare,
            // and the folder counts as consistent.
            IndexedInfo ii = SharePointManager.createIndexedInfo(metaFile.isDir(), metaFile.getExtType(), metaFile.getClientPath(), metaFile.getEmailId());
            List indexedCollection = null;
            if (ii instanceof DependencyListElement)
                indexedCollection = ((DependencyListElement) ii).getDependencies();

            if (indexedCollection != null) {
                HashSet indexedPaths = new HashSet();
                for (Iterator i = indexedCollection.iterator(); i.hasNext(); ) {
                    DeselectionElement root = (DeselectionElement) i.next();
                    // Root versions add no expected paths.
                    if (root.isRootVersion())
                        continue;
                    indexedPaths.addAll(root.getDeselectedPaths());
                }

                // Each path that is present as a key is struck off, so whatever remains is
                // expected but absent. Reading the keys may list the folder and throw.
                for (Iterator i = keys().iterator(); i.hasNext(); ) {
                    DependencyKey key = (DependencyKey) i.next();
                    indexedPaths.remove(key.getPath());
                }

                if (!indexedPaths.isEmpty()) {
                    // For example, base path /m with job J1 and in-backup job J2 appears as
                    // /m(J1~J2) in the message.
                    String metaFsoPath = this.basePath + "(" + metaFile.getJob() + "~" + metaFile.getInBackupJob() + ")";
                    lastError = new Exception(
                            "Meta folder '" + metaFsoPath + "' does not contain all indexed dependencies. Missing: " + indexedPaths);
                    reportError(lastError.getMessage());
                    consistent = false;
                    return false;
                }
            }

            consistent = true;
        }

        return consistent;
    }
}
