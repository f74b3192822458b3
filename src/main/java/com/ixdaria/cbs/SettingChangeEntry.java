/*
 * Holds one row of the setting changes report: the user, the changed field, its old and new
 * values, the formatted time and the client IP, alongside the item name kept by ReportItem.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportItem;

public class SettingChangeEntry extends ReportItem {

	private String userName;
	private String field;
	private String oldValue;
	private String newValue;
	private String time;
	private String ipAddress;

	/**
	 * Starts every field, item name included, as an empty string, so the report can fill them
	 * later through parseActivity and the setters.
	 */
	public SettingChangeEntry() {
		this("", "", "", "", "", "", "");
	}

	public SettingChangeEntry(String itemName, String userName, String field, String oldValue, String newValue, String time, String ipAddress) {
		super(itemName);
		this.userName = userName;
		this.field = field;
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.time = time;
		this.ipAddress = ipAddress;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}
