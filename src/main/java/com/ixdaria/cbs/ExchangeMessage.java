/*
 * Message item whose path ends in a .msg name built from its folder id. Its parent path is its
 * property blocks, attachments, sender and body, serialized and Base64-encoded. getParentPath
 * first calls serializedSize, which runs writeTo with a null buffer to measure, then allocates
 * exactly that many bytes and writes for real.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Base64;

import java.io.IOException;
import java.util.ArrayList;

public class ExchangeMessage extends OutlookItem
{
	private String subject;
	private String messageId;
	private long   size;
	private long   uid;
	private long   date;
	private String from;
	private String body;
	private ArrayList<ExchangeIndexBlock> propertyBlocks;
	private ArrayList<RecordBatch> attachments;

	@Override
	public String getPath()
	{
		// Base64 can produce '/', which is replaced with '_' so the id stays a single path
		// segment; getBytes uses the platform default charset.
		return path + "\\" + Base64.encode(getFolderId().getBytes()).replace( '/', '_') + ".msg";
	}

	public String getMessageId()
	{
		return messageId;
	}

	public long getUid()
	{
		return uid;
	}

	public String getSubject()
	{
		return subject;
	}

	public long getSize()
	{
		return size;
	}

	public long getDate()
	{
		return date;
	}

	@Override
	public String getParentPath() {
		try
		{
			int length = serializedSize();
			byte[] buffer = new byte[ length];
			writeTo( buffer, 0, length);

			return Base64.encode( buffer);
		}
		catch (IOException ex) 
		{
			// An IOException while measuring or writing yields an empty parent path instead of
			// propagating.
			return "";
		}
	}

	public int serializedSize() throws IOException
	{
		// Measuring starts at position 0, so the end position returned is the byte count;
		// Integer.MAX_VALUE leaves that pass unbounded.
		return writeTo( null, 0, Integer.MAX_VALUE);
	}

	public int writeTo(byte[] buffer, int pos, int maxPos) throws IOException
	{
		// The layout is count-prefixed property blocks, count-prefixed attachments, then from and
		// body; serializedSize runs this same method, so size and content stay in step.
		pos = ByteArrayUtil.writeInt( propertyBlocks.size(), buffer, pos, true);
		for (int i = 0; i < propertyBlocks.size(); i++)
			pos = propertyBlocks.get( i).writeTo( buffer, pos, maxPos);

		pos = ByteArrayUtil.writeInt( attachments.size(), buffer, pos, true);
		for (int i = 0; i < attachments.size(); i++)
			pos = attachments.get( i).encode( buffer, pos, maxPos);

		pos = StringUtil.write( from, "UTF8", buffer, pos, true);
		pos = StringUtil.write( body, "UTF8", buffer, pos, true);

		return pos;
	}
}
