/*
 * Holds one follow-link policy entry as a settings Key: an on/off flag stored under "enable" and
 * an AppliedValueSettings kept as a sub-key. Both constructors set state through the public
 * setters, so a default instance is enabled and carries a fresh AppliedValueSettings. Equality,
 * toString, clone and copy read everything back through the getters, which turn a missing sub-key
 * or an unreadable flag into defaults.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class FollowLinkSettings extends Key implements AbstractSettings {

	public FollowLinkSettings() {
		this(new AppliedValueSettings(), true);
	}

	public FollowLinkSettings(AppliedValueSettings appliedValueSettings, boolean enable) {
		super(FollowLinkSettings.class.getName(), false, true);
		setAppliedValueSettings(appliedValueSettings);
		setEnable(enable);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings() {
		// Only the first AppliedValueSettings sub-key is used. If there is none, a new unstored
		// instance is returned, and edits to it are lost unless they are stored with
		// setAppliedValueSettings.
		List list = getSubKeys(AppliedValueSettings.class);
		return list.isEmpty() ? new AppliedValueSettings() : (AppliedValueSettings) list.get(0);
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings) {
		// Null keeps the existing sub-key; a constructor given null therefore stores none, and the
		// getter falls back to a default.
		if (appliedValueSettings == null) return;

		setSubKey(appliedValueSettings);
	}

	@Override
	public Key convert2Key() {
		return this;
	}

	public boolean isEnable() {
		try {
			return getBooleanValue("enable");
		} catch (DefaultSettingException e) {
			// A DefaultSettingException while reading "enable" is reported as disabled instead of
			// being thrown.
			return false;
		}
	}

	public void setEnable(boolean enable) {
		updateValue("enable", enable);
	}

	@Override
	public String toString() {
		return "Follow Link Settings: "
				+ "Applied Module = [" + toString(getAppliedValueSettings()) + "]"
				+ ", Enable = " + isEnable();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof FollowLinkSettings)) {
			return false;
		}

		FollowLinkSettings o = (FollowLinkSettings) obj;
		// Both sides use the getter, so instances without the sub-key are compared through their
		// fresh defaults.
		if (!isEqual(getAppliedValueSettings(), o.getAppliedValueSettings())) {
			return false;
		}

		if (isEnable() != o.isEnable()) {
			return false;
		}

		return true;
	}

	@Override
	public FollowLinkSettings clone() {
		// Passes a fresh default instance to the inherited clone overload and casts the result
		// back to this type.
		return (FollowLinkSettings) clone(new FollowLinkSettings());
	}

	@Override
	public FollowLinkSettings copy(Key2 o) {
		// A null source returns a clone of this instance; a source of any other type is rejected
		// with IllegalArgumentException.
		if (o == null) {
			return clone();
		}

		if (!(o instanceof FollowLinkSettings)) {
			throw new IllegalArgumentException("[FollowLinkSettings.copy] Incompatible type, FollowLinkSettings object is required.");
		}

		return (FollowLinkSettings) super.copy(o);
	}

	@JsonIgnore
	@Override
	public String getID() {
		return super.getID();
	}

}
