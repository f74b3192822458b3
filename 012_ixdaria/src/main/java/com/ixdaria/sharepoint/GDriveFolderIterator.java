/*
 * Lists the contents of one Drive folder into the base iterator's temporary table, then yields
 * entries with adjacent duplicates merged. The load method pages through listFolder until the page
 * token runs out. In single-level mode each page's items become entries directly under filePath.
 * In thorough mode every non-trashed item is fetched without a parent filter, grouped in memory by
 * first parent ID, and then walked from the root folder to build nested paths. The initEntry
 * method settles each entry's path and checksum. The nextMerged method uses pendingEntry to hold
 * back the first non-duplicate it reads for the next call.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.CloudStorage;

public class GDriveFolderIterator extends FileAttributeIterator implements com.ixdaria.afc.cloud.IConstant
{
    /**
     * Starts already marked cached, the same flag load sets when it finishes, and lists neither
     * files nor folders by default.
     */
    protected GDriveFolderIterator(GDriveManager mgr, String sFileID, String sPath)
    {
        this(mgr, sFileID, sPath, false, false);

        if (mgr == null)
        {
            throw new IllegalArgumentException("[GDriveFolderIterator] mgr cannot be null.");
        }

        cached = true;
    }

    protected GDriveFolderIterator(GDriveManager mgr, String sFileID, String sPath, boolean blnGetFile, boolean blnGetFolder)
    {
        this(mgr, sFileID, sPath, blnGetFile, blnGetFolder, false);
    }

    /**
     * When blnThoroughScan is true, load lists the whole tree in one paged query instead of only
     * direct children.
     */
    protected GDriveFolderIterator(GDriveManager mgr, String sFileID, String sPath, boolean blnGetFile, boolean blnGetFolder, boolean blnThoroughScan)
    {
        super(sFileID, sPath, mgr, blnGetFile, blnGetFolder, GDriveFileAttribute.class, false);

        if (mgr == null)
        {
            throw new IllegalArgumentException("[GDriveFolderIterator] mgr cannot be null.");
        }

        thoroughScan = blnThoroughScan;
    }

    /**
     * Used only by copyWith, so a copy keeps the temporary table, the cached flag and the scan
     * mode, and walks its own RowCursor.
     */
    private GDriveFolderIterator(GDriveManager mgr, String sFileID, String sFilePath, String sName, Class cls, boolean blnGetFile, boolean blnGetFolder, TemporaryTable tmpTable, RowCursor objIt, boolean blnInitialCached, boolean blnThoroughScan)
    {
        super(sFileID, sFilePath, sName, mgr, cls, blnGetFile, blnGetFolder, tmpTable, objIt, blnInitialCached);

        thoroughScan = blnThoroughScan;
    }

    public GDriveManager getManager()
    {
        return (GDriveManager) cloudManager;
    }

    /**
     * The newInstance method comes here, so thoroughScan must be passed on; without it a copy
     * would rebuild paths as single-level entries in initEntry.
     */
    protected GDriveFolderIterator copyWith(RowCursor it)
    {
        return new GDriveFolderIterator(getManager(), fileId, filePath, fileName, entryClass, listFiles, listFolders, tempTable, it, cached, thoroughScan);
    }

    /**
     * Sets the entry's path and checksum before storing it, so rows inserted by callers match rows
     * added by load.
     */
    public GDriveFileAttribute addEntry(GDriveFileAttribute e) throws SQLException
    {
        ensureReady();
        initEntry(e);
        return (GDriveFileAttribute) tempTable.put(e);
    }

    @Override
    protected void load() throws BackupException
    {
        FileList list = null;
        File rootFile = null;
        Map<String, List<File>> rawFolderFiles = new HashMap<String, List<File>>();
        Map<String, List<File>> rawFiles = new HashMap<String, List<File>>();
        String sNextPageToken = null;
        String errMsgPrefix = "[GDriveFolderIterator.load] ";

        try
        {
            // Passing thoroughScan as the last argument drops the "in parents" filter in
            // GDriveServiceImpl.listFolderDirect, so a thorough scan returns every non-trashed
            // item, with the root folder among them.
            list = getManager().getDriveService().listFolder(fileId, null, "nextPageToken, files", thoroughScan);
            rootFile = collectFiles(list, rootFile, rawFolderFiles, rawFiles);

            sNextPageToken = list == null ? null : list.getNextPageToken();
            // A null page or a null or empty token ends the paging.
            while (sNextPageToken != null && !"".equals(sNextPageToken))
            {
                list = getManager().getDriveService().listFolder(fileId, sNextPageToken, "nextPageToken, files", thoroughScan);
                rootFile = collectFiles(list, rootFile, rawFolderFiles, rawFiles);
                sNextPageToken = list == null ? null : list.getNextPageToken();
            }

            // A thorough scan lists all items at once and builds the paths in memory
            if (thoroughScan)
                loadChildren("", rootFile, rawFolderFiles, rawFiles);
        }
        catch(Throwable t)
        {
            // Any failure, including a runtime or Drive error, becomes a BackupException that
            // carries the folder path and ID.
            String errMsg = errMsgPrefix + "Failed to load sPath=" + filePath + ", sFileId=" + fileId;

            throw new BackupException(errMsg, t);
        }
        finally
        {
            // Runs on failure too, so the iterator counts as loaded even if paging stopped
            // partway.
            cached = true;
        }
    }

    /**
     * Store the files and folders which returned in the FileList for later processing
     *
     * @param list FileList obtained from GDrive
     * @param rootFolder the root folder
     * @param rawFolderFiles all folders obtained from GDrive, by parent ID
     * @param rawFiles all files obtained from GDrive, by parent ID
     * @return the root folder if root folder has been found
     */
    private File collectFiles(FileList list, File rootFolder, Map<String, List<File>> rawFolderFiles, Map<String, List<File>> rawFiles)
    {
        // A null page keeps a root found on an earlier page.
        if (list == null)
            return rootFolder;

        // Thorough mode only sorts items into the two maps here; entries are created later by
        // loadChildren once the root is known.
        if (thoroughScan)
        {
            // Only checks the root folder for the first time
            if (rootFolder == null)
            {
                // The root is searched for by ID, and only while it has not been found, so later
                // pages keep the root from an earlier page.
                for (File f : list.getFiles())
                {
                    if (StringUtil.isEqual(fileId, f.getId()))
                    {
                        rootFolder = f;
                    }
                }
            }
            // Items are keyed by their first parent only. Folder B with parents [A] goes into
            // rawFolderFiles under "A". Items with no parents are not collected.
            for (File f : list.getFiles())
            {
                // Collect folders, by parent ID
                if (StringUtil.isEqual(GDriveMimeType.FOLDER.mimeType, f.getMimeType()) && !StringUtil.isEqual(fileId, f.getId()) && f.getParents() != null)
                {
                    if (rawFolderFiles.containsKey(f.getParents().get(0)))
                    {
                        rawFolderFiles.get(f.getParents().get(0)).add(f);
                    }
                    else
                    {
                        List<File> l = new ArrayList<File>();
                        l.add(f);
                        rawFolderFiles.put(f.getParents().get(0), l);
                    }
                }

                // Collect files, by parent ID
                else if (!"application/vnd.google-apps".contains(f.getMimeType()) && f.getParents() != null)
                {
                    if (rawFiles.containsKey(f.getParents().get(0)))
                    {
                        rawFiles.get(f.getParents().get(0)).add(f);
                    }
                    else
                    {
                        List<File> l = new ArrayList<File>();
                        l.add(f);
                        rawFiles.put(f.getParents().get(0), l);
                    }
                }
            }
        }
        else
        {
            // Single-level mode: each item's path is filePath joined with its decoded name.
            // Entries the attribute marks as skipped, based on the listFiles and listFolders
            // flags, never reach the table.
            for (File f : list.getFiles())
            {
                String name = GDriveManager.fromDriveName(f.getName());
                String path = cloudManager.joinPath(filePath, name);

                GDriveFileAttribute e = new GDriveFileAttribute(fileId, f, path, name, listFiles, listFolders);
                if (e.isSkipped())
                {
                    continue;
                }

                initEntry(e);
                tempTable.add(e);
            }
        }

        return rootFolder;
    }

    /**
     * Load all children recursively into the iterator's cache, for thorough scan only
     *
     * @param parentPath the parent's path
     * @param parentFile the parent folder
     * @param rawFolderFiles all folders obtained from GDrive, by parent ID
     * @param rawFiles all files obtained from GDrive, by parent ID
     */
    private void loadChildren(String parentPath, File parentFile, Map<String, List<File>> rawFolderFiles, Map<String, List<File>> rawFiles)
    {
        // For the root, parentPath is "", so its path is just its decoded name. A root named R
        // with child folder D holding file f gives paths join(R, D) and join(join(R, D), f).
        String name = GDriveManager.fromDriveName(parentFile.getName());
        String path = cloudManager.joinPath(parentPath, name);
        // This local variable shadows the field fileId, so the map lookups below use the current
        // folder's ID.
        String fileId = parentFile.getId();

        if (rawFiles.containsKey(fileId))
        {
            // Files are added before subfolders, and each subfolder is added before its own
            // contents, which makes the walk depth first. Recursion depth equals folder depth.
            for (File f : rawFiles.get(fileId))
            {
                loadFile(path, f, parentFile);
            }
        }
        if (rawFolderFiles.containsKey(fileId))
        {
            for (File f : rawFolderFiles.get(fileId))
            {
                loadFile(path, f, parentFile);
                loadChildren(path, f, rawFolderFiles, rawFiles);
            }
        }
    }

    /**
     * Builds an entry under the given parent path with the parent's ID. Unlike the single-level
     * branch, there is no isSkipped check here.
     */
    private void loadFile(String parentPath, File f, File parentFile)
    {
        String name = GDriveManager.fromDriveName(f.getName());
        String path = cloudManager.joinPath(parentPath, name);

        GDriveFileAttribute e = new GDriveFileAttribute(parentFile.getId(), f, path, name, listFiles, listFolders);
        initEntry(e);
        tempTable.add(e);
    }

    /**
     * A null entry is ignored. The name is read before prepareEntry runs, and the checksum is
     * computed only after the path is final, because the checksum depends on the path.
     */
    public void initEntry(GDriveFileAttribute e)
    {
        if (e == null)
        {
            return;
        }

        String name = e.getName();
        super.prepareEntry(e);

        String path = e.getPath();
        // Single-level entries are rebuilt as filePath joined with the name. Thorough entries keep
        // the nested path that loadFile gave them, because they may not sit directly under
        // filePath.
        if (!thoroughScan)
        {
            path = cloudManager.joinPath(filePath, name);
            e.setPath(path);
        }

        String checksum = e.calcChecksum(path);
        e.setChecksum(checksum);
    }

    public GDriveFileAttribute copyEntry(GDriveFileAttribute e)
    {
        return new GDriveFileAttribute(e);
    }

    @Override
    public boolean hasNext()
    {
        // A held-back pendingEntry still counts as a remaining item after the base cursor is
        // empty.
        return super.hasNext() || pendingEntry != null;
    }

    private static boolean isSameFile(GDriveFileAttribute f1, GDriveFileAttribute file2)
    {
        // Two entries are treated as the same file when both their names and their checksums are
        // equivalent.
        return StringUtil.isEquivalent(f1.getName(), file2.getName()) && StringUtil.isEquivalent(f1.getChecksum(), file2.getChecksum());
    }

    /**
     * Merges only consecutive duplicates. For the sequence A, A2, B, where A2 matches A, the first
     * call returns A with merged set to true and holds B. The next call returns B. If the cursor
     * ends while merging, pendingEntry is cleared to null.
     */
    public GDriveFileAttribute nextMerged()
    {
        GDriveFileAttribute rv = pendingEntry;

        if (rv == null && super.hasNext())
        {
            rv = (GDriveFileAttribute) super.nextEntry();
        }

        GDriveFileAttribute f = null;
        if (rv != null)
        {
            while (super.hasNext())
            {
                f = (GDriveFileAttribute) super.nextEntry();
                if (isSameFile(rv, f))
                {
                    rv.setMerged(true);
                    f = null;
                }
                else
                {
                    break;
                }
            }
        }

        pendingEntry = f;
        return rv;
    }

    @Override
    public RemoteFile duplicate(RemoteFile e)
    {
        return this.copyEntry((GDriveFileAttribute) e);
    }

    @Override
    public void prepareEntry(RemoteFile e)
    {
        this.initEntry((GDriveFileAttribute) e);
    }

    @Override
    public CloudStorage getCloudManager()
    {
        return getManager();
    }

    @Override
    public RemoteFile insert(RemoteFile e) throws SQLException
    {
        return this.addEntry((GDriveFileAttribute) e);
    }

    /**
     * Both nextEntry and next go through nextMerged, so every way of reading the iterator gets
     * merged entries.
     */
    @Override
    public RemoteFile nextEntry()
    {
        return this.nextMerged();
    }

    @Override
    protected FileAttributeIterator newInstance(RowCursor it)
    {
        return this.copyWith(it);
    }

    @Override
    public Object next()
    { // cover interface method
        return this.nextMerged();
    }

    /**
     * Fixed at construction and copied by copyWith. It decides both how load gathers items and
     * whether initEntry rewrites paths.
     */
    private boolean thoroughScan = false;
    /**
     * Holds the first non-matching entry read ahead by nextMerged, or null when nothing is held.
     */
    private GDriveFileAttribute pendingEntry;
}
