/*
 * Holds an enable flag and a maximum VM count as values kept through Key, under the keys "enable"
 * and "maxVm". The getters fall back to false and 0 when the stored value has the wrong type.
 * equals compares both values, and isMatch answers only the ENABLE criterion.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class RunDirectLimitSettings extends Key implements IMatch
{
    public RunDirectLimitSettings()
    {
        // By default the settings are disabled with a maximum of 0.
        this(false, 0);
    }
    
    /**
     * maxVm comes in as int, but setMaxVm takes a long, so the value widens without loss. getMaxVm
     * reads it back as a long.
     */
    public RunDirectLimitSettings(boolean enable, int maxVm)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings");
        this.setEnable(enable);
        this.setMaxVm(maxVm);
    }
    
    public boolean isEnable()
    {
        try
        {
            return getBooleanValue("enable");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return false;
    }

    public void setEnable(boolean enable)
    {
        updateValue("enable", enable);
    }

    public long getMaxVm()
    {
        try
        {
            // The key is spelled "maxVm", so any code that reads this value by key must use that
            // exact spelling.
            return getLongValue("maxVm");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return 0;
    }

    public void setMaxVm(long maxVm)
    {
        updateValue("maxVm", maxVm);
    }
    
    @Override
    public boolean equals(Object object)
    {
        // instanceof is already false for null, so the explicit null test does not change the
        // result.
        if ((object == null) || (!(object instanceof RunDirectLimitSettings)))
        {
            return false;
        }
        RunDirectLimitSettings that = (RunDirectLimitSettings) object;
        if (this.isEnable() != that.isEnable())
        {
            return false;
        }
        // Both values must agree. A disabled object with a limit of 5 does not equal a disabled
        // object with a limit of 0.
        if (this.getMaxVm() != that.getMaxVm())
        {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("Run Direct Limit Settings : ");
        builder.append("Enable = ");
        builder.append(this.isEnable());
        builder.append(", ");
        builder.append("Max VM = ");
        builder.append(this.getMaxVm());
        return builder.toString();
    }
    
    @Override
    public RunDirectLimitSettings clone()
    {
        return (RunDirectLimitSettings) this.clone(new RunDirectLimitSettings());
    }
    
    @Override
    public RunDirectLimitSettings copy(IKey key)
    {
        if (key == null)
        {
            // A null key gives a clone. A key of any other class throws IllegalArgumentException.
            return this.clone();
        }
        else if (!(key instanceof RunDirectLimitSettings))
        {
            throw new IllegalArgumentException("[RunDirectLimitSettings.copy] Incompatible type, RunDirectLimitSettings object is required.");
        }
        return (RunDirectLimitSettings) super.copy(key);
    }
    
    @Override
    public boolean isMatch(IMatch.Criteria criteria)
    {
        if (!(criteria instanceof Policy$Criteria))
        {
            return false;
        }
        Policy$Criteria policyCriteria = (Policy$Criteria) criteria;
        // Only the ENABLE key is understood: it is compared with the text that toBooleanText gives
        // for isEnable. Any other key, including one about the VM limit, gives false.
        if (Policy$CriteriaType.ENABLE.getName().equals(policyCriteria.getKey()))
        {
            return Policy$Criteria.toBooleanText(this.isEnable()).equals(policyCriteria.getValue());
        }
        return false;
    }

    /**
     * The override only adds JsonIgnore, so Jackson leaves the ID out of this object's JSON.
     */
    @JsonIgnore
    @Override
    public String getID()
    {
        return super.getID();
    }

    /**
     * The override only adds JsonIgnore, so Jackson leaves the read-only flag out of the JSON.
     */
    @JsonIgnore
    @Override
    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }
}
