/*
 * Stores an enable flag plus two O365CustomizationSetting sub-keys, one with ID global and one
 * with ID china. The getters repair the sub-keys as they read them: a missing setting is created
 * and added, and a non-china setting whose isAllowMultiple() is false is rebuilt under ID global.
 * Because equals and toString go through those getters, comparing or printing an instance can add
 * or replace sub-keys. isMatch answers policy criteria on the enable field only.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.BackupSetMatchKeys;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyField;

import java.util.List;

public class O365CustomizationSettings extends Key implements IMatch, BackupSetMatchKeys
{
    public O365CustomizationSettings()
    {
        // The default is disabled, with fresh global and china settings added in that order.
        this(false, new O365CustomizationSetting("global"), new O365CustomizationSetting("china"));
    }

    public O365CustomizationSettings(boolean enable, O365CustomizationSetting globalCustomizationSetting, O365CustomizationSetting chinaCustomizationSetting)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings");
        // Passes false as saveValue, whereas the public setEnable passes true.
        setEnable(enable, false);
        addSubKey(globalCustomizationSetting, false);
        addSubKey(chinaCustomizationSetting, false);
    }

    public boolean isEnable()
    {
        try
        {
            // A missing enable value reads as false, and a stored value of the wrong type is
            // caught and also reads as false.
            return getBooleanValue("enable", false);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    public void setEnable(boolean enable)
    {
        setEnable(enable, true);
    }

    private void setEnable(boolean enable, boolean saveValue)
    {
        updateValue("enable", enable, saveValue);
    }

    public O365CustomizationSetting getO365CustomizationSetting()
    {
        // Looks up the setting with ID global first, then falls back to the first
        // O365CustomizationSetting whose ID is not china.
        O365CustomizationSetting k = (O365CustomizationSetting)getSubKeyByID("global", O365CustomizationSetting.class);
        if (k == null)
        {
            List settings = getSubKeys(O365CustomizationSetting.class);
            for (Object s : settings)
            {
                // Skips the china entry, so this fallback never hands back the China setting as
                // the global one.
                if (!"china".equals(((O365CustomizationSetting)s).getID()))
                {
                    k = (O365CustomizationSetting)s;
                    break;
                }
            }
        }

        // When no candidate exists, a new global setting is added, so this getter never returns
        // null.
        if (k == null)
        {
            k = new O365CustomizationSetting("global");
            addSubKey(k);
        }
        else if (!k.isAllowMultiple())
        {
            // Replace k as it is obsolete
            O365CustomizationSetting setting = new O365CustomizationSetting(k.isEnable(), "global", k.getClientID(),
                k.getRedirectURI(), k.getRedirectGrantAppPermissionURI());
            // The old sub-key is removed before the rebuilt copy is added, so only one global
            // entry remains. The copy keeps the old setting's enable flag, client ID and both
            // redirect URIs.
            removeSubKeys(k);
            k = setting;
            addSubKey(k);
        }
        return k;
    }

    public O365CustomizationSetting getChinaCustomizationSetting()
    {
        O365CustomizationSetting k = (O365CustomizationSetting)getSubKeyByID("china", O365CustomizationSetting.class);
        // As with the global setting, a missing china setting is created and stored, so the result
        // is never null.
        if (k == null)
        {
            k = new O365CustomizationSetting("china");
            addSubKey(k);
        }
        return k;
    }

    public String getID()
    {
        return super.getID();
    }

    public String toString()
    {
        return "O365 Customization Settings: Enable = " + isEnable() +
                ", Customization Settings = " + getO365CustomizationSetting() +
                ", China Customization Settings = " + getChinaCustomizationSetting();
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof O365CustomizationSettings))
        {
            return false;
        }

        O365CustomizationSettings s = (O365CustomizationSettings)obj;

        if (isEnable() != s.isEnable())
        {
            return false;
        }

        if (!getO365CustomizationSetting().equals(s.getO365CustomizationSetting()))
        {
            return false;
        }

        if (!getChinaCustomizationSetting().equals(s.getChinaCustomizationSetting()))
        {
            return false;
        }

        return true;
    }

    public O365CustomizationSettings clone()
    {
        // Starts from a default instance, which is disabled and holds both settings, and lets
        // clone(s) fill it from this object.
        O365CustomizationSettings s = new O365CustomizationSettings();
        return (O365CustomizationSettings)clone(s);
    }

    public O365CustomizationSettings copy(IKey key)
    {
        // A null key yields a clone of this object, and a key of any other type throws
        // IllegalArgumentException.
        if (key == null)
        {
            return clone();
        }
        else if (!(key instanceof O365CustomizationSettings))
        {
            throw new IllegalArgumentException("[O365CustomizationSettings.copy] Incompatible type, O365CustomizationSettings object is required.");
        }

        return (O365CustomizationSettings)super.copy(key);
    }

    @Override
    public boolean isMatch(IMatch.Criteria criteria)
    {
        if (!(criteria instanceof Policy$Criteria))
        {
            return false;
        }

        Policy$Criteria c = (Policy$Criteria)criteria;
        // The enable flag goes through Policy$Criteria.fromBoolean so that it has the same form as
        // c.getValue() when they are compared.
        if (PolicyField.ENABLE.getName().equals(c.getField()))
        {
            return Policy$Criteria.fromBoolean(isEnable()).equals(c.getValue());
        }

        return false;
    }
}
