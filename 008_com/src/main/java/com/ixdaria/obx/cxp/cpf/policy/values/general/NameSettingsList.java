/*
 * Holds an enable flag and a list of NameSettings on top of AbstractSettingsList. Module support
 * ignores which module is asked about and depends on the flag alone. Clone and copy return this
 * concrete list type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * List of name policy settings.
 */
@SuppressWarnings("serial")
public class NameSettingsList extends AbstractSettingsList<NameSettings>
{
    public NameSettingsList()
    {
        // Starts disabled with an empty LinkedList.
        this(false, new LinkedList<NameSettings>());
    }

    public NameSettingsList(boolean enable, List<NameSettings> list)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList", enable, list);
    }

    @Override
    public Class<NameSettings> getSubKeyClass()
    {
        return NameSettings.class;
    }

    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean enable)
    {
        // The module argument is not read, so any module, even null, is supported when enable is
        // true, and none is when it is false.
        return enable;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("Name Settings List")
               .append(": Enable = ")
               .append(isEnable())
               .append(", List = ")
               .append(ListUtil.format(getList()));
        return builder.toString();
    }

    @Override
    public NameSettingsList clone()
    {
        // Fills a fresh disabled, empty list through the inherited clone helper.
        return (NameSettingsList)clone(new NameSettingsList());
    }

    @Override
    public NameSettingsList copy(Key2 key)
    {
        // A null source returns a clone, and any source that is not a NameSettingsList throws
        // IllegalArgumentException.
        if(key == null) return clone();
        if(!(key instanceof NameSettingsList))
        {
            throw new IllegalArgumentException(
                                               "[NameSettingsList.copy] Incompatible type, NameSettingsList object is required.");
        }
        return (NameSettingsList)super.copy(key);
    }
}
