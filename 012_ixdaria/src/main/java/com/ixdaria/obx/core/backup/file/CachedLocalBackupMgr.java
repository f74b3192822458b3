/*
 * Builds backup file entries from a local file system for a backup set. Lookups and directory
 * listings read FileAttribute values from the inherited file system. Each entry is wrapped by
 * newFileInfo, which asks the source settings whether the path may be backed up. Listings go
 * through CachedLocalFileIterator, which calls back into newFileInfo for each row.
 * createBackupItem turns an entry into a BackupFileLocal record, deriving type codes, link details
 * and a drive subtype from the root paths map filled in the constructor, and then hands the record
 * to the file listeners.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.ani.util.MacUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CacheIterator;
import com.ixdaria.sharepoint.FileAttribute;
import com.ixdaria.sharepoint.FileEntry4;
import com.ixdaria.sharepoint.LocalFileSystem;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CachedLocalBackupMgr extends BackupMgr
{
    public static final String fileSeparator = File.separator;
    
    /**
     * Held for callers through the accessors below; no other code in this class reads it.
     */
    private ShadowCopy shadowCopy;

    /**
     * Maps the absolute path of each file system root to a drive type code. initRootPaths stores 3
     * for every root, so getDriveType returns either 3 or 0.
     */
    private HashMap rootPaths = new HashMap();

    public CachedLocalBackupMgr(BackupSet sourceSet, String applicationID) throws IOException
    {
        super(sourceSet, applicationID);
        // Fills rootPaths once. The roots are not read again, so a root that appears later is not
        // in the map.
        initRootPaths();
    }

    @Override
    public AbstractDestination getSourceDestination(BackupSet sourceSet)
    {
    	// Only FileSettings are accepted; any other application settings type fails with an
    	// unchecked exception instead of returning a destination.
    	if (!(sourceSet.getApplicationSettings() instanceof FileSettings))
    		throw new RuntimeException("[CachedLocalBackupMgr.getSourceDestination] File settings is not available.");
        LocalDestination dest = new LocalDestination();
        // -- Set the top directory of the destination
        dest.setTopDir(""); // N/A
        return dest;
    }

    @Override
    public FileEntry4 getFileInfo(String name) throws BackupException2
    {
        // Defaults to retrieving the symbol flag by passing true.
        return getFileInfo(name, true);
    }

    public FileEntry4 getFileInfo(String name, boolean retrieveRiteBkSym) throws BackupException2
    {
        // When the file system returns no attribute the result is null, so callers must check for
        // it.
        FileAttribute attr = fileSystem.getFileAttribute(name);
        return attr == null ? null : newFileInfo(name, attr, retrieveRiteBkSym);
    }

    public FileEntry4 newFileInfo(String name, FileAttribute attr, boolean retrieveRiteBkSym)
    {
        // Backupability is decided here from the path and the attribute's type name, then passed
        // into the new entry.
        boolean isEnable = sourceSettings.isPathBackupable(name, attr.getType().getName());
        return new LazyBackupFile(name, attr, retrieveRiteBkSym, isEnable);
    }

    public NodeIterator listFiles(String path, String nodePath, String nameFilter)
    {
        // Forwards to the boolean overload with true, the same as the four-argument overload
        // below.
        return listFiles(path, nodePath, true);
    }

    public NodeIterator listFiles(String path, String nodePath, boolean retrieveRiteBkSym)
    {
        if (DEBUG_MODE)
            System.out.println("[CachedLocalBackupMgr.list] " + path);
        // Listing works only on a LocalFileSystem. For any other file system the method returns
        // null, so callers must handle a missing iterator.
        if (!(this.fileSystem instanceof LocalFileSystem))
        {
            return null;
        }
        // The cursor is not read here; CachedLocalFileIterator pulls one FileAttribute at a time
        // from it.
        CacheIterator sourceIterator = ((LocalFileSystem) this.fileSystem).listDirectory(path, false, false, false, "", null);
        return newFileIterator(path, sourceIterator, retrieveRiteBkSym);
    }

    public NodeIterator listFiles(String path, String nodePath, String nameFilter, boolean retrieveRiteBkSym)
    {
        return listFiles(path, nodePath, true);
    }

    private NodeIterator newFileIterator(String path, CacheIterator sourceIterator, boolean retrieveRiteBkSym)
    {
        return new CachedLocalFileIterator(this, path, sourceIterator, retrieveRiteBkSym);
    }

    // ----------------------------------------------------------------------------
    // -- Record the detection of a file
    // ----------------------------------------------------------------------------

    @Override
    public BackupFileLocal createBackupItem(FileEntry4 fentry, String packID, String rootPath, BackupTimestamp backupSetting)
    {
        boolean isDir = fentry.isDir();
        // T marks a directory and F anything else in the record's type field.
        String fsType = isDir ? "T" : "F";
        // On Windows a trailing backslash is dropped except from a drive root or the bare UNC
        // prefix. For example, C:\data\ becomes C:\data, while C:\ and \\ stay as they are.
        if (SystemInfo.IS_WINDOWS && rootPath.endsWith("\\") && !rootPath.endsWith(":\\") && !rootPath.endsWith("\\\\"))
        {
            rootPath = rootPath.substring(0, rootPath.length() - 1);
        }
        long fileTime = fentry.getLastModified();
        long fileSize = fentry.getSize();
        boolean isInActive = true;
        String destPath = "";
        String compFlag = "0";
        // The subtype set on the next line is MAC_FORK_FILE on macOS. Elsewhere getDriveType gives
        // 3 when rootPath overlaps a known root, for example C:\data under C:\, which yields the
        // string 3. It gives 0 when no root overlaps, which yields an empty string.
        String fileOwner = "";

        // Use FS_MAC for Mac machine
        String fsSubType = MacUtil.IS_MAC ? "MAC_FORK_FILE" : getDriveType(rootPath) == 0 ? "" : Integer.toString(getDriveType(rootPath));
        long fileCTime = fileSize;
        // -- Create the new item

        BackupFileLocal bfile = new BackupFileLocal(fsType,
                                                    "",
                                                    rootPath,
                                                    Long.toString(fileTime),
                                                    -1,
                                                    destPath,
                                                    isInActive,
                                                    "",
                                                    fileSize,
                                                    fileSize,
                                                    fileOwner,
                                                    -1,
                                                    -1,
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    compFlag,
                                                    fsSubType,
                                                    Long.toString(fileCTime),
                                                    "",
                                                    "",
                                                    fentry.getPath(), "");
        // The entry's own active state is applied after construction.
        bfile.setActive(fentry.isActive());

        // Drive roots such as C:\ get an empty volume label.
        if (rootPath.endsWith(":\\"))
        {
            bfile.setVolumeLabel("");
        }
        byte fileType;
        // The UNC prefix \\ and directories get 0, links keep the entry's link type, and all other
        // entries get 2. The EFS check below may replace this code for non-link entries.
        if ("\\\\".equals(rootPath))
            fileType = 0;
        else if (fentry.isLink())
            fileType = fentry.getLinkType();
        else if (fentry.isDir())
            fileType = 0;
        else
            fileType = 2;
        bfile.setFileType(fileType);
        if (fentry.isLink())
        {
            // The link type stored on the record is read again from the path through FileUtil; it
            // is not the entry's link type used for the file type above.
            byte linkType = FileUtil.getLinkType(fentry.getFilePath());
            if (SystemInfo.IS_WINDOWS)
                bfile.setCompressionFlag("0");
            bfile.setLinkType(linkType);
            String targetPath = fentry.FileSystemObjectTargetPath();
            bfile.setLinkTarget(targetPath);
            // The target is resolved against rootPath by HotUploadUtil and then canonicalized. If
            // canonicalization throws FileNotFoundException, the resolved path is stored as it is.
            String resolvedLinkPath = HotUploadUtil.resolveLinkPath(rootPath, targetPath);
            try
            {
                resolvedLinkPath = FileUtil.getCanonicalPath(resolvedLinkPath);
            }
            catch (FileNotFoundException fe)
            {
            }
            bfile.setLinkPath(resolvedLinkPath);
        }
        else
        {
            // Non-link entries flagged as EFS get file type 19 only when the source settings
            // enable EFS backup; otherwise they keep the code chosen above.
            if (sourceSettings.isEnableBackupEFSFile() && fentry.isEfs())
                bfile.setFileType((byte) 19);
        }

        // Listeners receive the fully populated record before it is returned to the caller.
        fileListeners.fireFileEvent(bfile);
        return bfile;
    }

    public ShadowCopy getShadowCopy()
    {
        return shadowCopy;
    }
    
    public void setShadowCopy(ShadowCopy obj)
    {
        shadowCopy = obj;
    }

    // Returns the drive type of the first root path that overlaps the given path, or 0
    private int getDriveType(String rootPath)
    {
        // Returns the value of the first entry, in HashMap iteration order, whose key is a prefix
        // of rootPath or has rootPath as its prefix. For example, /home/a matches the root /.
        // Because every stored value is 3, the iteration order does not change the result.
        Set entrySet = rootPaths.entrySet();
        Iterator it = entrySet.iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            int value = ((Integer) entry.getValue()).intValue();
            if (rootPath.startsWith(key) || key.startsWith(rootPath)) // Found the drive in top directory map
                return value;
        }
        return 0;
    }

    protected void initRootPaths()
    {
        File[] roots = File.listRoots();
        for (int i = 0; i < roots.length; i++)
        {
            // For a root, getAbsolutePath gives forms such as C:\ on Windows or / on Unix; these
            // are the keys getDriveType matches by prefix.
            rootPaths.put(roots[i].getAbsolutePath(), Integer.valueOf(3));
        }
    }

    public HashMap getRootPaths()
    {
        // Returns the map itself, not a copy, so changes made by a caller affect later
        // getDriveType lookups.
        return rootPaths;
    }

    //
    // Iterate all files
    //
    @Override
    public Iterator iterateFiles(String path, String masterId, String destPath, boolean includeAttribute)
    {
        // Resolves to the four-argument listFiles, which forwards path and masterId to the boolean
        // overload with true.
        return listFiles(path, masterId, destPath, includeAttribute);
    }

    @Override
    public Iterator iterateFiles(String appId, String masterId, String rootPath)
    {
        // Resolves to the three-string listFiles, so appId is used as the directory path to list
        // and masterId as the node path.
        return listFiles(appId, masterId, rootPath);
    }
}
