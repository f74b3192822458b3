/*
 * Summary record for one restored file. It stores a display name, the file's time, two size
 * figures and two count figures. The name gets a bracketed type prefix for a few type codes.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.backup.cmd.SummaryRecord;

public class RestoreLogMessage extends SummaryRecord
{
	/** The time of the logged file (no SummaryRecord column holds it). */
	protected long timestamp;

	public long getTimestamp()
	{
		return timestamp;
	}

	public RestoreLogMessage(String strFileType, String strFName, long lTotalCompressedSize, long lTotalRawSize, long lTimestamp, long lFCount, long lTotalFCount)
	{
		// The record kind is always "file", whatever type code is given.
		super("file");
		setMessage(strFileType, strFName);
		timestamp = lTimestamp;
		setTimes(lTotalCompressedSize, lTotalRawSize);
		setCounts(lFCount, lTotalFCount);
	}
	
	public void setMessage(String strFileType, String strMsg)
	{
		String sPrefix = "";
		// Example: type "D" with name "a.txt" gives "[D] a.txt"; any other type, including null,
		// leaves the name without a prefix.
		if ("D".equals(strFileType) || "I".equals(strFileType) || "C".equals(strFileType) || "CD".equals(strFileType))
		{
			sPrefix = "[" + strFileType + "] ";
		}
		id = sPrefix + strMsg;
	}
}
