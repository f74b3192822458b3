/*
 * Adapts the parent Lotus Notes settings, which hold a version and a notes.ini path, into a policy
 * value with a single AppliedValueSettings sub-key. Strings go to the parent constructor, and the
 * sub-key is stored afterwards through the setter. The getter returns the first stored sub-key,
 * and equals, clone and copy keep the concrete type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class LotusNotesSettings extends com.ixdaria.obx.cxp.cloud.LotusNotesSettings implements AbstractSettings
{
	public LotusNotesSettings()
	{
		// Defaults to empty strings and a new AppliedValueSettings, so the sub-key list is never
		// empty after construction.
		this(new AppliedValueSettings(), "", "");
	}

	/**
	 * CXP meta data for Notes object.
	 * 
	 * @param appliedValueSettings {@link AppliedValueSettings}
	 * @param version Version of Lotus Notes.
	 * @param notesIniPath Path to the "notes.ini" file.
	 */
	public LotusNotesSettings(AppliedValueSettings appliedValueSettings, String version, String notesIniPath)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings", version, notesIniPath, true);

		// Must follow super; passing null here skips storing any sub-key.
		setAppliedValueSettings(appliedValueSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
		
		// Falls back to a new AppliedValueSettings that is not stored, so changing it has no
		// effect on this key.
		return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// A null argument is a no-op rather than a removal of the existing sub-key.
		if (appliedValueSettings == null)
			return;

		setSubKey(appliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	@Override
	public boolean equals(Object o)
	{
		// The type is checked before super.equals here, so a foreign type never reaches the parent
		// comparison.
		if (!(o instanceof LotusNotesSettings))
			return false;

		if (!super.equals(o))
			return false;

		LotusNotesSettings rhs = (LotusNotesSettings) o;

		// Two instances equal in the parent's fields still differ if their first
		// AppliedValueSettings sub-keys differ.
		if (!isEqual(getAppliedValueSettings(), rhs.getAppliedValueSettings()))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "IBM Lotus Notes Settings:" +
				" Applied Module Settings = [" + toString(getAppliedValueSettings()) + "]" +
				", Version = " + getVersion() +
				", Path to notes.ini = " + getNotesIniPath();
	}

	@Override
	public LotusNotesSettings clone()
	{
		// State is copied into a fresh default instance and the result cast back to this type.
		return (LotusNotesSettings) clone(new LotusNotesSettings());
	}

	@Override
	public LotusNotesSettings copy(IKey key)
	{
		// Null returns a clone; any other non-matching type raises IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof LotusNotesSettings))
		{
			throw new IllegalArgumentException("[LotusNotesSettings.copy] Incompatible type, LotusNotesSettings object is required.");
		}

		return (LotusNotesSettings) super.copy(key);
	}

	@Override
	@JsonIgnore
	public String getID()
	{
		// Exists only to carry @JsonIgnore so the ID is skipped by Jackson.
		return super.getID();
	}
}
