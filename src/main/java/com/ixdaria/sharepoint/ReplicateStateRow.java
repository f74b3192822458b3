/*
 * Mutable record of replication progress for one login name and backup set: the last parent and
 * file being replicated, a mode, the next replay-log sequence and a clean-shutdown flag. Setters
 * return this so ReplicateStateDao can chain them, and ReplicateDB reads the getters back when it
 * unpacks a row.
 */
package com.ixdaria.sharepoint;

public class ReplicateStateRow extends RecordRow
{
	private String sLoginName;
	private String sBackupSetID;
	private String sLastReplicatingParent;
	private String sLastReplicatingFile;
	/**
	 * Unset int fields stay 0 and the flag stays false, so a row saved without these setters
	 * records those defaults.
	 */
	private int iMode;
	private int iNextReplayLogSeq;
	private boolean bCleanShutdown;

	public String getLoginName()
	{
		return sLoginName;
	}

	public ReplicateStateRow setLoginName(String sLoginName)
	{
		this.sLoginName = sLoginName;
		return this;
	}

	public String getBackupSetId()
	{
		return sBackupSetID;
	}

	public ReplicateStateRow setBackupSetId(String backupSetId)
	{
		this.sBackupSetID = backupSetId;
		return this;
	}

	public String getLastReplicatingParent()
	{
		return sLastReplicatingParent;
	}

	public ReplicateStateRow setLastReplicatingParent(String sLastReplicatingParent)
	{
		this.sLastReplicatingParent = sLastReplicatingParent;
		return this;
	}

	public String getLastReplicatingFile()
	{
		return sLastReplicatingFile;
	}

	public ReplicateStateRow setLastReplicatingFile(String sLastReplicatingFile)
	{
		this.sLastReplicatingFile = sLastReplicatingFile;
		return this;
	}

	public int getMode()
	{
		return iMode;
	}

	public ReplicateStateRow setMode(int iMode)
	{
		this.iMode = iMode;
		return this;
	}

	public int getNextReplayLogSeq()
	{
		return iNextReplayLogSeq;
	}

	public ReplicateStateRow setNextReplayLogSeq(int iNextReplayLogSeq)
	{
		this.iNextReplayLogSeq = iNextReplayLogSeq;
		return this;
	}

	public boolean isCleanShutdown()
	{
		return bCleanShutdown;
	}

	public ReplicateStateRow setCleanShutdown(boolean bCleanShutdown)
	{
		this.bCleanShutdown = bCleanShutdown;
		return this;
	}
}
