/*
 * Serves a string's bytes as a stream that can be read again: the constructor and reopen both
 * build a new byte stream from the stored text and charset.
 */
package com.ixdaria.afc.mail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

class EncodedStringStream extends MailInputStream
{
	private String text;
	
	private String name;
	
	private String charset;
	
	public EncodedStringStream(String text, String name, String charset)
	{
		super(toStream(text, charset));
		this.text = text;
		this.name = name;
		this.charset = charset;
	}
	
	@Override
	public void reopen()
	{
		closeStream();
		in = toStream(text, charset);
	}
	
	private static InputStream toStream(String text, String charset)
	{
		byte[] bytes;
		
		try
		{
			bytes = text.getBytes(charset);
		}
		catch(UnsupportedEncodingException e)
		{
			// An unknown charset name falls back to the platform default encoding instead of
			// failing.
			bytes = text.getBytes();
		}
		
		return new ByteArrayInputStream(bytes, 0, bytes.length);
	}
}
