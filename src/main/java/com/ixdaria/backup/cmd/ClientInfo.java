package com.ixdaria.backup.cmd;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the client identity built by getClientInfo; it starts enabled with an empty email list.
 */
public class ClientInfo {

	String userId = null;
	String deviceName = null;
	List<String> emails = new LinkedList<String>();
	SmsRequest licenseInfo = null;
	boolean enabled = true;

	public String getUserId() {
		return this.userId;
	}

	public String getDeviceName() {
		return this.deviceName;
	}

	/** The user's contact emails (the recovery code may only go to one of them; none: empty). */
	public List<String> getEmails() {
		return java.util.Collections.unmodifiableList(this.emails);
	}

	public SmsRequest getLicenseInfo() throws Exception {
		// A missing license label is an error, not a null return.
		if (this.licenseInfo == null) {
			throw new Exception("No license Info");
		}
		return this.licenseInfo;
	}
}
