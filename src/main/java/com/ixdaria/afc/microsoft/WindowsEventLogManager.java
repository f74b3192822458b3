/*
 * Writes messages to a named Windows event log through one WindowsUtil instance shared by all
 * managers. The info, warn and error helpers map to type codes 0, 1 and 2 and forward to
 * log2EventLog, which passes the text and the isLicense flag on to WindowsUtil.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.ani.util.WindowsUtil;

public class WindowsEventLogManager {
	/**
	 * Static, so every manager shares it; it is created on the first message logged under a
	 * non-empty name.
	 */
	private static WindowsUtil eventLog = null;
	private boolean enabled;
	private String logName;
	
	public WindowsEventLogManager(String logName, boolean enabled){
		this.enabled = enabled;
		this.logName = logName;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public String getLogName() {
		return logName;
	}

	public void setLogName(String logName) {
		this.logName = logName;
	}
	
	public void log2EventLog(int type, String arguments, boolean isLicense){
		// A null or empty name silently drops the message, and WindowsUtil is not created.
		if(logName == null || "".equals(logName)){
			return;
		}
		
		if (eventLog == null) {
			eventLog = new WindowsUtil();
		}
		
		// A null message is sent as empty text.
		if(arguments == null) arguments = "";
		
		eventLog.createEventLog(logName, arguments, type, isLicense);
	}
	
	public void logInfo2EventLog(String arguments, boolean isLicense){
		log2EventLog(0, arguments, isLicense);
	}
	
	public void logWarn2EventLog(String arguments, boolean isLicense){
		log2EventLog(1, arguments, isLicense);
	}
	
	public void logError2EventLog(String arguments, boolean isLicense){
		log2EventLog(2, arguments, isLicense);
	}
	
}
