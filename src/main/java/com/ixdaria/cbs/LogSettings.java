/*
 * Holds the event log switches: a master enabled flag, a map of flags by level and a map of flags
 * by category. It is built either from LogSettingEntry lists or from a Permissions object.
 */
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.Permissions;

import java.util.ArrayList;
import java.util.HashMap;

public class LogSettings
{
	private boolean enabled;
	private HashMap<String, Boolean> levelSettings;
	private HashMap<String, Boolean> categorySettings;

	/**
	 * Leaves both maps null, so their getters return null until other settings replace this
	 * object.
	 */
	public LogSettings()
	{
	}

	public LogSettings(boolean enabled, ArrayList<LogSettingEntry> levelSettings, ArrayList<LogSettingEntry> categorySettings)
	{
		this.enabled = enabled;
		this.levelSettings = buildSettingMap(levelSettings);
		this.categorySettings = buildSettingMap(categorySettings);
	}

	/** The same switches in the client scheduler's form (backup.cmd.Permissions: levels first, categories second). */
	public LogSettings(Permissions permissions)
	{
		this.enabled = permissions.isEnabled();
		// The maps are copied, so later changes to the Permissions maps do not show here.
		this.levelSettings = new HashMap<String, Boolean>(permissions.getFirstFlags());
		this.categorySettings = new HashMap<String, Boolean>(permissions.getSecondFlags());
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public HashMap<String, Boolean> getCategorySettings()
	{
		return categorySettings;
	}

	public HashMap<String, Boolean> getLevelSettings()
	{
		return levelSettings;
	}

	/**
	 * When two entries share a name, the later entry's flag wins; a null list throws
	 * NullPointerException.
	 */
	private HashMap<String, Boolean> buildSettingMap(ArrayList<LogSettingEntry> settings)
	{
		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		for (LogSettingEntry entry : settings)
		{
			map.put(entry.getName(), entry.isEnabled());
		}
		return map;
	}
}
