// Written for this build (in no file): the bucket BackblazeManager looks up or creates (its name and B2 id), as BackblazeManager and BackblazeFileInfoGetter read it.
package com.ixdaria.afc.cloud.backblaze;

/**
 * A B2 bucket: the name it was looked up by and the id the B2 requests take.
 */
public class BucketInfo
{
	private final String bucketName;
	private final String bucketId;

	public BucketInfo(String bucketName, String bucketId)
	{
		this.bucketName = bucketName;
		this.bucketId = bucketId;
	}

	public String getBucketName()
	{
		return bucketName;
	}

	public String getBucketId()
	{
		return bucketId;
	}
}
