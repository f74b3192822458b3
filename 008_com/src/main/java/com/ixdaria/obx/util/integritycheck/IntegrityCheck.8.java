package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.adt.RecordList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.MergedBackupJobInfoIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileStoreException;
import com.ixdaria.afc.bfs.cloud.CloudBasicDestination;
import com.ixdaria.afc.bfs.cloud.DestToCloudMapping;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.afc.bfs.cloud.InterruptException;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ListOption;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointPathUtil;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.tmp.CloseableIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableFactory;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.event.GeneralListener;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.CloudBasicSetting;
import com.ixdaria.cloudbacko.ProgressNotifier;
import com.ixdaria.obx.core.BackupJobInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDBIndexMigration;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.i18n.Messages;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings({"Duplicates", "deprecation", "deprecation"})
public class IntegrityCheck {
    // Read once when the class loads, so changing the property later has no effect; only a
    // case-insensitive 
    // enabled.
    public static final boolean shrinkBlockDisabled = "true"
            .equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable"));

    private IntegrityCheckOption checkSettings;
    ProgressNotifier event;

    RemoteBDB$Cloud remoteCloud;

    // Volatile so that an interrupt set from another thread is seen by checkInterrupt() inside the
    // long listing loops.
    volatile boolean interrupted = false;

    public RecordList<PathEntry> pathEntryQueue = new RecordList<>(new PathEntry());

    static boolean skipDelete;

    static final Comparator<BackupFileRecord> chunkInfoComparator;

    RecordList<BackupFileRecord> backupFileRecords = new RecordList<>(new BackupFileRecord());

    RecordList<BakFileInfo> blockList = new RecordList<>(new BakFileInfo());

    private static double noTransferCostRatio;

    private static double shrinkBlockRatio2;

    private final static long refreshProgressInterval = 1 * 60000; // 1 minute

    private TemporaryTableFactory deletedInfoTable = null;

    private long cachedTableId = -1;

    private TemporaryTable<PathInfo> pathInfoTable = null;

    // A position in this list is the sub-index key handed out by getSubIndexKey(). Entries are
    // only ever appended, so a key, once given, stays valid.
    private ArrayList<String> blockPaths = new ArrayList<>();

    private TreeMap<String, Integer> blockSeqByJob = null;

    private long blockDataSize = 0L;

    private BlockDB getTmpBdbFiles(String threadId, File outputDir, Class keyClass, Class valueClass) {
        return new BlockDB(null, // we dont have any home folder here
                           outputDir, threadId,
                           keyClass,
                           valueClass,
                           false,
                           true,
                           "rw",
                           128,
                           16,
                           (short) 256,
                           12,
                           (byte) 0x07,
                           32,
                           1,
                           5000,
                           500
                             );
    }

    private void listAllBlockSeqFiles(BackupJobInfo backupJobInfo, String destPath, DestinationResult result) throws InterruptException, CloudException {
        listAllFilesInDestination(backupJobInfo, destPath, false, result);
    }

    // Collects the listing of destPath from every mapped cloud into a new temporary BlockDB. The
    // caller owns the returned table and is responsible for deleting it; on any failure the table
    // is deleted here before the exception propagates.
    private BlockDB listRemoteFiles(String destPath,
                                    File outputDir) throws InterruptException, CloudException, BlockDBException {
        BlockDB tmpBdbFiles = getTmpBdbFiles("tmpRemoteFiles" + System.currentTimeMillis() + destPath.hashCode(),
                                             outputDir,
                                             FileKey.class,
                                             FileBean.class);

        try {
            int count = 0;

            DestToCloudMapping cloudMapping = remoteCloud.getDest2Cloud();

            // There is no explicit count of clouds: the loop ends when getCloud() throws
            // IndexOutOfBoundsException for the first index past the mapping.
            for (short i = 0; ; i++) {
                checkInterrupt();

                CloudStorage cloud;
                try {
                    cloud = cloudMapping.getCloud(i);
                } catch (IndexOutOfBoundsException ignored) {
                    // Commit before leaving so the last partial batch of fewer than 1024 rows is
                    // not lost.
                    tmpBdbFiles.commit();
                    break;
                }
                long cloudDestId = cloudMapping.getDestinationId(i);

                // A null listing means nothing to record for this cloud; the loop moves on to the
                // next index.
                CloseableIterator files = cloud.listFiles(destPath);
                if (files == null) {
                    continue;
                }

                try {
                    while (files.hasNext()) {
                        checkInterrupt();

                        FileAttribute file = (FileAttribute)files.next();
                        String name = file.getName();
                        boolean isDir = file.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                        FileBean fileBean = new FileBean(name, file.getSize(), isDir, i);
                        // The key pairs the destination id with the name, so the same file name
                        // under two destinations gives two separate rows.
                        FileKey keyBean = new FileKey(cloudDestId, name);
                        tmpBdbFiles.insert(keyBean, fileBean);
                        // count runs across all clouds, so commits happen at 1024, 2048, and so
                        // on, regardless of which cloud supplied the rows.
                        if ((++count & 0x3FF) == 0) { // every 1024 records
                            tmpBdbFiles.commit();
                        }
                    } //end while
                } finally {
                    files.close();
                }
            }
            return tmpBdbFiles;
        } catch (CloudException ex) {
            tmpBdbFiles.deleteTable();
            throw ex;
        } catch (InterruptException ex) {
            tmpBdbFiles.deleteTable();
            throw ex;
        } catch (BlockDBException ex) {
            tmpBdbFiles.deleteTable();
            throw ex;
        } catch (Throwable ex) {
            tmpBdbFiles.deleteTable();
            throw new RuntimeException(ex);
        }
    }

    public void addFileStat(DestinationResult result, CloudBasicDestination dest,
                            BackupFile file) throws BackupFileStoreException {
        long fileSize = file.getFileSize();
        // An IFDv3 file counts once in the file count but adds no size of its own. Its sizes come
        // from its chunks instead.
        if ("Current".equals(file.getInBackupJob())) {
            result.addCurrentFileCount(1);
            if (!file.isIFDv3()) {
                result.addCurrentFileSize(fileSize);
                result.addCurrentOriginalFileSize(file.getOriginalFileSize());
            } else {
                Collection<BackupFile> bfs = dest.getChunkFiles(file);
                if (bfs != null) {
                    for (BackupFile chunkInfo : bfs) {
                        result.addCurrentFileSize(chunkInfo.getFileSize());
                        result.addCurrentOriginalFileSize(chunkInfo.getOriginalFileSize());

                        result.addCurrentFileCount(1);

                        // Each chunk moves its size and count from the old totals to the current
                        // totals. If the chunks were not added to the old totals first, those
                        // totals go negative.
                        result.addOldFileSize(-chunkInfo.getFileSize());
                        result.addOldOriginalFileSize(-chunkInfo.getOriginalFileSize());
                        result.addOldFileCount(-1);
                    }
                }
            }
        } else {
            result.addOldFileCount(1);
            // Old IFDv3 files add only to the count, never to the sizes.
            if (!file.isIFDv3()) {
                result.addOldFileSize(fileSize);
                result.addOldOriginalFileSize(file.getOriginalFileSize());
            }
        }
    }

    public void addTotalSize(DestinationResult result, long size) {
        result.addTotalSize(size);
    }

    public void addDeletedSize(DestinationResult result, long size) {
        result.addDeletedSize(size);
    }

    public void checkInterrupt() throws InterruptException {
        if (interrupted) {
            throw new InterruptException("");
        }
    }

    private void setBlockSeqFilesReferenced(BakFileInfo bakFileInfo, int seq, boolean bUsed,
                                            String currentDestInfo) {
        // A null entry is ignored. A negative sub-index key on the entry is replaced by the key of
        // currentDestInfo, which may register a new path.
        if (bakFileInfo == null) {
            return;
        }
        int subIndexKey = bakFileInfo.getSubIndexKey();
        if (subIndexKey < 0) {
            subIndexKey = getSubIndexKey(currentDestInfo);
        }
        bakFileInfo.setReferenced(seq, bUsed, subIndexKey);
    }

    // Returns -1 for a null destination. Otherwise it returns the existing position or appends the
    // path; the lookup is a linear search.
    private int getSubIndexKey(String currentDestInfo) {
        if (currentDestInfo == null) {
            return -1;
        }

        {
            int keyIndex = blockPaths.indexOf(currentDestInfo);
            if (keyIndex >= 0) {
                return keyIndex;
            }
        }

        blockPaths.add(currentDestInfo);
        return blockPaths.size() - 1; // index of last element
    }

    private void logProgress(long progressCount, long total, ProgressNotifier event) {
        logProgress(Messages.getMessage("INT_CHECK_ITERATING"), progressCount, total, event);
    }

    private void logProgress(String prefix, long progressCount, long total, ProgressNotifier event) {
        // The first item (count 0 or 1) and the last item are always printed, whatever the time
        // interval.
        logProgress(prefix, progressCount, total, event, progressCount <= 1 || progressCount == total);
    }

    private void logProgress(String prefix, long progressCount, long total, ProgressNotifier event, boolean force) {
        // A total of zero or less prints nothing, which also keeps the percentage from dividing by
        // zero.
        if (total <= 0) {
            return;
        }
        long curTime = System.currentTimeMillis();
        // blockDataSize holds the time of the last printed progress line here, so unforced lines
        // appear at most once per minute.
        if (!force && curTime - blockDataSize < refreshProgressInterval) {
            return;
        }
        // Integer percentage, truncated: 250 of 1000 prints 
        String output = prefix + " " + progressCount + " / " + total + " (" + (progressCount * 100 / total) + "%)";
        event.fireInfoEvent(output);
        event.writeLog(output);
        blockDataSize = curTime;
    }

    public void fixMissingBackupJobs(RemoteBDB$Cloud remoteCloud) throws BackupFileStoreException {
        if (com.ixdaria.afc.bfs.db.sqlite.BlockDB.FIX_MISSING_BACKUP_JOBS_DISABLED) {
            return;
        }

        GeneralEvent evt = new GeneralEvent();
        evt.addListener(new GeneralListener() {
            // Progress text from the fix arrives as the event source and is forwarded as an info
            // event; the source is cast to String.
            public void onEvent(GeneralEvent evt) {
                event.fireInfoEvent((String)evt.getSource());
            }
        });

        String postFix = this.remoteCloud.isChild() ? " (subindex: " + this.remoteCloud.getIndexKey() + ")" : "";
        event.fireHideInfoEvent("Start fixing missing backup jobs" + postFix);
        remoteCloud.getCloudBasic().fixMissingBackupJobs(evt);
        event.fireHideInfoEvent("End fixing missing backup jobs" + postFix);
    }

    private void markUsedSegmentSingleProcess(int index, BakFileInfo chunk, int start, int length, Locale locale, RemoteBDBIndexMigration indexMigration) {
        // Without an index migration nothing is queued.
        if (indexMigration == null) {
            return;
        }

        // The entry stores the range as start and end rather than start and length: start 100,
        // length 50 gives 100 and 150.
        pathEntryQueue.add(new PathEntry(index, start, start + length));
    }

    private void listAllV6BackupFiles(BackupJobInfo backupJobInfo, String destPath) throws InterruptException {
        String preMsg = "[IntegrityCheck.listAllV6BackupFiles] ";

        DestToCloudMapping dest2Cloud = remoteCloud.getDest2Cloud();

        for (short iCloud = 0; ; iCloud++) {
            checkInterrupt();

            CloudStorage cloudContext;
            try {
                cloudContext = dest2Cloud.getCloud(iCloud);
            } catch (IndexOutOfBoundsException ignored) {
                break;
            }

            // OBS destinations are listed with a single call on destPath. Local destinations are
            // walked recursively. Any other cloud type contributes no files.
            if (cloudContext instanceof com.ixdaria.afc.cloud.obs.ObsCloud) {
                com.ixdaria.afc.cloud.obs.ObsCloud obsCloud = (com.ixdaria.afc.cloud.obs.ObsCloud)cloudContext;

                short subIndexKey = iCloud;
                String dirToShowOnGUI = "";
                CloseableIterator files = obsCloud.listFiles(destPath, false, false, false, false, "", new ListOption(false, true));

                if (files == null) {
                    continue;
                }

                try {
                    while (files.hasNext()) {
                        checkInterrupt();

                        FileAttribute fa = (FileAttribute)files.next();
                        String sPathPrefix = destPath;
                        String sName = fa.getName();
                        FileSystemObjectType fsoType = fa.getFileSystemObjectType();
                        long lastModified = fa.getLastModified();
                        long lFileSize = fa.getSize();
                        int crc = fa.getCrc();
                        boolean isgzip = fa.isGzip();
                        boolean isencrypt = fa.isEncrypt();

                        try {
                            if (fsoType != FileSystemObjectType.FILE) {
                                continue;
                            }

                            // sPathPrefix is always destPath here, so the directory line is
                            // written once per cloud.
                            if (!dirToShowOnGUI.equals(sPathPrefix)) {
                                dirToShowOnGUI = sPathPrefix;
                                String displayDirectory = Messages.getMessage("BS_LOCAL_BROWSING_DIR",
                                                                              backupJobInfo.getLocale(),
                                                                              new Object[]{sPathPrefix});

                                event.writeLog(displayDirectory); // to show directory of current folder
                            }

                            addV6BackupFiles(sPathPrefix, sName, lFileSize, subIndexKey);
                        } catch (Throwable t) {
                            String logMessage = MessageFormat.format("{0}Failed to process file. sPathPrefix={1}, sName={2}, fsoType={3}, lastModified={4}, lFileSize={5}, crc={6}, gzip={7}, encrypt={8}, error=[{9}]{10}",
                                                                     preMsg, sPathPrefix, sName, fsoType, lastModified, lFileSize, crc, isgzip, isencrypt, t.getClass().getSimpleName(), t.getMessage());
                            event.fireErrorEvent(logMessage);
                            event.writeLog(logMessage);
                        }
                    }
                } finally {
                    files.close();
                }

            } else if (cloudContext instanceof com.ixdaria.afc.cloud.local.LocalCloud) {
                listAllV6BackupFiles(backupJobInfo, destPath, cloudContext, iCloud);
            }
        }

        // Sorting happens once, after every cloud has been listed, so records from all sub-indexes
        // end up in a single ordering.
        if (this.backupFileRecords != null) {
            this.backupFileRecords.sort(chunkInfoComparator);
        }
    }

    private void listAllV6BackupFiles(BackupJobInfo backupJobInfo, String destPath, CloudStorage cloudContext,
                                      short subIndexKey) throws InterruptException {
        checkInterrupt();

        CloseableIterator files;
        // Cache clouds need the extended listFiles() call; other clouds use the plain one.
        if (cloudContext instanceof com.ixdaria.afc.cloud.cache.CacheCloud) {
            files = ((com.ixdaria.afc.cloud.cache.CacheCloud)cloudContext).listFiles(destPath, false, false, false, "", new ListOption(false, true));
        } else {
            files = cloudContext.listFiles(destPath);
        }
        if (files == null) {
            return;
        }

        try {
            while (files.hasNext()) {
                checkInterrupt();

                FileAttribute fa = (FileAttribute)files.next();
                boolean isDir = fa.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                // Depth-first: each subdirectory is finished before the next entry of this
                // directory is read. The finally block closes the iterator even when
                // checkInterrupt() throws.
                if (isDir) {
                    String newPath = destPath + "/" + fa.getName();
                    String displayDirectory = Messages.getMessage("BS_LOCAL_BROWSING_DIR", backupJobInfo.getLocale(),
                                                                  new Object[]{newPath});
                    event.writeLog(displayDirectory); // to show directory of current folder
                    listAllV6BackupFiles(backupJobInfo, newPath, cloudContext, subIndexKey);
                } else {
                    addV6BackupFiles(destPath, fa.getName(), fa.getSize(), subIndexKey);
                }
            }
        } finally {
            files.close();
        }
    }

    private void addV6BackupFiles(String sPathPrefix, String sFile, long lFileSize, short subIndexKey) {
        String preMsg = "[IntegrityCheck.addV6BackupFiles] ";
        // This check runs before the path pattern is matched, so .att files are never recorded.
        if (sFile.endsWith(".att")) {
            // don't bother with att file
            return;
        }

        if (!BfsConstants.V6_FILE_PATH_PATTERN.matcher(sPathPrefix).matches()) {
            return;
        }
        // 4-7: hex code as '0xXX', or 'root' at 4
        String[] paths = StringUtil.split(sPathPrefix, "/");
        String sPathPrefix2 = paths[3];
        int pathId;
        try {
            // The four bytes are packed high to low: 0x01/0x02/0x03/0x04 gives 0x01020304 =
            // 16909060, and 
            pathId = "root".equals(paths[4]) ? -1 :
                     (parseHexCode(paths[4]) << 24) | (parseHexCode(paths[5]) << 16) | (parseHexCode(paths[6]) << 8) |
                             parseHexCode(paths[7]);

        } catch (NumberFormatException e) {
            String msg =
                    preMsg + Messages.getMessage("INT_CHECK_FAILED_TO_BACKUP_FILE", sPathPrefix, sFile, lFileSize, subIndexKey, "[NumberFormatException] " + e.getMessage());
            event.fireErrorEvent(msg);
            event.writeLog(msg);
            return;
        }

        // The block sequence is the text before the first dot, and the suffix is the text between
        // the first and second dots. 
        // 12, no suffix, type 2. The parsed long is narrowed to int.
        String suffix = "";
        int blockSeq;
        int index1;
        if ((index1 = sFile.indexOf(".")) != -1) {
            blockSeq = (int)Long.parseLong(sFile.substring(0, index1));

            int index2;
            if ((index2 = sFile.indexOf(".", index1 + 1)) != -1) {
                suffix = sFile.substring(index1 + 1, index2);
            }
        } else {
            blockSeq = (int)Long.parseLong(sFile);
        }

        byte type;
        // Only the final extension decides the type. Anything not listed falls through to 2.
        if (sFile.endsWith(".del")) {
            type = 4;
        } else if (sFile.endsWith(".chk")) {
            type = 1;
        } else if (sFile.endsWith(".lch")) {
            type = 6;
        } else if (sFile.endsWith(".lda")) {
            type = 7;
        } else if (sFile.endsWith(".tmp")) {
            type = 8;
        } else {
            type = 2;
        }

        BackupFileRecord br
                = new BackupFileRecord(sPathPrefix2, suffix, pathId, blockSeq, type, lFileSize, subIndexKey);
        if (backupFileRecords != null) {
            backupFileRecords.add(br);
        }

    }

    private int parseHexCode(String hexCode) {
        // format: 0xAB
        if (hexCode.startsWith("0x") && hexCode.length() == 4) {
            return Integer.parseInt(hexCode.substring(2), 16);
        }

        throw new IllegalArgumentException();
    }

    private boolean deleteFile(CloudStorage cloud, String destPath,
                               String currentDest) throws CloudException {
        return deleteFile(cloud, destPath, false, false, currentDest);
    }

    private boolean deleteFile(
            CloudStorage cloud, String destPath, boolean isIFDBlobFile, boolean isIFDBlobDeltaDir,
            String currentDest) throws CloudException {
        // In read-only mode, and for IFD blob files, nothing is deleted but true is returned, so
        // callers carry on as if the file were gone.
        if (checkSettings.getSetting().isReadOnly() || isIFDBlobFile) {
            return true;
        }

        // deleted files are moved to the recycle bin
        if (!skipDelete) {
            // Deletion goes to the recycle bin of the given destination rather than removing the
            // file outright. When skipDelete is set, false is returned instead.
            return cloud.deleteFile(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, currentDest), destPath);
        } else {
            return false;
        }
    }

    private boolean isListItemMetaData(Constant.MetaDataType metaDataType) {
        return Constant.MetaDataType.LIST_FOLDER_ITEM.equals(metaDataType) || Constant.MetaDataType.LIST_FILE_ITEM
                .equals(metaDataType);
    }

    private long deleteTree(CloudStorage cloud, String dir, String currentDest) throws CloudException {
        // In read-only mode nothing is removed and 0 is reported.
        if (checkSettings.getSetting().isReadOnly()) {
            return 0;
        }
        // deleted files are moved to the recycle bin
        return cloud.deleteTree(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, currentDest), dir);
    }

    @SuppressWarnings({"OverlyLongLambda", "OverlyLongMethod"})
    private boolean checkSharePointDependencies(BackupJobInfo backupJobInfo,
                                                RemoteBDB$Cloud remoteCloud,
                                                BackupFile bf) throws IOException {
        return !new FileLevelDependencies(bf, bf) {

            @Override
            CloudStorage getCloudAccessContext(BackupFile parentBackupFile) {
                return Office365SharePointOnlineBackupMgr.getCloudAccessContext(this.folder, IntegrityCheck.this.remoteCloud);
            }
        }.c();
    }

    private boolean isSharePointPath(String path) {
        return Office365SharePointOnlineBackupMgr.isSharePointOnlinePath(path)
                || Office365BackupMgr.isSharePointFolderPath(path)
                || Office365BackupMgr.isSharePointItemPath(path);
    }

    private void resetOffice365AndEWSChangeToken(BackupJobInfo backupJobInfo,
                                                 BackupFile backupFile,
                                                 RemoteBDB$Cloud remoteCloud,
                                                 boolean createBackupFileForOfflinePhysicalFile) {
        CloudBasicDestination dest = remoteCloud.getCloudBasic();

        String fromServerSideDirectory = backupFile.getFullPath();

        String fromServerSideProductViewId = null;
        String messageKey;

        // the full path of the cloud folder will be different from list or site level
        if (isSharePointPath(fromServerSideDirectory)) {
            BackupSetTypeOption listIdOption = SharePointPathUtil.getListId(
                    fromServerSideDirectory);
            if (listIdOption != null) {
                fromServerSideProductViewId = listIdOption.getValue();
            }

            messageKey = "INT_CHECK_RESET_LIST_CHANGETOKEN";
            if (fromServerSideProductViewId == null) {
                BackupSetTypeOption siteIdOption = SharePointPathUtil.getSiteId(
                        fromServerSideDirectory);
                if (siteIdOption != null) {
                    fromServerSideProductViewId = siteIdOption.getValue();
                }

                messageKey = "INT_CHECK_RESET_SITE_CHANGETOKEN";
                if (fromServerSideProductViewId == null) {
                    BackupSetTypeOption collectionIdOption = SharePointPathUtil.getSiteCollectionId(
                            fromServerSideDirectory);
                    if (collectionIdOption != null) {
                        fromServerSideProductViewId = collectionIdOption.getValue();
                    }
                    messageKey = "INT_CHECK_RESET_SITE_COLLECTION_CHANGETOKEN";
                }
            }
        } else {
            // Outside SharePoint, the token is held on the parent folder's record.
            fromServerSideProductViewId = FileUtil.getParent(fromServerSideDirectory);
            messageKey = "INT_CHECK_RESET_FOLDER_CHANGETOKEN";
        }

        if (fromServerSideProductViewId != null) {
            String backupInJob = backupFile.getInBackupJob();

            BackupFile bf = dest
                    .getBackupFile(backupInJob, fromServerSideProductViewId, BackupFileType.DIR);

            // the path record may have been deleted
            if (bf != null) {
                String displayDir = "";
                // Only a non-empty token is cleared. A second call finds 
                // the commit and the message.
                boolean isResetChangeToken = !"".equals(bf.getChangeToken());
                if (isResetChangeToken) {
                    displayDir = fromServerSideProductViewId + " (InJob:" + backupInJob + ")";
                    String forceUpdateTokenDir = Messages.getMessage(messageKey, backupJobInfo.getLocale(), new Object[]{displayDir});
                    event.fireInfoEvent(forceUpdateTokenDir); // to show directory of current folder

                    bf.setChangeToken("");
                    dest.updateBackupFile(bf);
                    // Committed immediately, so the cleared token persists even if later steps
                    // fail.
                    dest.commit();
                }
            }
        }
    }

    private void handleBackupEntryDeleted(BackupSet bs, BackupJobInfo backupJobInfo, BackupFile backupFile,
                                          RemoteBDB$Cloud remoteCloud, boolean createBackupFileForOfflinePhysicalFile) throws BackupFileStoreException {
        if (bs.isEWSType()) {
            resetOffice365AndEWSChangeToken(backupJobInfo, backupFile, remoteCloud,
                                            createBackupFileForOfflinePhysicalFile);
        } else if (
                bs.isSupportMultipleDatabaseBackupTypes() &&
                        backupFile.getLongInBackupJob() == 0 &&
                        remoteCloud.getCloudBasic().getLastFullBackupJob() != -1) {

            // force the next database backup to run as a full backup
            remoteCloud.getCloudBasic().setLastFullBackupJob(-1);
            event.fireInfoEvent(Messages.getMessage("DELETED_BACKUP_FILE_FORCE_FULL_DATABASE_BACKUP",
                                                    backupJobInfo.getLocale()));
        }
    }

    // One table is kept per createTime. Switching to another createTime closes the previous table
    // and creates a fresh, empty one. Because the cache starts at -1, a first call with -1 returns
    // the still-null table.
    private TemporaryTable<PathInfo> getTemporaryTable(long createTime) {
        if (createTime == this.cachedTableId) {
            return this.pathInfoTable;
        } else {
            if (this.pathInfoTable != null) {
                this.pathInfoTable.close();
            }

            this.pathInfoTable = this.deletedInfoTable.createTable(PathInfo.class, 0);

            this.cachedTableId = createTime;
            return this.pathInfoTable;
        }
    }

    static CloseableIterator<BackupJobInfoIterator.BackupJobInfo> getBackupJobInfo(String baseDir,
                                                                                    RemoteBDB$Cloud cloud,
                                                                                    CloudBasicSetting bs,
                                                                                    TemporaryTableFactory tablesOnTmpDir) throws BackupFileStoreException {
        // combine the backup jobs of all subindexes
        Map childList = cloud.getAllChildList();
        // Without child sub-indexes the destination's own listing is returned. Otherwise the
        // listings of all children are merged through temporary tables. The caller must close the
        // returned iterator in both cases.
        if (childList.isEmpty()) {
            return bs.listBackupJobInfo(baseDir);
        } else {
            MergedBackupJobInfoIterator tmpBackupJobInfo = new MergedBackupJobInfoIterator(tablesOnTmpDir);
            for (Object o : childList.entrySet()) {
                Map.Entry entry = (Map.Entry)o;
                RemoteBDB$Cloud remoteCloud = (RemoteBDB$Cloud)entry.getValue();
                tmpBackupJobInfo.add(remoteCloud.getCloudBasic().listBackupJobInfo(baseDir));
            }
            return tmpBackupJobInfo;
        }
    }

    public double calculateReferenceBlockRatio(int empty, int usedBlock) {
        // Floating-point division, so no exception: 25 empty and 100 used gives 0.25; 5 and 0 give
        // Infinity; 0 and 0 give NaN.
        return (double)empty / (double)usedBlock;
    }

    public boolean isIncludedInShrinkBlock(double refBlockRatio) {
        IConstant$Cloud enumCloud = IConstant$Cloud.parse(remoteCloud.getDestination().getType());
        double threshold
                = enumCloud != null && enumCloud.isNoTransferCost() ? noTransferCostRatio : shrinkBlockRatio2;
        // a ratio of 0 is never included in the shrink block
        return refBlockRatio > 0 && refBlockRatio <= threshold;
    }
}
