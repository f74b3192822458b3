/*
 * Represents a single policy settings entry that is a plain key holding one "name" string value
 * and an AppliedValueSettings sub key. The key is named by this class's canonical name, and
 * validate checks that name. getName and setName read and write the "name" value directly on the
 * key. Equality looks only at the name and the applied values. clone() builds a default instance,
 * and both clone() and copy() lead into clone(NameSettings), which passes the target to the
 * superclass and returns that target.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * When Jackson reads or writes this type, it skips the Values and Id properties.
 */
@JsonIgnoreProperties({ "Values", "Id" })
public class NameSettings extends Key implements AbstractSettings
{
    public NameSettings()
    {
        // The default entry has fresh applied values and an empty name.
        this(new AppliedValueSettings(), "");
    }

    public NameSettings(AppliedValueSettings aAppliedValueSettings, String aName)
    {
        super(NameSettings.class.getCanonicalName(), false, true);

        // Applied values are set before the name. A null name is still passed to updateValue,
        // whereas null applied values are skipped.
        setAppliedValueSettings(aAppliedValueSettings);
        setName(aName);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        Key lNewKey = null;
        try
        {
            // The first sub key under the AppliedValueSettings name is used. A missing name throws
            // ElementNotFoundExpt, which is swallowed, leaving lNewKey null.
            lNewKey = getSubKeys(AppliedValueSettings.class.getCanonicalName()).get(0);
        }
        catch(SettingRuntimeException.ElementNotFoundExpt lRREE) {}

        // When nothing matches, a new unattached AppliedValueSettings is returned and nothing is
        // stored.
        if (lNewKey instanceof AppliedValueSettings) { return (AppliedValueSettings)lNewKey; }

        return new AppliedValueSettings();
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings aAppliedValueSettings)
    {
        if (aAppliedValueSettings == null) { return; }
        setSubKey(aAppliedValueSettings);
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
            // If "name" holds a value of another type, InvalidValueTypeExpt is caught and "" is
            // returned, so a wrong-typed name reads the same as an empty one.
            return getStringValue("name");
        }
        catch (SettingException$InvalidValueTypeExpt lIVTE) { return ""; }
    }

    public void setName(String aName)
    {
        updateValue("name", aName);
    }

    @Override
    public void validate() throws SettingException
    {
        if (!getKeyName().equals(NameSettings.class.getCanonicalName()))
        {
            throw new SettingException("Namespace must be " + NameSettings.class.getCanonicalName());
        }
    }

    @Override
    public String toString()
    {
        return  "Name Settings: "
                + "Applied Modules = " + getAppliedValueSettings()
                + ", Name = " + getName();
    }

    @Override
    public boolean equals(Object aOther)
    {
        // The instanceof test rejects null and other types. This class compares only the name and
        // the applied values, with no call to the superclass equals.
        if (!(aOther instanceof NameSettings)) { return false; }

        NameSettings lOther = (NameSettings)aOther;
        if (!StringUtil.isEqual(getName(), lOther.getName())) { return false; }
        if (!isEqual(getAppliedValueSettings(), lOther.getAppliedValueSettings())) { return false; }
        if (!StringUtil.isEqual(getName(), lOther.getName())) { return false; }

        return true;
    }

    @Override
    public NameSettings clone()
    {
        return clone(new NameSettings());
    }

    public NameSettings clone(NameSettings aOther)
    {
        // clone() always passes a newly built instance, so this null branch cannot loop.
        if (aOther == null) { return clone(); }

        super.clone(aOther);

        return aOther;
    }

    @Override
    public NameSettings copy(AbstractSettings aOther)
    {
        if (aOther == null) { return clone(); }

        if(!(aOther instanceof NameSettings))
        {
            throw new RuntimeException("Incompatible type for cloning, " + NameSettings.class.getSimpleName() + " object is required.");
        }

        NameSettings lOther = (NameSettings)aOther;
        // This call resolves to clone(NameSettings), so the result is aOther itself after the
        // superclass has been given it.
        return clone(lOther);
    }
}
