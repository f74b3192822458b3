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

	// The members the v7 trees (006 Bptree, 007 BptreeImpl) implement and their tables call;
	// the key lookups (get2, getAt) return the v7 TreeValueNode and join when it is built.
	public Iterator iterate(IBptree$IKey fromKey, IBptree$IKey toKey, boolean sorted);

	public void insert(IBptree$IKey key, IBptree$IValue value);

	public void update(IBptree$IValue value);

	public void delete(IBptree$IValue value);

	public void commit();

	public void rollback();

	/** Holds the tree open for a reader; unfreeze releases it. */
	public void freeze();

	public void unfreeze();

	public void close(boolean commit);

	/** Closes the tree and deletes its file. */
	public void deleteTree();

	public InputStream getFileInputStream(boolean skipHeader);

	public boolean isActive();

	public int getRefCount();

	public void setOffset(long offset);

	// the same members under the names the 007 BptreeImpl gives them
	public Iterator range(IBptree$IKey fromKey, IBptree$IKey toKey, boolean sorted);

	public boolean isDeleteByKey();

	public int getNodeCount();

	public void setPosition(long offset);
}
