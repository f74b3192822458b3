// Written for this build (in no file): a bucket name that starts with a prefix the storage reserves.
// BackblazeManager throws it for a name starting "b2-" (before: an InvalidBucketNameException whose
// rule was the prefix); the 008 destination panel catches it and reports "cannot start with" + prefix.
package com.ixdaria.afc.cloud;

public class BucketNamePrefixException extends CloudException
{
	private final String bucketName;
	private final String prefix;

	public BucketNamePrefixException(String message, String bucketName, String prefix)
	{
		super(message);
		this.bucketName = bucketName;
		this.prefix = prefix;
	}

	public String getBucketName()
	{
		return bucketName;
	}

	public String getPrefix()
	{
		return prefix;
	}
}
