/*
 * Wraps a response body in a ContentStream without reading it, or leaves content null when the
 * stream is null; getContent returns whatever the last parse set.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLStreamException;

public class BinaryContentReader extends StreamParser
{
	private ContentStream content;

	protected void parse(InputStream inputStream) throws UnsupportedEncodingException, XMLStreamException
	{
		this.content = inputStream != null ? new ContentStream(inputStream) : null;
	}

	public ContentStream getContent()
	{
		return content;
	}
}
