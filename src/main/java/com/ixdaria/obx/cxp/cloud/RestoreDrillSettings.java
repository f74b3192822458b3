package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Manage common restore drill settings
 */
public class RestoreDrillSettings extends Key {

	/**
	 * These are the intervals offered as choices; the setter itself does not check values against
	 * this list.
	 */
	public final static int[] RESTORE_INTERVALS = new int[] {6, 12, 24};

	// default constructor
	public RestoreDrillSettings() { this(false, 6); }

	// construct with given is enable and restore interval
	public RestoreDrillSettings(boolean enable, int restoreInterval) {
		this("com.ixdaria.obx.cxp.cloud.RestoreDrillSettings", enable, restoreInterval, false);
	}

	// Construct with given ID, iEnable and restore drill interval
	protected RestoreDrillSettings(String id, boolean enable, int restoreInterval, boolean readOnly) {
		super(id, false, readOnly);
		// setEnable is called with update=true here, while the interval is set with update=false.
		setEnable(enable);
		// upload-key is never set here, so a new object reads it as false through the getter's
		// fallback.
		setRestoreInterval(restoreInterval, false);
	}

	// Get Enable
	public boolean isEnable() {
		try { return getBooleanValue("enable"); }
		catch(SettingException$InvalidValueTypeExpt ex) { return false; }
	}

	// Set Enable
	public void setEnable(boolean enable) { setEnable(enable, true); }

	// Set Enable
	private void setEnable(boolean enable, boolean update) {
		updateValue("enable", enable, update);
	}

	// Get restore drill's restore interval
	public int getRestoreInterval() {
		try { return getIntegerValue("restore-interval"); }
		catch(SettingException$InvalidValueTypeExpt ex) { return -1; }
	}

	// Set restore drill's restore interval
	public void setRestoreInterval(int restoreInterval) { setRestoreInterval(restoreInterval, true); }

	// Set restore drill's restore interval
	private void setRestoreInterval(int restoreInterval, boolean update) {
		updateValue("restore-interval", restoreInterval, update);
	}

	// Get restore drill's upload key option
	public boolean isUploadKey() {
		try { return getBooleanValue("upload-key"); }
		catch(SettingException$InvalidValueTypeExpt ex) { return false; }
	}

	// Set restore drill's upload key option
	public void setUploadKey(boolean uploadKey) { setUploadKey(uploadKey, true); }

	// Set restore drill's upload key option
	private void setUploadKey(boolean uploadKey, boolean update) {
		updateValue("upload-key", uploadKey, update);
	}

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof RestoreDrillSettings)) { return false; }
		RestoreDrillSettings settings = (RestoreDrillSettings)o;
		if(isEnable() != settings.isEnable()) { return false; }
		if(getRestoreInterval() != settings.getRestoreInterval()) { return false; }
		// The upload-key flag is compared here but left out of toString().
		if(isUploadKey() != settings.isUploadKey()) { return false; }
		return true;
	}

	// Generate restore drill settings string
	@Override
	public String toString() {
		return "Restore Drill Settings:  Enable = " + isEnable() + ", Restore Interval = " +
				getRestoreInterval();
	}

	@Override
	public RestoreDrillSettings clone() {
		return (RestoreDrillSettings)clone(new RestoreDrillSettings());
	}

	// Copy restore drill settings from the given pool item instance
	@Override
	public RestoreDrillSettings copy(IKey item) {
		if(item == null) { return clone(); }
		if(!(item instanceof RestoreDrillSettings)) {
			throw new IllegalArgumentException(
					"[RestoreDrillSettings.copy] Incompatible type, RestoreDrillSettings object is required.");
		}
		return copy((RestoreDrillSettings)item);
	}

	// Copy restore drill settings from the given instance
	public RestoreDrillSettings copy(RestoreDrillSettings item) {
		if(item == null) { return clone(); }
		// The superclass copy is passed item, and the method returns item, not this.
		super.copy(item);
		return item;
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly() { return super.isReadOnly(); }

}
