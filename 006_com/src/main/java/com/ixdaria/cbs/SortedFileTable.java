package com.ixdaria.cbs;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

import com.ixdaria.afc.util.DateUtil;

/**
 * Sorted table implementation based on simple B+ tree implementation
 */
public class SortedFileTable implements ISortedFileTable
{
	/**
	 * Each flag is read once from a system property when the class loads, so changing the property
	 * later has no effect. DEBUG also turns on INFO and CHANGE output, but not PERFORMANCE timing.
	 */
	public final static String DEBUG_PROPERTY = System.getProperty("com.ixdaria.afc.db.SortedFileTable.debug");
	public final static boolean DEBUG = "true".equalsIgnoreCase(DEBUG_PROPERTY);

	public final static String INFO_PROPERTY = System.getProperty("com.ixdaria.afc.db.SortedFileTable.info");
	public final static boolean INFO = DEBUG || "true".equalsIgnoreCase(INFO_PROPERTY);

	public final static String CHANGE_PROPERTY = System.getProperty("com.ixdaria.afc.db.SortedFileTable.change");
	public final static boolean CHANGE = DEBUG || "true".equalsIgnoreCase(CHANGE_PROPERTY);
	
	public final static String PERFORMANCE_PROPERTY = System.getProperty("com.ixdaria.afc.db.SortedFileTable.performance");
	public final static boolean PERFORMANCE = "true".equalsIgnoreCase(PERFORMANCE_PROPERTY);

	/**
	 * The tree key that holds the serialized table header is a single character of code 0. It
	 * contains no code-1 separator, so row iterators step over it instead of returning it as a
	 * row.
	 */
	public final static String HEADER_KEY = new String(new byte[] {0});
	
	private boolean closed = false;

	BPlusTree btree;
	Class keyClass;
	Class rowClass;

	private Class headerClass;

	private File directory;
	private File indexFile;
	private File dataFile;
	private String tableName;
	String tablePath;

	SimpleTableHeader header;

	private FileCache context;
	RowCache rowCache = new RowCache(this);

	/**
	 * Create the table and set up on disk files and cache
	 * 
	 * @param context is the directory file cache context
	 * @param directory is directory to put underlying index and data files
	 * @param tableName is table name. Also used as part of underlying file name
	 * @param keyClass is table row sorting key class
	 * @param rowClass is table row class to be stored inside the table
	 * @param bReCreate re-create the physical files for this table if they already exist
	 * @param bUniqueKey is only one row can exist for any primary key
	 */
	public SortedFileTable(FileCache context, File directory, String tableName, Class keyClass, Class rowClass,
		boolean bReCreate, boolean bUniqueKey) throws ServiceException
	{
		// Defaults: headerClass is SimpleTableHeader, cacheAvailableMemoryMB is -1, blockSize is
		// 250, keySize is 16, valueSize is 500 and maxCount is 18.
		this( context, directory, tableName, keyClass, rowClass, SimpleTableHeader.class, bReCreate, bUniqueKey, -1, 250,
			16, 500, 18);
	}

	/**
	 * Create the table and set up on disk files and cache
	 * 
	 * @param context is the directory file cache context
	 * @param directory is directory to put underlying index and data files
	 * @param tableName is table name. Also used as part of underlying file name
	 * @param keyClass is table row sorting key class
	 * @param rowClass is table row class to be stored inside the table
	 * @param headerClass is header class to be used for this table
	 * @param bReCreate re-create the physical files for this table if they already exist
	 * @param bUniqueKey is only one row can exist for any primary key
	 */
	public SortedFileTable(FileCache context, File directory, String tableName, Class keyClass, Class rowClass,
		Class headerClass, boolean bReCreate, boolean bUniqueKey, int cacheAvailableMemoryMB, int blockSize, int keySize,
		int valueSize, int maxCount) throws ServiceException
	{
		// init the table
		try
		{
			this.context = context;

			this.directory = directory;
			this.tableName = tableName;

			// Joins directory and table name with exactly one separator, so "/data" and "orders"
			// give "/data/orders". The result appears in log messages.
			this.tablePath = directory.getAbsolutePath();
			if( !this.tablePath.endsWith(File.separator))
			{
				this.tablePath += File.separator;
			}

			this.tablePath += tableName;

			this.keyClass = keyClass;
			this.rowClass = rowClass;
			this.headerClass = headerClass;

			// A table on disk is the pair tableName.idx and tableName.oft. If either file is
			// missing, or bReCreate is set, a new tree is created instead of the old one being
			// opened.
			this.indexFile = new File(directory, tableName + ".idx");
			this.dataFile = new File(directory, tableName + ".oft");

			// check if the table has been created before
			if( bReCreate || !this.indexFile.exists() || !this.dataFile.exists())
			{
				// blockSize, keySize and valueSize apply only on creation. An existing table is
				// opened with cacheAvailableMemoryMB and maxCount alone.
				if( SortedFileTable.CHANGE)
				{
					System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.init][" + tablePath + "]"
						+ " Creating new table ...");
				}

				// create a new B+ tree
				btree = BPlusTree.create(context, indexFile.getPath(), dataFile.getPath(), //
					blockSize, 127, keySize, valueSize, //
					cacheAvailableMemoryMB, maxCount);

				// setup table header
				this.header = (SimpleTableHeader)headerClass.newInstance();
				// The unique-key flag is fixed at creation. When an existing table is opened, the
				// flag comes from the stored header and bUniqueKey is ignored. The new header
				// reaches disk only on commit() or close().
				this.header.setUniqueKey(bUniqueKey);
			}
			else
			{
				if( SortedFileTable.CHANGE)
				{
					System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.init][" + tablePath + "]"
						+ " Opening existing table ...");
				}

				// table was found, load B+ tree
				this.btree = BPlusTree.open(context, indexFile.getPath(), dataFile.getPath(), cacheAvailableMemoryMB,
					maxCount);

				// The stored bytes are parsed by a new instance of headerClass, so it must read
				// the format that was written when the table was created.
				readTableHeader();
			}
		}
		catch(Exception e)
		{
			// Release a tree that was opened before the failure. If closing it also throws, the
			// close error is dropped and the original cause is still the one wrapped and thrown.
			if (this.btree != null)
			{
				try 
				{
					this.btree.close();
				}
				catch (Exception ex)
				{
					ServiceException ex2 = new ServiceException("[SortedFileTable.init] Error initializing bptree. ", e);
					if( SortedFileTable.INFO)
					{
						ex2.printStackTrace();
					}

					throw ex2;
				}
			}
				
			ServiceException e2 = new ServiceException("[SortedFileTable.init] Error initializing bptree. ", e);
			if( SortedFileTable.INFO)
			{
				e2.printStackTrace();
			}

			throw e2;
		}
	}

	/**
	 * @return iterator that iterates all rows in this table in the sorted order
	 */
	public synchronized Iterator iterator() throws ServiceException
	{
		if( SortedFileTable.INFO)
		{
			System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.iterator][" + tablePath + "]"
				+ " Iterating all rows in table ...");
		}

		try
		{
			return list(null, null);
		}
		catch(Exception e)
		{
			ServiceException e2 = new ServiceException("[SortedFileTable.iterator] " + e.getMessage(), e);
			if( SortedFileTable.INFO)
			{
				e2.printStackTrace();
			}

			throw e2;
		}
	}

	/**
	 * @param ikKey to match (or null to get all rows)
	 * @param sKeyPrefix to match (or null)
	 * @return iterator that iterates all rows match with given key in the sorted order
	 */
	public synchronized Iterator list(IKey ikKey, String sKeyPrefix)
	{
		if( SortedFileTable.INFO)
		{
			String sKey = (ikKey == null) ? "null" : ikKey.getKey();
			System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.list][" + tablePath + "]" + " key='" + sKey + "'"
				+ " sKeyPrefix='" + sKeyPrefix + "'");
		}

		// The iterator is lazy and does not touch the tree until hasNext() is called.
		return new RowIterator(this, ikKey, sKeyPrefix);
	}

	/**
	 * Get the row iterator that have same given key. The RowID might be different to each other
	 * 
	 * @param ikKey IKey used to locate the rows
	 * @return row iterator
	 */
	public synchronized Iterator get(IKey ikKey)
	{
		if( SortedFileTable.INFO)
		{
			String sKey = (ikKey == null) ? "null" : ikKey.getKey();
			System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.get][" + tablePath + "]" + " key='" + sKey + "'");
		}

		// On a cache hit the tree is not read at all. On a miss the returned iterator caches rows
		// as it loads them, so a later call for the same key can hit.
		Iterator cached = getCached(ikKey);
		if( cached != null)
		{
			return cached;
		}

		return list(ikKey, null);
	}

	/**
	 * Check if there exist any row with given sKey in this table
	 * 
	 * @param ikKey IKey used to locate the row
	 * @return true if there exist at least one row having given sKey value
	 */
	public synchronized boolean containsKey(IKey ikKey) throws ServiceException
	{
		if( SortedFileTable.INFO)
		{
			String sKey = (ikKey == null) ? "null" : ikKey.getKey();
			System.out.print(DateUtil.getTimestamp() + "[SortedFileTable.containsKey][" + tablePath + "]" + " key='" + sKey + "'");
		}

		long lStart = (PERFORMANCE) ? System.currentTimeMillis() : 0;	

		try 
		{
			// This goes through get(), so the check uses the row cache. On a miss it loads the
			// first matching row, which also places that row in the cache.
			boolean bHasNext = get(ikKey).hasNext();

			if( SortedFileTable.INFO)
			{
				System.out.println(" bContainKey='" + bHasNext + "'");
			}

			return bHasNext;
		} 
		catch (Exception e)
		{
			String msg = "[SortedFileTable.containsKey] Error in running containsKey. IKey=({0})";
			Object[] param = new String[] {ikKey.toString()};
			msg = MessageFormat.format(msg, param);
			
			ServiceException e2 = new ServiceException(msg, e);
			if( SortedFileTable.INFO)
			{
				e2.printStackTrace();
			}

			throw e2;
		}
		finally
		{
			if( SortedFileTable.PERFORMANCE)
			{
				long lEnd = System.currentTimeMillis();
				System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.containsKey][" + tablePath + "]" + " key='"
					+ ikKey.getKey() + "' (" + (lEnd - lStart) + "ms used)");
			}
		}
	}

	/**
	 * Delete/remove row from this table
	 * 
	 * @param irRow to remove from this table
	 */
	public synchronized void delete(IRow irRow) throws ServiceException
	{
        final String sMethod = "[SortedFileTable.delete]";

		if( SortedFileTable.CHANGE || INFO)
		{
			String sRow = (irRow == null) ? "null" : irRow.toString();
			System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.delete][" + tablePath + "]" + " Deleting row ... "
				+ " irw='" + sRow + "'");
		}

		long lStart = (PERFORMANCE) ? System.currentTimeMillis() : 0;

		try
		{
			// A row can only be deleted through its RowID, which is its full tree key. A row that
			// carries no RowID is rejected.
			final RowID ridRow = irRow.getRowId();
			
			if (ridRow == null)
			{
				String msg = sMethod + "[" + this.tablePath + "]" +
							" Cannot delete row because IRow.RowID is null. IRow='" + 
							irRow.toString() + "' doesn't have ";
				
				throw new ServiceException(msg);
			}
			
			final String sRowID = ridRow.getValue();

			// do we have such key in table
			boolean bContainsKey;
			try
			{
				// Deleting a RowID that is not in the table is an error, not a no-op.
				bContainsKey = containsRowId(ridRow);
			}
			catch( Exception e)
			{
				throw new ServiceException(sMethod + " Error in bptree.ContainsKey()", e);
			}

			if( !bContainsKey)
			{
				throw new ServiceException(sMethod + " Cannot find RowID='" + sRowID + "' for row '"
					+ irRow.toString() + "'");
			}

			// remove element with given key from bptree
			try
			{
				// The decremented row count is only held in memory until commit() writes the
				// header back into the tree.
				this.btree.remove(sRowID);
				this.rowCache.removeRow(irRow);

				// If there's exception while removing row, then do not decrement row count
				this.header.decrementRowCount();

				if( DEBUG)
				{
					System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.delete][" + tablePath + "]"
						+ " Deleted IRow='" + irRow.toString() + "'" + " TotalRows='" + this.header.getRowCount()
						+ "'");
				}
			}
			catch( Exception e)
			{
				ServiceException e2 = new ServiceException(sMethod + " Failed to remove element from bptee", e);

				if( SortedFileTable.INFO)
				{
					e2.printStackTrace();
				}

				throw e2;
			}

			if( DEBUG)
			{
				System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.delete][" + tablePath + "]" + " TotalRows='"
					+ this.header.getRowCount() + "'");
			}
		}
		finally
		{
			if( SortedFileTable.PERFORMANCE)
			{
				long lEnd = System.currentTimeMillis();
				System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.delete][" + tablePath + "]" + " Deleted row. "
					+ " irw='" + irRow + "' (" + (lEnd - lStart) + "ms used)");
			}
		}
	}

	/**
	 * Flush cached changes/updates to database files
	 */
	public synchronized void commit() throws ServiceException
	{
		if( SortedFileTable.CHANGE || INFO)
		{
			System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.commit][" + tablePath + "] Called");
		}

		long lStart = (PERFORMANCE) ? System.currentTimeMillis() : 0;

		try
		{
			// The header goes into the tree before the tree commits, so the row count and flags
			// are flushed by the same btree.commit() as the row changes.
			writeTableHeader();

			// commit the B+ tree changes
			this.btree.commit();

			// The row cache is committed only after the tree commit has succeeded.
			this.rowCache.commit();
		}
		catch(Exception e)
		{
			ServiceException e2 = new ServiceException("[SortedFileTable.commit] " + e.getMessage(), e);
			if( SortedFileTable.INFO)
			{
				e2.printStackTrace();
			}

			throw e2;
		}
		finally
		{
			if( SortedFileTable.PERFORMANCE)
			{
				long lEnd = System.currentTimeMillis();
				System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.commit][" + tablePath + "]" + " Commited ("
					+ (lEnd - lStart) + "ms used)");
			}
		}
	}

	/**
	 * Close the table
	 */
	public synchronized void close() throws ServiceException
	{
		// close() runs at most once. closed is set in finally, so a close that throws still marks
		// the table closed, and a later call returns without retrying.
		if (closed)
		{
			return;
		}
		
		if( SortedFileTable.CHANGE || INFO)
		{
			System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.close][" + tablePath + "]" + " Closing table ...");
		}

		long lStart = (PERFORMANCE) ? System.currentTimeMillis() : 0;

		// Pending header and row changes are committed before the tree is closed.
		try
		{
			try
			{
				// flush commit
				commit();
			}
			finally
			{
				// close the B+ tree
				this.btree.close();
			}
		}
		catch(Exception e)
		{
			ServiceException e2 = new ServiceException("[SortedFileTable.close] Failed to close table", e);
			if( SortedFileTable.INFO)
			{
				e2.printStackTrace();
			}

			throw e2;
		}
		finally
		{
			closed = true;
			
			if( SortedFileTable.PERFORMANCE)
			{
				long lEnd = System.currentTimeMillis();
				System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.close][" + tablePath + "]" + " Closed table. ("
					+ (lEnd - lStart) + "ms used)");
			}
		}

		if( SortedFileTable.CHANGE)
		{
			System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.close][" + tablePath + "]" + " Closed successfully");
		}
	}

	/**
	 * Read table header from disk
	 */
	private void readTableHeader() throws ServiceException
	{
		long lStart = (PERFORMANCE) ? System.currentTimeMillis() : 0;

		// Called when an existing table is opened. The header is an ordinary tree value stored
		// under HEADER_KEY.
		try
		{
			// read data into memory
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(this.btree.get(HEADER_KEY)));
			try
			{
				// re-create instance for parsing
				this.header = (SimpleTableHeader)this.headerClass.newInstance();

				// read header from input
				this.header.parse(dis);
			}
			finally
			{
				// close
				dis.close();
			}

			if( SortedFileTable.INFO)
			{
				System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.readTableHeader][" + tablePath + "]"
					+ " Table header read. tblhdr='" + this.header + "'");
			}
		}
		catch(Exception e)
		{
			String msg = "[SortedFileTable.readTableHeader] Failed to read SortedFileTable header";
			ServiceException e2 = new ServiceException(
				"[SortedFileTable.readTableHeader] Failed to read SortedFileTable header", e);
			if( SortedFileTable.INFO)
			{
				e2.printStackTrace();
			}

			throw e2;
		}
		finally
		{
			if( SortedFileTable.PERFORMANCE)
			{
				long lEnd = System.currentTimeMillis();
				System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.readTableHeader][" + tablePath + "]"
					+ " Reading table header ... tblhdr='" + this.header + "' (" + (lEnd - lStart)
					+ "ms used)");
			}
		}
	}

	/**
	 * Write table header to disk
	 */
	private void writeTableHeader() throws ServiceException
	{
		if( SortedFileTable.CHANGE || INFO)
		{
			System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.writeTableHeader][" + tablePath + "]"
				+ " Writing table header ... tblhdr='" + this.header + "'");
		}

		long lStart = (PERFORMANCE) ? System.currentTimeMillis() : 0;

		// Overwrites the previous header entry. This runs on every commit, even when nothing has
		// changed.
		try
		{
			// write header data
			this.btree.put(HEADER_KEY, this.header.toBytes());
		}
		catch(Exception e)
		{
			String msg = "[SortedFileTable.writeTableHeader] Failed to write SortedFileTable header";
			ServiceException e2 = new ServiceException(
				"[SortedFileTable.writeTableHeader] Failed to write SortedFileTable header", e);
			if( SortedFileTable.INFO)
			{
				e2.printStackTrace();
			}

			throw e2;

		}
		finally
		{
			if( SortedFileTable.PERFORMANCE)
			{
				long lEnd = System.currentTimeMillis();
				System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.writeTableHeader][" + tablePath + "]"
					+ " Writing table header ... tblhdr='" + this.header + "' (" + (lEnd - lStart)
					+ "ms used)");
			}
		}
	}

	/**
	 * @param ridRow search key
	 * @return true if there is have row with given key
	 */
	private boolean containsRowId(RowID ridRow) throws ServiceException
	{
		// The RowID is wrapped as a key, so the lookup goes through containsKey() and the row
		// cache.
		return containsKey(new SimpleKey(ridRow));
	}

	/**
	 * Check if there is any cached row with given key in this table
	 * 
	 * @param ikKey IKey used to locate the rows
	 * @return iterator over the rows found (null if none)
	 */
	private Iterator getCached(IKey ikKey)
	{
		String key = ikKey.getKey();
		if( header.isUniqueKey())
		{
			key = key + '\001';
			IRow row = rowCache.getRow(key);
			if( row != null)
			{
				return new CachedRowIterator(this, this, row);
			}
		}
		else
		{
			Collection coll = rowCache.getRows(key);
			if( coll != null)
			{
				return coll.iterator();
			}
		}

		return null;
	}

	/**
	 * Find the key/primary/first separate character
	 * 
	 * @param sRowID
	 * @return index to key/first separator character
	 */
	static int getKeySeparatorIdx(String sRowID) throws ServiceException
	{
		if( sRowID == null)
		{
			throw new ServiceException("[SortedFileTable.getKeySeparatorIdx] sRowID is null");
		}

		// last occurrence of the key separator character (code 1)
		int nRightKeySepStart = sRowID.lastIndexOf(1);
		if( nRightKeySepStart != -1)
		{
			return nRightKeySepStart;
		}
		else
		{
			throw new ServiceException("[SortedFileTable.getKeySeparatorIdx] sRowID='" + sRowID + "' does not contain "
				+ "IKey.KEY_SEP_START");
		}
	}
}
