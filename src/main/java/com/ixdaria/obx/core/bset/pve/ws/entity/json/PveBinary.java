/*
 * Carries a chunk of binary data as JSON: an offset, a length, the bytes as a Base64 string and a
 * CRC value, each under a one-letter key in the inherited json object. Numeric getters use
 * optInt/optLong, so a missing key reads as zero.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import com.ixdaria.ani.util.Base64;

import org.json.JSONObject;

public class PveBinary extends PveJsonObject
{
	public static final String CLASS_NAME = PveBinary.class.getName();

	private final String TAG_OFFSET  = "o";
	private final String TAG_LENGTH  = "z";
	private final String TAG_CONTENT = "t";
	private final String TAG_CRC     = "c";

	public PveBinary()
	{
		super();
	}

	public PveBinary(JSONObject pJsonObject)
	{
		super(pJsonObject);
	}

	public PveBinary(int pOffset, int pLength, byte[] pContent, long pCRC)
	{
		setOffset(pOffset);
		setLength(pLength);
		// A length of zero or less stores no content, so the "t" key stays absent and getContent
		// later returns null; for example, (0, 0, bytes, crc) keeps only the offset, length and
		// CRC.
		setContent(pLength > 0 ? pContent : null);
		setCRC(pCRC);
	}

	@Override
	protected String getClassName()
	{
		return CLASS_NAME;
	}

	@Override
	protected String getShortName()
	{
		return PveBinary.class.getSimpleName();
	}

	public int getOffset()
	{
		return json.optInt(TAG_OFFSET);
	}

	public void setOffset(int pOffset)
	{
		json.put(TAG_OFFSET, pOffset);
	}

	public int getLength()
	{
		return json.optInt(TAG_LENGTH);
	}

	public void setLength(int pLength)
	{
		json.put(TAG_LENGTH, pLength);
	}

	public byte[] getContent()
	{
		// A null default lets an absent key be told apart from a stored empty string.
		String lContent = json.optString(TAG_CONTENT, null);

		if (lContent == null)
		{
			return null;
		}

		return Base64.decode(lContent);
	}

	public void setContent(byte[] pContent)
	{
		// Null leaves any earlier "t" value in place rather than removing it.
		if (pContent == null)
		{
			return;
		}

		String lContent = Base64.encode(pContent);

		json.put(TAG_CONTENT, lContent);
	}

	public long getCRC()
	{
		return json.optLong(TAG_CRC);
	}

	public void setCRC(long pCRC)
	{
		json.put(TAG_CRC, pCRC);
	}
}
