package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeFormat;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class IntegrityChecker {

  /**
   * Force Integrity Check to show debug log.
   * Values: (Default) false | true
   * Usage: "-Dcom.ixdaria.obx.util.integritycheck.IntegrityCheck.debug=true"
   */
  public static final boolean debugEnabled = "true"
                                              .equalsIgnoreCase(System.getProperty(
                                                                                   "com.ixdaria.obx.util.integritycheck.IntegrityCheck.debug"));

  /**
   * Force Integrity Check to check for migrate issue.
   * Values: (Default) false | true
   * Usage: "-Dcom.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue=true"
   */
  public static final boolean checkMigrateIssue = "true"
                                                  .equalsIgnoreCase(System.getProperty(
                                                                                       "com.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue"));

  /**
   * Force Integrity Check to skip the physical files check.
   * Values: (Default) false | true
   * Usage: "-Dcom.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck=true"
   */
  public static final boolean skipPhysicalFilesCheck = "true"
                                                       .equalsIgnoreCase(System.getProperty(
                                                                                            "com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck"));

  /**
   * Force to skip block shrink.
   * Values: (Default) false | true
   * Usage: "-Dcom.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable=true"
   */
  public static final boolean shrinkBlockDisabled = "true"
                                                    .equalsIgnoreCase(System.getProperty(
                                                                                         "com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable"));

  /**
   * Threshold setting for block shrink.
   * Usage: "-Dcom.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.ratio=0.5"
   */
  public static final String shrinkBlockRatio = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.ratio");

  /**
   * Enable the decrypt check for block shrink.
   * Values: (Default) false | true
   * Usage: "-Dcom.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.decryptCheck.enable=true"
   */
  public static final boolean shrinkBlockDecryptCheck = "true"
                                                        .equalsIgnoreCase(System.getProperty(
                                                                                             "com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.decryptCheck.enable"));

  /**
   * Force Integrity Check to fix incorrect V2 chunk offsets.
   * Values: (Default) false | true
   * Usage: "-Dcom.ixdaria.obx.util.integritycheck.IntegrityCheck.fixIncorrectV2ChunkOffset=true"
   */
  public static final boolean fixIncorrectV2ChunkOffset = "true"
                                                          .equalsIgnoreCase(System.getProperty(
                                                                                               "com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixIncorrectV2ChunkOffset"));

  /**
   * Force Integrity Check to fix missing V2 file ID in the migrate table.
   * Values: (Default) false | true
   * Usage: "-Dcom.ixdaria.obx.util.integritycheck.IntegrityCheck.fixMissingV2FileIDInMigrateTable=true"
   */
  public static final boolean fixMissingV2FileIdInMigrateTable = "true"
                                                                 .equalsIgnoreCase(System.getProperty(
                                                                                                      "com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixMissingV2FileIDInMigrateTable"));

  /**
   * Number of days to keep index.
   * Usage: "-Dcom.ixdaria.obx.util.integritycheck.IntegrityCheck.daysToKeepIndex=60"
   */
  public static final String daysToKeepIndex =
      System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.daysToKeepIndex");

  // Number of indexes to keep.
  public static final String keepIndexCount =
      System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.keepIndexCount");

  // Show extra block shrinking information for trouble-shooting.
  // Usage: "-Dcom.ixdaria.obx.util.integritycheck.IntegrityCheck.showShrinkInfo=true"
  public static final boolean showShrinkInfo = debugEnabled
                                               || "true".equalsIgnoreCase(System.getProperty(
                                                                                             "com.ixdaria.obx.util.integritycheck.IntegrityCheck.showShrinkInfo"));

  // Force Integrity Check to skip vacuuming of SQLite temporary database.
  // Usage: "-Dcom.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum=true"
  public static final boolean skipVacuum =
      "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum"));

  private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");

  static final Pattern NUMBER_PATTERN = Pattern.compile("\\d+");

  private static double immutableThreshold;

  private static double defaultThreshold;

  private TemporaryTable tempTable = null;

  private Map indexMap = null;

  private Map tableMap = new HashMap<>();

  static final Comparator blockComparator;

  private static final Comparator blockOrder;

  static final Comparator dataChunkComparator;

  BlockIndex2 blockIndex = new BlockIndex2(new BlockFile2());

  BlockIndex2 backupFiles = new BlockIndex2(new V6BackupFile());

  FileLookup backupSet;

  private boolean completed;

  private BackupSettings backupSetting;

  com.ixdaria.obx.core.backup.file.BackupFile backupFile;

  IntegrityLog logger;

  public static long startTime;

  static boolean skipRecycle;

  private BackupDestination indexDb = null;

  private BackupDestination tempIndexDb = null;

  private long activeTempTableId = -1L;

  private TemporaryTable cachedIndexFile = null;

  private ArrayList blockKeys = new ArrayList<>();

  private long dataSize = 0L;

  private boolean skipShrinkBlock = false;

  /**
   * List all V6 backup files
   * 
   * @param backupFolder backup folder
   * @param root Root of Backup Contents
   * @throws IntegrityCheckException
   */
  private void listAllV6BackupFiles(BackupFolder backupFolder, String root) throws IntegrityCheckException {
    String errorMessage1 = "[IntegrityCheck.listAllV6BackupFiles] ";
    DestCloudMap destMap = backupFile.getDestMap();
    // Destinations are read by index until getByIndex throws IndexOutOfBoundsException, which ends
    // the loop.
    for (short s = 0; ; s++) {
      checkAborted();
      CloudManager cloudManager;
      try {
        cloudManager = destMap.getByIndex(s);
      } catch (IndexOutOfBoundsException ex) {
        break;
      }
      if (cloudManager instanceof SyncCloudManager) {
        SyncCloudManager surceLFS = (SyncCloudManager) cloudManager;
        short currentDestID = s;
        String sPathPrefix = null;
        sPathPrefix = "";
        CacheIterator cahe = surceLFS.listFiles(root,
                                                false,
                                                false,
                                                false,
                                                false,
                                                "",
                                                new ItemFilter3(false, true));
        if (cahe != null) {
          try {
            while (cahe.hasNext()) {
              checkAborted();

              RemoteFile rmtfb = (RemoteFile) cahe.next();

              String sPathPrefix_ = root;
              String sName = rmtfb.getName();
              FileType fsoType = rmtfb.getType();
              long lastModified = rmtfb.getLastModified();
              long lFileSize = rmtfb.getSize();
              int crc = rmtfb.getCrc();
              boolean gzip = rmtfb.isGzip();
              boolean encrypt = rmtfb.isEncrypted();

              try {
                // Only plain files are recorded; directories and other entry types are passed
                // over.
                if (fsoType != FileType.FILE) continue;

                if (!sPathPrefix.equals(sPathPrefix_)) {
                  // A new directory. Let update the log info for that.
                  sPathPrefix = sPathPrefix_;
                  String msg = Messages2.instance.getMessage("BS_LOCAL_BROWSING_DIR", backupFolder.getLanguage(), new Object[] { sPathPrefix_ });
                  logger.showMessage(msg);
                }
                addV6BackupFile(sPathPrefix_, sName, lFileSize, currentDestID);
              }

              catch (Throwable t) {
                // Skip the file instead of throwing the exception, so that the rest of the files can still be processed.
                String error = MessageFormat.format(
                                                    "[IntegrityCheck.listAllV6BackupFiles] Failed to process file. sPathPrefix={0}, sName={1}, fsoType={2}, lastModified={3}, lFileSize={4}, crc={5}, gzip={6}, encrypt={7}, error=[{8}]{9}",
                                                    sPathPrefix_,
                                                    sName,
                                                    fsoType,
                                                    lastModified,
                                                    lFileSize,
                                                    crc,
                                                    gzip,
                                                    encrypt,
                                                    t.getClass()
                                                        .getSimpleName(),
                                                    t.getMessage());

                logger.logMessage(error);
                logger.showMessage(error);
              }

            }
          } finally {
            // The iterator is closed even when checkAborted throws, so an abort does not leave the
            // listing open.
            cahe.close();
          }
        }
      }

      else if (cloudManager instanceof LocalFileSystem) {
        listV6Directory(backupFolder, root, cloudManager, s);
      }
    }
    if (backupFiles != null) {
      // The list is sorted by dataChunkComparator once every destination has been read, so later
      // lookups see one ordered list.
      backupFiles.sort(dataChunkComparator);
    }
  }

  /**
   * <p>
   * Browse through the destination directory recursively to prepare block file index.
   * </p>
   * 
   * @param backupJob
   * @param remoteDir
   * @param cloudManager
   * @param currentDestID
   * @throws IntegrityCheckException
   */
  private void listV6Directory(BackupFolder backupJob,
                               String remoteDir,
                               CloudManager cloudManager,
                               short currentDestID) throws IntegrityCheckException {

    checkAborted();
    CacheIterator cahe;
    if (cloudManager instanceof ResumableTarget) {
      cahe = ((ResumableTarget) cloudManager).listFiles(remoteDir, false, false, false, "", new ItemFilter3(false, true));
    } else {
      cahe = cloudManager.list(remoteDir);
    }
    if (cahe != null) {
      try {
        while (cahe.hasNext()) {
          checkAborted();

          RemoteFile rmtfb = (RemoteFile) cahe.next();

          boolean isDirectory = rmtfb.getType() == FileType.DIRECTORY;
          if (isDirectory) {
            // A sub-directory. Let's loop into the directory to look for backup files.
            String subDir = remoteDir + "/" + rmtfb.getName();
            String msg = Messages2.instance.getMessage("BS_LOCAL_BROWSING_DIR", backupJob.getLanguage(), new Object[] { subDir });
            logger.showMessage(msg);
            // Sub-directories are listed depth-first through recursion, and each one is logged
            // before it is entered.
            listV6Directory(backupJob, subDir, cloudManager, currentDestID);
          } else {
            addV6BackupFile(remoteDir, rmtfb.getName(), rmtfb.getSize(), currentDestID);

          }

        }
      } finally {
        cahe.close();
      }
    }

  }

  /**
   * <p>
   * Add a record of a cloud backup file to the list of V6 backup files.
   * </p>
   * 
   * @param sPathPrefix the data_chunk_dir
   * @param sName data_chunk_file
   * @param lFileSize file size
   * @param currentDestID index of the destination
   */
  private void addV6BackupFile(String sPathPrefix, String sName, long lFileSize, short currentDestID) {
    String errorMessage1 = "[IntegrityCheck.addV6BackupFiles] ";
    // Exclude attribute file from list of V6 backup files
    if (sName.endsWith(".att")) return;
    // Exclude wrong path format
    if (!Comparators.V6_PATH_PATTERN.matcher(sPathPrefix)
        .matches()) {
      return;
    }

    String sDataSetName = null;
    int startID = -1;
    String[] sBakPathSeg = StringUtil.splitByDelimiter(sPathPrefix, "/");
    // The V6 path pattern is matched before this split, so segments 3 to 7 are taken as present.
    sDataSetName = sBakPathSeg[3];
    try {
      if (!"root".equals(sBakPathSeg[4])) {
        // The path is split on "/" and segments 4 to 7 each hold one byte written as "0x" plus two
        // hex digits, so "0x01/0x02/0x03/0x04" gives a start ID of 0x01020304. A "root" segment
        // leaves the start ID at -1.
        startID = parseHex(sBakPathSeg[4]) << 24 | parseHex(sBakPathSeg[5]) << 16 | parseHex(sBakPathSeg[6]) << 8
                  | parseHex(sBakPathSeg[7]);
      }
    } catch (NumberFormatException nfe) {
      String errorLabel = "[NumberFormatException] ";
      String debugMsg = errorMessage1 + Messages2.instance.getMessage("INT_CHECK_FAILED_TO_BACKUP_FILE",
                                                                      sPathPrefix,
                                                                      sName,
                                                                      lFileSize,
                                                                      currentDestID,
                                                                      errorLabel + nfe.getMessage());
      logger.logMessage(debugMsg);
      logger.showMessage(debugMsg);
      return;
    }

    int endMax = -1;
    int baseID = 0;
    String subType = "";
    // The name starts with the base ID; a sub type may follow between the first and the second dot.
    if ((endMax = sName.indexOf(".")) != -1) {
      baseID = (int) Long.parseLong(sName.substring(0, endMax));

      //Check for SubType data chunk file.
      int subTypeIndex = endMax + 1;
      if ((endMax = sName.indexOf(".", subTypeIndex)) != -1) {
        subType = sName.substring(subTypeIndex, endMax);
      }
    } else {
      baseID = (int) Long.parseLong(sName);
    }
    // Get FSO Type based on extension.
    int iFSOType;
    if (sName.endsWith(".del")) {
      iFSOType = 4;
    } else if (sName.endsWith(".chk")) {
      iFSOType = 1;
    } else if (sName.endsWith(".lch")) {
      iFSOType = 6;
    } else if (sName.endsWith(".lda")) {
      iFSOType = 7;
    } else if (sName.endsWith(".tmp")) {
      iFSOType = 8;
    } else {
      iFSOType = 2;
    }

    // Create data chunk file object.
    V6BackupFile bkupF = new V6BackupFile(sDataSetName, subType, startID, baseID, (byte) iFSOType, lFileSize, currentDestID);
    //Write existing information to backupFiles
    if (backupFiles != null) {
      backupFiles.add(bkupF);
    }
  }

  private int parseHex(String str) {
    // Only a four-character token such as "0x1f" is accepted; anything else throws
    // IllegalArgumentException, which the NumberFormatException handler in addV6BackupFile does
    // not catch, so it reaches the caller.
    if (str.startsWith("0x") && str.length() == 4) return Integer.parseInt(str.substring(2), 16);
    else throw new IllegalArgumentException();
  }

  /**
   * Recycle a file.
   * 
   * @param dest
   * @param remotePath
   * @param filename
   * @return the file is recycled successfully or not
   */
  private boolean recycleFile(CloudManager dest, String remotePath, String filename) {
    return recycleFileIfAllowed(dest, remotePath, false, false, filename);
  }

  private boolean recycleFileIfAllowed(CloudManager dest,
                                       String remotePath,
                                       boolean force,
                                       boolean isNewBackupFile,
                                       String filename) {
    // When recycling is turned off, or force is set, no file is moved and the call still reports
    // success. When skipRecycle is set, it reports failure instead.
    if (backupSetting.getRecycleOption()
        .isDisabled() || force) {
      return true;
    } else {
      if (!skipRecycle) {
        return dest.recycle(new ErrorInfo(ErrorKind.RECYCLE,
                                          filename),
                            remotePath);
      }
    }
    return false;
  }

  private long recycleFileSize(CloudManager dest,
                               String remotePath,
                               String filename) {

    // With recycling turned off the size is reported as 0 and the destination is not touched.
    if (backupSetting.getRecycleOption()
        .isDisabled()) {
      return 0;
    } else {
      return dest.recycleAndGetSize(new ErrorInfo(ErrorKind.RECYCLE,
                                                  filename),
                                    remotePath);
    }
  }

  private boolean isUnchanged(BackupFolder job, com.ixdaria.obx.core.backup.file.BackupFile bkupF, BackupFileRecord malformFile) throws BackupException {
    ChangeChecker change_checker = new ChangeChecker(this, malformFile, malformFile);
    return !change_checker.isChanged();
  }

  private boolean isSpecialFolder(String fam) {
    return SharePointPath.isListPath(fam) || Office365Util.isSitePath(fam)
           || Office365Util.isSiteCollectionPath(fam);
  }

  private void resetChangeToken(BackupFolder job, BackupFileRecord malformFile, com.ixdaria.obx.core.backup.file.BackupFile bkupF, boolean isMalformV2Path) {
    // Reset the change token of file
    BackupFileReader bfs = bkupF.getReader();
    String path = malformFile.getPath();
    String DOMAIN;
    String logKey;

    // For list, site and site collection paths the change-token folder is found in that order, and
    // the first token found is used. Any other path uses its parent folder.
    if (isSpecialFolder(path)) {
      // List folder
      BackupTypeInfo changeTokenInfo = MetaFolderFactory.getListChangeToken(path);
      DOMAIN = changeTokenInfo != null ? changeTokenInfo.getValue() : null;
      logKey = "INT_CHECK_RESET_LIST_CHANGETOKEN";

      if (DOMAIN == null) {
        // Site folder
        changeTokenInfo = MetaFolderFactory.getSiteChangeToken(path);
        DOMAIN = changeTokenInfo != null ? changeTokenInfo.getValue() : null;
        logKey = "INT_CHECK_RESET_SITE_CHANGETOKEN";

        if (DOMAIN == null) {
          // Site collection
          changeTokenInfo = MetaFolderFactory.getSiteCollectionChangeToken(path);
          DOMAIN = changeTokenInfo != null ? changeTokenInfo.getValue() : null;
          logKey = "INT_CHECK_RESET_SITE_COLLECTION_CHANGETOKEN";
        }
      }
    } else {
      // Folder
      DOMAIN = FileUtil.getParentPath(path);
      logKey = "INT_CHECK_RESET_FOLDER_CHANGETOKEN";
    }

    if (DOMAIN != null) {
      String file_name = malformFile.getJob();

      // Get the change token file
      BackupFileRecord changeTokenFile = bfs.findFile(file_name, DOMAIN, BfsSettingArray.DIR);

      // A token that is already empty is not reset, so no warning is logged and nothing is written
      // again.
      if (changeTokenFile != null && !"".equals(changeTokenFile.getChangeToken())) {
        String msgLog = DOMAIN + " (InJob:" + file_name + ")";
        String msgConsole = Messages2.instance.getMessage(logKey, job.getLanguage(), new Object[] { msgLog });

        logger.logWarning(msgConsole);

        // Reset
        changeTokenFile.setChangeToken("");
        bfs.update(changeTokenFile);
        bfs.commit();
      }
    }
  }

  private void resetForBackupSet(BackupSet backupSet, BackupFolder job, BackupFileRecord malformFile, com.ixdaria.obx.core.backup.file.BackupFile bkupF,
                                 boolean isMalformV2Path) throws BackupException {
    if (backupSet.isEWSType()) {
      resetChangeToken(job, malformFile, bkupF, isMalformV2Path);
    } else {
      if (backupSet.isSupportMultipleDatabaseBackupTypes()) {
        // A zero-size file record forces the next database backup to be full: the last backup type
        // is cleared to -1.
        if (malformFile.getFileSize() == 0 && bkupF.getReader()
            .getLastBackupType() != -1) {
          // Reset last backup type
          bkupF.getReader()
              .setLastBackupType(-1);
          // Remind user that last backup type is reset
          logger.logWarning(Messages2.instance.getMessage("DELETED_BACKUP_FILE_FORCE_FULL_DATABASE_BACKUP", job.getLanguage()));
        }
      }
    }
  }

  /**
   * <p>
   * Return the cached database index. Reopen the index if not in cache.
   * </p>
   * 
   * @param neededTableId ID of the table associated with the database index
   * @return the database index
   */
  private TemporaryTable getIndexFor(long neededTableId) {
    // Only one table is kept open. Asking for another table ID closes the cached one and opens it
    // again.
    if (neededTableId == activeTempTableId) {
      return cachedIndexFile;
    }
    if (cachedIndexFile != null) {
      cachedIndexFile.close();
    }
    cachedIndexFile = tempIndexDb.openTable(PathInfo.class, 0);
    activeTempTableId = neededTableId;
    return cachedIndexFile;
  }

  /**
   * <p>
   * Browse the given path in the backup file and in its child backup files.
   * </p>
   * 
   * @param refPath path to browse
   * @param bkupF backup file
   * @param backupSet lookup used when there are no child backup files
   * @param tempDestination destination for the combined iterator
   * @throws BackupException
   */
  static CacheIterator browseFiles(String refPath,
                                   com.ixdaria.obx.core.backup.file.BackupFile bkupF,
                                   FileLookup backupSet,
                                   BackupDestination tempDestination) throws BackupException {

    // Root
    Map bfmap;
    // With no child backup files the lookup browses directly. Otherwise the results from every
    // child are merged into a single batch iterator.
    if ((bfmap = bkupF.getChildBackupFiles()).isEmpty()) {
      return backupSet.browse(refPath);
    } else {
      ResultSetBatchIterator browsers = new ResultSetBatchIterator(tempDestination);
      for (Map.Entry entry : (Set<Map.Entry>) bfmap.entrySet()) {
        BackupFileReader bfs = ((com.ixdaria.obx.core.backup.file.BackupFile) entry.getValue()).getReader();
        // Retrieve sub-folders
        browsers.add(bfs.browse(refPath));
      }
      return browsers;
    }

  }

  public double ratio(int expReferencedSize,
                      int originalSize) {
    return expReferencedSize / (double) originalSize;
  }

  public boolean isWithinThreshold(double ratio) {
    CloudStorageType type = CloudStorageType.fromType(backupFile.getDestination()
        .getType());
    // Immutable storage types use a separate threshold from all other storage types.
    double threshold = type != null && type.isImmutable() ? immutableThreshold
                                                          : defaultThreshold;
    return ratio > 0 && ratio <= threshold;
  }

  public boolean canRunShrinkBlock(BackupFolder fam) {

    // shrink block disabled by property
    if (shrinkBlockDisabled) {
      return false;
    }

    if (skipShrinkBlock) {
      return false;
    }

    if (!backupSet.isShrinkSupported()) {
      return false;
    }

    AbstractDestination dest = backupFile.getDestination();

    // no shrink when immutable and its target is missing or read only
    if (dest.isImmutable()) {
      CloudManager target = backupFile.getDestMap()
          .getById(Long.parseLong(dest.getID()));
      // On immutable storage, shrinking needs a target that exists and is writable, and the reason
      // for any skip is logged.
      if (target == null || target.isReadOnly()) {
        BackupSet bs = backupFile.getBackupSet();
        String destInfo = IntegrityCheckManager.describeBackupSet(bs) + " - " + IntegrityCheckManager.describeDestination(dest);
        String destStatus = Messages2.instance.getMessage("DESTINATION_IS_IMMUTABLE", fam.getLanguage());
        logger.logSkipped("IntegrityCheck.isRunShrinkBlock", Messages2.instance.getMessage("INT_CHECK_SKIPPED_SHRINK_BLOCK", destInfo, destStatus));
        return false;
      }
    }

    return true;
  }

  @SuppressWarnings("rawtypes")
  public void shrinkBackupSet(BackupFolder job, IntegrityStats stats) throws IntegrityCheckException {
    // The main backup file is shrunk first, and then each child; an abort is checked between
    // children.
    shrinkBackupFile(job, backupFile, stats);

    for (Map.Entry entry : (Set<Map.Entry>) backupFile.getChildBackupFiles()
        .entrySet()) {
      checkAborted();
      shrinkBackupFile(job, (com.ixdaria.obx.core.backup.file.BackupFile) entry.getValue(), stats);
    }
  }

  /**
   * <p>
   * Search through current block file list to create shrink block on-the-fly for those block files
   * meeting shrink block criteria.
   * </p>
   * <p>
   * Shrink block criteria are:
   * <ul>
   * <li>Its shrink count is below the maximum of 99</li>
   * <li>Its size is at least 1 MB</li>
   * <li>Its referenced data ratio is within the threshold</li>
   * </ul>
   * </p>
   * 
   * @param job backup folder
   * @param backupFile backup file to be checked
   * @param stats the statistics for block shrink
   */
  public void shrinkBackupFile(BackupFolder job, com.ixdaria.obx.core.backup.file.BackupFile backupFile, IntegrityStats stats) {

    if (!canRunShrinkBlock(job)) {
      return;
    }

    boolean debugShrink = debugEnabled;
    String key = backupFile.getReader()
        .getKey();
    BlockIndex2 blockFileList = new BlockIndex2(new BlockFile2());

    // work on a copy of the block index
    for (BlockFile2 blk : (Iterable<BlockFile2>) blockIndex) {
      blockFileList.add(blk);
    }

    String progress = Messages2.instance.getMessage("INT_CHECK_SEARCH_BLOCK_FILES");
    String prefix = "Shrink block will NOT be generated for this block file.";
    // When no backup file is passed in, the one holding each block is looked up separately for
    // every block file, and that assignment replaces the parameter.
    boolean lookupBackupFile = backupFile == null;
    long totalBlockFiles = blockFileList.size();
    long processedFile = 0;

    dataSize = 0;
    logProgress(progress, 0L, totalBlockFiles, logger);
    try {
      // Find all current block files to be shrunk.
      for (BlockFile2 blockFile : (Iterable<BlockFile2>) blockFileList) {
        // The mask keeps the low 12 bits, so progress is logged once every 4096 block files rather
        // than for each one.
        if (((++processedFile) & 0xFFF) == 0) { // update for every 4096 block files
          logProgress(progress, processedFile, totalBlockFiles, logger);
        }

        checkAborted();

        ShrinkFileInfoList shrinkList = null;
        try {
          if (!blockFile.isVersion2() || blockFile.isShrunk()) {
            continue;
          }

          // skip blocks of the 1970-01-02 job
          if ("1970-01-02-00-00-00".equals(blockFile.job)) {
            continue;
          }

          if (lookupBackupFile) {
            // no backup file given, so find the one holding this block
            backupFile = findBlockBackupFile(blockFile);
            if (backupFile == null) {
              continue;
            }
          } else {
            // current backup file does not contain this block file
            if (!isBlockInDestination(blockFile, backupFile.getDestinations())) {
              continue;
            }
          }

          DestCloudMap destMap = backupFile.getDestMap();
          BackupFileReader bfs = backupFile.getReader();
          String path = blockFile.getPath("", destMap);

          // Check shrink count
          if (blockFile.shrinkCount >= 99) {
            if (debugShrink) {
              logger.logDetail(prefix + " Path=" + path + " Reason=Current shrink count " + blockFile.shrinkCount + " exceeded maximum shrink count "
                               + 99);
            }
            continue;
          }

          // Check minimum block size
          if (blockFile.size < 1048576L) {
            if (debugShrink) {
              logger.logDetail(prefix + " Path=" + path + " Reason=Block file size " + SizeFormat.format((long) blockFile.size) + " < minimal file size "
                               + SizeFormat.format(1048576L));
            }
            continue;
          }

          // Check ratio
          double ratio = ratio(blockFile.referencedSize, blockFile.size);
          String dataRef = "Block file " + path + " has "
                           + String.format("%.2f", ratio * 100) + "% (" + blockFile.referencedSize + "/" + blockFile.size
                           + ") of data being referenced.";
          if (!isWithinThreshold(ratio)) {
            if (debugShrink) {
              logger.logDetail(dataRef);
              logger.logDetail(prefix);
            }
            continue;
          }

          // log info so it's easier to trace why the block is not being shrunk
          logger.logDetail(dataRef);
          if (showShrinkInfo) {
            logger.logDetail("Shrink block will be generated for this block file.");
          }

          // The key index chooses the encryption key for this block from blockKeys; a null entry
          // means the block cannot be processed, so it is skipped.
          String encryptionKey = (String) blockKeys.get(blockFile.getKeyIndex());
          if (encryptionKey == null) {
            // no block key for this block file
            continue;
          }

          // Look for the next shrink count not yet used in the block index.
          short id = (short) ChunkPathBuilder.toBlockId(blockFile.blockId, blockFile.partId, true);
          int offset = 1;
          byte nextGen;
          while (true) {
            checkAborted();

            // Look for the next available shrink block
            nextGen = (byte) (blockFile.shrinkCount + offset);
            // The byte cast is safe here because the shrink count is below 99 at this point, so
            // the sum reaches 100 at most before the loop stops.
            if (nextGen > 99) {
              break;
            }
            BlockFile2 next = new BlockFile2(blockFile.job, blockFile.blockId, blockFile.size, blockFile.fileId, blockFile.partId, id, nextGen);
            // The binary search depends on the block index being sorted by blockOrder; a negative
            // index means no block with this generation exists yet.
            int idx = blockIndex.binarySearch(next, blockOrder);
            if (idx < 0) {
              break;
            }
            offset++;
          }
          // Every generation up to 99 is taken, so no new shrink block can be created for this
          // block file.
          if (nextGen > 99) {
            logger.logDetail(prefix + " Reason=Next shrink count of " + blockFile.shrinkCount
                             + " exceeded maximum shrink count " + 99);
            continue;
          }

          checkAborted();

          long ver = bfs.getBlockVersion(BackupFileRecord.toJobId(blockFile.job), blockFile.blockId, blockFile.partId);
          boolean isShared = blockFile.shared;
          // A non-shared block is always treated as extended here, while a shared block counts as
          // extended only when the backup file records a positive block version for it.
          boolean isExt = !isShared || ver > 0;

          //
          // Block file being shrunk. Create the shrink block index
          //
          shrinkList = new ShrinkFileInfoList(key,
                                              blockFile.job, blockFile.blockId, blockFile.partId,
                                              isShared,
                                              blockFile.shrinkCount,
                                              nextGen,
                                              ver,
                                              isExt,
                                              shrinkBlockDecryptCheck,
                                              null,
                                              null,
                                              backupFile.getBackupSet().getPlainTextEncryptionKey(),
                                              encryptionKey);

          UnreferencedChunkList unrefs = bfs.listBlocks(null, BackupFileRecord.toJobId(blockFile.job), blockFile.blockId, blockFile.partId, isShared, isExt, false);
          try {
            while (unrefs.hasNext()) {
              checkAborted();

              BlockFileInfo block = unrefs.nextBlock();
              // For a non-shared block the extended flag is taken from each listed block; the
              // first non-extended one stops the listing, and the check after the loop then skips
              // the whole block file.
              if (!isShared) {
                isExt = block.isExtended();
                if (!isExt) {
                  break;
                }
              }

              FileChunkIterator chunks = bfs.listChunks(null, block, false);
              try {
                while (chunks.hasNext()) {
                  checkAborted();

                  BlockKey blockKey = chunks.nextChunk();

                  // determine if referenced block is found in current index
                  BackupFileRecord malform = bfs.getFile(null, blockKey.getFileId(), false);

                  SegmentInfo segment = blockKey.getSegment();
                  String targetPath = segment.getPath();
                  int flags = getBlockFlags(backupFile, targetPath);
                  shrinkList.add(segment, block, malform, flags);
                }
              } finally {
                chunks.close();
              }
            }
          } finally {
            unrefs.close();
          }

          // IFDv2 non-shared block cannot be shrunk
          if (!isShared && !isExt) {
            logger.logDetail(prefix + " Reason=IFDv2 non-shared block cannot be shrunk");
            continue;
          }

          // no chunks in block file?
          if (shrinkList.getChunkCount() <= 0) {
            logger.logDetail(prefix + " Reason=No known chunk in block file");
            continue;
          }

          // Data size match here?
          long lostSpace = blockFile.size - shrinkList.getSize();
          if (shrinkList.getSize() != blockFile.referencedSize || lostSpace < 0) {
            logger.logDetail(prefix + " Reason=Shrink block file size unexpected."
                             + " Expected=" + blockFile.referencedSize
                             + " Actual=" + shrinkList.getSize()
                             + " Original=" + blockFile.size);
            continue;
          }

          if (showShrinkInfo && logger != null) {
            for (String entry : (List<String>) shrinkList.getLogs()) {
              logger.logDetail(entry);
            }
          }

          ShrinkFileInfoList shrinked = shrinkList.createShrunkList();

          findTargetIndex(shrinkList, destMap);

          shrinkBlock(backupFile, job, stats, shrinkList, shrinked, blockFile, destMap);

          stats.addShrunkBlock(blockFile.size, shrinkList.getSize());

        } catch (Throwable ex) {
          logger.logDetail("Failed to generate shrink block. Error = " + ExceptionUtil.describe(ex, true));
        } finally {
          // The shrink list is released on every path, including skips and errors, once it has
          // been created.
          if (shrinkList != null) {
            shrinkList.release();
          }
        }
      }
    } catch (Throwable ex) {
      logger.logDetail("Failed to generate shrink block. Error = " + ExceptionUtil.describe(ex, true));
    }
  }

}
