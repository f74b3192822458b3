/*
 * Groups NameSettings entries under one enable flag, in a key named by this class's canonical
 * name, and accepts as elements only sub keys named and typed as NameSettings.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class NameSettingsList extends AbstractSettingsList
{
    public NameSettingsList()
    {
        // The default list starts disabled and holds no entries.
        this(false, new ArrayList<NameSettings>());
    }

    public NameSettingsList(boolean aEnable, ArrayList<NameSettings> aList)
    {
        super(NameSettingsList.class.getCanonicalName(), aEnable, aList);
    }

    @Override
    public String getSubKeyName()
    {
        // This matches the key name each NameSettings passes to its superclass, so elements are
        // looked up under the name they were built with.
        return NameSettings.class.getCanonicalName();
    }

    @Override
    public boolean isInstanceOf(AbstractSettings aSettings)
    {
        return (aSettings instanceof NameSettings);
    }

    @Override
    public String toString()
    {
        return "Name Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
    }

    @Override
    public NameSettingsList clone()
    {
        return clone(new NameSettingsList());
    }

    /**
     * Null goes through clone(), which supplies a fresh default list; otherwise aOther is handed
     * to the superclass and returned itself.
     */
    public NameSettingsList clone(NameSettingsList aOther)
    {
        if (aOther == null) { return clone(); }

        super.clone(aOther);

        return aOther;
    }
}
