/*
 * Describes one archived redo log file by path, sequence, first time and log switch time, and
 * converts it to and from a JSON string with short keys. Equality uses the base file comparison,
 * but only between two archive log objects.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants;
import com.ixdaria.obx.core.backup.tiberodb.TiberoFile;

import org.json.JSONObject;

public class TiberoArchiveLogFile extends TiberoFile
{
	private String	sequence;
	private String	firstTime;
	private long	switchLogTime;

	protected TiberoArchiveLogFile(String pPath, String pSequence, String pFirstTime, long pSwitchLogTime)
	{
		super(pPath, TiberoConstants.Type.ArchiveLogFile);
		this.sequence = pSequence;
		this.firstTime = pFirstTime;
		this.switchLogTime = pSwitchLogTime;
	}

	public String getFirstTime()
	{
		return this.firstTime;
	}

	public long getSwitchLogTime()
	{
		return this.switchLogTime;
	}

	@Override
	public boolean equals(Object pObj)
	{
		// Any other file type, even with the same path, is never equal to an archive log.
		if (pObj instanceof TiberoArchiveLogFile)
			return super.equals(pObj);
		return false;
	}

	@Override
	public String toString()
	{
		return "[TiberoArchiveLogFile] Path=" + this.path + ", Seq=" + this.sequence + ", FirstTime=" + this.firstTime + ", SwitchLogTime=" + this.switchLogTime;
	}

	@Override
	public String toJson()
	{
		JSONObject json = new JSONObject();
		// These keys must match the ones fromJson reads: path, seq, ftime and sltime.
		json.put("path", this.path);
		json.put("seq", this.sequence);
		json.put("ftime", this.firstTime);
		json.put("sltime", this.switchLogTime);
		return json.toString();
	}

	public static TiberoArchiveLogFile fromJson(String pStr)
	{
		try
		{
			JSONObject json = new JSONObject(pStr);
			// Missing keys give empty strings and a switch time of 0 through the opt getters.
			// Input that cannot be parsed prints the stack trace and returns null, so callers must
			// check for null.
			return new TiberoArchiveLogFile(json.optString("path"), json.optString("seq"), json.optString("ftime"), json.optLong("sltime"));
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
