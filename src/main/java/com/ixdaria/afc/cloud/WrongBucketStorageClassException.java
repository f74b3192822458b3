/*
 * Fatal exception built from a bucket name and a region, whose message says the bucket already
 * exists in that region.
 */
package com.ixdaria.afc.cloud;

public class WrongBucketStorageClassException extends FatalExpt {
	private String bucketName;
	private String region;

	public WrongBucketStorageClassException(String bucketName, String region) {
		super("[CloudException.WrongBucketStorageClassExpt] Bucket '" + bucketName + "' exists in '" + region + "' already");
		this.bucketName = bucketName;
		this.region = region;
	}
}
