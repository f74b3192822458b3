/*
 * Holds an enable flag and a list of MySQL policy settings on top of AbstractSettingsList. It
 * names MySQLSettings as its element class and reports module support only for the MySQL module
 * while enabled. Clone and copy return this concrete list type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * List of MySQL policy settings.
 */
@SuppressWarnings("serial")
public class MySQLSettingsList extends AbstractSettingsList<MySQLSettings>
{
    public MySQLSettingsList()
    {
        // Starts disabled with an empty list.
        this(false, new LinkedList<>());
    }

    public MySQLSettingsList(boolean state, List<MySQLSettings> list)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList", state, list);
    }

    @Override
    public Class<MySQLSettings> getSubKeyClass()
    {
        return MySQLSettings.class;
    }

    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean state)
    {
        // Both conditions are needed: MYSQL with state true gives true, while MYSQL with false, or
        // any other module, gives false.
        return module == IConstant$Module.MYSQL && state;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("MySQL Settings List")
               .append(": Enable = ")
               .append(isEnable())
               .append(", List = ")
               .append(ListUtil.format(getList()));
        return builder.toString();
    }

    @Override
    public MySQLSettingsList clone()
    {
        // Fills a fresh disabled, empty list through the inherited clone helper.
        return (MySQLSettingsList)clone(new MySQLSettingsList());
    }

    @Override
    public MySQLSettingsList copy(Key2 key)
    {
        // A null source returns a clone, and any other list type throws IllegalArgumentException.
        if(key == null) return clone();
        if(!(key instanceof MySQLSettingsList))
        {
            throw new IllegalArgumentException(
                                               "[MySQLSettingsList.copy] Incompatible type, MySQLSettingsList object is required.");
        }
        return (MySQLSettingsList)super.copy(key);
    }
}
