/*
 * Sets the default OData headers on an HTTP request. applyHeaders copies every entry of
 * defaultHeaders onto the request with setHeader, which replaces any header of the same name, so
 * subclasses change the set by overriding defaultHeaders. shouldRetry returns true for every code
 * here.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

public class ODataRequestHeaders
{
	protected Map defaultHeaders()
	{
		Map result = new LinkedHashMap();
		result.put("Accept", "application/atom+xml");
		result.put("Content-Type", "application/json;odata=verbose");
		return result;
	}

	protected void applyHeaders(HttpRequestBase request)
	{
		for (Iterator i = defaultHeaders().entrySet().iterator(); i.hasNext();)
		{
			Map.Entry entry = (Map.Entry)i.next();
			String key = (String)entry.getKey();
			String value = (String)entry.getValue();
			request.setHeader(key, value);
		}
	}
	
	protected boolean shouldRetry(int errorCode) {
		return true;
	}
}
