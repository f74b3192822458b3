/*
 * Keeps a keyed table of rows in one of two stores: a sorted in-memory TreeMap, or a disk bptree
 * file. It moves all rows from one store to the other when the row count crosses the configured
 * thresholds. memoryRows being non-null marks memory mode, and every public call first refreshes
 * lastAccessTime through open(). Writes set the dirty flag, and begin() clears it by committing
 * the tree. commit() and rollback() first force memory rows onto disk, and rollback() then closes
 * the file. A recent lock file beside the table makes the constructor refuse to open it, and
 * lock/unlock count references around freezing the tree.
 */
package com.ixdaria.afc.db.bdb;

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
 * <p> Function: Database access class. IBptree database will be opened and accessed through this class.
 */
public class BlockDb implements BlockDb2
{

	/**
	 * Refreshed by open() on each call. isOpen() treats the table as open for 120 seconds after
	 * this time, and clear() passes it to the tree.
	 */
	private long lastAccessTime = System.currentTimeMillis();

	/**
	 * Set once either close path has run, even when it failed. closeWithoutCommit() and rollback()
	 * return early when it is set.
	 */
	private boolean closed = false;
	/**
	 * Set by every write path, including failed ones, since it is assigned in finally blocks.
	 * begin() clears it only after committing the disk tree, so it stays set while rows live in
	 * memory.
	 */
	private boolean dirty = false;

	private IBptree bptree;
	private Class keyClass, valueClass;
	private File tableFile;
	private String tableName;
	private String tablePath;
	private FileStorage fileManager;
	public static final String NULL_CHAR = new String(new byte[]{0});

	/**
	 * index of rows in the bptree table
	 **/
	private TableCache rowIndex;

	/**
	 * index rows in memory
	 * key is ikyRow, and value is ibptval
	 **/
	private TreeMap memoryRows;

	/**
	 * Thresholds for switchStorage: more than maxMemoryRows rows in memory moves the table to
	 * disk, and fewer than minMemoryRows rows on disk moves it back. Integer.MAX_VALUE and
	 * Integer.MIN_VALUE turn both moves off.
	 */
	private int maxMemoryRows;
	private int minMemoryRows;
	private String accessMode;
	private int cacheSize;
	private int keyLength;
	private int maxKeysPerPage;
	private int minKeysPerPage;
	private int maxKeyBytes;
	private int maxValueBytes;
	private byte order;
	private short pageSize;
	private boolean multiValue;

	/**
	 * Counts lock() calls not yet matched by unlock(), so the tree is unfrozen only by the last
	 * unlock.
	 */
	private int referenceCount = 0;

	/**
	 * One comparator instance orders both the map built at creation and the map rebuilt in
	 * switchStorage, so rows sort the same way whichever path made the map.
	 */
	private static final Comparator KEY_COMPARATOR = new CClosure();

	/**
	 * Constructor.
	 * @param dir Table's directory.
	 * @param name Table's name.
	 * @param keyClass Class of the key of the bptree.
	 * @param valClass Class of the value of the bptree.
	 * @param create Create db if true.
	 * @param accessMode "r" or "rw".
	 * @param cacheSize The size of the cache used for this tree.
	 * @param order The order of each page.
	 * @param pageSize The size of each page in the bptree.
	 * @exception BdbException Error occurred.
	 */
	public BlockDb(FileStorage fileManager, File dir, String name, Class keyClass, Class valClass, boolean create, boolean multiValue, String accessMode, int cacheSize, int tableCacheSize, short pageSize, int keyLength, byte order, int maxItemCountPerPage, int minItemCountPerPage)
	{
		// Passing MAX_VALUE and MIN_VALUE fails the positive check in the full constructor, so a
		// table built this way is disk-only from the start.
		this(fileManager, dir, name, keyClass, valClass, create, multiValue, accessMode, cacheSize, tableCacheSize, pageSize, keyLength, order, maxItemCountPerPage, minItemCountPerPage, Integer.MAX_VALUE, Integer.MIN_VALUE);
	}

	public BlockDb(FileStorage fileManager, File dir, String name, Class keyClass, Class valClass, boolean create, boolean multiValue, String accessMode, int cacheSize, int tableCacheSize, short pageSize, int keyLength, byte order, int maxItemCountPerPage, int minItemCountPerPage, int maxMemoryRows, int minMemoryRows)
	{
		// Byte limits of -1 are forwarded unchanged to the tree.
		this(fileManager, dir, name, keyClass, valClass, create, multiValue, accessMode, cacheSize, tableCacheSize, pageSize, keyLength, order, maxItemCountPerPage, minItemCountPerPage, maxMemoryRows, minMemoryRows, -1, -1);
	}
	
	@SneakyThrows
	public BlockDb(FileStorage fileManager, File dir, String name, Class keyClass, Class valClass, boolean create, boolean multiValue, String accessMode, int cacheSize, int tableCacheSize, short pageSize, int keyLength, byte order, int maxItemCountPerPage, int minItemCountPerPage, int maxMemoryRows, int minMemoryRows, int maxKeyBytes, int maxValueBytes)
	{
		this.fileManager = fileManager;
		tableName = name;
		// The table always lives in "<name>.bdb" inside dir. tablePath is its absolute path and is
		// used in every log line and error message.
		tableFile = new File(dir, tableName + ".bdb");
		tablePath = tableFile.getAbsolutePath();
		try
		{
			rowIndex = new TableCache(tableCacheSize, this);
			this.keyClass = keyClass;
			this.valueClass = valClass;
			this.accessMode = accessMode;
			this.cacheSize = cacheSize;
			this.keyLength = keyLength;
			this.maxKeysPerPage = maxItemCountPerPage;
			this.minKeysPerPage = minItemCountPerPage;
			this.order = order;
			this.pageSize = pageSize;
			this.multiValue = multiValue;
			this.maxKeyBytes = maxKeyBytes;
			this.maxValueBytes = maxValueBytes;
			
			// delete old file .oft and .idx if exist
			File oftFile = new File(dir, tableName + ".oft");
			// The two files are deleted only as a pair. If just one of them exists, it is left in
			// place.
			File indexFile = new File(dir, tableName + ".idx");
			if (oftFile.exists() && indexFile.exists())
			{
				oftFile.delete();
				indexFile.delete();
			}
			
			// A lock file modified within the last 120000 ms (two minutes) while the table file
			// exists is taken as another live user, and opening fails. An older lock file is
			// removed and opening continues.
			File onjTableTmpFile = BlockFile.getLockFile(tableFile);
			if (onjTableTmpFile.exists())
			{
				// Example: a lock file touched 30 s ago blocks the open, while one touched 5
				// minutes ago is deleted. The lock file alone, with no table file, never blocks.
				if (tableFile.exists() && (onjTableTmpFile.lastModified() > System.currentTimeMillis() - 120000L))
				{
					String errMsg = "[BlockDB.init] Access to ''{0}'' denied because ''{1}'' is still active";
					throw new BdbStateException(MessageFormat.format(errMsg,
																	 new Object[]{tableFile.getAbsolutePath(),
																				  onjTableTmpFile.getAbsolutePath()}));
				} else
				{
					onjTableTmpFile.delete();
				}
			}

			// Memory thresholds apply only when both are positive. Otherwise they become
			// MAX_VALUE/MIN_VALUE, so neither switch in switchStorage can fire.
			if (maxMemoryRows > 0 && minMemoryRows > 0)
			{
				if (maxMemoryRows < minMemoryRows)
				{
					// An inverted pair is repaired by widening the maximum. For example, max 100
					// and min 200 gives max 200 << 3 = 1600.
					maxMemoryRows = (minMemoryRows << 3);
				}
				this.maxMemoryRows = maxMemoryRows;
				this.minMemoryRows = minMemoryRows;
			} else
			{
				this.maxMemoryRows = Integer.MAX_VALUE;
				this.minMemoryRows = Integer.MIN_VALUE;
			}

			// delete table files and create new ones
			if (create || !tableFile.exists())
			{
				// delete other file types
				if (tableFile.exists())
				{
					// A fresh table is requested or none exists, so any old file is removed. The
					// table then starts empty, in memory when thresholds are set and on disk
					// otherwise.
					tableFile.delete();
				}

				if (changeEnabled)
				{
					String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.init][" + tablePath + "]" + " Creating new table ...";
					System.out.println(dbMsg);
				}

				if (this.maxMemoryRows > 0 && this.minMemoryRows > 0)
				{
					memoryRows = new TreeMap(KEY_COMPARATOR);
				} else
				{
					bptree = createDiskStore();
				}
			} else
			{
				if (changeEnabled)
				{
					String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.init][" + tablePath + "]" + " Opening existing table ...";
					System.out.println(dbMsg);
				}
				// An existing file is always opened as a disk tree first. switchStorage(false)
				// then loads it into memory if it holds fewer than minMemoryRows rows.
				memoryRows = null;

				bptree = new Bptree(fileManager, tableFile, accessMode, cacheSize, keyLength, order, pageSize, keyClass, valClass, maxItemCountPerPage, minItemCountPerPage, maxKeyBytes, maxValueBytes);

				switchStorage(false);
			}
		} catch (BdbStateException bdbSe)
		{
			// The lock-file refusal is rewrapped with a ConcurrentAccessExpt tag, so callers can
			// tell it apart from other startup failures, which take the generic branch below.
			BdbException bdbExpt = new BdbStateException("[BlockDB.init][ConcurrentAccessExpt] Error initializing bptree, " + tablePath + ", Error=" + bdbSe.getMessage(), bdbSe);
			if (infoEnabled)
				bdbExpt.printStackTrace();
			throw bdbExpt;
		} catch (Exception ex)
		{
			BdbException bdbExpt = new BdbException("[BlockDB.init][Exception] Error initializing bptree, " + tablePath + ", Error=" + ex.getMessage(), ex);
			if (infoEnabled)
				bdbExpt.printStackTrace();
			throw bdbExpt;
		}
	}

	public static BlockDb open(File dir, String name, boolean create)
	{
		// The shortest factory: simple key and value classes, with duplicates allowed.
		return openTyped(dir, name, IBptree$SimpleKey.class, IBptree$SimpleValue.class, create);
	}

	public static BlockDb openTyped(File dir, String name, Class keyClass, Class valClass, boolean create)
	{
		return openTypedFlagged(dir, name, keyClass, valClass, create, true);
	}

	public static BlockDb openTypedFlagged(File dir, String name, Class keyClass, Class valClass, boolean create, boolean allowDuplicate)
	{
		// Memory thresholds of MAX_VALUE/MIN_VALUE keep this table on disk for its whole life.
		return openTypedRange(dir, name, keyClass, valClass, create, allowDuplicate, Integer.MAX_VALUE, Integer.MIN_VALUE);
	}


	public static BlockDb openTypedRange(File dir, String name, Class keyClass, Class valClass, boolean create, boolean allowDuplicate, int maxMemoryRows, int minMemoryRows)
	{
		// Fixed defaults fill the remaining constructor arguments in order: access mode, cache
		// size, table cache size, page size, key length, order, max and min items per page. Byte
		// limits of -1 are passed through.
		return createFull(dir, name, keyClass, valClass, create, allowDuplicate, "rw",
						  268435584, 128, (short) 64, 18, (byte) 7, 8, 2, maxMemoryRows, minMemoryRows, -1, -1);
	}

	public static BlockDb createFull(File dir, String name, Class keyClass, Class valClass, boolean create, boolean allowDuplicate, String accessMode, int cacheSize, int tableCache, short pageSize, int keyLength, byte order, int maxItemCountPerPage, int minItemCountPerPage, int maxMemoryRows, int minMemoryRows, int maxKeyBytes, int maxValueBytes)
	{
		// A null FileStorage is passed, which makes flush() delete the table file directly.
		BlockDb table = new BlockDb(null, dir, name, keyClass, valClass, create, allowDuplicate, accessMode, cacheSize, tableCache, pageSize, keyLength, order, maxItemCountPerPage, minItemCountPerPage, maxMemoryRows, minMemoryRows, maxKeyBytes, maxValueBytes);

		return table;
	}

	/*************** BDB methods ***************/

	/**
	 * Returns the path of the table file.
	 * @return Table's path.
	 */
	@Override
	public String getName()
	{
		// Reading the name counts as an access and extends the isOpen() window.
		open();
		return tablePath;
	}

	/**
	 * Checks whether the table is open or not.
	 * @return Table is open or not.
	 */
	@Override
	public boolean isOpen()
	{
		// "Open" here means accessed within the last 120 seconds, not that any file handle is
		// held.
		return (lastAccessTime > (System.currentTimeMillis() -
								  (120000L)));
	}

	/**
	 * Marks that the table has been accessed.
	 */
	@Override
	public final void open()
	{
		lastAccessTime = System.currentTimeMillis();
	}

	/*************** identifier methods ***************/

	public final TableCache getRowIndex()
	{
		return rowIndex;
	}

	public final IBptree getBptree()
	{
		return bptree;
	}

	public final boolean isInMemory()
	{
		// The single test for which store is live. Every read and write branches on it.
		return memoryRows != null;
	}

	public final TreeMap getMemoryMap()
	{
		return memoryRows;
	}

	/**
	 * Opens a new disk instance.
	 */
	private Bptree createDiskStore()
	{
		// Builds a new tree on the same table file with every stored setting. Unlike the
		// existing-file open in the constructor, it passes multiValue.
		return new Bptree(fileManager, BlockDb.this.tableFile, BlockDb.this.accessMode, BlockDb.this.cacheSize, BlockDb.this.keyLength, BlockDb.this.order, BlockDb.this.pageSize, BlockDb.this.keyClass, BlockDb.this.valueClass, BlockDb.this.multiValue, BlockDb.this.maxKeysPerPage, BlockDb.this.minKeysPerPage, this.maxKeyBytes, this.maxValueBytes);
	}

	/**
	 * Switches storage if it is needed.
	 * @param force [true] move memory rows to disk even if the memory rows don't exceed 'maxMemoryRows'
	 */
	@SneakyThrows
	private void switchStorage(boolean force)
	{
		try
		{
			if (false) throw new IOException(); // the tree's calls throw it undeclared
			// The move to disk fires when forced or when memory holds more than maxMemoryRows
			// rows. With max 1600, the 1601st distinct key triggers it.
			if ((isInMemory() && (force || (memoryRows.size() > maxMemoryRows))))
			{
				// switch to disk
				if (infoEnabled)
				{
					String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.switchStorage][" + tablePath + "]" + " Switching to disk ...";
					System.out.println(dbMsg);
				}

				// Any earlier tree is deleted first, so the disk store is rebuilt only from the
				// memory rows.
				if (bptree != null)
				{
					bptree.deleteTree();
				}

				bptree = createDiskStore();

				int rowCount = 0;
				for (Iterator i = memoryRows.entrySet().iterator(); i.hasNext(); )
				{
					Map.Entry entry = (Map.Entry) i.next();
					bptree.insert((IBptree$IKey) entry.getKey(),
							(IBptree$IValue) entry.getValue());

					// Commits every 1024 inserted rows, since the mask 0x3FF is zero at 1024, 2048
					// and so on. A final commit follows the loop. For 2500 rows, commits happen at
					// 1024, 2048 and the end.
					if ((++rowCount & 0x3FF) == 0)
					{
						bptree.commit();
					}
				}

				bptree.commit();
				// memoryRows becomes null only after the tree holds every row. That flips
				// isInMemory() to false and keeps later calls on the disk path.
				memoryRows.clear();
				memoryRows = null;

				// The row cache is reset because it may hold entries that no longer match the new
				// tree.
				rowIndex.reset();

			} else if (!isInMemory() && (bptree.size() < minMemoryRows))
			{
				if (infoEnabled)
				{
					String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.switchStorage][" + tablePath + "]" + " Switching to memory ...";
					System.out.println(dbMsg);
				}

				// switch to memory
				TreeMap tmap = new TreeMap(KEY_COMPARATOR);

				// memoryRows is still null here, so iterateAll reads the rows from the disk tree.
				// They are then keyed by each value's own key, which put() and replace() set on
				// each value.
				for (Iterator i = iterateAll(); i.hasNext(); )
				{
					IBptree$IValue value = (IBptree$IValue) i.next();
					tmap.put(value.getKey(), value);
				}

				// The map is installed before the tree is deleted, so the rows already sit in
				// memory when the file goes away.
				memoryRows = tmap;
				rowIndex.reset();
		
				bptree.deleteTree();
		
				bptree = null;
			}
		} catch (IOException e)
		{
			BdbException bdbExpt = new BdbException("[BlockDB.switchStorage] Failed to switch storage", e);
			if (infoEnabled)
				bdbExpt.printStackTrace();
			throw bdbExpt;
		}
	}

	/*************** iterator methods ***************/

	@Override
	public synchronized Iterator iterateAll()
	{
		if (infoEnabled)
		{
			String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.iterator][" + tablePath + "]" + " Iterating all rows in table ...";
			System.out.println(dbMsg);
		}

		open();

		// A full scan is a range scan from a null start to IBptree.MAX_KEY, with the end key
		// included.
		return iterateRange(null, IBptree.MAX_KEY, false);
	}

	@Override
	public synchronized Iterator iterateRange(IBptree$IKey ikyStart, IBptree$IKey ikyEnd, boolean bExcludeSameEndKey)
	{
		if (infoEnabled)
		{
			String strStartKey = (ikyStart == null ? "null" : ikyStart.toString());
			String strEndKey = (ikyEnd == null ? "null" : ikyEnd.toString());
			strStartKey = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.list][" + tablePath + "]" + " ikyMin='" + strStartKey + "'" + " ikyMax='" + strEndKey + "'" + " bExcludeSameMaxKey='" + bExcludeSameEndKey + "'";
			System.out.println(strStartKey);
		}

		open();

		// The iterator receives this table and reads whichever store is live as it runs.
		return new RowIterator(this, ikyStart, ikyEnd, bExcludeSameEndKey);
	}

	@Override
	public synchronized Iterator iterateKey(IBptree$IKey ibptkey)
	{
		open();

		// The row cache is tried first. A null or empty result falls back to a range scan starting
		// at the key.
		Iterator it = lookupIndex(ibptkey);
		if ((it == null) || (!it.hasNext()))
		{
			it = iterateRange(ibptkey, null, false);
		}

		return it;
	}

	private Iterator lookupIndex(IBptree$IKey key)
	{
		// The row cache is never consulted in memory mode, where lookups go through the range
		// iterator instead.
		if (isInMemory())
		{
			return null;
		} else if (hasIndex())
		{
			return rowIndex.getCachedRow(key);
		}

		return null;
	}

	/*************** get methods ***************/

	/**
	 * Returns the value associated with the given key. If the given key is
	 * not found, return null.
	 * @param key Key of the row to find in the table.
	 * @return Value associated with the given key.
	 * @exception BdbException Error occured when reading values stored in
	 * the table.
	 */
	@Override
	public synchronized IBptree$IValue get(IBptree$IKey key)
	{		
		open();
		// The cache answer wins. Otherwise the result is the first row of a range scan that starts
		// at the key, or null when that scan is empty.
		Iterator it = lookupIndex(key);
		if (it != null && it.hasNext())
		{
			return (IBptree$IValue) it.next();
		}

		it = iterateRange(key, null, false);
		if (it.hasNext())
		{
			return (IBptree$IValue) (it.next());
		}

		return null;
	}

	/**
	 * Checks whether the table already contains an element with the given key or not.
	 * @param ibptkey Key of the row to search for in the table.
	 * @return Table already contains an element with the given key or not.
	 * @exception BdbException Error occured while reading values of the table.
	 */
	@SneakyThrows
	public synchronized boolean containsKey(IBptree$IKey ibptkey)
	{
		if (infoEnabled)
		{
			String strKey = (ibptkey == null ? "ibptkey==null" : ibptkey.toString());
			strKey = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.containsKey][" + tablePath + "]" + strKey + "'";
			System.out.print(strKey);
		}

		open();

		long _start = 0;
		if (performanceEnabled)
		{
			_start = System.currentTimeMillis();
		}

		try
		{
			// The key counts as present when iterateKey yields any row, whether from the cache or
			// from the range scan.
			boolean bContainKey = iterateKey(ibptkey).hasNext();
			if (infoEnabled)
			{
				String dbMsg = " bContainKey='" + bContainKey + "'";
				System.out.println(dbMsg);
			}
			return bContainKey;
		} catch (Exception e)
		{
			String errMsg = "[BlockDB.containsKey] Error in running containsKey. IKey=({0})";
			BdbException bdbExpt = new BdbException(MessageFormat.format(errMsg,
																		   new Object[]{ibptkey.toString()}), e);
			if (infoEnabled)
				bdbExpt.printStackTrace();
			throw bdbExpt;
		} finally
		{
			if (performanceEnabled)
			{
				long _stop = System.currentTimeMillis();
				long _elapsedTime = _stop - _start;
				String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.containsKey][" + tablePath + "]" + ibptkey + "' (" + _elapsedTime + "ms used)";
				System.out.println(dbMsg);
			}
		}
	}

	/*************** put methods ***************/

	/**
	 * Associates the given value with the given key in the table.
	 * @param ibptkey Key of the row to insert in the table.
	 * @param ibptval Value of the row to insert in the table.
	 * @exception BdbException Error occured while reading / writing values of
	 * the table.
	 */
	@Override
	@SneakyThrows
	public synchronized void put(IBptree$IKey ibptkey, IBptree$IValue ibptval)
	{
		if (changeEnabled || infoEnabled)
		{
			String strKey = (ibptkey == null ? "ibptkey==null" : ibptkey.toString());
			strKey = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.insert][" + tablePath + "]" + " Inserting '" + strKey + "' ...";
			System.out.print(strKey);
		}

		open();

		long _start = 0;
		if (performanceEnabled)
		{
			_start = System.currentTimeMillis();
		}

		try
		{
			int rowCountForSameKey = 0;
			if (isInMemory())
			{
				// A TreeMap put replaces any row whose key compares equal under KEY_COMPARATOR, so
				// memory mode keeps one row per key.
				memoryRows.put(ibptkey, ibptval);
				ibptval.setKey(ibptkey);
			} else
			{
				if (hasIndex())
				{
					try
					{
						// An existing key keeps its row ID and is updated in place. get2 signals a
						// missing key with BdbStorageException, and the catch below turns that
						// into an insert.
						IBptree$IValue ibptvalOld = (((Bptree) bptree).get2(ibptkey)).getValue();
						//remember to setkey
						ibptval.setKey(ibptkey);
						ibptval.setRowID(ibptvalOld.getRowID());
						bptree.update(ibptval);
					} catch (BdbStorageException caughtExcp)
					{
						bptree.insert(ibptkey, ibptval);
					}
				} else
				{
					// Without an active index, every put inserts a new row, even for a key that is
					// already stored.
					bptree.insert(ibptkey, ibptval);
				}

				if (hasIndex())
				{
					// The cache reports how many rows it now holds for this key, and that count is
					// only printed in the debug log.
					rowCountForSameKey = rowIndex.putRow(ibptkey, ibptval);
				}
			}

			if (changeEnabled || infoEnabled)
			{
				String dbMsg = " ibptval='" + ibptval.toString() + "'";
				System.out.println(dbMsg);
			}

			if (debugEnabled)
			{
				String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.insert][" + tablePath + "]" + " RowID='" + ibptval.getRowID() + "' iRowCountForSameKey='" + rowCountForSameKey + "'" + " TotalRows='" + size() + "'";
				System.out.println(dbMsg);
			}
		} catch (Exception e)
		{
			String keyPrint = ibptkey == null ? "ibptkey==null" : ibptkey.toString();
			String valPrint = ibptval == null ? "ibptval==null" : ibptval.toString();
			String errMsg = "[BlockDB.update]  Failed to insert row into bptree ({2}). Key=({0}), Value=({1}), Error={3}";
			BdbException bdbExpt = new BdbException(MessageFormat.format(errMsg,
																		   new Object[]{keyPrint, valPrint, tablePath, e.getMessage()}), e);
			if (infoEnabled)
				bdbExpt.printStackTrace();
			throw bdbExpt;
		} finally
		{
			// dirty is set even when the write failed, so the next begin() still commits.
			dirty = true;
			if (performanceEnabled)
			{
				long _stop = System.currentTimeMillis();
				long _elapsedTime = _stop - _start;
				String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.insert][" + tablePath + "]" + " Inserted row. key='" + ibptkey + "' (" + _elapsedTime + "ms used)";
				System.out.println(dbMsg);
			}
		}

		// Runs only when the write succeeded, because a failure has already been thrown. This is
		// where a growing memory table moves to disk.
		switchStorage(false);
	}

	@Override
	@SneakyThrows
	public synchronized void replace(IBptree$IValue ibptvalOld, IBptree$IValue ibptvalNew)
	{
		if (changeEnabled || infoEnabled)
		{
			String strRowOld = "ibptvalOld==null", strKeyOld = "ibptkeyOld==null";
			String strRowNew = "ibptvalNew==null", strKeyNew = "ibptkeyNew==null";

			if (ibptvalOld != null)
			{
				strRowOld = ibptvalOld.toString();
				IBptree$IKey ibptkeyOld = ibptvalOld.getKey();
				if (ibptkeyOld != null)
				{
					strKeyOld = ibptkeyOld.toString();
				}
			}
			if (ibptvalNew != null)
			{
				strRowNew = ibptvalNew.toString();
				IBptree$IKey ibptkeyNew = ibptvalNew.getKey();
				if (ibptkeyNew != null)
				{
					strKeyNew = ibptkeyNew.toString();
				}
			}

			String strUpdateRow = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.update][" + tablePath + "]" + " Updating row ..." + " iKeyOld='" + strKeyOld + "'" + " iRowOld='" + strRowOld + "'" + "  iKeyNew='" + strKeyNew + "'" + "iRowNew='" + strRowNew + "'";

			System.out.println(strUpdateRow);
		}

		open();

		long _start = 0;
		if (performanceEnabled)
		{
			_start = System.currentTimeMillis();
		}

		try
		{
			if (isInMemory())
			{
				// The new value takes over the old value's key and row ID. It is stored under the
				// old key, so a key set on ibptvalNew beforehand is overwritten.
				IBptree$IKey ibptkey = ibptvalOld.getKey();
				ibptvalNew.setKey(ibptkey);
				ibptvalNew.setRowID(ibptvalOld.getRowID());
				memoryRows.put(ibptkey, ibptvalNew);
			} else
			{
				// On disk, the update finds the row by its row ID, so a value that was never
				// stored, and has no ID, is refused.
				if (ibptvalOld.getRowID() != null)
				{
					IBptree$IKey iky = ibptvalOld.getKey();
					ibptvalNew.setKey(iky);
					ibptvalNew.setRowID(ibptvalOld.getRowID());
					bptree.update(ibptvalNew);
					if (hasIndex())
					{
						rowIndex.putRow(iky, ibptvalNew);
					}
				} else
				{
					throw new BdbException("[BlockDB.update] iridOld is null");
				}
			}

			if (debugEnabled)
			{
				String dbMsg;

				dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.update][" + tablePath + "] Updated successfully";

				System.out.println(dbMsg);
			}
		} catch (BdbStorageException bdbStorExcp)
		{
			String errMsg = "[BlockDB.update] Cannot find key to update ({3}). OldRow=({0}), NewRow=({1}), Error={2}";
			BdbException e = new BdbException(MessageFormat.format(errMsg,
																	 new Object[]{ibptvalOld == null ? "null" : ibptvalOld.toString(),
																				  ibptvalNew == null ? "null" : ibptvalNew.toString(),
																				  bdbStorExcp.getMessage(),
																				  tablePath}), bdbStorExcp);
			if (infoEnabled)
				e.printStackTrace();

			throw e;
		} catch (Exception e)
		{
			String errMsg = "[BlockDB.update] Failed to update row in bptree ({3}). OldRow=({0}), NewRow=({1}), Error={2}";
			BdbException bdbExpt = new BdbException(MessageFormat.format(errMsg,
																		   new Object[]{ibptvalOld.toString(),
																						ibptvalNew.toString(),
																						e.getMessage(), 
																						tablePath}), e);
			if (infoEnabled)
				bdbExpt.printStackTrace();

			throw bdbExpt;
		} finally
		{
			dirty = true;
			if (performanceEnabled)
			{
				long _stop = System.currentTimeMillis();
				long _elapsedTime = _stop - _start;
				String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.update][" + tablePath + "]" + " Updated ibptvalOld='" + ibptvalOld + "' ibptvalNew='" + ibptvalNew + "' (" + _elapsedTime + "ms used)";
				System.out.println(dbMsg);
			}
		}
	}


	/*************** delete methods ***************/

	@SneakyThrows
	public synchronized void remove(IBptree$IKey ibpt)
	{
		if (changeEnabled || infoEnabled)
		{
			String strKey = (ibpt == null ? "ibptkey==null" : ibpt.toString());
			strKey = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.delete][" + tablePath + "]" + " Deleting key ... " + strKey;
			System.out.println(strKey);
		}

		open();

		long _start = 0;
		if (performanceEnabled)
		{
			_start = System.currentTimeMillis();
		}

		boolean removed = false;

		Object value = null;

		// In memory mode, only the single row mapped to this key is removed.
		if (isInMemory())
		{
			value = memoryRows.remove(ibpt);
			removed = (value != null);

			// dirty is assigned directly here, so a miss clears it. The exception below then
			// follows.
			dirty = removed;
		} else
		{
			// On disk, every row the range iterator yields from this key onward is removed through
			// the iterator.
			for (Iterator i = iterateRange(ibpt, null, false); i.hasNext(); )
			{
				value = i.next();
				i.remove();

				removed = true;
				dirty = true;
			}
		}

		// Removing nothing is an error in both modes, and it skips the storage switch.
		if (!removed)
		{
			String errMsg = "[BlockDB.delete] Failed to remove element from bptree (" + tablePath + "). No rows found for ibptkey=" + ibpt;

			throw new BdbStorageException(errMsg);
		}

		if (performanceEnabled)
		{
			long _stop = System.currentTimeMillis();
			long _elapsedTime = _stop - _start;
			String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.delete][" + tablePath + "]" + " Deleted row. " + value + " (" + _elapsedTime + "ms used)";
			System.out.println(dbMsg);
		}

		switchStorage(false);
	}

	@Override
	@SneakyThrows
	public synchronized void remove(IBptree$IValue ibptval)
	{
		if (changeEnabled || infoEnabled)
		{
			String strKey = (ibptval == null ? "ibptval==null" : ibptval.toString());
			strKey = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.delete][" + tablePath + "]" + " Deleting row ... " + strKey;
			System.out.println(strKey);
		}

		open();

		long _start = 0;
		if (performanceEnabled)
		{
			_start = System.currentTimeMillis();
		}

		try
		{
			if (false) throw new IOException(); // the tree's calls throw it undeclared
			if (isInMemory())
			{
				// In memory mode, the row is found by the value's key, and nothing signals a
				// missing key.
				memoryRows.remove(ibptval.getKey());
			} else
			{
				// On disk, the tree deletes the given row and the cache drops it under the same
				// key. A missing row surfaces as BdbStorageException, which is rewrapped below.
				bptree.delete(ibptval);

				if (hasIndex())
				{
					rowIndex.removeRow(ibptval.getKey(), ibptval);
				}
			}

			if (performanceEnabled)
			{
				long _stop = System.currentTimeMillis();
				long _elapsedTime = _stop - _start;
				String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.delete][" + tablePath + "]" + " Deleted row. '" + ibptval + "' (" + _elapsedTime + "ms used)";
				System.out.println(dbMsg);
			}

			if (debugEnabled)
			{
				String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.delete][" + tablePath + "]" + " Deleted '" + ibptval.toString() + "' TotalRows='" + size() + "'";
				System.out.println(dbMsg);
			}
		} catch (BdbStorageException caughtExcp)
		{
			String errMsg = "[BlockDB.delete] Failed to remove element from bptree (" + tablePath + "). Key not found for " + ibptval;
			
			BdbException bdbExpt = new BdbStorageException(errMsg, caughtExcp);
			if (infoEnabled)
				bdbExpt.printStackTrace();

			throw bdbExpt;
		} catch (IOException ioExcp)
		{
			String errMsg = "[BlockDB.delete][IOException] Failed to remove element from bptree (" + tablePath + ") Value=" + ibptval;
			
			BdbException bdbExpt = new BdbException(errMsg, ioExcp);
			if (infoEnabled)
				bdbExpt.printStackTrace();

			throw bdbExpt;
		} finally
		{
			dirty = true;
		}

		// Only reached after a successful delete. This can move a shrinking disk table back into
		// memory.
		switchStorage(false);
	}

	/*************** commit methods ***************/

	@Override
	@SneakyThrows
	public synchronized void begin()
	{
		if (changeEnabled || infoEnabled)
		{
			String strKey = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.commit][" + tablePath + "] Called.";
			System.out.println(strKey);
		}

		long _start = 0;
		if (performanceEnabled)
		{
			_start = System.currentTimeMillis();
		}

		try
		{
			if (false) throw new IOException(); // the tree's calls throw it undeclared
			// Nothing happens in memory mode, and dirty stays set. Rows reach disk only through a
			// storage switch, as in commit().
			if (dirty)
			{
				open();
				if (!isInMemory())
				{
					bptree.commit();
					dirty = false;
				}
			}
		} catch (IOException ioExcp)
		{
			BdbException bdbExpt = new BdbException("[BlockDB.commit] " + ioExcp.getMessage(), ioExcp);
			if (infoEnabled)
				bdbExpt.printStackTrace();

			throw bdbExpt;
		} finally
		{
			if (performanceEnabled)
			{
				long _stop = System.currentTimeMillis();
				long _elapsedTime = _stop - _start;
				String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.commit][" + tablePath + "]" + " Commited (" + _elapsedTime + "ms used)";
				System.out.println(dbMsg);
			}
		}
	}

	@Override
	public synchronized void commit()
	{
		if (changeEnabled || infoEnabled)
		{
			String strKey = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.forceCommit][" + tablePath + "] Called";
			System.out.println(strKey);
		}

		// dirty is set first, so the following begin() commits even when no write happened since
		// the last commit.
		dirty = true;

		long _start = 0;
		if (performanceEnabled)
		{
			_start = System.currentTimeMillis();
		}

		try
		{
			open();

			// Forces memory rows onto disk before committing, so after commit() the table is
			// always disk-backed unless the size check moves it back.
			switchStorage(true);
			begin();
		} finally
		{
			if (performanceEnabled)
			{
				long _stop = System.currentTimeMillis();
				long _elapsedTime = _stop - _start;
				String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.commit][" + tablePath + "]" + " Commited (" + _elapsedTime + "ms used)";
				System.out.println(dbMsg);
			}
		}
	}

	/*************** miscellaneous methods ***************/

	@Override
	@SneakyThrows
	public synchronized void flush()
	{
		if (changeEnabled || infoEnabled)
		{
			String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.deleteTable][" + tablePath + "]" + " Deleting table ...";
			System.out.println(dbMsg);
		}

		open();

		long _start = 0;
		if (performanceEnabled)
		{
			_start = System.currentTimeMillis();
		}

		try
		{
			// The table is closed with uncommitted changes rolled back before its file is removed.
			closeWithoutCommit();
		} catch (Exception e)
		{
			BdbException bdbExpt = new BdbException("[BlockDB.deleteTable] Failed to delete table", e);
			if (infoEnabled)
				bdbExpt.printStackTrace();
			throw bdbExpt;
		} finally
		{
			try
			{
				if (false) throw new IOException(); // the file calls throw it undeclared
				// The file is deleted directly only when no FileStorage was given. Otherwise the
				// path is passed to the FileStorage.
				if (fileManager != null)
				{
					fileManager.isFrozen(tableFile.getPath());
				} else
				{
					tableFile.delete();
				}
			} catch (IOException e)
			{
				BdbException bdbExpt = new BdbException("[BlockDB.deleteTable] Failed to delete table", e);
				if (infoEnabled)
					bdbExpt.printStackTrace();
				throw bdbExpt;
			} finally
			{
				if (performanceEnabled)
				{
					long _stop = System.currentTimeMillis();
					long _elapsedTime = _stop - _start;
					String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.deleteTable][" + tablePath + "]" + " Deleted table. (" + _elapsedTime + "ms used)";
					System.out.println(dbMsg);
				}
			}
		}

		if (changeEnabled)
		{
			String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.deleteTable][" + tablePath + "]" + " Deleted successfully";
			System.out.println(dbMsg);
		}
	}

	/*************** miscellaneous methods ***************/

	@SneakyThrows
	public synchronized void closeWithoutCommit()
	{
		if (changeEnabled || infoEnabled)
		{
			String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.closeWithoutCommit][" + tablePath + "]" + " Closing table ...";
			System.out.println(dbMsg);
		}

		// Repeat calls return here, after the entry log line has already been printed.
		if (closed)
		{
			return;
		}

		open();

		long _start = 0;
		if (performanceEnabled)
		{
			_start = System.currentTimeMillis();
		}

		try
		{
			if (bptree != null)
			{
				// Uncommitted tree changes are rolled back, and the row cache is cleared, before
				// the file is closed without committing.
				bptree.rollback();
				rowIndex.clear();

				bptree.close(false);
			}
		} catch (Exception bdbExp)
		{
			BdbException e = new BdbException("[BlockDB.closeWithoutCommit] Failed to close table", bdbExp);
			if (infoEnabled)
				e.printStackTrace();
			throw e;
		} finally
		{
			// The table counts as closed even if closing threw, so a retry does nothing.
			closed = true;

			if (performanceEnabled)
			{
				long _stop = System.currentTimeMillis();
				long _elapsedTime = _stop - _start;
				String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.closeWithoutCommit][" + tablePath + "]" + " Closed table. (" + _elapsedTime + "ms used)";
				System.out.println(dbMsg);
			}
		}

		if (changeEnabled)
		{
			String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.closeWithoutCommit][" + tablePath + "]" + " Closed successfully";
			System.out.println(dbMsg);
		}
	}

	@Override
	@SneakyThrows
	public synchronized void rollback()
	{
		// Closing twice does nothing, and the check runs before any logging.
		if (closed)
		{
			return;
		}

		if (changeEnabled || infoEnabled)
		{
			String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.close][" + tablePath + "]" + " Closing table ...";
			System.out.println(dbMsg);
		}

		open();

		long _start = 0;
		if (performanceEnabled)
		{
			_start = System.currentTimeMillis();
		}

		try
		{
			
			// The table is persisted before closing: memory rows are forced into a fresh tree, and
			// pending disk changes are committed through begin().
			if (isInMemory())
			{
				switchStorage(true);
			} else if (dirty)
			{

				begin();
				dirty = false;
			}

			bptree.close(false);			

		} catch (Exception bdbExp)
		{
			BdbException e = new BdbException("[BlockDB.close] Failed to close table", bdbExp);
			if (infoEnabled)
				e.printStackTrace();
			throw e;
		} finally
		{
			// The row cache and memory rows are dropped whether or not closing succeeded. Later
			// calls therefore find no rowIndex.
			closed = true;
			rowIndex.reset();
			rowIndex = null;

			if (memoryRows != null)
			{
				memoryRows.clear();
				memoryRows = null;
			}

			if (performanceEnabled)
			{
				long _stop = System.currentTimeMillis();
				long _elapsedTime = _stop - _start;
				String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.close][" + tablePath + "]" + " Closed table. (" + _elapsedTime + "ms used)";
				System.out.println(dbMsg);
			}
		}

		if (changeEnabled)
		{
			String dbMsg = com.ixdaria.afc.util.DateUtil.getTimestamp() + "[BlockDB.close][" + tablePath + "]" + " Closed successfully";
			System.out.println(dbMsg);
		}
	}

	@Override
	public synchronized InputStream openStream(boolean io)
	{
		// Forcing disk first makes sure a tree, and so a file stream, exists even for a table that
		// lived in memory.
		switchStorage(true);

		open();

		return bptree.getFileInputStream(io);
	}

	@Override
	public synchronized void lock()
	{
		switchStorage(true);

		open();

		// Each lock() freezes the tree and adds one reference. The tree stays frozen until the
		// matching number of unlock() calls.
		bptree.freeze();
		referenceCount++;
	}

	@Override
	public synchronized void unlock()
	{
		// With two lock() calls, the first unlock() leaves the count at 1 and returns. The second
		// brings it to 0 and unfreezes the tree.
		referenceCount--;

		if (referenceCount > 0)
			return;

		switchStorage(true);

		open();

		bptree.unfreeze();
	}

	public final synchronized int size()
	{
		open();

		// The count comes from whichever store is live, so it stays correct across storage
		// switches.
		if (isInMemory())
		{
			return memoryRows.size();
		} else
		{
			return bptree.size();
		}
	}

	@Override
	public final synchronized boolean isEmpty()
	{
		open();

		if (isInMemory())
		{
			return memoryRows.isEmpty();
		} else
		{
			return bptree.size() == 0;
		}
	}
	
	public final boolean hasIndex()
	{
		open();

		// With no tree, as in memory mode, this reports true.
		if (bptree != null)
			return bptree.isActive();
		else
			return true;
	}
	
	@Override
	public synchronized void clear()
	{
		// Does nothing in memory mode, where no tree exists.
		if (bptree != null)
		{
			bptree.setOffset(lastAccessTime);		
		}		
	}
}
