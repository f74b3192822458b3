package com.ixdaria.afc.cloud;

/**
 * Written for this build (in no file): a cloud storage refused to create another bucket because
 * the account already has the most buckets it allows. The destination form reports it with the
 * limit (ObcRes MAX_BUCKETS_EXCEEDED, getMaxBuckets(), cloud name).
 */
public class BucketLimitExceededException extends CloudException
{
	private static final long serialVersionUID = 1L;

	private final int maxBuckets;

	public BucketLimitExceededException(int maxBuckets, String message)
	{
		super(message);
		this.maxBuckets = maxBuckets;
	}

	public BucketLimitExceededException(int maxBuckets, String message, Throwable cause)
	{
		super(message, cause);
		this.maxBuckets = maxBuckets;
	}

	/** The most buckets the account may have. */
	public int getMaxBuckets()
	{
		return maxBuckets;
	}
}
