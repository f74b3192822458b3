/*
 * Signals that a bucket already exists in another location. It keeps the bucket name and that
 * location, and only the location has a getter. Both constructors build the same prefixed message,
 * and the second also keeps a cause.
 */
package com.ixdaria.afc.cloud;

public class WrongBucketLocationException 
extends 
CloudException2
{
	private String bucket;
	private String location;
	
	public WrongBucketLocationException(String bucket, String location)
	{
		super("[CloudException.WrongBucketLocationExpt] Bucket '" + bucket + "' exists in '" + location + "' already");
		
		this.bucket   = bucket;
		this.location = location;
	}
	
	public WrongBucketLocationException(String bucket, String location, Throwable cause)
	{
		super("[CloudException.WrongBucketLocationExpt] Bucket '" + bucket + "' exists in '" + location + "' already", cause);
		
		this.bucket   = bucket;
		this.location = location;
	}
	
	public String getLocation()
	{
		return this.location;
	}
}
