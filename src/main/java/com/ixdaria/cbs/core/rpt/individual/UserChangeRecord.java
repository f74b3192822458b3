/*
 * Collects one user's settings change for the alert email: who made it, when, from which IP
 * address, and the field changes. UserSettingsChangedAlertReport.buildReport fills it through the
 * setters and addChange. It then stores the record by login name and reads it back to render the
 * HTML rows.
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.cbs.core.rpt.ReportItem;

import java.util.ArrayList;

/**
 * Data record of a user settings change.<br>
 */
public class UserChangeRecord extends ReportItem
{
	private String userName;
	private String time;
	private String ipAddress;
	private String detail;
	
	/**
	 * Both constructors assign this list; the one-argument form supplies a fresh empty list.
	 */
	private ArrayList<SettingChange> changes = null;
	
	public UserChangeRecord(UserSettingsChangedAlertReport bDestinationSettingChangeRecordObj)
	{
		// Delegates with empty strings and a new empty list, so addChange can append at once.
		this(bDestinationSettingChangeRecordObj, "", "", "", "", "", new ArrayList<SettingChange>());
	}
	
	public UserChangeRecord(UserSettingsChangedAlertReport bDestinationSettingChangeRecordObj, String detail, String userName, String time, String ipAddress, String itemType, ArrayList changesObjs)
	{
		// The first string goes to ReportItem as its description, while the itemType argument is
		// what the local detail field receives.
		super(detail);
		
		this.userName = userName;
		this.time = time;
		this.ipAddress = ipAddress;
		this.detail = itemType;
		this.changes = changesObjs;
	}
	
	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}
	
	public ArrayList<SettingChange> getChanges()
	{
		return changes;
	}
	
	/**
	 * Appends to the list given at construction; a null list passed to the longer constructor
	 * makes this throw NullPointerException.
	 */
	public void addChange(SettingChange dataObj)
	{
		changes.add(dataObj);
	}
}
