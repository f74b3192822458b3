/*
 * Policy-level IBM Lotus Notes entry that adds an applied-value sub-key to base Notes settings,
 * which hold a version and a notes.ini path. The object serves as its own Key:
 * setAppliedValueSettings stores the applied-value settings as a sub-key and
 * getAppliedValueSettings reads the first one back. clone(), the typed clone(target) and copy each
 * send a target through the base clone and return it.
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
 * Jackson omits the Values and Id properties from written JSON and ignores them on input.
 */
@SuppressWarnings("serial")
@JsonIgnoreProperties({"Values", "Id"})
public class LotusNotesSettings extends com.ixdaria.obx.cxp.cloud.LotusNotesSettings implements AbstractSettings
{
	// Defaults to fresh applied-value settings with an empty version and an empty notes.ini path.
	public LotusNotesSettings()
	{
		this(new AppliedValueSettings(), "", "");
	}

	public LotusNotesSettings(AppliedValueSettings appliedModuleSettings, String version, String notesIniPath)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings", version, notesIniPath, true);
		setAppliedValueSettings(appliedModuleSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Reads the first sub-key under the applied-value name. A missing one raises
		// ElementNotFoundExpt, which is swallowed, so key stays null and the default branch below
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
			// A new, unattached default on every call, so edits to it are dropped unless it is
			// passed back through setAppliedValueSettings.
			return new AppliedValueSettings();
		}
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// Null is ignored, so an existing applied-value sub-key is kept.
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
		// Both constructors pass exactly this name, so an instance passes while getKeyName still
		// returns it.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings");
	}

	@Override
	public boolean equals(Object obj)
	{
		// Null and other types are rejected before the base comparison is reached.
		if (!(obj instanceof LotusNotesSettings))
			return false;

		if (!super.equals(obj))
			return false;

		LotusNotesSettings lotusNotesSettings = (LotusNotesSettings)obj;

		// Equal base fields are not enough; the applied-value settings must also match.
		if (!isEqual(getAppliedValueSettings(), lotusNotesSettings.getAppliedValueSettings()))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "IBM Lotus Notes Settings: Applied Module Settings = [" + toString(getAppliedValueSettings()) + "]" + ", Version = " + getVersion() + ", Path to notes.ini = " + getNotesIniPath();
	}

	@Override
	public LotusNotesSettings clone()
	{
		return clone(new LotusNotesSettings());
	}

	@Override
	public LotusNotesSettings clone(AbstractApplicationSettings settings)
	{
		// The base-typed parameter lets this override the base method, but only a
		// LotusNotesSettings target is used. Null falls back to clone(), and any other subtype
		// raises a RuntimeException.
		if (settings == null)
			return clone();
		else if (!(settings instanceof LotusNotesSettings))
			throw new RuntimeException("Incompatible type for cloning, LotusNotesSettings object is required.");

		LotusNotesSettings lotusNotesSettings = (LotusNotesSettings)settings;
		super.clone(lotusNotesSettings);

		return lotusNotesSettings;
	}

	@Override
	public LotusNotesSettings copy(AbstractSettings appliedModuleSettings)
	{
		// Null yields a new clone, and a non-LotusNotesSettings argument raises a
		// RuntimeException. Otherwise the argument is the target and is returned.
		if (appliedModuleSettings == null)
			return clone();
		else if (!(appliedModuleSettings instanceof LotusNotesSettings))
			throw new RuntimeException("Incompatible type for cloning, LotusDominoSettings object is required.");

		LotusNotesSettings lotusNotesSettings = (LotusNotesSettings)appliedModuleSettings;

		clone(lotusNotesSettings);

		return lotusNotesSettings;
	}
}
