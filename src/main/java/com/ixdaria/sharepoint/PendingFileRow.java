/*
 * Mutable record for one pending-file queue entry; every setter returns this so PendingFileDao can
 * chain them while building a row.
 */
package com.ixdaria.sharepoint;

public class PendingFileRow extends RecordRow 
{
	/**
	 * Login name and backup set id have setters only here; PendingFileDao fills just these two to
	 * look up or delete a set's rows.
	 */
	private String sLoginName;
	private String sBackupSetID;
	private int iLogSeq;
	/**
	 * The type char is stored as given; nothing here checks its value.
	 */
	private char cType;
	private String sSrcParent;
	private String sDestParent;
	private String sName;

	public PendingFileRow setLoginName(String loginName)
	{
		this.sLoginName = loginName;
		return this;
	}

	public PendingFileRow setBackupSetId(String backupSetId)
	{
		this.sBackupSetID = backupSetId;
		return this;
	}
	
	public PendingFileRow setLogSeq(int iLogSeq)
	{
		this.iLogSeq = iLogSeq;
		return this;
	}
	
	public char getType() 
	{
		return cType;
	}

	public PendingFileRow setType(char cType) 
	{
		this.cType = cType;
		return this;
	}

	public String getSrcParent() 
	{
		return sSrcParent;
	}

	public PendingFileRow setSrcParent(String sParent) 
	{
		this.sSrcParent = sParent;
		return this;
	}

	public String getDestParent() {
		return sDestParent;
	}

	public PendingFileRow setDestParent(String sDestParent) 
	{
		this.sDestParent = sDestParent;
		return this;
	}

	public String getName() 
	{
		return sName;
	}

	public PendingFileRow setName(String sName) {
		this.sName = sName;
		return this;
	}

	@Override
	public String toString() 
	{
		// Lists every field plus the sequence inherited from RecordRow; ReplicateDB prints it when
		// it logs a dequeued row.
		return "Row{" +
			"sLoginName='" + sLoginName + '\'' +
			", sBackupSetID='" + sBackupSetID + '\'' +
			", iLogSeq=" + iLogSeq +
			", cType=" + cType +
			", sSrcParent='" + sSrcParent + '\'' +
			", sDestParent='" + sDestParent + '\'' +
			", sName='" + sName + '\'' +
			", ID=" + sequence +
			'}';
	}
}
