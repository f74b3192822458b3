/*
 * Describes a request body: its content type, its byte length, and how to write it to a stream.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.OutputStream;

interface ContentBody
{
    public String getContentType();

	public int getContentLength();
	
	public void writeTo(OutputStream pOutput) throws IOException;
}
