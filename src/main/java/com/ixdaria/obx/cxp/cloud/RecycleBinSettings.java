package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Manage common recycle bin settings
 */
public class RecycleBinSettings extends Key{

	/**
	 * These are the retention periods offered as choices; the setter itself does not check values
	 * against this list.
	 */
	public final static int[] RETENTION_PERIODS = new int[]{ 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 14, 21, 28, 60, 100, 365 };

	// default constructor
	public RecycleBinSettings() { this(true, 7); }

	// construct with given is enable and retention period
	public RecycleBinSettings(boolean enabled, int retentionPeriod) {
		this("com.ixdaria.obx.cxp.cloud.RecycleBinSettings", enabled, retentionPeriod, false);
	}

	// Construct with given ID, iEnable and retention period
	protected RecycleBinSettings(String id, boolean isEnabled, int retentionPeriod, boolean readOnly) {
		// The values are written with update=false during construction, so the new object does not
		// count as edited.
		super(id, false, readOnly);
		setEnabled(isEnabled, false);
		setRetentionPeriod(retentionPeriod, false);
	}

	// Is recycle bin enabled
	public boolean isEnabled() {
		try { return getBooleanValue("enable"); }
		catch(SettingException$InvalidValueTypeExpt ex) { return false; }
	}

	// Set recycle bin enabled
	public void setEnabled(boolean isEnabled) { setEnabled(isEnabled, true); }

	// Set recycle bin enabled
	private void setEnabled(boolean isEnabled, boolean update) {
		updateValue("enable", isEnabled, update);
	}

	// Get recycle bin retention period
	public int getRetentionPeriod() {
		try { return getIntegerValue("retention-period"); }
		catch(SettingException$InvalidValueTypeExpt ex) { return -1; }
	}

	// Set recycle bin retention period
	public void setRetentionPeriod(int period) { setRetentionPeriod(period, true); }

	// Set recycle bin retention period
	private void setRetentionPeriod(int period, boolean update) {
		updateValue("retention-period", period, update);
	}

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof RecycleBinSettings)) { return false; }
		RecycleBinSettings settings = (RecycleBinSettings)o;
		if(isEnabled() != settings.isEnabled()) { return false; }
		if(getRetentionPeriod() != settings.getRetentionPeriod()) { return false; }
		return true;
	}

	// Generate recycle bin string
	@Override
	public String toString() {
		return "Recycle Bin Settings: Enabled = " + isEnabled() + ", Retention Period = " + getRetentionPeriod();
	}

	@Override
	public RecycleBinSettings clone() { return (RecycleBinSettings)clone(new RecycleBinSettings()); }

	// Copy recycle bin settings from the given pool item instance
	@Override
	public RecycleBinSettings copy(IKey item) {
		if(item == null) { return clone(); }
		if(!(item instanceof RecycleBinSettings)) {
			throw new IllegalArgumentException(
					"[RecycleBinSettings.copy] " + "Incompatible type, RecycleBinSettings object is required.");
		}
		return copy((RecycleBinSettings)item);
	}

	// Copy recycle bin settings from the given instance
	public RecycleBinSettings copy(RecycleBinSettings item) {
		if(item == null) { return clone(); }
		// The superclass copy is passed item, and the method returns item, not this.
		super.copy(item);
		return item;
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly() { return super.isReadOnly(); }

}
