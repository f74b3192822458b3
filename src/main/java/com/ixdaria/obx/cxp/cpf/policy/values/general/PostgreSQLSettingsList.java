/*
 * Holds an enable flag and a list of PostgreSQL policy settings on top of AbstractSettingsList,
 * with copy taking the afc.cxp IKey type. It names PostgreSQLSettings as its element class and
 * reports module support only for POSTGRESQL while enabled. Clone and copy return this concrete
 * list type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * List of PostgreSQL policy settings.
 */
@SuppressWarnings("serial")
public class PostgreSQLSettingsList extends AbstractSettingsList<PostgreSQLSettings>
{
    public PostgreSQLSettingsList()
    {
        // Starts disabled with an empty list.
        this(false, new LinkedList<>());
    }

    public PostgreSQLSettingsList(boolean state, List<PostgreSQLSettings> list)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList", state, list);
    }

    @Override
    public Class<PostgreSQLSettings> getSubKeyClass()
    {
        return PostgreSQLSettings.class;
    }

    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean state)
    {
        // Both must hold: POSTGRESQL with state true gives true, while POSTGRESQL with false, or
        // any other module, gives false.
        return module == IConstant$Module.POSTGRESQL && state;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("PostgreSQL Settings List")
               .append(": Enable = ")
               .append(isEnable())
               .append(", List = ")
               .append(ListUtil.format(getList()));
        return builder.toString();
    }

    @Override
    public PostgreSQLSettingsList clone()
    {
        // Fills a fresh disabled, empty list through the inherited clone helper.
        return (PostgreSQLSettingsList)clone(new PostgreSQLSettingsList());
    }

    @Override
    public PostgreSQLSettingsList copy(IKey key)
    {
        // A null source returns a clone, and any other list type throws IllegalArgumentException.
        if(key == null) return clone();
        if(!(key instanceof PostgreSQLSettingsList))
        {
            throw new IllegalArgumentException(
                                               "[PostgreSQLSettingsList.copy] Incompatible type, PostgreSQLSettingsList object is required.");
        }
        return (PostgreSQLSettingsList)super.copy(key);
    }
}
