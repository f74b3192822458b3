/*
 * Exception that sends a bucket's requests to another endpoint; it keeps the bucket and endpoint
 * for the retry, and the caller or subclass supplies the message text.
 */
package com.ixdaria.afc.cloud;

public class RedirectException extends CloudException
{
	private String bucket;
	
	private String endpoint;
	
	public RedirectException(String bucket, String endpoint, String message)
	{
		super(message);
		
		this.bucket = bucket;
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
