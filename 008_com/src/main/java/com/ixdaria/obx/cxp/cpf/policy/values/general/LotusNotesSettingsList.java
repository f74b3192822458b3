/*
 * Keeps an enable flag and a list of LotusNotesSettings entries on the shared settings-list base.
 * This class only gives the element class, the module test, the text form, and typed clone and
 * copy; the list handling itself is inherited.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListFormatter;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class LotusNotesSettingsList extends AbstractSettingsList<LotusNotesSettings>
{
    public LotusNotesSettingsList()
    {
        // The default list is disabled and empty, with a new LinkedList for each call.
        this(false, new LinkedList<>());
    }

    public LotusNotesSettingsList(boolean enable, List<LotusNotesSettings> lotusNotesSettingsList)
    {
        super(LotusNotesSettingsList.class.getName(), enable, lotusNotesSettingsList);
    }

    @Override
    public Class<LotusNotesSettings> getSubKeyClass()
    {
        // Tells the base class which element type the list holds.
        return LotusNotesSettings.class;
    }

    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean exists)
    {
        // True only for the NOTES module when exists is true. For example, NOTES with exists false
        // gives false, and so does DOMINO with exists true.
        return module == IConstant$Module.NOTES && exists;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("Lotus Notes Settings List: ");
        sb.append("Enable = ").append(isEnable());
        sb.append(", List = ").append(ListFormatter.format(getList()));
        return sb.toString();
    }

    @Override
    public LotusNotesSettingsList clone()
    {
        // Passes a new default instance to the inherited clone helper and casts the result back.
        return (LotusNotesSettingsList)clone(new LotusNotesSettingsList());
    }

    @Override
    public LotusNotesSettingsList copy(Key2 key2)
    {
        // Null gives a clone. Any class other than this list throws before the base copy runs.
        if (key2 == null)
        {
            return clone();
        }
        else
        {
            if (!(key2 instanceof LotusNotesSettingsList))
                throw new IllegalArgumentException("[LotusNotesSettingsList.copy] Incompatible type, LotusNotesSettingsList object is required.");

            return (LotusNotesSettingsList)super.copy(key2);
        }
    }
}
