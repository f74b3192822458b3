/*
 * Holds the display strings for one setting change row. It passes the login name to ReportRow and
 * exposes each field through a getter and setter.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRow;

public class SettingChangeRecord extends ReportRow
{
	private String userName;
	private String settingField;
	private String oldValue;
	private String newValue;
	private String timeOfChange;
	private String ipAddress;
	
	public SettingChangeRecord()
	{
		// Every field starts as an empty string, login name included.
		// SettingChangeActivitiesReport creates its rows this way and then fills user, field,
		// values, time and IP through the setters.
		this("", "", "", "", "", "", "");
	}
	
	public SettingChangeRecord(String loginName, String userName, String settingField, String oldValue,
			String newValue, String timeOfChange, String ipAddress)
	{
		super(loginName);
		this.userName = userName;
		this.settingField = settingField;
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.timeOfChange = timeOfChange;
		this.ipAddress = ipAddress;
	}

	public String getUserName() 
	{
		return this.userName;
	}

	public void setUserName(String userName) 
	{
		this.userName = userName;
	}

	public String getSettingField() 
	{
		return this.settingField;
	}

	public void setSettingField(String settingField)
	{
		this.settingField = settingField;
	}

	public String getOldValue() 
	{
		return this.oldValue;
	}

	public void setOldValue(String oldValue)
	{
		this.oldValue = oldValue;
	}

	public String getNewValue() 
	{
		return this.newValue;
	}

	public void setNewValue(String newValue) 
	{
		this.newValue = newValue;
	}

	public String getTimeOfChange() 
	{
		return this.timeOfChange;
	}

	public void setTimeOfChange(String timeOfChange)
	{
		this.timeOfChange = timeOfChange;
	}

	public String getIpAddress() 
	{
		return this.ipAddress;
	}

	public void setIpAddress(String ipAddress) 
	{
		this.ipAddress = ipAddress;
	}
}
