/*
 * Application settings for Lotus Notes that add a notes.ini path, stored under "notes-ini-path",
 * to the inherited version. equals compares the parent's values first and then the path, and clone
 * checks the target's type before handing it to the parent. LotusDominoSettings builds on this
 * class through the protected constructor.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class LotusNotesSettings extends AbstractApplicationSettings
{
	public LotusNotesSettings()
	{
		this("", "");
	}

	public LotusNotesSettings(String version, String notesiniPath)
	{
		this("com.ixdaria.obx.cxp.cloud.LotusNotesSettings", version, notesiniPath, false);
	}

	protected LotusNotesSettings(String namespace, String version, String notesiniPath,
		boolean removePassword)
	{
		super(namespace, removePassword);

		setVersion(version);
		// The version is written before the path; both go through setters into the key set up by
		// super.
		setNotesIniPath(notesiniPath);
	}

	public String getNotesIniPath()
	{
		try
		{
			return getStringValue("notes-ini-path");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// A mistyped value reads as an empty path, which equals then compares like any other
			// string.
			return "";
		}
	}

	public void setNotesIniPath(String notesiniPath)
	{
		updateValue("notes-ini-path", notesiniPath);
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.LotusNotesSettings"))
		{
			throw new SettingException(
				"Namespace must be com.ixdaria.obx.cxp.cloud.LotusNotesSettings");
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof LotusNotesSettings))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		LotusNotesSettings notesSettings = (LotusNotesSettings) obj;

		// The path is only compared once the parent's values already match.
		if (!StringUtil.isEqual(getNotesIniPath(), notesSettings.getNotesIniPath()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		final StringBuffer sb = new StringBuffer();

		sb.append("IBM Lotus Notes Settings: ");
		sb.append("Version = ").append(getVersion()).append(", ");
		sb.append("Path to notes.ini = ").append(getNotesIniPath());

		return sb.toString();
	}

	public LotusNotesSettings clone()
	{
		return clone(new LotusNotesSettings());
	}

	public LotusNotesSettings clone(AbstractApplicationSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}

		// Other application settings types are rejected; a LotusDominoSettings target passes
		// because it is a subclass.
		if (!(obj instanceof LotusNotesSettings))
		{
			throw new RuntimeException(
				"Incompatible type for cloning, LotusNotesSettings object is required.");
		}

		LotusNotesSettings mssSettings = (LotusNotesSettings) obj;

		super.clone(mssSettings);

		return mssSettings;
	}
}
