/*
 * Holds a policy setting that limits how many backup sets a user may have, stored as two keyed
 * values, "enable" and "maximum-backup-set-per-user", in the inherited Key store. Getters read
 * these values and fall back to false and 5 when a stored value has the wrong type; setters write
 * through updateValue. The two static isExceed helpers find the setting, from either a policy list
 * or a single policy, and compare a current count against the stored limit. isMatch lets
 * policy-list lookups select this setting by its enable flag, and the list-based isExceed relies
 * on that to find it.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class MaximumBackupSetsSettings extends Key implements IMatch
{

    public MaximumBackupSetsSettings()
    {
        // Defaults to disabled with a limit of 5, the same value the limit getter falls back to.
        this(false, 5);
    }

    public MaximumBackupSetsSettings(boolean blnEnable, long lMaximumBackupSetsPerComputer)
    {
        // The class name is the key name, the same name the list-based isExceed passes when it
        // asks a PolicyList for the effective setting.
        super(MaximumBackupSetsSettings.class.getName());

        setEnable(blnEnable);
        setMaximumBackupSetsPerUser(lMaximumBackupSetsPerComputer);
    }

    public boolean isEnable()
    {
        boolean blnEnable = false;
        try
        {
            blnEnable = getBooleanValue("enable");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // A stored value of the wrong type counts as disabled instead of reaching the caller
            // as an exception.
            blnEnable = false;
        }


        return blnEnable;
    }

    public void setEnable(boolean blnEnable)
    {
        updateValue("enable", blnEnable);
    }

    public long getMaximumBackupSetsPerUser()
    {
        long lMaximumBackupSetsPerUser = 5;
        try
        {
            lMaximumBackupSetsPerUser = getLongValue("maximum-backup-set-per-user");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // A stored value that is not a long yields 5, which matches the default constructor.
            lMaximumBackupSetsPerUser = 5;
        }

        return lMaximumBackupSetsPerUser;
    }

    public void setMaximumBackupSetsPerUser(long lMaximumBackupSetsPerComputer)
    {
        updateValue("maximum-backup-set-per-user", lMaximumBackupSetsPerComputer);
    }

    @Override
    public boolean equals(Object oSettings)
    {
        if (!(oSettings instanceof MaximumBackupSetsSettings))
        {
            return false;
        }

        MaximumBackupSetsSettings otherSettings = (MaximumBackupSetsSettings) oSettings;

        // Equality compares only the enable flag and the limit, both read through the getters, so
        // their wrong-type fallbacks apply here too.
        if (this.isEnable() != otherSettings.isEnable())
        {
            return false;
        }

        if (this.getMaximumBackupSetsPerUser() != otherSettings.getMaximumBackupSetsPerUser())
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "Maximum Backup Sets Settings : Enable = " + this.isEnable() + ", Maximum Backup Sets Per User= " + this.getMaximumBackupSetsPerUser();
    }

    @Override
    public MaximumBackupSetsSettings clone()
    {
        // The base clone fills a fresh default instance from this one.
        return (MaximumBackupSetsSettings) clone(new MaximumBackupSetsSettings());
    }

    @Override
    public MaximumBackupSetsSettings copy(IKey key)
    {
        // A null source yields a clone of this setting; a source of any other type throws, and a
        // matching one goes to the base copy.
        if (key == null)
        {
            return clone();
        }

        if (!(key instanceof MaximumBackupSetsSettings))
        {
            throw new IllegalArgumentException("[" +
                    MaximumBackupSetsSettings.class.getSimpleName() +
                    ".copy] Incompatible type, " + MaximumBackupSetsSettings.class.getSimpleName() +
                    " object is required.");
        }

        return (MaximumBackupSetsSettings) super.copy(key);
    }

    @Override
    public boolean isMatch(IMatch.Criteria criteria)
    {
        if (!(criteria instanceof Policy$Criteria))
        {
            return false;
        }

        Policy$Criteria policyCriteria = (Policy$Criteria) criteria;
        // Only the ENABLE criteria key can match: the enable flag is turned into its text form and
        // compared with the criteria value, and every other key gives false.
        if (Policy$CriteriaType.ENABLE.getName().equals(policyCriteria.getKey()))
        {
            return Policy$Criteria.toBooleanText(isEnable()).equals(policyCriteria.getValue());
        }

        return false;
    }

    public static boolean isExceed(PolicyList list, long lCurrentBackupSetCount)
    {
        if (list == null)
        {
            return false;
        }

        // The lookup uses the class name and an enable-equals-true criteria, which this class
        // answers through isMatch from isEnable.
        IKey key = list.getEffective(MaximumBackupSetsSettings.class.getName(),
                new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE_TEXT));
        // No matching setting, or one of another type, means no limit applies.
        if (!(key instanceof MaximumBackupSetsSettings))
        {
            return false;
        }

        MaximumBackupSetsSettings usersettings = (MaximumBackupSetsSettings) key;
        // The limit counts as reached once the count equals it: with a limit of 5, a count of 5
        // returns true and a count of 4 returns false.
        return lCurrentBackupSetCount >= usersettings.getMaximumBackupSetsPerUser();
    }

    public static boolean isExceed(Policy policy, long lCurrentBackupSetCount)
    {
        if (policy == null)
        {
            return false;
        }

        MaximumBackupSetsSettings maxBackupSetsSetting = policy.getUserSettings().getMaximumBackupSetsSettings();
        // A missing or disabled setting means no limit applies; this overload checks the enable
        // flag itself instead of through isMatch criteria.
        if (maxBackupSetsSetting == null || !maxBackupSetsSetting.isEnable())
        {
            return false;
        }

        return lCurrentBackupSetCount >= maxBackupSetsSetting.getMaximumBackupSetsPerUser();
    }

    /**
     * Kept out of Jackson JSON serialization; the value is the base class's, unchanged.
     */
    @JsonIgnore
    @Override
    public String getID()
    {
        return super.getID();
    }

    /**
     * Also kept out of Jackson serialization while keeping the base behavior.
     */
    @JsonIgnore
    @Override
    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }
}
