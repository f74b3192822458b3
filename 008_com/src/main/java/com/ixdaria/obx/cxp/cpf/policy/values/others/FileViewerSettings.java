/*
 * Holds one file-viewer policy entry as a settings Key: an on/off flag stored under "enable" and
 * an AppliedValueSettings kept as a sub-key. Both constructors write state through the same
 * setters used later, so a default instance starts enabled with a fresh AppliedValueSettings.
 * Equality, toString, clone and copy all read state through the getters, so missing or unreadable
 * stored values show up as defaults.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class FileViewerSettings extends Key implements AbstractSettings {

	public FileViewerSettings() {
		this(new AppliedValueSettings(), true);
	}

	public FileViewerSettings(AppliedValueSettings appliedValueSettings, boolean enable) {
		super(FileViewerSettings.class.getName(), false, true);
		setAppliedValueSettings(appliedValueSettings);
		setEnable(enable);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings() {
		// Only the first AppliedValueSettings sub-key is used. When there is none, a new unstored
		// instance is returned, so edits to it persist only after setAppliedValueSettings.
		List list = getSubKeys(AppliedValueSettings.class);
		return list.isEmpty() ? new AppliedValueSettings() : (AppliedValueSettings) list.get(0);
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings) {
		// Null keeps the current sub-key; a null given to the constructor leaves none, and the
		// getter then returns a fresh default on each call.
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
			// A DefaultSettingException while reading "enable" is reported as disabled.
			return false;
		}
	}

	public void setEnable(boolean enable) {
		updateValue("enable", enable);
	}

	@Override
	public String toString() {
		return "File Viewer Settings: "
				+ " Applied Modules = ["
				+ toString(getAppliedValueSettings()) + "]"
				+ ", Enable = " + isEnable();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof FileViewerSettings)) {
			return false;
		}

		FileViewerSettings o = (FileViewerSettings) obj;
		// The comparison uses the getter on both sides, so an absent sub-key is compared as a
		// default instance.
		if (!isEqual(getAppliedValueSettings(), o.getAppliedValueSettings())) {
			return false;
		}

		if (isEnable() != o.isEnable()) {
			return false;
		}

		return true;
	}

	@Override
	public FileViewerSettings clone() {
		// Passes a fresh default instance to the inherited clone overload and casts the result
		// back.
		return (FileViewerSettings) clone(new FileViewerSettings());
	}

	@Override
	public FileViewerSettings copy(Key2 o) {
		// A null source yields a clone of this instance; a source of another type throws before
		// the inherited copy is reached.
		if (o == null) {
			return clone();
		}

		if (!(o instanceof FileViewerSettings)) {
			throw new IllegalArgumentException("[FileViewerSettings.copy] Incompatible type, FileViewerSettings object is required.");
		}

		return (FileViewerSettings) super.copy(o);
	}

	@JsonIgnore
	@Override
	public String getID() {
		return super.getID();
	}

}
