/*
 * Stores the key/value rows of one table either in a sorted in-memory map or in an on-disk Bptree
 * over block files, and moves the rows between the two as the row count crosses configured
 * thresholds. The constructor checks for a recently touched active-file marker. It then either
 * reopens an existing tree, which may be pulled into memory at once, or starts a new table in
 * memory or on disk. The write paths, size and isEmpty branch on isInMemory(). Inserts and deletes
 * end with switchStorage(false), and closeTable forces in-memory rows to disk before the tree is
 * closed. Most operations are synchronized on the instance and rethrow checked exceptions
 * unchecked through sneakyThrow. A static recover routine rebuilds a table by scanning data-file
 * blocks and reinserting each value it can read.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ObjectList;
import com.ixdaria.afc.db.bdb.BlockFileCorruptedException;
import com.ixdaria.afc.db.bdb.BlockFileNotFoundException;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.afc.db.bdb.DbException;
import com.ixdaria.afc.db.bdb.IBptree.IKey;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.io.lfs.LoggedFileSystem;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;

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

/**
 * <p>
 * BlockDB is a B-tree implementation which uses a combination of data files and one index file.
 * 
 * <p>
 * Data files will store the data and index file will act as a pointer to them.
 * 
 * <p>
 * Small tables are kept in memory and are switched to disk when they grow beyond the configured limit.
 */
public class BlockDB implements IBlockDB
{
	/**
	 * A one-character string holding character code 0, decoded from a single zero byte.
	 */
	public static final String NUL_STRING = new String(new byte[]
	{
		0
	});

	/**
	 * Millisecond timestamp of the latest touch(), which almost every public method calls first.
	 */
	private long lastAccessTime = System.currentTimeMillis();

	/**
	 * Set in the finally blocks of closeWithoutCommit and closeTable, so a failed close still
	 * counts as closed and a second call returns at once.
	 */
	private boolean closed = false;

	/**
	 * Set after each insert, update or delete attempt, even a failed one; only a commit that
	 * reaches the on-disk tree clears it, so in memory mode it stays true until close.
	 */
	private boolean dirty = false;

	/**
	 * Null for a table created in memory until its first switch to disk; after a switch from disk
	 * into memory the tree object is kept rather than closed.
	 */
	private IBptree bptree;

	/**
	 * Loaded with Class.forName from the names in the config; a class that cannot be found makes
	 * construction fail.
	 */
	private Class keyClass;

	private Class valueClass;

	/**
	 * The table file, parentPath/tableName plus the configured table extension; its absolute path
	 * is kept in filePath for messages.
	 */
	private File file;

	private String tableName;

	private String filePath;

	private LoggedFileSystem fileSystem;

	/**
	 * Sized by cacheSize; consulted only on disk and only when usesTableCache() is true, and set
	 * to null by closeTable.
	 */
	private TableCache tableCache;

	// Fields for holding info for switching between memory and disk
	private TreeMap memoryMap;

	/**
	 * Once the map holds more rows than this, switchStorage moves them to disk; Integer.MAX_VALUE
	 * when the thresholds are disabled.
	 */
	private int maxMemoryRows;

	/**
	 * A disk tree with fewer records than this may move into memory; Integer.MIN_VALUE when
	 * disabled, which no record count can go below.
	 */
	private int minMemoryRows;

	/**
	 * This and the size, count and flag fields below are only passed through to the Bptree
	 * constructors; the call that opens an existing table leaves out syncEnabled, journalSize and
	 * freeNodeSize.
	 */
	private String pathSuffix;

	private int keySize;

	private int valueSize;

	private int nodeSize;

	private int pageCount;

	private int journalSize;

	private int freeNodeSize;

	private byte flagByte;

	private short recordFlags;

	private boolean syncEnabled;

	/**
	 * Supplies the class names, the table extension and the data, journal and free-node file
	 * entries, whose paths contain a ${table-name} placeholder.
	 */
	private BlockDBConfig config;

	private GeneralEvent event;

	private boolean recovering;

	/**
	 * One shared static instance orders the keys of every memoryMap this class builds.
	 */
	private static final Comparator keyComparator = new BlockDBClosure();

	/**
	 * cacheSize sizes the TableCache, and createNew makes an existing table file be deleted and
	 * replaced. Every failure leaves through sneakyThrow, and known checked types are rebuilt
	 * first so their message carries the file path.
	 */
	public BlockDB(LoggedFileSystem fileSystem, BlockDBConfig config, File parentPath, String tableName, boolean createNew, boolean syncEnabled,
			String pathSuffix, int keySize, int cacheSize, short recordFlags, int valueSize, byte flagByte, int nodeSize, int pageCount,
			int maxMemoryRows, int minMemoryRows, int journalSize, int freeNodeSize, GeneralEvent event, boolean recovering)
	{
		try
		{
			this.fileSystem = fileSystem;
			this.tableName = tableName;
			this.file = new File(parentPath, tableName + config.getTableExtension());
			this.filePath = file.getAbsolutePath();
			try
			{
				this.tableCache = new TableCache(cacheSize, this);
				this.keyClass = Class.forName(config.getKeyClass());
				this.valueClass = Class.forName(config.getValueClass());
				this.pathSuffix = pathSuffix;
				this.keySize = keySize;
				this.valueSize = valueSize;
				this.nodeSize = nodeSize;
				this.pageCount = pageCount;
				this.flagByte = flagByte;
				this.recordFlags = recordFlags;
				this.syncEnabled = syncEnabled;
				this.config = config;
				this.journalSize = journalSize;
				this.freeNodeSize = freeNodeSize;
				this.event = event;
				this.recovering = recovering;

				// Delete leftover .oft & .idx files if both exist
				final File oftFile = new File(parentPath, tableName + ".oft");
				final File idxFile = new File(parentPath, tableName + ".idx");
				if (oftFile.exists() && idxFile.exists())
				{
					oftFile.delete();
					idxFile.delete();
				}

				// A marker beside the table file means another open may be active. A marker
				// touched within the last two minutes (2 * 60 * 1000 ms) blocks opening when the
				// table file also exists. An older marker, or one with no table file, is deleted
				// as stale.
				File activeFile = BlockFile.getActiveFile(file);
				if (activeFile.exists())
				{
					if (file.exists() && activeFile.lastModified() > System.currentTimeMillis() - 2 * 60 * 1000)
					{
						final String emsg = "[BlockDB.init] Access to ''{0}'' denied because ''{1}'' is still active";
						final String msg = MessageFormat.format(emsg, new String[] {file.getAbsolutePath(), activeFile.getAbsolutePath()});
						throw new ConcurrentAccessException(msg);
					}
					else
					{
						activeFile.delete();
					}
				}

				// Memory mode is enabled only when both thresholds are positive. If the maximum is
				// below the minimum it is reset to eight times the minimum: min 100 and max 10
				// give max 800.
				if (maxMemoryRows > 0 && minMemoryRows > 0)
				{
					if (maxMemoryRows < minMemoryRows)
					{
						maxMemoryRows = minMemoryRows << 3;
					}
					this.maxMemoryRows = maxMemoryRows;
					this.minMemoryRows = minMemoryRows;
				}
				else
				{
					// With these values no map size exceeds MAX_VALUE and no record count is below
					// MIN_VALUE, so switchStorage never moves rows. The positive-threshold check
					// in the new-table branch also fails, so a new table starts on disk.
					this.maxMemoryRows = Integer.MAX_VALUE;
					this.minMemoryRows = Integer.MIN_VALUE;
				}

				boolean fileExists = FileUtil.exists(file);
				// The table is reopened only when the caller did not ask for a new one and the
				// file exists; otherwise any existing file is deleted and the table starts empty.
				if (!createNew && fileExists)
				{
					if (info)
					{
						final String msg = DateUtil.getTimestamp() + "[BlockDB.init][" + filePath + "] Opening existing table ...";
						System.out.println(msg);
					}

					// Open an existing table on disk; switchStorage() decides whether it is small enough for memory.
					memoryMap = null;
					bptree = new Bptree(fileSystem,
										config,
										file,
										pathSuffix,
										keySize,
										valueSize,
										flagByte,
										recordFlags,
										keyClass,
										valueClass,
										nodeSize,
										pageCount,
										event,
										recovering);
					switchStorage(false);
				}
				else
				{
					if (fileExists)
					{
						if (info)
						{
							final String msg = DateUtil.getTimestamp() + "[BlockDB.init][" + filePath + "] An existing table is being deleted.";
							System.out.println(msg);
						}
						FileUtil.delete(file);
					}
					else if (info)
					{
						final String msg = DateUtil.getTimestamp() + "[BlockDB.init][" + filePath + "] An existing table is not found.";
						System.out.println(msg);
					}

					if (info)
					{
						final String msg = DateUtil.getTimestamp() + "[BlockDB.init][" + filePath + "] Creating new table ...";
						System.out.println(msg);
					}

					// A new table starts as an empty in-memory map and has no tree until its rows
					// first move to disk.
					if (this.maxMemoryRows > 0 && this.minMemoryRows > 0)
					{
						memoryMap = new TreeMap(keyComparator);
					}
					else
					{
						bptree = createBptree();
					}
				}
			}
			catch (ConcurrentAccessException e)
			{
				// Each known failure type is rebuilt with the table path in the message and the
				// original as cause. The Exception catch below wraps everything else, including
				// ClassNotFoundException from the class lookups, as a BptreeException.
				final String emsg = "[BlockDB.init][ConcurrentAccessExpt] Error initializing bptree, " + filePath + ", Error=" + e.getMessage();
				final ConcurrentAccessException expt = new ConcurrentAccessException(emsg, e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
			catch (BlockFileCorruptedException e)
			{
				final String emsg = "[BlockDB.init][BlockFileCorruptedExpt] Error initializing bptree, " + filePath + ", Error=" + e.getMessage();
				final BptreeException expt = new BlockFileCorruptedException(emsg, e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
			catch (BlockFileNotFoundException e)
			{
				final String emsg = "[BlockDB.init][FileNotFoundExpt] Error initializing bptree, " + filePath + ", Error=" + e.getMessage();
				final BptreeException expt = new BlockFileNotFoundException(emsg, e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
			catch (Exception e)
			{
				final String emsg = "[BlockDB.init][Exception] Error initializing bptree, " + filePath + ", Error=" + e.getMessage();
				final BptreeException expt = new BptreeException(emsg, e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
		}
		catch (Throwable ex)
		{
			// Rethrows with the type unchanged; sneakyThrow lets checked types leave a constructor
			// that declares none.
			throw sneakyThrow(ex);
		}
	}

	/**
	 * Returns every row, from a null minimum up to and including IBptree.MAX_KEY; switchStorage
	 * uses it to copy a disk tree into memory.
	 */
	public synchronized Iterator iterator2()
	{
		if (debug)
		{
			final String msg = DateUtil.getTimestamp() + "[BlockDB.iterator][" + filePath + "] Iterating all rows in table ...";
			System.out.println(msg);
		}

		touch();
		return list(null, IBptree.MAX_KEY, false);
	}

	@Override
	public synchronized Iterator list(IKey ikyMin, IKey ikyMax, boolean bExcludeSameMaxKey)
	{
		// Both flag bounds default to 0.
		return list(ikyMin, ikyMax, bExcludeSameMaxKey, (byte)0, (byte)0);
	}

	@Override
	public synchronized Iterator list(IKey ikyMin, IKey ikyMax, boolean bExcludeSameMaxKey, byte bFlagMin, byte bFlagMax)
	{
		if (debug)
		{
			final String sMin = (ikyMin == null) ? "null" : ikyMin.toString();
			final String sMax = (ikyMax == null) ? "null" : ikyMax.toString();
			final String msg = DateUtil.getTimestamp() + "[BlockDB.list][" + filePath + "] ikyMin='" + sMin + "' ikyMax='" + sMax + "' bExcludeSameMaxKey='" +
								bExcludeSameMaxKey + "'";
			System.out.println(msg);
		}

		touch();
		// The returned iterator holds a reference to this table and walks the range itself; this
		// method only records access and logs.
		return new RowIterator(this, ikyMin, ikyMax, bExcludeSameMaxKey, bFlagMin, bFlagMax);
	}

	@Override
	public synchronized IBptree.IValue get(IKey ibptkey)
	{
		touch();
		// lookupCache gives null in memory mode or when the row cache is not in use, and otherwise
		// an iterator over the cached rows. An empty result also falls through to the table
		// search.
		Iterator itor = lookupCache(ibptkey);
		if (itor != null && itor.hasNext())
		{
			return (IBptree.IValue)itor.next();
		}
		else
		{
			// Not found in the cache, search the table
			itor = list(ibptkey, null, false);
			// Only the first row of the range that starts at this key is returned; the result is
			// null when that range is empty.
			if (itor.hasNext())
			{
				return (IBptree.IValue)itor.next();
			}
		}
		return null;
	}

	@Override
	public synchronized void insert(IKey ibptkey, IBptree.IValue ibptval)
	{
		try
		{
			if (info || debug)
			{
				final String sKey = (ibptkey == null) ? "ibptkey==null" : ibptkey.toString();
				final String msg = DateUtil.getTimestamp() + "[BlockDB.insert][" + filePath + "] Inserting '" + sKey + "' ...";
				System.out.println(msg);
			}

			touch();

			long llTimeStart = 0;
			if (timing)
			{
				llTimeStart = System.currentTimeMillis();
			}

			try
			{
				// A put on an existing key replaces its value. The key is stored on the value so
				// that later update and delete calls can read it back with getKey().
				if (isInMemory())
				{
					memoryMap.put(ibptkey, ibptval);
					ibptval.setKey(ibptkey);
				}
				else
				{
					BlockFile fileBlockArg = bptree.getBlockFile();
					int iRowCountForSameKey = 0;
					long llFilePos = 0;

					// The block file's current position is passed to each tree write below.
					llFilePos = fileBlockArg.getFilePos();

					// With unique keys, or with no tree, an existing row for the key is
					// overwritten in place and keeps its row id. If get2 fails with DbException
					// there is no such row, so a plain insert follows. Without unique keys every
					// call adds a row.
					if (usesTableCache())
					{
						try
						{
							IBptree.IValue iridOld = bptree.get2(ibptkey).getValue();
							ibptval.setKey(ibptkey);
							ibptval.setRowID(iridOld.getRowID());
							bptree.update(ibptval, llFilePos);
						}
						catch (DbException e)
						{
							// Actual Row not Found, simply insert in bptree
							bptree.insert(ibptkey, ibptval, llFilePos);
						}
					}
					else
					{
						bptree.insert(ibptkey, ibptval, llFilePos);
					}

					// Cache Insertion (Only if Caching is enabled)
					if (usesTableCache())
					{
						// cacheRow returns the number of cached rows for this key, which is used
						// only in the perform message.
						iRowCountForSameKey = tableCache.cacheRow(ibptkey, ibptval);
					}

					if (info)
					{
						final String msg = " ibptval='" + ibptval.toString() + "'";
						System.out.println(msg);
					}

					if (perform)
					{
						final String msg = DateUtil.getTimestamp() + "[BlockDB.insert][" + filePath + "] RowID='" + ibptval.getRowID() + "' iRowCountForSameKey='" +
											iRowCountForSameKey + "' TotalRows='" + size() + "'";
						System.out.println(msg);
					}
				}
			}
			catch (Exception e)
			{
				final String sKey = (ibptkey == null) ? "ibptkey==null" : ibptkey.toString();
				final String sVal = (ibptval == null) ? "ibptval==null" : ibptval.toString();
				final String emsg = "[BlockDB.update]  Failed to insert row into bptree ({2}). " + "Key=({0}), Value=({1}), Error={3}";
				final String msg = MessageFormat.format(emsg, new String[] {sKey, sVal, filePath, e.getMessage()});
				final BptreeException expt = new BptreeException(msg, e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
			finally
			{
				// Marked dirty even when the insert failed, so the next commit still runs.
				dirty = true;
				if (timing)
				{
					final long llTimeEnd = System.currentTimeMillis() - llTimeStart;
					final String msg = DateUtil.getTimestamp() + "[BlockDB.insert][" + filePath + "] Inserted row. key='" + ibptkey + "' (" + llTimeEnd + "ms used)";
					System.out.println(msg);
				}
			}

			// Reached only after a successful insert. The new count may push an in-memory table
			// over maxMemoryRows and onto disk, or leave a small disk table eligible for memory.
			switchStorage(false);
		}
		catch (Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	@Override
	public synchronized void update(IBptree.IValue ibptvalOld, IBptree.IValue ibptvalNew)
	{
		try
		{
			if (info || debug)
			{
				String sValOld = "ibptvalOld==null";
				String sValNew = "ibptvalNew==null";

				String sKeyOld = "ibptkeyOld==null";
				String sKeyNew = "ibptkeyNew==null";

				if (ibptvalOld != null)
				{
					sValOld = ibptvalOld.toString();
					IKey ibptkeyOld = ibptvalOld.getKey();
					if (ibptkeyOld != null)
					{
						sKeyOld = ibptkeyOld.toString();
					}
				}

				if (ibptvalNew != null)
				{
					sValNew = ibptvalNew.toString();
					IKey ibptkeyNew = ibptvalNew.getKey();
					if (ibptkeyNew != null)
					{
						sKeyNew = ibptkeyNew.toString();
					}
				}

				final String msg = DateUtil.getTimestamp() + "[BlockDB.update][" + filePath + "] Updating row ... " + "iKeyOld='" + sKeyOld + "' iRowOld='" + sValOld +
									"'  iKeyNew='" + sKeyNew + "'iRowNew='" + sValNew + "'";
				System.out.println(msg);
			}

			touch();

			long llTimeStart = 0;
			if (timing)
			{
				llTimeStart = System.currentTimeMillis();
			}
			try
			{
				// From the old value to new one, the row id should be retained.
				if (isInMemory())
				{
					// The new value takes the old key and row id, so in memory the row under the
					// old key is replaced even when the new value carried another key.
					IKey ikyOld = ibptvalOld.getKey();
					ibptvalNew.setKey(ikyOld);
					ibptvalNew.setRowID(ibptvalOld.getRowID());
					memoryMap.put(ikyOld, ibptvalNew);
				}
				else
				{
					BlockFile fileBlockArg = bptree.getBlockFile();
					// On disk, a missing row id is reported as a failure before anything is
					// written.
					if (ibptvalOld.getRowID() == null)
					{
						BptreeException bex = new BptreeException("[BlockDB.update] iridOld is null");
						throw bex;
					}
					IKey ikyOld = ibptvalOld.getKey();
					ibptvalNew.setKey(ikyOld);
					ibptvalNew.setRowID(ibptvalOld.getRowID());
					long llFilePos = fileBlockArg.getFilePos();
					// No storage switch follows, since an update leaves the row count unchanged.
					bptree.update(ibptvalNew, llFilePos);
					if (usesTableCache())
					{
						tableCache.cacheRow(ikyOld, ibptvalNew);
					}
				}

				if (perform)
				{
					final String msg = DateUtil.getTimestamp() + "[BlockDB.update][" + filePath + "] Updated successfully";
					System.out.println(msg);
				}
			}
			catch (DbException e)
			{
				// A DbException from the tree or cache is reported as the row to update not being
				// found.
				final String emsg = "[BlockDB.update] " + "Cannot find key to update ({3}). OldRow=({0}), NewRow=({1}), Error={2}";
				final String msg = MessageFormat.format(emsg,
														new String[] {(ibptvalOld == null) ? "null" : ibptvalOld.toString(),
																		(ibptvalNew == null) ? "null" : ibptvalNew.toString(),
																		e.getMessage(), filePath});
				final BptreeException expt = new BptreeException(msg, e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
			catch (Exception e)
			{
				final String emsg = "[BlockDB.update] " + "Failed to update row in bptree ({3}). OldRow=({0}), NewRow=({1}), Error={2}";
				final String msg = MessageFormat.format(emsg, new String[] {ibptvalOld.toString(), ibptvalNew.toString(), e.getMessage(), filePath});
				final BptreeException expt = new BptreeException(msg, e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
			finally
			{
				// As in insert, dirty is set whether or not the update succeeded.
				dirty = true;
				if (timing)
				{
					final long llTimeEnd = System.currentTimeMillis() - llTimeStart;
					final String msg = DateUtil.getTimestamp() + "[BlockDB.update][" + filePath + "] Updated ibptvalOld='" + ibptvalOld + "' ibptvalNew='" + ibptvalNew +
										"' (" + llTimeEnd + "ms used)";
					System.out.println(msg);
				}
			}
		}
		catch (Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	@Override
	public synchronized void delete2(IBptree.IValue ibptval)
	{
		try
		{
			if (info || debug)
			{
				final String sVal = (ibptval == null) ? "ibptval==null" : ibptval.toString();
				final String msg = DateUtil.getTimestamp() + "[BlockDB.delete][" + filePath + "] Deleting row ... " + sVal;
				System.out.println(msg);
			}

			touch();

			long llTimeStart = 0;
			if (timing)
			{
				llTimeStart = System.currentTimeMillis();
			}

			try
			{
				if (isInMemory())
				{
					// In memory the row is found by the value's key alone, and a missing key is
					// ignored without error.
					memoryMap.remove(ibptval.getKey());
				}
				else
				{
					BlockFile fileBlockArg = bptree.getBlockFile();
					final long llFilePos = fileBlockArg.getFilePos();
					// The tree deletes the row at the current block-file position, and the cached
					// copy is then dropped so that get cannot return it.
					bptree.delete(ibptval, llFilePos);
					if (usesTableCache())
					{
						tableCache.removeCachedRow(ibptval.getKey(), ibptval);
					}
				}

				if (timing)
				{
					final long llTimeEnd = System.currentTimeMillis() - llTimeStart;
					final String msg = DateUtil.getTimestamp() + "[BlockDB.delete][" + filePath + "] Deleted row. '" + ibptval + "' (" + llTimeEnd + "ms used)";
					System.out.println(msg);
				}

				if (perform)
				{
					final String msg = DateUtil.getTimestamp() + "[BlockDB.delete][" + filePath + "] Deleted '" + ibptval.toString() + "' TotalRows='" + size() + "'";
					System.out.println(msg);
				}
			}
			catch (DbException e)
			{
				// A missing key is rethrown as DbException, keeping that type for callers that
				// catch it.
				final String emsg = "[BlockDB.delete] Failed to remove element from bptree (" + filePath + "). Key not found for " + ibptval;
				final BptreeException expt = new DbException(emsg, e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
			catch (IOException e)
			{
				final String emsg = "[BlockDB.delete][IOException] Failed to remove element from bptree (" + filePath + ") Value=" + ibptval;
				final BptreeException expt = new BptreeException(emsg, e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
			finally
			{
				dirty = true;
			}

			// A shrinking disk table may move into memory here.
			switchStorage(false);
		}
		catch (Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	@Override
	public synchronized void commit()
	{
		try
		{
			if (info || debug)
			{
				final String msg = DateUtil.getTimestamp() + "[BlockDB.commit][" + filePath + "] Called";
				System.out.println(msg);
			}

			long llTimeStart = 0;
			if (timing)
			{
				llTimeStart = System.currentTimeMillis();
			}

			try
			{
				// Nothing is written when no change has been made since the last disk commit.
				if (dirty)
				{
					touch();

					// In memory mode there is no tree to commit, so dirty stays set and closeTable
					// later writes the rows out.
					if (!isInMemory())
					{
						bptree.commit();
						dirty = false;
					}
				}
			}
			catch (IOException e)
			{
				final BptreeException expt = new BptreeException("[BlockDB.commit] " + e.getMessage(), e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
			finally
			{
				if (timing)
				{
					final long llTimeEnd = System.currentTimeMillis() - llTimeStart;
					final String msg = DateUtil.getTimestamp() + "[BlockDB.commit][" + filePath + "] Commited (" + llTimeEnd + "ms used)";
					System.out.println(msg);
				}
			}
		}
		catch (Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	@Override
	public synchronized void deleteTable()
	{
		try
		{
			if (info || debug)
			{
				final String msg = DateUtil.getTimestamp() + "[BlockDB.deleteTable][" + filePath + "] Deleting table ...";
				System.out.println(msg);
			}

			touch();

			long llTimeStart = 0;
			if (timing)
			{
				llTimeStart = System.currentTimeMillis();
			}

			try
			{
				// The tree is rolled back and closed before its files are removed, so uncommitted
				// changes are dropped.
				closeWithoutCommit();
			}
			catch (Exception e)
			{
				final BptreeException expt = new BptreeException("[BlockDB.deleteTable] Failed to delete table", e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
			finally
			{
				// The files are removed even when closing failed, and the close error is still
				// thrown once removal finishes.
				try
				{
					// Delete all data & journal & free node files, as well as table configuration file
					final ObjectList dataFileEntries = config.getDataFileEntries();
					// Each configured path has ${table-name} replaced by the config's table name.
					// Data files are removed through the logged file system when one was given,
					// while journal and free-node files are always deleted directly.
					for (int i = 0; i < dataFileEntries.size(); i++)
					{
						final String filePath = (((BlockDBConfig.DataFileConfigEntry)dataFileEntries.get(i)).getPath()).replace("${table-name}",
																															config.getTableName());

						File file = new File(filePath);
						if (file.exists())
						{
							if (fileSystem != null)
							{
								fileSystem.delete(filePath);
							}
							else
							{
								file.delete();
							}
						}
					}

					final ObjectList journalFileEntries = config.getJournalEntries();
					final ObjectList freeNodeEntries = config.getFreeNodeEntries();
					for (int i = 0; i < journalFileEntries.size(); i++)
					{
						final String filePath = (((BlockDBConfig.JournalConfigEntry)journalFileEntries.get(i)).getPath()).replace("${table-name}",
																															config.getTableName());

						File file = new File(filePath);
						if (file.exists())
						{
							file.delete();
						}
					}
					for (int i = 0; i < freeNodeEntries.size(); i++)
					{
						final String filePath = (((BlockDBConfig.FreeNodeConfigEntry)freeNodeEntries.get(i)).getPath()).replace("${table-name}",
																															config.getTableName());

						File file = new File(filePath);
						if (file.exists())
						{
							file.delete();
						}
					}

					// Last, the table's configuration file is removed.
					new File(config.getPath()).delete();
				}
				catch (IOException e)
				{
					final BptreeException expt = new BptreeException("[BlockDB.deleteTable] Failed to delete table", e);
					if (debug)
					{
						expt.printStackTrace();
					}
					throw expt;
				}
				finally
				{
					if (timing)
					{
						final long llTimeEnd = System.currentTimeMillis() - llTimeStart;
						final String msg = DateUtil.getTimestamp() + "[BlockDB.deleteTable][" + filePath + "] Deleted table. (" + llTimeEnd + "ms used)";
						System.out.println(msg);
					}
				}
			}

			if (info)
			{
				final String msg = DateUtil.getTimestamp() + "[BlockDB.deleteTable][" + filePath + "] Deleted successfully";
				System.out.println(msg);
			}
		}
		catch (Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	@Override
	public synchronized void closeWithoutCommit()
	{
		try
		{
			if (info || debug)
			{
				final String msg = DateUtil.getTimestamp() + "[BlockDB.closeWithoutCommit][" + filePath + "] Closing table ...";
				System.out.println(msg);
			}

			// Do not close table twice
			if (closed)
			{
				return;
			}

			touch();

			long llTimeStart = 0;
			if (timing)
			{
				llTimeStart = System.currentTimeMillis();
			}

			try
			{
				// bptree is null for a table created in memory. In memory mode the in-memory rows
				// are dropped without being written.
				if (bptree != null)
				{
					// Rollback comes before close(false), so pending tree changes never reach the
					// files, and the row cache is emptied in between.
					bptree.rollback();
					tableCache.clearCache();
					bptree.close(false);
				}
			}
			catch (Exception e)
			{
				final BptreeException expt = new BptreeException("[BlockDB.closeWithoutCommit] Failed to close table", e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
			finally
			{
				// Closed is set even when the close failed, so any later call returns at once.
				closed = true;
				if (timing)
				{
					final long llTimeEnd = System.currentTimeMillis() - llTimeStart;
					final String msg = DateUtil.getTimestamp() + "[BlockDB.closeWithoutCommit][" + filePath + "] Closed table. (" + llTimeEnd + "ms used)";
					System.out.println(msg);
				}
			}

			if (info)
			{
				final String msg = DateUtil.getTimestamp() + "[BlockDB.closeWithoutCommit][" + filePath + "] Closed successfully";
				System.out.println(msg);
			}
		}
		catch (Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	@Override
	public synchronized void close()
	{
		// A normal close passes forceDeletion as true to the tree.
		closeTable(true);
	}

	public synchronized void closeTable(boolean forceDeletion)
	{
		try
		{
			if (closed)
			{
				return;
			}

			if (info || debug)
			{
				final String msg = DateUtil.getTimestamp() + "[BlockDB.close][" + filePath + "] Closing table ...";
				System.out.println(msg);
			}

			touch();

			long llTimeStart = 0;
			if (timing)
			{
				llTimeStart = System.currentTimeMillis();
			}

			try
			{
				// An in-memory table is always written to a fresh tree here, dirty or not, so the
				// tree exists for the close call below. A disk table is committed only when dirty.
				if (isInMemory())
				{
					switchStorage(true);
				}
				else if (dirty)
				{
					commit();
					dirty = false;
				}

				bptree.close(true, forceDeletion);
			}
			catch (Exception e)
			{
				final BptreeException expt = new BptreeException("[BlockDB.close] Failed to close table", e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
			finally
			{
				closed = true;
				// The table cache is gone after this, so lookupCache returns null for any later
				// read.
				tableCache.resetStats();
				tableCache = null;
				if (memoryMap != null)
				{
					memoryMap.clear();
					memoryMap = null;
				}
				if (timing)
				{
					final long llTimeEnd = System.currentTimeMillis() - llTimeStart;
					final String msg = DateUtil.getTimestamp() + "[BlockDB.close][" + filePath + "] Closed table. (" + llTimeEnd + "ms used)";
					System.out.println(msg);
				}
			}

			if (info)
			{
				final String msg = DateUtil.getTimestamp() + "[BlockDB.close][" + filePath + "] Closed successfully";
				System.out.println(msg);
			}
		}
		catch (Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	public final synchronized int size()
	{
		touch();
		int iCnt = 0;
		if (isInMemory())
		{
			// The count comes from the map in memory mode and from the tree's record count on
			// disk.
			iCnt = memoryMap.size();
		}
		else
		{
			iCnt = bptree.getRecordSize();
		}
		return iCnt;
	}

	@Override
	public final synchronized boolean isEmpty()
	{
		touch();
		boolean bEmpty = true;
		if (isInMemory())
		{
			bEmpty = memoryMap.isEmpty();
		}
		else
		{
			bEmpty = bptree.getRecordSize() == 0;
		}
		return bEmpty;
	}

	@Override
	public synchronized void reserveSpace(long llFileLength) throws IOException
	{
		// A table with no tree yet has nothing to extend.
		if (bptree != null)
		{
			bptree.flushTo(llFileLength);
		}
	}

	/**
	 * Also true when no tree exists yet to report whether keys are unique.
	 */
	public final boolean usesTableCache()
	{
		touch();
		if (bptree != null)
		{
			// A unique tree holds one row per key, which lets insert overwrite an existing row and
			// lets the row cache serve get.
			return bptree.isUnique();
		}
		else
		{
			return true;
		}
	}

	@Override
	public void printAsHtml(BufferedWriter bw, byte bytWho, byte bytRecType)
	{
		try
		{
			touch();
			try
			{
				// Nothing is written for a table that has no tree.
				if (bptree != null)
				{
					bptree.writeHtml(bw, bytWho, bytRecType);
				}
			}
			catch (IOException e)
			{
				final BptreeException expt = new BptreeException("[BlockDB.printAsHtml][IOException]", e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
		}
		catch (Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	@Override
	public String getTableName()
	{
		touch();
		return tableName;
	}

	@Override
	public String getFilePath()
	{
		touch();
		return filePath;
	}

	public final void touch()
	{
		lastAccessTime = System.currentTimeMillis();
	}

	public final TableCache getTableCache()
	{
		return tableCache;
	}

	public final IBptree getBptree()
	{
		return bptree;
	}

	/**
	 * Memory mode is defined only by memoryMap being non-null, not by whether bptree exists.
	 */
	public final boolean isInMemory()
	{
		return memoryMap != null;
	}

	public final TreeMap getMemoryMap()
	{
		return memoryMap;
	}

	/**
	 * Builds a tree with the full argument set, including syncEnabled, journalSize and
	 * freeNodeSize, which the reopen path in the constructor leaves out.
	 */
	private Bptree createBptree()
	{
		return new Bptree(fileSystem,
							config,
							file,
							pathSuffix,
							keySize,
							valueSize,
							flagByte,
							recordFlags,
							keyClass,
							valueClass,
							syncEnabled,
							nodeSize,
							pageCount,
							journalSize,
							freeNodeSize,
							event,
							recovering);
	}

	private void switchStorage(boolean bForce)
	{
		try
		{
			try
			{
				// Rows move to disk when forced or when the map outgrows maxMemoryRows; with a
				// maximum of 800, the 801st row triggers the move.
				if (isInMemory() && (bForce || memoryMap.size() > maxMemoryRows))
				{
					if (debug)
					{
						final String msg = DateUtil.getTimestamp() + "[BlockDB.switchStorage][" + filePath + "] Switching to disk ...";
						System.out.println(msg);
					}

					// Obtain all rows in memory and store inside disk Bptree.
					if (bptree != null)
					{
						// A tree kept from an earlier move into memory is discarded first. Its
						// tree data is deleted, its journal closed and every configured journal
						// file removed, so the new tree starts empty.
						bptree.deleteTree();
						bptree.getBlockFile().getJournal().close();

						final ObjectList entries = config.getJournalEntries();
						for (int i = 0; i < entries.size(); i++)
						{
							final String filePath = (((BlockDBConfig.JournalConfigEntry)entries.get(i)).getPath()).replace("${table-name}", config.getTableName());
							new File(filePath).delete();
						}
					}
					bptree = createBptree();

					// Rows go in in key order. A commit after every 1024 rows (the counter being a
					// multiple of 0x400) limits each transaction, and the final commit covers the
					// rest.
					int iCounter = 0;
					BlockFile bf = bptree.getBlockFile();
					Iterator itor = memoryMap.entrySet().iterator();
					while (itor.hasNext())
					{
						long llFilePos = bf.getFilePos();
						Map.Entry entry = (Map.Entry)itor.next();
						bptree.insert((IKey)entry.getKey(), (IBptree.IValue)entry.getValue(), llFilePos);
						iCounter++;
						if ((iCounter & 0x000003FF) == 0)
						{
							bptree.commit();
						}
					}
					bptree.commit();
					// Clearing and nulling the map ends memory mode.
					memoryMap.clear();
					memoryMap = null;
					tableCache.resetStats();
				}
				else if (!isInMemory() && bptree.getRecordSize() < minMemoryRows && bptree.getBlockFile().getUnattachedNodeCount() == 0
							&& bptree.getBlockFile().getTransactionCount() == 1)
				{
					// Reached only for a disk table with fewer records than minMemoryRows, no
					// unattached nodes and a transaction count of exactly one; with a minimum of
					// 100, a table of 99 rows qualifies.
					if (debug)
					{
						final String msg = DateUtil.getTimestamp() + "[BlockDB.switchStorage][" + filePath + "] Switching to memory ...";
						System.out.println(msg);
					}

					// If size goes below minimum, then switch to memory.
					TreeMap cache = new TreeMap(keyComparator);
					// iterator2() uses list(), which reads through the on-disk tree, so the rows
					// have to be copied before memoryMap is set.
					Iterator itor = iterator2();
					while (itor.hasNext())
					{
						IBptree.IValue ibptval = (IBptree.IValue)itor.next();
						cache.put(ibptval.getKey(), ibptval);
					}
					// The map is assigned only after the copy completes, so a failure while
					// reading leaves the table on disk.
					memoryMap = cache;
					// Cache statistics are reset at each switch in either direction.
					tableCache.resetStats();

					// From here on, isInMemory() is true. The on-disk tree is kept until the rows
					// move back to disk, so code that uses bptree must check for memory mode first.
				}
			}
			catch (IOException e)
			{
				final BptreeException expt = new BptreeException("[BlockDB.switchStorage] Failed to switch storage", e);
				if (debug)
				{
					expt.printStackTrace();
				}
				throw expt;
			}
		}
		catch (Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}

	private Iterator lookupCache(IKey ikey)
	{
		if (isInMemory())
		{
			// Memory mode never consults the row cache.
			return null;
		}
		else if (usesTableCache() && tableCache != null)
		{
			return tableCache.getCachedRow(ikey);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Deletes each existing journal file named in the config. Entries with an index above 0 whose
	 * file existed are also dropped from the config, while the index 0 entry stays. The config is
	 * then saved, and any failure is wrapped in a BptreeException.
	 */
	public static void removeJournalFiles(BlockDBConfig config) throws BptreeException
	{
		try
		{
			final ObjectList entries = config.getJournalEntries();
			Iterator itor = entries.iterator();
			while (itor.hasNext())
			{
				BlockDBConfig.JournalConfigEntry entry = (BlockDBConfig.JournalConfigEntry)itor.next();
				final String filePath = entry.getPath().replace("${table-name}", config.getTableName());

				File file = new File(filePath);
				if (file.exists())
				{
					file.delete();
					if (entry.getIndex() > 0)
					{
						itor.remove();
					}
				}
			}
			config.save();
		}
		catch (Exception e)
		{
			throw new BptreeException("[BlockDB.removeJournalFiles] " + e.getMessage(), e);
		}
	}

	/**
	 * Maps a global file position to its block bit as position >> power; with a power of 9,
	 * position 1536 is bit 3.
	 */
	private static boolean isBitSet(BitSet bs, int iBfsPowerofblocksize, long llFilePos)
	{
		return bs.get((int)(llFilePos >> iBfsPowerofblocksize));
	}

	/**
	 * For each position, sets as many consecutive bits as that field's length, starting at the
	 * position's block. The two lists are read in step by index. For example, position 1024 with a
	 * power of 9 and a length of 3 sets bits 2, 3 and 4.
	 */
	private static void markBits(BitSet bs, List<Long> lldFilePos, List<Byte> bytLenToRead, int iBfsPowerofblocksize)
	{
		for (int i = 0; i < lldFilePos.size(); i++)
		{
			long llFilePos = ((Long)lldFilePos.get(i));
			byte bytFieldLength = ((Byte)bytLenToRead.get(i));
			int iIndex = (int)(llFilePos >> iBfsPowerofblocksize);
			for (int k = 0; k < bytFieldLength; k++)
			{
				bs.set(iIndex + k);
			}
		}
	}

	/*
		Rebuilds the rows stored in the data files into the given table.
	*/
	public static void recover(BlockFile bfbacking, BlockDB bptree, GeneralEvent eventrecover) throws BptreeException, InterruptedException
	{
		// Initial bitmap size is 1024 * 1024 bits.
		int iBTreeFileByteSize = 1024 * 1024;
		// Bit i set means block i (global position >> power) already belongs to a recovered value;
		// the BitSet grows past its initial size as needed.
		final BitSet bsUnprocessed = new BitSet(iBTreeFileByteSize);
		final BlockDBConfig config = bfbacking.getConfig();
		int iBfsPowerofblocksize = bfbacking.getPowerOfBlockSize(); // BLOCKFILE_POWEROFBLOCKSIZE
		int iBfsBlockSize = 1 << iBfsPowerofblocksize; // BLOCKFILE_BLOCKSIZE
		int iBfsDfsBlockSize = 4096; // BLOCKFILE_DATAFILE_BLOCKSIZE
		int BLOCKFILE_DATAFILE_FLAG_ERASED = 255;
		int BLOCKFILE_DATAFILE_FLAG_REFFED = 0x007F;
		int iRowsRecovered = 0;
		// The scratch value is only used to check the value type, since recovery needs values that
		// can rebuild their own key.
		final IBptree.IValue ibptvalTemp = bfbacking.newValue();
		final IKey ibptkeyTemp = bfbacking.newKey(); // temporary key for reading value nodes
		if (!(ibptvalTemp instanceof IBptree.IValueWithKeyRebuildable))
		{
			throw new BptreeException(ibptvalTemp.getClass().getName() + " not implementing IBptree.IValueWithKeyRebuildable");
		}
		File fileData;
		String sDataFilePath;
		for (Iterator itor = config.getDataFileEntries().iterator(); itor.hasNext();)
		{
			BlockDBConfig.DataFileConfigEntry entry = (BlockDBConfig.DataFileConfigEntry)itor.next();
			sDataFilePath = entry.getPath();
			sDataFilePath = sDataFilePath.replace("${table-name}", config.getTableName());
			fileData = new File(sDataFilePath);
			long llFileSize = fileData.length();
			long llFileDataNumberLong = (long)entry.getFileNumber();
			// Each data file's positions are shifted by its file number times 2^maxDataFileBitSize
			// to give one global address space; file 2 with a bit size of 20 starts at 2,097,152.
			long llFileDataBinaryOffset = llFileDataNumberLong << config.getMaxDataFileBitSize();
			// Every block-aligned position is tried as the possible start of a value.
			for (long llFilePos = 0; llFilePos < llFileSize; llFilePos += iBfsBlockSize)
			{
				// Interruption is checked once per block, so a long scan can be stopped between
				// reads.
				if (eventrecover.isInterrupted())
				{
					throw new InterruptedException();
				}
				try
				{
					// Bits are indexed by the global position, as the marked positions are.
					// Blocks already used by another value are skipped.
					if (!isBitSet(bsUnprocessed, iBfsPowerofblocksize, llFilePos + llFileDataBinaryOffset))
					{
						// A new node for each attempt, all sharing one scratch key, reads the
						// value at this global position.
						TreeValueNode tvnTemp = new TreeValueNode(bfbacking, -1, -1, ibptkeyTemp, -1);
						// VALUE READ
						tvnTemp.read(
									null, // value
									llFilePos + llFileDataBinaryOffset); // filepos
						IBptree.IValueWithKeyRebuildable vwrunneeded = (IBptree.IValueWithKeyRebuildable)tvnTemp.getValue();
						// The row goes through BlockDB.insert, so the target table may switch
						// storage while rows are added.
						bptree.insert(vwrunneeded.rebuildKey(), vwrunneeded);
						eventrecover.fireInfoEvent(new RecoverModelObject(eventrecover, vwrunneeded));
						iRowsRecovered++;
						// A commit after every 128 rows (0x80) limits how much uncommitted work
						// the target holds.
						if ((iRowsRecovered & 0x0000007F) == 0)
						{
							bptree.commit();
						}
						// Only the blocks of a value that was read and inserted are marked; a
						// failed attempt leaves its block unmarked, and the scan moves on to the
						// next block.
						markBits(bsUnprocessed,
									tvnTemp.getFilePositions(),
									tvnTemp.getFieldLengths(),
									iBfsPowerofblocksize); // mark bits as recovered
					}
				}
				catch (Throwable t)
				{
					// Do not stop to recover other data files just because a malformatted value was read
				}
			}
		}
		// Commits the rows added since the last 128-row commit.
		bptree.commit();
	}

	/**
	 * The unchecked cast to T is erased, so ex is rethrown as it is, checked or not, with no
	 * throws clause needed at the call site. The RuntimeException return type only lets callers
	 * write throw sneakyThrow(ex), and the method never returns.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T
	{
		throw (T)ex;
	}

}
