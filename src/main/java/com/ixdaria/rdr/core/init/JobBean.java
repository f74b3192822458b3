/*
 * Holds a job's on or off state together with its hour and minute, both kept as strings. Only the
 * exact string "enable" turns the job on; anything else, including null or "Enable", turns it off.
 * getStatus maps the stored boolean back to "enable" or "disable".
 */
package com.ixdaria.rdr.core.init;

public class JobBean {
	private String hour;
	private String minute;
	private boolean enabled = false;

	public JobBean() {
	}

	public JobBean(String status, String hour, String min) {
		this.hour = hour;
		this.minute = min;
		setStatus(status);

	}

	public String getStatus() {
		return enabled ? "enable" : "disable";
	}

	public void setStatus(String status) {
		if ("enable".equals(status)) {
			setEnabled(true);
		} else {
			setEnabled(false);
		}
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getMinute() {
		return minute;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

}
