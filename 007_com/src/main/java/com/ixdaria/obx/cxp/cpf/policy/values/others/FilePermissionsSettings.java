/*
 * Stores one file-permissions policy entry in the inherited Key store as an "enable" boolean and
 * an AppliedValueSettings sub-key, not in fields. Constructors write both through the setters. The
 * getters read them back with fallbacks, and equals, clone and copy are all built on those
 * getters.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class FilePermissionsSettings extends Key implements AbstractSettings
{
	// PUBLIC CONSTRUCTOR(S)
	public FilePermissionsSettings()
	{
		// The default entry is enabled and carries an empty AppliedValueSettings.
		this(new AppliedValueSettings(), true);
	}

	public FilePermissionsSettings(AppliedValueSettings pAppliedValueSettings, boolean pIsEnable)
	{
		super(FilePermissionsSettings._ID, false, true);

		setAppliedValueSettings(pAppliedValueSettings);
		setEnable(pIsEnable);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<AppliedValueSettings> lSettingsList = getSubKeys(AppliedValueSettings.class);
		// Reads only the first matching sub-key. With none stored it returns a new instance that
		// is not attached, so edits to it are lost unless passed to the setter.
		return !lSettingsList.isEmpty() ? lSettingsList.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings pSettings)
	{
		// A null argument is ignored, leaving whatever sub-key is already stored.
		if (pSettings == null)
			return;

		setSubKey(pSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	public boolean isEnable()
	{
		try
		{
			// A value stored with the wrong type throws, and that falls through to false.
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt nExpt)
		{

		}

		return false;
	}

	public void setEnable(boolean pIsEnable)
	{
		updateValue("enable", pIsEnable);
	}

	@Override
	public String toString()
	{
		return "File Permissions Settings: Applied Module = [" + toString(getAppliedValueSettings()) + "], Enable = " + isEnable();
	}

	@Override
	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof FilePermissionsSettings))
			return false;

		FilePermissionsSettings lOther = (FilePermissionsSettings) pObj;

		// Compares through the getters, so an entry with no sub-key matches one holding a default
		// AppliedValueSettings.
		if (!isEqual(getAppliedValueSettings(), lOther.getAppliedValueSettings()))
			return false;
		if (isEnable() != lOther.isEnable())
			return false;

		return true;
	}

	@Override
	public FilePermissionsSettings clone()
	{
		return (FilePermissionsSettings) super.clone(new FilePermissionsSettings());
	}

	@Override
	public FilePermissionsSettings copy(IKey pKey)
	{
		// A null source yields a clone of this entry, and a source of any other Key type is
		// rejected.
		if (pKey == null)
			return clone();

		if (!(pKey instanceof FilePermissionsSettings))
			throw new IllegalArgumentException("[FilePermissionsSettings.copy] Incompatible type, FilePermissionsSettings object is required.");

		return (FilePermissionsSettings) super.copy(pKey);
	}

	/**
	 * Keeps the identifier out of Jackson-serialized output.
	 */
	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

	// PRIVATE VARIABLE(S)
	private static final String _ID = FilePermissionsSettings.class.getName();
}
