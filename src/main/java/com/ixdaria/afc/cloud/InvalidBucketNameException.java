// Written for this build (in no file): a bucket name the storage's naming rule refuses. The S3-compatible managers and
// cbs.S3CompatibleService throw it with the message, the name and the rule's length range; the 008 destination panel
// catches it and reports the name.
package com.ixdaria.afc.cloud;

public class InvalidBucketNameException extends CloudException
{
	private final String bucketName;
	private final String nameRule;

	public InvalidBucketNameException(String message, String bucketName, String nameRule)
	{
		super(message);
		this.bucketName = bucketName;
		this.nameRule = nameRule;
	}

	public String getBucketName()
	{
		return bucketName;
	}

	public String getNameRule()
	{
		return nameRule;
	}
}
