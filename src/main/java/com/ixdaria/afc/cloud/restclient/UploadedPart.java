// Written for this build (in no file): one uploaded segment of a large object, as the OpenStack service's uploadSegment answers it (the segment's name, the ETag and size the upload returned).
package com.ixdaria.afc.cloud.restclient;

public class UploadedPart
{
	public final String name;
	public final String eTag;
	public final long size;

	public UploadedPart(String name, String eTag, long size)
	{
		this.name = name;
		this.eTag = eTag;
		this.size = size;
	}
}
