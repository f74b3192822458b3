/*
 * Groups MySQLSettings entries under one enable flag, in a key named by this class's canonical
 * name, and accepts as elements only sub keys named and typed as MySQLSettings.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.ArrayList;

public class MySQLSettingsList extends AbstractSettingsList
{
    public MySQLSettingsList()
    {
        // The default list starts disabled and holds no entries.
        this(false, new ArrayList<MySQLSettings>());
    }

    public MySQLSettingsList(boolean aEnable, ArrayList<MySQLSettings> aList)
    {
        super(MySQLSettingsList.class.getCanonicalName(), aEnable, aList);
    }

    @Override
    public String getSubKeyName()
    {
        return MySQLSettings.class.getCanonicalName();
    }

    @Override
    public boolean isInstanceOf(AbstractSettings aSettings)
    {
        // A null argument fails instanceof and returns false.
        return (aSettings instanceof MySQLSettings);
    }

    @Override
    public String toString()
    {
        return "MySQL Settings List: Enable = " + isEnable() + ", List = " + ListUtil.toDisplayString(getList());
    }

    @Override
    public MySQLSettingsList clone()
    {
        return clone(new MySQLSettingsList());
    }

    /**
     * A null target is replaced through clone(), which supplies a new default list; otherwise
     * aOther goes to the superclass and is returned itself.
     */
    public MySQLSettingsList clone(MySQLSettingsList aOther)
    {
        if (aOther == null) { return clone(); }

        super.clone(aOther);

        return aOther;
    }
}
