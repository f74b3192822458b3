/*
 * Holds a single name value plus one AppliedValueSettings sub-key as a policy value. Unlike the
 * database settings, it extends Key directly and stores the name under the key "name". The
 * constructor attaches the applied values before it writes the name. Equality compares only the
 * name and the applied values, not parent state.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/**
 * Setting class for name policy values.
 */
@SuppressWarnings("serial")
public class NameSettings extends Key implements AbstractSettings
{
    public NameSettings()
    {
        this(new AppliedValueSettings(), "");
    }

    public NameSettings(AppliedValueSettings appliedValueSettings, String name)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings", false, true);
        // Null applied values are skipped by the setter, so the sub-key stays absent.
        setAppliedValueSettings(appliedValueSettings);
        setName(name);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        // Returns the first sub-key, or a new default that is not stored.
        List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
        return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
    {
        if(appliedValueSettings == null) return;
        setSubKey(appliedValueSettings);
    }

    @Override
    public Key convert2Key()
    {
        return this;
    }

    public String getName()
    {
        try
        {
            // A DefaultSettingException from the lookup becomes an empty string, so a missing name
            // reads as empty instead of throwing.
            return getStringValue("name");
        }
        catch(DefaultSettingException e)
        {
            return "";
        }
    }

    public void setName(String value)
    {
        updateValue("name", value);
    }

    @Override
    public String toString()
    {
        // The applied values are printed through their own toString, so a missing sub-key shows a
        // fresh default.
        return "Name Settings: Applied Modules = " + getAppliedValueSettings() + ", Name = " + getName();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Parent equality is not consulted, so other state held by the base key does not affect
        // the result.
        if(!(obj instanceof NameSettings)) return false;
        NameSettings rhs = (NameSettings)obj;
        if(!StringUtil.isEqual(getName(), rhs.getName())) return false;
        if(!isEqual(getAppliedValueSettings(), rhs.getAppliedValueSettings())) return false;
        if(!StringUtil.isEqual(getName(), rhs.getName())) return false;
        return true;
    }

    @Override
    public NameSettings clone()
    {
        return (NameSettings)clone(new NameSettings());
    }

    @Override
    public NameSettings copy(Key2 key)
    {
        // Null gives a clone, and a source that is not a NameSettings throws
        // IllegalArgumentException.
        if(key == null) return clone();
        if(!(key instanceof NameSettings))
        {
            throw new IllegalArgumentException("[NameSettings.copy] Incompatible type, NameSettings object is required.");
        }
        return (NameSettings)super.copy(key);
    }

    @Override
    @JsonIgnore
    public String getID()
    {
        return super.getID();
    }
}
