/*
 * A named key/row store offering lookup, insertion, replacement, removal, key range iteration,
 * flushing, and begin/commit/rollback transaction control.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

public interface BlockDbStore extends Settings {
	public String getName();

	public boolean isOpen();

	public void flush();

	public Iterator keyRangeIterator(Key2 ktKeyLowest, Key2 ktKeyHighest, boolean excludeMaxKey);

	public Row find(Key2 key);

	public void put(Key2 key, Row v);

	public void replace(Row oldRow, Row newRow);

	public void remove(Row key);

	public void begin();

	public void commit();

	public void rollback();
}
