/*
 * Cloud entry that copies as its own type; every copy method returns a fresh duplicate.
 */
package com.ixdaria.sharepoint;

public class CloudFileEntry2 extends CloudEntry {

	public CloudFileEntry2() {}

	public CloudFileEntry2(String path, FileType2 type, String displayName, String code) {
		super(path, type, displayName, code);
	}

	/**
	 * The copy takes the resolved display name, so an empty one becomes the path, and time, size
	 * and attributes are reset to -1.
	 */
	public CloudFileEntry2 duplicate() {
		return new CloudFileEntry2(getPath(), getType(), getDisplayName2(), getCode());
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
