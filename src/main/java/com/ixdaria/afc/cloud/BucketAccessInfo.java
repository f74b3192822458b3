package com.ixdaria.afc.cloud;

/**
 * Written for this build (in no file): the access info of a bucket-based cloud destination as the
 * destination form (JBSetDestinationItemPanel.resolveAccessInfo) fills it after connecting: the
 * bucket (container) the destination uses. A plain data holder; no sign-in is done here.
 */
public abstract class BucketAccessInfo implements IAccessInfo
{
	private String bucket;

	public String getBucket()
	{
		return bucket;
	}

	public void setBucket(String bucket)
	{
		this.bucket = bucket;
	}

	/** The bucket under the name the v10 cloud engine reads (IAccessInfo.getBucketName). */
	@Override
	public String getBucketName()
	{
		return bucket;
	}
}
