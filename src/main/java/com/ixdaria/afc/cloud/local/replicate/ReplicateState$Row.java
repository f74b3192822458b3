// Written for this build: in no file (the v10 nested ReplicateState.Row). The replicate state of
// one backup set, unique by (LoginName, BackupSetID) as ReplicateState's Table says, with the values
// ReplicateState.setState sets and the getters 007 ReplicateDB.setReplicateState(Row) reads.
package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

public class ReplicateState$Row extends Row2
{
	@Column2(name="LoginName", constraint=IConstraint$Column.NOT_NULL)
	private String sLoginName;
	@Column2(name="BackupSetID", constraint=IConstraint$Column.NOT_NULL)
	private String sBackupSetID;
	@Column2(name="LastReplicatingParent")
	private String sLastReplicatingParent;
	@Column2(name="LastReplicatingFile")
	private String sLastReplicatingFile;
	@Column2(name="Mode")
	private int iMode;
	@Column2(name="NextReplayLogSeq")
	private int iNextReplayLogSeq;
	@Column2(name="CleanShutdown")
	private boolean bCleanShutdown;

	public String getLoginName()
	{
		return sLoginName;
	}

	public ReplicateState$Row setLoginName(String s)
	{
		sLoginName = s;
		return this;
	}

	public String getBackupSetID()
	{
		return sBackupSetID;
	}

	public ReplicateState$Row setBackupSetID(String s)
	{
		sBackupSetID = s;
		return this;
	}

	public String getLastReplicatingParent()
	{
		return sLastReplicatingParent;
	}

	public ReplicateState$Row setLastReplicatingParent(String s)
	{
		sLastReplicatingParent = s;
		return this;
	}

	public String getLastReplicatingFile()
	{
		return sLastReplicatingFile;
	}

	public ReplicateState$Row setLastReplicatingFile(String s)
	{
		sLastReplicatingFile = s;
		return this;
	}

	public int getMode()
	{
		return iMode;
	}

	public ReplicateState$Row setMode(int i)
	{
		iMode = i;
		return this;
	}

	public int getNextReplayLogSeq()
	{
		return iNextReplayLogSeq;
	}

	public ReplicateState$Row setNextReplayLogSeq(int i)
	{
		iNextReplayLogSeq = i;
		return this;
	}

	public boolean isCleanShutdown()
	{
		return bCleanShutdown;
	}

	public ReplicateState$Row setCleanShutdown(boolean b)
	{
		bCleanShutdown = b;
		return this;
	}
}
