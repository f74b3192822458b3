/*
 * Holds one replay log entry as plain fields with no checks, so nulls and any sequence or
 * timestamp pass through unchanged. ReplayLogDao.enqueue fills all nine fields before insert,
 * while dequeue and clear build a key row that sets only login name and backup set, leaving the
 * other fields null or zero.
 */
package com.ixdaria.sharepoint;

/**
 * One replay log entry with source and destination parent and name. The setters return this for
 * chaining.
 */
public class ReplayLogRow extends RecordRow {
	/**
	 * Login name and backup set have setters but no getters here; they scope which queue a row
	 * belongs to.
	 */
	private String sLoginName;
	private String sBackupSetID;
	private int iLogSeq;
	private long lTimestamp;
	private FileChange logType;
	private String sSrcParent;
	private String sSrcName;
	private String sDestParent;
	private String sDestName;

	public ReplayLogRow setLoginName(String loginName)
	{
		this.sLoginName = loginName;
		return this;
	}

	public ReplayLogRow setBackupSetId(String backupSetId)
	{
		this.sBackupSetID = backupSetId;
		return this;
	}

	/**
	 * Set from the caller's logSeq in enqueue; being a primitive, a key row built for dequeue
	 * holds 0 here.
	 */
	public int getLogSeq() {
		return iLogSeq;
	}

	public ReplayLogRow setLogSeq(int iLogSeq) {
		this.iLogSeq = iLogSeq;
		return this;
	}

	public long getTimestamp() {
		return lTimestamp;
	}

	public ReplayLogRow setTimestamp(long lTimestamp) {
		this.lTimestamp = lTimestamp;
		return this;
	}

	public FileChange getLogType() {
		return logType;
	}

	public ReplayLogRow setLogType(FileChange logType) {
		this.logType = logType;
		return this;
	}

	public String getSrcParent() {
		return sSrcParent;
	}

	public ReplayLogRow setSrcParent(String sParent) {
		this.sSrcParent = sParent;
		return this;
	}

	public String getSrcName() {
		return sSrcName;
	}

	public ReplayLogRow setSrcName(String sName) {
		this.sSrcName = sName;
		return this;
	}

	public String getDestParent() {
		return sDestParent;
	}

	public ReplayLogRow setDestParent(String sDestParent) {
		this.sDestParent = sDestParent;
		return this;
	}

	public String getDestName() {
		return sDestName;
	}

	public ReplayLogRow setDestName(String sDestName) {
		this.sDestName = sDestName;
		return this;
	}
}
