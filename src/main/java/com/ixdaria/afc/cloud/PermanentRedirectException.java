/*
 * Bucket redirect error whose message names the bucket and the endpoint its requests must go to.
 */
package com.ixdaria.afc.cloud;

@SuppressWarnings("serial")
public class PermanentRedirectException extends BucketRedirectException
{
	public PermanentRedirectException(String bucket, String endpoint) {
		super(bucket, endpoint,
			  "[CloudException.PermanentRedirectExpt] Requests of bucket '" + bucket + "' has to be re-sent to the specified endpoint: " + endpoint);
	}
}
