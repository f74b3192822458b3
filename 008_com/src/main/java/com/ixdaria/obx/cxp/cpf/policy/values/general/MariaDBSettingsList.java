/*
 * Keeps an enable flag and a list of MariaDBSettings entries on the shared settings-list base. It
 * supplies the element class, the module test, the text form, and typed clone and copy; list
 * handling is inherited.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListFormatter;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class MariaDBSettingsList extends AbstractSettingsList<MariaDBSettings>
{
    public MariaDBSettingsList()
    {
        // The default list is disabled and empty, with a new LinkedList made each time.
        this(false, new LinkedList<>());
    }

    public MariaDBSettingsList(boolean enable, List<MariaDBSettings> mySqlSettingsList)
    {
        super(MariaDBSettingsList.class.getName(), enable, mySqlSettingsList);
    }

    @Override
    public Class<MariaDBSettings> getSubKeyClass()
    {
        // Tells the base class which element type the list holds.
        return MariaDBSettings.class;
    }

    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean exists)
    {
        // True only for the MARIADB module when exists is also true. For example, MARIADB with
        // exists false gives false.
        return module == IConstant$Module.MARIADB && exists;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("MariaDB Settings List: ");
        sb.append("Enable = ").append(isEnable());
        sb.append(", List = ").append(ListFormatter.format(getList()));
        return sb.toString();
    }

    @Override
    public MariaDBSettingsList clone()
    {
        // Gives a new default instance to the inherited clone helper and casts the result back.
        return (MariaDBSettingsList)clone(new MariaDBSettingsList());
    }

    @Override
    public MariaDBSettingsList copy(Key2 key2)
    {
        // Null gives a clone; a different type throws IllegalArgumentException.
        if (key2 == null)
        {
            return clone();
        }
        else
        {
            if (!(key2 instanceof MariaDBSettingsList))
                throw new IllegalArgumentException("[MariaDBSettingsList.copy] Incompatible type, MariaDBSettingsList object is required.");

            return (MariaDBSettingsList)super.copy(key2);
        }
    }
}
