/*
 * Stores an NTFS VM policy entry as two booleans, "exc-deleted-files" and "exc-swap-files", plus
 * an AppliedValueSettings sub-key, all in the inherited Key store. Unlike its sibling entries it
 * has no "enable" flag. Both exclusion flags default to true, both when they are read with a
 * fallback and when the exception path catches a mistyped value. equals, clone and copy are built
 * from the getters and the Key base.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class NtfsVMSettings extends Key implements AbstractSettings
{
	// PUBLIC CONSTRUCTOR(S)
	public NtfsVMSettings()
	{
		// The default excludes both deleted files and swap files and carries empty applied-module
		// settings.
		this(new AppliedValueSettings(), true, true);
	}

	public NtfsVMSettings(AppliedValueSettings pAppliedValueSettings, boolean pIsExcludeDeletedFiles, boolean pIsExcludeSwapFiles)
	{
		super(NtfsVMSettings._ID, false, true);

		// A null applied-settings argument is ignored, while both flags are always written.
		setAppliedValueSettings(pAppliedValueSettings);
		setExcludeDeletedFiles(pIsExcludeDeletedFiles);
		setExcludeSwapFiles(pIsExcludeSwapFiles);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<AppliedValueSettings> lSettingsList = getSubKeys(AppliedValueSettings.class);
		// Takes the first matching sub-key, or returns a fresh default that this entry does not
		// keep.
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

	public boolean isExcludeDeletedFiles()
	{
		try
		{
			// The read passes true as its fallback.
			return getBooleanValue("exc-deleted-files", true);
		}
		catch (SettingException$InvalidValueTypeExpt nExpt)
		{

		}

		// A mistyped stored value lands here, so the result is still true rather than false as in
		// the enable-based entries.
		return true;
	}

	public void setExcludeDeletedFiles(boolean pIsExcludeDeletedFiles)
	{
		updateValue("exc-deleted-files", pIsExcludeDeletedFiles);
	}

	public boolean isExcludeSwapFiles()
	{
		try
		{
			// Reads with a fallback of true.
			return getBooleanValue("exc-swap-files", true);
		}
		catch (SettingException$InvalidValueTypeExpt nExpt)
		{

		}

		// A swap flag stored with the wrong type also reads as true.
		return true;
	}

	public void setExcludeSwapFiles(boolean pIsExcludeSwapFiles)
	{
		updateValue("exc-swap-files", pIsExcludeSwapFiles);
	}

	@Override
	public String toString()
	{
		// Reports both exclusion flags together with the applied-module text.
		return "Ntfs VM Settings: Applied Module = [" + toString(getAppliedValueSettings()) + "], Exclude Deleted Files = " + isExcludeDeletedFiles() + ", Exclude Swap Files = " + isExcludeSwapFiles();
	}

	@Override
	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof NtfsVMSettings))
			return false;

		NtfsVMSettings lOther = (NtfsVMSettings) pObj;

		// Equality needs matching applied settings and both exclusion flags; a missing sub-key
		// counts as a default one.
		if (!isEqual(getAppliedValueSettings(), lOther.getAppliedValueSettings()))
			return false;

		if (isExcludeDeletedFiles() != lOther.isExcludeDeletedFiles())
			return false;

		if (isExcludeSwapFiles() != lOther.isExcludeSwapFiles())
			return false;

		return true;
	}

	@Override
	public NtfsVMSettings clone()
	{
		// Passes a new default instance to the inherited clone and casts the result back.
		return (NtfsVMSettings) super.clone(new NtfsVMSettings());
	}

	@Override
	public NtfsVMSettings copy(IKey pKey)
	{
		// A null source gives a clone, and a non-NtfsVMSettings key is rejected.
		if (pKey == null)
			return clone();

		if (!(pKey instanceof NtfsVMSettings))
			throw new IllegalArgumentException("[NtfsVMSettings.copy] Incompatible type, NtfsVMSettings object is required.");

		return (NtfsVMSettings) super.copy(pKey);
	}

	/**
	 * Keeps the identifier out of Jackson output.
	 */
	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

	// PRIVATE VARIABLE(S)
	private static final String _ID = com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettings.class.getName();
}
