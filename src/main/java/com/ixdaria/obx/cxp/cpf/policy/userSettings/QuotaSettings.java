/*
 * Holds quota options as values kept through Key: a compress flag, a shared-quota switch with its
 * size and maximum percentage, and a migrated marker. Enable is fixed: isEnable always returns
 * true and setEnable stores nothing, so isMatch on ENABLE depends only on the criterion's value.
 * Each stored getter falls back to its constructor default when the stored value has the wrong
 * type. equals and toString cover only enable and compress.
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

public class QuotaSettings extends Key implements IMatch
{
    public QuotaSettings()
    {
        // The defaults are enable false, which is ignored, compress on, shared quota off with
        // 10737418240 and 50 as its size and percentage, and the migrated marker set to true.
        this(false, true, false, 10737418240L, 50L, true);
    }
    
    public QuotaSettings(boolean enable, boolean compress, boolean sharedQuotaEnable, long sharedQuota, long maxPercentage, boolean quotaSettingMigrated)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings");
        // setEnable is empty, so the enable argument is dropped and nothing is stored for it.
        this.setEnable(enable);
        this.setCompress(compress);
        this.setSharedQuotaEnable(sharedQuotaEnable);
        this.setSharedQuota(sharedQuota);
        this.setMaxPercentage(maxPercentage);
        this.setQuotaSettingMigrated(quotaSettingMigrated);
    }
    
    public boolean isEnable()
    {
        // Always returns true, whatever was passed to the constructor or to setEnable.
        return true;
    }
    
    public void setEnable(boolean enable)
    {
    }
    
    public boolean isCompress()
    {
        try
        {
            return getBooleanValue("compress");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return true;
    }
    
    public void setCompress(boolean compress)
    {
        updateValue("compress", compress);
    }
    
    public boolean isSharedQuotaEnable()
    {
        try
        {
            return getBooleanValue("shared-quota-enable");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return false;
    }
    
    public void setSharedQuotaEnable(boolean sharedQuotaEnable)
    {
        updateValue("shared-quota-enable", sharedQuotaEnable);
    }
    
    public long getSharedQuota()
    {
        try
        {
            return getLongValue("shared-quota");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        // The fallback matches the constructor default, so a wrong-typed value reads the same as a
        // fresh instance.
        return 10737418240L;
    }
    
    public void setSharedQuota(long sharedQuota)
    {
        updateValue("shared-quota", sharedQuota);
    }
    
    public long getMaxPercentage()
    {
        try
        {
            return getLongValue("max-percentage");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return 50L;
    }
    
    public void setMaxPercentage(long maxPercentage)
    {
        updateValue("max-percentage", maxPercentage);
    }
    
    /**
     * JsonIgnore on both accessors keeps the migrated marker out of this object's Jackson JSON,
     * for writing and for reading back alike.
     */
    @JsonIgnore
    public boolean isQuotaSettingMigrated()
    {
        try
        {
            return getBooleanValue("quota-settings-migrated");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return false;
    }
    
    @JsonIgnore
    public void setQuotaSettingMigrated(boolean isFeatureMigratedForQS)
    {
        updateValue("quota-settings-migrated", isFeatureMigratedForQS);
    }
    
    @Override
    public boolean equals(Object object)
    {
        // Only enable, which is always true, and compress are compared. Two objects with different
        // shared-quota values, percentages or migrated markers are still equal.
        if ((object == null) || (!(object instanceof QuotaSettings)))
        {
            return false;
        }
        QuotaSettings that = (QuotaSettings) object;
        if (this.isEnable() != that.isEnable())
        {
            return false;
        }
        if (this.isCompress() != that.isCompress())
        {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Prints only the two values that equals compares. The shared quota, the percentage and
        // the marker are left out.
        builder.append("Quota Settings: Enable = ");
        builder.append(this.isEnable());
        builder.append(", Compressed = ");
        builder.append(this.isCompress());
        return builder.toString();
    }
    
    @Override
    public QuotaSettings clone()
    {
        return (QuotaSettings) this.clone(new QuotaSettings());
    }
    
    @Override
    public QuotaSettings copy(IKey key)
    {
        if (key == null)
        {
            // A null key gives a clone of this object. A key of any other class throws
            // IllegalArgumentException before Key's copy runs.
            return this.clone();
        }
        else if (!(key instanceof QuotaSettings))
        {
            throw new IllegalArgumentException("[QuotaSettings.copy] Incompatible type, QuotaSettings object is required.");
        }
        return (QuotaSettings) super.copy(key);
    }
    
    @Override
    public boolean isMatch(IMatch.Criteria criteria)
    {
        if ((criteria == null) || (!(criteria instanceof Policy$Criteria)))
        {
            return false;
        }
        Policy$Criteria policyCriteria = (Policy$Criteria) criteria;
        // isEnable is constant, so this match is true only when the criterion's value equals the
        // text that toBooleanText gives for true. Any key other than ENABLE gives false.
        if (Policy$CriteriaType.ENABLE.getName().equals(policyCriteria.getKey()))
        {
            return Policy$Criteria.toBooleanText(this.isEnable()).equals(policyCriteria.getValue());
        }
        return false;
    }
    
    /**
     * The override only adds JsonIgnore, so Jackson leaves the ID out of this object's JSON. The
     * value comes unchanged from Key.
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
