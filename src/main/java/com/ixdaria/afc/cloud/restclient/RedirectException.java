// Written for this build (in no file): a REST request answered with a redirect (3xx) that the client does not follow; OneDriveRestClient's download catches it and requests the URL it names.
package com.ixdaria.afc.cloud.restclient;

public class RedirectException extends RestClientException
{
	private final String redirectUrl;

	public RedirectException(String message, int statusCode, String redirectUrl)
	{
		super(message, statusCode, null);
		this.redirectUrl = redirectUrl;
	}

	/** The Location the answer points at (null when it names none). */
	public String getRedirectUrl()
	{
		return redirectUrl;
	}
}
