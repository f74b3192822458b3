/*
 * Wraps a BaseHeader as a request body, taking the length and the written bytes from the header.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.OutputStream;

class PayloadContentBody implements ContentBody {

	BaseHeader payload = null;
	
	public PayloadContentBody(HttpClient httpClient, BaseHeader payload)
	{
		this.payload = payload;
	}
	
	@Override
	public String getContentType() 
	{
		return "2";
	}

	@Override
	public int getContentLength()
	{
		// With no payload the length is 0, and writeTo writes nothing; writeTo also writes nothing
		// to a null stream.
		return (payload == null ? 0 : payload.getLength());
	}
	
	@Override
	public void writeTo(OutputStream pOutput) throws IOException 
	{
		if (payload != null && pOutput != null)
		{
			payload.writeTo(pOutput);
		}
	}

}
