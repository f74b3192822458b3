/*
 * Holds Lotus Notes application settings, a version and a notes.ini path, on top of
 * AbstractApplicationSettings. The path is stored under the key "notes-ini-path" with updateValue
 * and read back with getStringValue. Every public constructor chains to the protected one, which
 * hands the class name and fixed flag to the parent before setting both values. equals, toString
 * and the copy methods all read the path through getNotesIniPath.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;

public class LotusNotesSettings extends AbstractApplicationSettings
{
	public LotusNotesSettings() { this("", ""); }

	public LotusNotesSettings(String version, String notesIniPath)
	{
		this("com.ixdaria.obx.cxp.cloud.LotusNotesSettings", version, notesIniPath, false);
	}

	protected LotusNotesSettings(String className, String version, String notesIniPath, boolean fixed)
	{
		// The parent must be built first so that setVersion and setNotesIniPath have a value store
		// to write into.
		super(className, fixed);

		setVersion(version);
		setNotesIniPath(notesIniPath);
	}

	public String getNotesIniPath()
	{
		try
		{
			return (getStringValue("notes-ini-path"));
		}
		catch(DefaultSettingException e)
		{
			// A DefaultSettingException becomes an empty string, so callers never have to handle a
			// missing path.
			return ("");
		}
	}

	public void setNotesIniPath(String notesIniPath)
	{
		updateValue("notes-ini-path", notesIniPath);
	}

	@Override
	public boolean equals(Object object)
	{
		if(!(object instanceof LotusNotesSettings))
			return(false);
		else if(!super.equals(object))
			return(false);
		else
		{
			LotusNotesSettings settings = (LotusNotesSettings) object;

			// Only reached once the instanceof test and the inherited fields have passed, so the
			// path is the last thing compared.
			if(!StringUtil.isEqual(getNotesIniPath(), settings.getNotesIniPath()))
				return(false);
		}
		return(true);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("IBM Lotus Notes Settings: ");
		sb.append("Version = " + getVersion() + ", ");
		sb.append("Path to notes.ini = " + getNotesIniPath());

		return(sb.toString());
	}

	@Override
	public LotusNotesSettings clone() { return((LotusNotesSettings)clone(new LotusNotesSettings())); }

	@Override
	public LotusNotesSettings copy(Key2 key)
	{
		// A null key falls back to a clone, and any key that is not a LotusNotesSettings is
		// rejected with IllegalArgumentException.
		if(key == null)
			return(clone());
		else if(!(key instanceof LotusNotesSettings))
			throw new IllegalArgumentException("[LotusNotesSettings.copy] Incompatible type, LotusNotesSettings object is required.");
		else
			return(copy((LotusNotesSettings)key));
	}

	public LotusNotesSettings copy(LotusNotesSettings settings)
	{
		if(settings == null)
			return(clone());
		else
		{
			// Hands the argument to the inherited copy and returns that argument, not this object.
			super.copy(settings);

			return(settings);
		}
	}

	@Override
	public Key2 copy_2(Key2 key) { return(copy(key)); }
}
