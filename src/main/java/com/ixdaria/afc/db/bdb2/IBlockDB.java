package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.IBptree$IKey;

import java.io.BufferedWriter;
import java.util.Iterator;

/**
 * A table of the block database: rows in key order, kept in memory while small and in a
 * B+tree file of the table's BlockFile when large.
 */
public interface IBlockDB extends IBptreeConstants
{
	/**
	 * Rows whose keys lie from minKey to maxKey; a null minKey starts at the first row, and
	 * rows with maxKey itself are left out when excludeSameMaxKey is set.
	 */
	public Iterator<IBptree$IValue> listRows(IBptree$IKey minKey, IBptree$IKey maxKey, boolean excludeSameMaxKey);

	/**
	 * listRows limited to the rows whose bound flag lies from minBound to maxBound.
	 */
	public Iterator<IBptree$IValue> listRowsBounded(IBptree$IKey minKey, IBptree$IKey maxKey, boolean excludeSameMaxKey, byte minBound, byte maxBound);

	/** The first row of the key, or null. */
	public IBptree$IValue getValue(IBptree$IKey key);

	public void insertRow(IBptree$IKey key, IBptree$IValue value);

	public void updateRow(IBptree$IValue oldValue, IBptree$IValue newValue);

	public void deleteRow(IBptree$IValue value);

	/** Writes the pending changes to the table's files. */
	public void commit();

	/** Closes the table and removes its files. */
	public void deleteTable();

	/** Closes the table, dropping the changes not committed. */
	public void closeWithoutCommit();

	/** Commits and closes the table. */
	public void close();

	public boolean isEmpty();

	public void setCacheSize(long size);

	public void printAsHtml(BufferedWriter writer, byte minBound, byte maxBound);

	public String getTableName();

	public String getTablePath();

	public void flushTable(byte type);

	public void compactTable(byte type) throws BptreeException;

	public long getDiskUsage(byte type);

	/** Makes the table ready for a snapshot: its rows are in the disk tree. */
	public void open();

	/** Records snapshot number: the pending changes are committed and flushed, and the size of the table's files is kept under the number. */
	public void createSnapshot(byte number);

	/** Forgets snapshot number; none recorded under it: BlockDBException. */
	public void deleteSnapshot(byte number) throws com.ixdaria.afc.db.bdb.BlockDBException;

	/** The size of the table's files recorded by snapshot number; 0 when there is none. */
	public long getSnapshotSize(byte number);
}
