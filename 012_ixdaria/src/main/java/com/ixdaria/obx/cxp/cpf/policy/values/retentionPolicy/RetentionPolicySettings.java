package com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;

import java.util.LinkedList;
import java.util.List;

/**
 * This is a concrete class to capture information regarding the policy group.
 */
public class RetentionPolicySettings extends com.ixdaria.obx.cxp.cloud.RetentionPolicySettings implements AbstractSettings
{
	/**
	 * constructor of class
	 */
	public RetentionPolicySettings()
	{
		// Defaults are enabled, type "SIMPLE", period 7 in unit "DAYS", not overlap sensitive, and
		// no advanced policies.
		this(new AppliedValueSettings(), true, "SIMPLE", "DAYS", 7,
				false, new LinkedList());
	}

	/**
	 * constructor of class
	 * 
	 * @param appliedValueSettings
	 *            the information of which module is used to fill the data.
	 * @param enable
	 *            <b>true</b> for retention policy is enabled, <b>false</b> otherwise.
	 * @param type
	 *            the type of retention policy.
	 * @param unit
	 *            the time unit of retention policy, if the policy type is simple.
	 * @param period
	 *            the time period of retention policy, if the policy type is simple.
	 * @param overlapSensitive
	 *            <b>true</b> if retention policy is not allowed to overlap, <b>false</b> the otherwise.
	 * @param advancedRetentionPolicyList
	 *            the list of advanced policies which are used to define Advanced Retention Policy.
	 */
	public RetentionPolicySettings(AppliedValueSettings appliedValueSettings, boolean enable, String type, String unit, int period, boolean overlapSensitive, List advancedRetentionPolicyList)
	{
		// The key name must match this class's fully qualified name.
		super("com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings", enable, type, unit, period, overlapSensitive, advancedRetentionPolicyList, true);
		// Set after super() so the applied value settings are stored as a sub key of the fully
		// built key; a null argument leaves no such sub key.
		setAppliedValueSettings(appliedValueSettings);
	}

	/**
	 * implementation of {@link AbstractSettings#getAppliedValueSettings()} for this class
	 */
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Only the first AppliedValueSettings sub key counts; any further ones are ignored.
		List appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);
		// A missing sub key yields a new default object rather than null, so callers never need a
		// null check, but changes to that object are not stored.
		return (!appliedValueSettingsList.isEmpty() ? (AppliedValueSettings)appliedValueSettingsList.get(0) : new AppliedValueSettings());
	}

	/**
	 * implementation of {@link AbstractSettings#setAppliedValueSettings(AppliedValueSettings)} for this class
	 */
	public void setAppliedValueSettings(AppliedValueSettings value)
	{
		// Null is ignored, so an existing sub key can never be cleared through this setter.
		if(value == null)
			return;
		// setSubKey stores the value as a sub key of this key.
		setSubKey(value);
	}

	/**
	 * implementation of {@link #convert2Key()} for this class
	 */
	public Key convert2Key()
	{
		// This class is itself a Key, so no conversion is needed.
		return this;
	}

	/**
	 * implementation of {@link #equals(Object)} for this class
	 */
	public boolean equals(Object other)
	{
		// A subclass instance can be equal to this, but a different sibling type of the parent
		// class never is.
		if(!(other instanceof RetentionPolicySettings))
			return false;

		if(!super.equals(other))
			return false;

		RetentionPolicySettings settings = (RetentionPolicySettings)other;

		// Compares through the getters, so two objects both lacking the sub key compare as two
		// defaults.
		if(!isEqual(getAppliedValueSettings(), settings.getAppliedValueSettings()))
			return false;

		return true;
	}

	/**
	 * implementation of {@link #toString()} for this class
	 */
	public String toString()
	{
		return ("Retention Policy Settings: " + "Applied Modules = [" + toString(getAppliedValueSettings()) + "], "
				+ "Enabled = " + isEnabled() + ", " + "Type = " + getType() + ", " + "Unit = " + getUnit() + ", "
				+ "Period = " + getPeriod() + ", " + "Overlap Sensitive = " + isOverlapSensitive() + ", "
				+ "Advanced Retention Policy List = [" + StringUtil.listToString(getAdvancedRetentionPolicyList()) + "]");
	}

	/**
	 * implementation of {@link #clone()} for this class
	 */
	public RetentionPolicySettings clone()
	{
		// Copies this instance's state into a new default instance.
		return (RetentionPolicySettings)clone(new RetentionPolicySettings());
	}

	/**
	 * implementation of {@link #copy(IKey)} for this class
	 */
	public RetentionPolicySettings copy(IKey other)
	{
		// Null makes this return a clone instead of copying.
		if(other == null)
			return clone();
		// Only a RetentionPolicySettings of this package is accepted; the parent cloud type is
		// rejected.
		if(!(other instanceof RetentionPolicySettings))
			throw new IllegalArgumentException("[RetentionPolicySettings.copy] Incompatible type, RetentionPolicySettings object is required.");
		return (RetentionPolicySettings)super.copy(other);
	}

	@Override
	public String getID()
	{
		return super.getID();
	}
}
