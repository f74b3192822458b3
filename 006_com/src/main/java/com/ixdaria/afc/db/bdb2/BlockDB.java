/*
 * Keeps a keyed table's rows either in an in-memory sorted map or in an on-disk B+ tree file, and
 * moves the rows between the two as the row count crosses configured limits. The constructor
 * checks the lock file, settles the memory limits and then either creates or opens the table file.
 * get, insert, update and delete dispatch on isInMemory; disk writes take a new journal sequence
 * from the block file and mirror their change into a per-table cache. After each insert and
 * delete, switchStorage decides whether to spill the map to disk or pull a small, clean disk table
 * back into memory. commit flushes the tree only after a write has marked the table dirty, and
 * close forces memory rows to disk before closing the tree.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.BdbCauseException;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BdbIndexException;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.db.bdb.BdbStorageException;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.RepBSetList;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import lombok.SneakyThrows;

public class BlockDB implements IBlockDB {
    private File file;

    private String tableName;

    /**
     * Fixed in the constructor and used in every log and error message.
     */
    private String absolutePath;

    private BlockDBConfig config;

    private IBptree bptree;

    /**
     * keyClass and valueClass are loaded with Class.forName from the class names in the config,
     * and are passed to every Bptree built here.
     */
    private Class keyClass;

    private Class valueClass;

    private FileCache context;

    private String tag;

    private int blockSize;

    private int keySize;

    private int param4;

    private int param5;

    private int param6;

    private int param7;

    private byte flagByte;

    private short flagShort;

    /**
     * Holds the isTmp constructor flag; only the Bptree built by createBptree receives it.
     */
    private boolean timing;

    private boolean flagBool;

    /**
     * Per-table cache sized by poolSize. On the disk path, inserts, updates and deletes mirror
     * their change into it, and it is cleared whenever storage switches and on close.
     */
    private TableCache tableCache;

    /**
     * Rows held in memory, ordered by KEY_COMPARATOR. A non-null map is what makes isInMemory
     * true, and while it is set bptree is null.
     */
    private TreeMap memTable;

    /**
     * A memory table with more rows than this moves to disk. When either given limit is not
     * positive, the pair falls back to MAX_VALUE and MIN_VALUE, which keeps the table on disk.
     */
    private int maxMemRows;

    /**
     * A disk table with fewer rows than this can move into memory.
     */
    private int minMemRows;

    private long lastAccessTime = System.currentTimeMillis();

    /**
     * Makes closeTable run only once; it is set in closeTable's finally block whether or not the
     * close succeeded.
     */
    private boolean closed = false;

    /**
     * Set in the finally block of every insert, update and delete, even when they fail; commit
     * clears it only after a successful tree commit on the disk path.
     */
    private boolean dirty = false;

    public static final String NUL_STRING = new String(new byte[] { 0 });

    /**
     * Orders the memory table by IKey.compareTo. A null or non-IKey argument raises
     * RuntimeException, so a TreeMap built with this comparator cannot hold a null key.
     */
    private static final Comparator KEY_COMPARATOR = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            if (!(o1 instanceof IBptree.IKey)) {
                if (o1 == null)
                    throw new RuntimeException("[BlockDB.IKEY_CMP.compare] o1 cannot be null");
                throw new RuntimeException("[BlockDB.IKEY_CMP.compare] o1 is not an instance of IBptree.IKey");
            }
            if (!(o2 instanceof IBptree.IKey)) {
                if (o2 == null)
                    throw new RuntimeException("[BlockDB.IKEY_CMP.compare] o2 cannot be null");
                throw new RuntimeException("[BlockDB.IKEY_CMP.compare] o2 is not an instance of IBptree.IKey");
            }
            IBptree.IKey ibk1 = (IBptree.IKey)o1;
            IBptree.IKey ibk2 = (IBptree.IKey)o2;
            if (ibk1 == null) {
                if (ibk2 == null)
                    return 0;
                return -1;
            }
            if (ibk2 == null)
                return 1;
            return ibk1.compareTo(ibk2);
        }
    };

    /**
     * Passes MAX_VALUE and MIN_VALUE as memory limits; the minimum is not positive, so the table
     * always starts on disk and can never move into memory.
     */
    public BlockDB(FileCache context, BlockDBConfig config, File dir, String tableName, Class keyClass, Class valueClass, boolean createIfMissing, boolean isTmp, String tag, int blockSize, int poolSize, short flagShort, int keySize, byte flagByte, int param4, int param5) {
        this(context, config, dir, tableName, createIfMissing, isTmp, tag, blockSize, poolSize, flagShort, keySize, flagByte, param4, param5, Integer.MAX_VALUE, Integer.MIN_VALUE);
    }

    public BlockDB(FileCache context, BlockDBConfig config, File dir, String tableName, boolean createIfMissing, boolean isTmp, String tag, int blockSize, int poolSize, short flagShort, int keySize, byte flagByte, int param4, int param5, int maxMemRows, int minMemRows) {
        // Uses 4 for param6 and 1 for param7.
        this(context, config, dir, tableName, createIfMissing, isTmp, tag, blockSize, poolSize, flagShort, keySize, flagByte, param4, param5, maxMemRows, minMemRows, 4, 1);
    }

    public BlockDB(FileCache context, BlockDBConfig config, File dir, String tableName, boolean createIfMissing, boolean isTmp, String tag, int blockSize, int poolSize, short flagShort, int keySize, byte flagByte, int param4, int param5, int maxMemRows, int minMemRows, int param6, int param7) {
        // Uses true for flagBool.
        this(context, config, dir, tableName, createIfMissing, isTmp, tag, blockSize, poolSize, flagShort, keySize, flagByte, param4, param5, maxMemRows, minMemRows, param6, param7, true);
    }

    /**
     * The cache, classes and parameters are stored before the lock check so that createBptree and
     * the open path can use them, and the memory limits are settled before the storage choice
     * reads them.
     */
    @SneakyThrows
    public BlockDB(FileCache context, BlockDBConfig config, File dir, String tableName, boolean createIfMissing, boolean isTmp, String tag, int blockSize, int poolSize, short flagShort, int keySize, byte flagByte, int param4, int param5, int maxMemRows, int minMemRows, int param6, int param7, boolean flagBool) {
        this.context = context;
        this.tableName = tableName;
        // The table file is tableName plus the config's file extension, inside dir.
        this.file = new File(dir, tableName + config.getFileExtension());
        this.absolutePath = this.file.getAbsolutePath();
        try {
            this.tableCache = new TableCache(poolSize, this);
            this.keyClass = Class.forName(config.getKeyClassName());
            this.valueClass = Class.forName(config.getValueClassName());
            this.tag = tag;
            this.blockSize = blockSize;
            this.keySize = keySize;
            this.param4 = param4;
            this.param5 = param5;
            this.flagByte = flagByte;
            this.flagShort = flagShort;
            this.timing = isTmp;
            this.config = config;
            this.param6 = param6;
            this.param7 = param7;
            this.flagBool = flagBool;
            // Leftover .oft and .idx files are removed only when both are present; a lone one is
            // left in place.
            File oftFile = new File(dir, tableName + ".oft");
            File idxFile = new File(dir, tableName + ".idx");
            if (oftFile.exists() && idxFile.exists()) {
                oftFile.delete();
                idxFile.delete();
            }
            // A lock file touched within the last two minutes means another process still uses the table
            File lockFile = BlockFile.getLockFile(this.file);
            if (lockFile.exists()) {
                if (this.file.exists() && lockFile.lastModified() > System.currentTimeMillis() - 120000L) {
                    String pattern = "[BlockDB.init] Access to ''{0}'' denied because ''{1}'' is still active";
                    String errMsg = MessageFormat.format("[BlockDB.init] Access to ''{0}'' denied because ''{1}'' is still active", new String[] { this.file.getAbsolutePath(), lockFile.getAbsolutePath() });
                    throw new BdbStateException(errMsg);
                }
                // A lock file older than two minutes, or one whose table file is gone, is treated
                // as stale and deleted.
                lockFile.delete();
            }
            // Example: limits max 50 and min 100 become max 800 and min 100, because a max below
            // min is reset to eight times min. A zero or negative limit on either side disables
            // memory storage.
            if (maxMemRows <= 0 || minMemRows <= 0) {
                this.maxMemRows = Integer.MAX_VALUE;
                this.minMemRows = Integer.MIN_VALUE;
            } else {
                if (maxMemRows < minMemRows)
                    maxMemRows = minMemRows << 3;
                this.maxMemRows = maxMemRows;
                this.minMemRows = minMemRows;
            }
            // With createIfMissing true, an existing table file is deleted and a new table is
            // started. With it false, an existing file is opened and only a missing one is
            // created.
            boolean exists = PlatformFileUtil.exists3(this.file);
            if (createIfMissing || !exists) {
                if (exists) {
                    if (DEBUG) {
                        String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.init][" + this.absolutePath + "]" + " An existing table is being deleted.";
                        System.out.println(szMessage);
                    }
                    PlatformFileUtil.delete(this.file);
                } else if (DEBUG) {
                    String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.init][" + this.absolutePath + "]" + " An existing table is not found.";
                    System.out.println(szMessage);
                }
                if (DEBUG) {
                    String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.init][" + this.absolutePath + "]" + " Creating new table ...";
                    System.out.println(szMessage);
                }
                // A new table starts as an empty memory map whenever both limits are positive;
                // with the disabled limits it gets an on-disk tree at once.
                if (this.maxMemRows <= 0 || this.minMemRows <= 0) {
                    this.bptree = createBptree();
                } else {
                    this.memTable = new TreeMap<Object, Object>(KEY_COMPARATOR);
                }
            } else {
                if (DEBUG) {
                    String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.init][" + this.absolutePath + "]" + " Opening existing table ...";
                    System.out.println(szMessage);
                }
                this.memTable = null;
                // Opening uses a Bptree constructor that takes no isTmp, param6 or param7.
                // switchStorage then pulls the table into memory at once if it is already small
                // enough.
                this.bptree = new Bptree(context, config, this.file, tag, blockSize, keySize, flagByte, flagShort, this.keyClass, this.valueClass, param4, param5, flagBool);
                switchStorage(false);
            }
        } catch (BdbStateException cause) {
            String errMsg = "[BlockDB.init][ConcurrentAccessExpt] Error initializing bptree, " + this.absolutePath + ", Error=" + cause.getMessage();
            BdbStateException bex = new BdbStateException(errMsg, (Throwable)cause);
            if (DEBUG_TRACE)
                bex.printStackTrace();
            throw bex;
        } catch (BdbCauseException cause) {
            String errMsg = "[BlockDB.init][BlockFileCorruptedExpt] Error initializing bptree, " + this.absolutePath + ", Error=" + cause.getMessage();
            BdbException bex = new BdbCauseException(errMsg, (Throwable)cause);
            if (DEBUG_TRACE)
                bex.printStackTrace();
            throw bex;
        } catch (BdbIndexException cause) {
            String errMsg = "[BlockDB.init][FileNotFoundExpt] Error initializing bptree, " + this.absolutePath + ", Error=" + cause.getMessage();
            BdbException bex = new BdbIndexException(errMsg, (Throwable)cause);
            if (DEBUG_TRACE)
                bex.printStackTrace();
            throw bex;
        } catch (Exception cause) {
            String errMsg = "[BlockDB.init][Exception] Error initializing bptree, " + this.absolutePath + ", Error=" + cause.getMessage();
            BdbException bex = new BdbException(errMsg, cause);
            if (DEBUG_TRACE)
                bex.printStackTrace();
            throw bex;
        }
    }

    /**
     * Lists from a null lower bound up to IBptree.MAX_KEY with the maximum key included;
     * switchStorage uses this to read a disk table into memory.
     */
    public synchronized Iterator iterateAll() {
        if (DEBUG_TRACE) {
            String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.iterator][" + this.absolutePath + "]" + " Iterating all rows in table ...";
            System.out.println(szMessage);
        }
        touch();
        return listRange(null, IBptree.MAX_KEY, false);
    }

    @Override
    public synchronized Iterator listRange(IBptree.IKey ikyMin, IBptree.IKey ikyMax, boolean bExcludeSameMaxKey) {
        return listRangeWithFlags(ikyMin, ikyMax, bExcludeSameMaxKey, (byte)0, (byte)0);
    }

    /**
     * Hands the bounds and skip flags to a RowIterator built on this table; the lock held here
     * covers only the iterator's creation, not the caller's later calls on it.
     */
    public synchronized Iterator listRangeWithFlags(IBptree.IKey ikyMin, IBptree.IKey ikyMax, boolean bExcludeSameMaxKey, byte skipFlagMask, byte skipFlag) {
        if (DEBUG_TRACE) {
            String ikyMinText = (ikyMin == null) ? "null" : ikyMin.toString();
            String ikyMaxText = (ikyMax == null) ? "null" : ikyMax.toString();
            String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.list][" + this.absolutePath + "]" + " ikyMin='" + ikyMinText + "'" + " ikyMax='" + ikyMaxText + "'" + " bExcludeSameMaxKey='" + bExcludeSameMaxKey + "'";
            System.out.println(szMessage);
        }
        touch();
        return (Iterator)new RowIterator(this, ikyMin, ikyMax, bExcludeSameMaxKey, skipFlagMask, skipFlag);
    }

    @Override
    public synchronized IBptree.IValue get(IBptree.IKey ibptkey) {
        touch();
        // On the disk path, the table cache is tried first; if it misses, the lookup falls back to
        // a range scan that starts and ends at the key, so it returns only a row whose key equals
        // the key that was asked for.
        Iterator iter = getFromCache(ibptkey);
        if (iter != null && iter.hasNext())
            return (IBptree.IValue)iter.next();
        iter = listRange(ibptkey, ibptkey, false);
        if (iter.hasNext())
            return (IBptree.IValue)iter.next();
        return null;
    }

    /**
     * Writes one row and then lets switchStorage move a memory table that has outgrown maxMemRows
     * to disk. In memory mode, a second insert with the same key replaces the first.
     */
    @Override
    @SneakyThrows
    public synchronized void insert(IBptree.IKey ibptkey, IBptree.IValue ibptval) {
        if (DEBUG || DEBUG_TRACE) {
            String ibptkeyText = (ibptkey == null) ? "ibptkey==null" : ibptkey.toString();
            String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.insert][" + this.absolutePath + "]" + " Inserting '" + ibptkeyText + "' ...";
            System.out.println(szMessage);
        }
        touch();
        long ltimeStart = DEBUG_TIMING ? System.currentTimeMillis() : 0L;
        try {
            if (isInMemory()) {
                // The key is stored on the value after the put, so later update and delete calls
                // can reach the row through getKey().
                this.memTable.put(ibptkey, ibptval);
                ibptval.setKey(ibptkey);
            } else {
                BlockFile _blockFile = this.bptree.getBlockFile();
                long _lJournalSeq = 0L;
                // Each disk write takes its own journal sequence from the block file before it
                // touches the tree.
                _lJournalSeq = _blockFile.getNewJournalSeq();
                if (hasCache()) {
                    // Reuse the row ID of an existing row with the same key, or insert a new row if none exists
                    try {
                        // A BdbStorageException from this lookup or the update below sends the row
                        // to a plain insert instead.
                        IBptree.IValue _ibptvalOld = this.bptree.find(ibptkey).getValue();
                        ibptval.setKey(ibptkey);
                        ibptval.setRowID(_ibptvalOld.getRowID());
                        this.bptree.update(ibptval, _lJournalSeq);
                    } catch (BdbStorageException ex) {
                        this.bptree.insert(ibptkey, ibptval, _lJournalSeq);
                    }
                } else {
                    this.bptree.insert(ibptkey, ibptval, _lJournalSeq);
                }
                // tableCache.put returns how many cached rows share this key. The count only feeds
                // the summary log and stays 0 when the tree has no cache.
                int iRowCountForSameKey = 0;
                if (hasCache())
                    iRowCountForSameKey = this.tableCache.put(ibptkey, ibptval);
                if (DEBUG) {
                    String szMessage = " ibptval='" + ibptval.toString() + "'";
                    System.out.println(szMessage);
                }
                if (DEBUG_SUMMARY) {
                    String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.insert][" + this.absolutePath + "]" + " RowID='" + ibptval.getRowID() + "'" + " iRowCountForSameKey='" + iRowCountForSameKey + "'" + " TotalRows='" + rowCount() + "'";
                    System.out.println(szMessage);
                }
            }
        } catch (Exception cause) {
            String ibptkeyText = (ibptkey == null) ? "ibptkey==null" : ibptkey.toString();
            String ibptvalText = (ibptval == null) ? "ibptval==null" : ibptval.toString();
            String pattern = "[BlockDB.update]  Failed to insert row into bptree ({2}). Key=({0}), Value=({1}), Error={3}";
            String errMsg = MessageFormat.format("[BlockDB.update]  Failed to insert row into bptree ({2}). Key=({0}), Value=({1}), Error={3}", new String[] { ibptkeyText, ibptvalText, this.absolutePath, cause.getMessage() });
            BdbException bex = new BdbException(errMsg, cause);
            if (DEBUG_TRACE)
                bex.printStackTrace();
            throw bex;
        } finally {
            // dirty is set even when the write failed, so the next commit still runs the tree
            // commit.
            this.dirty = true;
            if (DEBUG_TIMING) {
                long ltimeEnd = System.currentTimeMillis();
                long ltimeUsed = ltimeEnd - ltimeStart;
                String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.insert][" + this.absolutePath + "]" + " Inserted row. key='" + ibptkey + "' (" + ltimeUsed + "ms used)";
                System.out.println(szMessage);
            }
        }
        // Not reached when the write failed, because the catch rethrows.
        switchStorage(false);
    }

    /**
     * Replaces the row named by ibptvalOld. The new value takes the old value's key and row ID, so
     * update cannot change a key; the row count stays the same, and no storage switch is checked
     * afterwards.
     */
    @Override
    @SneakyThrows
    public synchronized void update(IBptree.IValue ibptvalOld, IBptree.IValue ibptvalNew) {
        if (DEBUG || DEBUG_TRACE) {
            String ibptvalOldText = "ibptvalOld==null";
            String ibptvalNewText = "ibptvalNew==null";
            String ibptkeyOldText = "ibptkeyOld==null";
            String ibptkeyNewText = "ibptkeyNew==null";
            if (ibptvalOld != null) {
                ibptvalOldText = ibptvalOld.toString();
                IBptree.IKey _ibptkeyOld = ibptvalOld.getKey();
                if (_ibptkeyOld != null)
                    ibptkeyOldText = _ibptkeyOld.toString();
            }
            if (ibptvalNew != null) {
                ibptvalNewText = ibptvalNew.toString();
                IBptree.IKey _ibptkeyNew = ibptvalNew.getKey();
                if (_ibptkeyNew != null)
                    ibptkeyNewText = _ibptkeyNew.toString();
            }
            String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.update][" + this.absolutePath + "]" + " Updating row ..." + " iKeyOld='" + ibptkeyOldText + "'" + " iRowOld='" + ibptvalOldText + "'" + "  iKeyNew='" + ibptkeyNewText + "'" + "iRowNew='" + ibptvalNewText + "'";
            System.out.println(szMessage);
        }
        touch();
        long ltimeStart = DEBUG_TIMING ? System.currentTimeMillis() : 0L;
        try {
            // In memory mode the row is replaced in the map under the old key; the row ID is
            // copied but not checked.
            if (isInMemory()) {
                IBptree.IKey ibptkey = ibptvalOld.getKey();
                ibptvalNew.setKey(ibptkey);
                ibptvalNew.setRowID(ibptvalOld.getRowID());
                this.memTable.put(ibptkey, ibptvalNew);
            } else {
                BlockFile _blockFile = this.bptree.getBlockFile();
                // On disk the old row ID is required, because it is copied onto ibptvalNew, and
                // bptree.update receives only that value and a journal sequence.
                if (ibptvalOld.getRowID() == null)
                    throw new BdbException("[BlockDB.update] iridOld is null");
                IBptree.IKey ibptkey = ibptvalOld.getKey();
                ibptvalNew.setKey(ibptkey);
                ibptvalNew.setRowID(ibptvalOld.getRowID());
                this.bptree.update(ibptvalNew, _blockFile.getNewJournalSeq());
                if (hasCache())
                    this.tableCache.put(ibptkey, ibptvalNew);
            }
            if (DEBUG_SUMMARY) {
                String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.update][" + this.absolutePath + "]" + " Updated successfully";
                System.out.println(szMessage);
            }
        } catch (BdbStorageException cause) {
            String pattern = "[BlockDB.update] Cannot find key to update ({3}). OldRow=({0}), NewRow=({1}), Error={2}";
            String errMsg = MessageFormat.format("[BlockDB.update] Cannot find key to update ({3}). OldRow=({0}), NewRow=({1}), Error={2}", new String[] { (ibptvalOld == null) ? "null" : ibptvalOld.toString(), (ibptvalNew == null) ? "null" : ibptvalNew.toString(), cause.getMessage(), this.absolutePath });
            BdbException bex = new BdbException(errMsg, cause);
            if (DEBUG_TRACE)
                bex.printStackTrace();
            throw bex;
        } catch (Exception cause) {
            String pattern = "[BlockDB.update] Failed to update row in bptree ({3}). OldRow=({0}), NewRow=({1}), Error={2}";
            String errMsg = MessageFormat.format("[BlockDB.update] Failed to update row in bptree ({3}). OldRow=({0}), NewRow=({1}), Error={2}", new String[] { ibptvalOld.toString(), ibptvalNew.toString(), cause.getMessage(), this.absolutePath });
            BdbException bex = new BdbException(errMsg, cause);
            if (DEBUG_TRACE)
                bex.printStackTrace();
            throw bex;
        } finally {
            // As in insert, the table is marked dirty even if the update failed.
            this.dirty = true;
            if (DEBUG_TIMING) {
                long ltimeEnd = System.currentTimeMillis();
                long ltimeUsed = ltimeEnd - ltimeStart;
                String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.update][" + this.absolutePath + "]" + " Updated ibptvalOld='" + ibptvalOld + "' ibptvalNew='" + ibptvalNew + "' (" + ltimeUsed + "ms used)";
                System.out.println(szMessage);
            }
        }
    }

    /**
     * Removes a row and then lets switchStorage pull a disk table below minMemRows into memory. In
     * memory mode the row is removed by its key alone, so whatever value the map holds for that
     * key goes; on disk the whole value is passed to the tree and to the cache.
     */
    @Override
    @SneakyThrows
    public synchronized void delete(IBptree.IValue ibptval) {
        if (DEBUG || DEBUG_TRACE) {
            String ibptvalText = (ibptval == null) ? "ibptval==null" : ibptval.toString();
            String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.delete][" + this.absolutePath + "]" + " Deleting row ... " + ibptvalText;
            System.out.println(szMessage);
        }
        touch();
        long ltimeStart = DEBUG_TIMING ? System.currentTimeMillis() : 0L;
        try {
            if (isInMemory()) {
                this.memTable.remove(ibptval.getKey());
            } else {
                BlockFile _blockFile = this.bptree.getBlockFile();
                this.bptree.delete(ibptval, _blockFile.getNewJournalSeq());
                if (hasCache())
                    this.tableCache.remove(ibptval.getKey(), ibptval);
            }
            if (DEBUG_TIMING) {
                long ltimeEnd = System.currentTimeMillis();
                long ltimeUsed = ltimeEnd - ltimeStart;
                String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.delete][" + this.absolutePath + "]" + " Deleted row. '" + ibptval + "' (" + ltimeUsed + "ms used)";
                System.out.println(szMessage);
            }
            if (DEBUG_SUMMARY) {
                String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.delete][" + this.absolutePath + "]" + " Deleted '" + ibptval
                                        .toString() + "'" + " TotalRows='" + rowCount() + "'";
                System.out.println(szMessage);
            }
        } catch (BdbStorageException cause) {
            String errMsg = "[BlockDB.delete] Failed to remove element from bptree (" + this.absolutePath + "). Key not found for " + ibptval;
            BdbException bex = new BdbStorageException(errMsg, cause);
            if (DEBUG_TRACE)
                bex.printStackTrace();
            throw bex;
        } catch (IOException cause) {
            String errMsg = "[BlockDB.delete][IOException] Failed to remove element from bptree (" + this.absolutePath + ") Value=" + ibptval;
            BdbException bex = new BdbException(errMsg, cause);
            if (DEBUG_TRACE)
                bex.printStackTrace();
            throw bex;
        } finally {
            this.dirty = true;
        }
        switchStorage(false);
    }

    /**
     * Commits only when a write has happened since the last successful commit. In memory mode
     * nothing is written and dirty stays true; rows reach disk only through switchStorage, which
     * commits the new tree itself.
     */
    @Override
    @SneakyThrows
    public synchronized void commit() {
        if (DEBUG || DEBUG_TRACE) {
            String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.commit][" + this.absolutePath + "]" + " Called";
            System.out.println(szMessage);
        }
        long ltimeStart = DEBUG_TIMING ? System.currentTimeMillis() : 0L;
        try {
            if (this.dirty) {
                touch();
                if (!isInMemory()) {
                    this.bptree.commit();
                    // Cleared only after bptree.commit returns, so a failed commit is tried again
                    // on the next call.
                    this.dirty = false;
                }
            }
        } catch (IOException cause) {
            BdbException bex = new BdbException("[BlockDB.commit] " + cause.getMessage(), cause);
            if (DEBUG_TRACE)
                bex.printStackTrace();
            throw bex;
        } finally {
            if (DEBUG_TIMING) {
                long ltimeEnd = System.currentTimeMillis();
                long ltimeUsed = ltimeEnd - ltimeStart;
                String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.commit][" + this.absolutePath + "]" + " Commited (" + ltimeUsed + "ms used)";
                System.out.println(szMessage);
            }
        }
    }

    /**
     * Closes the table with compaction.
     */
    @Override
    public synchronized void close() {
        closeTable(true);
    }

    @SneakyThrows
    public synchronized void closeTable(boolean bCompact) {
        if (this.closed)
            return;
        if (DEBUG || DEBUG_TRACE) {
            String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.close][" + this.absolutePath + "]" + " Closing table ...";
            System.out.println(szMessage);
        }
        touch();
        long ltimeStart = DEBUG_TIMING ? System.currentTimeMillis() : 0L;
        try {
            if (isInMemory()) {
                switchStorage(true);
            } else if (this.dirty) {
                commit();
                this.dirty = false;
            }
            this.bptree.close(true, bCompact);
        } catch (Exception cause) {
            BdbException bex = new BdbException("[BlockDB.close] Failed to close table", cause);
            if (DEBUG_TRACE)
                bex.printStackTrace();
            throw bex;
        } finally {
            // closed is set and tableCache and memTable are dropped even if closing failed.
            this.closed = true;
            this.tableCache.clear();
            this.tableCache = null;
            if (this.memTable != null) {
                this.memTable.clear();
                this.memTable = null;
            }
            if (DEBUG_TIMING) {
                long ltimeEnd = System.currentTimeMillis();
                long ltimeUsed = ltimeEnd - ltimeStart;
                String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.close][" + this.absolutePath + "]" + " Closed table. (" + ltimeUsed + "ms used)";
                System.out.println(szMessage);
            }
        }
        if (DEBUG) {
            String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.close][" + this.absolutePath + "]" + " Closed successfully";
            System.out.println(szMessage);
        }
    }

    /**
     * Counts map entries in memory mode and asks the tree otherwise.
     */
    public final synchronized int rowCount() {
        touch();
        if (isInMemory())
            return this.memTable.size();
        return this.bptree.getRowCount();
    }

    /**
     * Returns true when there is no tree, which is the memory-mode case; with a tree it reports
     * the tree's own setting.
     */
    public final boolean hasCache() {
        touch();
        if (this.bptree != null)
            return this.bptree.hasCache();
        return true;
    }

    public String getPath() {
        touch();
        return this.absolutePath;
    }

    /**
     * Records the current time in lastAccessTime; most public methods call this first.
     */
    public final void touch() {
        this.lastAccessTime = System.currentTimeMillis();
    }

    public final TableCache getTableCache() {
        return this.tableCache;
    }

    public final IBptree getBptree() {
        return this.bptree;
    }

    /**
     * The presence of the memory table alone decides the storage mode.
     */
    public final boolean isInMemory() {
        return (this.memTable != null);
    }

    public final TreeMap getMemTable() {
        return this.memTable;
    }

    /**
     * Builds a new tree for the table file with every stored parameter, including isTmp (held in
     * timing), param6 and param7; it is used for new tables and when rows move to disk.
     */
    private Bptree createBptree() {
        return new Bptree(this.context, this.config, this.file, this.tag, this.blockSize, this.keySize, this.flagByte, this.flagShort, this.keyClass, this.valueClass, this.timing, this.param4, this.param5, this.param6, this.param7, this.flagBool);
    }

    // Moves the rows to disk when the memory table grows too large (or when forced),
    // and back to memory when a clean on-disk table has become small enough
    @SneakyThrows
    private void switchStorage(boolean bIgnoreSize) {
        try {
            // bIgnoreSize is true only when called from closeTable, where the rows must reach disk
            // however many there are.
            if (isInMemory() && (bIgnoreSize || this.memTable.size() > this.maxMemRows)) {
                if (DEBUG_TRACE) {
                    String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.switchStorage][" + this.absolutePath + "]" + " Switching to disk ...";
                    System.out.println(szMessage);
                }
                // A tree that still exists is released, and its journal is cleared. Each
                // configured journal file, with ${table-name} replaced by the config's table name,
                // is deleted before a new tree is built.
                if (this.bptree != null) {
                    this.bptree.release();
                    this.bptree.getBlockFile().getJournal().clear();
                    RepBSetList set = this.config.getJournalConfigs();
                    for (int i = 0; i < set.size(); i++) {
                        BlockDBConfig.JournalConfigEntry e = (BlockDBConfig.JournalConfigEntry)set.get(i);
                        String szPathTemplate = e.getPath();
                        String szPath = szPathTemplate.replace("${table-name}", this.config.getTableName());
                        (new File(szPath)).delete();
                    }
                }
                this.bptree = createBptree();
                int count = 0;
                BlockFile _blockFile = this.bptree.getBlockFile();
                // Rows are copied in key order, because the map is a TreeMap ordered by
                // KEY_COMPARATOR.
                for (Iterator iter = this.memTable.entrySet().iterator(); iter.hasNext(); ) {
                    long _lJournalSeq = _blockFile.getNewJournalSeq();
                    Map.Entry e = (Map.Entry)iter.next();
                    this.bptree.insert((IBptree.IKey)e.getKey(), (IBptree.IValue)e.getValue(), _lJournalSeq);
                    count++;
                    // Commit every 1024 rows
                    if ((count & 0x3FF) == 0)
                        this.bptree.commit();
                }
                // Example: with 2500 rows, commits run inside the loop after rows 1024 and 2048,
                // and this final commit writes the last 452.
                this.bptree.commit();
                // The map and cache are dropped only after the final commit, so a failed copy
                // leaves the rows in memory.
                this.memTable.clear();
                this.memTable = null;
                this.tableCache.clear();
            } else if (!isInMemory() && this.bptree.getRowCount() < this.minMemRows && this.bptree
                    .getBlockFile().getPendingJournalCount() == 0 && this.bptree
                    .getBlockFile().getFileCount() == 1) {
                // Reached only when the tree holds fewer rows than minMemRows, has no pending
                // journal entries and spans one file; with minMemRows at MIN_VALUE this never
                // happens.
                if (DEBUG_TRACE) {
                    String szMessage = DateUtil.getLogTimestamp() + "[BlockDB.switchStorage][" + this.absolutePath + "]" + " Switching to memory ...";
                    System.out.println(szMessage);
                }
                // Rows are collected into a new map first, so the table stays on disk, unchanged,
                // until the whole read succeeds.
                TreeMap map = new TreeMap<Object, Object>(KEY_COMPARATOR);
                for (Iterator iter = iterateAll(); iter.hasNext(); ) {
                    IBptree.IValue ibval = (IBptree.IValue)iter.next();
                    // Rows are keyed by ibval.getKey(); if several rows share a key, the table
                    // stays on disk.
                    if (map.put(ibval.getKey(), ibval) != null)
                        return;
                }
                // From here isInMemory is true. The tree is released and its journal and journal
                // files removed only after the map has taken over, and bptree is set to null last.
                this.memTable = map;
                this.tableCache.clear();
                this.bptree.release();
                this.bptree.getBlockFile().getJournal().clear();
                RepBSetList set = this.config.getJournalConfigs();
                for (int i = 0; i < set.size(); i++) {
                    BlockDBConfig.JournalConfigEntry e = (BlockDBConfig.JournalConfigEntry)set.get(i);
                    String szPathTemplate = e.getPath();
                    String szPath = szPathTemplate.replace("${table-name}", this.config.getTableName());
                    (new File(szPath)).delete();
                }
                this.bptree = null;
            }
        } catch (IOException cause) {
            BdbException bex = new BdbException("[BlockDB.switchStorage] Failed to switch storage", cause);
            if (DEBUG_TRACE)
                bex.printStackTrace();
            throw bex;
        }
    }

    /**
     * Returns null in memory mode, when the tree has no cache, or after close has dropped
     * tableCache; get then falls back to a range scan.
     */
    private Iterator getFromCache(IBptree.IKey ibptkey) {
        if (isInMemory())
            return null;
        if (hasCache() && this.tableCache != null)
            return this.tableCache.get(ibptkey);
        return null;
    }
}
