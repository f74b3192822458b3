// Written for this build: the S3-compatible managers' bucket check result (exists, location); members from its callers (S3CompatibleManager, S3Storage).
package com.ixdaria.afc.cloud.s3compatible;

/**
 * Whether a bucket exists and, when it does and the service said so, its location (region).
 */
public class BucketStatus
{
	private final boolean exists;
	private final String location;

	public BucketStatus(boolean exists, String location)
	{
		this.exists = exists;
		this.location = location;
	}

	public boolean exists()
	{
		return exists;
	}

	public String getLocation()
	{
		return location;
	}
}
