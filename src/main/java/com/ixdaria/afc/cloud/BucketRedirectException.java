/*
 * A non-fatal exception that names a bucket and the endpoint its requests are redirected to, with
 * a getter for each.
 */
package com.ixdaria.afc.cloud;

public class BucketRedirectException
extends
CloudNonFatalException
{
	private String bucket;
	private String endpoint;
	
	public BucketRedirectException(String bucket, String endpoint, String msg)
	{
		super(msg);

		this.bucket   = bucket;
		this.endpoint = endpoint;
	}
	
	public String getBucket()
	{
		return bucket;
	}
	
	public String getEndpoint()
	{
		return endpoint;
	}
}
