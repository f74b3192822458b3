/*
 * Receives each entry reported during a directory listing parse, builds a FileAttribute from its
 * fields, lets the owning iterator fill in metadata, and then inserts it into that iterator's
 * cache table.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.sql.SQLException;

class ListFileEventHandler implements IListFileEvent {
	final RpsFolderIterator iterator;
	ListFileEventHandler(RpsFolderIterator iterator) {
		this.iterator = iterator;
	}

	
	@Override
	public void process(String sPathPrefix, String name, ItemKind type, long size, long modified, int recycler, boolean read, boolean gzip) throws IOException {
		try {
			final FileAttribute item = new FileAttribute(name, type, size, modified, recycler, read, gzip);
			this.iterator.fillMetadata(item);
			this.iterator.table.insert(item);
		}
		catch(SQLException e) {
			throw new IOException("[" + "IListFileEvent.process" + "] Failed to insert into cache, " + "sPathPrefix="+sPathPrefix + " name="+name + " fsoType="+type, e);
		}
	}
}
