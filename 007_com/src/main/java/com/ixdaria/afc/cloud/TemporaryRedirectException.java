/*
 * Redirect exception whose message names the bucket and the temporary endpoint its requests must
 * be re-sent to.
 */
package com.ixdaria.afc.cloud;

public class TemporaryRedirectException extends RedirectException
{
	public TemporaryRedirectException(String bucket, String endpoint)
	{
		super(bucket, endpoint, "[CloudException.TemporaryRedirectExpt] Requests of bucket '" + bucket + "' has to be re-sent to the specified temporary endpoint: " + endpoint);
	}
}
