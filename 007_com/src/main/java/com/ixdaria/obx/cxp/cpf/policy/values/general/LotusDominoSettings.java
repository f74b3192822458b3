/*
 * Wraps the parent Lotus Domino settings, which hold a version and a notes.ini path, as a policy
 * value that also carries one AppliedValueSettings sub-key. The constructor hands the strings to
 * the parent and then stores the sub-key, and the getter reads the first sub-key of that class
 * back. Equality adds the sub-key comparison to the parent's check. Clone and copy return the
 * concrete type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class LotusDominoSettings extends com.ixdaria.obx.cxp.cloud.LotusDominoSettings implements AbstractSettings
{
	public LotusDominoSettings()
	{
		// Empty version and path plus a fresh AppliedValueSettings, so a default instance starts
		// with one sub-key.
		this(new AppliedValueSettings(), "", "");
	}

	/**
	 * CXP meta data for Lotus Domino object.
	 * 
	 * @param appliedValueSettings {@link AppliedValueSettings}
	 * @param version Version of Lotus Domino.
	 * @param notesIniPath Path to the "notes.ini" file.
	 */
	public LotusDominoSettings(AppliedValueSettings appliedValueSettings, String version, String notesIniPath)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings", version, notesIniPath, true);

		// Runs after super so the sub-key is attached to a fully built key; a null argument leaves
		// the instance without one.
		setAppliedValueSettings(appliedValueSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
		
		// With no sub-key stored, a new detached object is returned; edits to it are not kept
		// unless it is passed to setAppliedValueSettings.
		return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// Null is ignored, so any sub-key already present stays.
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
	public String toString()
	{
		return "IBM Lotus Domino Settings:" +
				" Applied Modules = [" + toString(getAppliedValueSettings()) + "]" +
				", Version = " + getVersion() +
				", Path to notes.ini = " + getNotesIniPath();
	}

	@Override
	public boolean equals(Object o)
	{
		// The parent comparison runs before the instanceof test below, and a mismatch there
		// returns false at once.
		if (!super.equals(o))
			return false;

		if (!(o instanceof LotusDominoSettings))
			return false;

		LotusDominoSettings rhs = (LotusDominoSettings) o;

		if (!isEqual(getAppliedValueSettings(), rhs.getAppliedValueSettings()))
			return false;

		return true;
	}

	@Override
	public LotusDominoSettings clone()
	{
		// Copies state into a default-constructed instance, which already holds its own
		// AppliedValueSettings.
		return (LotusDominoSettings) clone(new LotusDominoSettings());
	}

	@Override
	public LotusDominoSettings copy(IKey key)
	{
		// A null source yields a clone of this object, and a source of any other type throws
		// IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof LotusDominoSettings))
		{
			throw new IllegalArgumentException("[LotusDominoSettings.copy] Incompatible type, LotusDominoSettings object is required.");
		}

		return (LotusDominoSettings) super.copy(key);
	}

	@Override
	@JsonIgnore
	public String getID()
	{
		// Overridden only to add @JsonIgnore, so Jackson leaves the ID out of JSON output.
		return super.getID();
	}
}
