/*
 * Holds one changed field with its old and new values, as parseChange in
 * UserSettingsChangedAlertReport extracts them from a log message. buildChangeRow renders each one
 * as a row of the changes table.
 */
package com.ixdaria.cbs.core.rpt.individual;

/**
 * Data record of a settings change.<br>
 */
public class SettingChange
{
	/**
	 * All three values start as empty strings, so the getters return "" until a setter stores
	 * something else.
	 */
	private String field = "";
	private String oldValue = "";
	private String newValue = "";

	public SettingChange(UserSettingsChangedAlertReport backupDestinationSettingChangeDetailReportObj)
	{
	}

	public String getField()
	{
		return field;
	}

	public void setField(String field)
	{
		this.field = field;
	}

	public String getOldValue()
	{
		return oldValue;
	}

	public void setOldValue(String oldValue)
	{
		this.oldValue = oldValue;
	}

	public String getNewValue()
	{
		return newValue;
	}

	public void setNewValue(String newValue)
	{
		this.newValue = newValue;
	}
}
