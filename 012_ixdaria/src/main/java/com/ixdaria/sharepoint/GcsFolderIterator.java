/*
 * Lists the objects under a source path in the configured bucket and feeds them, as
 * GcsFileAttribute entries, into the base iterator's temporary table. load uses the JSON listing
 * when the service reports it available and the XML listing otherwise. Both page through results,
 * pass each page to addListedEntries and report a running count to the activity logger.
 * addListedEntries turns listed objects into files or folders and adds folders for prefixes that
 * had no folder object. Reading goes through nextDistinct, which drops consecutive entries with
 * the same path and name.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import com.ixdaria.afc.cloud.FileAttributeIterator;

class GcsFolderIterator extends FileAttributeIterator implements CloudConstants
{
    /**
     * When true the listing asks for all nested objects and each entry keeps its own parent path;
     * when false only the current level is listed and object names are rebuilt from the source
     * path.
     */
    private boolean recursive;

    /**
     * Public entry point: starts from ROOT_PATH with GcsFileAttribute as the entry class.
     */
    protected GcsFolderIterator(GcsManager service, String sSourcePath, boolean recoverLongPath, boolean reverse, boolean isDeepScan)
    {
        super(ROOT_PATH, sSourcePath, service, recoverLongPath, reverse, GcsFileAttribute.class, false);
        recursive = isDeepScan;
    }

    /**
     * Used only by copyWith to rebuild the iterator over the same table and settings with another
     * cursor.
     */
    private GcsFolderIterator(GcsManager service, String root, String path, String name, Class fileAttributeClass, boolean recoverLongPath, boolean reverse, TemporaryTable temp, RowCursor cacheIterator, boolean removeTemp, boolean recursive)
    {
        super(root, path, name, service, fileAttributeClass, recoverLongPath, reverse, temp, cacheIterator, removeTemp);
        this.recursive = recursive;
    }

    public GcsManager getService()
    {
        return (GcsManager) storage;
    }

    protected GcsFolderIterator copyWith(RowCursor ci)
    {
        return new GcsFolderIterator(getService(), rootPath, sourcePath, entryName, attributeClass, recoverLongPath, reverse, tempTable, ci, removeTemp, recursive);
    }

    public GcsFileAttribute addAttribute(GcsFileAttribute e) throws SQLException
    {
        // Fails if the iterator is not open, before the entry is touched.
        checkOpen();

        normalizeEntry(e);

        // Returns whatever the table's put returns for this entry.
        return (GcsFileAttribute) tempTable.put(e);
    }

    @Override
    protected void load() throws BackupException2
    {
        GcsManager service = getService();
        String sBucketName = service.getSettings().getBucketName();
        String METHOD_NAME = "[GCSFolderIterator.load] ";

        try {
            // use the JSON API if available
            if (service.isJsonApiAvailable()) {
                loadPagedListing(sBucketName);
            } else {
                loadLegacyListing(sBucketName);
            }
        } catch (Exception e) {
            String s = METHOD_NAME + "Failed to load sPath=" + sourcePath + ", sBucketName=" + sBucketName;
            // Expected service errors keep their own message; any other failure gets a message
            // naming the source path and bucket, and the caught exception stays attached as the
            // cause.
            if (e instanceof ServiceException && GcsClient.isExpectedError((ServiceException) e)) {
                s = e.getMessage();
            }
            throw new BackupException2(s, e);
        }
    }

    // get file listing via JSON API, one page per request
    private void loadPagedListing(String bucketName) throws BackupException2
    {
        String prefix = GcsManager.toPrefix(sourcePath);
        // Listed keys are compared with this to drop the folder object of the listed prefix
        // itself; a prefix "docs" becomes "docs/".
        String prefixForCheck = prefix.isEmpty() ? "" : (prefix.endsWith("/") ? prefix : prefix + "/");

        String pageToken = null;
        boolean hasMoreObjects = true;
        // One counter spans all pages, so each progress event carries the running total.
        AtomicInteger count = new AtomicInteger(0);
        ProgressListener2 logger = storage.getActivityLogger();

        while (hasMoreObjects) {
            JsonObjectListing objectListing = getService().listJsonObjects(bucketName, /* sourceRoot= */prefix, /* isDeepScan= */recursive, /* continueToken= */pageToken);
            // The listing's prefixes go in as the objects list and its items as the directories
            // list, matching the parameters of addListedEntries.
            addListedEntries(/* prefixForCheck= */prefixForCheck, /* objects= */objectListing.getPrefixes(), /* directories= */objectListing.getItems(), /* indexEntryCount= */count);
            if (logger != null) {
                logger.fireProgress(new ListingProgressEvent(logger, -1, count.get(), 0, sourcePath));
            }
            pageToken = objectListing.getNextPageToken();
            // A null or empty token ends the loop; any other token fetches the next page.
            hasMoreObjects = (pageToken != null && !pageToken.isEmpty());
        }
    }

    // get file listing via the XML API, one batch per request
    private void loadLegacyListing(String bucketName) throws BackupException2
    {
        ObjectListing list = null;
        String marker_ = null;

        AtomicInteger count = new AtomicInteger(0);
        ProgressListener2 logger = storage.getActivityLogger();
        do {
            list = getService().listFiles(bucketName, /* sourceRoot= */GcsManager.toPrefix(sourcePath), /* continueToken= */marker_, /* isDeepScan= */recursive);
            // A null listing stops loading and keeps the entries already added.
            if (list == null) {
                return;
            }
            List<String> prefixs = new LinkedList<String>();
            if (list.getCommonPrefixes() != null) {
                for (CommonPrefix os : (List<CommonPrefix>) list.getCommonPrefixes()) {
                    prefixs.add(os.getPrefix());
                }
            }

            // The XML path passes the listing's own prefix as the key to skip, without adding a
            // trailing slash.
            String prefix = list.getPrefix();
            List objects = list.getObjects();
            addListedEntries(/* prefixForCheck= */prefix, /* objects= */prefixs, /* directories= */objects, /* indexEntryCount= */count);
            if (logger != null) {
                logger.fireProgress(new ListingProgressEvent(logger, -1, count.get(), 0, sourcePath));
            }

            // a truncated listing without a usable marker continues from the last listed key or prefix
            marker_ = list.getNextMarker();
            // Example: a truncated page whose next marker is empty and whose last object key is
            // "docs/z.txt" continues from "docs/z.txt"; with no objects on the page, the last
            // common prefix is used instead.
            if (list.isTruncated() && (marker_ == null || "".equals(marker_) || marker_.equals(prefix))) {
                if (objects != null && !objects.isEmpty()) {
                    marker_ = ((ListedObject) objects.get(objects.size() - 1)).getKey();
                } else if (prefixs != null && !prefixs.isEmpty()) {
                    marker_ = prefixs.get(prefixs.size() - 1);
                }
            }
        } while (list.isTruncated());
    }

    /**
     * Matching keys are removed from the directories list through its iterator, so the caller's
     * list changes; objects only seeds the set of prefixes that may still need a folder entry.
     */
    private void addListedEntries(String prefixForCheck, List<String> objects, List<EntryInfo> directories, AtomicInteger indexEntryCount)
    {
        // prefixes not matched by a listed folder object are added as folders below
        TreeSet<String> replaced = new TreeSet<String>(objects);
        if (directories != null) {
            for (Iterator it = directories.iterator(); it.hasNext();) {
                EntryInfo in = (EntryInfo) it.next();
                String key = in.getKey();
                if (key.equals(prefixForCheck)) {
                    // exclude the entry of the listed prefix itself, we only want to
                    // see the sub files
                    it.remove();
                    continue;
                }
                // A trailing slash and then a "_$folder$" suffix each mark a folder and are
                // stripped before the name is taken; "x_$folder$" gives key "x" and type
                // DIRECTORY.
                boolean directory = key.endsWith("/");
                if (directory) {
                    key = StringUtil.removeSuffix(key, "/");
                }
                boolean folderSuffix = key.endsWith("_$folder$");
                if (folderSuffix) {
                    key = StringUtil.removeSuffix(key, "_$folder$");
                }

                String fileName = GcsManager.getFileName(key);
                FileType2 type = directory || folderSuffix ? FileType2.DIRECTORY : FileType2.FILE;
                fileName = GcsManager.decodeName(fileName);
                // Decoded parent of the stripped key; used as the entry path only in recursive
                // mode.
                String objectName = GcsManager.getParentPath(key);
                objectName = GcsManager.decodePath(objectName);

                Object oo = null;
                // The update time is parsed in GMT with a fixed pattern that includes
                // milliseconds.
                Date d = DateUtil.parse(in.getUpdated(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US, gmtZone);

                RemoteFile remoteFile = null;
                if (type == FileType2.DIRECTORY) {
                    // A folder found as an object removes both forms of its prefix from the set,
                    // so the loop below does not add it a second time.
                    replaced.remove(storage.joinPath(sourcePath, fileName) + "/");
                    replaced.remove(storage.joinPath(sourcePath, fileName + "_$folder$") + "/");
                    // Folders get size 0; files take the listed size.
                    remoteFile = new RemoteFile(fileName, type, d.getTime(), 0, 0);
                } else {
                    long fileSize = in.getSize();
                    remoteFile = new RemoteFile(fileName, type, d.getTime(), fileSize, 0);
                }

                String entryPath;
                // Recursive listings keep each entry under its own parent; flat listings place
                // every entry directly under the source path.
                if (recursive) {
                    entryPath = storage.joinPath(objectName, fileName);
                } else {
                    entryPath = storage.joinPath(sourcePath, fileName);
                }
                // This constructor takes the object name first, so entryPath becomes the object
                // name and fileName the path.
                GcsFileAttribute fa = new GcsFileAttribute(entryPath, fileName, remoteFile);
                if (in instanceof JsonStorageObject) {
                    // JSON objects supply their own object name; in flat mode normalizeEntry then
                    // replaces it with the source path joined to the entry path.
                    fa.setObjectName(((JsonStorageObject) in).getObjectName());
                }
                normalizeEntry(fa);
                tempTable.add(fa);
                indexEntryCount.getAndIncrement();
            }
        }
        // What remains are prefixes with no folder object; each becomes a folder with zero time
        // and size.
        for (String key : replaced) {
            key = StringUtil.removeSuffix(key, "/");
            key = GcsManager.getFileName(key);
            key = GcsManager.decodeName(key);

            // Prefixes whose decoded last segment is null or empty add nothing.
            if (key == null || "".equals(key)) {
                continue;
            }
            if (key.endsWith("_$folder$")) {
                key = StringUtil.removeSuffix(key, "_$folder$");
            }
            RemoteFile remoteFile = new RemoteFile(key, FileType2.DIRECTORY, 0, 0, 0);
            GcsFileAttribute fa = new GcsFileAttribute(
                    // objectName= 
                    storage.joinPath(sourcePath, key)
                    // , path= 
                    , key
                    // , etag= 
                    , ""
                    // , remoteFile= 
                    , remoteFile);

            normalizeEntry(fa);
            tempTable.add(fa);
            indexEntryCount.getAndIncrement();
        }
    }

    public void normalizeEntry(GcsFileAttribute e)
    {
        // Null entries are ignored.
        if (e == null) {
            return;
        }

        // Captured before the base preparation runs, so the object name is built from the path as
        // it was passed in.
        String path = e.getPath();
        super.prepareEntry(e);
        if (!recursive) {
            e.setObjectName(storage.joinPath(sourcePath, path));
        }
    }

    public GcsFileAttribute copyAttribute(GcsFileAttribute e)
    {
        return new GcsFileAttribute(e);
    }

    /**
     * First entry of the next distinct run, read ahead while duplicates were skipped.
     */
    private GcsFileAttribute lookahead;

    @Override
    public boolean hasNext()
    {
        // Stays true after the underlying cursor is exhausted while a read-ahead entry is pending.
        return super.hasNext() || lookahead != null;
    }

    private static boolean isSameEntry(GcsFileAttribute e1, GcsFileAttribute e2)
    {
        // Entries count as the same when both the path and getName, which is the sort key, match.
        return StringUtil.isEqual(e1.getPath(), e2.getPath()) && StringUtil.isEqual(e1.getName(), e2.getName());
    }

    /**
     * Returns the first entry of each run of equal neighbours and reads ahead to the next
     * different one. Example: an underlying A, A, B yields A with B held in lookahead, then B,
     * then null. Only adjacent duplicates collapse.
     */
    public GcsFileAttribute nextDistinct()
    {
        GcsFileAttribute ret = lookahead;
        if (ret == null) {
            if (super.hasNext()) {
                ret = (GcsFileAttribute) super.nextEntry();
            }
        }

        lookahead = null;

        if (ret == null) {
            return ret;
        }

        while (super.hasNext()) {
            GcsFileAttribute n = (GcsFileAttribute) super.nextEntry();
            if (!isSameEntry(ret, n)) {
                lookahead = n;
                break;
            }
        }

        return ret;
    }

    @Override
    public RemoteFile cloneEntry(RemoteFile attr)
    {
        // Expects a GcsFileAttribute; the copy constructor keeps its path, object name and count.
        return copyAttribute((GcsFileAttribute) attr);
    }

    @Override
    public void prepareEntry(RemoteFile attr)
    {
        normalizeEntry((GcsFileAttribute) attr);
    }

    @Override
    public StorageService getStorageService()
    {
        return getService();
    }

    @Override
    public RemoteFile addEntry(RemoteFile e) throws SQLException
    {
        return addAttribute((GcsFileAttribute) e);
    }

    @Override
    public RemoteFile nextEntry()
    {
        // Both nextEntry and next go through nextDistinct, so every caller sees the deduplicated
        // sequence.
        return nextDistinct();
    }

    @Override
    protected FileAttributeIterator withCacheIterator(RowCursor ci)
    {
        return copyWith(ci);
    }

    @Override
    public Object next()
    {
        return nextDistinct();
    }
}
