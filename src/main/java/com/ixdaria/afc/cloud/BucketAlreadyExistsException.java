// Written for this build (in no file): S3CompatibleManager.createBucket throws it when the bucket is there already (its
// location answers, or the storage says BucketAlreadyExists/BucketAlreadyOwnedByYou); the caller ignores it. Unchecked,
// as the manager throws it through methods that declare nothing and catches it around calls that throw nothing checked.
package com.ixdaria.afc.cloud;

public class BucketAlreadyExistsException extends CloudRuntimeException
{
	private final String bucketName;

	public BucketAlreadyExistsException(String bucketName)
	{
		super("Bucket already exists: " + bucketName);
		this.bucketName = bucketName;
	}

	public String getBucketName()
	{
		return bucketName;
	}
}
