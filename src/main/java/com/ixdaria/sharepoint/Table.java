package com.ixdaria.sharepoint;

import java.util.Iterator;

/**
 * Keyed row store. Rows may share a key, so replace matches the old row by its row id rather than
 * its key. Extending Settings gives implementers the logging flags and FILE_MAGIC.
 */
public interface Table extends Settings
{
	/** 
	 * Get the table name
	 * @return The table name
	 */
	String getName();

	/**
	 * Returns whether this table is open.
	 * @return <b>true</b> if this table is open. Otherwise <b>false</b> is returned.
	 */
	boolean isOpen();

	/**
	 * Flush the table to the file in disk.
	 */
	void flush();

	/**
	 * Get an iterator for looping through a range of rows from a min key to a max key.
	 * @param keyMin The start key for searching rows in the key range.
	 * @param keyMax the end key for searching rows in the key range.
	 * @param excludeSameMaxKey - <b>true</b> to leave out the rows with the same key as keyMax.
	 *                            Otherwise <b>false</b>.
	 * @return the row iterator which is used for looping through a range of rows between the min key and max key.
	 */
	Iterator range(Key2 keyMin, Key2 keyMax, boolean excludeSameMaxKey);

	/**
	 * Gets the row with the specified key.
	 * @param key The key for loading the row.
	 * @return The row loaded with the specified key.
	 */
	Row get(Key2 key);

	/**
	 * Put the specified row into a store
	 * @param key The key for serving as the row identification for later get and remove.
	 * @param row The row for storage.
	 */
	void put(Key2 key, Row row);

	/**
	 * Replacing the row specified by checking the row id.
	 * @param rowNew the new row to replace.
	 * @param oldRow the old row to find for replacing.
	 */
	void replace(Row rowNew, Row oldRow);

	/**
	 * Removes the specified row.
	 * @param row the row to find for deleting.
	 */
	void remove(Row row);

	/**
	 * Opens the table/database for later data store retrieval, update or deletion.
	 */
	void open();

	/**
	 * Close the table/database after all the data operations have been performed.
	 */
	void close();

	/** 
	 * Commit all changes.
	 */
	void commit();
}
