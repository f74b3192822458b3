/*
 * Per-request callback for servlet requests; it does nothing unless a subclass overrides
 * onRequest.
 */
package com.ixdaria.cbs;

import jakarta.servlet.http.HttpServletRequest;

public class RequestHook
{
	public void onRequest(HttpServletRequest request)
	{
		// No-op by default
	}
}
