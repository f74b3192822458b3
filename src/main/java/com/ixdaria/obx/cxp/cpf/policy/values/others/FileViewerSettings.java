/*
 * Models one file-viewer policy entry whose "enable" flag and AppliedValueSettings sub-key are
 * held in the inherited Key store. Constructors route both through the setters. The getters read
 * them with fallbacks, and equality, cloning and copying work from those getters and the Key base.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class FileViewerSettings extends Key implements AbstractSettings
{
	// PUBLIC CONSTRUCTOR(S)
	public FileViewerSettings()
	{
		// The default is enabled, with an empty AppliedValueSettings.
		this(new AppliedValueSettings(), true);
	}

	public FileViewerSettings(AppliedValueSettings pAppliedValueSettings, boolean pIsEnable)
	{
		super(FileViewerSettings._ID, false, true);

		// Passing null skips storing a sub-key, and the getter later supplies a default.
		setAppliedValueSettings(pAppliedValueSettings);
		setEnable(pIsEnable);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<AppliedValueSettings> lSettingsList = getSubKeys(AppliedValueSettings.class);
		// Reads the first AppliedValueSettings sub-key. If there is none, a detached new instance
		// is returned and not stored.
		return !lSettingsList.isEmpty() ? lSettingsList.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings pSettings)
	{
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
			// A value of the wrong type raises an exception here, and the method then returns
			// false.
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
		// Builds the text from the getters, so a missing sub-key shows as a default one.
		return "File Viewer Settings: " +
			" Applied Modules = [" + toString(getAppliedValueSettings()) + "]" +
			", Enable = " + isEnable();
	}

	@Override
	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof FileViewerSettings))
			return false;

		FileViewerSettings lOther = (FileViewerSettings) pObj;

		// Compares via the getters, making absent and default sub-keys equal.
		if (!isEqual(getAppliedValueSettings(), lOther.getAppliedValueSettings()))
			return false;
		if (isEnable() != lOther.isEnable())
			return false;

		return true;
	}

	@Override
	public FileViewerSettings clone()
	{
		// Gives the inherited clone a fresh default instance to fill, then casts the result.
		return (FileViewerSettings) super.clone(new FileViewerSettings());
	}

	@Override
	public FileViewerSettings copy(IKey pKey)
	{
		// A null source clones this entry, and any other Key type throws.
		if (pKey == null)
			return clone();

		if (!(pKey instanceof FileViewerSettings))
			throw new IllegalArgumentException("[FileViewerSettings.copy] Incompatible type, FileViewerSettings object is required.");

		return (FileViewerSettings) super.copy(pKey);
	}

	/**
	 * Excludes the identifier from Jackson serialization.
	 */
	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

	// PRIVATE VARIABLE(S)
	private static final String _ID = FileViewerSettings.class.getName();
}
