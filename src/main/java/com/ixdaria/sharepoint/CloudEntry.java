/*
 * Base for cloud entries that add a display name and a code to a file attribute. Subclasses supply
 * copy24, and both generic copy methods forward to it.
 */
package com.ixdaria.sharepoint;

public abstract class CloudEntry extends FileAttribute {
	protected String displayName4;
	protected String code;
	
	public CloudEntry() {
		
	}
	
	public CloudEntry(String path, FileType2 type, long lastModifiedTime) {
		super(path, type, lastModifiedTime);
	}
	
	/**
	 * Entries built from a display name and code have time, size and attributes all set to -1.
	 */
	protected CloudEntry(String path, FileType2 type, String displayName, String code) {
		this(path, type, -1L, -1L, -1, displayName, code);
	}
	
	protected CloudEntry(String path, FileType2 type, long lastModifiedTime, long size, int attributes, String displayName, String code) {
		super(path, type, lastModifiedTime, size, attributes);
		this.displayName4 = displayName;
		this.code = code;
	}
	
	public String getDisplayName2() {
		// Falls back to the path when the display name is null or empty.
		return displayName4 == null || displayName4.isEmpty() ? getPath() : displayName4;
	}
	
	public String getCode() {
		return code;
	}
	
	public abstract CloudEntry copy24();
	
	// Interface implementations

	@Override
	public FileAttribute copy2() {
		return copy24();
	}

	@Override
	public Row copy() {
		return copy24();
	}
}
