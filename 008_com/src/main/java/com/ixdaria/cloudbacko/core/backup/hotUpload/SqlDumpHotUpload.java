/*
 * Uploads SQL dump backups. When the manager does not support remote dumps, both listing methods
 * fall back to the base class. Otherwise the root is one folder entry for the manager's backup
 * path. Later listings take their children from the database names the manager returns, not from
 * the disk, each becoming a ".sql" file entry sized by the manager. Names are dropped when the
 * owner does not select them or when isDatabaseExists reports the database. Each such listing
 * creates a local-disk storage to host the folder iterator and shuts it down on every exit.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.local.LocalFolderIterator;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileException3;
import com.ixdaria.obx.core.backup.hotUpload.BaseHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.FileListing;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Hot uploader for SQL dump backups.
 */
public class SqlDumpHotUpload extends BaseHotUpload
{
    /**
     * SQL Dump manager's proxy.
     */
    protected SqlDumpBackupMgr sqlDumpManager;

    public SqlDumpHotUpload(BackupSet owner, BackupSetEvent relayer, String rootPath, long jobLogTimeStamp, boolean isDestinationVirtualFS, File ownerJobDriver, SqlDumpBackupMgr sqlDumpMgr)
    {
        super(owner.getProjectInfo(), owner, relayer, rootPath, jobLogTimeStamp, isDestinationVirtualFS, ownerJobDriver);
        this.sqlDumpManager = sqlDumpMgr;
    }

    /**
     * Uses the SQL Dump manager's backup path instead of the rootPath.
     */
    @Override
    protected Iterator<BackupFileLocal> listRootFiles(HotUploader fileUploader)
    {
        ArrayList<BackupFileLocal> backupFilesBag = new ArrayList<BackupFileLocal>();

        String sType = "T";
        long lastModified = 0;
        long fileSize = 0;
        String filePermission = "";
        long originalFileSize = 0;
        String absoluteFileNameWithPermission = "";
        int fileSystemObjectType = 0;
        String fileSystemObjectTargetPath = "";
        String fileSystemObjectTargetCanonicalPath = "";
        int targetType = 1;
        // The root is a folder entry ("T", object type 0) with zero times and sizes, empty
        // permission and the manager's backup path in place of rootPath.
        BackupFileLocal backupFileLocal = new BackupFileLocal(
            sType, "", sqlDumpManager.getBackupPath(), Long.toString(lastModified),
            -1, "", false, "", fileSize, fileSize, "", -1, -1, "", "" , "", "", "", "", "", "", "", "", filePermission, absoluteFileNameWithPermission,
            Long.toString(originalFileSize), "", "", sqlDumpManager.getBackupPath(), "");
        backupFileLocal.setFileSystemObjectType((byte) fileSystemObjectType);
        backupFileLocal.setFileSystemObjectTargetPath(fileSystemObjectTargetPath);
        backupFileLocal.setFileSystemObjectTargetCanonicalPath(fileSystemObjectTargetCanonicalPath);
        backupFileLocal.setFileSystemObjectTargetType((byte) targetType);

        backupFilesBag.add(backupFileLocal);

        return backupFilesBag.iterator();
    }


    /**
     * Overridden to set the display name and dump command of files.
     */
    @Override
    protected BackupFileLocal convertFileToBackupFile(File backupFileTowardsRestoreFolder, String backupPathTowardsRootFolder)
    {
        BackupFileLocal backupFileLocal = super.convertFileToBackupFile(backupFileTowardsRestoreFolder, backupPathTowardsRootFolder);
        
        // Only files get a display name without ".sql" and the dump command as ext type; folders
        // keep the base values.
        if(backupFileTowardsRestoreFolder.isFile())
        {
            backupFileLocal.setDisplayName(SqlDumpBackupMgr.stripSqlExtension(backupPathTowardsRootFolder));
            backupFileLocal.setExtType(sqlDumpManager.getDumpCommand());
        }

        return backupFileLocal;
    }

    /**
     * Generates a generic file entry.
     * 
     * @param longFilename Full path of the file object.
     * @return The file entry for the given path.
     */
    protected BackupFileLocal createFileEntry(String longFilename)
    {
        String sType = "F";
        // The timestamp is the time the entry is built, since the dump may not exist on disk yet.
        long lastModified = System.currentTimeMillis();
        long fileSize = 0;
        try
        {
            // The size is asked of the manager by the name without ".sql".
            fileSize = sqlDumpManager.getDumpSize(SqlDumpBackupMgr.stripSqlExtension(longFilename));
        }
        catch(Exception e)
        { // The size stays 0 if it cannot be read.
        }
        String filePermission = "";
        // Both size fields hold the manager's size, or 0 when the lookup failed.
        long originalFileSize = fileSize;
        String absoluteFileNameWithPermission = "";
        int fileSystemObjectType = 2;
        String fileSystemObjectTargetPath = "";
        String fileSystemObjectTargetCanonicalPath = "";
        int targetType = 1;
        BackupFileLocal backupFileLocal = new BackupFileLocal(
            sType, "", longFilename, Long.toString(lastModified),
            -1, "", false, "", fileSize, fileSize, "", -1, -1, "", "" , "", "", "", "", "", "", "", "", filePermission, absoluteFileNameWithPermission,
            Long.toString(originalFileSize), "", "", longFilename, "");
        backupFileLocal.setFileSystemObjectType((byte) fileSystemObjectType);
        backupFileLocal.setFileSystemObjectTargetPath(fileSystemObjectTargetPath);
        backupFileLocal.setFileSystemObjectTargetCanonicalPath(fileSystemObjectTargetCanonicalPath);
        backupFileLocal.setFileSystemObjectTargetType((byte) targetType);
        return backupFileLocal;
    }

    /**
     * Generates an SQL file entry.
     * 
     * @param longFilename Full path of the file object.
     * @return The file entry with display name and dump command set.
     */
    protected BackupFileLocal createSqlEntry(String longFilename)
    {
        // Adds the same display name and dump command that convertFileToBackupFile sets on real
        // files.
        BackupFileLocal backupFileLocal = createFileEntry(longFilename);
        backupFileLocal.setDisplayName(SqlDumpBackupMgr.stripSqlExtension(longFilename));
        backupFileLocal.setExtType(sqlDumpManager.getDumpCommand());
        return backupFileLocal;
    }

    @Override
    public FileListing produceListBag(HotUploader fileUploader) throws Exception
    {
        // Without remote support, the base class lists the root instead.
        if(!sqlDumpManager.isRemoteSupported())
        {
            return super.produceListBag(fileUploader);
        }
        
        // With remote support, the listing is only the backup-path root entry, with an empty root
        // path and an empty second list.
        Iterator<BackupFileLocal> fileIter = listRootFiles(fileUploader);
        return new FileListing("", fileIter, new ArrayList<BackupFileLocal>());
    }
    
    @Override
    public FileListing produceNewListBag(HotUploader fileUploader, BackupFileLocal prevDoneFile, String lastDoneObjectId) throws Exception
    {
        if(!sqlDumpManager.isRemoteSupported())
        {
            return super.produceNewListBag(fileUploader, prevDoneFile, lastDoneObjectId);
        }
        
        // Prepare the file listing
        String rootPath = prevDoneFile.getFullPath();
        ArrayList<BackupFileLocal> backupFileList = new ArrayList<BackupFileLocal>();
        CloudStorage cloudMgr = CloudStorage.create(new AccessInfo(null, rootPath), 
                                                    projectInfo.getCloudSettings(),
                                                    new CloudOptions(),
                                                    new ThrottleSetting(),
                                                    projectInfo.getCloudListener());
        // Only a local-disk manager can host the iterator. Any other kind is shut down before the
        // throw so it is not left open.
        if(!(cloudMgr instanceof LocalDiskManager))
        {
            cloudMgr.shutdown();
            throw new RuntimeException("[MiniUtil_SQL_DUMP_Backup.produceNewListBag] Cloud manager is not local disk manager.");
        }
        LocalDiskManager fileManager = (LocalDiskManager) cloudMgr;
        
        try
        {
            ArrayList<BackupFileLocal> backupFiles = new ArrayList<BackupFileLocal>();
        
            // Reads the database list from the manager, not from the folder at rootPath.
            LocalFolderIterator folderIter = 
                openDumpIterator(rootPath, fileManager);
                
            try
            {
                while(folderIter.hasNext())
                {
                    FileAttribute fileAttribute = folderIter.nextFile();
                    String fileName = SqlDumpBackupMgr.stripSqlExtension(fileAttribute.getName());
                    // The parts are joined with no separator added: "X\" plus "Y\" plus "db1"
                    // gives "X\Y\db1", so rootPath and the display name must carry their own
                    // separators.
                    String childPath = rootPath + sqlDumpManager.getDisplayName() + fileName;
        
                    if(!owner.isSelected(new FilePathWrapper(childPath)))
                    { // This path is excluded. Ignore it.
                        continue;
                    }
                    
                    if(sqlDumpManager.isDatabaseExists(childPath))
                    { // The actual child database is found.
                        continue;
                    }
        
                    // ".sql" is added back so that createSqlEntry strips it again to give
                    // childPath as the display name.
                    BackupFileLocal backupFile = createSqlEntry(childPath + ".sql");
                    backupFiles.add(backupFile);
                }
            }
            finally
            {
                // The iterator is closed before the storage shuts down, because its finally block
                // sits inside the outer one.
                folderIter.close();
            }
        
            // Uses the folder's path as root, the generated entries as files and the still-empty
            // backupFileList as the second list.
            return new FileListing(rootPath, backupFiles.iterator(), backupFileList);
        }
        finally
        {
            cloudMgr.shutdown();
        }
    }

    /**
     * Opens an iterator for the children of this root file so that additional children objects can
     * be added. The iterator does not access the file system.
     */
    private LocalFolderIterator openDumpIterator(String rootPath, LocalDiskManager fileManager)
            throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
    {
        // The database list is read when the iterator is opened, so the manager's checked
        // exceptions surface here.
        final Iterator<String> typeIter = sqlDumpManager.listDatabases().iterator();
        return new LocalFolderIterator(rootPath, fileManager, false, false, FileAttribute.class)
        {
            @Override
            public Iterator<FileAttribute> listChildren()
            {
                return new Iterator<FileAttribute>()
                {
                    @Override
                    public boolean hasNext()
                    {
                        return typeIter.hasNext();
                    }

                    public FileAttribute nextAttribute()
                    {
                        // Each database name becomes a FILE attribute with ".sql" appended, which
                        // the caller strips off again.
                        return new FileAttribute<FileSystemObjectType>(typeIter.next() + ".sql", FileSystemObjectType.FILE);
                    }

                    @Override
                    public void remove()
                    {
                        // The list comes from the manager, so removal is rejected.
                        throw new UnsupportedOperationException("remove");
                    }

                    @Override
                    public FileAttribute next()
                    {
                        return nextAttribute();
                    }
                };
            }
        };
    }
}
