// Written for this build: in no file (the v10 nested ReplayLogs.Row). One queued replay log, with
// the columns the ReplayLogs queries name (LoginName, BackupSetID, LogSeq) and the values
// ReplayLogs.enqueue sets; the getters are the ones 008 ReplayTask reads. The log type is stored by
// its ordinal (IConstant$LogType keeps its ordinals stable).
package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.cloud.local.IConstant$LogType;
import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

public class ReplayLogs$Row extends Row2
{
	@Column2(name="LoginName", constraint=IConstraint$Column.NOT_NULL)
	private String sLoginName;
	@Column2(name="BackupSetID", constraint=IConstraint$Column.NOT_NULL)
	private String sBackupSetID;
	@Column2(name="LogSeq", constraint=IConstraint$Column.NOT_NULL)
	private int iLogSeq;
	@Column2(name="Timestamp")
	private long lTimestamp;
	@Column2(name="LogType")
	private int iLogType;
	@Column2(name="Parent")
	private String sParent;
	@Column2(name="Name")
	private String sName;
	@Column2(name="Parent2")
	private String sParent2;
	@Column2(name="Name2")
	private String sName2;

	public ReplayLogs$Row setLoginName(String s)
	{
		sLoginName = s;
		return this;
	}

	public ReplayLogs$Row setBackupSetID(String s)
	{
		sBackupSetID = s;
		return this;
	}

	public int getLogSeq()
	{
		return iLogSeq;
	}

	public ReplayLogs$Row setLogSeq(int i)
	{
		iLogSeq = i;
		return this;
	}

	public long getTimestamp()
	{
		return lTimestamp;
	}

	public ReplayLogs$Row setTimestamp(long l)
	{
		lTimestamp = l;
		return this;
	}

	/** Unknown for an ordinal no constant has. */
	public IConstant$LogType getLogType()
	{
		IConstant$LogType[] types = IConstant$LogType.values();
		return iLogType >= 0 && iLogType < types.length ? types[iLogType] : IConstant$LogType.Unknown;
	}

	/** A null type is stored as Unknown. */
	public ReplayLogs$Row setLogType(IConstant$LogType type)
	{
		iLogType = (type == null ? IConstant$LogType.Unknown : type).ordinal();
		return this;
	}

	public String getParent()
	{
		return sParent;
	}

	public ReplayLogs$Row setParent(String s)
	{
		sParent = s;
		return this;
	}

	public String getName()
	{
		return sName;
	}

	public ReplayLogs$Row setName(String s)
	{
		sName = s;
		return this;
	}

	public String getParent2()
	{
		return sParent2;
	}

	public ReplayLogs$Row setParent2(String s)
	{
		sParent2 = s;
		return this;
	}

	public String getName2()
	{
		return sName2;
	}

	public ReplayLogs$Row setName2(String s)
	{
		sName2 = s;
		return this;
	}
}
