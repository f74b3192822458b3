/*
 * A FileEntry for Dropbox objects that records the link target at construction and takes its
 * display name from the Dropbox attribute.
 */
package com.ixdaria.obcs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.backup.cmd.FileEntry;

public class DropboxFileEntry extends FileEntry {
	public DropboxFileEntry(String path, DropboxFileAttribute attribute) {
		super(path, attribute);
		this.sLinkTarget = attribute.getLinkTarget();
	}

	public DropboxFileAttribute getDropboxAttribute() {
		// The cast holds because the constructor only accepts a DropboxFileAttribute.
		return (DropboxFileAttribute) super.getFileAttribute();
	}

	@Override
	public String getDisplayName() {
		return this.getDropboxAttribute().getDisplayName();
	}

	@Override
	public FileAttribute getFileAttribute() {
		return this.getDropboxAttribute();
	}
}
