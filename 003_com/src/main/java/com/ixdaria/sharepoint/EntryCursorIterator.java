/*
 * Buffers BackupJobInfo records into a temporary table, then iterates over that table. addAll must
 * run before hasNext, which takes the table listing on its first call. nextEntry needs that
 * cursor, so it works only after hasNext. closeResources drops the table and prints any
 * SQLException rather than rethrowing it.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

public class EntryCursorIterator implements RowCursor {
	private DatabaseAccess session;
	private TemporaryTable writer;
	private RowCursor iterator = null;

	public EntryCursorIterator(DatabaseAccess session) {
		this.session = session;
	}

	public void addAll(BackupJobInfoIterator source) {
		if (writer == null)
			writer = session.getTable(BackupJobInfo.class, 0);

		while (source.hasNext()) {
			BackupJobInfo eItem = source.getNextRecord();
			writer.insert(eItem);
		}
	}

	public boolean hasNext() {
		try {
			if (iterator == null)
				iterator = writer.list();
			return iterator.hasNext();
		} catch (SQLException e) {
			// A listing error closes the resources and is rethrown unchecked.
			closeResources();
			throw new RuntimeException(e);
		}
	}

	public BackupJobInfo nextEntry() {
		return (BackupJobInfo) iterator.next();
	}

	public void remove() {
		// not supported
	}

	public void closeResources() {
		try {
			if (iterator != null)
				iterator.closeResources();
			if (writer != null)
				writer.drop();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	public Object next() {
		return nextEntry();
	}
}
