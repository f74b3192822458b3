/*
 * Holds one granular-restore policy entry as a settings Key: an on/off flag stored under "enable"
 * and an AppliedValueSettings kept as a sub-key. Both constructors go through the public setters,
 * so a default instance starts enabled with a fresh AppliedValueSettings. Equality, toString,
 * clone and copy read state through the getters, so a missing sub-key or an unreadable flag is
 * seen as a default rather than causing a failure.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class GranularRestoreSettings extends Key implements AbstractSettings {

	public GranularRestoreSettings() {
		this(new AppliedValueSettings(), true);
	}

	public GranularRestoreSettings(AppliedValueSettings appliedValueSettings, boolean enable) {
		super(GranularRestoreSettings.class.getName(), false, true);
		setAppliedValueSettings(appliedValueSettings);
		setEnable(enable);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings() {
		// Only the first AppliedValueSettings sub-key is used. When none is stored, a new instance
		// is returned without being attached, so changes to it need setAppliedValueSettings to
		// persist.
		List list = getSubKeys(AppliedValueSettings.class);
		return list.isEmpty() ? new AppliedValueSettings() : (AppliedValueSettings) list.get(0);
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings) {
		// Null keeps the current sub-key; a null passed to the constructor leaves none, and every
		// later get returns a new default.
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
			// An unreadable "enable" value is treated as disabled.
			return false;
		}
	}

	public void setEnable(boolean enable) {
		updateValue("enable", enable);
	}

	@Override
	public String toString() {
		return "GranularRestoreSettings Settings: "
				+ " Applied Module = ["
				+ toString(getAppliedValueSettings()) + "]"
				+ ", Enable = " + isEnable();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GranularRestoreSettings)) {
			return false;
		}

		GranularRestoreSettings o = (GranularRestoreSettings) obj;
		// The getter is used on both sides, so a missing sub-key compares as a default instance.
		if (!isEqual(getAppliedValueSettings(), o.getAppliedValueSettings())) {
			return false;
		}

		if (isEnable() != o.isEnable()) {
			return false;
		}

		return true;
	}

	@Override
	public GranularRestoreSettings clone() {
		// Passes a fresh default instance to the inherited clone overload and casts the result
		// back.
		return (GranularRestoreSettings) clone(new GranularRestoreSettings());
	}

	@Override
	public GranularRestoreSettings copy(Key2 o) {
		// A null source yields a clone of this instance; a source of another type throws before
		// the inherited copy is reached.
		if (o == null) {
			return clone();
		}

		if (!(o instanceof GranularRestoreSettings)) {
			throw new IllegalArgumentException("[GranularRestoreSettings.copy] Incompatible type, GranularRestoreSettings object is required.");
		}

		return (GranularRestoreSettings) super.copy(o);
	}

	@JsonIgnore
	@Override
	public String getID() {
		return super.getID();
	}
}
