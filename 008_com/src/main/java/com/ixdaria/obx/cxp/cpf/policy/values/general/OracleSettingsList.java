/*
 * Holds an enable flag and a list of Oracle policy settings on top of AbstractSettingsList. It
 * names OracleSettings as its element class and reports module support only for ORACLE_DB while
 * enabled. Clone and copy return this concrete list type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * List of Oracle policy settings.
 */
@SuppressWarnings("serial")
public class OracleSettingsList extends AbstractSettingsList<OracleSettings>
{
    public OracleSettingsList()
    {
        // Starts disabled with an empty list.
        this(false, new LinkedList<>());
    }

    public OracleSettingsList(boolean enable, List<OracleSettings> list)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList", enable, list);
    }

    @Override
    public Class<OracleSettings> getSubKeyClass()
    {
        return OracleSettings.class;
    }

    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean enable)
    {
        // Returns true only when the module is ORACLE_DB and enable is true. For example,
        // ORACLE_DB with false, or MYSQL with true, gives false.
        return module == IConstant$Module.ORACLE_DB && enable;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("Oracle Settings List")
               .append(": Enable = ")
               .append(isEnable())
               .append(", List = ")
               .append(ListUtil.format(getList()));
        return builder.toString();
    }

    @Override
    public OracleSettingsList clone()
    {
        // Fills a fresh disabled, empty list through the inherited clone helper.
        return (OracleSettingsList)clone(new OracleSettingsList());
    }

    @Override
    public OracleSettingsList copy(Key2 key)
    {
        // A null source returns a clone, and any other list type throws IllegalArgumentException.
        if(key == null) return clone();
        if(!(key instanceof OracleSettingsList))
        {
            throw new IllegalArgumentException(
                                               "[OracleSettingsList.copy] Incompatible type, OracleSettingsList object is required.");
        }
        return (OracleSettingsList)super.copy(key);
    }
}
