/*
 * Holds a stored object's descriptive strings and exposes only its URL. Equality is decided by
 * comparing every field.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class ObjectMetadata
{
	private String name;
	private String path;
	private String url;
	private String contentType;
	private String version;
	private String owner;
	private String checksum;
	private String region;
	private String storageClass;

	public String getUrl()
	{
		return url;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof ObjectMetadata))
		{
			return false;
		}
		ObjectMetadata rhs = (ObjectMetadata) obj;
		// Two instances are equal only when all nine string fields match. Checking stops at the
		// first field that differs.
		return StringUtil.isEqual(name, rhs.name) &&
				StringUtil.isEqual(path, rhs.path) &&
				StringUtil.isEqual(url, rhs.url) &&
				StringUtil.isEqual(contentType, rhs.contentType) &&
				StringUtil.isEqual(version, rhs.version) &&
				StringUtil.isEqual(owner, rhs.owner) &&
				StringUtil.isEqual(checksum, rhs.checksum) &&
				StringUtil.isEqual(region, rhs.region) &&
				StringUtil.isEqual(storageClass, rhs.storageClass);
	}
}
