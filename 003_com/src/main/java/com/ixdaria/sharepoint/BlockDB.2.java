/*
 * Keeps a table of BlockRef rows either in a sorted in-memory TreeMap or in a disk B+ tree behind
 * the BlockIndex interface, and moves the rows between the two when the row count crosses
 * configured upper and lower limits. The memoryMap field decides the mode: non-null means memory,
 * and most read and write methods branch on isInMemory(). Disk writes take a fresh journal
 * sequence from the storage stats, update the optional TableCache2 row cache and mark the table
 * dirty; put and remove then call switchStorage, so the mode can change after each of them.
 * close() commits disk changes, checkpoint() and closeTable() shut the table, and flush() shuts it
 * and deletes its files. Static helpers delete journal files listed in a config and rebuild a
 * table by scanning raw data-file blocks.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import lombok.SneakyThrows;

/**
 * A database table kept either in memory or in a b-plus tree disk file.
 * The table switches between the two storages depending on its row count.
 */
public class BlockDB implements BlockStore {

  public static final String NUL_STRING = new String(new byte[] { 0 });

  /**
   * Refreshed by touch(), which most public methods call first.
   */
  private long lastAccess = System.currentTimeMillis();
  /**
   * Set by checkpoint() and closeTable() even when they fail; once it is set, both return at once.
   */
  private boolean closed = false;
  /**
   * Set in the finally block of put, replace2 and remove even when the write failed; only a disk
   * commit clears it.
   */
  private boolean dirty = false;
  /**
   * Disk storage; set to null on a switch to memory, so storage-only calls such as truncate and
   * dump do nothing in memory mode.
   */
  private BlockIndex storage;
  private Class keyClass, valueClass;
  private File tableFile;
  private String tableName;
  private String tablePath;
  private FileSystem fileManager;
  /**
   * Row cache that lookup consults and that disk writes keep in step; reset on each storage switch
   * and set to null by closeTable.
   */
  private TableCache2 rowIndex;
  /**
   * Non-null exactly while the table is held in memory; isInMemory() tests this field alone.
   */
  private TreeMap memoryMap;
  /**
   * Row-count thresholds for switchStorage: above the upper one an in-memory table moves to disk,
   * and below the lower one a disk table may move back.
   */
  private int memoryUpperLimit, memoryLowerLimit;
  private String rootName;
  private int blockSize, maxKeySize, maxValueSize, cacheSize;
  private int fileSizeLimit, fileCountLimit;
  private byte flags;
  private short pageSize;
  private boolean appendMode;
  private TableConfig config;
  private Logger3 taskMonitor = null;
  private boolean compressed = false;

  /**
   * Construct table
   */
  @SneakyThrows
  public BlockDB(FileSystem fm, TableConfig cfg, File dbDir, String tableName, boolean createNew,
      boolean appendMode, String rootName, int blockSize, int rowCacheSize, short pageSize,
      int maxKeySize, byte flags, int maxValueSize, int cacheSize, int upperLimit, int lowerLimit,
      int fileSizeLimit, int fileCountLimit, Logger3 taskMonitor, boolean compressed) {
    fileManager = fm;
    this.tableName = tableName;
    // The table file is dbDir plus tableName plus the config's extension; its absolute path,
    // tablePath, appears in every log and error message.
    tableFile = new File(dbDir, tableName + cfg.getFileExtension());
    tablePath = tableFile.getAbsolutePath();
    try {
      rowIndex = new TableCache2(rowCacheSize, this);
      keyClass = Class.forName(cfg.getKeyClassName());
      valueClass = Class.forName(cfg.getValueClassName());
      this.rootName = rootName;
      this.blockSize = blockSize;
      this.maxKeySize = maxKeySize;
      this.maxValueSize = maxValueSize;
      this.cacheSize = cacheSize;
      this.flags = flags;
      this.pageSize = pageSize;
      this.appendMode = appendMode;
      this.config = cfg;
      this.fileSizeLimit = fileSizeLimit;
      this.fileCountLimit = fileCountLimit;
      this.taskMonitor = taskMonitor;
      this.compressed = compressed;
      // check for abandoned files
      File oft, idx;
      // A leftover pair of .oft and .idx files is deleted; if only one of the two exists, neither
      // is touched.
      oft = new File(dbDir, tableName + ".oft");
      idx = new File(dbDir, tableName + ".idx");
      if (oft.exists() && idx.exists()) {
        oft.delete();
        idx.delete();
      }
      // A lock file modified within the last two minutes (2 * 60 * 1000 ms) on an existing table
      // makes opening fail; an older lock, or a lock with no table file, is deleted.
      File lockFile = BlockFile2.lockFileOf(tableFile);
      if (lockFile.exists()) {
        if (tableFile.exists()
            && lockFile.lastModified() > System.currentTimeMillis() - 2 * 60 * 1000) {
          throw new BpTreeStateException(
              MessageFormat.format(
                  "[BlockDB.init] Access to ''{0}'' denied because ''{1}'' is still active",
                  (Object[]) new String[] { tableFile.getAbsolutePath(), lockFile.getAbsolutePath() }));
        }
        lockFile.delete();
      }
      // Switching is enabled only when both limits are positive. An upper limit below the lower
      // one becomes eight times the lower: lower 500 and upper 100 give 500 << 3 = 4000. Otherwise
      // the limits become MAX_VALUE and MIN_VALUE, so size > upper and count < lower can never
      // hold.
      if (upperLimit > 0 && lowerLimit > 0) {
        if (upperLimit < lowerLimit) {
          upperLimit = lowerLimit << 3;
        }
        this.memoryUpperLimit = upperLimit;
        this.memoryLowerLimit = lowerLimit;
      } else {
        this.memoryUpperLimit = Integer.MAX_VALUE;
        this.memoryLowerLimit = Integer.MIN_VALUE;
      }
      boolean tableExists = FileUtil.exists2(tableFile);
      // Reopening keeps the disk tree, and switchStorage may load it straight into memory if it is
      // below the lower limit, has one data file and has no index files.
      if (!createNew && tableExists) {
        if (TRACE) {
          System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.init][" + tablePath
              + "] Opening existing table ...");
        }
        this.memoryMap = null;
        storage = new BPlusTree(fm, cfg, tableFile, rootName, blockSize, maxKeySize, flags,
            pageSize, keyClass, valueClass, maxValueSize, cacheSize, taskMonitor, compressed);
        switchStorage(false);
      } else {
        // With createNew or no file present, any existing file is deleted first, so the table
        // starts empty.
        if (tableExists) {
          if (TRACE) {
            System.out.println(
                LogPrefixProvider.getPrefix() + "[BlockDB.init][" + tablePath + "] An existing table is being deleted.");
          }
          FileUtil.deleteFile(tableFile);
        } else {
          if (TRACE) {
            System.out.println(
                LogPrefixProvider.getPrefix() + "[BlockDB.init][" + tablePath + "] An existing table is not found.");
          }
        }
        if (TRACE) {
          System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.init][" + tablePath + "] Creating new table ...");
        }
        // With limits disabled the lower limit is MIN_VALUE, so a new table goes straight to disk;
        // with limits enabled it starts in memory.
        if (this.memoryUpperLimit <= 0 || this.memoryLowerLimit <= 0) {
          storage = createStorage();
        } else {
          memoryMap = new TreeMap(KEY_ORDER);
        }
      }
    } catch (BpTreeStateException ne) {
      BpTreeStateException nb = new BpTreeStateException(
          "[BlockDB.init][ConcurrentAccessExpt] Error initializing bptree, " + tablePath
              + ", Error=" + ne.getMessage(),
          ne);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    } catch (BpTreeIoException ne) {
      BpTreeException nb = new BpTreeIoException(
          "[BlockDB.init][BlockFileCorruptedExpt] Error initializing bptree, " + tablePath
              + ", Error=" + ne.getMessage(),
          ne);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    } catch (BpTreeFormatException ne) {
      BpTreeException nb = new BpTreeFormatException(
          "[BlockDB.init][FileNotFoundExpt] Error initializing bptree, " + tablePath + ", Error="
              + ne.getMessage(),
          ne);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    } catch (Exception ne) {
      BpTreeException nb = new BpTreeException("[BlockDB.init][Exception] Error initializing bptree, "
          + tablePath + ", Error=" + ne.getMessage(), ne);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    }
  } // constructor

  /**
   * Return an iterator for all keys in the table.
   */
  public synchronized Iterator iterateAll() {
    if (DEBUG) {
      System.out.println(
          LogPrefixProvider.getPrefix() + "[BlockDB.iterator][" + tablePath + "] Iterating all rows in table ...");
    }
    touch();
    return iterate(null, BlockIndex.MIN_KEY, false);
  }

  /**
   * Return an iterator for keys in the table in the specified key range.
   */
  @Override
  public synchronized Iterator iterate(Key2 ikyMin, Key2 ikyMax, boolean bExcludeSameMaxKey) {
    // The two extra byte arguments are passed as zero.
    return iterateRange(ikyMin, ikyMax, bExcludeSameMaxKey, (byte) 0, (byte) 0);
  }

  /**
   * Return an iterator for keys in the table in the specified key range.
   */
  @Override
  public synchronized Iterator iterateRange(Key2 ikyMin, Key2 ikyMax, boolean bExcludeSameMaxKey,
      byte iDum1, byte iDum2) {
    if (DEBUG) {
      String s1 = (ikyMin == null) ? "null" : ikyMin.toString();
      String s2 = (ikyMax == null) ? "null" : ikyMax.toString();
      System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.list][" + tablePath + "] ikyMin='" + s1
          + "' ikyMax='" + s2 + "' bExcludeSameMaxKey='" + bExcludeSameMaxKey + "'");
    }
    touch(); // reset timestamp
    // RowIterator3 receives this table and the bounds unchanged and applies the range rules
    // itself.
    return new RowIterator3(this, ikyMin, ikyMax, bExcludeSameMaxKey, iDum1, iDum2);
  }

  /**
   * Return a row from the table that matches the key.
   * The row index is looked up first, then the table is iterated from the key.
   * <p>
   * If no row is found, null value is returned.
   */
  @Override
  public synchronized BlockRef lookup(Key2 ikyPartial) {
    Iterator it;
    touch();
    // In memory, findIndexed returns null, so the lookup always falls through to the range scan.
    it = findIndexed(ikyPartial);
    if (it != null && it.hasNext()) {
      return (BlockRef) it.next(); // return cached row
    } else { // try looking for the 1st match before failure
      // No upper bound is given, so the result is whatever row the iterator yields first for a
      // range starting at the key.
      it = iterate(ikyPartial, null, false);
      if (it.hasNext()) {
        return (BlockRef) it.next();
      }
      return null;
    }
  }

  /**
   * Insert a row in the table.<p>
   * A value is replaced if the same key is found in the table.
   */
  @Override
  @SneakyThrows
  public synchronized void put(Key2 ikyLookUp, BlockRef ivalInsert) {
    if (TRACE || DEBUG) {
      String s1 = (ikyLookUp == null) ? "ibptkey==null" : ikyLookUp.toString();
      System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.insert][" + tablePath + "] Inserting '" + s1
          + "' ...");
    }
    touch();
    long s = (TIMING) ? System.currentTimeMillis() : 0;

    try {
      // In memory, the map put replaces any row whose key is equal under KEY_ORDER, and the row is
      // stamped with its key.
      if (this.isInMemory()) {
        this.memoryMap.put(ikyLookUp, ivalInsert);
        ivalInsert.setKey(ikyLookUp);
      } else {
        BlockFile2 map = storage.getStats();
        // One journal sequence number covers the whole insert, the remove3 replacement path
        // included.
        long journalSeq = map.getNewJournalSeq();
        // With row indexing, an existing key is looked up first and the new row takes that row's
        // id, so remove3 writes it in the old row's place. A KeyNotFoundException from the lookup
        // means the key is new, and a plain put follows.
        if (this.hasRowIndex()) {
          try {
            BlockRef valOld = storage.lookup(ikyLookUp).getValue();
            ivalInsert.setKey(ikyLookUp);
            ivalInsert.setRowId(valOld.getRowId()); // same or new position
            storage.remove3(ivalInsert, journalSeq);
          } catch (KeyNotFoundException oe) {
            storage.put(ikyLookUp, ivalInsert, journalSeq);
          }
        } else {
          // No need to remove old row
          storage.put(ikyLookUp, ivalInsert, journalSeq);
        }

        int iRowCountForSameKey = 0;
        // Need to add new row to RowIndex
        if (this.hasRowIndex()) { // Update cache only if lookups are enabled
          // The return value, the count of cached rows for this key, is used only in the DETAIL
          // log.
          iRowCountForSameKey = rowIndex.putRow(ikyLookUp, ivalInsert);
        }

        if (TRACE) {
          System.out.println(" ibptval='" + ivalInsert.toString() + "'");
        }

        if (DETAIL) {
          System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.insert][" + tablePath + "] RowID='"
              + ivalInsert.getRowId() + "' iRowCountForSameKey='" + iRowCountForSameKey + "' TotalRows='"
              + size() + "'");
        }
      }
    } catch (Exception oe) {
      // Any failure becomes a BpTreeException naming the key, value, path and cause; dirty is
      // still set in the finally block.
      BpTreeException nb;
      String s1 = (ikyLookUp == null) ? "ibptkey==null" : ikyLookUp.toString();
      String s2 = (ivalInsert == null) ? "ibptval==null" : ivalInsert.toString();
      nb = new BpTreeException(
          MessageFormat.format(
              "[BlockDB.update]  Failed to insert row into bptree ({2}). Key=({0}), Value=({1}), Error={3}",
              (Object[]) new String[] { s1, s2, tablePath, oe.getMessage() }),
          oe);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    } finally {
      dirty = true;
      if (TIMING) {
        s = System.currentTimeMillis() - s;
        System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.insert][" + tablePath + "] Inserted row. key='"
            + ikyLookUp + "' (" + s + "ms used)");
      }
    }

    // Runs only after a successful insert. With limits 1000 and 8000, for example, the insert that
    // brings an in-memory table to 8001 rows moves it to disk.
    switchStorage(false);

  } // insert()

  /**
   * Replace an existing row with a new row under the same key.
   */
  @Override
  @SneakyThrows
  public synchronized void replace2(BlockRef ivalOld, BlockRef ivalNew) {
    if (TRACE || DEBUG) {
      BlockRef ibpt;
      String s1 = "ibptvalOld==null";
      String s2 = "ibptvalNew==null";
      String t1 = "ibptkeyOld==null";
      String t2 = "ibptkeyNew==null";
      ibpt = ivalOld;
      if (ibpt != null) {
        s1 = ibpt.toString();
        Key2 ibptky = ibpt.getKey();
        if (ibptky != null) {
          t1 = ibptky.toString();
        }
      }
      ibpt = ivalNew;
      if (ibpt != null) {
        s2 = ibpt.toString();
        Key2 ibptky = ibpt.getKey();
        if (ibptky != null) {
          t2 = ibptky.toString();
        }
      }
      System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.update][" + tablePath
          + "] Updating row ... iKeyOld='" + t1 + "' iRowOld='" + s1 + "'  iKeyNew='" + t2
          + "'iRowNew='" + s2 + "'");
    }
    touch();
    // Stats are fetched only in disk mode; in memory, map stays null and is not used.
    BlockFile2 map = isInMemory() ? null : storage.getStats();
    long s = (TIMING) ? System.currentTimeMillis() : 0;
    // No storage switch follows a replacement, because the row count does not change.
    try {
      // The new row takes the old row's key and row id, so any key already set on ivalNew is
      // overwritten and the row is stored under the old key.
      if (this.isInMemory()) {
        Key2 ikyOld = ivalOld.getKey();
        ivalNew.setKey(ikyOld);
        ivalNew.setRowId(ivalOld.getRowId()); // same position
        this.memoryMap.put(ikyOld, ivalNew); // cauz primary key is the same
      } else {
        // In disk mode the old row must carry a row id, because remove3 rewrites the row at that
        // position.
        if (ivalOld.getRowId() == null) {
          throw new BpTreeException("[BlockDB.update] iridOld is null");
        }
        Key2 ikyOld = ivalOld.getKey();
        ivalNew.setKey(ikyOld);
        ivalNew.setRowId(ivalOld.getRowId()); // same position
        storage.remove3(ivalNew, map.getNewJournalSeq());
        if (this.hasRowIndex()) {
          rowIndex.putRow(ikyOld, ivalNew); // no size change, same ikyOld
        }
      }
      if (DETAIL) {
        System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.update][" + tablePath
            + "] Updated successfully");
      }
    } catch (KeyNotFoundException oe) {
      // A missing key is wrapped as a plain BpTreeException here, whereas remove keeps the
      // KeyNotFoundException type.
      BpTreeException nb = new BpTreeException(
          MessageFormat.format(
              "[BlockDB.update] Cannot find key to update ({3}). OldRow=({0}), NewRow=({1}), Error={2}",
              (Object[]) new String[] { ivalOld == null ? "null" : ivalOld.toString(),
                  ivalNew == null ? "null" : ivalNew.toString(), oe.getMessage(), tablePath }),
          oe);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    } catch (Exception oe) {
      BpTreeException nb = new BpTreeException(
          MessageFormat.format(
              "[BlockDB.update] Failed to update row in bptree ({3}). OldRow=({0}), NewRow=({1}), Error={2}",
              (Object[]) new String[] { ivalOld.toString(), ivalNew.toString(), oe.getMessage(), tablePath }),
          oe);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    } finally {
      dirty = true;
      if (TIMING) {
        s = System.currentTimeMillis() - s;
        System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.update][" + tablePath + "] Updated ibptvalOld='"
            + ivalOld + "' ibptvalNew='" + ivalNew + "' (" + s + "ms used)");
      }
    }

  } // update()

  /**
   * Delete existing row from table.<p>
   * If the former key does not match one of the existing key in the table,
   * KeyNotFoundException is thrown.
   */
  @Override
  @SneakyThrows
  public synchronized void remove(BlockRef ivalRemoval) {
    if (TRACE || DEBUG) {
      String s1 = (ivalRemoval == null) ? "ibptval==null" : ivalRemoval.toString();
      System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.delete][" + tablePath + "] Deleting row ... " + s1);
    }
    touch();
    long s = (TIMING) ? System.currentTimeMillis() : 0;
    try {
      if (this.isInMemory()) {
        // In memory the row is removed by its key alone; a key that is not present leaves the map
        // unchanged and raises nothing.
        memoryMap.remove(ivalRemoval.getKey());
      } else {
        BlockFile2 map = storage.getStats();
        // In disk mode removeAt is given the row reference itself, and the cache entry for that
        // key and row is dropped afterwards.
        storage.removeAt(ivalRemoval, map.getNewJournalSeq());
        if (hasRowIndex()) {
          rowIndex.removeRow(ivalRemoval.getKey(), ivalRemoval);
        }
      }
      if (TIMING) {
        s = System.currentTimeMillis() - s;
        System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.delete][" + tablePath + "] Deleted row. '"
            + ivalRemoval + "' (" + s + "ms used)");
      }
      if (DETAIL) {
        System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.delete][" + tablePath + "] Deleted '"
            + ivalRemoval.toString() + "' TotalRows='" + size() + "'");
      }
    } catch (KeyNotFoundException oe) {
      // Rewrapped as KeyNotFoundException, so callers can still catch the missing-key case by
      // type.
      BpTreeException nb = new KeyNotFoundException(
          "[BlockDB.delete] Failed to remove element from bptree (" + tablePath
              + "). Key not found for " + ivalRemoval,
          oe);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    } catch (IOException oe) {
      BpTreeException nb = new BpTreeException("[BlockDB.delete][IOException] Failed to remove element from bptree ("
          + tablePath + ") Value=" + ivalRemoval, oe);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    } finally {
      dirty = true;
    }

    // A shrinking disk table may move back into memory here. With lower limit 1000, for example,
    // this happens once a delete leaves 999 rows in one data file with no index files.
    switchStorage(false);

  } // delete()

  /**
   * Finish the active transaction and commit table data base to disk.
   */
  @Override
  @SneakyThrows
  public synchronized void close() {
    if (TRACE || DEBUG) {
      System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.commit][" + tablePath + "] Called");
    }
    long s = (TIMING) ? System.currentTimeMillis() : 0;
    try {
      // Only a disk table is committed, through storage.open(); in memory mode dirty stays set,
      // since only the disk branch clears it.
      if (dirty) {
        touch();
        if (!isInMemory()) {
          storage.open();
          dirty = false;
        }
      }
    } catch (IOException ie) {
      BpTreeException nb = new BpTreeException("[BlockDB.commit] " + ie.getMessage(), ie);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    } finally {
      if (TIMING) {
        s = System.currentTimeMillis() - s;
        System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.commit][" + tablePath + "] Commited (" + s
            + "ms used)");
      }
    }
  }

  /**
   * Finish the active transaction, and delete table from disk.
   */
  @Override
  @SneakyThrows
  public synchronized void flush() {
    if (TRACE || DEBUG) {
      System.out
          .println(LogPrefixProvider.getPrefix() + "[BlockDB.deleteTable][" + tablePath + "] Deleting table ...");
    }
    touch();
    long s = (TIMING) ? System.currentTimeMillis() : 0;
    try {
      // The table is closed first. The finally block deletes the files whether or not closing
      // worked, and a closing error is still thrown afterwards unless the deletion throws its own.
      checkpoint();
    } catch (Exception ie) {
      BpTreeException nb = new BpTreeException("[BlockDB.deleteTable] Failed to delete table", ie);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    } finally {
      try {
        String file;

        // remove data files
        BackupFileList fi;
        // Every configured path has ${table-name} replaced by the table name. Data files are
        // deleted through the FileSystem when one was supplied; the other files are deleted
        // directly.
        fi = config.getDataFiles();
        for (int i = 0; i < fi.size(); i++) {
          file = ((OrderedName)fi.get(i)).getName().replace("${table-name}", config.getTableName());
          File fdat = new File(file);
          if (fdat.exists()) {
            if (fileManager != null) {
              fileManager.delete(file);
            } else {
              fdat.delete();
            }
          }
        }

        // remove journal files
        BackupFileList jfi, mfi;
        jfi = config.getJournalFiles();
        mfi = config.getExtraFiles();

        for (int i = 0; i < jfi.size(); i++) {
          file = ((JournalFileInfo)jfi.get(i)).getPath().replace("${table-name}", config.getTableName());
          File fojt = new File(file);
          if (fojt.exists()) {
            fojt.delete();
          }
        }

        // remove other table files
        for (int i = 0; i < mfi.size(); i++) {
          file = ((LabelledEntry)mfi.get(i)).getPath().replace("${table-name}", config.getTableName());
          File fm = new File(file);
          if (fm.exists()) {
            fm.delete();
          }
        }

        // remove config file
        File cf = new File(config.getConfigPath());
        // The config file is deleted last, after every path it lists has been resolved.
        cf.delete();

      } catch (IOException ie) {
        BpTreeException nb = new BpTreeException("[BlockDB.deleteTable] Failed to delete table", ie);
        if (DEBUG) {
          nb.printStackTrace();
        }
        throw nb;
      } finally {
        if (TIMING) {
          s = System.currentTimeMillis() - s;
          System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.deleteTable][" + tablePath + "] Deleted table. ("
              + s + "ms used)");
        }
      }
    }
    if (TRACE) {
      System.out
          .println(LogPrefixProvider.getPrefix() + "[BlockDB.deleteTable][" + tablePath + "] Deleted successfully");
    }
  }

  /**
   * Finish the active transaction without committing pending changes, and close table on disk.
   */
  @Override
  @SneakyThrows
  public synchronized void checkpoint() {
    if (TRACE || DEBUG) {
      System.out.println(
          LogPrefixProvider.getPrefix() + "[BlockDB.closeWithoutCommit][" + tablePath + "] Closing table ...");
    }
    // Returns at once on a second call, and also after closeTable.
    if (closed) {
      return;
    }
    touch();
    long s = (TIMING) ? System.currentTimeMillis() : 0;
    try {
      // In memory mode storage is null, so this method writes none of the rows in memoryMap;
      // closeTable is the path that forces them to disk.
      if (storage != null) {
        storage.close();
        rowIndex.clear();
        storage.setReadOnly(false);
      }
    } catch (Exception ie) {
      BpTreeException nb = new BpTreeException("[BlockDB.closeWithoutCommit] Failed to close table", ie);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    } finally {
      // closed is set even when closing fails, so a retry returns without doing anything.
      closed = true;
      if (TIMING) {
        s = System.currentTimeMillis() - s;
        System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.closeWithoutCommit][" + tablePath + "] Closed table. ("
            + s + "ms used)");
      }
    }
    if (TRACE) {
      System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.closeWithoutCommit][" + tablePath
          + "] Closed successfully");
    }
  }

  /**
   * Finish the active transaction, commit pending changes and close table.
   */
  @Override
  public synchronized void compact() {
    closeTable(true);
  }

  /**
   * Finish the active transaction and close table on disk.
   */
  @SneakyThrows
  public synchronized void closeTable(boolean flush) {
    if (closed) {
      return;
    }
    if (TRACE || DEBUG) {
      System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.close][" + tablePath + "] Closing table ...");
    }
    touch();
    long s = (TIMING) ? System.currentTimeMillis() : 0;
    try {
      // An in-memory table is forced to disk first, so storage is non-null at the configure call;
      // a dirty disk table is committed instead.
      if (isInMemory()) {
        switchStorage(true);
      } else if (dirty) {
        close();
        dirty = false;
      }
      storage.configure(true, flush);
    } catch (Exception ie) {
      BpTreeException nb = new BpTreeException("[BlockDB.close] Failed to close table", ie);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    } finally {
      // The cache and the memory map are released even after a failure, so later calls find
      // memoryMap null (disk mode) and no row cache.
      closed = true;
      rowIndex.reset();
      rowIndex = null;
      if (memoryMap != null) {
        memoryMap.clear();
        memoryMap = null;
      }
      if (TIMING) {
        s = System.currentTimeMillis() - s;
        System.out.println(
            LogPrefixProvider.getPrefix() + "[BlockDB.close][" + tablePath + "] Closed table. (" + s + "ms used)");
      }
    }
    if (TRACE) {
      System.out.println(LogPrefixProvider.getPrefix() + "[BlockDB.close][" + tablePath + "] Closed successfully");
    }
  }

  /**
   * Return table size as the number of rows in table.
   */
  public final synchronized int size() {
    touch();
    if (this.isInMemory()) {
      return memoryMap.size();
    } // else
    return storage.count();
  }

  /**
   * Return true if table contains no row. Otherwise, return false.
   */
  @Override
  public final synchronized boolean isOpen() {
    touch();
    if (this.isInMemory()) {
      // Returns true only when the table has no rows, in either storage.
      return memoryMap.isEmpty();
    } // else
    return storage.count() == 0;
  }

  @Override
  public synchronized void truncate(long ncount) throws IOException {
    // Does nothing while the table is in memory.
    if (storage != null) {
      storage.truncate(ncount);
    }
  }

  /**
   * Checks if table has row indexing capability.
   */
  public final boolean hasRowIndex() {
    touch();
    // In disk mode the answer is storage.isDirty(); in memory mode storage is null and the answer
    // is always true.
    if (storage != null) {
      return storage.isDirty();
    } // else
    return true;
  }

  @Override
  @SneakyThrows
  public void dump(BufferedWriter buf, byte minLev, byte maxLev) {
    touch();
    try {
      // Writes nothing while the table is in memory.
      if (storage != null) {
        storage.dump(buf, minLev, maxLev);
      }
    } catch (IOException ie) {
      BpTreeException nb = new BpTreeException("[BlockDB.printAsHtml][IOException]", ie);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    }
  }

  @Override
  public String getName3() {
    touch();
    return tableName;
  }

  @Override
  public String getPath() {
    touch();
    return tablePath;
  }

  public final void touch() {
    lastAccess = System.currentTimeMillis();
  }

  public final TableCache2 getRowIndex() {
    return rowIndex;
  }

  public final BlockIndex getStorage() {
    return storage;
  }

  public final boolean isInMemory() {
    return memoryMap != null;
  }

  public final TreeMap getMemoryMap() {
    return memoryMap;
  }

  /**
   * Builds a new disk tree from the stored settings. Unlike the constructor's reopening call, it
   * also passes appendMode and the file size and count limits.
   */
  private BPlusTree createStorage() {
    return new BPlusTree(fileManager, config, tableFile, rootName, blockSize, maxKeySize, flags,
        pageSize, keyClass, valueClass, appendMode, maxValueSize, cacheSize, fileSizeLimit,
        fileCountLimit, taskMonitor, compressed);
  }

  @SneakyThrows
  private void switchStorage(boolean force) {
    try {
      // Moves to disk when forced or when the map holds more rows than the upper limit. With
      // limits disabled the upper limit is MAX_VALUE, so only force triggers it.
      if (isInMemory() && (force || memoryMap.size() > memoryUpperLimit)) {
        if (DEBUG) {
          System.out.println(
              LogPrefixProvider.getPrefix() + "[BlockDB.switchStorage][" + tablePath + "] Switching to disk ...");
        }
        // A tree still held here is flushed, its journal is closed and every configured journal
        // file is deleted before a new tree replaces it.
        if (storage != null) {
          // Flush old storage and clean up before reassigning
          storage.flush(); // write all outstanding data to disk again
          storage.getStats().getJournalFile().close();
          String file;
          BackupFileList jfi;
          jfi = config.getJournalFiles();
          for (int i = 0; i < jfi.size(); i++) {
            file = ((JournalFileInfo)jfi.get(i)).getPath().replace("${table-name}", config.getTableName());
            File dbf = new File(file);
            dbf.delete();
          }
        }
        storage = createStorage();
        // Each row gets its own journal sequence. (++count & 1023) == 0 commits after rows 1024,
        // 2048 and so on, and the final open() commits the rest: 2500 rows commit at 1024, 2048
        // and 2500.
        int count = 0;
        BlockFile2 map = storage.getStats();
        Iterator it = memoryMap.entrySet().iterator();
        while (it.hasNext()) {
          long journalSeq = map.getNewJournalSeq();
          Map.Entry en = (Map.Entry)it.next();
          storage.put((Key2)en.getKey(), (BlockRef)en.getValue(), journalSeq);
          if ((++count & 1023) == 0) { // commit every 1024 rows
            storage.open();
          }
        }
        storage.open();
        // memoryMap becomes null only after all rows are on disk, because isInMemory() depends on
        // that field alone.
        memoryMap.clear();
        memoryMap = null;
        rowIndex.reset();
      } else if (!isInMemory() && storage.count() < memoryLowerLimit
          && storage.getStats().getIndexFileCount() == 0
          && storage.getStats().getDataFileCount() == 1) {
        if (DEBUG) {
          System.out.println(
              LogPrefixProvider.getPrefix() + "[BlockDB.switchStorage][" + tablePath + "] Switching to memory ...");
        }
        // A disk table moves to memory only when it is below the lower limit, has exactly one data
        // file and has no index files. Rows are copied through iterateAll while memoryMap is still
        // null, so the table is in disk mode while they are read.
        TreeMap tm = new TreeMap(KEY_ORDER);
        for (Iterator it = iterateAll(); it.hasNext();) {
          BlockRef val = (BlockRef)it.next();
          // Rows are keyed by their own getKey(), so each row read back must carry its key.
          tm.put(val.getKey(), val);
        }
        this.memoryMap = tm;
        rowIndex.reset();
        // The tree is flushed, its journal closed and the journal files deleted before storage is
        // set to null; the data file itself is not deleted here.
        storage.flush(); // write all outstanding data to disk again
        storage.getStats().getJournalFile().close();
        String file;
        BackupFileList jfi;
        jfi = config.getJournalFiles();
        for (int i = 0; i < jfi.size(); i++) {
          file = ((JournalFileInfo)jfi.get(i)).getPath().replace("${table-name}", config.getTableName());
          File dbf = new File(file);
          dbf.delete();
        }
        storage = null;
      }
    } catch (IOException oe) {
      BpTreeException nb = new BpTreeException("[BlockDB.switchStorage] Failed to switch storage", oe);
      if (DEBUG) {
        nb.printStackTrace();
      }
      throw nb;
    }
  } // switchStorage()

  /**
   * Returns the cached rows for the key from the row index, if the table is on disk
   * and has row indexing; otherwise returns null.
   */
  private Iterator findIndexed(Key2 ikyPartial) {
    if (this.isInMemory()) {
      return null;
    }
    // rowIndex is null after closeTable, and this check covers that case.
    if (this.hasRowIndex() && rowIndex != null) {
      return rowIndex.getCachedRow(ikyPartial);
    } // else
    return null;
  }

  /**
   * Deletes each listed journal file that exists. Entries with a sequence above zero are also
   * dropped from the list, while a sequence-0 entry and entries with no file stay, and the config
   * is then saved. Any failure, the save included, becomes a BpTreeException.
   */
  public static void removeJournalFiles(TableConfig cfg) throws BpTreeException {
    try {
      Iterator it = cfg.getJournalFiles().iterator();
      while (it.hasNext()) {
        JournalFileInfo jfi = (JournalFileInfo)it.next();
        String file = jfi.getPath().replace("${table-name}", cfg.getTableName());
        File dbf = new File(file);
        if (dbf.exists()) {
          dbf.delete();
          if (jfi.getSeq() > 0) {
            it.remove();
          }
        }
      }
      cfg.save();
    } catch (Exception oe) {
      throw new BpTreeException("[BlockDB.removeJournalFiles] " + oe.getMessage(), oe);
    }
  }

  private static boolean isMarked(BitSet map, int coverbit, long offset) {
    // Shifts out coverbit bits to turn a global byte offset into a unit index: with coverbit 9
    // (512-byte units), offset 5120 is unit 10.
    int pos = (int)(offset >> coverbit);
    return map.get(pos);
  }

  private static void markRanges(BitSet map, List posLi, List lenLi, int coverbit) {
    // For each row read, marks len consecutive units from the unit of its position: position 5120,
    // length 3 and coverbit 9 mark units 10, 11 and 12. A length is a byte, so an entry covers at
    // most 127 units, and a negative length marks none.
    for (int i = 0; i < posLi.size(); i++) {
      long pos = ((Long)posLi.get(i)).longValue() >> coverbit;
      byte len = ((Byte)lenLi.get(i)).byteValue();
      for (int j = 0; j < len; j++) {
        map.set((int)pos + j);
      }
    }
  }

  // rebuild the table by reading every block of the data files not yet covered by a read row
  public static void rebuildKeys(BlockFile2 dat, BlockDB sess, Logger3 taskMonitor)
      throws BpTreeException, InterruptedException {
    // The BitSet is sized for 2^20 units up front and grows if a larger index is set.
    int totalUnits = (1 << 20);
    int count = 0;
    BitSet map = new BitSet(totalUnits);
    TableConfig lcfg = dat.getTableConfig();
    String file;
    long len;
    int coverbit = dat.getBlockUnitBits();
    int coverlen = (1 << coverbit);
    int mask = 4096;
    int coverbit2 = 255;
    int coverlen2 = 127;
    long startoff;
    BlockRef pe;
    pe = dat.getValueTemplate();
    Key2 ksel = dat.getKeyTemplate();
    // The value template must be a KeyedBlockRef, because every recovered row supplies its own key
    // through getKey2().
    if (!(pe instanceof KeyedBlockRef)) {
      throw new BpTreeException(pe.getClass().getName() + " not implementing IBptree.IValueWithKeyRebuildable");
    }
    BackupFileList fi;
    fi = lcfg.getDataFiles();
    for (Iterator it = fi.iterator(); it.hasNext();) {
      OrderedName fe = (OrderedName)it.next();
      file = fe.getName().replace("${table-name}", lcfg.getTableName());
      len = new File(file).length();
      // Global offsets put the file's order number above the in-file offset: order 2 with 32
      // offset bits starts at 2 << 32.
      startoff = ((long) fe.getOrder() << lcfg.getFileOffsetBits());
      // The scan advances one unit (coverlen bytes) at a time; cancellation is checked before each
      // unit and ends the rebuild with InterruptedException.
      for (long offset = 0; offset < len; offset += coverlen) {
        if (taskMonitor.isCancelled()) {
          throw new InterruptedException();
        }
        try {
          // A unit already covered by a row read earlier is skipped, so a row that spans several
          // units is inserted once.
          if (!isMarked(map, coverbit, startoff + offset)) {
            BlockReader px = new BlockReader(dat, -1L, -1L, ksel, -1L);
            px.read(null, startoff + offset);
            KeyedBlockRef pi = (KeyedBlockRef)px.getValue();
            sess.put(pi.getKey2(), pi);
            taskMonitor.reportProgress(new JournalTreeNode(taskMonitor, pi)); // report progress for every insertion
            count++;
            // sess.close() commits the disk table. count & 127 does this after every 128th row,
            // and the call after the loop commits the rest.
            if ((count & 127) == 0) { // commit every 128 rows
              sess.close();
            }
            // Units are marked only after a successful read and insert; when any step throws, the
            // unit stays unmarked and the scan moves on to the next one.
            markRanges(map, px.getPositions(), px.getLengths(), coverbit);
          }
        } catch (Throwable oe) {
        }
      }
    }
    sess.close();
  }

  /**
   * Orders every in-memory TreeMap, so in memory mode KeyComparator2 sets the row order.
   */
  private final static Comparator KEY_ORDER = new KeyComparator2();
}
