package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.MacUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Handles backup of local files. File attributes are listed through row iterators over temporary tables.
 */
public class CachedLocalBackupMgr
    extends AbstractCloudBackupMgr<LocalDiskManager, FileAttribute>
{
    public static final String SEPARATOR = File.separator;

    // Shadow copy used by this manager.
    private ShadowCopy shadowCopy;

    // Root paths mapped to their drive type.
    private HashMap<String, Integer> rootDriveTypes;

    /**
     * Constructor to pass in the associated backup set.
     */
    public CachedLocalBackupMgr(BackupSet backupSet, String backupSetType)
    {
        super(backupSet, backupSetType);
        rootDriveTypes = new HashMap<String, Integer>();

        // Runs after the map is created, because initRoots writes into it. It only reads
        // File.listRoots, which returns an empty array at worst.
        initRoots(); // This will not throw any exception.
    }

    /**
     * Returns a local destination with an empty top directory.
     * 
     * @return the destination
     */
    @Override
    public AbstractDestination findDestination(BackupSet backupSet)
    {
        // Only backup sets with file settings can use this manager. Any other kind fails fast
        // here.
        if (!(backupSet.getApplicationSettings() instanceof FileSettings))
        {
            throw new RuntimeException("[CachedLocalBackupMgr.getSourceDestination] File settings is not available.");
        }

        LocalDestination destination = new LocalDestination();
        // The top directory is empty, so local paths are used as they stand with no prefix.
        destination.setTopDir("");
        return destination;
    }

    /**
     * Sets fetchAttr to <code>true</code>.
     *
     * @param targetFile
     * @return
     */
    @Override
    public FileEntry getCloudObject(String targetFile)
    {
        return findFileInfo(targetFile, true);
    }

    /**
     * Returns information about a file in the internal file format.
     * 
     * @param targetFile the target file or directory
     * @param fetchAttr indicates if file attributes need to be fetched
     * @return FileEntry with all the information stored in it
     */
    public FileEntry findFileInfo(String targetFile, boolean fetchAttr)
    {
        // A null result means the path does not exist, and the caller gets null rather than an
        // exception.
        FileAttribute fattr = cloudMgr.getAttribute(targetFile);
        if (null == fattr)
        {
            return null; // No such file or directory.
        }
        return wrapFileInfo(targetFile, fattr, fetchAttr);
    }

    /**
     * Moves attribute values from FileAttribute to an internal FileEntry.
     * 
     * @param fname name of the file
     * @param fattr FileAttribute holding file/directory attributes
     * @param fetchAttr indicates if file attributes need to be fetched
     * @return FileEntry with all the information stored in it
     */
    public FileEntry wrapFileInfo(String fname, FileAttribute fattr, boolean fetchAttr)
    {
        // check if the path is backupable
        boolean backupable = backupSet.isPathBackupable(fname, fattr.getFileSystemObjectType().isDir());
        return new LazyNativeFileObject(fname, fattr, fetchAttr, backupable);
    }

    /**
     * Lists files for the given path.
     * 
     * @param path path to create a file list for
     * @param currentRoot root is set for sub-directory list
     * @param nodeName node name, not used
     * @return iterator over the file entries
     */
    public NodeIterator<FileEntry, FileAttribute> listFiles2(String path, String currentRoot, String nodeName)
    {
        return listFilesIn(path, currentRoot, true);
    }

    /**
     * Lists files for the given path.
     * 
     * @param path path to create a file list for
     * @param currentRoot root is set for sub-directory list
     * @param fetchAttr indicates if file attributes need to be fetched
     * @return iterator over the file entries, or <code>null</code> if there is no disk manager
     */
    public NodeIterator<FileEntry, FileAttribute> listFilesIn(String path, String currentRoot, boolean fetchAttr)
    {
        if (debugEnabled)
        {
            System.out.println("[CachedLocalBackupMgr.list] " + path);
        }

        // With no disk manager there is nothing to list, and callers must handle a null iterator.
        if (cloudMgr == null)
        {
            return null;
        }

        // The path is also passed as the listing base, so entry names are joined onto it.
        return createListing(path, cloudMgr.listFiles(path, false, false, false, "", null),
                             fetchAttr);
    }

    /**
     * Lists files for the given root. The recurse flag is not used.
     * 
     * @param root root to create a file list for
     * @param currentRoot root is set for sub-directory list
     * @param nodeName node name, not used
     * @param recurse not used
     * @return iterator over the file entries
     */
    public NodeIterator<FileEntry, FileAttribute> listFilesRecursive(String root, String currentRoot, String nodeName,
                                                                     boolean recurse)
    {
        return listFilesIn(root, currentRoot, true);
    }

    private NodeIterator<FileEntry, FileAttribute> createListing(String fullCurrentDir, RowIterator<FileAttribute> source,
                                                                 boolean fetchAttr)
    {
        return new FileListIterator(this, fullCurrentDir, source, fetchAttr);
    }

    /**
     * Create a BackupFileLocal entry from a file entry.
     * 
     * @param fe
     * @return
     */
    @Override
    public BackupFileLocal convertToBackupFile(FileEntry fe, String fileFetchRoot, String localPath,
                                                   BackupSetEventDispatcher event)
    {
        String filetype = (fe.isDir()) ? "T" : "F";

        // Strip a trailing backslash, except for drive roots and the UNC prefix
        if (SystemInfo.isWindows && (localPath.endsWith("\\") && !localPath.endsWith(":\\") && !localPath.endsWith("\\\\")))
        {
            localPath = localPath.substring(0, localPath.length() - 1);
        }

        long orgFileSize = fe.getSize();
        // Both the size and the stored size come from the same entry size. Nothing in this method
        // changes them.
        long orgFileSizeStore = orgFileSize;

        long fileSize = orgFileSize;

        long lastModifyTime = fe.getLastModified();
        long changeTime = fe.getChangeTime();

        long versionId = -1L;

        // MAC_FORK_FILE on Mac, otherwise the drive type of the matching root (empty if none)
        String rootType;
        if (MacUtil.IS_SUPPORTED)
        {
            rootType = "MAC_FORK_FILE";
        }
        else
        {
            // 0 means no root matched, and it is written as an empty root type rather than "0".
            int rootName = findRootType(localPath);
            rootType = (0 == rootName) ? "" : Integer.toString(rootName);
        }

        // Now create the destination file object
        BackupFileLocal bfile = new BackupFileLocal(filetype, // 0
                                                    "", // 1
                                                    localPath, // 2
                                                    Long.toString(lastModifyTime), // 3
                                                    versionId, // 4
                                                    "", // 5
                                                    true, // 6
                                                    "", // 7
                                                    fileSize, // 8
                                                    orgFileSize, // 9
                                                    "", // 10
                                                    -1, // 11
                                                    -1, // 12
                                                    "", // 13
                                                    "", // 14
                                                    "", // 15
                                                    "", // 16
                                                    "", // 17
                                                    "", // 18
                                                    "", // 19
                                                    "", // 20
                                                    "", // 21
                                                    "", // 22
                                                    "0", // 23
                                                    rootType, // 24
                                                    Long.toString(orgFileSizeStore), // 25
                                                    "", // 26
                                                    "", // 27
                                                    fe.getPath(), // 28
                                                    "");

        bfile.setChangeTime(changeTime);

        // Drive roots are stored with an empty permission string.
        if (localPath.endsWith(":\\"))
        {
            bfile.setFilePermission("");
        }

        byte fso;
        // The bare UNC prefix is given type 0 even if the entry reports a link.
        if ("\\\\".equals(localPath))
        {
            fso = 0;
        }
        else if (fe.isLink())
        {
            fso = fe.getLinkType();
        }
        else if (fe.isDir())
        {
            fso = 0;
        }
        else
        {
            fso = 2;
        }
        bfile.setFileSystemObjectType(fso);

        if (fe.isLink())
        {
            byte fsot = FileUtil.getTargetPathType(FileUtil.getFile(fe.getPath(), false));
            if (SystemInfo.isWindows)
            {
                // On Windows a link is recorded with an actual original size of "0", whatever size
                // the entry reported.
                bfile.setActualOrgFileSize("0");
            }

            bfile.setFileSystemObjectTargetType(fsot);
            String dstFullFileName = localPath;
            String targetPath = fe.FileSystemObjectTargetPath();
            bfile.setFileSystemObjectTargetPath(targetPath);
            // The link target is resolved against the link's own path, so a relative target
            // becomes absolute.
            String targetCanonicalPath = UploadContext.resolvePath(dstFullFileName, targetPath);
            // If the resolved target no longer exists, the resolved but uncanonicalised path is
            // kept, and the link is still backed up.
            try
            {
                targetCanonicalPath = FileUtil.getActualPath(targetCanonicalPath);
            }
            catch (FileNotFoundException e)
            {
                // keep the resolved path
            }

            bfile.setFileSystemObjectTargetCanonicalPath(targetCanonicalPath);
        }
        else if ((backupSet.isEnableBackupEFSFile()) && (fe.isEfs()))
        {
            bfile.setFileSystemObjectType((byte) 19);
        }

        // Listeners see the finished entry, so any changes they make are part of what is returned.
        eventListeners.notifyListeners(bfile);

        return bfile;
    }

    /**
     * Returns the shadow copy interface.
     * 
     * @return ShadowCopy implementation
     */
    public ShadowCopy getShadowCopy()
    {
        return shadowCopy;
    }

    /**
     * Sets the shadow copy interface.
     * 
     * @param shadowCopy implementation.
     */
    public void setShadowCopy(ShadowCopy shadowCopy)
    {
        this.shadowCopy = shadowCopy;
    }

    /**
     * Returns the drive type of the first root that is a prefix of the path or has the path as prefix.
     * 
     * @param rpath
     * @return drive type, or 0 if no root matches
     */
    private int findRootType(String rpath)
    {
        Map.Entry<String, Integer> pms = null;
        String key = null;
        int value = 0;
        for (Iterator<Map.Entry<String, Integer>> itPms = rootDriveTypes.entrySet().iterator(); itPms.hasNext();)
        {
            pms = itPms.next();
            key = pms.getKey();
            value = pms.getValue().intValue();
            // The match works in both directions, so a path above a root (such as the UNC prefix)
            // also takes that root's type. The first hit in HashMap order wins when several roots
            // match.
            if (rpath.startsWith(key) || key.startsWith(rpath))
            {
                return value;
            }
        }
        return 0;
    }

    /**
     * Registers every file system root with drive type 3.
     */
    protected void initRoots()
    {
        String sRoot;
        File vFile;
        File[] vFiles = File.listRoots();
        for (int i = 0; i < vFiles.length; i++)
        {
            vFile = vFiles[i];
            sRoot = vFile.getAbsolutePath();
            // Every root gets type 3, so all paths under a listed root resolve to "3".
            rootDriveTypes.put(sRoot, Integer.valueOf(3));
        }
    }

    /**
     * Returns a handle to the rootDriveType HashMap.
     * 
     * @return HashMap containing absolute path names for roots and associated drive type values.
     */
    public HashMap<String, Integer> getRootTypes()
    {
        // The live map is returned, so a caller's changes affect later root type lookups.
        return rootDriveTypes;
    }

    /**
     * Call implemented method listFilesRecursive().
     * 
     * @param path
     * @param currentRoot
     * @param nodeName
     * @param recurse
     * @return Iterator over the file entries.
     */
    @Override
    public Iterator listObjects(String path, String currentRoot, String nodeName, boolean recurse)
    {
        return listFilesRecursive(path, currentRoot, nodeName, recurse);
    }

    @Override
    public Iterator listObjects(String path, String currentRoot, String nodeName)
    {
        return listFiles2(path, currentRoot, nodeName);
    }
}
