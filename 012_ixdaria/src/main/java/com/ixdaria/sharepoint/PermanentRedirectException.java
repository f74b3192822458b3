/*
 * RedirectException for a bucket whose requests must go to another endpoint; both the bucket and
 * the endpoint appear in the message.
 */
package com.ixdaria.sharepoint;

public class PermanentRedirectException extends RedirectException
{
	public PermanentRedirectException(String bucket, String endpoint)
	{
		super(bucket, endpoint, "[CloudException.PermanentRedirectExpt] Requests of bucket '" + bucket + "' has to be re-sent to the specified endpoint: " + endpoint);
	}
}
