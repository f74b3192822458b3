/*
 * Policy-level destination entry that adds an applied-value sub-key to base destination settings,
 * which carry a concurrency level and a destination list. The object is its own Key: the
 * applied-value settings are written with setSubKey and read back with getSubKeys, and convert2Key
 * returns the instance itself. clone(), clone(target) and copy all end by handing a target to the
 * base clone and returning it.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.destination;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Jackson leaves the Values and Id properties out when writing JSON and ignores them when reading.
 */
@SuppressWarnings("serial")
@JsonIgnoreProperties({"Values", "Id"})
public class DestinationSettings extends com.ixdaria.obx.cxp.obs.DestinationSettings implements AbstractSettings
{
	// Defaults to fresh applied-value settings, a concurrency level of 1 and a null destination
	// list.
	public DestinationSettings()
	{
		this(new AppliedValueSettings(), 1, null);
	}

	public DestinationSettings(AppliedValueSettings appliedModuleSettings, int concurrentLevel, ArrayList<AbstractDestination> dest)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings", concurrentLevel, dest, true);
		setAppliedValueSettings(appliedModuleSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Only the first sub-key under the applied-value name is used. If none exists,
		// ElementNotFoundExpt is swallowed, key stays null, and the instanceof test below sends
		// the call to the default branch.
		Key key = null;
		try
		{
			key = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch (ElementNotFoundExpt e)
		{}

		if (key instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings)key;
		}
		else
		{
			// The default is new on each call and is never attached, so edits to it are lost
			// unless it is passed to setAppliedValueSettings.
			return new AppliedValueSettings();
		}
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// A null argument is ignored, so any existing applied-value sub-key stays in place.
		if (appliedValueSettings == null) return;
		setSubKey(appliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	@Override
	public void validate() throws SettingException
	{
		// Both constructors pass exactly this name, so an instance passes as long as getKeyName
		// still reports it.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings");
	}

	@Override
	public String toString()
	{
		return "Destination Settings: Applied Modules = [" + toString(getAppliedValueSettings()) + "], Concurrency Level = " + getConcurrencyLevel() + ", Destination List = [" + ListUtil.toDisplayString(getDestinationList()) + "]";
	}

	@Override
	public boolean equals(Object obj)
	{
		// Null and other types fail here before the base comparison runs.
		if (!(obj instanceof DestinationSettings))
			return false;

		if (!super.equals(obj))
		{
			return false;
		}

		DestinationSettings destinationSettings = (DestinationSettings)obj;

		if (!isEqual(getAppliedValueSettings(), destinationSettings.getAppliedValueSettings()))
			return false;

		return true;
	}

	@Override
	public DestinationSettings clone()
	{
		return clone(new DestinationSettings());
	}

	public DestinationSettings clone(DestinationSettings settings)
	{
		// clone(null) becomes clone(), which calls this method with a new default instance, so the
		// recursion stops after one step.
		if (settings == null) return clone();

		super.clone(settings);

		return settings;
	}

	@Override
	public DestinationSettings copy(AbstractSettings appliedModuleSettings)
	{
		// Null yields a new clone; any type other than DestinationSettings raises a
		// RuntimeException.
		if (appliedModuleSettings == null)
			return clone();
		else if (!(appliedModuleSettings instanceof DestinationSettings))
			throw new RuntimeException("Incompatible type for cloning, DestinationSettings object is required.");

		DestinationSettings destinationSettings = (DestinationSettings)appliedModuleSettings;

		// The argument, not this object, is the target passed on, and it is what the method
		// returns.
		clone(destinationSettings);

		return destinationSettings;
	}
}
