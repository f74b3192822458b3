/*
 * Keeps the rows of one table either in an in-memory sorted map or in a B+ tree stored in block
 * files, and moves them between the two as the row count crosses the configured limits. The public
 * methods are synchronized; each one logs, updates the access time and works on whichever store is
 * active. Insert and delete then call switchStorage so the store matches the new row count. A
 * non-null memoryRows is what marks memory mode; the tree, the table cache and journal sequence
 * numbers are used only on the disk path. commit flushes the tree, close writes memory rows into a
 * new tree before closing it, and the static helpers remove journal files, rebuild a table by
 * scanning its raw data files, and track snapshot entries in the config.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.db.bdb.BdbStorageException;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.BlockFileCorruptedException;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.afc.db.bdb.BptreeFileNotFoundException;
import com.ixdaria.afc.db.bdb.KeyNotFoundException;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.LogFileSystem;
import com.ixdaria.cbs.GeneralEvent;

import java.io.BufferedWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BlockDB implements IBlockDB {
   public static final String NUL = new String(new byte[]{0});
   /**
    * Time in milliseconds of the latest call that went through updateLastAccess; most public
    * methods refresh it before doing any work.
    */
   private long lastAccessTime = java.lang.System.currentTimeMillis();
   /**
    * Set when a close starts and kept set even if the close fails; both close methods return at
    * once when it is set, so a second close does nothing.
    */
   private boolean closed = false;
   /**
    * Set in the finally block of every insert, update and delete, so a change that fails still
    * marks the table as dirty. Cleared only after a successful flush of the tree or by closeTable.
    */
   private boolean dirty = false;
   /**
    * Null only while a newly created table is still in memory mode. Once created it stays set,
    * even after a switch back to memory, and switchStorage releases it before building a new one.
    */
   private IBptree bptree;
   private Class<IBptree$IKey> keyClass;
   private Class<IBptree$IValue> valueClass;
   private java.io.File tableFile;
   private String tableName;
   private String tablePath;
   private LogFileSystem fileManager;
   private TableCache tableCache;
   /**
    * Non-null exactly while the table is in memory mode; its entries are ordered and matched by
    * KEY_COMPARATOR.
    */
   private TreeMap<IBptree$IKey, IBptree$IValue> memoryRows;
   /**
    * In memory mode at most this many rows are kept; one more row moves the table to disk.
    * Integer.MAX_VALUE when memory mode is turned off.
    */
   private int memoryMaxRows;
   /**
    * A disk table with fewer rows than this can move back to memory. Integer.MIN_VALUE when memory
    * mode is off, and since no size is below that, no switch ever happens.
    */
   private int memoryMinRows;
   private String tableKey;
   private int pageSize;
   private int cacheSize;
   private int journalBlockSize;
   private int journalBlockCount;
   private int freeNodeCount;
   private int freeNodeSize;
   private byte keyType;
   private short valueType;
   private boolean timed;
   private BlockDBConfig config;
   private GeneralEvent progressMonitor;
   private boolean recovering;
   /**
    * Orders keys by their string forms, so the order is lexicographic: a key printing "10" sorts
    * before one printing "9". Two keys with equal strings count as one entry in the memory map, so
    * the later put replaces the earlier row.
    */
   private static final Comparator<IBptree$IKey> KEY_COMPARATOR = new Comparator<IBptree$IKey>() {
      @Override
      public int compare(IBptree$IKey first, IBptree$IKey second) {
         return first.toString().compareTo(second.toString());
      }
   };

   /**
    * Passes Integer.MAX_VALUE and Integer.MIN_VALUE as the memory limits. MIN_VALUE is not
    * positive, so memory mode stays off and a new table gets its tree at once.
    */
   public BlockDB(LogFileSystem fileManager, BlockDBConfig config, java.io.File directory, String tableName, Class<?> keyClass, Class<?> valueClass, boolean recreate, boolean timed, String tableKey, int pageSize, int tableCacheSize, short valueType, int cacheSize, byte keyType, int journalBlockSize, int journalBlockCount) {
      this(fileManager, config, directory, tableName, recreate, timed, tableKey, pageSize, tableCacheSize, valueType, cacheSize, keyType, journalBlockSize, journalBlockCount, Integer.MAX_VALUE, Integer.MIN_VALUE);
   }

   /**
    * Uses 4 as the free-node count and 1 as the free-node size.
    */
   public BlockDB(LogFileSystem fileManager, BlockDBConfig config, java.io.File directory, String tableName, boolean recreate, boolean timed, String tableKey, int pageSize, int tableCacheSize, short valueType, int cacheSize, byte keyType, int journalBlockSize, int journalBlockCount, int memoryMaxRows, int memoryMinRows) {
      this(fileManager, config, directory, tableName, recreate, timed, tableKey, pageSize, tableCacheSize, valueType, cacheSize, keyType, journalBlockSize, journalBlockCount, memoryMaxRows, memoryMinRows, 4, 1);
   }

   /**
    * Passes no progress monitor.
    */
   public BlockDB(LogFileSystem fileManager, BlockDBConfig config, java.io.File directory, String tableName, boolean recreate, boolean timed, String tableKey, int pageSize, int tableCacheSize, short valueType, int cacheSize, byte keyType, int journalBlockSize, int journalBlockCount, int memoryMaxRows, int memoryMinRows, int freeNodeCount, int freeNodeSize) {
      this(fileManager, config, directory, tableName, recreate, timed, tableKey, pageSize, tableCacheSize, valueType, cacheSize, keyType, journalBlockSize, journalBlockCount, memoryMaxRows, memoryMinRows, freeNodeCount, freeNodeSize, (GeneralEvent)null);
   }

   /**
    * Passes true for recovering, which the tree receives when it is opened or created.
    */
   public BlockDB(LogFileSystem fileManager, BlockDBConfig config, java.io.File directory, String tableName, boolean recreate, boolean timed, String tableKey, int pageSize, int tableCacheSize, short valueType, int cacheSize, byte keyType, int journalBlockSize, int journalBlockCount, int memoryMaxRows, int memoryMinRows, int freeNodeCount, int freeNodeSize, GeneralEvent progressMonitor) {
      this(fileManager, config, directory, tableName, recreate, timed, tableKey, pageSize, tableCacheSize, valueType, cacheSize, keyType, journalBlockSize, journalBlockCount, memoryMaxRows, memoryMinRows, freeNodeCount, freeNodeSize, progressMonitor, true);
   }

   /**
    * Any failure is rethrown with the table path added to its message. Lock, corruption and
    * missing-file errors keep their exception type; every other error is wrapped in a
    * BptreeException.
    */
   @SuppressWarnings("unchecked")
   public BlockDB(LogFileSystem fileManager, BlockDBConfig config, java.io.File directory, String tableName, boolean recreate, boolean timed, String tableKey, int pageSize, int tableCacheSize, short valueType, int cacheSize, byte keyType, int journalBlockSize, int journalBlockCount, int memoryMaxRows, int memoryMinRows, int freeNodeCount, int freeNodeSize, GeneralEvent progressMonitor, boolean recovering) {
      try {
         this.fileManager = fileManager;
         this.tableName = tableName;
         // The table file name is the table name plus the extension taken from the config.
         this.tableFile = new java.io.File(directory, tableName + config.getTableExtension());
         this.tablePath = this.tableFile.getAbsolutePath();

         try {
            // lets the catches below stand where the calls do not declare the exceptions
            if (false) {
               throw (BlockFileCorruptedException)null;
            }
            if (false) {
               throw (BptreeFileNotFoundException)null;
            }

            // The cache is given this table, and it exists before any tree or map is set up, so
            // the later steps can reset it.
            this.tableCache = new TableCache(tableCacheSize, this);
            // Both classes are loaded by the names stored in the config. If a class is not found,
            // the general catch below turns that into a BptreeException.
            this.keyClass = (Class<IBptree$IKey>)Class.forName(config.getKeyClass());
            this.valueClass = (Class<IBptree$IValue>)Class.forName(config.getValueClass());
            this.tableKey = tableKey;
            this.pageSize = pageSize;
            this.cacheSize = cacheSize;
            this.journalBlockSize = journalBlockSize;
            this.journalBlockCount = journalBlockCount;
            this.keyType = keyType;
            this.valueType = valueType;
            this.timed = timed;
            this.config = config;
            this.freeNodeCount = freeNodeCount;
            this.freeNodeSize = freeNodeSize;
            this.progressMonitor = progressMonitor;
            this.recovering = recovering;
            java.io.File oftFile = new java.io.File(directory, tableName + ".oft");
            java.io.File idxFile = new java.io.File(directory, tableName + ".idx");
            // The files are removed only as a pair; if just one of them exists, it is left in
            // place.
            if (oftFile.exists() && idxFile.exists()) {
               oftFile.delete();
               idxFile.delete();
            }

            // a lock file touched within the last two minutes means another instance still uses the table
            java.io.File lockFile = BlockFile.getLockFile(this.tableFile);
            if (lockFile.exists()) {
               // Example: a lock last touched 90 seconds ago on an existing table denies access,
               // while one touched 150 seconds ago is treated as stale and deleted. A lock is also
               // deleted whenever the table file itself is missing.
               if (!this.tableFile.exists() || lockFile.lastModified() <= java.lang.System.currentTimeMillis() - 120000L) {
                  lockFile.delete();
               } else {
                  String pattern = "[BlockDB.init] Access to ''{0}'' denied because ''{1}'' is still active";
                  String message = MessageFormat.format("[BlockDB.init] Access to ''{0}'' denied because ''{1}'' is still active", (Object[])(new String[]{this.tableFile.getAbsolutePath(), lockFile.getAbsolutePath()}));
                  throw new ConcurrentAccessException(message);
               }
            }

            // Memory mode is enabled only when both limits are positive; zero or a negative value
            // for either one turns it off.
            if (memoryMaxRows > 0 && memoryMinRows > 0) {
               if (memoryMaxRows < memoryMinRows) {
                  // If the limits are inverted, the maximum is set to eight times the minimum:
                  // with minimum 100 and maximum 50, the maximum becomes 800.
                  memoryMaxRows = memoryMinRows << 3;
               }

               this.memoryMaxRows = memoryMaxRows;
               this.memoryMinRows = memoryMinRows;
            } else {
               this.memoryMaxRows = Integer.MAX_VALUE;
               this.memoryMinRows = Integer.MIN_VALUE;
            }

            boolean tableExists = FileUtil.exists(this.tableFile);
            // An existing table is opened unless recreate is set; a missing table or a forced
            // recreate goes to the branch that builds a new one.
            if (!recreate && tableExists) {
               if (verbose) {
                  String message = DateUtil.getLogTime() + "[BlockDB.init][" + this.tablePath + "] Opening existing table ...";
                  java.lang.System.out.println(message);
               }

               this.memoryRows = null;
               // This opens the existing tree. It uses a shorter argument list than createBptree,
               // with no timed flag and no free-node settings.
               this.bptree = new Bptree(fileManager, config, this.tableFile, tableKey, pageSize, cacheSize, keyType, valueType, this.keyClass, this.valueClass, journalBlockSize, journalBlockCount, progressMonitor, recovering);
               // Right after opening, the table can move into memory if it holds fewer rows than
               // memoryMinRows. When the limits are off, it stays on disk.
               this.switchStorage(false);
            } else {
               if (tableExists) {
                  if (verbose) {
                     String message = DateUtil.getLogTime() + "[BlockDB.init][" + this.tablePath + "] An existing table is being deleted.";
                     java.lang.System.out.println(message);
                  }

                  // On recreate, only the table file is deleted here. The journal and data files
                  // are left as they are.
                  FileUtil.delete(this.tableFile);
               } else if (verbose) {
                  String message = DateUtil.getLogTime() + "[BlockDB.init][" + this.tablePath + "] An existing table is not found.";
                  java.lang.System.out.println(message);
               }

               if (verbose) {
                  String message = DateUtil.getLogTime() + "[BlockDB.init][" + this.tablePath + "] Creating new table ...";
                  java.lang.System.out.println(message);
               }

               // A new table with limits starts in memory mode with no tree. Nothing is written to
               // disk until the first switch to disk.
               if (this.memoryMaxRows > 0 && this.memoryMinRows > 0) {
                  this.memoryRows = new TreeMap(KEY_COMPARATOR);
               } else {
                  this.bptree = this.createBptree();
               }
            }

         } catch (ConcurrentAccessException e) {
            String message = "[BlockDB.init][ConcurrentAccessExpt] Error initializing bptree, " + this.tablePath + ", Error=" + e.getMessage();
            ConcurrentAccessException exception = new ConcurrentAccessException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         } catch (BlockFileCorruptedException e) {
            String message = "[BlockDB.init][BlockFileCorruptedExpt] Error initializing bptree, " + this.tablePath + ", Error=" + e.getMessage();
            BptreeException exception = new BlockFileCorruptedException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         } catch (BptreeFileNotFoundException e) {
            String message = "[BlockDB.init][FileNotFoundExpt] Error initializing bptree, " + this.tablePath + ", Error=" + e.getMessage();
            BptreeException exception = new BptreeFileNotFoundException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         } catch (Exception e) {
            String message = "[BlockDB.init][Exception] Error initializing bptree, " + this.tablePath + ", Error=" + e.getMessage();
            BptreeException exception = new BptreeException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         }
      } catch (Throwable t) {
         // Rethrows the already wrapped exception without the constructor having to declare it.
         throw sneakyThrow(t);
      }
   }

   /**
    * Lists from a null minimum up to IBptree.MAX_KEY and includes rows equal to the maximum, which
    * covers every row.
    */
   public synchronized Iterator<IBptree$IValue> iterateAll() {
      if (debug) {
         String message = DateUtil.getLogTime() + "[BlockDB.iterator][" + this.tablePath + "] Iterating all rows in table ...";
         java.lang.System.out.println(message);
      }

      this.updateLastAccess();
      return this.listRows((IBptree$IKey)null, IBptree.MAX_KEY, false);
   }

   @Override
   public synchronized Iterator<IBptree$IValue> listRows(IBptree$IKey minKey, IBptree$IKey maxKey, boolean excludeSameMaxKey) {
      // Both bound bytes are passed as 0.
      return this.listRowsBounded(minKey, maxKey, excludeSameMaxKey, (byte)0, (byte)0);
   }

   @Override
   public synchronized Iterator<IBptree$IValue> listRowsBounded(IBptree$IKey minKey, IBptree$IKey maxKey, boolean excludeSameMaxKey, byte minBound, byte maxBound) {
      if (debug) {
         String minText = minKey == null ? "null" : minKey.toString();
         String maxText = maxKey == null ? "null" : maxKey.toString();
         String message = DateUtil.getLogTime() + "[BlockDB.list][" + this.tablePath + "] ikyMin='" + minText + "' ikyMax='" + maxText + "' bExcludeSameMaxKey='" + excludeSameMaxKey + "'";
         java.lang.System.out.println(message);
      }

      this.updateLastAccess();
      // No rows are collected here; the iterator is handed this table and the bounds, and it reads
      // the rows itself.
      return new RowIterator(this, minKey, maxKey, excludeSameMaxKey, minBound, maxBound);
   }

   @Override
   public synchronized IBptree$IValue getValue(IBptree$IKey key) {
      this.updateLastAccess();
      // Looks in the table cache first. Otherwise it returns the first value a listing from key to
      // key yields, or null when that listing is empty.
      Iterator iterator = this.getFromCache(key);
      if (iterator != null && iterator.hasNext()) {
         return (IBptree$IValue)iterator.next();
      } else {
         // Listing from key to key with the maximum included gives the rows that have that key. If
         // there are several, only the first one is returned.
         iterator = this.listRows(key, key, false);
         if (iterator.hasNext()) {
            return (IBptree$IValue)iterator.next();
         } else {
            return null;
         }
      }
   }

   /**
    * Same as insertRow, but outside the interface.
    */
   public void insert(IBptree$IKey key, IBptree$IValue value) { insertRow(key, value); }

   @Override
   public synchronized void insertRow(IBptree$IKey key, IBptree$IValue value) {
      try {
         if (verbose || debug) {
            String keyText = key == null ? "ibptkey==null" : key.toString();
            String message = DateUtil.getLogTime() + "[BlockDB.insert][" + this.tablePath + "] Inserting '" + keyText + "' ...";
            java.lang.System.out.println(message);
         }

         this.updateLastAccess();
         // The clock is read only when timing is on, so the elapsed time is logged only then.
         long startTime = timing ? java.lang.System.currentTimeMillis() : 0L;

         try {
            if (this.isMemoryMode()) {
               // Replaces any row whose key has the same string. The key is then set on the value
               // so that later update and delete calls can find the entry.
               this.memoryRows.put(key, value);
               value.setKey(key);
            } else {
               BlockFile file = this.bptree.getContext();
               long journalSeq = 0L;
               // One journal sequence number is drawn per insert and used by whichever write
               // follows: the update or the insert.
               journalSeq = file.getNewJournalSeq();
               // On a tree with unique keys (isDiskBacked) an existing key is updated in place, keeping its row ID.
               // getNode throws BdbStorageException when the key is absent, and the row is then
               // inserted instead.
               if (this.isDiskBacked()) {
                  try {
                     // lets the catch below stand where the call does not declare the exception
                     if (false) {
                        throw (BdbStorageException)null;
                     }

                     IBptree$IValue existingValue = this.bptree.getNode(key).getValue();
                     value.setKey(key);
                     value.setRowID(existingValue.getRowID());
                     this.bptree.updateRow(value, journalSeq);
                  } catch (BdbStorageException notFound) {
                     this.bptree.insertRow(key, value, journalSeq);
                  }
               } else {
                  // Where keys are not unique no lookup is done, so the row is inserted whatever rows
                  // the key already has.
                  this.bptree.insertRow(key, value, journalSeq);
               }

               int rowCountForSameKey = 0;
               if (this.isDiskBacked()) {
                  // The table cache is updated only on a tree with unique keys; the returned count is
                  // only logged.
                  rowCountForSameKey = this.tableCache.addRow(key, value);
               }

               if (verbose) {
                  String message = " ibptval='" + value.toString() + "'";
                  java.lang.System.out.println(message);
               }

               if (traceRows) {
                  String message = DateUtil.getLogTime() + "[BlockDB.insert][" + this.tablePath + "] RowID='" + value.getRowID() + "' iRowCountForSameKey='" + rowCountForSameKey + "' TotalRows='" + this.size() + "'";
                  java.lang.System.out.println(message);
               }
            }
         } catch (Exception e) {
            String keyText = key == null ? "ibptkey==null" : key.toString();
            String valueText = value == null ? "ibptval==null" : value.toString();
            String pattern = "[BlockDB.update]  Failed to insert row into bptree ({2}). Key=({0}), Value=({1}), Error={3}";
            String message = MessageFormat.format("[BlockDB.update]  Failed to insert row into bptree ({2}). Key=({0}), Value=({1}), Error={3}", (Object[])(new String[]{keyText, valueText, this.tablePath, e.getMessage()}));
            BptreeException exception = new BptreeException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         } finally {
            // Runs even when the insert failed, so a commit after a failed insert still flushes
            // the tree.
            this.dirty = true;
            if (timing) {
               long elapsed = java.lang.System.currentTimeMillis() - startTime;
               String message = DateUtil.getLogTime() + "[BlockDB.insert][" + this.tablePath + "] Inserted row. key='" + key + "' (" + elapsed + "ms used)";
               java.lang.System.out.println(message);
            }

         }

         // Runs only after a successful insert. Example: with a maximum of 1000, the insert that
         // brings the map to 1001 rows moves the table to disk.
         this.switchStorage(false);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public synchronized void updateRow(IBptree$IValue oldValue, IBptree$IValue newValue) {
      try {
         if (verbose || debug) {
            String oldValueText = "ibptvalOld==null";
            String newValueText = "ibptvalNew==null";
            String oldKeyText = "ibptkeyOld==null";
            String newKeyText = "ibptkeyNew==null";
            IBptree$IKey rowKey;
            if (oldValue != null) {
               oldValueText = oldValue.toString();
               rowKey = oldValue.getKey();
               if (rowKey != null) {
                  oldKeyText = rowKey.toString();
               }
            }

            if (newValue != null) {
               newValueText = newValue.toString();
               rowKey = newValue.getKey();
               if (rowKey != null) {
                  newKeyText = rowKey.toString();
               }
            }

            String message = DateUtil.getLogTime() + "[BlockDB.update][" + this.tablePath + "] Updating row ... iKeyOld='" + oldKeyText + "' iRowOld='" + oldValueText + "'  iKeyNew='" + newKeyText + "'iRowNew='" + newValueText + "'";
            java.lang.System.out.println(message);
         }

         this.updateLastAccess();
         // The block file is looked up only on the disk path, because in memory mode the tree can
         // be null.
         BlockFile file = this.isMemoryMode() ? null : this.bptree.getContext();
         long startTime = timing ? java.lang.System.currentTimeMillis() : 0L;

         try {
            if (this.isMemoryMode()) {
               // The key of the new value is overwritten with the old key, so the map entry for
               // the old key is the one replaced.
               IBptree$IKey key = oldValue.getKey();
               newValue.setKey(key);
               newValue.setRowID(oldValue.getRowID());
               this.memoryRows.put(key, newValue);
            } else {
               // On disk a row ID is required. The exception thrown here is caught by the general
               // catch below and wrapped again with both rows in the message.
               if (null == oldValue.getRowID()) {
                  throw new BptreeException("[BlockDB.update] iridOld is null");
               }

               IBptree$IKey key = oldValue.getKey();
               newValue.setKey(key);
               newValue.setRowID(oldValue.getRowID());
               this.bptree.updateRow(newValue, file.getNewJournalSeq());
               // Like insertRow, the table cache is refreshed only on a tree where isDiskBacked
               // holds.
               if (this.isDiskBacked()) {
                  this.tableCache.addRow(key, newValue);
               }
            }

            if (traceRows) {
               String message = DateUtil.getLogTime() + "[BlockDB.update][" + this.tablePath + "] Updated successfully";
               java.lang.System.out.println(message);
            }
         } catch (KeyNotFoundException e) {
            String pattern = "[BlockDB.update] Cannot find key to update ({3}). OldRow=({0}), NewRow=({1}), Error={2}";
            String message = MessageFormat.format("[BlockDB.update] Cannot find key to update ({3}). OldRow=({0}), NewRow=({1}), Error={2}", (Object[])(new String[]{oldValue == null ? "null" : oldValue.toString(), newValue == null ? "null" : newValue.toString(), e.getMessage(), this.tablePath}));
            BptreeException exception = new BptreeException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         } catch (Exception e) {
            String pattern = "[BlockDB.update] Failed to update row in bptree ({3}). OldRow=({0}), NewRow=({1}), Error={2}";
            String message = MessageFormat.format("[BlockDB.update] Failed to update row in bptree ({3}). OldRow=({0}), NewRow=({1}), Error={2}", (Object[])(new String[]{oldValue.toString(), newValue.toString(), e.getMessage(), this.tablePath}));
            BptreeException exception = new BptreeException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         } finally {
            // Marked dirty even when the update failed, just as in insertRow.
            this.dirty = true;
            if (timing) {
               long elapsed = java.lang.System.currentTimeMillis() - startTime;
               String message = DateUtil.getLogTime() + "[BlockDB.update][" + this.tablePath + "] Updated ibptvalOld='" + oldValue + "' ibptvalNew='" + newValue + "' (" + elapsed + "ms used)";
               java.lang.System.out.println(message);
            }

         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public synchronized void deleteRow(IBptree$IValue value) {
      try {
         if (verbose || debug) {
            String valueText = value == null ? "ibptval==null" : value.toString();
            String message = DateUtil.getLogTime() + "[BlockDB.delete][" + this.tablePath + "] Deleting row ... " + valueText;
            java.lang.System.out.println(message);
         }

         this.updateLastAccess();
         long startTime = timing ? java.lang.System.currentTimeMillis() : 0L;

         try {
            // lets the catches below stand where the calls do not declare the exceptions
            if (false) {
               throw (KeyNotFoundException)null;
            }
            if (false) {
               throw (IOException)null;
            }

            if (this.isMemoryMode()) {
               // Removes whatever row holds that key. No error is raised when the key is absent.
               this.memoryRows.remove(value.getKey());
            } else {
               BlockFile file = this.bptree.getContext();
               // On disk the given row itself is deleted, under a fresh journal sequence number.
               this.bptree.deleteRow(value, file.getNewJournalSeq());
               if (this.isDiskBacked()) {
                  this.tableCache.removeRow(value.getKey(), value);
               }
            }

            if (timing) {
               long elapsed = java.lang.System.currentTimeMillis() - startTime;
               String message = DateUtil.getLogTime() + "[BlockDB.delete][" + this.tablePath + "] Deleted row. '" + value + "' (" + elapsed + "ms used)";
               java.lang.System.out.println(message);
            }

            if (traceRows) {
               String message = DateUtil.getLogTime() + "[BlockDB.delete][" + this.tablePath + "] Deleted '" + value.toString() + "' TotalRows='" + this.size() + "'";
               java.lang.System.out.println(message);
            }
         } catch (KeyNotFoundException e) {
            String message = "[BlockDB.delete] Failed to remove element from bptree (" + this.tablePath + "). Key not found for " + value;
            KeyNotFoundException exception = new KeyNotFoundException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         } catch (IOException e) {
            String message = "[BlockDB.delete][IOException] Failed to remove element from bptree (" + this.tablePath + ") Value=" + value;
            BptreeException exception = new BptreeException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         } finally {
            // Marked dirty even when the delete failed.
            this.dirty = true;
         }

         // Runs only after a successful delete. Example: with a minimum of 100, a delete that
         // leaves 99 rows on disk can move the table back to memory.
         this.switchStorage(false);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public synchronized void commit() {
      try {
         if (verbose || debug) {
            String message = DateUtil.getLogTime() + "[BlockDB.commit][" + this.tablePath + "] Called";
            java.lang.System.out.println(message);
         }

         long startTime = timing ? java.lang.System.currentTimeMillis() : 0L;

         try {
            // lets the catch below stand where the call does not declare the exception
            if (false) {
               throw (IOException)null;
            }

            // Nothing is done when there is no pending change. In memory mode dirty stays true and
            // nothing is written; memory rows reach disk only through switchStorage.
            if (this.dirty) {
               this.updateLastAccess();
               if (!this.isMemoryMode()) {
                  this.bptree.flush();
                  // Cleared only after the flush returns, so a flush that fails leaves the change
                  // pending for the next commit.
                  this.dirty = false;
               }
            }
         } catch (IOException e) {
            String message = "[BlockDB.commit] " + e.getMessage();
            BptreeException exception = new BptreeException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         } finally {
            // The elapsed time is logged even when there was nothing to commit.
            if (timing) {
               long elapsed = java.lang.System.currentTimeMillis() - startTime;
               String message = DateUtil.getLogTime() + "[BlockDB.commit][" + this.tablePath + "] Commited (" + elapsed + "ms used)";
               java.lang.System.out.println(message);
            }

         }

      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public synchronized void deleteTable() {
      try {
         if (verbose || debug) {
            String message = DateUtil.getLogTime() + "[BlockDB.deleteTable][" + this.tablePath + "] Deleting table ...";
            java.lang.System.out.println(message);
         }

         this.updateLastAccess();
         long startTime = timing ? java.lang.System.currentTimeMillis() : 0L;

         try {
            // Closes without committing first, so pending changes are rolled back rather than
            // written before the files are removed.
            this.closeWithoutCommit();
         } catch (Exception e) {
            String message = "[BlockDB.deleteTable] Failed to delete table";
            BptreeException exception = new BptreeException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         } finally {
            // The files are removed in the finally block, so this runs even when the close threw.
            // An exception thrown here replaces the one from the close.
            try {
               // lets the catch below stand where the calls do not declare the exception
               if (false) {
                  throw (IOException)null;
               }

               EntryList dataFileConfigs = this.config.getDataFileConfigs();

               for(int index = 0; index < dataFileConfigs.size(); ++index) {
                  // The placeholder is replaced with the table name from the config:
                  // "data/${table-name}.dat" for table "orders" gives "data/orders.dat".
                  String path = ((BlockDBConfig$DataFileConfigEntry)dataFileConfigs.get(index)).getDataFile().replace("${table-name}", this.config.getTableName());
                  java.io.File dataFile = new java.io.File(path);
                  if (dataFile.exists()) {
                     // When a file manager is set, the path is passed to its exists method; only
                     // when there is none is the file deleted here.
                     if (this.fileManager != null) {
                        this.fileManager.exists(path);
                     } else {
                        dataFile.delete();
                     }
                  }
               }

               EntryList journalConfigs = this.config.getJournalConfigs();
               EntryList freeNodeConfigs = this.config.getFreeNodeConfigs();

               // Journal and free-node files are deleted directly, whether or not a file manager
               // is set.
               for(int index = 0; index < journalConfigs.size(); ++index) {
                  String path = ((BlockDBConfig$JournalConfigEntry)journalConfigs.get(index)).getPath().replace("${table-name}", this.config.getTableName());
                  java.io.File journalFile = new java.io.File(path);
                  if (journalFile.exists()) {
                     journalFile.delete();
                  }
               }

               for(int index = 0; index < freeNodeConfigs.size(); ++index) {
                  String path = ((BlockDBConfig$FreeNodeConfigEntry)freeNodeConfigs.get(index)).getPath().replace("${table-name}", this.config.getTableName());
                  java.io.File freeNodeFile = new java.io.File(path);
                  if (freeNodeFile.exists()) {
                     freeNodeFile.delete();
                  }
               }

               (new java.io.File(this.config.getConfigPath())).delete();
            } catch (IOException e) {
               String message = "[BlockDB.deleteTable] Failed to delete table";
               BptreeException exception = new BptreeException(message, e);
               if (debug) {
                  exception.printStackTrace();
               }

               throw exception;
            } finally {
               if (timing) {
                  long elapsed = java.lang.System.currentTimeMillis() - startTime;
                  String message = DateUtil.getLogTime() + "[BlockDB.deleteTable][" + this.tablePath + "] Deleted table. (" + elapsed + "ms used)";
                  java.lang.System.out.println(message);
               }

            }
         }

         if (verbose) {
            String message = DateUtil.getLogTime() + "[BlockDB.deleteTable][" + this.tablePath + "] Deleted successfully";
            java.lang.System.out.println(message);
         }

      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public synchronized void closeWithoutCommit() {
      try {
         if (verbose || debug) {
            String message = DateUtil.getLogTime() + "[BlockDB.closeWithoutCommit][" + this.tablePath + "] Closing table ...";
            java.lang.System.out.println(message);
         }

         // The closing message is logged before this check, so it also shows up for a table that
         // is already closed.
         if (this.closed) {
            return;
         }

         this.updateLastAccess();
         long startTime = timing ? java.lang.System.currentTimeMillis() : 0L;

         try {
            // Without a tree there is nothing on disk to roll back. Memory rows are neither
            // written nor cleared here.
            if (null != this.bptree) {
               // The rollback runs before the close, and close(false) then shuts the tree without
               // committing.
               this.bptree.rollback();
               this.tableCache.clear();
               this.bptree.close(false);
            }
         } catch (Exception e) {
            String message = "[BlockDB.closeWithoutCommit] Failed to close table";
            BptreeException exception = new BptreeException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         } finally {
            // The table counts as closed even when the close failed, so it cannot be closed a
            // second time.
            this.closed = true;
            if (timing) {
               long elapsed = java.lang.System.currentTimeMillis() - startTime;
               String message = DateUtil.getLogTime() + "[BlockDB.closeWithoutCommit][" + this.tablePath + "] Closed table. (" + elapsed + "ms used)";
               java.lang.System.out.println(message);
            }

         }

         if (verbose) {
            String message = DateUtil.getLogTime() + "[BlockDB.closeWithoutCommit][" + this.tablePath + "] Closed successfully";
            java.lang.System.out.println(message);
         }

      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public synchronized void close() {
      this.closeTable(true);
   }

   public synchronized void closeTable(boolean releaseFiles) {
      try {
         if (this.closed) {
            return;
         }

         if (verbose || debug) {
            String message = DateUtil.getLogTime() + "[BlockDB.close][" + this.tablePath + "] Closing table ...";
            java.lang.System.out.println(message);
         }

         this.updateLastAccess();
         long startTime = timing ? java.lang.System.currentTimeMillis() : 0L;

         try {
            // A memory table is first written into a tree, because the close below always goes
            // through the tree.
            if (this.isMemoryMode()) {
               this.switchStorage(true);
            } else if (this.dirty) {
               // commit clears dirty only when not in memory mode. Clearing it here as well keeps
               // the flag false after a close.
               this.commit();
               this.dirty = false;
            }

            this.bptree.close(true, releaseFiles);
         } catch (Exception e) {
            String message = "[BlockDB.close] Failed to close table";
            BptreeException exception = new BptreeException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         } finally {
            this.closed = true;
            // The cache is reset and dropped, and the memory map is cleared, even if the close
            // failed. Because the cache is null afterwards, getFromCache returns null.
            this.tableCache.reset();
            this.tableCache = null;
            if (this.memoryRows != null) {
               this.memoryRows.clear();
               this.memoryRows = null;
            }

            if (timing) {
               long elapsed = java.lang.System.currentTimeMillis() - startTime;
               String message = DateUtil.getLogTime() + "[BlockDB.close][" + this.tablePath + "] Closed table. (" + elapsed + "ms used)";
               java.lang.System.out.println(message);
            }

         }

         if (verbose) {
            String message = DateUtil.getLogTime() + "[BlockDB.close][" + this.tablePath + "] Closed successfully";
            java.lang.System.out.println(message);
         }

      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * Counts the rows in whichever store is active: the map entries in memory mode, otherwise the
    * tree's rows.
    */
   public final synchronized int size() {
      this.updateLastAccess();
      return this.isMemoryMode() ? this.memoryRows.size() : this.bptree.size();
   }

   @Override
   public final synchronized boolean isEmpty() {
      this.updateLastAccess();
      return this.isMemoryMode() ? this.memoryRows.isEmpty() : this.bptree.size() == 0;
   }

   @Override
   public synchronized void setCacheSize(long size) {
      if (this.bptree != null) {
         this.bptree.setCacheSize(size);
      }

   }

   /**
    * Returns true when there is no tree yet; otherwise it reports the tree's own answer. Insert,
    * update, delete and getFromCache decide on this value whether to look up existing keys and use
    * the table cache.
    */
   public final boolean isDiskBacked() {
      this.updateLastAccess();
      return this.bptree != null ? this.bptree.isDiskBacked() : true;
   }

   @Override
   public void printAsHtml(BufferedWriter writer, byte minBound, byte maxBound) {
      try {
         this.updateLastAccess();

         try {
            // lets the catch below stand where the call does not declare the exception
            if (false) {
               throw (IOException)null;
            }

            if (this.bptree != null) {
               this.bptree.printAsHtml(writer, minBound, maxBound);
            }
         } catch (IOException e) {
            BptreeException exception = new BptreeException("[BlockDB.printAsHtml][IOException]", e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public String getTableName() {
      this.updateLastAccess();
      return this.tableName;
   }

   @Override
   public String getTablePath() {
      this.updateLastAccess();
      return this.tablePath;
   }

   public final void updateLastAccess() {
      this.lastAccessTime = java.lang.System.currentTimeMillis();
   }

   public final TableCache getTableCache() {
      return this.tableCache;
   }

   public final IBptree getBptree() {
      return this.bptree;
   }

   public final boolean isMemoryMode() {
      return this.memoryRows != null;
   }

   /**
    * Returns the field itself, so changes the caller makes to the map change the table's rows.
    */
   public final TreeMap<IBptree$IKey, IBptree$IValue> getMemoryRows() {
      return this.memoryRows;
   }

   /**
    * Builds a new tree from the stored settings. It is used for new tables without memory mode and
    * each time the rows move to disk.
    */
   private Bptree createBptree() {
      return new Bptree(this.fileManager, this.config, this.tableFile, this.tableKey, this.pageSize, this.cacheSize, this.keyType, this.valueType, this.keyClass, this.valueClass, this.timed, this.journalBlockSize, this.journalBlockCount, this.freeNodeCount, this.freeNodeSize, this.progressMonitor, this.recovering);
   }

   // moves the rows to disk when forced or above the memory limit, back to memory when few rows remain
   private void switchStorage(boolean toDisk) {
      try {
         try {
            // lets the catch below stand where the calls do not declare the exception
            if (false) {
               throw (IOException)null;
            }

            // Moves to disk when forced or when the map has grown past the maximum. Example: with
            // a maximum of 1000, a map of 1001 rows moves and one of 1000 stays.
            if (this.isMemoryMode() && (toDisk || this.memoryRows.size() > this.memoryMaxRows)) {
               if (debug) {
                  String message = DateUtil.getLogTime() + "[BlockDB.switchStorage][" + this.tablePath + "] Switching to disk ...";
                  java.lang.System.out.println(message);
               }

               if (this.bptree != null) {
                  // A tree left over from an earlier disk phase is released and its journal
                  // closed, and its journal files are deleted before the new tree is made.
                  this.bptree.release();
                  this.bptree.getContext().getJournal().close();
                  EntryList journalConfigs = this.config.getJournalConfigs();

                  for(int index = 0; index < journalConfigs.size(); ++index) {
                     String path = ((BlockDBConfig$JournalConfigEntry)journalConfigs.get(index)).getPath().replace("${table-name}", this.config.getTableName());
                     java.io.File journalFile = new java.io.File(path);
                     journalFile.delete();
                  }
               }

               this.bptree = this.createBptree();
               int rowCount = 0;
               BlockFile file = this.bptree.getContext();
               Iterator iterator = this.memoryRows.entrySet().iterator();

               while(iterator.hasNext()) {
                  long journalSeq = file.getNewJournalSeq();
                  Map.Entry entry = (Map.Entry)iterator.next();
                  // Rows go in in the map's order, each under its own journal sequence number.
                  this.bptree.insertRow((IBptree$IKey)entry.getKey(), (IBptree$IValue)entry.getValue(), journalSeq);
                  ++rowCount;
                  // Flushes after every 1024 rows (at 1024, 2048 and so on), then once more after
                  // the loop to write the remainder.
                  if ((rowCount & 1023) == 0) {
                     this.bptree.flush();
                  }
               }

               this.bptree.flush();
               // The map is dropped, which ends memory mode. The cache is reset because it held
               // nothing while the rows were in memory.
               this.memoryRows.clear();
               this.memoryRows = null;
               this.tableCache.reset();
            } else if (!this.isMemoryMode() && this.bptree.size() < this.memoryMinRows && 0 == this.bptree.getContext().getKeyCount() && 1 == this.bptree.getContext().getIndexComparatorCount()) {
               if (debug) {
                  String message = DateUtil.getLogTime() + "[BlockDB.switchStorage][" + this.tablePath + "] Switching to memory ...";
                  java.lang.System.out.println(message);
               }

               TreeMap rows = new TreeMap(KEY_COMPARATOR);
               // iterateAll takes the same monitor again. That works because Java locks are
               // reentrant and switchStorage is only reached from synchronized methods.
               Iterator iterator = this.iterateAll();

               while(iterator.hasNext()) {
                  IBptree$IValue value = (IBptree$IValue)iterator.next();
                  // Several rows with one key cannot all be held in memory, so the table stays on disk.
                  if (rows.put(value.getKey(), value) != null)
                     return;
               }

               this.memoryRows = rows;
               this.tableCache.reset();
               // From here on memory mode holds and getFromCache returns null. The tree on disk is
               // kept until a switch to disk recreates it, so the committed rows are not lost.
            }
         } catch (IOException e) {
            String message = "[BlockDB.switchStorage] Failed to switch storage";
            BptreeException exception = new BptreeException(message, e);
            if (debug) {
               exception.printStackTrace();
            }

            throw exception;
         }

      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   private Iterator<IBptree$IValue> getFromCache(IBptree$IKey key) {
      if (this.isMemoryMode()) {
         return null;
      } else {
         // Returns null when the tree is not isDiskBacked or after close has dropped the cache.
         // The caller then falls back to a listing.
         return this.isDiskBacked() && this.tableCache != null ? this.tableCache.getCachedRow(key) : null;
      }
   }

   @Override
   public synchronized void flushTable(byte type) {
      // Forces the rows to disk first, so the tree holds every row when it is flushed.
      this.switchStorage(true);
      this.bptree.flushTable(type);
   }

   @Override
   public synchronized void compactTable(byte type) throws BptreeException {
      this.bptree.compactTable(type);
   }

   @Override
   public synchronized long getDiskUsage(byte type) {
      return this.bptree.getDiskUsage(type);
   }

   public static void removeJournalFiles(BlockDBConfig config) throws BptreeException {
      try {
         Iterator iterator = config.getJournalConfigs().iterator();

         while(iterator.hasNext()) {
            BlockDBConfig$JournalConfigEntry entry = (BlockDBConfig$JournalConfigEntry)iterator.next();
            String path = entry.getPath().replace("${table-name}", config.getTableName());
            java.io.File journalFile = new java.io.File(path);
            if (journalFile.exists()) {
               journalFile.delete();
               // Each deleted journal file's entry is removed from the config, except entries
               // numbered 0 or below, which stay. Entries whose file does not exist stay too.
               if (entry.getNumber() > 0) {
                  iterator.remove();
               }
            }
         }

         // The config is saved even when nothing changed. A failure here, or anywhere above, is
         // wrapped in a BptreeException.
         config.save();
      } catch (Exception e) {
         throw new BptreeException("[BlockDB.removeJournalFiles] " + e.getMessage(), e);
      }
   }

   private static boolean isMarked(BitSet marks, int blockBits, long offset) {
      // Converts a byte offset to a block index: with blockBits 6 (64-byte blocks), offset 640 is
      // block 10. The index is cast to int.
      return marks.get((int)(offset >> blockBits));
   }

   /**
    * Marks each node's run of blocks. For offset 640, length 3 and blockBits 6, blocks 10, 11 and
    * 12 are marked, so the scan skips the rest of that value.
    */
   private static void markBlocks(BitSet marks, List<Long> offsets, List<Byte> lengths, int blockBits) {
      for(int index = 0; index < offsets.size(); ++index) {
         long offset = offsets.get(index);
         byte length = lengths.get(index);
         int firstBlock = (int)(offset >> blockBits);

         for(int block = 0; block < length; ++block) {
            marks.set(firstBlock + block);
         }
      }

   }

   // scans the data files block by block and re-inserts every value not yet covered by a recovered row
   public static void rebuildFromDataFiles(BlockFile file, BlockDB db, GeneralEvent progressMonitor) throws BptreeException, InterruptedException {
      int bitCount = 1048576;
      // The BitSet starts with room for 1048576 blocks and grows as higher blocks are set.
      BitSet marks = new BitSet(1048576);
      BlockDBConfig config = file.getConfig();
      int blockBits = file.getBlockUnitBitSize();
      int blockSize = 1 << blockBits;
      int pageBytes = 4096;
      int maxUnsignedByte = 255;
      int maxSignedByte = 127;
      int recoveredCount = 0;
      IBptree$IValue valuePrototype = file.getValuePrototype();
      IBptree$IKey keyPrototype = file.getKeyPrototype();
      // Rows can be rebuilt only when each value can produce its own key. Otherwise the method
      // fails before it reads any file.
      if (!(valuePrototype instanceof IBptree$IValueWithKeyRebuildable)) {
         throw new BptreeException(valuePrototype.getClass().getName() + " not implementing IBptree$IValueWithKeyRebuildable");
      } else {
         for(BlockDBConfig$DataFileConfigEntry entry : config.getDataFileConfigs()) {
            String path = entry.getDataFile().replace("${table-name}", config.getTableName());
            java.io.File dataFile = new java.io.File(path);
            long length = dataFile.length();
            // Gives each data file its own offset range: file number 2 with a maximum data file
            // bit size of 30 starts at 2^31.
            long baseOffset = (long)entry.getNumber() << config.getMaxDataFileBitSize();

            // Steps one block at a time through the file, so every block start is tried as the
            // start of a value.
            for(long offset = 0L; offset < length; offset += (long)blockSize) {
               // Checked before each block, so a long scan can be stopped between blocks. The
               // check sits outside the try, so it is not swallowed.
               if (progressMonitor.isInterrupted()) {
                  throw new InterruptedException();
               }

               try {
                  // The mark test uses the global offset, so blocks of different data files never
                  // share a bit.
                  if (!isMarked(marks, blockBits, offset + baseOffset)) {
                     TreeValueNode node = new TreeValueNode(file, -1L, -1L, keyPrototype, -1L);
                     node.parse(null, offset + baseOffset);
                     IBptree$IValueWithKeyRebuildable rebuildable = (IBptree$IValueWithKeyRebuildable)node.getValue();
                     // Goes through insertRow, so the rebuilt rows follow the same memory and disk
                     // switching as normal inserts.
                     db.insertRow(rebuildable.rebuildKey(), rebuildable);
                     progressMonitor.fireInfoEvent(new RecoverModelObject(progressMonitor, rebuildable));
                     ++recoveredCount;
                     // Commits after every 128 recovered rows (at 128, 256 and so on), so an
                     // interruption keeps most of the rows already recovered.
                     if ((recoveredCount & 127) == 0) {
                        db.commit();
                     }

                     // Marked only after a successful insert. A value whose insert failed is not
                     // marked, and its later blocks are tried again.
                     markBlocks(marks, node.getOffsets(), node.getTypes(), blockBits);
                  }
               } catch (Throwable ignored) {
               }
            }
         }

         // Writes the rows recovered since the last periodic commit.
         db.commit();
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   /**
    * The constructor opens the table; open moves memory-mode rows to the disk tree, so a snapshot
    * measures the files (SendHandler sizes the table before sending it).
    */
   @Override
   public synchronized void open() {
      this.switchStorage(true);
   }

   /**
    * Commits and flushes the table, then records snapshot number in the config (kept by save):
    * the size of the table's files now and the time it was taken. A snapshot of the same number
    * is replaced.
    */
   @Override
   public synchronized void createSnapshot(byte number) {
      // The commit runs before the flush, so the flushed files include every pending change.
      this.commit();
      this.flushTable(number);
      // The old entry for this number is removed before the new one is added, which keeps one
      // entry per number.
      removeSnapshotEntry(number);
      // The entry records the number, the disk usage measured after the flush, and the current
      // time in milliseconds.
      this.config.getSnapshotConfigs().add(new BlockDBConfig$SnapshotConfigEntry(number, this.getDiskUsage(number), java.lang.System.currentTimeMillis(), number));
      this.config.save();
   }

   @Override
   public synchronized void deleteSnapshot(byte number) throws com.ixdaria.afc.db.bdb.BlockDBException {
      // Fails when the config has no entry for this number. The config is saved only when an entry
      // was actually removed.
      if (!removeSnapshotEntry(number)) {
         throw new com.ixdaria.afc.db.bdb.BlockDBException("[BlockDB.deleteSnapshot] No snapshot " + number + " of '" + this.tablePath + "'");
      }
      this.config.save();
   }

   @Override
   public synchronized long getSnapshotSize(byte number) {
      // Returns the size from the first entry with this number, or 0 when there is none.
      for (BlockDBConfig$SnapshotConfigEntry entry : this.config.getSnapshotConfigs()) {
         if (entry.getNumber() == number) {
            return entry.getFileSize();
         }
      }
      return 0L;
   }

   private boolean removeSnapshotEntry(byte number) {
      // Removes every entry with this number and returns true if at least one was removed.
      return this.config.getSnapshotConfigs().removeIf(entry -> entry.getNumber() == number);
   }
}
