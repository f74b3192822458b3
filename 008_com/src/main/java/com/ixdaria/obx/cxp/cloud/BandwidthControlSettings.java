/*
 * Groups the bandwidth rules with an on/off switch and a mode string, storing the switch and mode
 * as key values and the rules as BandwidthControl sub-keys of this settings key. The add, remove,
 * lookup and replace methods all work on that sub-key collection, so getBandwidthControlList
 * reflects whatever those calls left behind. Equality compares the switch, the mode and the rule
 * list.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class BandwidthControlSettings extends Key
{
    public static final String CLASS_NAME = "com.ixdaria.obx.cxp.cloud.BandwidthControlSettings";
    /**
     * Passed both as the second base-constructor argument and as the read-only flag of the public
     * constructors, so instances built through them are not read-only.
     */
    private static final boolean READ_ONLY = false;
    
    // Key Name
    public static final String KEY_ENABLE = "enable";
    public static final String KEY_MODE = "mode";
    
    public static final boolean DEFAULT_ENABLE = false;
    public static final String DEFAULT_MODE = "independent";
    
    public BandwidthControlSettings()
    {
        this(DEFAULT_ENABLE, DEFAULT_MODE, null);
    }

    public BandwidthControlSettings(boolean enable, String mode, List<BandwidthControl> bandwidthControlList)
    {
        this(CLASS_NAME, enable, mode, bandwidthControlList, READ_ONLY);
    }

    /**
     * Lets subclasses supply their own class name and read-only flag; the second base argument
     * stays READ_ONLY in either case.
     */
    protected BandwidthControlSettings(String className, boolean enable, String mode, List<BandwidthControl> bandwidthControlList, boolean isReadOnly)
    {
        super(className, READ_ONLY, isReadOnly);
        setEnabled(enable);
        setMode(mode);
        setBandwidthControlList(bandwidthControlList);
    }

    public boolean isEnabled()
    {
        boolean value = DEFAULT_ENABLE;
        
        try
        {
            value = getBooleanValue(KEY_ENABLE);
        }
        catch (DefaultSettingException e)
        {
            
        }

        return value;
    }

    public void setEnabled(boolean enable)
    {
        updateValue(KEY_ENABLE, enable);
    }
    
    public String getMode()
    {
        // Falls back to the empty string, not DEFAULT_MODE, so an unreadable mode reads as ""
        // rather than "independent".
        String value = "";
        
        try
        {
            value = getStringValue(KEY_MODE);
        }
        catch (DefaultSettingException e)
        {
            
        }

        return value;
    }

    public void setMode(String mode)
    {
        updateValue(KEY_MODE, mode);
    }

    public List<BandwidthControl> getBandwidthControlList()
    {
        return getSubKeys(BandwidthControl.class);
    }
    
    public void setBandwidthControlList(List<BandwidthControl> bandwidthControlList)
    {
        // A null list is ignored rather than clearing the rules; the default constructor passes
        // null, so it adds no rules.
        if (bandwidthControlList == null)
        {
            return;
        }
        
        replaceAllSubKeys(bandwidthControlList, BandwidthControl.class);
    }
    
    public BandwidthControl getBandwidthControl(String id)
    {
        Key2 item = getSubKeyByID(id, BandwidthControl.class);
        
        // Returns null both when no sub-key has that ID and when the match is not a
        // BandwidthControl.
        return item instanceof BandwidthControl ? (BandwidthControl)item : null;
    }
    
    public void addBandwidthControl(BandwidthControl bandwidthControl)
    {
        if (bandwidthControl == null)
        {
            return;
        }

        addSubKey(bandwidthControl);
    }

    public void removeBandwidthControl(BandwidthControl bandwidthControl)
    {
        if (bandwidthControl == null)
        {
            return;
        }
        
        removeSubKeys(bandwidthControl);
    }
    
    public BandwidthControl removeBandwidthControl(String id)
    {
        // A null or empty ID returns null without touching the sub-keys.
        if ((id == null) || "".equals(id))
        {
            return null;
        }
        
        Key2 item = removeSubKeyByID(id, BandwidthControl.class);

        return item instanceof BandwidthControl ? (BandwidthControl)item : null;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof BandwidthControlSettings))
        {
            return false;
        }
        
        BandwidthControlSettings e = (BandwidthControlSettings)obj;
        
        if (this.isEnabled() != e.isEnabled())
        {
            return false;
        }
        
        if (!StringUtil.isEqual(this.getMode(), e.getMode()))
        {
            return false;
        }

        if (!ListUtil.isEqual(this.getBandwidthControlList(), e.getBandwidthControlList()))
        {
            return false;
        }

        return true;
    }
    
    @Override
    public String toString()
    {
        return "Bandwidth Control Settings: Enable = " + isEnabled() + ", Mode = " + getMode() + ", Bandwidth Control List = " + ListUtil.toDisplayString(getBandwidthControlList());
    }

    @Override
    public BandwidthControlSettings clone()
    {
        // The clone starts from a default instance: disabled, mode "independent", no rules.
        return (BandwidthControlSettings)clone(new BandwidthControlSettings());
    }

    @Override
    public BandwidthControlSettings copy(Key2 key)
    {
        if (key == null)
        {
            return this.clone();
        }

        if (!(key instanceof BandwidthControlSettings))
        {
            throw new IllegalArgumentException("[BandwidthControlSettings.copy] Incompatible type, BandwidthControlSettings object is required.");
        }

        return copy((BandwidthControlSettings)key);
    }

    public BandwidthControlSettings copy(BandwidthControlSettings key)
    {
        if (key == null)
        {
            return this.clone();
        }

        // The base copy is given the target, and the target is returned.
        super.copy(key);
        return key;
    }
    
    @Override
    @JsonIgnore
    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }
}
