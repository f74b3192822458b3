// Written for this build: one entry of an OpenStack Swift container listing (format=json), the fields the OpenStack and Rackspace services read, under the API's field names.
package com.ixdaria.afc.cloud.restclient.entity.openstack;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Either an object (name, hash, bytes, content type, last modified) or, in a listing with a
 * delimiter, a pseudo folder that only carries subdir (its name with the trailing delimiter).
 */
public class StorageObjectEntity
{
	@JsonProperty( "name" )
	private String name;

	@JsonProperty( "subdir" )
	private String subdir;

	/** The MD5 of the content (the ETag). */
	@JsonProperty( "hash" )
	private String hash;

	@JsonProperty( "bytes" )
	private long bytes;

	@JsonProperty( "content_type" )
	private String content_type;

	/** As sent, e.g. 2024-01-31T12:00:00.123456 (no zone). */
	@JsonProperty( "last_modified" )
	private String last_modified;

	public String getName()
	{
		return name;
	}

	public String getSubdir()
	{
		return subdir;
	}

	public String getHash()
	{
		return hash;
	}

	public long getBytes()
	{
		return bytes;
	}

	public String getContent_type()
	{
		return content_type;
	}

	public String getLast_modified()
	{
		return last_modified;
	}
}
