/*
 * Policy-level Windows system backup entry that adds an applied-value sub-key to base Windows
 * system settings, which hold a version and a backup target. The object is its own Key:
 * setAppliedValueSettings stores the applied-value settings as a sub-key and
 * getAppliedValueSettings fetches the first one. clone(), the typed clone(target) and copy all
 * pass a target through the base clone and return that target.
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
 * Jackson leaves the Values and Id properties out of written JSON and ignores them when reading.
 */
@SuppressWarnings("serial")
@JsonIgnoreProperties({"Values", "Id"})
public class MSWindowsSystemSettings extends com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings implements AbstractSettings
{
	// Defaults to fresh applied-value settings, an empty version and an empty backup target.
	public MSWindowsSystemSettings()
	{
		this(new AppliedValueSettings(), "", "");
	}

	public MSWindowsSystemSettings(AppliedValueSettings appliedModuleSettings, String version, String backupTarget)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings", version, backupTarget, true);
		setAppliedValueSettings(appliedModuleSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Takes the first sub-key under the applied-value name. When none exists,
		// ElementNotFoundExpt is swallowed, key stays null, and the instanceof test sends the call
		// to the default branch.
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
			// A new default on each call that is never attached, so changes to it are lost unless
			// it goes through setAppliedValueSettings.
			return new AppliedValueSettings();
		}
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// Null is ignored and leaves any current applied-value sub-key in place.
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
		// Both constructors set exactly this name, so only an instance whose getKeyName reports
		// another name fails.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings");
	}

	@Override
	public boolean equals(Object obj)
	{
		// Null and other types are rejected before the base comparison runs.
		if (!(obj instanceof MSWindowsSystemSettings))
			return false;

		if (!super.equals(obj))
			return false;

		MSWindowsSystemSettings windowsSettings = (MSWindowsSystemSettings)obj;

		// Objects that agree on the base fields still differ if their applied-value settings do
		// not match.
		if (!isEqual(getAppliedValueSettings(), windowsSettings.getAppliedValueSettings()))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Microsoft Windows (Server) Backup Settings:  Applied Module Settings = [" + toString(getAppliedValueSettings()) + "]" + ", Version = " + getVersion() + ", Backup Target = " + getBackupTarget();
	}

	@Override
	public MSWindowsSystemSettings clone()
	{
		return clone(new MSWindowsSystemSettings());
	}

	@Override
	public MSWindowsSystemSettings clone(AbstractApplicationSettings settings)
	{
		// The parameter takes the base type so that this overrides the base method, but only an
		// MSWindowsSystemSettings target is accepted. Null falls back to clone(), and any other
		// subtype raises a RuntimeException.
		if (settings == null)
			return clone();
		else if (!(settings instanceof MSWindowsSystemSettings))
			throw new RuntimeException("Incompatible type for cloning, MSWindowsSystemSettings object is required.");

		MSWindowsSystemSettings windowsSettings = (MSWindowsSystemSettings)settings;

		super.clone(windowsSettings);

		return windowsSettings;
	}

	@Override
	public MSWindowsSystemSettings copy(AbstractSettings appliedModuleSettings)
	{
		// Null yields a new clone, and any other type raises a RuntimeException. Otherwise the
		// argument becomes the target of the clone and is returned.
		if (appliedModuleSettings == null)
			return clone();
		else if (!(appliedModuleSettings instanceof MSWindowsSystemSettings))
			throw new RuntimeException("Incompatible type for cloning, MSWindowsSystemSettings object is required.");

		MSWindowsSystemSettings windowsSettings = (MSWindowsSystemSettings)appliedModuleSettings;

		clone(windowsSettings);

		return windowsSettings;
	}
}
