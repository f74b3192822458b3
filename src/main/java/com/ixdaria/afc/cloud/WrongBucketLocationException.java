/*
 * Reports that a bucket already exists in a given location; both constructors build the same
 * message from the bucket and location, and one also chains a cause.
 */
package com.ixdaria.afc.cloud;
import com.ixdaria.backup.cmd.CloudException2;

public class WrongBucketLocationException extends CloudException2
{
	private String bucket;
	
	private String location;
	
	public WrongBucketLocationException(String bucket, String location)
	{
		// For bucket "b1" and location "eu", the message ends with "Bucket 'b1' exists in 'eu'
		// already".
		super("[CloudException.WrongBucketLocationExpt] Bucket '" + bucket + "' exists in '" + location + "' already");
		
		this.bucket = bucket;
		this.location = location;
	}

	public WrongBucketLocationException(String bucket, String location, Throwable exception)
	{
		super("[CloudException.WrongBucketLocationExpt] Bucket '" + bucket + "' exists in '" + location + "' already", exception);
		
		this.bucket = bucket;
		this.location = location;
	}
}
