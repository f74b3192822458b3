/*
 * Holds one SystemLog entry: five annotated fields carry the Date, Type, Message, BackupUserName
 * and SystemUserName columns, each NOT_NULL, and four unannotated fields hold the first time, last
 * time, count and IP address that grouped searches report. The setters return the same row, so
 * callers build an entry or a filter row in one chained expression. The extra getters expose the
 * grouped fields under the names a report reads.
 */
package com.ixdaria.obs.core.dbs.admin.logdb;

import com.ixdaria.afc.db.sqlite.IConstraint$Column;
import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.Row2;

public class SystemLog$Row
	extends Row2
{
	@Column2(name = "Date", constraints = IConstraint$Column.NOT_NULL)
	private long lDate;
	@Column2(name = "Type", constraints = IConstraint$Column.NOT_NULL)
	private int iType;
	@Column2(name = "Message", constraints = IConstraint$Column.NOT_NULL)
	private String sMsg;
	@Column2(name = "BackupUserName", constraints = IConstraint$Column.NOT_NULL)
	private String sBackupUserName;
	@Column2(name = "SystemUserName", constraints = IConstraint$Column.NOT_NULL)
	private String sSystemUserName;
	
	/**
	 * These four fields carry no column annotation. searchByDateUserIp names them, with their data
	 * types, in the map it passes next to min(Date), max(Date), COUNT(*) and IPAddress, in that
	 * order. Rows built only through the setters keep these defaults.
	 */
	private int iOccurrence = 0;
	private long lStartTime = 0;
	private long lEndTime = 0;	
	private String sIPAddress = "";
	
	public int getOccurrence(){
		return iOccurrence;
	}
	
	public long getStartTime() {
		return lStartTime;
	}
	
	public long getEndTime() {
		return lEndTime;
	}
	
	/**
	 * Falls back to "--" when no address is held, so a row still holding the default empty string
	 * shows "--" rather than a blank.
	 */
	public String getIpAddress(){
		return ((sIPAddress!=null && !"".equals(sIPAddress))?sIPAddress:"--");
	}
	
	/**
	 * The names the consolidated security-issue report reads a grouped row by (searchByDateUserIp
	 * groups by backup user and IP): the count of entries, the first and last time, the backup user
	 * and the message of the group.
	 */
	public int getCount()
	{
		return getOccurrence();
	}

	public long getFirstTime()
	{
		return getStartTime();
	}

	public long getLastTime()
	{
		return getEndTime();
	}

	/** The backup user the entry was logged for (BackupUserName column). */
	public String getUserId()
	{
		return getBackupUserName();
	}

	/** The entry's message (Message column). */
	public String getDetail()
	{
		return getMessage();
	}

	public long getDate()
	{
		return lDate;
	}
	
	/**
	 * Each setter returns this same row, which is what lets SystemLog build an entry or a probe
	 * row in a single chained expression.
	 */
	public SystemLog$Row setDate(final long lDate)
	{
		this.lDate = lDate;
		return SystemLog$Row.this;
	}
	
	public int getType()
	{
		return iType;
	}
	
	public SystemLog$Row setType(final int iType)
	{
		this.iType = iType;
		return SystemLog$Row.this;
	}
	
	public String getMessage()
	{
		return sMsg;
	}
	
	public SystemLog$Row setMessage(final String sMsg)
	{
		this.sMsg = sMsg;
		return SystemLog$Row.this;
	}

	public String getBackupUserName()
	{
		return sBackupUserName;
	}
	
	public SystemLog$Row setBackupUserName(final String sBackupUserName)
	{
		this.sBackupUserName = sBackupUserName;
		return SystemLog$Row.this;
	}
	
	public String getSystemUserName()
	{
		return sSystemUserName;
	}
	
	public SystemLog$Row setSystemUserName(final String sSystemUserName)
	{
		this.sSystemUserName = sSystemUserName;
		return SystemLog$Row.this;
	}
	
	@Override
	public String toString()
	{
		return "Row{" +
			"lDate=" + lDate +
			", iType=" + iType +
			", sMsg='" + sMsg + '\'' +
			", sBackupUserName='" + sBackupUserName + '\'' +
			", sSystemUserName='" + sSystemUserName + '\'' +
			", iOccurrence='" + iOccurrence + '\'' +
			", lStartTime='" + lStartTime + '\'' +
			", lEndTime='" + lEndTime + '\'' +
			", sIPAddress='" + sIPAddress + '\'' +
			'}';
	}
}
