/*
 * Request generator for SharePoint Online backups that turns scanned items into backup tasks and
 * supplies their data streams. Incoming paths are cut back to their enclosing list, site or
 * site-collection folder before being queued as pending, new and updated items get tasks unless
 * skipped, and isTaskDuplicated tells whether an item is already done or queued. openInputStream
 * first asks openItemStream, which serves an item from its attached raw stream, from metadata text
 * held in the item, or by downloading the file or one of its history versions from SharePoint, and
 * falls back to the inherited reader when that yields nothing.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.CachingInputStream;
import com.ixdaria.afc.io.DecompressInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.QueueTask;
import com.ixdaria.afc.util.StatusMonitor;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointElementManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.VersionFileDownloader;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FileDownloader;
import com.ixdaria.sharepoint.BpTreeException;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.BackupType;
import com.ixdaria.sharepoint.ServiceOption;
import com.ixdaria.sharepoint.SharePointException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.cbs.SiteCollectionBackup;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupFileChangeTable;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal$UploadType;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.sharepoint.NotAFileException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <b>The Request Generator for Sharepoint backup.</b>
 */
public class Office365RequestGenerator extends AbstractOffice365RequestGenerator implements Constant
{
    protected String rootPath;
    /**
     * Paths and roots still waiting; hasPendingWork reports work while either list is non-empty.
     */
    private List queuedPaths = new ArrayList();
    private List queuedRoots = new ArrayList();
    private String currentPath = null;
    private String currentName = null;

    private SiteCollectionBackup generatorConfig = null;

    public Office365RequestGenerator(AbstractCommandInfo logger,BackupTimestamp timestamp,BackupSet backupSet,String backupSourceID, BackupType backupType,
            String encrKey,CloudBasic cloudBasic,AbstractCloudBackupMgr cloudBackup, BackupStatistics stats, String deltaPath, int delta,
            StatusMonitor status, SiteCollectionBackup generatorConfig, String rootPath, boolean processCxpFilters, Runnable errorHandler)
    {
        super(logger,timestamp,backupSet,backupSourceID, backupType,encrKey,cloudBasic,cloudBackup, stats, deltaPath, delta,status, processCxpFilters, errorHandler);
        this.generatorConfig = generatorConfig;
        this.rootPath = rootPath;
    }

    /**
     * Creates the delete change table on the given store.
     */
    @Override
    public void initChangeTable(TempDatabase defaultDatabase, boolean defaultDatabase2) throws BlockDBException
    {
        // The second argument is not used, and the change table starts disabled.
        deleteChangeTable = new Office365SharePointOnlineBackupFileChangeTable(defaultDatabase);
        deleteChangeTable.setEnabled(false);
    }

    // ------------------------

    /**
     * Create the task for a new item.
     * 
     * @return the task, or null if the item is skipped
     */
    @Override
    protected BackupRequestTask createNewFileTask(BackupFileLocal file) throws RequestFailedException
    {
        // Skipped items yield no task, which callers see as null.
        if (shouldSkip(file))
        {
            return null;
        }

        // New items become cloud-node tasks bound to this generator, the shared cloud store and
        // the backup manager.
        return new NewFileTaskCloudNode(this, file, cloudBasic, backupContext, cloudBackupMgr);
    }

    @Override
    protected BackupRequestTask createUpdateFileTask(BackupFileLocal file, String rootDir) throws RequestFailedException
    {
        if (shouldSkip(file))
        {
            return null;
        }
        return new BackupTask(this, file, rootDir, cloudBasic, backupContext, cloudBackupMgr);
    }

    /**
     * Check if the item is already backed up, or if a task for it is already queued.
     * 
     * @param file The item to check
     * @return True if the item is already done or a task for it is queued.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected boolean isTaskDuplicated(BackupFileLocal file)
    {
        BackupFileLocal$UploadType changeType = file.getUploadType();
        String path = file.getFullPath();
        String fileType = file.getType();

        try
        {
            // Only new and updated items are checked against "Current"; a record found there means
            // the work is already done.
            if(changeType.isNewType() || changeType.isUpdateType())
            {
                if(cloudBasic.findFile("Current", path, fileType, getBackupJob()) != null)
                {
                    log.debug("[RequestGenerator] Task is done already. Path: " + path+ ", Type: " + changeType.toString());
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            // lookup failures are ignored
        }

        // The queue is then scanned for a backup task with the same upload type and full path; the
        // type is compared first, so a new and an update task for one path do not match each
        // other.
        Iterator robj = taskQueue.getTasks().iterator();
        while (robj.hasNext())
        {
            QueueTask task = (QueueTask) robj.next();
            if (task instanceof BackupRequestTask)
            {
                BackupFileLocal fileRecord = ((BackupRequestTask) task).getFileRecord();
                if (changeType.equals(fileRecord.getUploadType()))
                {
                    if (path.equals(fileRecord.getFullPath()))
                    {
                        log.debug("[RequestGenerator] Task is created already. Path: " + path+ ", Type: " + changeType.toString());
                        // For an item to run directly the matching queued task is removed and false is
                        // returned, so a new task is created to run in its place.
                        if (file.isRunTaskDirectly())
                        {
                            taskQueue.remove(task);
                            return false;
                        }
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void handleBackupPath(String pathToBackup)
    {
        // Paths that resolve to no list, site or site-collection folder are dropped; the rest are
        // added to the pending paths.
        pathToBackup = resolveItemPath(pathToBackup,true);
        if (pathToBackup != null)pendingPaths.add(pathToBackup);
    }
    
    /**
     * Walks up the parents of a path until its base name starts with the list, site or
     * site-collection marker and returns that ancestor, so a file under a list folder resolves to
     * the list folder; the first call also returns null when the path contains none of the
     * markers, and a null parent ends the walk with null.
     */
    private String resolveItemPath(String path, boolean checkItemType)
    {
        if (path == null) return null;
        
        if (checkItemType && 
            (!path.contains(Constant.FolderType.LIST.getValue())) && 
            (!path.contains(Constant.FolderType.SITE.getValue())) && 
            (!path.contains(Constant.FolderType.SITE_COLLECTION.getValue())))
        {
             return null;
        }
        String fileName = FileUtil.getBaseName(path);    
        
        if ((fileName.startsWith(Constant.FolderType.LIST.getValue())) || 
            fileName.startsWith(Constant.FolderType.SITE.getValue()) || 
            fileName.startsWith(Constant.FolderType.SITE_COLLECTION.getValue()))
        {
            return path;
        }
        
        path = FileUtil.getParentPath(path);
        
        return resolveItemPath(path,false);
    }

    // --------------------------------------

    /**
     * @return True if there are still queued paths or roots.
     */
    @Override
    public boolean hasPendingWork()
    {
        if ((queuedPaths.size() > 0) || (queuedRoots.size() > 0))
        {
            return true;
        }

        return false;
    }
    
    /**
     * <p>Open the InputStream from the given file entry. The raw data of the item is used if it has any.</p>  
     * 
     * @return The input stream of the file.
     * @throws IOException 
     */
    @Override
    protected InputStream openInputStream(String fullPath, boolean checkCrc, boolean writeVersionFile, long compressedSize, BackupFileLocal item,
        DeltaConfig deltaConfig) throws SharePointException, IOException
    {        
        // A non-null item stream is used as is and its length is dropped here; otherwise the
        // inherited open gets the path, CRC, version and delta options unchanged.
        StreamWithLength streamInfo = openItemStream(item);
        
        if (streamInfo != null)
        {
            
            return streamInfo.getStream();
        }
        return super.openInputStream(fullPath,checkCrc,writeVersionFile,compressedSize,item,deltaConfig);
    }

    /**
     * <p>Open the stream to the data element represented by BackupFileLocal.</p>  
     * 
     * @param upFile the BackupFileLocal object holding reference to the file.
     * @return the cached stream wrapped inside the StreamWithLength object, or null if there is none
     * @throws SharePointException
     * @throws IOException
     */
    @Override
    protected StreamWithLength openItemStream(BackupFileLocal upFile) throws SharePointException, IOException
    {
        // Starts from the recorded size, replaced below by the cached length or the metadata byte
        // count when those sources are used.
        long fileSize = upFile.getFileSize(); 
        InputStream inputStream = null;
        String sOffice365RawData = upFile.getRawData(); 
        // The raw data field selects the source: empty or the compressed marker means the data
        // comes from the attached stream, and any other value is metadata text or a tab-separated
        // cloud location.
        boolean compressedInCloudStorage = "~LIST~ITEM~META~STREAM~COMPRESSED~".equals(sOffice365RawData);
        
        if (("".equals(sOffice365RawData)) || 
            (compressedInCloudStorage))
        {
            // With no attached stream this branch leaves the stream null, so the method returns
            // null.
            if (upFile.getOffice365RawDataIs() != null)
            {
                InputStream sourceStream = upFile.getOffice365RawDataIs();
                
                try {
                    if (compressedInCloudStorage)
                    {
                        // The compressed marker means the attached data is decompressed before it
                        // is cached.
                        sourceStream = new DecompressInputStream(sourceStream);
                    }
                    CachingInputStream cachedStream = null;
                    
                    // The stream is fully cached in the manager's cache directory so its length is
                    // known; a stream that is already a CachingInputStream is reused without
                    // copying.
                    if (sourceStream instanceof CachingInputStream)
                    {
                        cachedStream = (CachingInputStream)sourceStream;
                    }
                    else
                    {
                        cachedStream = new CachingInputStream(((AbstractCloudBackupMgr)cloudBackupMgr).getCacheDir());
                        
                        try
                        {
                            cachedStream.cacheStream(sourceStream);
                        }
                        catch (Exception e)
                        {
                            // The cache is closed before rethrowing so a failed copy does not
                            // leave it open.
                            cachedStream.close();
                            throw e;
                        }
                    }
                    
                    fileSize = cachedStream.getCachedLength();
                    inputStream = cachedStream;
                }
                finally
                {
                    // The source is closed unless it is the very stream being returned, which
                    // happens when it was already a CachingInputStream; the caller then owns that
                    // stream.
                    if (inputStream != sourceStream)
                    {
                        sourceStream.close();
                    }
                }
            }
        }
        else
        {
                        
            String fileType = upFile.getExtType();
            
            // Metadata items hold their content in the raw data itself, so the stream is its UTF-8
            // bytes and the size is their count, e.g. "abc" gives size 3.
            if (fileType.equals(Constant.FileType.METADATA.name()))
            {
                byte[] metadataContent = sOffice365RawData.getBytes("UTF8");

                fileSize = metadataContent.length;
                inputStream = new java.io.ByteArrayInputStream(metadataContent);
            }
            else if (fileType.equals(Constant.FileType.RAW_FILE.name()) || fileType.equals(Constant.FileType.HISTORY_FILE.name()))
            {
                CloudStorage cloudManager = ((AbstractCloudBackupMgr)cloudBackupMgr).getCloudManager();
                
                // For raw and history files the raw data is a tab-separated location: two fields
                // for a file, or three for a history version whose last field is the version
                // number, so "a", "b", "4" downloads version 4.
                String[] cloudLocation = StringUtil.split(sOffice365RawData,"\t");
                
                // Any other cloud manager, or a missing SharePoint or element manager, leaves the
                // stream null, so null is returned.
                if (cloudManager instanceof SharePointBaseManager)
                {
                    SharePointBaseManager sharePointMgr = ((SharePointBaseManager)cloudManager).getManager(upFile.getFilePath());

                    ServiceOption option = (sharePointMgr != null) ? new ServiceOption(sharePointMgr.getLogger()) : null;
                    
                    SharePointElementManager sharepoint = null;

                    if (sharePointMgr != null)
                    {
                        sharepoint = sharePointMgr.getElementManager();

                    }
                    if (sharepoint != null)
                    {
                        try
                        {
                            if (fileType.equals(Constant.FileType.HISTORY_FILE.name()))
                            {
                                if (cloudLocation.length == 3)
                                {
                                    // A non-numeric version field throws here and is rethrown by
                                    // the catch below.
                                    int historyVersion = Integer.parseInt(cloudLocation[2]);
                                    
                                    // The history download passes -1 as its size argument, while
                                    // the plain file download below gets the recorded size.
                                    inputStream = VersionFileDownloader.download(sharepoint.getService(), cloudLocation[0], cloudLocation[1], historyVersion,-1L,option);    
                                }
                                else
                                {
                                    throw new IOException("Incorrect raw data format! sOffice365RawData=" + sOffice365RawData);
                                }
                            }
                            else
                            {
                                if (cloudLocation.length == 2)
                                {
                                    inputStream = FileDownloader.download(sharepoint.getService(), cloudLocation[0], cloudLocation[1], upFile.getFileSize(), option);
                                }
                                else
                                {
                                    throw new IOException("Incorrect raw data format! sOffice365RawData=" + sOffice365RawData);
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            // An item that no longer exists at the source is logged as a warning
                            // and yields null instead of failing the task; any other error is
                            // rethrown.
                            if (e instanceof NotAFileException)
                            {
                                log.warn(ObxResources.resources.getMessage("PATH_DOES_NOT_EXIST_MSG", jobContext.getLocale(), new Object[] {getDisplayPath((BackupFile)upFile), upFile.getFullPath(), upFile.getType()}));
                                return null;
                            }
                            else
                            {
                                throw e;
                            }
                        }
                    }
                }
            }              
        }

        // Unknown extension types and lookups that found nothing end here as null, which
        // openInputStream treats as a cue to use the inherited reader.
        if (inputStream == null)
        {
            return null;
        }
        
        return new StreamWithLength(inputStream, fileSize);
    }
    
    
    /**
     * Create the task that matches the change type of the item.
    
     * @param item The BackupFileLocal of the item
     * @return the task for the item
     */
    @Override
    protected BackupRequestTask createDeferredNode(BackupFileLocal item)
    {
        FileBackupRequestTask backupTask = null;
        BackupFileLocal$UploadType changeType = item.getUploadType();
        // Deferred items are rebuilt as new or update tasks from their change type, update tasks
        // rooted at backupRoot; any other change type is rejected with a RuntimeException.
        if (changeType.isNewType())
        {
            backupTask = new NewFileTaskCloudNode(this, item, cloudBasic, backupContext, cloudBackupMgr);
        }
        else if (changeType.isUpdateType())
        {
            backupTask = new BackupTask(this, item, backupRoot, cloudBasic, backupContext, cloudBackupMgr);
        }
        else
        {
            throw new RuntimeException("This should never be called because there should be no other value");
        }
        return backupTask;
    }    
}
