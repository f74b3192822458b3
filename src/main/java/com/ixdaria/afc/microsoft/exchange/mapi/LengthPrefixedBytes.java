package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.sharepoint.SftpUtil;

/**
 * Parses a length prefixed bytes. LengthPrefixedBytes vector (lpbs) is a
 * vector of array of bytes prefixed by a byte count. <br>
 * Example of lpb is: "cb: 9 lpb: 000000000000000000".
 * 
 */

class LengthPrefixedBytes
{
	public final String cbPrefix = "cb: ";
	public final String lpbSeparator = " lpb: ";
	private int length;
	private byte[] data;

	/**
	 * An empty string gives length 0 and null data. Any other input must hold " lpb: ". The count
	 * is read from just after the prefix, which is skipped by length and not checked. The count is
	 * not compared with the decoded byte length.
	 */
	public LengthPrefixedBytes(String cbLpb)
	{
		if ("".equals(cbLpb))
		{
			length = 0;
			data = null;
		}
		else
		{
			int offsetCbPrefix = cbPrefix.length();
			int offsetLpbSeparator = cbLpb.indexOf(lpbSeparator);
			int inputCb = Integer.parseInt(cbLpb.substring(offsetCbPrefix, offsetLpbSeparator));
			String inputLpb = cbLpb.substring(offsetLpbSeparator + lpbSeparator.length());
			length = inputCb;
			data = SftpUtil.decode(inputLpb);
		}
	}

	public int getLength()
	{
		return length;
	}

	public byte[] getData()
	{
		return data;
	}

	public String getDataString()
	{
		String dataStr = SftpUtil.encode(data);
		return dataStr;
	}

	public String toString()
	{
		// Returning "" for null data matches the empty-string input of the constructor.
		if (this.data == null)
		{
			return "";
		}
		return cbPrefix + getLength() + lpbSeparator + getDataString();
	}
}
