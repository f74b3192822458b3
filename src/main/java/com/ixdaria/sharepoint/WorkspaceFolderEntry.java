/*
 * Directory entry of the workspace tree with a display name and code; every copy method returns
 * duplicate.
 */
package com.ixdaria.sharepoint;

public class WorkspaceFolderEntry extends CloudEntry {

	protected WorkspaceFolderEntry(String path, String displayName, String code) {
		super(path, FileType2.DIRECTORY, displayName, code);
	}

	public WorkspaceFolderEntry duplicate() {
		// Copies the raw fields, so a null or empty display name stays as it is, and the copy is
		// again a directory.
		return new WorkspaceFolderEntry(path, displayName4, code);
	}

	@Override
	public CloudEntry copy24() {
		return duplicate();
	}

	// Interface implementations

	@Override
	public FileAttribute copy2() {
		return duplicate();
	}

	@Override
	public Row copy() {
		return duplicate();
	}
}
