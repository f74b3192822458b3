/*
 * Keeps an enable flag and a list of MSWindowsSystemSettings entries on the shared settings-list
 * base. It supplies the element class, the module test, the text form, and typed clone and copy,
 * and leaves list handling to the base class.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListFormatter;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class MSWindowsSystemSettingsList extends AbstractSettingsList<MSWindowsSystemSettings>
{
    public MSWindowsSystemSettingsList()
    {
        // The default list is disabled and empty, with a new LinkedList made each time.
        this(false, new LinkedList<>());
    }

    public MSWindowsSystemSettingsList(boolean enable, List<MSWindowsSystemSettings> msWindowsSystemSettingsList)
    {
        super(MSWindowsSystemSettingsList.class.getName(), enable, msWindowsSystemSettingsList);
    }

    @Override
    public Class<MSWindowsSystemSettings> getSubKeyClass()
    {
        // Tells the base class which element type the list holds.
        return MSWindowsSystemSettings.class;
    }

    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean exists)
    {
        // True only for MSWINSERVER2008_BARE_METAL when exists is also true. For example,
        // SYS_STATE with exists true gives false here.
        return module == IConstant$Module.MSWINSERVER2008_BARE_METAL && exists;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("MS Windows System Settings List: ");
        sb.append("Enable = ").append(isEnable());
        sb.append(", List = ").append(ListFormatter.format(getList()));
        return sb.toString();
    }

    @Override
    public MSWindowsSystemSettingsList clone()
    {
        // Gives a new default instance to the inherited clone helper and casts the result back.
        return (MSWindowsSystemSettingsList)clone(new MSWindowsSystemSettingsList());
    }

    @Override
    public MSWindowsSystemSettingsList copy(Key2 key2)
    {
        // Null gives a clone. Any class other than this list throws IllegalArgumentException
        // before the base copy runs.
        if (key2 == null)
        {
            return clone();
        }
        else
        {
            if (!(key2 instanceof MSWindowsSystemSettingsList))
                throw new IllegalArgumentException("[MSWindowsSystemSettingsList.copy] Incompatible type, MSWindowsSystemSettingsList object is required.");

            return (MSWindowsSystemSettingsList)super.copy(key2);
        }
    }
}
