/*
 * Holds an enable flag and a list of ShadowProtect policy settings on top of AbstractSettingsList.
 * It names ShadowProtectSettings as its element class and reports module support only for
 * SHADOWPROTECT_BARE_METAL while enabled. Clone and copy return this concrete list type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

/**
 * List of ShadowProtect policy settings.
 */
@SuppressWarnings("serial")
public class ShadowProtectSettingsList extends AbstractSettingsList<ShadowProtectSettings>
{
    public ShadowProtectSettingsList()
    {
        // Starts disabled with an empty list.
        this(false, new LinkedList<>());
    }

    public ShadowProtectSettingsList(boolean enable, List<ShadowProtectSettings> list)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList", enable, list);
    }

    @Override
    public Class<ShadowProtectSettings> getSubKeyClass()
    {
        return ShadowProtectSettings.class;
    }

    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean enable)
    {
        // Needs both SHADOWPROTECT_BARE_METAL and enable true. Any other module, or a disabled
        // list, returns false.
        return module == IConstant$Module.SHADOWPROTECT_BARE_METAL && enable;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("Shadow Protect Settings List")
               .append(": Enable = ")
               .append(isEnable())
               .append(", List = ")
               .append(ListUtil.format(getList()));
        return builder.toString();
    }

    @Override
    public ShadowProtectSettingsList clone()
    {
        // Fills a fresh disabled, empty list through the inherited clone helper.
        return (ShadowProtectSettingsList)clone(new ShadowProtectSettingsList());
    }

    @Override
    public ShadowProtectSettingsList copy(Key2 key)
    {
        // A null source returns a clone, and any other list type throws IllegalArgumentException.
        if(key == null) return clone();
        if(!(key instanceof ShadowProtectSettingsList))
        {
            throw new IllegalArgumentException(
                                               "[ShadowProtectSettingsList.copy] Incompatible type, ShadowProtectSettingsList object is required.");
        }
        return (ShadowProtectSettingsList)super.copy(key);
    }
}
