/*
 * Stores Google Workspace source options as two named values on a settings key: a shortcuts number
 * under user-shortcuts and a shared-drives flag under shared-drives, next to an
 * AppliedValueSettings child key. Public setters write with the persistence flag set, while the
 * constructor writes its starting values with it cleared. The getters fall back to fixed values
 * when the lookup throws DefaultSettingException. getShortcutSettings wraps the stored number in
 * the backup set's shortcut type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
public class GWSSourceShortcutSettings extends Key implements SourceShortcutSettings 
{
	/**
	 * These value names are used for every read and write of the two options; changing them
	 * changes where the stored values are looked up.
	 */
	private static final String KEY_GWS_SHORTCUTS    = "user-shortcuts";
	private static final String KEY_GWS_SHARE_DRIVES = "shared-drives";

	public GWSSourceShortcutSettings()
	{
		// Starts with zero shortcuts and shared drives off.
		this(new AppliedValueSettings(), 0, false);
	}
	
	public GWSSourceShortcutSettings(AppliedValueSettings oAVS, long shortcuts, boolean sharedDrives)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.source.GWSSourceShortcutSettings", false, true);
		
		setAppliedValueSettings(oAVS);
		// The starting values go through the private overloads with isPersistent false, unlike the
		// public setters, which pass true.
		setShortcuts(shortcuts, false);
		setSharedDrives(sharedDrives, false);
	}
	
	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Only the first stored AppliedValueSettings counts; with none stored, a new default that
		// is not attached as a sub-key is returned.
		List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
		
		if (list.isEmpty())
		{
			return new AppliedValueSettings();
		}
		
		return list.get(0);
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings oAVS)
	{
		if (oAVS == null)
		{
			return;
		}

		setSubKey(oAVS);
	}
	
	public long getShortcuts()
	{
		try
		{
			// Yields 0 both as the default passed to getLongValue and when DefaultSettingException
			// is thrown.
			return getLongValue(KEY_GWS_SHORTCUTS, 0);
		}
		catch (DefaultSettingException e)
		{
			return 0;
		}		
	}
	
	@JsonIgnore
	public BackupSet.GwsShortcutSettings getShortcutSettings()
	{
		// Builds a new wrapper from the stored number on each call. JsonIgnore keeps this derived
		// view out of Jackson output, so only the raw number is written.
		long shortcuts = getShortcuts();
		return new BackupSet.GwsShortcutSettings(shortcuts);
	}
	
	public void setShortcuts(long shortcuts)
	{
		setShortcuts(shortcuts, true);
	}
	
	private void setShortcuts(long shortcuts, boolean isPersistent)
	{
		updateValue(KEY_GWS_SHORTCUTS, shortcuts, isPersistent);
	}
	
	public boolean isSharedDrives()
	{
		try
		{
			// Passes true as the default and also returns true on DefaultSettingException,
			// although the no-argument constructor explicitly writes false.
			return getBooleanValue(KEY_GWS_SHARE_DRIVES, true);
		}
		catch (DefaultSettingException e)
		{
			return true;
		}		
	}
	
	public void setSharedDrives(boolean oProtectGmail)
	{
		setSharedDrives(oProtectGmail, true);
	}
	
	private void setSharedDrives(boolean oProtectGmail, boolean isPersistent)
	{
		updateValue(KEY_GWS_SHARE_DRIVES, oProtectGmail, isPersistent);
	}
	
	@Override
	public Key convert2Key()
	{
		return this;
	}
	
	@Override
	public String toString()
	{
		return "GWSSourceShortcutSettings: Applied Module Settings = [" + getAppliedValueSettings()      +
	          		                     "], GWS User Shortcuts = "     + getShortcuts()                 +
                                         ", GWS Shared Drives = "      + isSharedDrives();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GWSSourceShortcutSettings))
		{
			return false;
		}

		// The inherited equals runs first, before the applied settings and the two option values
		// are checked.
		if (!super.equals(obj))
		{
			return false;
		}

		GWSSourceShortcutSettings sss = (GWSSourceShortcutSettings)obj;

		if (!isEqual(getAppliedValueSettings(), sss.getAppliedValueSettings()))
		{
			return false;
		}

		// Both options are compared through their getters, so a fallback value counts as equal to
		// the same value when it is stored.
		if (getShortcuts() != sss.getShortcuts())
		{
			return false;
		}
		
		if (isSharedDrives() != sss.isSharedDrives())
		{
			return false;
		}

		return true;
	}	
	
	@Override
	public GWSSourceShortcutSettings clone()
	{
		// The inherited clone(Key) fills a default instance, so the result keeps this concrete
		// type.
		GWSSourceShortcutSettings sss = new GWSSourceShortcutSettings();
		return (GWSSourceShortcutSettings)clone(sss);
	}

	@Override
	public GWSSourceShortcutSettings copy(Key2 key)
	{
		// Null yields a clone, any other type throws IllegalArgumentException, and a matching
		// argument is passed on to the typed overload below.
		if (key == null)
		{
			return clone();
		}
		
		if (!(key instanceof GWSSourceShortcutSettings))
		{
			throw new IllegalArgumentException("[GWSSourceShortcutSettings.copy] Incompatible type, GWSSourceShortcutSettings object is required.");
		}
		
		return copy((GWSSourceShortcutSettings)key);
	}
	
	public GWSSourceShortcutSettings copy(GWSSourceShortcutSettings key)
	{
		if (key == null)
		{
			return clone();
		}
		
		super.copy(key);
		
		return key;
	}
	
	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
	
	@Override
	@JsonIgnore
	public boolean isReadOnly() 
	{
		return super.isReadOnly();
	}
}
