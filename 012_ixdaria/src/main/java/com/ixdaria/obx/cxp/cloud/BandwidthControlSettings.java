/*
 * Holds bandwidth throttling settings as a key: an enable flag, a mode string and a list of
 * BandwidthControl sub-keys. Scalars are written with updateValue and read back with defaults of
 * false and an empty string when the stored type does not match. List changes go through the base
 * sub-key add, remove, replace and lookup calls, each filtered by the BandwidthControl class. The
 * no-arg constructor gives a disabled "independent" mode with no list, and clone uses it as a
 * blank target.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.List;

public class BandwidthControlSettings extends Key 
{
	public BandwidthControlSettings()
	{
		this(false, "independent", null);
	}
	
	public BandwidthControlSettings(boolean isEnable, String mode, List bandwidthControlList)
	{
		this("com.ixdaria.obx.cxp.cloud.BandwidthControlSettings", isEnable, mode, bandwidthControlList, false);
	}

	protected BandwidthControlSettings(String className, boolean isEnable, String mode, List bandwidthControlList, boolean isReadOnly)
	{
		// The base is built first so the three setters below have somewhere to store their values.
		super(className, false, isReadOnly);
        setEnabled(isEnable);
        setMode(mode);
        setBandwidthControlList(bandwidthControlList);
	}

	/**
	 * 
	 * @return true for enable bandwidth control, false otherwise
	 */
	public boolean isEnabled()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			
		}
		
		return false;
	}
	
	/**
	 * 
	 * @param isEnable <code>true</code> for enable bandwidth control, <code>false</code> otherwise
	 */
	public void setEnabled(boolean isEnable)
	{
		updateValue("enable", isEnable);
	}

	/**
	 * Get bandwidth mode
	 */
	public String getMode() 
	{		
		try
		{
			return getStringValue("mode");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			
		}
		
		return "";
	}
	
	/**
	 * Set bandwidth mode
	 */
	public void setMode(String mode)
	{
		updateValue("mode", mode);
	}
	
	/**
	 * Get a list of bandwidth control setting.
	 */
	public List getBandwidthControlList()
	{
		// Returns only sub-keys of the BandwidthControl class.
		return getSubKeys(BandwidthControl.class);
	}
	
	/**
	 * Set a list of bandwidth control setting.
	 */
	public void setBandwidthControlList(List bandwidthControlSettingList)
	{
		// A null list is ignored, so current entries stay in place; any non-null list, even an
		// empty one, is passed to replaceAllSubKeys.
		if(bandwidthControlSettingList == null)
			return;
		
		replaceAllSubKeys(bandwidthControlSettingList, BandwidthControl.class);
	}
	
	/**
	 * Get a BandwidthControl object based on the ID passed in
	 */
	public BandwidthControl getBandwidthControl(String id) 
	{
		// Returns null when no sub-key has the id or the found key is not a BandwidthControl.
		IKey key = getSubKeyByID(id, BandwidthControl.class);
		if(key instanceof BandwidthControl)
			return (BandwidthControl) key;
		
		return null;
	}
	
	/**
	 * Add one BandwidthControl object 
	 */
	public void addBandwidthControl(BandwidthControl bandwidthControl) 
	{
		if(bandwidthControl == null)
			return;
		
		// A null entry is skipped instead of being added as a sub-key.
		addSubKey(bandwidthControl);
	}
	
	/**
	 * Delete one BandwidthControl object based on the BandwidthControl object passed in
	 */
	public void removeBandwidthControl(BandwidthControl bandwidthControl) 
	{
		if(bandwidthControl == null)
			return;
		
		removeSubKeys(bandwidthControl);
	}
	
	/**
	 * Delete one BandwidthControl object based on the ID passed in
	 */
	public BandwidthControl removeBandwidthControl(String bandwidthControlID) 
	{
		// A null or empty id returns null without touching the sub-keys.
		if(bandwidthControlID == null || "".equals(bandwidthControlID))
			return null;
		
		// The removed key is returned only when it is a BandwidthControl, otherwise null.
		IKey key = removeSubKeyByID(bandwidthControlID, BandwidthControl.class);
		if(key instanceof BandwidthControl)
			return (BandwidthControl) key;
		
		return null;
	}

	/**
	 * Test equality between two BandwidthControlSettings
	 */
	@Override
	public boolean equals(Object object) 
	{
		// Does not call the base equals; the enable flag, mode and the BandwidthControl list
		// compared through ListUtil.isEqual decide the result.
		if(!(object instanceof BandwidthControlSettings))
		{
			return false;
		}		
		BandwidthControlSettings settings = (BandwidthControlSettings)object;
		
		if(isEnabled() != settings.isEnabled())
		{
			return false;
		}
		
		if(!StringUtil.isEqual(getMode(), settings.getMode()))
		{
			return false;
		}
		
		if(!ListUtil.isEqual(getBandwidthControlList(), settings.getBandwidthControlList()))
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{    
		// Builds a readable summary with the list rendered by ListUtil.toDisplayString.
		return "Bandwidth Control Settings: " +
			   "Enable = " + isEnabled() +
			   ", Mode = " + getMode() +
			   ", Bandwidth Control List = " + ListUtil.toDisplayString(getBandwidthControlList());
	}

	@Override
	public BandwidthControlSettings clone()
	{
		// Starts from a default instance so the base clone has a blank target.
		return (BandwidthControlSettings) clone(new BandwidthControlSettings());
	}	

	@Override
	public BandwidthControlSettings copy(IKey iKey)
	{
		// Null yields a clone, another key type throws, and a matching type goes to the typed
		// copy.
		if (iKey == null)
		{
            return clone();
        }
		else if (!(iKey instanceof BandwidthControlSettings))
		{
            throw new IllegalArgumentException("[BandwidthControlSettings.copy] Incompatible type, BandwidthControlSettings object is required.");
        }
		else
		{
            return copy((BandwidthControlSettings)iKey);
        }
    }

	public BandwidthControlSettings copy(BandwidthControlSettings bandwidthSettings)
	{
		if(bandwidthSettings == null)
		{
            return clone();
        }
		else
		{				
			// The base copies into the argument, and the argument is returned.
			super.copy(bandwidthSettings);
			return bandwidthSettings;
		}
    }

	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
