/*
 * Holds one NTFS VM policy entry as a settings Key: two exclusion flags stored as
 * "exc-deleted-files" and "exc-swap-files", plus an AppliedValueSettings kept as a sub-key. Unlike
 * the enable-flag entries, the flags default to true on every path: in the default constructor, as
 * the fallback passed to getBooleanValue, and when reading throws. Equality, toString, clone and
 * copy read state through the getters, so a missing value counts as an exclusion.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class NtfsVMSettings extends Key implements AbstractSettings {

	public NtfsVMSettings() {
		// Both exclusion flags start on.
		this(new AppliedValueSettings(), true, true);
	}

	public NtfsVMSettings(AppliedValueSettings appliedValueSettings, boolean excludeDeletedFiles, boolean excludeSwapFiles) {
		super(NtfsVMSettings.class.getName(), false, true);
		setAppliedValueSettings(appliedValueSettings);
		setExcludeDeletedFiles(excludeDeletedFiles);
		setExcludeSwapFiles(excludeSwapFiles);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings() {
		List list = getSubKeys(AppliedValueSettings.class);
		// Only the first AppliedValueSettings sub-key is used. If none is stored, a new unattached
		// instance is returned, and edits to it are lost unless passed to setAppliedValueSettings.
		return list.isEmpty() ? new AppliedValueSettings() : (AppliedValueSettings) list.get(0);
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings) {
		// Null keeps the existing sub-key; a constructor given null stores none, so the getter
		// falls back to a default.
		if (appliedValueSettings == null) return;

		setSubKey(appliedValueSettings);
	}

	@Override
	public Key convert2Key() {
		return this;
	}

	public boolean isExcludeDeletedFiles() {
		try {
			// True is the fallback for an absent value, and the catch also returns true, so both a
			// missing and an unreadable entry read as excluding deleted files.
			return getBooleanValue("exc-deleted-files", true);
		} catch (DefaultSettingException e) {
			return true;
		}
	}

	public void setExcludeDeletedFiles(boolean excludeDeletedFiles) {
		updateValue("exc-deleted-files", excludeDeletedFiles);
	}

	public boolean isExcludeSwapFiles() {
		try {
			// Same fallback rule as the deleted-files flag: absent or unreadable reads as true.
			return getBooleanValue("exc-swap-files", true);
		} catch (DefaultSettingException e) {
			return true;
		}
	}

	public void setExcludeSwapFiles(boolean excludeSwapFiles) {
		updateValue("exc-swap-files", excludeSwapFiles);
	}

	@Override
	public String toString() {
		return "Ntfs VM Settings: "
				+ "Applied Module = [" + toString(getAppliedValueSettings()) + "]"
				+ ", Exclude Deleted Files = " + isExcludeDeletedFiles()
				+ ", Exclude Swap Files = " + isExcludeSwapFiles();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof NtfsVMSettings)) {
			return false;
		}

		NtfsVMSettings o = (NtfsVMSettings) obj;
		// All three parts must match; a missing sub-key on either side is compared as a fresh
		// default.
		if (!isEqual(getAppliedValueSettings(), o.getAppliedValueSettings())) {
			return false;
		}

		if (isExcludeDeletedFiles() != o.isExcludeDeletedFiles()) {
			return false;
		}

		if (isExcludeSwapFiles() != o.isExcludeSwapFiles()) {
			return false;
		}

		return true;
	}

	@Override
	public NtfsVMSettings clone() {
		// Passes a fresh default instance to the inherited clone overload and casts the result
		// back.
		return (NtfsVMSettings) clone(new NtfsVMSettings());
	}

	@Override
	public NtfsVMSettings copy(Key2 o) {
		// A null source yields a clone of this instance; any other type is rejected before the
		// inherited copy runs.
		if (o == null) {
			return clone();
		}

		if (!(o instanceof NtfsVMSettings)) {
			throw new IllegalArgumentException("[NtfsVMSettings.copy] Incompatible type, NtfsVMSettings object is required.");
		}

		return (NtfsVMSettings) super.copy(o);
	}

	@JsonIgnore
	@Override
	public String getID() {
		return super.getID();
	}

}
