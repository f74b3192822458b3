/*
 * Holds hypervisor settings for Proxmox: a version, a list of AVM names and two exclusion flags,
 * all stored as tagged values in the base settings store. The constructor sets every value with
 * update=false, while the public setters pass update=true through to the base updateValue methods.
 * The constructor always sets both exclusion flags to true, whatever arguments it gets. toString
 * builds its text from getProductName and toSettingsString, so a subclass can change the product
 * name or the body separately.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedList;
import java.util.List;

/**
 * Manage ProxmoxVE hypervisor settings: AVM list
 */
public class ProxmoxVESettings extends AbstractApplicationSettings {

	// default constructor
	public ProxmoxVESettings() {
		this("", new LinkedList<>());
	}

	// construct with given version and AVM list
	public ProxmoxVESettings(String version, List<String> avmList) {
		this("com.ixdaria.obx.cxp.cloud.ProxmoxVESettings", version, avmList, false);
	}

	// construct with given ID, version, AVM list and read-only
	protected ProxmoxVESettings(String id, String version, List<String> avmList, boolean readOnly) {
		super(id, readOnly);
		// The constructor passes update=false here, unlike the public one-argument setters.
		setVersion(version, false);
		setAvmList(avmList, false);
		setExcludeDeletedFiles(true, false); // just set to true
		setExcludeSwapFiles(true, false); // just set to true
	}

	// Get AVM list
	public List<String> getAvmList() {
		try {
			// Returns null, not an empty list, when the stored value has the wrong type.
			return getMultiStringValue("avm-list");
		} catch(SettingException$InvalidValueTypeExpt ex) { return null; }
	}

	public void setAvmList(List<String> avmList) { setAvmList(avmList, true); }

	public void setAvmList(List<String> avmList, boolean update) {
		updateMultiStringValue("avm-list", avmList, update);
	}

	// Is exclude deleted files
	public boolean isExcludeDeletedFiles() {
		// Reads true both when the value is absent (the default argument) and when it has the
		// wrong type.
		try { return getBooleanValue("exclude-deleted-files", true); }
		catch(SettingException$InvalidValueTypeExpt ex) { return true; }
	}

	public void setExcludeDeletedFiles(boolean excludeDeletedFiles) { setExcludeDeletedFiles(excludeDeletedFiles, true); }

	private void setExcludeDeletedFiles(boolean excludeDeletedFiles, boolean update) {
		updateValue("exclude-deleted-files", excludeDeletedFiles, update);
	}

	/**
	 * Returns the raw stored Value rather than a boolean and is left out of JSON.
	 */
	@JsonIgnore
	public Value getExcludeDeletedFilesValue() { return getValue("exclude-deleted-files"); }


	// Is exclude swap files
	public boolean isExcludeSwapFiles() {
		try { return getBooleanValue("exclude-swap-files", true); }
		catch(SettingException$InvalidValueTypeExpt ex) { return true; }
	}

	public void setExcludeSwapFiles(boolean excludeSwapFiles) { setExcludeSwapFiles(excludeSwapFiles, true); }

	private void setExcludeSwapFiles(boolean excludeSwapFiles, boolean update) {
		updateValue("exclude-swap-files", excludeSwapFiles, update);
	}

	@JsonIgnore
	public Value getExcludeSwapFilesValue() { return getValue("exclude-swap-files"); }

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof ProxmoxVESettings)) { return false; }
		// The base comparison runs first, then the AVM list is compared with ListUtil.isEqual,
		// then both flags.
		if(!super.equals(o)) { return false; }
		ProxmoxVESettings settings = (ProxmoxVESettings)o;
		if(!ListUtil.isEqual(getAvmList(), settings.getAvmList())) { return false; }
		if(isExcludeDeletedFiles() != settings.isExcludeDeletedFiles()) { return false; }
		if(isExcludeSwapFiles() != settings.isExcludeSwapFiles()) { return false; }
		return true;
	}

	/**
	 * Subclasses can override this to change the label; with this one, toString gives "Proxmox
	 * Settings: Version = v, AVM List = ...".
	 */
	protected String getProductName() { return "Proxmox"; }

	@Override
	public String toString() { return toString(getProductName()); }

	protected String toSettingsString() {
		// The exclusion flags are not included in this text.
		return "Version = " + getVersion() + ", AVM List = " + ListUtil.toString(getAvmList());
	}

	// Generate ProxmoxVE settings string
	protected String toString(String productName) { return productName + " Settings: " + toSettingsString(); }

	@Override
	public ProxmoxVESettings clone() { return (ProxmoxVESettings)clone(new ProxmoxVESettings()); }

	// Copy ProxmoxVE settings from the given pool item instance
	@Override
	public ProxmoxVESettings copy(IKey item) {
		// Null gives a clone, and a key of another type raises IllegalArgumentException.
		if(item == null) { return clone(); }
		if(!(item instanceof ProxmoxVESettings)) {
			throw new IllegalArgumentException(
					"[ProxmoxVESettings.copy] Incompatible type, ProxmoxVESettings object is required.");
		}
		return copy((ProxmoxVESettings)item);
	}

	// Copy ProxmoxVE settings from the given instance
	public ProxmoxVESettings copy(ProxmoxVESettings item) {
		if(item == null) { return clone(); }
		// The base class copies the values; the method then returns the argument.
		super.copy(item);
		return item;
	}

}
