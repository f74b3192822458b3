/*
 * Policy-level IBM Lotus Domino entry that adds an applied-value sub-key to the base Domino
 * settings, which hold a version and a notes.ini path. The object is its own Key:
 * setAppliedValueSettings stores the applied-value settings as a sub-key and
 * getAppliedValueSettings reads the first one back. clone(), the typed clone(target) and copy all
 * route through the base clone and return the target they passed in.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips the Values and Id properties when writing JSON and ignores them when reading.
 */
@SuppressWarnings("serial")
@JsonIgnoreProperties({"Values", "Id"})
public class LotusDominoSettings extends com.ixdaria.obx.cxp.cloud.LotusDominoSettings implements AbstractSettings
{
	// Defaults to fresh applied-value settings and empty version and notes.ini path strings.
	public LotusDominoSettings()
	{
		this(new AppliedValueSettings(), "", "");
	}

	public LotusDominoSettings(AppliedValueSettings appliedModuleSettings, String version, String notesIniPath)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings", version, notesIniPath, true);
		setAppliedValueSettings(appliedModuleSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Only the first sub-key under the applied-value name counts. A missing one raises
		// ElementNotFoundExpt, which is swallowed, leaving key null so the default branch below
		// runs.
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
			// A new, unattached object each time, so changes to it are not kept unless it is
			// passed to setAppliedValueSettings.
			return new AppliedValueSettings();
		}
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// Null is ignored and leaves the current applied-value sub-key as it is.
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
		// Both constructors set exactly this name, so an instance fails only if getKeyName reports
		// something else.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings");
	}

	@Override
	public String toString()
	{
		return "IBM Lotus Domino Settings: Applied Modules = [" + toString(getAppliedValueSettings()) + "]" + ", Version = " + getVersion() + ", Path to notes.ini = " + getNotesIniPath();
	}

	@Override
	public boolean equals(Object obj)
	{
		// The base comparison runs before the type check, so a base-class instance that passes it
		// is still turned away by the instanceof test below.
		if (!super.equals(obj))
		{
			return false;
		}

		if (!(obj instanceof LotusDominoSettings))
			return false;

		LotusDominoSettings lotusDominoSettings = (LotusDominoSettings)obj;

		// Two objects that match on the base fields still differ here if their applied-value
		// settings differ.
		if (!isEqual(getAppliedValueSettings(), lotusDominoSettings.getAppliedValueSettings()))
			return false;

		return true;
	}

	@Override
	public LotusDominoSettings clone()
	{
		return clone(new LotusDominoSettings());
	}

	@Override
	public LotusDominoSettings clone(AbstractApplicationSettings settings)
	{
		// The parameter has the base type so that this method overrides the base one, but only a
		// LotusDominoSettings target is accepted. Null falls back to clone(), and any other
		// subtype raises a RuntimeException.
		if (settings == null)
			return clone();
		else if (!(settings instanceof LotusDominoSettings))
			throw new RuntimeException("Incompatible type for cloning, LotusDominoSettings object is required.");

		LotusDominoSettings lotusDominoSettings = (LotusDominoSettings)settings;

		super.clone(lotusDominoSettings);

		return lotusDominoSettings;
	}

	@Override
	public LotusDominoSettings copy(AbstractSettings appliedModuleSettings)
	{
		// Null yields a new clone; any type other than LotusDominoSettings raises a
		// RuntimeException. Otherwise the argument is the target, and it is returned.
		if (appliedModuleSettings == null)
			return clone();
		else if (!(appliedModuleSettings instanceof LotusDominoSettings))
			throw new RuntimeException("Incompatible type for cloning, LotusDominoSettings object is required.");

		LotusDominoSettings lotusDominoSettings = (LotusDominoSettings)appliedModuleSettings;

		clone(lotusDominoSettings);

		return lotusDominoSettings;
	}
}
