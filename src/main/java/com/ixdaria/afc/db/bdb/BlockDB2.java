/*
 * Holds a table of key/value rows either in a key-ordered TreeMap or in an on-disk Bptree file,
 * and moves the rows between the two as the row count crosses a configured limit and threshold.
 * The constructor claims the table file first and refuses it while a lock file younger than two
 * minutes exists. After that, every read and write asks isInMemory which store to use, and on disk
 * a RowIndex lookup by key is tried before a RangeIterator2 walk. Inserts and deletes end with
 * switchStorage(false), while forceCommit, readStream, beginBatch and close force the rows onto
 * disk first. The dirty flag, batch depth and last access time are shared by all of these, and row
 * reads, writes, commits and closes are synchronized on the table.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.FileStorage;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds at most one live row store: memoryRows while it is non-null, otherwise the Bptree in
 * storage. Calls that change the row count end with switchStorage(false), so the count decides
 * which store is used next.
 */
public class BlockDB2 implements BlockTable
{
    // ==================================================================================
    public static final String NUL_CHAR = new String(new byte[] {0});

    // ==================================================================================
    private long lastAccess = System.currentTimeMillis();

    /**
     * Set in the finally blocks of close and closeWithoutCommit even when closing fails, so a
     * later close call returns at once.
     */
    private boolean closed = false;

    /**
     * Marks unsaved changes. commit writes and clears it only while the table is on disk, so
     * in-memory rows stay dirty until something forces them onto disk.
     */
    private boolean dirty = false;

    /**
     * Null while rows live in memoryRows, and replaced by a fresh tree from createStorage each
     * time rows go back to disk.
     */
    private IBptree storage;

    /**
     * The key and value classes are kept so createStorage can rebuild a tree after any switch to
     * disk.
     */
    private Class<? extends IBptree$IKey> keyClass;

    private Class<? extends IBptree$IValue> valueClass;

    /**
     * The file is <tableName>.bdb inside the folder given to the constructor; filePath keeps its
     * absolute path for log and error messages.
     */
    private java.io.File dataFile;

    private String tableName;

    private String filePath;

    /**
     * May be null. In that case deleteTable removes the file with File.delete instead.
     */
    private FileStorage fileManager;

    /**
     * Built with blockCount. insert, update and deleteRow feed it when isIndexed holds, every
     * storage switch clears it, and close sets it to null.
     */
    private RowIndex index;

    /**
     * Its being non-null is exactly what isInMemory reports. Entries are ordered by
     * KEY_COMPARATOR.
     */
    private TreeMap<IBptree$IKey, IBptree$IValue> memoryRows;

    /**
     * Row count above which switchStorage moves in-memory rows to disk. It is Integer.MAX_VALUE
     * when memory mode is off.
     */
    private int memoryLimit;

    /**
     * On-disk row count below which switchStorage loads the table into memory. With memory mode
     * off it is Integer.MIN_VALUE, which no size can be below.
     */
    private int memoryThreshold;

    // ==================================================================================
    private String accessMode;

    // ==================================================================================
    private int blockSize;

    /**
     * The settings from accessMode down to cacheFlags are stored only so createStorage builds
     * every new tree with the same shape.
     */
    private int bufferSize;

    private int leafSize;

    private int nodeSize;

    // ==================================================================================
    private int extentSize;

    private int extentCount;

    // ==================================================================================
    private byte flags;

    private short cacheFlags;

    // ==================================================================================
    private boolean useIndex;

    // ==================================================================================
    private int batchDepth = 0;

    // ==================================================================================
    private static final Comparator<IBptree$IKey> KEY_COMPARATOR = new CClosure();

    // ==================================================================================
    public static BlockDB2 open(java.io.File brfLocation, String tableName, boolean createNew)
    {
        // Uses the simple key and value classes and, through the overloads below, an index with
        // memory mode off.
        return open(brfLocation, tableName, IBptree$SimpleKey.class, IBptree$SimpleValue.class, createNew);
    }

    public static BlockDB2 open(java.io.File brfLocation, String tableName, Class<? extends IBptree$IKey> clsKey, Class<? extends IBptree$IValue> clsValue, boolean createNew)
    {
        return open(brfLocation, tableName, clsKey, clsValue, createNew, true);
    }

    public static BlockDB2 open(java.io.File brfLocation, String tableName, Class<? extends IBptree$IKey> clsKey, Class<? extends IBptree$IValue> clsValue, boolean createNew, boolean useIndex)
    {
        // Integer.MAX_VALUE as limit and Integer.MIN_VALUE as threshold fail the constructor's
        // positive check, so the table starts on disk and stays there.
        return open(brfLocation, tableName, clsKey, clsValue, createNew, useIndex, Integer.MAX_VALUE, Integer.MIN_VALUE);
    }

    public static BlockDB2 open(java.io.File brfLocation, String tableName, Class<? extends IBptree$IKey> clsKey, Class<? extends IBptree$IValue> clsValue, boolean createNew, boolean useIndex, int memoryLimit, int memoryThreshold)
    {
        // Fills every tree setting with fixed defaults, passes -1 for both extent settings and
        // passes no FileStorage.
        return create(brfLocation, tableName, clsKey, clsValue, createNew, useIndex, "rw", 268435584, 128, (short) 64,
                18, (byte) 7, 8, 2, memoryLimit, memoryThreshold, -1, -1);
    }

    public static BlockDB2 create(java.io.File brfLocation, String tableName, Class<? extends IBptree$IKey> clsKey, Class<? extends IBptree$IValue> clsValue, boolean createNew, boolean useIndex, String accessMode, int blockSize, int blockCount, short cacheDef, int bufferSize, byte flagDef, int leafLimit, int nodeLimit, int memoryLimit, int memoryThreshold, int extentSize, int extentCount)
    {
        return new BlockDB2(null, brfLocation, tableName, clsKey, clsValue, createNew, useIndex, accessMode, blockSize, blockCount, cacheDef, bufferSize, flagDef, leafLimit, nodeLimit, memoryLimit, memoryThreshold, extentSize, extentCount);
    }

    /**
     * Memory mode off and -1 for both extent settings, as in the static open path.
     */
    public BlockDB2(FileStorage fileManager, java.io.File brfLocation, String tableName, Class<? extends IBptree$IKey> clsKey, Class<? extends IBptree$IValue> clsValue, boolean createNew, boolean useIndex, String accessMode, int blockSize, int blockCount, short cacheDef, int bufferSize, byte flagDef, int leafLimit, int nodeLimit)
    {
        this(fileManager, brfLocation, tableName, clsKey, clsValue, createNew, useIndex, accessMode, blockSize, blockCount, cacheDef, bufferSize, flagDef, leafLimit, nodeLimit, Integer.MAX_VALUE, Integer.MIN_VALUE, -1, -1);
    }

    /**
     * Same as the full constructor with -1 for both extent settings.
     */
    public BlockDB2(FileStorage fileManager, java.io.File brfLocation, String tableName, Class<? extends IBptree$IKey> clsKey, Class<? extends IBptree$IValue> clsValue, boolean createNew, boolean useIndex, String accessMode, int blockSize, int blockCount, short cacheDef, int bufferSize, byte flagDef, int leafLimit, int nodeLimit, int memoryLimit, int memoryThreshold)
    {
        this(fileManager, brfLocation, tableName, clsKey, clsValue, createNew, useIndex, accessMode, blockSize, blockCount, cacheDef, bufferSize, flagDef, leafLimit, nodeLimit, memoryLimit, memoryThreshold, -1, -1);
    }

    /**
     * Resolves the table file, removes leftover side files and a stale lock, and normalises the
     * memory settings. It then either starts an empty table (in memory when both memory settings
     * are positive, otherwise on disk) or opens the existing file on disk and lets switchStorage
     * load it into memory if it is small enough. Every failure is rethrown as a BptreeException
     * carrying the file path.
     */
    @SneakyThrows
    public BlockDB2(FileStorage fileManager, java.io.File brfLocation, String tableName, Class<? extends IBptree$IKey> clsKey, Class<? extends IBptree$IValue> clsValue, boolean createNew, boolean useIndex, String accessMode, int blockSize, int blockCount, short cacheDef, int bufferSize, byte flagDef, int leafLimit, int nodeLimit, int memoryLimit, int memoryThreshold, int aExtentSize, int aExtentCount)
    {
        this.fileManager = fileManager;
        this.tableName = tableName;
        dataFile = new java.io.File(brfLocation, tableName + ".bdb");
        filePath = dataFile.getAbsolutePath();

        try
        {
            index = new RowIndex(blockCount, this);
            this.keyClass = clsKey;
            this.valueClass = clsValue;
            this.accessMode = accessMode;
            this.blockSize = blockSize;
            this.bufferSize = bufferSize;
            this.leafSize = leafLimit;
            this.nodeSize = nodeLimit;
            flags = flagDef;
            this.cacheFlags = cacheDef;
            this.useIndex = useIndex;
            extentSize = aExtentSize;
            extentCount = aExtentCount;

            java.io.File ofilDataFileTemp = new java.io.File(brfLocation, tableName + ".oft");
            java.io.File ofilDataIndex = new java.io.File(brfLocation, tableName + ".idx");
            if (ofilDataFileTemp.exists() && ofilDataIndex.exists()) // Remove leftover .oft/.idx access files in the folder.
            {
                ofilDataFileTemp.delete();
                ofilDataIndex.delete();
            }

            java.io.File lockFile = BlockFile.getLockFile(dataFile);
            if (lockFile.exists())
            {
                // Checking lockfile so we are certain another process is not accessing at the same time.
                // A lock file older than 2 minutes is treated as stale.
                if (dataFile.exists() && lockFile.lastModified() > (System.currentTimeMillis() - 120000L))
                {
                    String msg = MessageFormat.format("[BlockDB.init] Access to ''{0}'' denied because ''{1}'' is still active", new Object[]
                    {
                            dataFile.getAbsolutePath(), lockFile.getAbsolutePath()
                    });
                    throw new ConcurrentAccessException(msg);
                }
                // Reached when the lock is older than two minutes or the data file is missing; the
                // leftover lock is removed so opening can go on.
                lockFile.delete();
            }

            // If either setting is zero or negative, memory mode is off. MAX_VALUE and MIN_VALUE
            // then make both tests in switchStorage false for an on-disk table.
            if (memoryLimit <= 0 || memoryThreshold <= 0)
            {
                this.memoryLimit = Integer.MAX_VALUE;
                this.memoryThreshold = Integer.MIN_VALUE;
            }
            else
            {
                // A limit below the threshold would send rows back and forth between stores on
                // each write, so the limit is raised to eight times the threshold: threshold 500
                // with limit 100 gives a limit of 4000.
                if (memoryLimit < memoryThreshold)
                {
                    memoryLimit = memoryThreshold << 3;
                }
                this.memoryLimit = memoryLimit;
                this.memoryThreshold = memoryThreshold;
            }

            // createNew discards any existing file, and a missing file also starts an empty table.
            if (createNew || !dataFile.exists())
            {
                if (dataFile.exists())
                {
                    dataFile.delete();
                }

                if (infoLog)
                {
                    String msg = DateUtil.getLogTime() + "[BlockDB.init][" + filePath + "] Creating new table ...";
                    System.out.println(msg);
                }

                // Both values are positive only in memory mode. A new table then starts as an
                // empty TreeMap, and storage stays null until switchStorage moves the rows to
                // disk.
                if (this.memoryLimit > 0 && this.memoryThreshold > 0)
                {
                    // create in memory
                    memoryRows = new TreeMap<IBptree$IKey, IBptree$IValue>(KEY_COMPARATOR);
                }
                else
                {
                    // create in on disk
                    storage = createStorage();
                }
            }
            else
            {
                if (infoLog)
                {
                    String msg = DateUtil.getLogTime() + "[BlockDB.init][" + filePath + "] Opening existing table ...";
                    System.out.println(msg);
                }

                // An existing file always opens on disk first. switchStorage(false) then loads it
                // into memoryRows when its row count is below memoryThreshold.
                memoryRows = null;
                storage = new Bptree(this.fileManager, dataFile, accessMode, blockSize, bufferSize, flagDef, cacheDef, clsKey, clsValue, leafLimit, nodeLimit, aExtentSize, aExtentCount);
                switchStorage(false);
            }
        }
        catch (ConcurrentAccessException cae)
        {
            String msg = "[BlockDB.init][ConcurrentAccessExpt] Error initializing bptree, " + filePath + ", Error=" + cae.getMessage();

            // The exception is rewrapped as the same type so callers can still tell a held lock
            // from other failures. This catch must stay ahead of the general one below.
            BptreeException bpte = new ConcurrentAccessException(msg, cae);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
        catch (Exception e)
        {
            String msg = "[BlockDB.init][Exception] Error initializing bptree, " + filePath + ", Error=" + e.getMessage();

            BptreeException bpte = new BptreeException(msg, e);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
    }

    // ==================================================================================
    @Override
    public synchronized Iterator<IBptree$IValue> iterateAll()
    {
        if (debugLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.iterator][" + filePath + "] Iterating all rows in table ...";
            System.out.println(msg);
        }
        touch();
        // A null lower bound with IBptree.MAX_KEY as upper bound spans the whole table;
        // RangeIterator2 does the actual walk over this table.
        return list(null, IBptree.MAX_KEY, false);
    }

    /**
     * Wraps this table and the bounds in a RangeIterator2. delete uses that iterator's remove() to
     * drop rows while walking.
     */
    @Override
    public synchronized Iterator<IBptree$IValue> list(IBptree$IKey ikyMin, IBptree$IKey ikyMax, boolean bExcludeSameMaxKey)
    {
        if (debugLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.list][" + filePath + "] ikyMin='" + (ikyMin == null ? "null" : ikyMin.toString()) + "' ikyMax='" + (ikyMax == null ? "null" : ikyMax.toString()) + "' bExcludeSameMaxKey='" + bExcludeSameMaxKey + "'";
            System.out.println(msg);
        }
        touch();
        return new RangeIterator2(this, ikyMin, ikyMax, bExcludeSameMaxKey);
    }

    /**
     * Tries the per-key index first. If the table is in memory, has no index, or the lookup yields
     * nothing, it falls back to a range walk from the key with a null upper bound.
     */
    public synchronized Iterator<IBptree$IValue> iterate(IBptree$IKey ikyTargetMin)
    {
        touch();
        Iterator<IBptree$IValue> ibrSearch = findInIndex(ikyTargetMin);
        if (ibrSearch != null && ibrSearch.hasNext())
        {
            return ibrSearch;
        }
        return list(ikyTargetMin, null, false);
    }

    // ==================================================================================
    @Override
    public synchronized IBptree$IValue get(IBptree$IKey ikyTarget)
    {
        // Uses the same lookup order as iterate: an index hit first, otherwise the first row of
        // list(key, null, false). It returns null when both come up empty.
        touch();
        Iterator<IBptree$IValue> ibrSearch = findInIndex(ikyTarget);
        if (ibrSearch != null && ibrSearch.hasNext())
        {
            return ibrSearch.next();
        }

        Iterator<IBptree$IValue> iInMemory = list(ikyTarget, null, false);
        if (iInMemory.hasNext())
        {
            return iInMemory.next();
        }

        return null;
    }

    /**
     * Differs from get only in the fallback's upper bound, which is IBptree.MAX_KEY instead of
     * null.
     */
    public synchronized IBptree$IValue findFirst(IBptree$IKey ikyTarget)
    {
        touch();
        Iterator<IBptree$IValue> ibrSearch = findInIndex(ikyTarget);
        if (ibrSearch != null && ibrSearch.hasNext())
        {
            return ibrSearch.next();
        }

        Iterator<IBptree$IValue> iInMemory = list(ikyTarget, IBptree.MAX_KEY, false);
        if (iInMemory.hasNext())
        {
            return iInMemory.next();
        }

        return null;
    }

    /**
     * Answers through iterate, so in memory or without an index this is a range walk starting at
     * the key. Any failure is wrapped in a BptreeException that names the key.
     */
    @SneakyThrows
    public synchronized boolean containsKey(IBptree$IKey ikyTarget)
    {
        if (debugLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.containsKey][" + filePath + "]" + (ikyTarget == null ? "ibptkey==null" : ikyTarget.toString()) + "'";
            System.out.print(msg);
        }

        touch();

        long timeStart = timingLog ? System.currentTimeMillis() : 0;
        int rowCountPerKey = 0;

        try
        {
            boolean bContainKey = iterate(ikyTarget).hasNext();

            if (debugLog)
            {
                String msg = " bContainKey='" + bContainKey + "'";
                System.out.println(msg);
            }

            return bContainKey;
        }
        catch (Exception e)
        {
            BptreeException bpte = new BptreeException(MessageFormat.format("[BlockDB.containsKey] Error in running containsKey. IBptree$IKey=({0})", new Object[]
            {
                    ikyTarget.toString()
            }), e);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
        finally
        {
            if (timingLog)
            {
                long timeUsed = System.currentTimeMillis() - timeStart;
                String msg = DateUtil.getLogTime() + "[BlockDB.containsKey][" + filePath + "]" + ikyTarget + "' (" + timeUsed + "ms used)";
                System.out.println(msg);
            }
        }
    }

    /**
     * In memory, put replaces any row under the same key. On disk, an indexed tree rewrites an
     * existing key in place and a non-indexed tree inserts every time. dirty is set even when the
     * write fails, and switchStorage(false) runs only after success.
     */
    @Override
    @SneakyThrows
    public synchronized void insert(IBptree$IKey ikyNew, IBptree$IValue ibrQuery)
    {
        if (infoLog || debugLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.insert][" + filePath + "] Inserting '" + (ikyNew == null ? "ibptkey==null" : ikyNew.toString()) + "' ...";
            System.out.print(msg);
        }

        touch();

        long timeStart = timingLog ? System.currentTimeMillis() : 0;
        int rowCountPerKey = 0;

        try
        {
            if (isInMemory())
            {
                memoryRows.put(ikyNew, ibrQuery);
                // The stored value also carries its key, which update and the switch to memory
                // read back.
                ibrQuery.setKey(ikyNew);
            }
            else
            {
                // On an indexed tree, an existing key keeps its row ID and is rewritten in place.
                // A BdbStorageException from get2 means the row is new.
                if (isIndexed())
                {
                    // -- If Indexed Storage --
                    try
                    {
                        IBptree$IValue ibrValue = ((Bptree) storage).get2(ikyNew).getValue();
                        // If record exists in the bptree, update it
                        ibrQuery.setKey(ikyNew);
                        ibrQuery.setRowID(ibrValue.getRowID());
                        storage.update(ibrQuery);
                    }
                    catch (BdbStorageException knfe)
                    {
                        // If key not found, insert it
                        storage.insert(ikyNew, ibrQuery);
                    }
                }
                else
                {
                    // -- If NON-Indexed Storage --
                    storage.insert(ikyNew, ibrQuery);
                }

                if (isIndexed() == true)
                {
                    // RowIndex.add returns a count for the key, and only the trace log reports it.
                    rowCountPerKey = index.add(ikyNew, ibrQuery);
                }
            }

            if (infoLog || debugLog)
            {
                String msg = " ibptval='" + ibrQuery.toString() + "'";
                System.out.println(msg);
            }

            if (traceLog)
            {
                String msg = DateUtil.getLogTime() + "[BlockDB.insert][" + filePath + "] RowID='" + ibrQuery.getRowID() + "' iRowCountForSameKey='" + rowCountPerKey + "' TotalRows='" + this.size() + "'";
                System.out.println(msg);
            }
        }
        catch (Exception e)
        {
            BptreeException bpte = new BptreeException(MessageFormat.format("[BlockDB.update]  Failed to insert row into bptree ({2}). Key=({0}), Value=({1}), Error={3}", new Object[]
            {
                    ikyNew == null ? "ibptkey==null" : ikyNew.toString(), ibrQuery == null ? "ibptval==null" : ibrQuery.toString(), filePath, e.getMessage()
            }), e);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
        finally
        {
            dirty = true;

            if (timingLog)
            {
                long timeUsed = System.currentTimeMillis() - timeStart;
                String msg = DateUtil.getLogTime() + "[BlockDB.insert][" + filePath + "] Inserted row. key='" + ikyNew + "' (" + timeUsed + "ms used)";
                System.out.println(msg);
            }
        }

        // After a successful write, more than memoryLimit rows in memory moves them to disk, and
        // fewer than memoryThreshold rows on disk loads them into memory.
        switchStorage(false);
    }

    /**
     * The new value takes the old row's key and row ID, so update cannot change a key. Unlike
     * insert and the deletes, it ends without switchStorage because the row count does not change.
     */
    @Override
    @SneakyThrows
    public synchronized void update(IBptree$IValue ibrOld, IBptree$IValue ibrNew)
    {
        if (infoLog || debugLog)
        {
            String ibrOldInString = "ibptvalOld==null";
            String ibrNewInString = "ibptvalNew==null";
            String ikyOldInString = "ibptkeyOld==null";
            String ikyNewInString = "ibptkeyNew==null";

            if (ibrOld != null)
            {
                ibrOldInString = ibrOld.toString();
                IBptree$IKey ibrOldKey = ibrOld.getKey();
                if (ibrOldKey != null)
                {
                    ikyOldInString = ibrOldKey.toString();
                }
            }

            if (ibrNew != null)
            {
                ibrNewInString = ibrNew.toString();
                IBptree$IKey ibrNewKey = ibrNew.getKey();
                if (ibrNewKey != null)
                {
                    ikyNewInString = ibrNewKey.toString();
                }
            }

            String msg = DateUtil.getLogTime() + "[BlockDB.update][" + filePath + "] Updating row ... iKeyOld='" + ikyOldInString + "' iRowOld='" + ibrOldInString + "'  iKeyNew='" + ikyNewInString + "'iRowNew='" + ibrNewInString + "'";
            System.out.println(msg);
        }

        touch();

        long timeStart = timingLog ? System.currentTimeMillis() : 0;

        try
        {
            if (isInMemory())
            {
                IBptree$IKey key = ibrOld.getKey();
                ibrNew.setKey(key);
                ibrNew.setRowID(ibrOld.getRowID());
                memoryRows.put(key, ibrNew);
            }
            else
            {
                // On disk the old row must carry a row ID. Without one the update is refused, and
                // the general catch below wraps that refusal once more.
                if (ibrOld.getRowID() != null)
                {
                    IBptree$IKey ibrOldKey = ibrOld.getKey();
                    ibrNew.setKey(ibrOldKey);
                    ibrNew.setRowID(ibrOld.getRowID());

                    storage.update(ibrNew);

                    if (isIndexed() == true)
                    {
                        // Refreshes the index entry for the key with the new value.
                        index.add(ibrOldKey, ibrNew);
                    }
                }
                else
                {
                    throw new BptreeException("[BlockDB.update] iridOld is null");
                }
            }

            if (traceLog)
            {
                String msg = DateUtil.getLogTime() + "[BlockDB.update][" + filePath + "] Updated successfully";
                System.out.println(msg);
            }
        }
        catch (KeyNotFoundException knfe)
        {
            // A missing key gets its own message. Argument {3} is the file path, so the argument
            // order differs from the order in the message.
            BptreeException bpte = new BptreeException(MessageFormat.format("[BlockDB.update] Cannot find key to update ({3}). OldRow=({0}), NewRow=({1}), Error={2}",
                    new Object[]
                    {
                            ibrOld == null ? "null" : ibrOld.toString(), ibrNew == null ? "null" : ibrNew.toString(), knfe.getMessage(), filePath
                    }), knfe);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
        catch (Exception e)
        {
            BptreeException bpte = new BptreeException(MessageFormat.format("[BlockDB.update] Failed to update row in bptree ({3}). OldRow=({0}), NewRow=({1}), Error={2}", new Object[]
            {
                    ibrOld.toString(), ibrNew.toString(), e.getMessage(), filePath
            }), e);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
        finally
        {
            dirty = true;

            if (timingLog)
            {
                long timeUsed = System.currentTimeMillis() - timeStart;
                String msg = DateUtil.getLogTime() + "[BlockDB.update][" + filePath + "] Updated ibptvalOld='" + ibrOld + "' ibptvalNew='" + ibrNew + "' (" + timeUsed + "ms used)";
                System.out.println(msg);
            }
        }
    }

    // ==================================================================================
    @SneakyThrows
    public synchronized void delete(IBptree$IKey ikyOld)
    {
        // Removes the rows found for the key and throws KeyNotFoundException when none was found;
        // remove avoids that by checking containsKey first.
        if (infoLog || debugLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.delete][" + filePath + "] Deleting key ... " + (ikyOld == null ? "ibptkey==null" : ikyOld.toString());
            System.out.println(msg);
        }

        touch();

        boolean bExists = false;

        long timeStart = timingLog ? System.currentTimeMillis() : 0;

        IBptree$IValue ibrOld = null;
        if (isInMemory())
        {
            ibrOld = memoryRows.remove(ikyOld);
            bExists = ibrOld != null;
            // In memory, dirty is set from whether this call removed a row.
            dirty = bExists;
        }
        else
        {
            // On disk, each row that list(key, null, false) yields is removed through the iterator
            // itself. ibrOld ends as the last of them and is used only in the timing log.
            Iterator<IBptree$IValue> iterator = list(ikyOld, null, false);
            while (iterator.hasNext())
            {
                ibrOld = iterator.next();
                iterator.remove();
                bExists = true;
                dirty = true;
            }
        }

        if (!bExists)
        {
            String msg = "[BlockDB.delete] Failed to remove element from bptree (" + filePath + "). No rows found for ibptkey=" + ikyOld;
            // Thrown before switchStorage, so a delete that finds nothing never moves rows between
            // stores.
            throw new KeyNotFoundException(msg);
        }

        if (timingLog)
        {
            long timeUsed = System.currentTimeMillis() - timeStart;
            String msg = DateUtil.getLogTime() + "[BlockDB.delete][" + filePath + "] Deleted row. " + "" + ibrOld + "" + " (" + timeUsed + "ms used)";
            System.out.println(msg);
        }

        switchStorage(false);
    }

    /**
     * Removes one given row: in memory by its key, on disk by the value and then from the index. A
     * BdbStorageException from the tree becomes a KeyNotFoundException. dirty is set in finally
     * even on failure, and switchStorage(false) runs only after success.
     */
    @Override
    @SneakyThrows
    public synchronized void deleteRow(IBptree$IValue ibrOld)
    {
        if (infoLog || debugLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.delete][" + filePath + "] Deleting row ... " + (ibrOld == null ? "ibptval==null" : ibrOld.toString());
            System.out.println(msg);
        }

        touch();

        long timeStart = timingLog ? System.currentTimeMillis() : 0;

        try
        {
            if (false) throw new IOException(); // the tree's calls throw it undeclared
            if (isInMemory())
            {
                memoryRows.remove(ibrOld.getKey());
            }
            else
            {
                storage.delete(ibrOld);

                if (isIndexed() == true)
                {
                    index.remove(ibrOld.getKey(), ibrOld);
                }
            }

            if (timingLog)
            {
                long timeUsed = System.currentTimeMillis() - timeStart;
                String msg = DateUtil.getLogTime() + "[BlockDB.delete][" + filePath + "] Deleted row. '" + ibrOld + "' (" + timeUsed + "ms used)";
                System.out.println(msg);
            }

            if (traceLog)
            {
                String msg = DateUtil.getLogTime() + "[BlockDB.delete][" + filePath + "] Deleted '" + ibrOld.toString() + "' TotalRows='" + this.size() + "'";
                System.out.println(msg);
            }
        }
        catch (BdbStorageException knfe) // the tree's search reports a missing key with it
        {
            BptreeException bpte = new KeyNotFoundException("[BlockDB.delete] Failed to remove element from bptree (" + filePath + "). Key not found for " + ibrOld, knfe);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
        catch (IOException ioe)
        {
            BptreeException bpte = new BptreeException("[BlockDB.delete][IOException] Failed to remove element from bptree (" + filePath + ") Value=" + ibrOld, ioe);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
        finally
        {
            dirty = true;
        }

        switchStorage(false);
    }

    // ==================================================================================
    @Override
    @SneakyThrows
    public synchronized void commit()
    {
        // Writes only when the table is dirty and on disk. In memory it does nothing and leaves
        // dirty set; the rows reach the file only when forceCommit, close, readStream or
        // beginBatch force a switch to disk.
        if (infoLog || debugLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.commit][" + filePath + "] Called.";
            System.out.println(msg);
        }

        long timeStart = timingLog ? System.currentTimeMillis() : 0;

        try
        {
            if (false) throw new IOException(); // the tree's calls throw it undeclared
            if (dirty)
            {
                touch();
                if (!isInMemory())
                {
                    storage.commit();
                    dirty = false;
                }
            }
        }
        catch (IOException ioe)
        {
            BptreeException bpte = new BptreeException("[BlockDB.commit] " + ioe.getMessage(), ioe);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
        finally
        {
            if (timingLog)
            {
                long timeUsed = System.currentTimeMillis() - timeStart;
                String msg = DateUtil.getLogTime() + "[BlockDB.commit][" + filePath + "] Commited (" + timeUsed + "ms used)";
                System.out.println(msg);
            }
        }
    }

    @Override
    @SneakyThrows
    public synchronized void forceCommit()
    {
        if (infoLog || debugLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.forceCommit][" + filePath + "] Called";
            System.out.println(msg);
        }
        // Setting dirty first makes the commit below always write, even when nothing changed since
        // the last one.
        dirty = true;
        long timeStart = timingLog ? System.currentTimeMillis() : 0;

        try
        {
            if (false) throw new IOException(); // the tree's calls throw it undeclared
            touch();
            switchStorage(true);
            // switchStorage(true) has already put any in-memory rows on disk. The table stays
            // there until the next insert or delete runs switchStorage(false).
            commit();
        }
        catch (IOException ioe)
        {
            BptreeException bpte = new BptreeException("[BlockDB.commit] " + ioe.getMessage(), ioe);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
        finally
        {
            if (timingLog)
            {
                long timeUsed = System.currentTimeMillis() - timeStart;
                String msg = DateUtil.getLogTime() + "[BlockDB.commit][" + filePath + "] Commited (" + timeUsed + "ms used)";
                System.out.println(msg);
            }
        }
    }

    // ==================================================================================
    @Override
    @SneakyThrows
    public synchronized void deleteTable()
    {
        // Closes without committing, then deletes the file in a finally block so removal is tried
        // even when closing failed. A FileStorage, when present, does the deleting. An IOException
        // from the deletion replaces any earlier close failure.
        if (infoLog || debugLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.deleteTable][" + filePath + "] Deleting table ...";
            System.out.println(msg);
        }

        touch();

        long timeStart = timingLog ? System.currentTimeMillis() : 0;

        try
        {
            closeWithoutCommit();
        }
        catch (Exception e)
        {
            BptreeException bpte = new BptreeException("[BlockDB.deleteTable] Failed to delete table", e);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
        finally
        {
            try
            {
                if (fileManager != null)
                {
                    fileManager.deleteFile(dataFile.getPath());
                }
                else
                {
                    dataFile.delete();
                }
            }
            catch (IOException ioe)
            {
                BptreeException bpte = new BptreeException("[BlockDB.deleteTable] Failed to delete table", ioe);
                if (debugLog)
                {
                    bpte.printStackTrace();
                }
                throw bpte;
            }
            finally
            {
                if (timingLog)
                {
                    long timeUsed = System.currentTimeMillis() - timeStart;
                    String msg = DateUtil.getLogTime() + "[BlockDB.deleteTable][" + filePath + "] Deleted table. (" + timeUsed + "ms used)";
                    System.out.println(msg);
                }
            }
        }

        if (infoLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.deleteTable][" + filePath + "] Deleted successfully";
            System.out.println(msg);
        }
    }

    /**
     * Drops uncommitted tree changes by rolling back, resetting the index and closing. An
     * in-memory table has no storage, so nothing is written, and memoryRows is not cleared here.
     * closed is set even when this fails.
     */
    @SneakyThrows
    public synchronized void closeWithoutCommit()
    {
        if (infoLog || debugLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.closeWithoutCommit][" + filePath + "] Closing table ...";
            System.out.println(msg);
        }

        // Unlike close, the log line above is printed before the closed check.
        if (closed)
        {
            return;
        }

        touch();

        long timeStart = timingLog ? System.currentTimeMillis() : 0;

        try
        {
            if (storage != null)
            {
                storage.rollback();
                index.reset();
                storage.close(false);
            }
        }
        catch (Exception e)
        {
            BptreeException bpte = new BptreeException("[BlockDB.closeWithoutCommit] Failed to close table", e);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
        finally
        {
            closed = true;
            if (timingLog)
            {
                long timeUsed = System.currentTimeMillis() - timeStart;
                String msg = DateUtil.getLogTime() + "[BlockDB.closeWithoutCommit][" + filePath + "] Closed table. (" + timeUsed + "ms used)";
                System.out.println(msg);
            }
        }

        if (infoLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.closeWithoutCommit][" + filePath + "] Closed successfully";
            System.out.println(msg);
        }
    }

    /**
     * In memory, switchStorage(true) writes every row to a new tree and commits it; on disk, a
     * dirty table is committed. The finally block marks the table closed and drops the index and
     * memoryRows even when closing failed.
     */
    @Override
    @SneakyThrows
    public synchronized void close()
    {
        if (closed)
        {
            return;
        }

        if (infoLog || debugLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.close][" + filePath + "] Closing table ...";
            System.out.println(msg);
        }

        touch();

        long timeStart = timingLog ? System.currentTimeMillis() : 0;

        try
        {
            if (isInMemory())
            {
                switchStorage(true);
            }
            else if (dirty)
            {
                commit();
                dirty = false;
            }
            // Reached in both modes, because the switch above leaves storage set.
            storage.close(false);
        }
        catch (Exception e)
        {
            BptreeException bpte = new BptreeException("[BlockDB.close] Failed to close table", e);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
        finally
        {
            closed = true;
            index.clear();
            index = null;
            if (memoryRows != null)
            {
                memoryRows.clear();
                memoryRows = null;
            }
            if (timingLog)
            {
                long timeUsed = System.currentTimeMillis() - timeStart;
                String msg = DateUtil.getLogTime() + "[BlockDB.close][" + filePath + "] Closed table. (" + timeUsed + "ms used)";
                System.out.println(msg);
            }
        }

        if (infoLog)
        {
            String msg = DateUtil.getLogTime() + "[BlockDB.close][" + filePath + "] Closed successfully";
            System.out.println(msg);
        }
    }

    // ==================================================================================
    @Override
    public synchronized InputStream readStream(boolean forceCommit)
    {
        // Rows are forced onto disk first so the stream reads a file that holds all of them. The
        // forceCommit flag goes straight to the tree.
        switchStorage(true);
        touch();
        return storage.getFileInputStream(forceCommit);
    }

    /**
     * Every call freezes the storage and raises batchDepth. For example, two beginBatch calls
     * followed by two endBatch calls unfreeze once, on the second endBatch.
     */
    @Override
    public synchronized void beginBatch()
    {
        // Rows must be on disk before the storage is frozen.
        switchStorage(true);
        touch();
        storage.freeze();
        ++batchDepth;
    }

    @Override
    public synchronized void endBatch()
    {
        --batchDepth;
        if (batchDepth > 0)
        {
            return;
        }

        // Rows are put back on disk before unfreezing, so storage is non-null here.
        switchStorage(true);
        touch();
        storage.unfreeze();
    }

    // ==================================================================================
    public final synchronized int size()
    {
        // Row count of the active store.
        touch();
        if (isInMemory())
        {
            return memoryRows.size();
        }
        return storage.size();
    }

    @Override
    public final synchronized boolean isEmpty()
    {
        touch();
        if (isInMemory())
        {
            return memoryRows.isEmpty();
        }
        return storage.size() == 0;
    }

    @Override
    public synchronized void keepAlive()
    {
        // Passes the last access time to the tree's setOffset. It does nothing while rows are in
        // memory.
        if (storage != null)
        {
            storage.setOffset(lastAccess);
        }
    }

    public final boolean isIndexed()
    {
        touch();
        if (storage != null)
        {
            return storage.isEmpty();
        }
        return true;
    }

    @Override
    public String getFilePath()
    {
        touch();
        return filePath;
    }

    @Override
    public boolean isActive()
    {
        // Active means touched within the last two minutes, the same window the constructor uses
        // to treat a lock file as stale: a table touched 90 s ago is active, one touched 150 s ago
        // is not.
        return lastAccess > System.currentTimeMillis() - 120000L;
    }

    @Override
    public final void touch()
    {
        // Called at the start of reads, writes and lifecycle calls, which keeps isActive true
        // while the table is in use.
        lastAccess = System.currentTimeMillis();
    }

    // ==================================================================================
    public final RowIndex getIndex()
    {
        // Null after close.
        return index;
    }

    /**
     * Null while rows are in memory.
     */
    public final IBptree getStorage()
    {
        return storage;
    }

    public final boolean isInMemory()
    {
        return memoryRows != null;
    }

    public final TreeMap<IBptree$IKey, IBptree$IValue> getMemoryRows()
    {
        // Returns the field itself, not a copy; it is null while the table is on disk.
        return memoryRows;
    }

    // ==================================================================================
    private Bptree createStorage()
    {
        // Builds a tree on dataFile from the stored settings. switchStorage calls this after
        // deleting any previous tree.
        return new Bptree(fileManager, dataFile, accessMode, blockSize, bufferSize, flags, cacheFlags, keyClass, valueClass, useIndex, leafSize, nodeSize, extentSize, extentCount);
    }

    /**
     * Moves rows between the two stores according to the row count, or to disk unconditionally
     * when force is set. Failures are wrapped in a BptreeException.
     */
    @SneakyThrows
    private void switchStorage(boolean force)
    {
        try
        {
            if (false) throw new IOException(); // the tree's calls throw it undeclared
            // Goes to disk when forced or when the map holds more than memoryLimit rows: with a
            // limit of 100, the 101st distinct key triggers it.
            if (isInMemory() && (force || memoryRows.size() > memoryLimit))
            {
                if (debugLog)
                {
                    String msg = DateUtil.getLogTime() + "[BlockDB.switchStorage][" + filePath + "] Switching to disk ...";
                    System.out.println(msg);
                }
                // Any tree still held is deleted first so the new tree starts empty on the same
                // file.
                if (storage != null)
                {
                    storage.deleteTree();
                }
                storage = createStorage();

                int i = 0;
                for (Map.Entry<IBptree$IKey, IBptree$IValue> e : memoryRows.entrySet())
                {
                    storage.insert(e.getKey(), e.getValue());
                    // Commit every 1024 rows.
                    if ((++i & 0x03FF) == 0)
                    {
                        // 0x03FF keeps the low ten bits, so with 2500 rows the loop commits after
                        // rows 1024 and 2048, and the commit below writes the last 452.
                        storage.commit();
                    }
                }
                storage.commit();
                // The map is dropped only after the final commit, so a failure while copying
                // leaves the rows in memory.
                memoryRows.clear();
                memoryRows = null;

                // Every switch clears the index, and rows copied here are not added to it.
                index.clear();
            }
            else if (!isInMemory() && storage.size() < memoryThreshold)
            {
                // Only reached on disk with a row count below memoryThreshold, for example a
                // threshold of 50 and a table that shrinks to 49 rows. With memory mode off the
                // threshold is Integer.MIN_VALUE, so this branch never runs.
                if (debugLog)
                {
                    String msg = DateUtil.getLogTime() + "[BlockDB.switchStorage][" + filePath + "] Switching to memory ...";
                    System.out.println(msg);
                }
                // switch to in memory
                TreeMap<IBptree$IKey, IBptree$IValue> map = new TreeMap<IBptree$IKey, IBptree$IValue>(KEY_COMPARATOR);
                // iterateAll still reads the tree, because memoryRows is assigned only after the
                // loop. Each row is keyed by the key its value carries.
                for (Iterator<IBptree$IValue> iterator = iterateAll(); iterator.hasNext();)
                {
                    IBptree$IValue value = iterator.next();
                    map.put(value.getKey(), value);
                }
                memoryRows = map;
                index.clear();
                // With the tree deleted and storage null, later calls take the memory branches
                // until a switch back to disk builds a new tree.
                storage.deleteTree();
                storage = null;
            }
        }
        catch (IOException ioe)
        {
            BptreeException bpte = new BptreeException("[BlockDB.switchStorage] Failed to switch storage", ioe);
            if (debugLog)
            {
                bpte.printStackTrace();
            }
            throw bpte;
        }
    }

    /**
     * Returns null in memory or when isIndexed is false, which makes iterate, get and findFirst
     * fall back to a range walk.
     */
    private Iterator<IBptree$IValue> findInIndex(IBptree$IKey key)
    {
        Iterator<IBptree$IValue> result;
        if (isInMemory())
        {
            return null;
        }
        else
        {
            if (isIndexed())
            {
                result = index.find(key);
            }
            else
            {
                result = null;
            }
        }
        return result;
    }
    // ==================================================================================
    // The map-style members the 007 server BFS rebuild (BackupSetBfs) uses on its scratch
    // tables: written over the table operations above.

    /** A new scratch table (open with the default index): create(location, name, key, value, createNew). */
    public static BlockDB2 create(java.io.File brfLocation, String tableName, Class<? extends IBptree$IKey> clsKey, Class<? extends IBptree$IValue> clsValue, boolean createNew)
    {
        // Index on and memory mode off, the same as the static open overloads.
        return open(brfLocation, tableName, clsKey, clsValue, createNew);
    }

    /** Stores the value under the key: replaces the row the key has, else inserts it. */
    public synchronized void put(IBptree$IKey key, IBptree$IValue value)
    {
        // get and the write run inside one synchronized call, since the methods re-enter the same
        // lock. No other synchronized call on this table can add the key in between.
        IBptree$IValue old = get(key);
        if (old == null)
        {
            insert(key, value);
        }
        else
        {
            value.setKey(key);
            update(old, value);
        }
    }

    /** Removes the row of the key (nothing when it has none). */
    public synchronized void remove(IBptree$IKey key)
    {
        // Checking first keeps a missing key away from delete, which would throw
        // KeyNotFoundException.
        if (containsKey(key))
        {
            delete(key);
        }
    }

    /** Deletes the whole table (its file), as deleteTable. */
    public void delete()
    {
        deleteTable();
    }

    /**
     * The rows of the table, read when it is called; remove() deletes the row last returned from
     * the table (the rows are read first, so removing does not disturb the walk).
     */
    @SuppressWarnings("unchecked")
    public synchronized <V extends IBptree$IValue> Iterator<V> iterator()
    {
        // Every row is copied up front, so the walk is a snapshot: rows added later are not seen,
        // and rows removed later are still returned.
        final java.util.ArrayList<V> rows = new java.util.ArrayList<V>();
        Iterator<IBptree$IValue> all = iterateAll();
        while (all.hasNext())
        {
            rows.add((V) all.next());
        }
        return new Iterator<V>()
        {
            private int next = 0;
            private V last = null;

            public boolean hasNext()
            {
                return next < rows.size();
            }

            public V next()
            {
                if (next >= rows.size())
                {
                    throw new java.util.NoSuchElementException("[BlockDB2.iterator] No more rows");
                }
                last = rows.get(next++);
                return last;
            }

            public void remove()
            {
                if (last == null)
                {
                    throw new IllegalStateException("[BlockDB2.iterator] No row to remove");
                }
                // Deletes through remove(key), so containsKey and delete run for the row's key.
                // last is cleared so a second remove() without next() throws
                // IllegalStateException.
                BlockDB2.this.remove(last.getKey());
                last = null;
            }
        };
    }
}
