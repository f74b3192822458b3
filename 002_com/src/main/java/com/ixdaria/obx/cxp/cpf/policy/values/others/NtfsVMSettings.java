/*
 * Holds NTFS VM options as one keyed setting: an applied-value sub-key plus two boolean flags
 * stored under "exc-deleted-files" and "exc-swap-files". The constructors write all three values
 * through the setters. Every getter reads them back from the key's stored values rather than from
 * fields, so equals, toString, clone and copy all work from that stored state. Both flags start as
 * true with the no-argument constructor, and each read passes true as its default.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;

import java.util.List;

public class NtfsVMSettings extends Key implements AbstractSettings {
	public NtfsVMSettings() {
		this(new AppliedValueSettings(), true, true);
	}

	public NtfsVMSettings(AppliedValueSettings appliedValueSetting, boolean excludeDeletedFiles, boolean excludeSwapFiles) {
		super(NtfsVMSettings.class.getName(), false, true);
		setAppliedValueSettings(appliedValueSetting);
		setExcludeDeletedFiles(excludeDeletedFiles);
		setExcludeSwapFiles(excludeSwapFiles);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings() {
		// Only the first AppliedValueSettings sub-key is used. With none stored, a new default
		// instance is returned that this method does not attach to the key, so edits to it take
		// effect only once passed to setAppliedValueSettings.
		List appliedList = getSubKeys(AppliedValueSettings.class);
		if (appliedList.size() > 0) {
			return (AppliedValueSettings) appliedList.get(0);
		}
		
		return new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings setting) {
		// A null argument leaves any existing applied-value sub-key in place instead of clearing
		// it.
		if (setting == null) {
			return;
		}
		
		this.setSubKey(setting);
	}

	@Override
	public Key convert2Key() {
		return this; 
	}
	
	public boolean isExcludeDeletedFiles() {
		try {
			return getBooleanValue("exc-deleted-files", true);
		} catch (SettingException$InvalidValueTypeExpt expt) {
			// A stored value of the wrong type reads as true, matching the default passed to the
			// read.
			return true;
		}
	}
	
	public void setExcludeDeletedFiles(boolean excludeDeletedFiles) {
		updateValue("exc-deleted-files", excludeDeletedFiles);
	}
	
	public boolean isExcludeSwapFiles() {
		try {
			return getBooleanValue("exc-swap-files", true);
		} catch (SettingException$InvalidValueTypeExpt expt) {
			// Same fallback as for deleted files: a wrong-type value reads as true.
			return true;
		}
	}
	
	public void setExcludeSwapFiles(boolean excludeSwapFiles) {
		updateValue("exc-swap-files", excludeSwapFiles);
	}
	
	/*
	 * @return Ntfs VM Settings: Applied Module = [{AppliedValueSettings}], Exclude Deleted Files = {ExcludeDeletedFiles}, Exclude Swap Files = {ExcludeSwapFiles}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Ntfs VM Settings: ").append("Applied Module = [").append(toString(this.getAppliedValueSettings())).append("], ")
				.append("Exclude Deleted Files = ").append(isExcludeDeletedFiles()).
				append(", Exclude Swap Files = ").append(isExcludeSwapFiles());
		return sb.toString();
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof NtfsVMSettings)) {
			return false;
		}
		
		NtfsVMSettings aSetting = (NtfsVMSettings) object;
		// Equality rests on the applied settings and the two flags alone, each read through its
		// getter, so a missing applied sub-key compares as a default instance.
		if (!isEqual(this.getAppliedValueSettings(), aSetting.getAppliedValueSettings())) {
			return false;
		}
		
		if (isExcludeDeletedFiles() != aSetting.isExcludeDeletedFiles()) {
			return false;
		}
		
		if (isExcludeSwapFiles() != aSetting.isExcludeSwapFiles()) {
			return false;
		}

		return true;
	}

	@Override
	public NtfsVMSettings clone() {
		// A fresh default instance is handed to the base clone as its target, which lets the
		// result be cast to NtfsVMSettings.
		return (NtfsVMSettings) super.clone(new NtfsVMSettings());
	}
	
	@Override
	public NtfsVMSettings copy(IKey aKey) {
		// A null source yields a clone of this object, and a source of another type is rejected
		// before the base copy runs.
		if (aKey == null) {
			return this.clone();
		}
		
		if (!(aKey instanceof NtfsVMSettings)) {
	        throw new IllegalArgumentException("[NtfsVMSettings.copy] Incompatible type, NtfsVMSettings object is required.");
		}
		
		return (NtfsVMSettings) super.copy(aKey);
	}
	
	@Override
	public String getID() {
		return super.getID();
	}
}
