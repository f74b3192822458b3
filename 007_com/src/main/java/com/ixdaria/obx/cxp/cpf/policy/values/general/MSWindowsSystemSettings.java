/*
 * Turns the parent Windows system settings, built from a version and a backup target, into a
 * policy value with one AppliedValueSettings sub-key. The constructor passes the strings up and
 * then attaches the sub-key, and the getter returns the first sub-key of that class. Equality
 * checks the type, then the parent fields, then the sub-key. Clone and copy preserve the concrete
 * class.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class MSWindowsSystemSettings extends com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings implements AbstractSettings
{
	public MSWindowsSystemSettings()
	{
		// Empty version and backup target with a new AppliedValueSettings attached.
		this(new AppliedValueSettings(), "", "");
	}

	/**
	 * CXP meta data for Microsoft Windows System object.
	 *
	 * @param appliedValueSettings {@link AppliedValueSettings}
	 * @param version Version of Microsoft Windows System.
	 * @param backupTarget Backup target.
	 */
	public MSWindowsSystemSettings(AppliedValueSettings appliedValueSettings, String version, String backupTarget)
	{
		// The third string is the backup target, placed where the Lotus classes pass a notes.ini
		// path.
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings", version, backupTarget, true);

		// Runs after the parent is built; a null argument leaves no sub-key stored.
		setAppliedValueSettings(appliedValueSettings);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);

		// An empty sub-key list yields a new unstored object, so writes to it are lost unless it
		// is set back.
		return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// Null leaves the current sub-key in place.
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
		if (!(o instanceof MSWindowsSystemSettings))
			return false;

		// Reached only for MSWindowsSystemSettings instances, because the instanceof test above
		// returns first.
		if (!super.equals(o))
			return false;

		MSWindowsSystemSettings rhs = (MSWindowsSystemSettings) o;

		if (!isEqual(getAppliedValueSettings(), rhs.getAppliedValueSettings()))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Microsoft Windows (Server) Backup Settings: " +
				" Applied Module Settings = [" + toString(getAppliedValueSettings()) + "]" +
				", Version = " + getVersion() +
				", Backup Target = " + getBackupTarget();
	}

	@Override
	public MSWindowsSystemSettings clone()
	{
		// Fills a default instance from this one; the cast holds because that instance is created
		// here.
		return (MSWindowsSystemSettings) clone(new MSWindowsSystemSettings());
	}

	@Override
	public MSWindowsSystemSettings copy(IKey key)
	{
		// Null gives a clone, and an incompatible type throws IllegalArgumentException before
		// super.copy runs.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof MSWindowsSystemSettings))
		{
			throw new IllegalArgumentException("[MSWindowsSystemSettings.copy] Incompatible type, MSWindowsSystemSettings object is required.");
		}

		return (MSWindowsSystemSettings) super.copy(key);
	}

	@Override
	@JsonIgnore
	public String getID()
	{
		// Adds @JsonIgnore so Jackson omits the ID.
		return super.getID();
	}
}
