/*
 * Keeps an enable flag and a list of LotusDominoSettings entries on the shared settings-list base.
 * This class supplies the element class, the module test, the text form, and typed clone and copy;
 * the base class does the rest.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListFormatter;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class LotusDominoSettingsList extends AbstractSettingsList<LotusDominoSettings>
{
    public LotusDominoSettingsList()
    {
        // The default list is disabled and empty, with a new LinkedList made for each call.
        this(false, new LinkedList<>());
    }

    public LotusDominoSettingsList(boolean enable, List<LotusDominoSettings> lotusUnixSettingsList)
    {
        super(LotusDominoSettingsList.class.getName(), enable, lotusUnixSettingsList);
    }

    @Override
    public Class<LotusDominoSettings> getSubKeyClass()
    {
        // Tells the base class which element type the list holds.
        return LotusDominoSettings.class;
    }

    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean exists)
    {
        // True only for the DOMINO module when exists is also true. For example, DOMINO with
        // exists false gives false.
        return module == IConstant$Module.DOMINO && exists;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("Lotus Domino Settings List: ");
        sb.append("Enable = ").append(isEnable());
        sb.append(", List = ").append(ListFormatter.format(getList()));
        return sb.toString();
    }

    @Override
    public LotusDominoSettingsList clone()
    {
        // Hands a new default instance to the inherited clone helper and casts the result back.
        return (LotusDominoSettingsList)clone(new LotusDominoSettingsList());
    }

    @Override
    public LotusDominoSettingsList copy(Key2 key2)
    {
        // Null gives a clone. A different type throws IllegalArgumentException before the base
        // copy runs.
        if (key2 == null)
        {
            return clone();
        }
        else
        {
            if (!(key2 instanceof LotusDominoSettingsList))
                throw new IllegalArgumentException("[LotusDominoSettingsList.copy] Incompatible type, LotusDominoSettingsList object is required.");

            return (LotusDominoSettingsList)super.copy(key2);
        }
    }
}
