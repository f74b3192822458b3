/*
 * Stores one module's name and on/off flag as a key whose name is this class's canonical name.
 * AppliedValueSettings looks its module entries up by that same name. Equality looks at the name
 * only, so two entries for one module with different flags compare equal.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties("Id")
public class ModuleSettings extends Key
{
    public ModuleSettings()
    {
        // An empty name with enable false; isMatch in AppliedValueSettings accepts any module for
        // an entry with an empty name.
        this("", false);
    }

    public ModuleSettings(String name, boolean enable)
    {
        super(ModuleSettings.class.getCanonicalName(), false, true);

        setName(name);
        setEnable(enable);
    }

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

    public boolean isEnable()
    {
        try
        {
            // A wrongly typed value reads as false, so the module counts as off.
            return getBooleanValue("enable");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    public void setEnable(boolean enable)
    {
        updateValue("enable", enable);
    }

    @Override
    public void validate() throws SettingException
    {
        // Rejects a key whose name is not this class's canonical name, which the constructors
        // always set.
        if (!getKeyName().equals(ModuleSettings.class.getCanonicalName()))
            throw new SettingException("Namespace must be " + ModuleSettings.class.getCanonicalName());
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof ModuleSettings)) return false;

        ModuleSettings moduleSettings = (ModuleSettings) o;

        if (!StringUtil.isEqual(getName(), moduleSettings.getName())) return false;

        return true;
    }

    @Override
    public String toString()
    {
        return "Module Settings: "
                + " Name = " + getName()
                + ", Enable = " + isEnable();
    }

    @Override
    public ModuleSettings clone()
    {
        return clone(new ModuleSettings());
    }

    /**
     * A null target falls back to a fresh instance. Otherwise Key.clone(out) fills out, and that
     * same object is returned.
     */
    public ModuleSettings clone(ModuleSettings out)
    {
        if (out == null) return clone();

        super.clone(out);

        return out;
    }
}
