package com.ixdaria.sharepoint;

import java.util.Iterator;

/**
 * Store behind a table. Its range iterator yields TreeValueNode entries, and further rows with the
 * same key are reached through getNode with an offset.
 */
public interface Tree extends Settings
{
	/**
	 * Shared sentinel. MemoryRowIterator compares highKey to this exact instance to mean no upper
	 * bound, so a new MinKey() is not treated the same.
	 */
	static final Key2 MIN_KEY = new MinKey();

	/** 
	 * Get an iterator for looping through a range of tree value node from a min key to a max key.
	 * @param keyMin The start key for searching tree nodes in the key range.
	 * @param keyMax the end key for searching tree nodes in the key range.
	 * @param excludeSameMaxKey - <b>true</b> to leave out the tree nodes with the same key as keyMax.
	 *                            Otherwise <b>false</b>.
	 * @return the tree value node iterator which is used for looping through a range of tree nodes between the min key and max key.
	 */
	Iterator range(Key2 keyMin, Key2 keyMax, boolean excludeSameMaxKey);

	/**
	 * Get a tree value node by specifying a key.
	 * @param key The key for tree value node loading.
	 * @return The tree node value loaded by the specified key.
	 */
	TreeValueNode getNode(Key2 key);

	/**
	 * Get a tree node by specifying a key and the node offset.
	 * @param offset The node offset for node loading.
	 * @param key The key for tree node loading.
	 * @return The tree node loaded by specifying the above node offset and the key.
	 */
	TreeValueNode getNode(long offset, Key2 key);

	/**
	 * Put the row with the associated key for storing.
	 * @param key The key for serving as the row identification for later get and remove.
	 * @param row The row for storage.
	 */
	void put(Key2 key, Row row);

	/**
	 * Removes the row.
	 * @param row the row to find for deleting.
	 */
	void remove2(Row row);

	/**
	 * Updates the row.
	 * @param row the row to find for updates.
	 */
	void update(Row row);	

	/**
	 * Opens the table/database for later data store retrieval, update or deletion.
	 */
	void open();
	
	/**
	 * Close the table/database after all the data operations have been performed.
	 */
	void close();
	
	/**
	 * Set this table/database in compressed mode or not.
	 * @param yes A boolean value to tell whether we set compressed mode or not.
	 */
	void setCompressed(boolean yes);
	
	/**
	 * Flush all the changes in the table/database.
	 */
	void flush();
	
	/**
	 * Returns whether this table/database is empty or not
	 * @return <b>true</b> if this table/database is empty.
	 */
	boolean isEmpty();
	
	/**
	 * Get the total count of data stored in this table/database
	 * @return The total data count.
	 */
	int count();
	
	/**
	 * Set the tree root offset.
	 * @param offset The tree root offset. 
	 */
	void setRootOffset(long offset);
}
