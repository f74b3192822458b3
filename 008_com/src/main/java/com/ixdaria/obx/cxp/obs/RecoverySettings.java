/*
 * Stores a token and an expiry time as two keyed values, each getter falling back to "" or -1 when
 * the store raises DefaultSettingException. The constructor writes both with the flag false while
 * the public setters pass true. getID and isReadOnly are re-declared only to carry @JsonIgnore, so
 * Jackson leaves them out of serialized output.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class RecoverySettings extends Key {

	public RecoverySettings() {
		// Defaults match the getters' fallbacks: "" for the token and -1 for the expiry time.
		this("", -1);
	}

	public RecoverySettings(String token, long expiryTime) {
		super(RecoverySettings.class.getName());
		setToken(token, false);
		setExpiryTime(expiryTime, false);
	}

	public String getToken() {
		try {
			return getStringValue("token");
		} catch (DefaultSettingException e) {
			return "";
		}
	}

	public void setToken(String token) {
		setToken(token, true);
	}

	@JsonIgnore
	private void setToken(String token, boolean saved) {
		updateValue("token", token, saved);
	}

	public long getExpiryTime() {
		try {
			return getLongValue("expiry-time");
		} catch (DefaultSettingException e) {
			return -1;
		}
	}

	public void setExpiryTime(long expiryTime) {
		setExpiryTime(expiryTime, true);
	}

	@JsonIgnore
	private void setExpiryTime(long expiryTime, boolean saved) {
		updateValue("expiry-time", expiryTime, saved);
	}

	@Override
	public boolean equals(Object o) {
		// Only token and expiry time are compared; the ID plays no part in equality.
		if (!(o instanceof RecoverySettings)) {
			return false;
		}

		RecoverySettings other = (RecoverySettings) o;
		if (!StringUtil.isEqual(getToken(), other.getToken())) {
			return false;
		} else if (getExpiryTime() != other.getExpiryTime()) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "Recovery Settings: Token = " + getToken() + ", Expiry Time = " + getExpiryTime();
	}

	@Override
	public RecoverySettings clone() {
		return (RecoverySettings) clone(new RecoverySettings());
	}

	@Override
	public RecoverySettings copy(Key2 other) {
		if (other == null) {
			return clone();
		} else if (!(other instanceof RecoverySettings)) {
			throw new IllegalArgumentException("[RecoverySettings.copy] Incompatible type, RecoverySettings object is required.");
		}

		RecoverySettings source = (RecoverySettings) other;
		return copy(source);
	}

	public RecoverySettings copy(RecoverySettings other) {
		if (other == null) {
			return clone();
		}

		super.copy(other);
		return other;
	}

	@Override
	@JsonIgnore
	public String getID() {
		return super.getID();
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly() {
		return super.isReadOnly();
	}

	@Override
	public Key2 copy_2(Key2 other) {
		return copy(other);
	}
}
