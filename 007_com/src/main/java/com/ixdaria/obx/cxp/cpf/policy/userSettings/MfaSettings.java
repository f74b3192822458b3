/*
 * Holds two multi-factor authentication policy flags, "enable" and "required-for-logon", as keyed
 * boolean values in the inherited Key store. Each flag has a public setter that passes true as the
 * third updateValue argument and a private overload that the constructor calls with false, so
 * initial values are written differently from later changes. Getters pass false as the fallback
 * and also return false when a stored value has the wrong type. isMatch lets policy lookups select
 * the setting by its enable flag, and clone and copy follow the base Key pattern.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class MfaSettings extends Key implements IMatch
{
    public MfaSettings()
    {
        this(false, false);
    }

    /**
     * Goes through the private setters so both starting values are stored with false as the third
     * updateValue argument, unlike later calls through the public setters.
     */
    public MfaSettings(boolean isEnable, boolean required)
    {
        super(MfaSettings.class.getName());

        setEnable(isEnable, false);
        setRequiredForLogon(required, false);
    }

    public boolean isEnable()
    {
        boolean blnEnable = false;
        try
        {
            // false is passed as the fallback, and a wrong-type value is mapped to false as well.
            blnEnable = getBooleanValue("enable", false);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            blnEnable = false;
        }

        return blnEnable;
    }

    public void setEnable(boolean isEnable)
    {
        // Changes made through this public setter always pass true as the third argument.
        this.setEnable(isEnable, true);
    }

    private void setEnable(boolean isEnable, boolean isUserConfigurable)
    {
        updateValue("enable", isEnable, isUserConfigurable);
    }

    public boolean isRequiredForLogon()
    {
        boolean required = false;
        try
        {
            // Same fallback rule as the enable flag: false when absent per the fallback argument
            // or of the wrong type.
            required = getBooleanValue("required-for-logon", false);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            required = false;
        }

        return required;
    }

    public void setRequiredForLogon(boolean required)
    {
        this.setRequiredForLogon(required, true);
    }

    private void setRequiredForLogon(boolean required, boolean isUserConfigurable)
    {
        updateValue("required-for-logon", required, isUserConfigurable);
    }

    /**
     * Kept out of Jackson serialization while returning the base ID.
     */
    @JsonIgnore
    @Override
    public String getID()
    {
        return super.getID();
    }

    @Override
    public boolean equals(Object oMfaSettings)
    {
        if (!(oMfaSettings instanceof MfaSettings))
        {
            return false;
        }

        MfaSettings mfaSettings = (MfaSettings) oMfaSettings;
        // Equality compares only the two flags as read through the getters.
        if (this.isEnable() != mfaSettings.isEnable())
        {
            return false;
        }

        if (this.isRequiredForLogon() != mfaSettings.isRequiredForLogon())
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "MFA Settings : Enable = " + this.isEnable() + ", Required for User Logon = "
                + this.isRequiredForLogon();
    }

    @Override
    public MfaSettings clone()
    {
        // The base clone fills a fresh instance built with both flags false.
        return (MfaSettings) clone(new MfaSettings());
    }

    @Override
    public MfaSettings copy(IKey key)
    {
        // A null source returns a clone; a source of another type throws IllegalArgumentException,
        // and a matching one goes to the typed overload below.
        if (key == null)
        {
            return clone();
        }

        if (!(key instanceof MfaSettings))
        {
            throw new IllegalArgumentException("[" + MfaSettings.class.getSimpleName()
                    + ".copy] Incompatible type, " + MfaSettings.class.getSimpleName()
                    + " object is required.");
        }

        return copy((MfaSettings) key);
    }

    public MfaSettings copy(MfaSettings objMfaSettings)
    {
        // A null argument also falls back to a clone of this setting.
        if (objMfaSettings == null)
        {
            return clone();
        }

        super.copy(objMfaSettings);

        return objMfaSettings;
    }

    @Override
    public boolean isMatch(IMatch.Criteria criteria)
    {
        if (!(criteria instanceof Policy$Criteria))
        {
            return false;
        }

        Policy$Criteria policyCriteria = (Policy$Criteria) criteria;
        // Only the ENABLE key can match: the enable flag's text form must equal the criteria
        // value; any other key gives false.
        if (Policy$CriteriaType.ENABLE.getName().equals(policyCriteria.getKey()))
        {
            return Policy$Criteria.toBooleanText(this.isEnable()).equals(policyCriteria.getValue());
        }

        return false;
    }

    /**
     * Kept out of Jackson serialization; behavior is the base class's.
     */
    @JsonIgnore
    @Override
    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }
}
