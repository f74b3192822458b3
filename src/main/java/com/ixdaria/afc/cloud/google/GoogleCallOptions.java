/*
 * Per-call settings that GoogleServiceBase reads directly. Null status codes and error reasons
 * make a failure return null instead of throwing, and enableRetry selects StatusFilteredCallback
 * with the given codes excluded.
 */
package com.ixdaria.afc.cloud.google;

import com.ixdaria.afc.cloud.CloudRequestOptions;

public class GoogleCallOptions extends CloudRequestOptions
{
	int[] nullStatusCodes = null;
	GoogleCallback.ErrorReason[] nullErrorReasons = null;
	boolean retryEnabled = false;
	int[] retryStatusCodes = null;
	
	public GoogleCallOptions setNullStatusCodes(int... statusCodes)
	{
		this.nullStatusCodes = statusCodes;
		return this;
	}
	
	public GoogleCallOptions setNullErrorReasons(GoogleCallback.ErrorReason... reasons)
	{
		this.nullErrorReasons = reasons;
		return this;
	}
	
	/**
	 * Called with no codes, this makes every 4xx and 5xx status retryable.
	 */
	public GoogleCallOptions enableRetry(int... statusCodes)
	{
		this.retryEnabled = true;
		this.retryStatusCodes = statusCodes;
		return this;
	}
	
	public boolean isRetryEnabled()
	{
		return retryEnabled;
	}
}
