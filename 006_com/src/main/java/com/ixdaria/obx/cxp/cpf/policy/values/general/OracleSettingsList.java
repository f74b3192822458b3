/*
 * Groups OracleSettings entries under one enable flag, in a key named by this class's canonical
 * name, and accepts as elements only sub keys named and typed as OracleSettings.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class OracleSettingsList extends AbstractSettingsList
{
    public OracleSettingsList()
    {
        // The default list starts disabled and holds no entries.
        this(false, new ArrayList<OracleSettings>());
    }

    public OracleSettingsList(boolean aEnable, ArrayList<OracleSettings> aList)
    {
        super(OracleSettingsList.class.getCanonicalName(), aEnable, aList);
    }

    @Override
    public String getSubKeyName()
    {
        // Entries are expected under the same name each OracleSettings gives its superclass as its
        // key name.
        return OracleSettings.class.getCanonicalName();
    }

    @Override
    public boolean isInstanceOf(AbstractSettings aSettings)
    {
        return (aSettings instanceof OracleSettings);
    }

    @Override
    public String toString()
    {
        return "Oracle Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
    }

    @Override
    public OracleSettingsList clone()
    {
        return clone(new OracleSettingsList());
    }

    public OracleSettingsList clone(OracleSettingsList aOther)
    {
        // Null is redirected to clone(), which creates the default target; any other aOther is
        // passed to the superclass and returned unchanged in identity.
        if (aOther == null) { return clone(); }

        super.clone(aOther);

        return aOther;
    }
}
