/*
 * Holds one queued file operation of the PendingFiles table, with each field mapped to a column by
 * its annotation. Every setter returns the same row, so PendingFiles.enqueue can build a row in
 * one chain. PendingFiles.dequeue hands a filled row back, and ReplicateDB prints it through
 * toString when debugging.
 */
package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Row2;

public class PendingFiles$Row extends Row2
{
	/**
	 * LoginName, BackupSetID and LogSeq together form the unique key declared on PendingFiles.
	 */
	@Column2(name="LoginName", constraint=IConstraint$Column.NOT_NULL) 
	private String sLoginName;
	@Column2(name="BackupSetID", constraint=IConstraint$Column.NOT_NULL) 
	private String sBackupSetID;
	@Column2(name="LogSeq", constraint=IConstraint$Column.NOT_NULL) 
	private int iLogSeq;
	@Column2(name="Type", constraint=IConstraint$Column.NOT_NULL) 
	private char cType;
	@Column2(name="SrcParent", constraint=IConstraint$Column.NOT_NULL) 
	private String sSrcParent;
	/**
	 * The only column without a NOT_NULL constraint, so a row may hold null here when the
	 * operation has no destination.
	 */
	@Column2(name="DestParent") 
	private String sDestParent;
	@Column2(name="Name", constraint=IConstraint$Column.NOT_NULL)
	private String sName;

	/**
	 * Leaves every field at its Java default until the chained setters fill it.
	 */
	public PendingFiles$Row()
	{
	}

	public PendingFiles$Row setLoginName(String s)
	{
		sLoginName = s;
		return this;
	}

	public PendingFiles$Row setBackupSetID(String s)
	{
		sBackupSetID = s;
		return this;
	}

	public PendingFiles$Row setLogSeq(int i)
	{
		iLogSeq = i;
		return this;
	}

	public char getType()
	{
		return cType;
	}

	public PendingFiles$Row setType(char c)
	{
		cType = c;
		return this;
	}

	public String getSrcParent()
	{
		return sSrcParent;
	}

	public PendingFiles$Row setSrcParent(String s)
	{
		sSrcParent = s;
		return this;
	}

	public String getDestParent()
	{
		return sDestParent;
	}

	public PendingFiles$Row setDestParent(String s)
	{
		sDestParent = s;
		return this;
	}

	public String getName()
	{
		return sName;
	}

	public PendingFiles$Row setName(String s)
	{
		sName = s;
		return this;
	}

	/**
	 * String fields are wrapped in quotes, so a null value prints as 'null'.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Row{");
		sb.append("sLoginName='").append(sLoginName).append('\'');
		sb.append(", sBackupSetID='").append(sBackupSetID).append('\'');
		sb.append(", iLogSeq=").append(iLogSeq);
		sb.append(", cType=").append(cType);
		sb.append(", sSrcParent='").append(sSrcParent).append('\'');
		sb.append(", sDestParent='").append(sDestParent).append('\'');
		sb.append(", sName='").append(sName).append('\'');
		// ID is inherited from Row2, so it also covers the key that deleteByPrimaryKey uses.
		sb.append(", ID=").append(ID);
		sb.append('}');
		return sb.toString();
	}
}
