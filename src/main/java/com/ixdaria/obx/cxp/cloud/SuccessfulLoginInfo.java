package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * Purpose  : This class represents the successful login information.
 */
public class SuccessfulLoginInfo extends Key {

	/**
	 * Constructs a SuccessfulLoginInfo object
	 */
	public SuccessfulLoginInfo() {
		// Empty strings and -1 mark unset fields, matching the getters' fallbacks.
		this("", "", "", -1);
	}

	/**
	 * Constructs a SuccessfulLoginInfo object
	 * @param type	The type for successful login
	 * @param ipAddress	The IP address of successful login
	 * @param phoneNumber	The phone number of successful login
	 * @param time	The time of successful login
	 */
	public SuccessfulLoginInfo(String type, String ipAddress, String phoneNumber, long time) {
		// An empty device name is stored when none is given.
		this(type, ipAddress, phoneNumber, time, "");
	}

	public SuccessfulLoginInfo(String type, String ipAddress, String phoneNumber, long time, String authDeviceName) {
		super("com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo", false, true);
		// Every new instance gets a fresh generated ID, so two logins with identical fields are
		// still unequal under equals.
		setID(generateID(), false);
		setType(type, false);
		setIpAddress(ipAddress, false);
		setPhoneNumber(phoneNumber, false);
		setTime(time, false);
		setAuthDeviceName(authDeviceName, false);
	}

	/**
	 * Gets type
	 *
	 * @return type	The type
	 */
	public String getType() {
		try {
			return getStringValue("type", "");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	/**
	 * Sets type
	 *
	 * @param   type	type for successful login
	 */
	public void setType(String type) {
		setType(type, true);
	}


	private void setType(String type, boolean isValidateField) {
		updateValue("type", type, isValidateField);
	}

	/**
	 * Gets IP address
	 *
	 * @return IP address	The IP address
	 */
	public String getIpAddress() {
		try {
			return getStringValue("ip-address", "");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	/**
	 * Sets IP Address
	 *
	 * @param   ipAddress	IP address for successful login
	 */
	public void setIpAddress(String ipAddress) {
		setIpAddress(ipAddress, true);
	}


	private void setIpAddress(String ipAddress, boolean isValidateField) {
		updateValue("ip-address", ipAddress, isValidateField);
	}

	/**
	 * Gets phone number
	 *
	 * @return phoneNumber	The phone number of successful login
	 */
	public String getPhoneNumber() {
		try {
			return getStringValue("phone-number", "");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	/**
	 * Sets phone number
	 *
	 * @param   phoneNumber	Phone number of successful login
	 */
	public void setPhoneNumber(String phoneNumber) {
		setPhoneNumber(phoneNumber, true);
	}


	private void setPhoneNumber(String phoneNumber, boolean isValidateField) {
		updateValue("phone-number", phoneNumber, isValidateField);
	}

	/**
	 * Gets time
	 *
	 * @return  time	The time of successful login
	 */
	public long getTime() {
		try {
			return getLongValue("time", -1);
		} catch (SettingException$InvalidValueTypeExpt e) {
			// -1 marks a missing time and is not a valid timestamp.
			return -1;
		}
	}

	// The login time, as cloud.User sorts the logins by it.
	public long getLoginTime() {
		return getTime();
	}

	/**
	 * Sets time
	 *
	 * @param   time	The time of successful login
	 */
	public void setTime(long time) {
		setTime(time, true);
	}


	private void setTime(long time, boolean isValidateField) {
		updateValue("time", time, isValidateField);
	}

	/**
	 * Gets auth device name
	 *
	 * @return authDeviceName	The auth device name used
	 */
	public String getAuthDeviceName() {
		try {
			return getStringValue("auth-device-name", "");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	/**
	 * Sets auth device name
	 *
	 * @param authDeviceName	The auth device name used
	 */
	public void setAuthDeviceName(String authDeviceName) {
		setAuthDeviceName(authDeviceName, true);
	}

	/**
	 * Protected, unlike the other private setters, so subclasses can set the device name without
	 * validation.
	 */
	protected void setAuthDeviceName(String authDeviceName, boolean isValidateField) {
		updateValue("auth-device-name", authDeviceName, isValidateField);
	}

	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof SuccessfulLoginInfo)) {
			return false;
		}
		SuccessfulLoginInfo info = (SuccessfulLoginInfo)obj;
		
		// The ID is compared first, so only an instance copied from this one, or one with the same
		// ID set, can be equal. hashCode is not overridden alongside this.
		if(!StringUtil.isEqual(getID(), info.getID())) {
			return false;
		}
		if(!StringUtil.isEqual(getType(), info.getType())) {
			return false;
		}
		if(!StringUtil.isEqual(getIpAddress(), info.getIpAddress())) {
			return false;
		}
		if(!StringUtil.isEqual(getPhoneNumber(), info.getPhoneNumber())) {
			return false;
		}
		if(getTime() != info.getTime()) {
			return false;
		}
		if(!StringUtil.isEqual(getAuthDeviceName(), info.getAuthDeviceName())) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// The ID is left out of the text even though equals compares it.
		return "Successful Login Info: Type = " + getType()
		+ ", Ip Address = " + getIpAddress()
		+ ", Phone Number = " + getPhoneNumber()
		+ ", Time = " + getTime()
		+ ", Auth Device Name = " + getAuthDeviceName();
	}

	@Override
	public SuccessfulLoginInfo clone() {
		// The blank instance gets its own generated ID before the clone fills in this object's
		// values.
		return ((SuccessfulLoginInfo)clone(new SuccessfulLoginInfo()));
	}

	@Override
	public SuccessfulLoginInfo copy(IKey cxpObject) {
		if(cxpObject == null) return clone();
		
		// A null argument yields a clone. Any other non-SuccessfulLoginInfo type is an
		// IllegalArgumentException.
		if(!(cxpObject instanceof SuccessfulLoginInfo)) {
			throw new IllegalArgumentException("[SuccessfulLoginInfo.copy]"
				+ " Incompatible type, SuccessfulLoginInfo object is required.");
		}
		return copy((SuccessfulLoginInfo)cxpObject);
	}

	public SuccessfulLoginInfo copy(SuccessfulLoginInfo copy) {
		if(copy == null) return clone();
		super.copy(copy);
		return copy;
	}
}
