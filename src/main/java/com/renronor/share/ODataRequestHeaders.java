/*
 * Supplies the default headers for OData requests. Subclasses can override getHeaders to change
 * them, and acceptStatus, which accepts every status here.
 */
package com.renronor.share;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

public class ODataRequestHeaders
{
	protected Map<String, String> getHeaders()
	{
		// LinkedHashMap keeps insertion order, so headers go onto the request in the order they
		// are put, and setHeader replaces any earlier header with the same name.
		Map<String, String> headers = new LinkedHashMap<String, String>();
		headers.put("Accept", "application/atom+xml");
		headers.put("Content-Type", "application/json;odata=verbose");
		return headers;
	}
	
	protected void applyHeaders(HttpRequestBase request)
	{
		Map<String, String> headers = getHeaders();

		for (Map.Entry<String, String> e : headers.entrySet())
		{
			String name = e.getKey();
			String value = e.getValue();
			request.setHeader(name, value);
		}
	}
	
	protected boolean acceptStatus(int status)
	{
		return true;
	}
}
