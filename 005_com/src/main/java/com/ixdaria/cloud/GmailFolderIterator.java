/*
 * Wraps an iterator of CloudFile values and converts each one lazily, on its own next call, into a
 * BackupFile through the Gmail folder. The file path serves as both path and display path.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import java.util.Iterator;

class GmailFolderIterator
		implements Iterator {
	final GmailFolder gmailFolder;
	final Iterator delegate;

	GmailFolderIterator (GmailFolder gmailFolder, Iterator delegate) {
		super ();
		this.gmailFolder = gmailFolder;
		this.delegate = delegate;
	}

	@Override
	public boolean hasNext () {
		return delegate.hasNext ();
	}

	public BackupFile nextEntry () {
		CloudFile file = (CloudFile) delegate.next ();
		return gmailFolder.convertFileAttribute (file, file.getPath (), file.getPath (), null);
	}

	@Override
	public Object next () {
		return nextEntry ();
	}
}
