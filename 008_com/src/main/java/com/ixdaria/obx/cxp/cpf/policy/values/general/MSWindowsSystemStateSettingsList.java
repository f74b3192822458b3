/*
 * Keeps an enable flag and a list of MSWindowsSystemStateSettings entries on the shared
 * settings-list base. This class supplies the element class, the module test, the text form, and
 * typed clone and copy; the base class does the list work.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListFormatter;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class MSWindowsSystemStateSettingsList extends AbstractSettingsList<MSWindowsSystemStateSettings>
{
    public MSWindowsSystemStateSettingsList()
    {
        // The default list is disabled and empty, with a new LinkedList for each call.
        this(false, new LinkedList<>());
    }

    public MSWindowsSystemStateSettingsList(boolean enable, List<MSWindowsSystemStateSettings> msWindowsSystemStateSettingsList)
    {
        super(MSWindowsSystemStateSettingsList.class.getName(), enable, msWindowsSystemStateSettingsList);
    }

    @Override
    public Class<MSWindowsSystemStateSettings> getSubKeyClass()
    {
        // Tells the base class which element type the list holds.
        return MSWindowsSystemStateSettings.class;
    }

    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean exists)
    {
        // True only for SYS_STATE when exists is true. For example, SYS_STATE with exists false
        // gives false, and MSWINSERVER2008_BARE_METAL with exists true also gives false.
        return module == IConstant$Module.SYS_STATE && exists;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("MS Windows System State Settings List: ");
        sb.append("Enable = ").append(isEnable());
        sb.append(", List = ").append(ListFormatter.format(getList()));
        return sb.toString();
    }

    @Override
    public MSWindowsSystemStateSettingsList clone()
    {
        // Passes a new default instance to the inherited clone helper and casts the result back.
        return (MSWindowsSystemStateSettingsList)clone(new MSWindowsSystemStateSettingsList());
    }

    @Override
    public MSWindowsSystemStateSettingsList copy(Key2 key2)
    {
        // Null gives a clone. Any class other than this list throws before the base copy runs.
        if (key2 == null)
        {
            return clone();
        }
        else
        {
            if (!(key2 instanceof MSWindowsSystemStateSettingsList))
                throw new IllegalArgumentException("[MSWindowsSystemStateSettingsList.copy] Incompatible type, MSWindowsSystemStateSettingsList object is required.");

            return (MSWindowsSystemStateSettingsList)super.copy(key2);
        }
    }
}
