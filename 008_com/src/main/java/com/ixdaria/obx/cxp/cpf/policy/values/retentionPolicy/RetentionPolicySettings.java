/*
 * Wraps the cloud retention policy settings as a policy value that also carries an
 * AppliedValueSettings sub key, kept through the inherited sub-key methods. Constructors pass the
 * policy values to the parent and then attach the applied-value object. Equality and text output
 * extend the parent's with that sub key. clone and copy rely on the no-argument constructor for
 * the target object.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy;

import com.ixdaria.afc.setting.Copyable;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedList;
import java.util.List;

public class RetentionPolicySettings
	extends com.ixdaria.obx.cxp.cloud.RetentionPolicySettings
	implements AbstractSettings
{
	/**
	 * Defaults are enabled, type "SIMPLE", unit "DAYS", period 7, not overlap sensitive, and an
	 * empty advanced policy list.
	 */
	public RetentionPolicySettings()
	{
		this(new AppliedValueSettings(), true, "SIMPLE", "DAYS", 7, false, new LinkedList<AdvancedRetentionPolicy>());
	}

	public RetentionPolicySettings(AppliedValueSettings appliedValueSettings, boolean enabled, String type, String unit, int period, boolean overlapSensitive, List<AdvancedRetentionPolicy> advancedRetentionPolicyList)
	{
		super(RetentionPolicySettings.class.getName(), enabled, type, unit, period, overlapSensitive, advancedRetentionPolicyList, true);

		this.setAppliedValueSettings(appliedValueSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Only the first sub key of this type counts. With none, a fresh empty instance is
		// returned each time and is not stored.
		List<AppliedValueSettings> appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);

		return (!appliedValueSettingsList.isEmpty()) ? appliedValueSettingsList.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// A null argument is skipped, leaving any existing sub key in place.
		if (appliedValueSettings == null) return;

		this.setSubKey(appliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof RetentionPolicySettings)) return false;

		if (!super.equals(obj)) return false;

		RetentionPolicySettings o = (RetentionPolicySettings)obj;

		// Checked after the parent fields; missing sub keys on either side become fresh empty
		// instances before comparison.
		if (!this.isEqual(this.getAppliedValueSettings(), o.getAppliedValueSettings())) return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Retention Policy Settings"
			+ ": Applied Modules = [" + this.toString(this.getAppliedValueSettings()) + "]"
			+ ", Enabled = " + this.isEnabled()
			+ ", Type = " + this.getType()
			+ ", Unit = " + this.getUnit()
			+ ", Period = " + this.getPeriod()
			+ ", Overlap Sensitive = " + this.isOverlapSensitive()
			+ ", Advanced Retention Policy List = [" + CollectionUtil.toString(this.getAdvancedRetentionPolicyList()) + "]";
	}

	@Override
	public RetentionPolicySettings clone()
	{
		return (RetentionPolicySettings)this.clone(new RetentionPolicySettings());
	}

	@Override
	public RetentionPolicySettings copy(Copyable from)
	{
		// A null source yields a clone of this object; a source of another type throws
		// IllegalArgumentException.
		if (from == null) return this.clone();

		if (!(from instanceof RetentionPolicySettings)) throw new IllegalArgumentException("[" + RetentionPolicySettings.class.getSimpleName() + ".copy] Incompatible type, " + RetentionPolicySettings.class.getSimpleName() + " object is required.");

		return (RetentionPolicySettings)super.copy(from);
	}

	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
}
