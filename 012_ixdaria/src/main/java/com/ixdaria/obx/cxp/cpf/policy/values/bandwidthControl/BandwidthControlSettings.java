/*
 * Adds an AppliedValueSettings sub-key to the cloud BandwidthControlSettings so the bandwidth
 * rules can serve as a policy value. The enable flag, mode and rule list live in the parent. This
 * class stores the applied values as a sub-key, folds them into equals and toString, and narrows
 * clone and copy to its own type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListFormatter;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;

import java.util.LinkedList;
import java.util.List;

public class BandwidthControlSettings extends com.ixdaria.obx.cxp.cloud.BandwidthControlSettings implements AbstractSettings
{
//===== Start of Default Constructors

	public BandwidthControlSettings()
	{
		// The defaults are: disabled, mode "independent", no bandwidth rules, and default applied
		// values.
		this(new AppliedValueSettings(), false, "independent", new LinkedList<>());
	}

//===== End of Default Constructors

//===== Start of Override Constructors

	public BandwidthControlSettings(AppliedValueSettings appliedValueSettings, boolean enable, String mode, List bandwidthControlList)
	{
		// The first argument is this class's fully qualified name, and enable, mode and the rule
		// list are passed to the parent as given.
		super("com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings", enable, mode, bandwidthControlList, true);

		setAppliedValueSettings(appliedValueSettings);
	}

//===== End of Override Constructors

//===== Start of Members Management

	public AppliedValueSettings getAppliedValueSettings()
	{
		List appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);
		// As in AllowedIPSettings, a missing sub-key yields a new default on each call rather than
		// a stored one.
		return appliedValueSettingsList.isEmpty() ? new AppliedValueSettings() : (AppliedValueSettings)appliedValueSettingsList.get(0);
	}

	public void setAppliedValueSettings(AppliedValueSettings f_appliedValueSettings)
	{
		if (f_appliedValueSettings == null) return;

		// Null is skipped, leaving any stored applied values unchanged.
		setSubKey(f_appliedValueSettings);
	}

	public Key convert2Key() { return this; }

//===== End of Members Management

//===== Start of Command Operation

	public String toString()
	{
		return "Bandwidth Control Settings: Applied Modules = [" + toString(getAppliedValueSettings()) + "], Enable = " + isEnabled() + ", Mode = " + getMode() + ", Bandwidth Control List = " + ListFormatter.format(getBandwidthControlList());
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof BandwidthControlSettings)) return false;
		// The parent's comparison runs first and the applied values second, so both the parent's
		// fields and the applied values must match.
		if (!super.equals(obj)) return false;

		BandwidthControlSettings bc = (BandwidthControlSettings) obj;
		if (!isEqual(getAppliedValueSettings(), bc.getAppliedValueSettings())) return false;
		return true;
	}

	public BandwidthControlSettings clone()
	{
		return (BandwidthControlSettings)clone(new BandwidthControlSettings());
	}

	@Override
	public BandwidthControlSettings copy(IKey key)
	{
		// Null yields a clone, and any other type raises IllegalArgumentException.
		if (key == null) return clone();

		if (!(key instanceof BandwidthControlSettings)) throw new IllegalArgumentException("[BandwidthControlSettings.copy] Incompatible type, BandwidthControlSettings object is required.");

		return (BandwidthControlSettings)super.copy(key);
	}

//===== End of Command Operation
}
