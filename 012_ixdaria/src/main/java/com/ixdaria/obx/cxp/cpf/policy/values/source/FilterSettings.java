package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;

import java.util.LinkedList;
import java.util.List;

/**
 * Filter Settings Properties
 */
public class FilterSettings extends com.ixdaria.obx.cxp.obs.FilterSettings implements AbstractSettings {
	private final static String TAG = "com.ixdaria.obx.cxp.cpf.policy.values.source";

	/**
	 * Construct a new Filter Settings Key
	 */
	public FilterSettings() {
		this(new AppliedValueSettings(), false, new LinkedList());
	}

	/**
	 * Construct a new Filter Settings Key
	 * @param appliedValueSettings Applied value Settings
	 * @param enable Enable
	 * @param list List
	 */
	public FilterSettings(AppliedValueSettings appliedValueSettings, boolean enable, List list) {
		// The final true argument is passed through to the parent filter settings; the key name is
		// built from the package tag as in the other settings classes.
		super(TAG + '.' + "FilterSettings", enable, list, true);

		this.setAppliedValueSettings(appliedValueSettings);
	}

	/**
	 * Get the Applied Value Settings
	 * @return AppliedValueSettings
	 * @see com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings#getAppliedValueSettings()
	 */
	public AppliedValueSettings getAppliedValueSettings() {
		List keys = this.getSubKeys(AppliedValueSettings.class);

		// When none is stored, a detached default is returned and is not added to this key.
		return (keys.isEmpty()) ? new AppliedValueSettings() : (AppliedValueSettings) keys.get(0);
	}

	/**
	 * Set the Applied Value Settings
	 * @param s The Applied value Settings
	 * @see com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings#setAppliedValueSettings(com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings)
	 */
	public void setAppliedValueSettings(AppliedValueSettings s) {
		if (s == null) {
			return;
		}

		// A null argument is ignored, so the applied value settings cannot be removed through this
		// method.
		this.setSubKey(s);
	}

	/**
	 * Convert to Base Key
	 * @return Base Key
	 * @see com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings#convert2Key()
	 */
	public Key convert2Key() {
		return this;
	}

	/**
	 * Represent the Filter Settings using string
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("Filter Settings: ");
		buffer.append("Applied Module = [");
		buffer.append(this.getAppliedValueSettings());
		buffer.append("], ");
		buffer.append("Enable = ");
		buffer.append(this.isEnabled());
		buffer.append(", ");
		buffer.append("Filter List = [");
		buffer.append(ListUtil.toString(this.getFilterList()));
		buffer.append("]");

		return buffer.toString();
	}

	public boolean equals(Object o) {
		// This checks for this FilterSettings class, so an instance of only the parent filter
		// settings class never compares equal.
		if (!(o instanceof FilterSettings)) {
			return false;
		}

		// The parent comparison runs first, and the applied value settings are compared only after
		// it matches.
		if (!super.equals(o)) {
			return false;
		}

		FilterSettings them = (FilterSettings) o;

		if (!isEqual(this.getAppliedValueSettings(), them.getAppliedValueSettings())) {
			return false;
		}

		return true;
	}

	/**
	 * Clone the Filter Settings
	 * @return	FilterSettings
	 */
	public FilterSettings clone() {
		return (FilterSettings) this.clone(new FilterSettings());
	}

	public FilterSettings copy(IKey them) {
		if (them == null) {
			// A null source gives a clone, and a key of any other type is rejected.
			return this.clone();
		} else if (!(them instanceof FilterSettings)) {
			throw new IllegalArgumentException("[FilterSettings.copy] Incompatible type, FilterSettings object is required.");
		}

		return (FilterSettings) super.copy(them);
	}

	public String getID() {
		return super.getID();
	}

	public boolean isReadOnly() {
		return super.isReadOnly();
	}
}
