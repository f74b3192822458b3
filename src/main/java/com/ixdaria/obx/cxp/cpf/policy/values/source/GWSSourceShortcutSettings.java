/*
 * Holds settings for user shortcuts and shared drives as two named values, "user-shortcuts" as a
 * long and "shared-drives" as a boolean, plus an applied-value sub-key. The public setters call
 * updateValue with persist set to true. The constructor calls the private overloads with false.
 * When a stored value has the wrong type, the getters return fixed fallbacks: 0 for shortcuts and
 * true for shared drives. getShortcutSettings wraps the stored shortcut count in a
 * BackupSet$GwsShortcutSettings.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class GWSSourceShortcutSettings extends Key implements SourceShortcutSettings
{
	public GWSSourceShortcutSettings()
	{
		// The defaults are 0 shortcuts and shared drives false. Both are written explicitly, so
		// the getters' fallbacks do not apply to a new instance.
		this(new AppliedValueSettings(), 0, false);
	}

	public GWSSourceShortcutSettings(AppliedValueSettings appliedValueSettings, long shortcuts, boolean sharedDrives)
	{
		super(GWSSourceShortcutSettings.class.getName(), false, true);

		setAppliedValueSettings(appliedValueSettings);
		setShortcuts(shortcuts, false);
		setSharedDrives(sharedDrives, false);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<AppliedValueSettings> keyList = getSubKeys(AppliedValueSettings.class);
		// The typed list needs no cast here, unlike the other settings classes.
		return !keyList.isEmpty() ? keyList.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		if (appliedValueSettings == null)
		{
			return;
		}

		setSubKey(appliedValueSettings);
	}

	public long getShortcuts()
	{
		try
		{
			// Yields 0 when the value is absent, through the default argument, and when it is the
			// wrong type, through the catch.
			return getLongValue("user-shortcuts", 0);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	@JsonIgnore
	public BackupSet$GwsShortcutSettings getShortcutSettings()
	{
		// The result is derived from the stored long, so JsonIgnore keeps it from being serialized
		// as a separate property.
		long shortcuts = getShortcuts();
		return new BackupSet$GwsShortcutSettings(shortcuts);
	}

	public void setShortcuts(long shortcuts)
	{
		setShortcuts(shortcuts, true);
	}

	private void setShortcuts(long shortcuts, boolean persist)
	{
		// The private overload lets the constructor pass false for persist, while the public
		// setter always passes true.
		updateValue("user-shortcuts", shortcuts, persist);
	}

	public boolean isSharedDrives()
	{
		try
		{
			// Missing and wrongly typed values both give true, which differs from the false the
			// default constructor stores.
			return getBooleanValue("shared-drives", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setSharedDrives(boolean sharedDrives)
	{
		setSharedDrives(sharedDrives, true);
	}

	private void setSharedDrives(boolean sharedDrives, boolean persist)
	{
		updateValue("shared-drives", sharedDrives, persist);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	@Override
	public String toString()
	{
		return GWSSourceShortcutSettings.class.getSimpleName() + ": " +
			   "Applied Module Settings = [" + getAppliedValueSettings() + "], " +
			   "GWS User Shortcuts = " + getShortcuts() + ", " +
			   "GWS Shared Drives = " + isSharedDrives();
	}

	@Override
	public boolean equals(Object obj)
	{
		// The subclass check comes before super.equals. The two named values and the applied-value
		// settings are then compared one by one.
		if (!(obj instanceof GWSSourceShortcutSettings))
			return false;

		if (!super.equals(obj))
			return false;

		GWSSourceShortcutSettings anotherSettings = (GWSSourceShortcutSettings)obj;

		if (!isEqual(getAppliedValueSettings(), anotherSettings.getAppliedValueSettings()))
			return false;

		if (getShortcuts() != anotherSettings.getShortcuts())
			return false;

		if (isSharedDrives() != anotherSettings.isSharedDrives())
			return false;

		return true;
	}

	@Override
	public GWSSourceShortcutSettings clone()
	{
		// Clones by filling a new default instance through the base clone(IKey).
		return (GWSSourceShortcutSettings)clone(new GWSSourceShortcutSettings());
	}

	@Override
	public GWSSourceShortcutSettings copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}

		if (!(key instanceof GWSSourceShortcutSettings))
		{
			throw new IllegalArgumentException("[GWSSourceShortcutSettings.copy] Incompatible type, GWSSourceShortcutSettings object is required.");
		}

		// After the type check, the work goes to the typed overload below.
		return copy((GWSSourceShortcutSettings)key);
	}

	public GWSSourceShortcutSettings copy(GWSSourceShortcutSettings key)
	{
		if (key == null)
		{
			return clone();
		}

		// A null argument falls back to a clone of this object. Otherwise the base copy runs and
		// the method returns the object it was given.
		super.copy(key);
		return key;
	}

	@JsonIgnore
	@Override
	public String getID()
	{
		// The ID and the read-only flag are both excluded from Jackson serialization.
		return super.getID();
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
