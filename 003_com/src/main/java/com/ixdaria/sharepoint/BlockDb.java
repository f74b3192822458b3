/*
 * Stores Row values by Key2, either in a TreeMap ordered by KeyComparator or in a disk-backed
 * BpTree on <tableName>.bdb, and moves all rows between the two by row count. Each insert, delete
 * or replace refreshes the access time, writes to whichever store is active and sets dirty. Every
 * one except replace then calls switchStorage, which picks the store for the new count. A
 * TableCache answers key lookups only while rows are on disk and is reset on every switch. The
 * constructor refuses a table whose lock file changed within two minutes, and close pushes rows
 * held in memory out to disk.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class BlockDb implements Table
{
    public static final String NUL = new String(new byte[] { (byte) 0 });

    // fields
    private Tree storage;
    /**
     * Passed unchanged to every BpTree this table creates or opens.
     */
    private Class keyClass, valueClass;
    /**
     * The <tableName>.bdb file in the table directory; the lock file and every BpTree store are
     * tied to it.
     */
    private File tableFile;
    private String tableName, tablePath;
    /**
     * Builds the disk stores and deletes the table file; deleteTable falls back to File.delete
     * when this is null.
     */
    private FileSystem fileManager;
    /**
     * Per-key row cache, consulted only while rows are on disk. It is reset whenever storage
     * switches and set to null by close.
     */
    private TableCache index;
    /**
     * Refreshed by nearly every call; isOpen treats the table as open for two minutes after it.
     */
    private long lastAccessTime = System.currentTimeMillis();
    /**
     * Non-null exactly while rows live in memory. isInMemory tests nothing else, so assigning or
     * nulling this field is what changes the mode.
     */
    private TreeMap memoryRows;
    private int maxMemoryRows, minDiskRows; // switch to disk above maxMemoryRows, back to memory below minDiskRows
    /**
     * Set by close and closeWithoutCommit even when they fail, so later calls to either method
     * return at once.
     */
    private boolean closed = false;
    /**
     * Set by the write paths and cleared after a successful disk commit; commit skips all work
     * while it is false.
     */
    private boolean dirty = false;

    // needed for switching to disk
    private String storageType;
    private int pageSize;
    private int cacheSize;
    private int maxOpenFiles;
    private int writeBufferSize;
    /**
     * Both default to -1 through the shorter constructor.
     */
    private int rowCapacity;
    private int blockCapacity;
    private byte flags;
    private short shortOption;
    private boolean sortedInsert;
    private int counter = 0;

    // use TreeMap for storing in memory
    private static final Comparator keyComparator = new KeyComparator();

    /**
     * Class constructor
     * 
     * @param maxMemRows rows kept in memory before switching to disk; rows are kept in memory only if this and minDiskRows are positive
     * @param minDiskRows rows below which the disk storage is switched back to memory
     */
    public BlockDb(FileSystem crtFs, File tableDir, String tableName, Class keyClass, Class valueClass, boolean bCreate, boolean sortedInsert, String storageType, int pageSize, int tableIndexCacheSize, short shortOption, int cacheSize, byte flags, int maxOpenFiles, int writeBufferSize, int maxMemRows, int minDiskRows)
    {
        // Delegates with rowCapacity and blockCapacity of -1.
        this(crtFs, tableDir, tableName, keyClass, valueClass, bCreate, sortedInsert, storageType, pageSize, tableIndexCacheSize, shortOption, cacheSize, flags, maxOpenFiles, writeBufferSize, maxMemRows, minDiskRows, -1, -1);
    }

    @SneakyThrows
    public BlockDb(FileSystem crtFs, File tableDir, String tableName, Class keyClass, Class valueClass, boolean bCreate, boolean sortedInsert, String storageType, int pageSize, int tableIndexCacheSize, short shortOption, int cacheSize, byte flags, int maxOpenFiles, int writeBufferSize, int maxMemRows, int minDiskRows, int rowCapacity, int blockCapacity)
    {
        try
        {
            this.fileManager = crtFs;
            this.tableName = tableName;
            this.tableFile = new File(tableDir, tableName + ".bdb");
            this.tablePath = tableFile.getAbsolutePath();

            // The cache is built before any store exists and keeps a reference to this table.
            this.index = new TableCache(tableIndexCacheSize, this);

            this.keyClass = keyClass;
            this.valueClass = valueClass;
            this.storageType = storageType;
            this.pageSize = pageSize;
            this.cacheSize = cacheSize;
            this.maxOpenFiles = maxOpenFiles;
            this.writeBufferSize = writeBufferSize;
            this.flags = flags;
            this.shortOption = shortOption;
            this.sortedInsert = sortedInsert;
            this.rowCapacity = rowCapacity;
            this.blockCapacity = blockCapacity;

            // check table locks and clean-up old bptree files
            {
                // Leftover .oft and .idx files are deleted only as a pair; if just one of them
                // exists, both are left in place.
                File fTempOft = new File(tableDir, tableName + ".oft");
                File fTempIdx = new File(tableDir, tableName + ".idx");

                if (fTempOft.exists() && fTempIdx.exists())
                {
                    fTempOft.delete();
                    fTempIdx.delete();
                }
            }
            File lockFile = BlockFile.getLockFile(tableFile);

            if (lockFile.exists())
            {
                // A lock counts as live only if the table file exists and the lock changed within
                // the last 120000 ms. For example, a lock touched 90 s ago blocks opening, while
                // one touched 3 minutes ago is deleted below.
                if (tableFile.exists() && lockFile.lastModified() > System.currentTimeMillis() - 120000L)
                {
                    String errMesg = "[BlockDB.init] Access to ''{0}'' denied because ''{1}'' is still active";
                    errMesg = MessageFormat.format(errMesg, new String[] { tableFile.getAbsolutePath(), lockFile.getAbsolutePath() });
                    throw new BpTreeStateException(errMesg);
                }
                lockFile.delete();
            }

            // Memory mode needs both limits to be positive; passing 0 or a negative value for
            // either keeps every row on disk.
            boolean bInMemoryOption = maxMemRows > 0 && minDiskRows > 0;

            if (bInMemoryOption) // check if in in-memory mode
            {
                // A maximum below the minimum is replaced by eight times the minimum, so
                // maxMemoryRows is never below minDiskRows. For example, max 10 and min 100 give
                // max 800.
                if (maxMemRows < minDiskRows)
                    maxMemRows = minDiskRows << 3;
                this.maxMemoryRows = maxMemRows;
                this.minDiskRows = minDiskRows;
            }
            else
            {
                // These extremes make both tests in switchStorage false: an int size can never
                // exceed Integer.MAX_VALUE, and no count is below Integer.MIN_VALUE.
                this.maxMemoryRows = Integer.MAX_VALUE;
                this.minDiskRows = Integer.MIN_VALUE;
            }

            // open the tableFile
            if (bCreate || !tableFile.exists())
            {
                // bCreate discards any existing file. A new table starts as an empty map when
                // memory mode is on. When it is off, minDiskRows is Integer.MIN_VALUE, the test
                // below fails, and a fresh disk store is created instead.
                if (tableFile.exists())
                    tableFile.delete();

                if (debugEnabled)
                {
                    String str = LogPrefixProvider.getPrefix() + "[BlockDB.init][" + this.tablePath + "] Creating new table ...";
                    System.out.println(str);
                }

                // initially stored in-memory
                if (this.maxMemoryRows > 0 && this.minDiskRows > 0)
                    memoryRows = new TreeMap(keyComparator);
                else
                    this.storage = createDiskStorage();
            }
            else
            {
                if (debugEnabled)
                {
                    String str = LogPrefixProvider.getPrefix() + "[BlockDB.init][" + this.tablePath + "] Opening existing table ...";
                    System.out.println(str);
                }
                // An existing file is always opened on disk first, without the sortedInsert
                // setting that createDiskStorage passes. switchStorage then loads it into memory
                // if it holds fewer than minDiskRows rows.
                this.memoryRows = null;
                this.storage = new BpTree(crtFs, tableFile, storageType, pageSize, cacheSize, flags, shortOption, keyClass, valueClass, maxOpenFiles, writeBufferSize, rowCapacity, blockCapacity);
                switchStorage(false); // switch it over to memory if necessary.
            }
        }
        catch (BpTreeStateException e)
        {
            // A lock conflict keeps its BpTreeStateException type; any other failure, checked or
            // not, becomes a BpTreeException that carries the table path.
            String errMesg = "[BlockDB.init][ConcurrentAccessExpt] Error initializing bptree, " + this.tablePath + ", Error=" + e.getMessage();
            BpTreeException newe = new BpTreeStateException(errMesg, e);
            if (traceEnabled)
                newe.printStackTrace();
            throw newe;
        }
        catch (Exception e)
        {
            String errMesg = "[BlockDB.init][Exception] Error initializing bptree, " + this.tablePath + ", Error=" + e.getMessage();
            BpTreeException newe = new BpTreeException(errMesg, e);
            if (traceEnabled)
                newe.printStackTrace();
            throw newe;
        }
    }
    
    // exposed methods
    public synchronized Iterator iterator()
    {
        if (traceEnabled)
        {
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.iterator][" + this.tablePath + "] Iterating all rows in table ...";
            System.out.println(str);
        }

        updateLastAccess();

        return range(null, Tree.MIN_KEY, false);
    }

    @Override
    public synchronized Iterator range(Key2 ikyMin, Key2 ikyMax, boolean excludesSameMaxKey)
    {
        if (traceEnabled)
        {
            String strKeyMin = (ikyMin == null ? "null" : ikyMin.toString());
            String strKeyMax = (ikyMax == null ? "null" : ikyMax.toString());
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.list][" + this.tablePath + "] ikyMin='" + strKeyMin + "' ikyMax='" + strKeyMax + "' bExcludeSameMaxKey='" + excludesSameMaxKey + "'";
            System.out.println(str);
        }

        updateLastAccess();

        // Hands the bounds and flag unchanged to a RowIterator bound to this table; the lock is
        // held only while the iterator is built, not while it is consumed.
        return new RowIterator(this, ikyMin, ikyMax, excludesSameMaxKey);
    }

    /**
     * Tries the key cache first, which answers only on disk when hasIndex is true. Otherwise it
     * falls back to a range scan that starts at the key with no upper bound, and returns the first
     * row found or null.
     */
    @Override
    public synchronized Row get(Key2 ikyTarget)
    {
        updateLastAccess();

        Iterator itr = lookupIndex(ikyTarget);
        if (itr != null && itr.hasNext())
            return (Row) itr.next();

        itr = range(ikyTarget, null, false);
        if (itr.hasNext())
            return (Row) itr.next();

        return null;
    }

    /**
     * Inserts or overwrites the row for a key. In memory the map replaces any row with an equal
     * key. On disk, when hasIndex is true, an existing row's id is reused so the store updates in
     * place instead of adding a second row.
     */
    @Override
    @SneakyThrows
    public synchronized void put(Key2 ibptkey, Row ibptval)
    {
        if (debugEnabled || traceEnabled)
        {
            String strKey = (ibptkey == null ? "ibptkey==null" : ibptkey.toString());
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.insert][" + this.tablePath + "] Inserting '" + strKey + "' ...";
            System.out.print(str);
        }

        updateLastAccess();

        // DO START TIMER
        long tmInStart = 0;
        if (performanceEnabled)
            tmInStart = System.currentTimeMillis();

        try
        {
            int iRowCountForSameKey = 0;

            if (isInMemory())
            {
                memoryRows.put(ibptkey, ibptval);
                // The row keeps its own key so that replace and remove can find its map entry
                // through getKey.
                ibptval.setKey(ibptkey);
            }
            else
            {
                if (hasIndex())
                {
                    try
                    {
                        // getNode throws KeyNotFoundException for a new key, which sends control
                        // to the plain insert below.
                        Row rowOld = storage.getNode(ibptkey).getRow();
                        ibptval.setKey(ibptkey);
                        ibptval.setRowId(rowOld.getRowId());
                        storage.update(ibptval); // reuse the old space if one exists
                    }
                    catch (KeyNotFoundException e)
                    {
                        storage.put(ibptkey, ibptval);
                    }
                }
                else
                    storage.put(ibptkey, ibptval);

                // update index
                if (hasIndex())
                    iRowCountForSameKey = index.addRow(ibptkey, ibptval);
            }

            if (debugEnabled || traceEnabled)
            {
                String s = " ibptval='" + ibptval.toString() + "'";
                System.out.println(s);
            }

            if (infoEnabled)
            {
                String str = LogPrefixProvider.getPrefix() + "[BlockDB.insert][" + this.tablePath + "] RowID='" + ibptval.getRowId() + "' iRowCountForSameKey='" + iRowCountForSameKey + "' TotalRows='" + size() + "'";
                System.out.println(str);
            }
        }
        catch (Exception e)
        {
            String strKey = (ibptkey == null ? "ibptkey==null" : ibptkey.toString());
            String strVal = (ibptval == null ? "ibptval==null" : ibptval.toString());
            String errMesg = "[BlockDB.update]  Failed to insert row into bptree ({2}). Key=({0}), Value=({1}), Error={3}";
            errMesg = MessageFormat.format(errMesg, new String[] { strKey, strVal, this.tablePath, e.getMessage() });
            BpTreeException newe = new BpTreeException(errMesg, e);
            if (traceEnabled)
                newe.printStackTrace();
            throw newe;
        }
        finally
        {
            // Runs even when the write failed, so a failed put still leaves the table dirty.
            dirty = true; // mark as dirty

            // DO STOP TIMER
            if (performanceEnabled)
            {
                long tmInStop = System.currentTimeMillis();
                long tmUsed = tmInStop - tmInStart;
                String str = LogPrefixProvider.getPrefix() + "[BlockDB.insert][" + this.tablePath + "] Inserted row. key='" + ibptkey + "' (" + tmUsed + "ms used)";
                System.out.println(str);
            }
        }

        // Reached only on success, because the catch above always rethrows; the new row count may
        // move rows between memory and disk.
        switchStorage(false); // switch if necessary
    }

    /**
     * Overwrites the stored row in place: the new row takes the old row's key and row id, so any
     * key already set on ibptvalNew is ignored. The row count does not change, so no storage
     * switch follows.
     */
    @Override
    @SneakyThrows
    public synchronized void replace(Row ibptvalOld, Row ibptvalNew)
    {
        if (debugEnabled || traceEnabled)
        {
            String strOld = "ibptvalOld==null";
            String strNew = "ibptvalNew==null";
            String strOldKey = "ibptkeyOld==null";
            String strNewKey = "ibptkeyNew==null";
            if (ibptvalOld != null)
            {
                strOld = ibptvalOld.toString();
                Key2 ibptkeyOld = ibptvalOld.getKey();
                if (ibptkeyOld != null)
                    strOldKey = ibptkeyOld.toString();
            }
            if (ibptvalNew != null)
            {
                strNew = ibptvalNew.toString();
                Key2 ibptkeyNew = ibptvalNew.getKey();
                if (ibptkeyNew != null)
                    strNewKey = ibptkeyNew.toString();
            }
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.update][" + this.tablePath + "] Updating row ... iKeyOld='" + strOldKey + "' iRowOld='" + strOld + "'  iKeyNew='" + strNewKey + "'iRowNew='" + strNew + "'";
            System.out.println(str);
        }

        updateLastAccess();

        // DO START TIMER
        long tmInStart = 0;
        if (performanceEnabled)
            tmInStart = System.currentTimeMillis();

        try
        {
            if (isInMemory())
            {
                Key2 ibptkeyOld = ibptvalOld.getKey();
                ibptvalNew.setKey(ibptkeyOld);
                ibptvalNew.setRowId(ibptvalOld.getRowId());
                memoryRows.put(ibptkeyOld, ibptvalNew);
            }
            else
            {
                // On disk the old row id is copied onto the new row for storage.update, so a null
                // id is rejected first; the general catch below rewraps this exception.
                if (ibptvalOld.getRowId() == null)
                    throw new BpTreeException("[BlockDB.update] iridOld is null");

                Key2 ibptkeyOld = ibptvalOld.getKey();
                ibptvalNew.setKey(ibptkeyOld);
                ibptvalNew.setRowId(ibptvalOld.getRowId());

                storage.update(ibptvalNew);

                // update index
                if (hasIndex())
                    index.addRow(ibptkeyOld, ibptvalNew);
            }

            if (infoEnabled)
            {
                String s = LogPrefixProvider.getPrefix() + "[BlockDB.update][" + this.tablePath + "] Updated successfully";
                System.out.println(s);
            }
        }
        catch (KeyNotFoundException e)
        {
            String errMesg = "[BlockDB.update] Cannot find key to update ({3}). OldRow=({0}), NewRow=({1}), Error={2}";
            errMesg = MessageFormat.format(errMesg, new String[] { (ibptvalOld == null ? "null" : ibptvalOld.toString()), (ibptvalNew == null ? "null" : ibptvalNew.toString()), e.getMessage(), this.tablePath });
            BpTreeException newe = new BpTreeException(errMesg, e);
            if (traceEnabled)
                newe.printStackTrace();
            throw newe;
        }
        catch (Exception e)
        {
            String errMesg = "[BlockDB.update] Failed to update row in bptree ({3}). OldRow=({0}), NewRow=({1}), Error={2}";
            errMesg = MessageFormat.format(errMesg, new String[] { ibptvalOld.toString(), ibptvalNew.toString(), e.getMessage(), this.tablePath });
            BpTreeException newe = new BpTreeException(errMesg, e);
            if (traceEnabled)
                newe.printStackTrace();
            throw newe;
        }
        finally
        {
            dirty = true; // mark as dirty

            // DO STOP TIMER
            if (performanceEnabled)
            {
                long tmInStop = System.currentTimeMillis();
                long tmUsed = tmInStop - tmInStart;
                String str = LogPrefixProvider.getPrefix() + "[BlockDB.update][" + this.tablePath + "] Updated ibptvalOld='" + ibptvalOld + "' ibptvalNew='" + ibptvalNew + "' (" + tmUsed + "ms used)";
                System.out.println(str);
            }
        }
    }

    /**
     * Removes the rows stored under the key and throws KeyNotFoundException, unwrapped, when there
     * were none. In memory at most one row can exist per key; on disk, each row from a range scan
     * starting at the key is removed through the iterator.
     */
    @SneakyThrows
    public synchronized void deleteKey(Key2 ibptkey)
    {
        if (debugEnabled || traceEnabled)
        {
            String strKey = (ibptkey == null ? "ibptkey==null" : ibptkey.toString());
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.delete][" + this.tablePath + "] Deleting key ... " + strKey;
            System.out.println(str);
        }

        updateLastAccess();

        boolean bSomethingRemoved = false;

        // DO START TIMER
        long tmInStart = 0;
        if (performanceEnabled)
            tmInStart = System.currentTimeMillis();

        Row row = null;

        if (isInMemory())
        {
            row = (Row) memoryRows.remove(ibptkey);
            bSomethingRemoved = row != null;
            // In memory mode dirty follows whether this call removed anything.
            dirty = bSomethingRemoved;
        }
        else
        {
            // delete every row listed for the key
            Iterator itr = range(ibptkey, null, false);
            while (itr.hasNext())
            {
                row = (Row) itr.next();
                // Removal goes through the iterator so the scan can continue from its current
                // position.
                itr.remove();
                bSomethingRemoved = true;
                dirty = true;
            }
        }

        // fail if nothing was removed
        if (!bSomethingRemoved)
        {
            // Thrown after the scan finishes, so a missing key produces no timing log and no
            // storage switch.
            String errMesg = "[BlockDB.delete] Failed to remove element from bptree (" + this.tablePath + "). No rows found for ibptkey=" + ibptkey;
            throw new KeyNotFoundException(errMesg);
        }

        // DO STOP TIMER
        if (performanceEnabled)
        {
            long tmInStop = System.currentTimeMillis();
            long tmUsed = tmInStop - tmInStart;
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.delete][" + this.tablePath + "] Deleted row. " + row + " (" + tmUsed + "ms used)";
            System.out.println(str);
        }

        // Runs only when a row was removed, since the throw above skips it.
        switchStorage(false); // switch if necessary
    }

    /**
     * Deletes one given row: in memory by its own key, on disk through storage.remove and then the
     * cache. A missing key is rethrown as KeyNotFoundException and an IOException as
     * BpTreeException. The table is marked dirty either way, and switchStorage runs only on
     * success.
     */
    @Override
    @SneakyThrows
    public synchronized void remove(Row ibptval)
    {
        if (debugEnabled || traceEnabled)
        {
            String strVal = (ibptval == null ? "ibptval==null" : ibptval.toString());
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.delete][" + this.tablePath + "] Deleting row ... " + strVal;
            System.out.println(str);
        }

        updateLastAccess();

        // DO START TIMER
        long tmInStart = 0;
        if (performanceEnabled)
            tmInStart = System.currentTimeMillis();

        try
        {
            if (isInMemory())
                memoryRows.remove(ibptval.getKey());
            else
            {
                // The store is updated before the cache, so a failed removal leaves the cache
                // untouched.
                storage.remove(ibptval);

                if (hasIndex())
                    index.removeRow(ibptval.getKey(), ibptval);
            }

            // show some info
            if (performanceEnabled)
            {
                long tmInStop = System.currentTimeMillis();
                long tmUsed = tmInStop - tmInStart;
                String str = LogPrefixProvider.getPrefix() + "[BlockDB.delete][" + this.tablePath + "] Deleted row. '" + ibptval + "' (" + tmUsed + "ms used)";
                System.out.println(str);
            }

            if (infoEnabled)
            {
                String str = LogPrefixProvider.getPrefix() + "[BlockDB.delete][" + this.tablePath + "] Deleted '" + ibptval.toString() + "' TotalRows='" + this.size() + "'";
                System.out.println(str);
            }
        }
        catch (KeyNotFoundException e)
        {
            String errMesg = "[BlockDB.delete] Failed to remove element from bptree (" + this.tablePath + "). Key not found for " + ibptval;
            BpTreeException newe = new KeyNotFoundException(errMesg, e);
            if (traceEnabled)
                newe.printStackTrace();
            throw newe;
        }
        catch (IOException e)
        {
            String errMesg = "[BlockDB.delete][IOException] Failed to remove element from bptree (" + this.tablePath + ") Value=" + ibptval;
            BpTreeException newe = new BpTreeException(errMesg, e);
            if (traceEnabled)
                newe.printStackTrace();
            throw newe;
        }
        finally
        {
            dirty = true; // mark as dirty
        }

        switchStorage(false); // switch if necessary
    }

    /**
     * Writes pending changes only while rows are on disk and dirty; in memory nothing is written
     * and dirty stays set. The early return still passes through finally, so the timing log
     * appears even when nothing was done.
     */
    @Override
    @SneakyThrows
    public synchronized void commit()
    {
        if (debugEnabled || traceEnabled)
        {
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.commit][" + this.tablePath + "] Called.";
            System.out.println(str);
        }

        // DO START TIMER
        long tmInStart = 0;
        if (performanceEnabled)
            tmInStart = System.currentTimeMillis();

        try
        {
            if (!dirty)
                return;

            updateLastAccess();

            if (!isInMemory())
            {
                storage.commit();
                dirty = false;
            }
        }
        catch (IOException e)
        {
            String errMesg = "[BlockDB.commit] " + e.getMessage();
            BpTreeException newe = new BpTreeException(errMesg, e);
            if (traceEnabled)
                newe.printStackTrace();
            throw newe;
        }
        finally
        {
            // DO STOP TIMER
            if (performanceEnabled)
            {
                long tmInStop = System.currentTimeMillis();
                long tmUsed = tmInStop - tmInStart;
                String str = LogPrefixProvider.getPrefix() + "[BlockDB.commit][" + this.tablePath + "] Commited (" + tmUsed + "ms used)";
                System.out.println(str);
            }
        }
    }

    /**
     * Closes only once. Rows held in memory are forced to disk with switchStorage(true), while
     * disk rows are committed if dirty. The finally block marks the table closed and drops the
     * cache and map even when that fails, so a second call does not retry.
     */
    @Override
    @SneakyThrows
    public synchronized void close()
    {
        if (closed)
            return;

        if (debugEnabled || traceEnabled)
        {
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.close][" + this.tablePath + "] Closing table ...";
            System.out.println(str);
        }

        updateLastAccess();

        // DO START TIMER
        long tmInStart = 0;
        if (performanceEnabled)
            tmInStart = System.currentTimeMillis();

        try
        {
            if (isInMemory())
                switchStorage(true);
            else
            {
                if (dirty)
                {
                    commit();
                    dirty = false;
                }
            }
            // storage is non-null here on both paths, since the forced switch always creates a
            // disk store.
            storage.setCompressed(false);
        }
        catch (Exception e)
        {
            String errMesg = "[BlockDB.close] Failed to close table";
            BpTreeException newe = new BpTreeException(errMesg, e);
            if (traceEnabled)
                newe.printStackTrace();
            throw newe;
        }
        finally
        {
            closed = true;

            index.reset();
            index = null;

            if (memoryRows != null)
            {
                memoryRows.clear();
                memoryRows = null;
            }

            // DO STOP TIMER
            if (performanceEnabled)
            {
                long tmInStop = System.currentTimeMillis();
                long tmUsed = tmInStop - tmInStart;
                String str = LogPrefixProvider.getPrefix() + "[BlockDB.close][" + this.tablePath + "] Closed table. (" + tmUsed + "ms used)";
                System.out.println(str);
            }
        }

        if (debugEnabled)
        {
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.close][" + this.tablePath + "] Closed successfully";
            System.out.println(str);
        }
    }

    /**
     * Closes the disk store without committing and clears the cache. In memory mode no disk store
     * exists, so rows held only in the map are not written anywhere. The debug line is printed
     * before the closed check, so a repeated call still logs.
     */
    @SneakyThrows
    public synchronized void closeWithoutCommit()
    {
        if (debugEnabled || traceEnabled)
        {
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.closeWithoutCommit][" + this.tablePath + "] Closing table ...";
            System.out.println(str);
        }

        if (closed)
            return;

        updateLastAccess();

        // DO START TIMER
        long tmInStart = 0;
        if (performanceEnabled)
            tmInStart = System.currentTimeMillis();

        try
        {
            if (storage != null)
            {
                storage.close();
                index.clear();
                storage.setCompressed(false);
            }
        }
        catch (Exception e)
        {
            String errMesg = "[BlockDB.closeWithoutCommit] Failed to close table";
            BpTreeException newe = new BpTreeException(errMesg, e);
            if (traceEnabled)
                newe.printStackTrace();
            throw newe;
        }
        finally
        {
            closed = true;

            // DO STOP TIMER
            if (performanceEnabled)
            {
                long tmInStop = System.currentTimeMillis();
                long tmUsed = tmInStop - tmInStart;
                String str = LogPrefixProvider.getPrefix() + "[BlockDB.closeWithoutCommit][" + this.tablePath + "] Closed table. (" + tmUsed + "ms used)";
                System.out.println(str);
            }
        }

        if (debugEnabled)
        {
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.closeWithoutCommit][" + this.tablePath + "] Closed successfully";
            System.out.println(str);
        }
    }

    /**
     * Closes without commit, then deletes the table file through fileManager or File.delete.
     * Deletion sits in finally so it runs even when closing failed; if deletion also throws, its
     * exception replaces the earlier one.
     */
    @Override
    @SneakyThrows
    public synchronized void deleteTable()
    {
        if (debugEnabled || traceEnabled)
        {
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.deleteTable][" + this.tablePath + "] Deleting table ...";
            System.out.println(str);
        }

        updateLastAccess();

        // DO START TIMER
        long tmInStart = 0;
        if (performanceEnabled)
            tmInStart = System.currentTimeMillis();

        try
        {
            closeWithoutCommit();
        }
        catch (Exception e)
        {
            String errMesg = "[BlockDB.deleteTable] Failed to delete table";
            BpTreeException newe = new BpTreeException(errMesg, e);
            if (traceEnabled)
                newe.printStackTrace();
            throw newe;
        }
        finally
        {
            try
            {
                if (fileManager != null)
                    fileManager.deleteFile(tableFile.getPath());
                else
                    tableFile.delete();
            }
            catch (IOException e)
            {
                String errMesg = "[BlockDB.deleteTable] Failed to delete table";
                BpTreeException newe = new BpTreeException(errMesg, e);
                if (traceEnabled)
                    newe.printStackTrace();
                throw newe;
            }
            finally
            {
                // DO STOP TIMER
                if (performanceEnabled)
                {
                    long tmInStop = System.currentTimeMillis();
                    long tmUsed = tmInStop - tmInStart;
                    String str = LogPrefixProvider.getPrefix() + "[BlockDB.deleteTable][" + this.tablePath + "] Deleted table. (" + tmUsed + "ms used)";
                    System.out.println(str);
                }
            }
        }

        if (debugEnabled)
        {
            String str = LogPrefixProvider.getPrefix() + "[BlockDB.deleteTable][" + this.tablePath + "] Deleted successfully";
            System.out.println(str);
        }
    }

    /**
     * Counts the active store: map entries in memory, storage.count() on disk.
     */
    public final synchronized int size()
    {
        updateLastAccess();

        if (isInMemory())
            return memoryRows.size();
        else
            return storage.count();
    }

    /**
     * Only passes the last access time to the disk store; no rows are written, and in memory mode
     * it does nothing.
     */
    @Override
    public synchronized void flush()
    {
        if (storage != null)
            storage.setLastAccessTime(lastAccessTime);
    }

    /**
     * Returns storage.isEmpty() when a disk store exists and true otherwise. put, replace, remove
     * and lookupIndex consult the cache only when this is true. It is not synchronized, though it
     * refreshes the access time.
     */
    public final boolean hasIndex()
    {
        updateLastAccess();
        if (storage != null)
            return storage.isEmpty();
        return true;
    }

    public String getTableName()
    {
        updateLastAccess();
        return tableName;
    }

    @Override
    public String getName()
    {
        updateLastAccess();
        return tablePath;
    }

    /**
     * Unsynchronized; the unsynchronized getters call it too.
     */
    public final void updateLastAccess()
    {
        lastAccessTime = System.currentTimeMillis();
    }

    /**
     * True for 120000 ms after the last access, the same window the constructor uses for locks;
     * the closed flag is not consulted.
     */
    @Override
    public boolean isOpen()
    {
        return lastAccessTime > System.currentTimeMillis() - 120000L;
    }

    /**
     * Returns null after close.
     */
    public final TableCache getIndex()
    {
        return index;
    }

    // lower level methods
    public final Tree getStorage()
    {
        return storage;
    }

    public final boolean isInMemory()
    {
        return memoryRows != null;
    }

    /**
     * Returns the live map, not a copy; null while rows are on disk.
     */
    public final TreeMap getMemoryRows()
    {
        return memoryRows;
    }

    // private methods
    private BpTree createDiskStorage()
    {
        return new BpTree(this.fileManager, this.tableFile, this.storageType, this.pageSize, this.cacheSize, this.flags, this.shortOption, this.keyClass, this.valueClass, this.sortedInsert, this.maxOpenFiles, this.writeBufferSize, this.rowCapacity, this.blockCapacity);
    }

    /**
     * Moves every row to disk when in memory and either forced or holding more than maxMemoryRows
     * rows; with a limit of 800, the 801st row triggers it. Moves rows back to memory when the
     * disk count drops below minDiskRows, e.g. 99 rows against 100. Both moves reset the cache
     * because the rows change store.
     */
    @SneakyThrows
    private void switchStorage(boolean bForceToDisk)
    {
        try
        {
            if (isInMemory() && (bForceToDisk || memoryRows.size() > maxMemoryRows)) // switch to disk when exceed
            {
                if (traceEnabled)
                {
                    String str = LogPrefixProvider.getPrefix() + "[BlockDB.switchStorage][" + this.tablePath + "] Switching to disk ...";
                    System.out.println(str);
                }
                // Normally null in memory mode; any leftover store is flushed before being
                // replaced.
                if (storage != null)
                    storage.flush();

                storage = createDiskStorage(); // assign the new storage
                Iterator itr = memoryRows.entrySet().iterator();
                Map.Entry entry;
                int iCount = 0;
                while (itr.hasNext())
                {
                    entry = (Map.Entry) itr.next();
                    storage.put((Key2) entry.getKey(), (Row) entry.getValue());
                    // The mask keeps the low ten bits, so a commit fires at 1024, 2048 and so on.
                    // With 2500 rows, commits run at 1024 and 2048, and the final commit writes
                    // the last 452.
                    iCount++;

                    // commit every 1024 rows
                    if ((iCount & 0x03FF) == 0)
                        storage.commit();
                }
                storage.commit(); // commit
                // The map is dropped only after every row is stored and committed. If a put or
                // commit throws, memoryRows stays set and the map remains the active store.
                memoryRows.clear();
                memoryRows = null; // destroy the memory
                index.reset(); // reset the index cache
            }
            else if (!isInMemory() && storage.count() < minDiskRows) // switch to memory when fall below minimum
            {
                if (traceEnabled)
                {
                    String str = LogPrefixProvider.getPrefix() + "[BlockDB.switchStorage][" + this.tablePath + "] Switching to memory ...";
                    System.out.println(str);
                }
                TreeMap tmp = new TreeMap(keyComparator);
                // This must run while memoryRows is still null, so isInMemory stays false and the
                // walk reads the disk store. The copy is built in a separate map and assigned only
                // afterward.
                Iterator itr = this.iterator();
                while (itr.hasNext())
                {
                    Row row = (Row) itr.next();
                    tmp.put(row.getKey(), row);
                }
                memoryRows = tmp; // assign to table
                index.reset(); // reset the index cache

                // The disk file is flushed and released but not deleted.
                storage.flush();
                storage = null;
            }
        }
        catch (IOException e)
        {
            String errMesg = "[BlockDB.switchStorage] Failed to switch storage";
            BpTreeException newe = new BpTreeException(errMesg, e);
            if (traceEnabled)
                newe.printStackTrace();
            throw newe;
        }
    }

    /**
     * Returns null in memory mode or when hasIndex is false, which makes get fall back to a range
     * scan.
     */
    private Iterator lookupIndex(Key2 ikyTarget)
    {
        if (isInMemory())
            return null;

        if (hasIndex())
            return index.getCachedRow(ikyTarget);
        else
            return null;
    }
}
