/*
 * Holds one file-permissions policy entry as a settings Key: an on/off flag stored under "enable"
 * and an AppliedValueSettings kept as a sub-key. Both constructors write state through the same
 * setters used later, so a default instance starts enabled with a fresh AppliedValueSettings.
 * Equality, toString, clone and copy all read state back through the getters, so a missing sub-key
 * or an unreadable flag shows up as a default value rather than as an error.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class FilePermissionsSettings extends Key implements AbstractSettings {

	public FilePermissionsSettings() {
		this(new AppliedValueSettings(), true);
	}

	public FilePermissionsSettings(AppliedValueSettings appliedValueSettings, boolean enable) {
		super(FilePermissionsSettings.class.getName(), false, true);
		setAppliedValueSettings(appliedValueSettings);
		setEnable(enable);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings() {
		// Only the first AppliedValueSettings sub-key is used. When there is none, a new one is
		// returned but not stored, so edits to it are lost unless it is passed back to
		// setAppliedValueSettings.
		List list = getSubKeys(AppliedValueSettings.class);
		return list.isEmpty() ? new AppliedValueSettings() : (AppliedValueSettings) list.get(0);
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings) {
		// Null keeps whatever sub-key is already present; a null given to the constructor leaves
		// no sub-key, and the getter then falls back to a fresh default on every call.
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
			// An unreadable "enable" value reads as disabled instead of propagating the exception.
			return false;
		}
	}

	public void setEnable(boolean enable) {
		updateValue("enable", enable);
	}

	@Override
	public String toString() {
		return "File Permissions Settings: "
				+ "Applied Module = [" + toString(getAppliedValueSettings()) + "]"
				+ ", Enable = " + isEnable();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof FilePermissionsSettings)) {
			return false;
		}

		FilePermissionsSettings o = (FilePermissionsSettings) obj;
		// Both sides go through the getter, so two instances that both lack the sub-key compare
		// their fresh defaults.
		if (!isEqual(getAppliedValueSettings(), o.getAppliedValueSettings())) {
			return false;
		}

		if (isEnable() != o.isEnable()) {
			return false;
		}

		return true;
	}

	@Override
	public FilePermissionsSettings clone() {
		// Passes a fresh default instance to the inherited clone overload and casts the result
		// back to this type.
		return (FilePermissionsSettings) clone(new FilePermissionsSettings());
	}

	@Override
	public FilePermissionsSettings copy(Key2 o) {
		// A null source yields a clone of this instance; any other Key2 type is rejected before
		// the inherited copy runs.
		if (o == null) {
			return clone();
		}

		if (!(o instanceof FilePermissionsSettings)) {
			throw new IllegalArgumentException("[FilePermissionsSettings.copy] Incompatible type, FilePermissionsSettings object is required.");
		}

		return (FilePermissionsSettings) super.copy(o);
	}

	@JsonIgnore
	@Override
	public String getID() {
		return super.getID();
	}

}
