package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupFileSystemListener;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.ChecksummedChunk;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants$Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants$StatusReason;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBackupFileIterator;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillData;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillDataIterator;
import com.ixdaria.afc.bfs.db.sqlite.BackupSetIndexDB;
import com.ixdaria.afc.bfs.db.sqlite.ConnectionHelper;
import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.bfs.db.sqlite.RecycledFileIterator;
import com.ixdaria.afc.bfs.db.sqlite.RecycledFileRecord;
import com.ixdaria.afc.delta.ChunkLookupResult;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.delta.DeltaConstants$ChunkChecksum;
import com.ixdaria.ani.util.Objects;
import com.ixdaria.cbs.GeneralEvent;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * The methods that follow are thin delegates to the SQLite index. Each one checks isSqlite()
 * before casting backend to BackupSetIndexDB, and that check must stay ahead of the cast, or a
 * non-SQLite backend fails with ClassCastException instead of the intended message. Some of these
 * methods throw UnsupportedOperationException and others a plain RuntimeException, so a caller
 * catching only UnsupportedOperationException will miss the second kind.
 */
public abstract class CloudFileSystem
      implements BackupFileSystem, BackupFileSystemListener, CloudStorage, com.ixdaria.afc.cloud.IConstant, DeltaConstants{

   /**
    * Read once at class load. Only the value "true", in any letter case, turns this on, and
    * changing the property later has no effect.
    */
   final public static boolean chunkBufferDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.chunkBuffer.debug"));
   // assigned during class initialization
   final public static int blockSize;
   /**
    * Same rule as chunkBufferDebug: fixed at class load, and any value other than a
    * case-insensitive "true" leaves it false.
    */
   final protected static boolean allowBackupFileSizeReduced = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.allowBackupFileSizeReduced"));
   /**
    * Stays null until a subclass assigns it. Every SQLite-only method dereferences it after the
    * isSqlite() check.
    */
   protected BackupSetIndex backend = null;

   // assigned during class initialization
   final public static int bufferSize;
   /**
    * maxBuffers is a constant from one of the implemented interfaces. One buffer is held back
    * below 4 and two from 4 up, so maxBuffers 3 gives 2, 4 also gives 2, and 8 gives 6. The value
    * can reach 0 or less if maxBuffers is 1 or less.
    */
   protected int initialDirDepth = maxBuffers < 4 ? (maxBuffers - 1) : (maxBuffers - 2);
   /**
    * Starts from the same formula as initialDirDepth, but the two are separate mutable fields and
    * can diverge later.
    */
   protected int limit = maxBuffers < 4 ? (maxBuffers - 1) : (maxBuffers - 2);
   /**
    * These fields are volatile so that a write by one thread is seen by other threads without a
    * lock.
    */
   protected volatile int mode = 0;
   protected volatile boolean closed = false;
   protected volatile int blockSeqCounter = 0;
   /**
    * A lock-free deque, so tasks can be added and taken at either end by several threads without
    * external locking.
    */
   protected final ConcurrentLinkedDeque<CloudTask> pendingTasks = new ConcurrentLinkedDeque();
   protected volatile int activeCount = 0;
   protected ArrayList<BackupJobRef> backupJobs = null;
   protected DatabaseConfig database;
   /**
    * Non-null exactly while a monitor is running, between startWorker and stopWorker. The null
    * check in both methods depends on this.
    */
   protected ShareBlockMonitor chunkIndex = null;
   /**
    * Retrieve the latest index bugfix version applied to the backupsetindex
    * @return the latest index bugfix version applied
    */
   public String getLatestIndexBugfixVersion() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getLatestIndexBugfixVersion] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getLatestIndexBugfixVersion();
   }

   public void setLatestIndexBugfixVersion(String patchVersion, boolean isForced) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setLatestIndexBugfixVersion] unsupported method");
      }

      ((BackupSetIndexDB)backend).setLatestIndexBugfixVersion(patchVersion);
   }

   public DatabaseBackupFileIterator listAllBackupFilesWithDummyChecksum() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listAllBackupFilesWithDummyChecksum] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listAllBackupFilesWithDummyChecksum();
   }

   public String getLatestOneTimeFixedVersion() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getLatestOneTimeFixedVersion] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getLatestOneTimeFixedVersion();
   }

   public String setLatestOneTimeFixedVersion(String patchVersion) {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setLatestOneTimeFixedVersion] unsupported method");
      }

      return ((BackupSetIndexDB)backend).setLatestOneTimeFixedVersion(patchVersion);
   }

   public String getM365ForceMigrateVersion() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getM365ForceMigrateVersion] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getM365ForceMigrateVersion();
   }
   
   public String setM365ForceMigrateVersion(String patchVersion) throws BackupSetIndexException {
      
      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setM365ForceMigrateVersion] unsupported method");
      }
      return ((BackupSetIndexDB)backend).setM365ForceMigrateVersion(patchVersion);
   }

   public ArrayList<String> getBackupSetIndexLinks() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getBackupSetIndexLinks] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getBackupSetIndexLinks();
   }

   public boolean insertRecycledFile(RecycledFileRecord record) {

      // Fails fast with the given message before any field of the record is read.
      Objects.requireNonNull(record, "[CloudFileSystem.insertRecycledFile] record");

      long backupJobId = record.getBackupJobId();
      String path = record.getPath();
      String name = record.getName();
      int type = record.getType();
      long size = record.getSize();
      long time = record.getTime();
      int status = record.getStatus();

      return insertRecycledFile(backupJobId, path, name, type, size, time, status);
   }

   public boolean insertRecycledFile(long backupJobId, String path, String name, int type, long size, long time, int status) {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.insertRecycledFile] unsupported!");
      }

      return ((BackupSetIndexDB)backend).insertRecycledFile(backupJobId, path, name, type, size, time, status);
   }

   public void deleteRecycledFile(long backupJobId, String path, String name, int type) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.deleteRecycledFile] unsupported!");
      }

      ((BackupSetIndexDB)backend).deleteRecycledFile(backupJobId, path, name, type);
   }

   /**
    * Get matching recycled file(s)
    *
    * @param backupJobId           Backup job id for this file
    * @param path                  full path of this file
    * @param name                  name of this file
    * @param type                  file or folder
    * @return matching recycled file(s)
    * @throws BackupSetIndexException if unable to complete search for files
    */
   public RecycledFileRecord getRecycledFile(long backupJobId, String path, String name, int type, boolean retentionPeriodSearch) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getRecycledFile] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getRecycledFile(backupJobId, path, name, type);
   }

   public RecycledFileIterator getAllRecycledFiles() throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getAllRecycledFiles] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getAllRecycledFiles();
   }

   /**
    * Get backup destination out of retention period recycle bin files
    *
    * @param deleteTimestampWithinJob Used to filter which files to query based on retention policy
    * @param backupJobRetentionPeriod For a backup file which is older than this time in milliseconds will be seen as out of retention period
    * @return iterator of recycled files
    * @throws BackupSetIndexException if unable to get recycled files due to the database error
    */
   public RecycledFileIterator getDestinationOutOfRetentionPeriodRecycledFiles(long deleteTimestampWithinJob, long backupJobRetentionPeriod) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getDestinationOutOfRetentionPeriodRecycledFiles] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getDestinationOutOfRetentionPeriodRecycledFiles(deleteTimestampWithinJob, backupJobRetentionPeriod);
   }

   public long getRecycleBinSize(boolean within) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getRecycleBinSize] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getRecycleBinSize();
   }

   public long getRecycleBinFileCount(boolean within) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getRecycleBinFileCount] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getRecycleBinFileCount();
   }

   public String getDatabaseName() {

      // Throws NullPointerException if database has not been assigned yet.
      return database.getName();
   }

   public BackupFileIterator getBackupFileByBlock(String patchVersion, int dirId, int dataId) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getBackupFileByBlock] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getBackupFileByBlock(patchVersion, dirId, dataId);
   }

   public BackupFileIterator getBackupFilesByChunkID(long chunkId, boolean backupJobAtBeginning, boolean backupJobAtEnding, boolean isV3HighDensity) {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getBackupFilesByChunkID] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getBackupFilesByChunkID(chunkId, backupJobAtBeginning, backupJobAtEnding, isV3HighDensity);
   }

   public void updateChunkCompleted(long chunkId, boolean completed, boolean isLastIndex) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.updateChunkCompleted] unsupported!");
      }

      ((BackupSetIndexDB)backend).updateChunkCompleted(chunkId, completed, isLastIndex);
   }

   public void fixV3SharePointFileType() throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.fixV3SharePointFileType] unsupported!");
      }

      ((BackupSetIndexDB)backend).fixV3SharePointFileType();
   }

   public long getBackupFileDedupOriginalSize(BackupFile backupFile) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getBackupFileDedupOriginalSize] unsupported!");
      }
      // A shared block already carries its dedupe original size. Other files need an index lookup
      // keyed by parent, name, in-backup-job and backup job. The SQLite guard above still applies
      // to both branches.
      return backupFile.isSharedBlock() ? backupFile.getDedupeOriginalSize() : ((BackupSetIndexDB)backend).getFirstFileData(backupFile.getParent(), backupFile.getName(), backupFile.getLongInBackupJob(), backupFile.getLongBackupJob());
   }

   /**
    * Synchronized on this instance, as are updateDeletedByJobNotInKeepJobs and
    * migrateRecycleBinTable, so these three never run at the same time on one file system.
    */
   public synchronized void insertKeepJob(Map<String, String> jobInfo, boolean checkExist) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.insertKeepJob] unsupported method");
      }

      ((BackupSetIndexDB)backend).insertKeepJob(jobInfo);
   }

   public synchronized void updateDeletedByJobNotInKeepJobs(long jobId, boolean commit) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.updateDeletedByJobNotInKeepJobs] unsupported method");
      }

      ((BackupSetIndexDB)backend).updateDeletedByJobNotInKeepJobs(jobId);
   }

   public DirIdResultSet listBackupFileIDsNotInKeepJobs(boolean keepChunks) throws BackupSetIndexException {

      if (!isSqlite()){

         throw new RuntimeException("[CloudFileSystem.listBackupFileIDsNotInKeepJobs] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listBackupFileIDsNotInKeepJobs(getDatabaseName());
   }

   /**
    * Sqlite index only
    * Check whether the deletedByJob column has been reset
    */
   public boolean isDeletedByJobResetIncompleted() throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.isDeletedByJobResetIncompleted] unsupported method");
      }

      return ((BackupSetIndexDB)backend).isDeletedByJobResetIncompleted();
   }

   /**
    * Sqlite index only
    * Mark the deletedByJob column reset process as completed
    */
   public void setDeletedByJobResetAsCompleted() throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setDeletedByJobResetAsCompleted] unsupported method");
      }

      ((BackupSetIndexDB)backend).setDeletedByJobResetAsCompleted();
   }

   /**
    * Sqlite index only
    * Check whether the Dropbox Business backup file table migration has been run
    */
   public boolean isDropboxBusinessMigrationCompleted() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.isDropboxBusinessMigrationCompleted] unsupported method");
      }

      return ((BackupSetIndexDB)backend).isDropboxBusinessMigrationCompleted();
   }

   /**
    * Sqlite index only
    * Mark the Dropbox Business backup file table migration as completed
    */
   public void setDropboxBusinessMigrationAsCompleted() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setDropboxBusinessMigrationAsCompleted] unsupported method");
      }

      ((BackupSetIndexDB)backend).setDropboxBusinessMigrationAsCompleted();
   }

   public String getLatestJobBackupByJob() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getLatestJobBackupByJob] unsupported method");
      }

      // The index returns the job as an encoded long, and it is decoded back to its folder-name
      // form here.
      return BackupFile.decodeBackupJob(((BackupSetIndexDB)backend).getLatestJobBackupByJob());
   }

   public String getLatestJobName(){

      if (!isSqlite()){

         // Unlike most methods here, a non-SQLite index does not throw. Callers get the empty
         // string and must treat it as "no job".
         return "";
      }
      return ((BackupSetIndexDB)backend).getLatestJobName();
   }

   public DirIdResultSet listBackupFileIDsPIT(String fileNamePattern, String fileNameRegex, boolean isExclude, boolean isBackupToDate, boolean isUnix) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listBackupFileIDsPIT] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listBackupFileIDsPIT(fileNamePattern, fileNameRegex, getDatabaseName(), isExclude, isBackupToDate);
   }

   public void attachDatabase(String path, String name) {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.attachDatabase] unsupported!");
      }

      ((BackupSetIndexDB)backend).attachDatabase(path, name);
   }


   /**
    * Detach database from index DB instance
    * @param name name of database to detach from
    */
   public void detachDatabase(String name, boolean ignoreNonExists) {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.detachDatabase] unsupported!");
      }

      ((BackupSetIndexDB)backend).detachDatabase(name, ignoreNonExists);
   }

   /**
    * Remove detached index link
    * @param path   detached index path to check
    */
   public void removeIndexLink(String path) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.removeIndexLink] unsupported!");
      }

      ((BackupSetIndexDB)backend).removeIndexLink(path);
   }

   public long getIndexLinkCount(String path) {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.detachDatabase] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getIndexLinkCount(path);
   }

   public void mergeAllRowsIntoMain(String mainTableName, String attachTableName, List<String> primaryKeys, long backupJobId,
                                    Map<String, String> equalTables, Map<String, Long> lessThanTables,
                                    Map<String, List<List<String>>> alternativeMaps, List<List<String>> constantMaps) {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.mergeAllRowsIntoMain] unsupported!");
      }

      ((BackupSetIndexDB)backend).mergeAllRowsIntoMain(mainTableName, attachTableName, primaryKeys, backupJobId, equalTables, lessThanTables, alternativeMaps, constantMaps);
   }

   /**
    * Get file data with IFD v2 behavior after specific block
    * @param pitRef the backup job reference point
    * @param dirId the dir id of the file
    * @param dataId the data id of the file
    * @return iterator of BackupFile
    */
   public DatabaseBackupFileIterator getAllIFDv2FileAfterBlock(String fileNamePattern, long pitRef, int dirId, long dataId, boolean isExclude){

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getAllIFDv2FileAfterBlock] unsupported method");
      }

      return  ((BackupSetIndexDB)backend).getAllIFDv2FileAfterBlock(pitRef, dirId, dataId);
   }

   public ChunkBlockIterator getAllChunksAfterBlock(String fileNamePattern, long pitRef, int dirId, int dataId, long lastModTime, boolean sharedChunkOnly){

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getAllChunksAfterBlock] unsupported method");
      }

      return  ((BackupSetIndexDB)backend).getAllChunksAfterBlock(pitRef, dirId, dataId, lastModTime, getRemotePath());
   }

   public Long[] getIFDv2TotalChunkCountAndSize(long latestJobBackupJob) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getIFDv2TotalChunkCountAndSize] unsupported!");

      }

      return ((BackupSetIndexDB)backend).getIFDv2TotalChunkCountAndSize(latestJobBackupJob);
   }

   public Long[] getIFDv3TotalChunkCountAndSize(long latestJobBackupJob) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.getIFDv3TotalChunkCountAndSize] unsupported!");
      }

      return ((BackupSetIndexDB)backend).getIFDv3TotalChunkCountAndSize(latestJobBackupJob);
   }

   /**
    * Retrieve the latest job action required restore drill job from the backupsetindex
    * @return the latest job action required restore drill job
    */
   public String getLastHandledActionRequiredRestoreDrillJob() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getLastHandledActionRequiredRestoreDrillJob] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getLastHandledActionRequiredRestoreDrillJob();
   }

   /**
    * Store the latest job action required restore drill job in the backupsetindex
    * @param jobName     the latest job action required restore drill job
    */
   public void setLastHandledActionRequiredRestoreDrillJob(String jobName) {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setLastHandledActionRequiredRestoreDrillJob] unsupported method");
      }

      ((BackupSetIndexDB)backend).setLastHandledActionRequiredRestoreDrillJob(jobName);
   }

   public long getLastDatabaseFullBackupTime() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getLastDatabaseFullBackupTime] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getLastDatabaseFullBackupTime();
   }

   public void setLastDatabaseFullBackupTime(long time) {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.setLastDatabaseFullBackupTime] unsupported method");
      }

      ((BackupSetIndexDB)backend).setLastDatabaseFullBackupTime(time);
   }

   /**
    * Get Chunk Record details
    * @param dataId chunk id of the chunk
    * @param isIFDv2 whether the chunk is for IFD v2 or not
    * @return BlockRecord
    */
   public BlockRecord getChunkByID(long dataId, boolean isIFDv2) {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getChunkByID] unsupported method");
      }

      return ((BackupSetIndexDB)backend).getChunkByID(dataId, isIFDv2);
   }

   public void updateChunkFromDelta(ChunkLookupResult chunk) {

      // A null chunk is ignored silently rather than rejected, so callers get no signal that
      // nothing was written.
      if (chunk == null) {

         return;
      }

      DeltaConstants$ChunkChecksum compressChecksum = null;
      DeltaConstants$ChunkChecksum fullChecksum = null;

      // Only a ChecksummedChunk carries checksums. For any other ChunkLookupResult both checksums
      // go through as null.
      if (chunk instanceof ChecksummedChunk) {

         ChecksummedChunk chunkChecksum = (ChecksummedChunk)chunk;
         compressChecksum = chunkChecksum.getAltChecksum();
         fullChecksum = chunkChecksum.getChecksum();
      }

      long streamId = chunk.getChunkId();
      long streamSize = chunk.getDataSize();
      long startOffset = chunk.getStartOffset();
      long endOffset = chunk.getEndOffset();
      long dataId = chunk.getBlockSeq();
      int compressType = chunk.getCompressType();
      long subSeq = chunk.getSubSeq();

      // Arguments are passed by position to a long-heavy overload (chunk id, size, start, end,
      // block seq, compress type, sub seq, checksums). Swapping two longs still compiles, so keep
      // this order in step with the parameter list.
      insertRecycledFileIds(streamId, streamSize, startOffset, endOffset, dataId, compressType, subSeq, compressChecksum, fullChecksum);
   }

   public void updateChunkRestoreDrillStatus(long chunkId, boolean isIFDv2, IRestoreDrillConstants$Status restoreDrillStatus, IRestoreDrillConstants$StatusReason restoreDrillStatusReason, long restoreDrillDuration, DeltaConstants$ChunkChecksum restoreDrillIFDv3ARecalculateChecksum, DeltaConstants$ChunkChecksum restoreDrillIFDv3ARecalculateCompressedChecksum, DeltaConstants$ChunkChecksum restoreDrillIFDv3CAlternativeChecksum, DeltaConstants$ChunkChecksum restoreDrillIFDv3CARestoreChecksum) {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.updateChunkRestoreDrillStatus] unsupported method");
      }

      ((BackupSetIndexDB)backend).updateChunkRestoreDrillStatus(chunkId, isIFDv2, restoreDrillStatus, restoreDrillStatusReason, restoreDrillDuration, restoreDrillIFDv3ARecalculateChecksum, restoreDrillIFDv3ARecalculateCompressedChecksum, restoreDrillIFDv3CAlternativeChecksum, restoreDrillIFDv3CARestoreChecksum);
   }

   public void prepareForRestoreDrill() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.prepareForRestoreDrill] unsupported method");
      }

      ((BackupSetIndexDB)backend).prepareForRestoreDrill();
   }

   public void prepareForRestoreDrillReport() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.prepareForRestoreDrillReport] unsupported method");
      }

      ((BackupSetIndexDB)backend).prepareForRestoreDrillReport();
   }

   public long addRestoreDrillV2Data(RestoreDrillData restoreDrillData, Long count) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.addRestoreDrillV2Data] unsupported method");
      }

      return ((BackupSetIndexDB)backend).addRestoreDrillV2Data(restoreDrillData, count);
   }


   public RestoreDrillBackupFileIterator listRestoreDrillFiles(long jobId, IRestoreDrillConstants$Status status, boolean isCheckForIFDv3sWorstScenario) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listRestoreDrillFiles] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listRestoreDrillFiles(jobId, status, isCheckForIFDv3sWorstScenario);
   }

   public RestoreDrillDataIterator listRestoreDrillIFDv2Data(long jobId, IRestoreDrillConstants$Status status, Long count) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listRestoreDrillIFDv2Data] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listRestoreDrillIFDv2Data(jobId, status, count);
   }

   public RestoreDrillDataIterator listRestoreDrillIFDv3Data(long jobId, boolean isIFDv3A, IRestoreDrillConstants$Status status, Long count) throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listRestoreDrillIFDv3Data] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listRestoreDrillIFDv3Data(jobId, isIFDv3A, status, count);
   }

   public boolean isBackupJobKept(BackupFile f, String jobName, boolean isFullName) throws BackupSetIndexException {

      // With a non-SQLite index no job counts as kept, and no exception is thrown.
      if (!isSqlite()) {

         return false;
      }

      long jobId;
      // The job name is converted to the numeric id the index stores. decodeBackupJob performs the
      // reverse in getLatestJobBackupByJob.
      jobId = BackupFile.encodeBackupJob(jobName);

      return ((BackupSetIndexDB)backend).isBackupJobKept(jobId);
   }

   public void removeBackupJob(String folderName) throws BackupSetIndexException {

      // A silent no-op for a non-SQLite index, so callers can invoke it regardless of the backend.
      if (!isSqlite()) {

         return;
      }

      long jobId;
      jobId = BackupFile.encodeBackupJob(folderName);

      ((BackupSetIndexDB)backend).removeBackupJob(jobId);
   }

   public DirIdResultSet listAllChunkID() throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listAllChunkID] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listAllChunkID();
   }

   public DirIdResultSet listAllDataID() throws BackupSetIndexException {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.listAllDataID] unsupported method");
      }

      return ((BackupSetIndexDB)backend).listAllDataID();
   }

   abstract public void execute(CloudTask task, CloudTaskListener listener) throws IOException, SQLException;

   public void startWorker(WorkerPool pool) {

      // Calling this a second time while a monitor exists does nothing, so only one
      // ShareBlockMonitor runs per instance.
      if (chunkIndex != null) {

         return;
      }
      chunkIndex = new ShareBlockMonitor(this, database, pool);
      chunkIndex.startMonitor(); 
   }

   public void stopWorker() {

      if (chunkIndex == null) {

         return;
      }
      // The field is cleared after stopping so that a later startWorker builds a fresh monitor
      // instead of returning early.
      chunkIndex.stop();
      chunkIndex = null;
   }

   /**
    * Migrate recycle bin table(s) to the target data source. (Also delete it from the original store after successful migration)
    * @param cfsTarget Target Cloud File System which allow inserting operation.
    * @throws BackupSetIndexException if any error occurred during the migration process.
    */
   public synchronized void migrateRecycleBinTable(CloudFileSystem cfsTarget, GeneralEvent logger) throws BackupSetIndexException {

      // Rejected before the source iterator is opened, so a bad argument leaves nothing to clean
      // up.
      if (cfsTarget == null) {

         throw new IllegalArgumentException("[CloudFileSystem.migrateRecycleBinTable] cfsTarget cannot be null");
      }

      RecycledFileIterator scanner = getAllRecycledFiles();
      try {

         while (scanner.hasNext()) {

            RecycledFileRecord item = scanner.next();
            // The source row is deleted only after the target reports a successful insert. Rows
            // that fail to insert stay in this store, so running the migration again retries them
            // rather than losing them.
            if (cfsTarget.insertRecycledFile(item)) {

               // The logger is optional. When it is null, the migration runs without any event
               // output.
               if (logger != null) {

                  logger.fireHideInfoEvent("Insert to " + cfsTarget.getDatabaseName() + ":" + item.toString());
               }

               deleteRecycledFile(item.getBackupJobId(), item.getPath(), item.getName(), item.getType());
            }
            else {

               if (logger != null) {

                  logger.fireHideInfoEvent("Cannot insert to " + cfsTarget.getDatabaseName() + ":" + item.toString());
               }
            }
         }
      }
      finally {

         // Runs even if an insert or delete throws, so the iterator is always refreshed whether
         // the loop ends normally or not.
         scanner.refresh();
      }
   }

   public void insertRecycledFileIds(long chunkId, long chunkSize, long startOffset, long subSeq) {

      // Short form for chunks without end offset, block seq or compress type. Those three are sent
      // as 0L, with subSeq moved to the last position.
      insertRecycledFileIds(chunkId, chunkSize, startOffset, 0L, 0L, 0L, subSeq);
   }

   public Collection<BackupFile> listPhysicalFilesOfIFDv3(BackupFile backupFile){

      // Returns null, not an empty collection, for a file that is not IFDv3 or has no physical
      // file. Callers must check for null.
      if (!backupFile.isIFDv3()){

         return null;
      }
      if (!backupFile.hasPhysicalFileCfs()){

         return null;
      }
      // The IFDv3 entry points at an IFDv2 file by id. That file is resolved first, and its
      // siblings sharing the physical file are listed.
      long id = getIFDv2Reference(backupFile, false);
      BackupFile iFDv2File = findBackupFileByID(backupFile.getIndexKey(), id, false, false);
      // If the referenced IFDv2 file is not found, the null result passes through and this method
      // returns null.
      return listFilesWithPhysicalFile(iFDv2File);
   }

   public Collection<BackupFile> listFilesWithPhysicalFile(BackupFile physicalFile){

      // A null input yields null. Otherwise the result is a list that may be empty.
      if (physicalFile == null) {

         return null;
      }
      Collection<BackupFile> list = new ArrayList<BackupFile>();

      BackupFile backupFile;
      BackupFileIterator resultset = findFiles2(physicalFile.getInBackupJob(), physicalFile.getFullPath());
      try {

         while (resultset.hasNext()) {

            backupFile = resultset.next();
            // Only entries with a physical file are collected. Others found at the same path and
            // job are skipped.
            if (backupFile.hasPhysicalFileCfs()){

               list.add(backupFile);
            }
         }
      }
      finally {

         // Always refreshed, including when next() throws, so the result set does not stay open.
         resultset.refresh();
      }
      return list;
   }

   public ConnectionHelper getBlockDBOption() {

      if (!isSqlite()) {

         throw new RuntimeException("[CloudFileSystem.getBlockDBOption] unsupported method");
      }
      return ((BackupSetIndexDB)backend).getBlockDBOption();
   }

   public void setAllowCommit(boolean allow) {

      if (!isSqlite()) {

         throw new UnsupportedOperationException("[CloudFileSystem.setAllowCommit] unsupported!");
      }

      ((BackupSetIndexDB)backend).setAllowCommit(allow);
   }
}
