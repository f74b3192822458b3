package com.ixdaria.cbs;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Iterator;

import com.ixdaria.afc.util.DateUtil;

/**
 * Iterates all rows matching given key and all rows of table in sorted order.
 */
class RowIterator implements Iterator
{

	/**
	 * Row that has been loaded by hasNext and will be returned by the next call to next.
	 */
	private IRow loadedRow;

	/**
	 * Row returned by the last call to next, removed by remove.
	 */
	private IRow lastRow = null;

	/**
	 * Cursor holding the last key consumed by next(), or the start string. advanceKey() searches
	 * the tree from the key after it.
	 */
	private String key;

	final SortedFileTable table;

	private IKey keyToMatch = null;
	private String keyPrefix = null;
	private IKey maxKey = null;
	/**
	 * Key found by the last hasNext(). It is null once the iterator has stopped or after next()
	 * has consumed it.
	 */
	private String nextKey = null;

	public RowIterator(SortedFileTable table, IKey keyToMatch, String keyPrefix)
	{
		this.table = table;
		this.keyToMatch = keyToMatch;

		this.keyPrefix = keyPrefix;
		if( this.keyPrefix != null)
		{
			// A prefix takes precedence over keyToMatch as the start point. With neither, the scan
			// starts at "" and covers the whole table.
			this.key = this.keyPrefix;
		}
		else if( this.keyToMatch != null && this.keyToMatch.getKey() != null)
		{
			this.key = this.keyToMatch.getKey();
		}
		else
		{
			this.key = "";
		}

		if( SortedFileTable.DEBUG)
		{
			System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.RowIterator.init][" + this.table.tablePath + "]"
				+ " iky2Match='" + this.keyToMatch + "'" + " sKeyPrefix2Match='" + this.keyPrefix + "'"
				+ " sCurrent='" + this.key + "'");
		}
	}

	/**
	 * Move over last utilized key and point to next existing key
	 */
	private void advanceKey()
	{
		// Steps over the header entry and removes every other entry whose key lacks the code-1
		// separator, so scanning can modify the tree. Leaves nextKey at the first row key after
		// this.key, or null at the end.
		String key = this.key;
		
		String s; 
		
		while( (s = table.btree.nextKey(key)) != null)
		{
			if( !SortedFileTable.HEADER_KEY.equals(s))
			{
				// a row key contains the key separator character (code 1); others are removed
				if (s.lastIndexOf(1) != -1)
				{
					break;
				}

				table.btree.remove(s);
			}
			
			key = s;
		}

		nextKey = s;
	}

	/**
	 * @return true if there exist at least one row that match the condition given in the constructor
	 */
	@Override
	public synchronized boolean hasNext()
	{
		// Every call re-runs advanceKey() from key, which only next() moves. Calling hasNext()
		// twice therefore yields the same row but reloads it.
		try
		{
			advanceKey();

			if( nextKey == null)
			{
				if( SortedFileTable.DEBUG)
				{
					System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.RowIterator.hasNext][" + table.tablePath + "]"
						+ " No more rows in table. sNextKey is null");
				}

				return false;
			}

			if( maxKey != null)
			{
				IKey ikey = (IKey)table.keyClass.newInstance();
				ikey.setKey(nextKey);

				// if we already pass the wanted key then no more row after this
				if( ikey.compareTo(maxKey) > 0)
				{
					if( SortedFileTable.DEBUG)
					{
						System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.RowIterator.hasNext][" + table.tablePath
							+ "]" + " Passed wanted key. ikyMax='" + maxKey + "'" + " ikCheckMax='" + ikey + "'");
					}

					nextKey = null;
					return false;
				};
			}

			// check if the current id prefix is correct
			if( keyPrefix != null && !nextKey.startsWith(keyPrefix))
			{
				if( SortedFileTable.DEBUG)
				{
					System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.RowIterator.hasNext][" + table.tablePath + "]"
						+ " Prefix don't match. sKeyPrefix2Match='" + keyPrefix + "'" + " sNextKey='" + nextKey + "'");
				}

				nextKey = null;
				return false;
			}

			// check if the current key to match is still correct
			if( keyToMatch != null && keyToMatch.getKey() != null)
			{
				IKey ikey = (IKey)table.keyClass.newInstance();
				ikey.setKey(nextKey);

				if( !ikey.sameKeyAs(keyToMatch))
				{
					if( SortedFileTable.DEBUG)
					{
						System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.RowIterator.hasNext][" + table.tablePath
							+ "]" + " Keys don't match. iky2Match='" + keyToMatch + "'" + " ikNext='" + ikey + "'");
					}

					nextKey = null;
					return false;
				}
			}

			// fetch next element
			loadRow();
			return true;
		}
		catch(InstantiationException e)
		{
			String msg = "[SortedFileTable.RowIterator.init][InstantiationException] Unknown error. Caused by '"
				+ e.getMessage() + "'";
			RuntimeException e2 = new RuntimeException(msg, e);
			if( SortedFileTable.INFO)
			{
				e2.printStackTrace();
			}

			throw e2;
		}
		catch(IllegalAccessException e)
		{
			String msg = "[SortedFileTable.RowIterator.init][IllegalAccessException] Unknown error. Caused by '"
				+ e.getMessage() + "'";
			RuntimeException e2 = new RuntimeException(msg, e);
			if( SortedFileTable.INFO)
			{
				e2.printStackTrace();
			}

			throw e2;
		}
		catch(Exception e)
		{
			String msg = "[SortedFileTable.RowIterator.hasNext] Unknown error. Caused by '" + e.getMessage() + "'";
			RuntimeException e2 = new RuntimeException(msg, e);
			if( SortedFileTable.INFO)
			{
				e2.printStackTrace();
			}

			throw e2;
		}
	}

	/**
	 * @see java.util.Iterator#next()
	 */
	@Override
	public synchronized Object next()
	{
		long lStart = (SortedFileTable.PERFORMANCE) ? System.currentTimeMillis() : 0;

		try
		{
			// When the rows are exhausted this returns null instead of throwing
			// NoSuchElementException.
			if( nextKey == null)
			{
				if( !hasNext())
				{
					return null;
				}
			}

			// Moving the cursor to the returned key makes the next hasNext() search after it.
			key = nextKey;
			nextKey = null;

			lastRow = loadedRow;
			loadedRow = null;

			if( SortedFileTable.DEBUG)
			{
				System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.RowIterator.next][" + table.tablePath + "]"
					+ " Returning row='" + lastRow + "'");
			}

			return lastRow;
		}
		catch(Exception e)
		{
			String msg = "[SortedFileTable.RowIterator.next] Unknown error. Caused by '" + e.getMessage() + "'";
			RuntimeException e2 = new RuntimeException(msg, e);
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
				System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.RowIterator.next][" + table.tablePath + "]"
					+ " Returned row='" + lastRow + "' (" + (lEnd - lStart) + "ms used)");
			}
		}
	}

	/**
	 * Remove current/last row pointed by this iterator
	 * 
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public synchronized void remove()
	{
		if( SortedFileTable.INFO)
		{
			System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.RowIterator.remove][" + table.tablePath + "]"
				+ " Deleting row='" + lastRow + "'");
		}

		long lStart = (SortedFileTable.PERFORMANCE) ? System.currentTimeMillis() : 0;

		try
		{
			// Deletion goes through the table, so the row cache and the row count are updated as
			// well as the tree.
			if( key != null)
			{
				table.delete(lastRow);
			}
		}
		catch(Exception e)
		{
			String msg = "[SortedFileTable.RowIterator.remove] Unknown exception. Caused by '" + e.getMessage() + "'";
			RuntimeException e2 = new RuntimeException(msg, e);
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
				System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.RowIterator.remove][" + table.tablePath + "]"
					+ " Deleted row='" + lastRow + "' (" + (lEnd - lStart) + "ms used)");
			}
		}
	}

	/**
	 * Load next row based on current iterator key
	 */
	private void loadRow() throws Exception
	{
		if( SortedFileTable.DEBUG)
		{
			System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.RowIterator.getRow][" + table.tablePath + "]"
				+ " sNextKey='" + nextKey + "'");
		}

		// check if we have the row cached
		IRow irCached = table.rowCache.getRow(nextKey);
		// A cached row is returned as it is, without reparsing.
		if( irCached != null)
		{
			loadedRow = irCached;
			return;
		}

		// read data into memory
		byte[] data = table.btree.get(nextKey);

		// re-create instance for parsing
		loadedRow = (IRow)table.rowClass.newInstance();

		// create input stream
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
		try
		{
			// parse row from byte array
			loadedRow.parse(dis);
		}
		finally
		{
			// close
			dis.close();
		}

		// set row id using the key
		RowID id = new RowID(nextKey);
		// The tree key becomes the row id, so delete() can find the entry again.
		loadedRow.setRowId(id);

		// cache row table
		cacheRows(loadedRow);
	}

	/**
	 * @param ir row just loaded
	 */
	private void cacheRows(IRow ir) throws IOException, IllegalAccessException, InstantiationException
	{
		if( SortedFileTable.DEBUG)
		{
			String sRow = ir.toString();
			System.out.println(DateUtil.getTimestamp() + "[SortedFileTable.RowIterator.cacheRows][" + table.tablePath + "]"
				+ " ir='" + sRow + "'");
		}

		// with unique keys only the loaded row is cached
		if( table.header.isUniqueKey())
		{
			// In a unique-key table only the loaded row is cached.
			table.rowCache.putRow(loadedRow);

			// done
			return;
		}

		// With non-unique keys, every row sharing the loaded row's key part is read now, so later
		// get() calls for that key are served from the cache.
		RepBSetList list = new RepBSetList(IRow.ROW_COMPARATOR);

		// get id with key
		String sRowID = ir.getRowId().getValue();
		String sKey = sRowID.substring(0, SortedFileTable.getKeySeparatorIdx(sRowID));
		
		String key = sKey;

		// The scan starts at the bare key and stops at the first entry whose key part differs.
		// Entries without a separator are stepped over and do not end the scan.
		TreeEntry te;
		
		// load cache with all row ids with same key
		while( (te = table.btree.nextEntry(key)) != null && te.key != null)
		{
			String sKeySaved = te.key;
			int nRightKeySepStart = sKeySaved.lastIndexOf(1);
			if( nRightKeySepStart != -1)
			{
				if( sKey.equals(sKeySaved.substring(0, nRightKeySepStart)))
				{
					// re-create instance for parsing
					IRow ii = (IRow)table.rowClass.newInstance();

					// create input stream
					DataInputStream dis = new DataInputStream(new ByteArrayInputStream(te.value));
					try
					{
						// parse row from byte array
						ii.parse(dis);
					}
					finally
					{
						// close
						dis.close();
					}
	
					RowID nextid = new RowID(sKeySaved);
					ii.setRowId(nextid);
	
					// add cached row to the list
					list.add(ii);
				}
				else
				{
					break;
				}
			}
			
			// update next key
			key = sKeySaved;
		}

		// do we have any rows to cache
		if( list.size() > 0)
		{
			// cache the rows under their key
			table.rowCache.putRows(sKey, list);
		}
	}
}
