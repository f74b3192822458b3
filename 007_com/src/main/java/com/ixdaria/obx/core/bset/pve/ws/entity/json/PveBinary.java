/*
 * Wraps one chunk of binary data in a JSON object: offset, length, CRC and Base64-encoded content,
 * each under a one-letter key. Getters return 0 or null when their key is absent.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import com.ixdaria.ani.util.Base64;

import org.json.JSONObject;

public class PveBinary extends PveJsonObject
{
	public static final String CLASS_NAME = "com.ixdaria.obx.core.bset.pve.ws.entity.json.PveBinary";
	
	private final String TAG_OFFSET  = "o";
	private final String TAG_LENGTH  = "z";
	private final String TAG_CONTENT = "t";
	private final String TAG_CRC     = "c";

	public PveBinary()
	{
		super();
	}

	public PveBinary(JSONObject o)
	{
		super(o);
	}

	public PveBinary(int offset, int length, byte[] content, long crc)
	{
		super();
		
		setOffset(offset);
		setLength(length);
		// A zero or negative length drops the content entirely, e.g. length 0 with a non-empty
		// array stores no content key.
		setContent(length > 0 ? content : null);
		setCRC(crc);
	}

	@Override
	protected String getClassName()
	{
		return CLASS_NAME;
	}

	@Override
	protected String getTypeName()
	{
		return "PveBinary";
	}
	
	public int getOffset()
	{
		return o.optInt(TAG_OFFSET);
	}
	
	public void setOffset(int offset)
	{
		o.put(TAG_OFFSET, offset);
	}
	
	public int getLength()
	{
		return o.optInt(TAG_LENGTH);
	}
	
	public void setLength(int length)
	{
		o.put(TAG_LENGTH, length);
	}
	
	public byte[] getContent()
	{
		String response = o.optString(TAG_CONTENT, null);
		// A missing content key yields null rather than an empty array.
		if (response == null)
			return null;
		
		return Base64.decode(response);
	}
	
	public void setContent(byte[] content)
	{
		// Null leaves any previously stored content in place instead of clearing it.
		if (content == null)
			return;
		
		String response = Base64.encode(content);
		o.put(TAG_CONTENT, response);
	}

	public long getCRC()
	{
		return o.optLong(TAG_CRC);
	}
	
	public void setCRC(long crc)
	{
		o.put(TAG_CRC, crc);
	}
}
