/*
 * Policy-level wrapper around the cloud retention policy settings. The constructors pass the key
 * name, type, unit, period, overlap flag and advanced policy list to super, and attach one
 * AppliedValueSettings as a sub-key that is looked up by its class name. validate checks the key
 * name, and equals adds the applied-value comparison to super.equals. copy and clone end in
 * clone(RetentionPolicySettings), which returns the object it was given after super.clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(
{ "Values", "Id" })
public class RetentionPolicySettings extends com.ixdaria.obx.cxp.cloud.RetentionPolicySettings implements AbstractSettings
{
	public RetentionPolicySettings()
	{
		// Defaults are type "SIMPLE", unit "DAYS", period 7, overlapSensitive false and an empty
		// advanced policy list.
		this(new AppliedValueSettings()
		, "SIMPLE", "DAYS",
			7, false, new ArrayList<AdvancedRetentionPolicy>());
	}

	public RetentionPolicySettings(AppliedValueSettings aValueSettings, String type, String unit, int period, boolean overlapSensitive,
			ArrayList<AdvancedRetentionPolicy> advancedRetentionPolicyList)
	{
		// The key name passed here is the one validate compares against.
		super(RetentionPolicySettings.class.getName(), true, type, unit, period, overlapSensitive, advancedRetentionPolicyList, true);

		setAppliedValueSettings(aValueSettings);
	}

	public AppliedValueSettings getAppliedValueSettings()
	{
		Key tmp = null;
		try
		{
			// If the lookup throws ElementNotFoundExpt, tmp stays null and the method falls
			// through to a new default instance.
			tmp = getSubKeys(AppliedValueSettings.class.getName()).get(0);
		}
		catch (ElementNotFoundExpt e)
		{

		}

		if (tmp instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings) tmp;
		}
		else
		{
			// The fallback is not attached, so changes to it persist only if it is passed back
			// through setAppliedValueSettings.
			return new AppliedValueSettings();
		}
	}

	public void setAppliedValueSettings(AppliedValueSettings aValueSettings)
	{
		// A null argument is ignored and keeps any sub-key already stored.
		if (aValueSettings == null)
		{
			return;
		}
		else
		{
			setSubKey(aValueSettings);
		}
	}

	public Key convert2Key()
	{
		return this;
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals(RetentionPolicySettings.class.getName()))
		{
			throw new SettingException("Namespace must be " + RetentionPolicySettings.class.getName());
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof RetentionPolicySettings))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		RetentionPolicySettings comp = (RetentionPolicySettings) obj;

		// A side without the sub-key is compared as a fresh default AppliedValueSettings.
		if (!isEqual(getAppliedValueSettings(), comp.getAppliedValueSettings()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("Retention Policy Settings: ").append("Applied Modules = [").append(toString(getAppliedValueSettings())).append("]").append(", Type = ").append(getType()).append(", Unit = ")
				.append(getUnit()).append(", Period = ").append(getPeriod()).append(", Overlap Sensitive = ").append(isOverlapSensitive()).append(", Advanced Retention Policy List = [")
				.append(ListUtil.toDisplayString(getAdvancedRetentionPolicyList())).append("]");

		return sb.toString();
	}

	public RetentionPolicySettings copy(AbstractSettings obj)
	{
		// Null yields a new copy. A RetentionPolicySettings argument is passed to
		// clone(RetentionPolicySettings) and is itself returned. Any other type throws
		// RuntimeException.
		if (obj == null)
		{
			return clone();
		}
		else if (obj instanceof RetentionPolicySettings)
		{
			RetentionPolicySettings clone = (RetentionPolicySettings) obj;
			return clone(clone);
		}
		else
		{
			throw new RuntimeException("Incompatible type for cloning, " + RetentionPolicySettings.class.getSimpleName() + " object is required.");
		}
	}

	public RetentionPolicySettings clone()
	{
		return clone(new RetentionPolicySettings());
	}

	public RetentionPolicySettings clone(RetentionPolicySettings clone)
	{
		// A null target falls back to clone(), which supplies a new instance.
		if (clone == null)
		{
			return clone();
		}

		super.clone(clone);

		return clone;
	}
}
