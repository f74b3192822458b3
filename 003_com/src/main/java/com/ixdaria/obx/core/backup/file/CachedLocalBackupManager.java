package com.ixdaria.obx.core.backup.file;

import com.ixdaria.ani.util.MacUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.sharepoint.DeleteFailedException;
import com.ixdaria.sharepoint.FileAttribute;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.sharepoint.RowCursor;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements basic Local File System accessor methods.
 *
 */
public class CachedLocalBackupManager extends AbstractCloudBackupMgr
{
    public static final String separator = File.separator;

    private ShadowCopy shadowCopy;

    /**
     * Maps each file system root's absolute path to a root type. It is filled once at
     * construction, and every root gets type 3.
     */
    private HashMap rootTypes = new HashMap();

    public CachedLocalBackupManager(BackupSet backupSet, String threadName) throws IOException
    {
        super(backupSet, threadName);
        // Runs from the constructor after super, so an override must not rely on fields of a
        // subclass, which are not yet set.
        initRootTypes();
    }

    /**
     * Retrieve the source destination.
     *
     * @param storageTest a back-up set object
     * @return the source destination
     */
    @Override
    public AbstractDestination getDestination(BackupSet storageTest)
    {
        // Only file backup sets are accepted. The destination gets an empty top directory, so
        // paths are used as given.
        if (!(storageTest.getApplicationSettings() instanceof FileSettings))
        {
            throw new RuntimeException("[CachedLocalBackupMgr.getSourceDestination] File settings is not available.");
        }

        AbstractDestination source = new LocalDestination();
        source.setTopDir("");
        return source;
    }

    /**
     * Retrieve an instance of backup file object
     *
     * @param path       file path
     * @return the backup file object
     * @throws DeleteFailedException
     */
    @Override
    public FileEntry getBackupFile(String path) throws DeleteFailedException
    {
        return lookupFile(path, true);
    }

    /**
     * Retrieve an instance of backup file object
     *
     * @param path       file path
     * @param createHash passed on to the file object
     * @return the backup file object, or null if the path has no attributes
     * @throws DeleteFailedException
     */
    public FileEntry lookupFile(String path, boolean createHash) throws DeleteFailedException
    {
        // Assumes cloudMgr is a LocalDiskManager; any other type throws ClassCastException.
        FileAttribute fa = ((LocalDiskManager)cloudMgr).getFileAttribute(path);
        if (fa == null)
        {
            return null;
        }
        return createFile(path, fa, createHash);
    }

    /**
     * Create a new file object from a FileAttribute object
     *
     * @param path       file path
     * @param fa         fileAttribute object
     * @param createHash passed on to the file object
     * @return the corresponding cloud file object
     */
    public FileEntry createFile(String path, FileAttribute fa, boolean createHash)
    {
        // Whether the path is backupable is decided once, from the path and the attribute's type,
        // when the object is made.
        boolean isBackupable = backupSet.isPathBackupable(path, fa.getType().getValue());
        return new LazyFileAttributes(path, fa, createHash, isBackupable);
    }

    /**
     * Shallow list
     *
     * @param path      file path
     * @param username  user name
     * @param password  password
     * @return node iterator
     */
    public NodeIterator listFiles(String path, String username, String password)
    {
        return listFiles(path, username, true);
    }

    /**
     * Shallow list
     *
     * @param path      file path
     * @param username  user name
     * @param password  password
     * @param createSrc ignored
     * @return node iterator
     */
    public NodeIterator listFiles(String path, String username, String password, boolean createSrc)
    {
        return listFiles(path, username, true);
    }

    /**
     * Shallow list
     *
     * @param path file path
     * @param createSrc passed on to the created file objects
     * @return node iterator, or null if no disk manager is available
     */
    public NodeIterator listFiles(String path, String userName, boolean createSrc)
    {
        if (debug)
        {
            System.out.println("[CachedLocalBackupMgr.list] " + path);
        }
        if (cloudMgr == null)
        {
            return null;
        }
        // Returns null when there is no disk manager, so callers must handle a null iterator.
        return createListIterator(path, ((LocalDiskManager)cloudMgr).createIterator(path, false, false, false, "", null), createSrc);
    }

    /**
     * Create a node iterator that iterate through the cursor provided
     *
     * @param path names prefix
     * @param cursor  the backing cursor
     * @param createSrc passed on to the created file objects
     * @return a node iterator
     */
    private NodeIterator createListIterator(String path, RowCursor cursor, boolean createSrc)
    {
        return new FileListIterator(this, path, cursor, createSrc);
    }

    /**
     * Create the backup file record for a file object
     *
     * @param fp        the file object
     * @param deltaMode the file path
     * @return the corresponding backup file record
     */
    @Override
    public BackupFileLocal convertToBackupFile(FileEntry fp, String node, String deltaMode, BackupTimestamp timeStamp)
    {
        String b = fp.isDir() ? "T" : "F";
        // On Windows one trailing backslash is dropped, except on a drive root or the "\\" root.
        // For example, "C:\data\" becomes "C:\data" but "C:\" stays.
        if (SystemInfo.isWindows && deltaMode.endsWith("\\") && !deltaMode.endsWith(":\\") && !deltaMode.endsWith("\\\\"))
        {
            deltaMode = deltaMode.substring(0, deltaMode.length() - 1);
        }

        long modifiedTime = fp.getLastModified();
        long fileSize = fp.getSize();
        String fileType = "0";
        String relPath = "";
        String rootTypeProp;
        // On Mac the root type is a fixed marker. Elsewhere it is the numeric root type, or empty
        // when no root matches.
        if (MacUtil.isMac)
        {
            rootTypeProp = "MAC_FORK_FILE";
        }
        else
        {
            int m = getRootType(deltaMode);
            if (0 == m)
            {
                rootTypeProp = "";
            }
            else
            {
                rootTypeProp = Integer.toString(m);
            }
        }

        BackupFileLocal file = new BackupFileLocal(b, "", deltaMode, Long.toString(modifiedTime), -1L, "", true, "", fileSize, fileSize, "",
                                                   -1, -1, "", "", "", "", "", "", "", "", "", "", "", fileType, rootTypeProp,
                                                   Long.toString(fileSize), "", "", fp.getPath(), "");
        file.setVersion(fp.getVersion());

        // A drive root has no parent, so its parent path is cleared.
        if (deltaMode.endsWith(":\\"))
        {
            file.setParentPath("");
        }
        byte exchDb;
        // The "\\" root counts as a directory (0). Links take their own link type, other
        // directories 0 and plain files 2.
        if ("\\\\".equals(deltaMode))
        {
            exchDb = 0;
        }
        else
        {
            if (fp.isLink())
            {
                exchDb = fp.getLinkType();
            }
            else
            if (fp.isDir())
            {
                exchDb = 0;
            }
            else
            {
                exchDb = 2;
            }
        }
        file.setFileType(exchDb);
        if (fp.isLink())
        {
            // getFileType reports a link's final target type.
            byte targetType = FileUtil.getFileType(fp);
            if (SystemInfo.isWindows)
            {
                file.setLinkFlag("0");
            }
            file.setTargetType(targetType);
            String target = fp.FileSystemObjectTargetPath();
            file.setLinkTarget(target);
            // A relative target is resolved against the link's path, then turned into a real path.
            // If that path does not exist, the resolved absolute path is kept.
            String absoluteTarget = UploadHandler.resolvePath(deltaMode, target);
            try
            {
                absoluteTarget = FileUtil.toRealPath(absoluteTarget);
            }
            catch (FileNotFoundException ex)
            {
                // Silent ignore and just use the absolute path.
            }
            file.setRealLinkTarget(absoluteTarget);
        }
        else
        if (backupSet.isEnableBackupEFSFile() && fp.isEfs())
        {
            // mark as an EFS file
            file.setFileType((byte)19);
        }

        // apply the backup file list to the record
        backupFileList.apply(file);

        return file;
    }

    public ShadowCopy getShadowCopy()
    {
        return shadowCopy;
    }

    /**
     * Returns the type of the first entry, in HashMap order, where either string is a prefix of
     * the other. For example, "C:\" matches both "C:\data" and "C". An empty path matches any key.
     * Returns 0 when nothing matches.
     */
    private int getRootType(String path)
    {
        for (Iterator i = rootTypes.entrySet().iterator(); i.hasNext(); )
        {
            Map.Entry entry = (Map.Entry)i.next();
            String key = (String)entry.getKey();
            int type = ((Integer)entry.getValue()).intValue();
            if (path.startsWith(key) || key.startsWith(path))
            {
                return type;
            }
        }

        return 0;
    }

    protected void initRootTypes()
    {
        File[] roots = File.listRoots();
        for (int i = 0; i < roots.length; i++)
        {
            rootTypes.put(roots[i].getAbsolutePath(), 3);
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap getRootTypes()
    {
        return rootTypes;
    }

    @Override
    public Iterator listFilesFiltered(String path, String username, String password, boolean createSrc)
    {
        // The filtered listing is the same shallow listing.
        return listFiles(path, username, password, createSrc);
    }

    @Override
    public Iterator listChildren(String path, String username, String password)
    {
        return listFiles(path, username, password);
    }
}
