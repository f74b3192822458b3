package com.ixdaria.afc.db.bdb;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * IBptree is the interface defining the methods for accessing the data source.
 */
public interface IBptree extends IBdbConstants
{
	/**
	 * Shared sentinel key; its compareTo returns 0 for any key and its getBytes and copy return
	 * null, so it must not be serialized or copied like a real key.
	 */
	public static IBptree$IKey NULL_KEY=new IBptree$NullKey();

	/**
	 * The same sentinel under the name the range callers give it: as an end key it means the
	 * range has no upper bound.
	 */
	public static IBptree$IKey MAX_KEY=NULL_KEY;

	/**
	 * function for getting all the entries in the range between startKey and endKey
	 */
	public Iterator<BptreeEntry> rangeIterator(IBptree$IKey startKey,IBptree$IKey endKey,boolean isFromBeginNode);

	/**
	 * Finds the entry of the specified key in the tree
	 */
	public BptreeEntry find(IBptree$IKey key);

	/**
	 * Find entry with specified rowid and given key
	 */
	public BptreeEntry findByIdAndKey(long rowid,IBptree$IKey key);
	
	/**
	 * Put pair of key<->value into the tree
	 */
	public void put(IBptree$IKey key,IBptree$IValue value);

	/**
	 * add a new item to the tree
	 */
	public void add(IBptree$IValue value);

	/**
	 * remove value from the tree
	 */
	public void remove(IBptree$IValue value);

	/**
	 * Open the tree
	 */
	public void open();

	/**
	 * Close the tree
	 */
	public void close();


    /**
     * set the readonly flag of the tree
     */
    public void setReadOnly(boolean b);

	/**
	 * flush the tree
	 */
	public void flush();

	/**
	 * empty the content of the bptree
	 */
	public void clear();

	/**
	 * save the tree
	 */
	public void save() throws IOException;

	/**
	 * Open an input stream to read out the whole data of the tree
	 */
	public InputStream openStream(boolean bDecrypt);

	/**
	 * return true if the tree is empty
	 */
	public boolean isEmpty();

	/**
	 * return the size of the tree
	 */
	public int size();

	/**
	 * set the size of the tree
	 */
	public void setSize(long size);

	/**
	 * function for debugging or readable output
	 */
	public void dump(BufferedWriter out);
}
