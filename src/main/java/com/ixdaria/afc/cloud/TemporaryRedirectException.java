/*
 * A bucket redirect whose message says that the bucket's requests must be re-sent to the given
 * temporary endpoint.
 */
package com.ixdaria.afc.cloud;

public class TemporaryRedirectException 
extends 
BucketRedirectException
{
	public TemporaryRedirectException(String bucket, String endpoint)
	{
		super
		(
			bucket, 
			endpoint, 
			"[CloudException.TemporaryRedirectExpt] Requests of bucket '" + bucket + "' has to be re-sent to the specified temporary endpoint: " + endpoint
		);
	}
}
