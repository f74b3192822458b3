/*
 * Holds a single name together with an applied-value sub-key. It builds directly on Key, storing
 * the name as the value "name" and the applied values as a sub-key. The constructor sets both, and
 * getName turns a value of the wrong type into an empty string. equals looks only at these two
 * parts.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class NameSettings extends Key implements AbstractSettings
{
    /**
     * Starts from a new applied-value object and an empty name.
     */
    public NameSettings()
    {
        this(new AppliedValueSettings(), "");
    }
    
    /**
     * Passes this class's qualified name and two flags to Key, then stores the applied values and
     * the name. A null applied-value argument stores no sub-key.
     */
    public NameSettings(AppliedValueSettings appliedValueSettings, String name)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings", false, true);
        setAppliedValueSettings(appliedValueSettings);
        setName(name);
    }
    
    /**
     * Returns the first stored applied-value sub-key, or a new default object that is not attached
     * to this key when none is stored.
     */
    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        List<AppliedValueSettings> appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);
        
        return !appliedValueSettingsList.isEmpty() ? appliedValueSettingsList.get(0) : new AppliedValueSettings();
    }
    
    /**
     * A null argument is ignored and leaves any stored sub-key in place.
     */
    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
    {
        if (appliedValueSettings == null)
        {
            return;
        }
        
        setSubKey(appliedValueSettings);
    }
    
    @Override
    public Key convert2Key()
    {
        return this;
    }
    
    /**
     * If the stored "name" value has the wrong type and SettingException$InvalidValueTypeExpt is
     * thrown, the method returns an empty string, so a bad value prints and compares the same as
     * an empty name.
     */
    public String getName()
    {
        try
        {
            return getStringValue("name");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }
    
    public void setName(String name)
    {
        updateValue("name", name);
    }
    
    /**
     * Prints the applied values through their own toString, without the brackets used by the other
     * settings classes.
     */
    @Override
    public String toString()
    {
        return "Name Settings: Applied Modules = " + getAppliedValueSettings() + ", Name = " + getName();
    }
    
    /**
     * Compares the names with StringUtil.isEqual and the applied values with isEqual. Key's own
     * equality is not called.
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof NameSettings))
        {
            return false;
        }
        
        NameSettings nameSettings = (NameSettings)o;
        
        if (!StringUtil.isEqual(getName(), nameSettings.getName()))
        {
            return false;
        }
        
        if (!isEqual(getAppliedValueSettings(), nameSettings.getAppliedValueSettings()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(getName(), nameSettings.getName()))
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * Fills a newly built default instance through the inherited clone helper.
     */
    @Override
    public NameSettings clone()
    {
        return (NameSettings)clone(new NameSettings());
    }
    
    /**
     * A null target gives a clone. A target of any other type throws IllegalArgumentException.
     */
    @Override
    public NameSettings copy(IKey newKey)
    {
        if (newKey == null)
        {
            return clone();
        }
        
        if (!(newKey instanceof NameSettings))
        {
            throw new IllegalArgumentException("[NameSettings.copy] Incompatible type, NameSettings object is required.");
        }
        
        return (NameSettings)super.copy(newKey);
    }
    
    @Override
    @JsonIgnore
    public String getID()
    {
        return super.getID();
    }
}
