/*
 * Pairs a storage, a directory path and a file attribute, and builds file-name keys from an
 * attribute's size, modification time, gzip and encryption flags.
 */
package com.ixdaria.afc.cloud;

public class TransferItem extends TransferItemBase
{
	protected String path;
	
	protected FileAttribute attribute;
	
	TransferItem(CloudStorage fileSystem, String path, FileAttribute attribute) {
		super(fileSystem);
		
		this.path = path;
		this.attribute = attribute;
	}
	
	public static String describe(FileAttribute attribute) {
		return buildKey(attribute, attribute.getName());
	}
	
	/**
	 * Takes the name separately so callers such as parseIndexEntry can key by another name.
	 */
	protected static String buildKey(FileAttribute attribute, String name) {
		return CloudStorage.buildFileName2(
			name, 
			attribute.getSize(), 
			attribute.getLastModified(), 
			attribute.isGzip(), 
			attribute.isEncrypt());
	}
}
