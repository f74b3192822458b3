package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * This class represents a passcode.
 */
public class Passcode extends Key {

	/**
	 * <p>Constructs a Passcode object
	 */
	public Passcode() {
		// An empty prefix and -1 for both times mark an unset passcode, the same values the
		// getters return when a field is missing.
		this("", -1, -1);
	}

	/**
	 * <p>Constructs a Passcode object
	 *
	 * @param prefix    the prefix
	 * @param expiryTime    the expiry time
	 * @param resendResetTime    the re-send reset time
	 */
	public Passcode(String prefix, long expiryTime, int resendResetTime) {
		super("com.ixdaria.obx.cxp.cloud.Passcode");
		// Constructor setters pass false to skip field validation, while the public setters always
		// validate.
		setPrefix(prefix, false);
		setExpiryTime(expiryTime, false);
		setResendResetTime(resendResetTime, false);
		// The server timestamp is the local clock at construction. Callers needing a real server
		// time must set it explicitly.
		setServerTimestamp(System.currentTimeMillis(), false);
	}

	/**
	 * <p>Gets the prefix value.
	 *
	 * @return prefix the current prefix value
	 */
	public String getPrefix() {
		try {
			return getStringValue("prefix", "");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	/**
	 * <p>Sets a prefix.
	 *
	 * @param prefix    prefix to be set
	 */
	public void setPrefix(String prefix) {
		setPrefix(prefix, true);
	}

	private void setPrefix(String prefix, boolean isValidateField) {
		updateValue("prefix", prefix, isValidateField);
	}

	/**
	 * <p>Gets the expiry time.
	 *
	 * @return expiryTime  the current expiry time
	 */
	public long getExpiryTime() {
		try {
			return getLongValue("expiry-time", -1);
		} catch (SettingException$InvalidValueTypeExpt e) {
			// -1 means the expiry time is absent and is indistinguishable from an explicitly
			// stored -1.
			return -1;
		}
	}

	/**
	 * <p>Sets the expiry time.
	 *
	 * @param expiryTime    the expiry time to be set
	 */
	public void setExpiryTime(long expiryTime) {
		setExpiryTime(expiryTime, true);
	}

	private void setExpiryTime(long expiryTime, boolean isValidateField) {
		updateValue("expiry-time", expiryTime, isValidateField);
	}

	/**
	 * <p>Gets the re-send reset time.
	 *
	 * @return resendResetTime  the current re-send reset time
	 */
	public int getResendResetTime() {
		try {
			return getIntegerValue("resend-reset-time");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return -1;
		}
	}

	/**
	 * <p>Sets the re-send reset time.
	 *
	 * @param resendResetTime    the re-send reset time to be set
	 */
	public void setResendResetTime(int resendResetTime) {
		setResendResetTime(resendResetTime, true);
	}

	private void setResendResetTime(int resendResetTime, boolean isValidateField) {
		updateValue("resend-reset-time", resendResetTime, isValidateField);
	}

	/**
	 * <p>Gets the server timestamp.
	 *
	 * @return serverTimestamp  the current server timestamp
	 */
	public long getServerTimestamp() {
		try {
			return getLongValue("server-timestamp", -1);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return -1;
		}
	}

	/**
	 * <p>Sets the server timestamp.
	 *
	 * @param serverTimestamp    the value to be set
	 */
	public void setServerTimestamp(long serverTimestamp) {
		setServerTimestamp(serverTimestamp, true);
	}

	private void setServerTimestamp(long serverTimestamp, boolean isValidateField) {
		updateValue("server-timestamp", serverTimestamp, isValidateField);
	}
	
	@Override
	public String toString() {
		return "Passcode: Prefix = " + getPrefix() + ", Expiry Time = " + getExpiryTime() + ", Resend Reset Time = " + getResendResetTime() + ", Server timestamp = " + getServerTimestamp();
	}

	/**
	 * Generates a copy of Passcode object
	 *
	 * @return Passcode    a clone of Passcode object
	 */
	@Override
	public Passcode clone() {
		// The no-argument constructor stamps the current time, which the clone then overwrites
		// with the source's values.
		return ((Passcode) clone(new Passcode()));
	}

	@Override
	public Passcode copy(IKey cxpObject) {
		if(cxpObject == null) return clone();
		
		// Any non-Passcode argument is rejected, while null yields a clone of this object.
		if(!(cxpObject instanceof Passcode)) {
			throw new IllegalArgumentException("[Passcode.copy]"
				+ " Incompatible type, Passcode object is required.");
		}
		return copy((Passcode) cxpObject);
	}

	public Passcode copy(Passcode copy) {
		if(copy == null) return clone();
		super.copy(copy);
		return copy;
	}
}
