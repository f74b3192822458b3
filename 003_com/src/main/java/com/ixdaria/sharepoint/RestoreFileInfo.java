/*
 * A path entry that also holds a digest, a size and a last-modified value, all set by the
 * constructor.
 */
package com.ixdaria.sharepoint;

public class RestoreFileInfo extends PathEntryImpl
{
	private String digest;

	private long size;

	private long lastModified;

	public RestoreFileInfo(String resourceId, String parentPath, byte resourceType, String digest, String name, long size, long lastModified)
	{
		super(resourceId, parentPath, resourceType, name);
		this.digest = digest;
		this.size = size;
		this.lastModified = lastModified;
	}

}
