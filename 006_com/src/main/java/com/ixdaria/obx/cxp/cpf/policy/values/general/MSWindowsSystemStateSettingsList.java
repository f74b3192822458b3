/*
 * Groups MS Windows system state settings entries under one enable flag, in a key named by this
 * class's canonical name, and accepts as elements only sub keys named and typed as
 * MSWindowsSystemStateSettings.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class MSWindowsSystemStateSettingsList extends AbstractSettingsList
{
    public MSWindowsSystemStateSettingsList()
    {
        // The default list starts disabled and holds no entries.
        this(false, new ArrayList<MSWindowsSystemStateSettings>());
    }

    public MSWindowsSystemStateSettingsList(boolean aEnable, ArrayList<MSWindowsSystemStateSettings> aList)
    {
        super(MSWindowsSystemStateSettingsList.class.getCanonicalName(), aEnable, aList);
    }

    /**
     * This is the same name each MSWindowsSystemStateSettings passes as its own key name, so the
     * list and its entries agree on it.
     */
    @Override
    public String getSubKeyName()
    {
        return MSWindowsSystemStateSettings.class.getCanonicalName();
    }

    @Override
    public boolean isInstanceOf(AbstractSettings aSettings)
    {
        return (aSettings instanceof MSWindowsSystemStateSettings);
    }

    @Override
    public String toString()
    {
        return "MS Windows System State Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
    }

    @Override
    public MSWindowsSystemStateSettingsList clone()
    {
        return clone(new MSWindowsSystemStateSettingsList());
    }

    /**
     * Null falls back to clone(), which passes a fresh default list, so the superclass is never
     * handed null. The returned object is aOther itself, not a new one.
     */
    public MSWindowsSystemStateSettingsList clone(MSWindowsSystemStateSettingsList aOther)
    {
        if (aOther == null) { return clone(); }

        super.clone(aOther);

        return aOther;
    }
}
