/*
 * A list of name settings with an on/off flag. The generic list base does the storage. Unlike the
 * database lists, it counts every module as supported whenever the list is enabled.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class NameSettingsList extends AbstractSettingsList<NameSettings>
{
    /**
     * Starts disabled, with an empty LinkedList.
     */
    public NameSettingsList()
    {
        this(false, new LinkedList<NameSettings>());
    }
    
    public NameSettingsList(boolean isEnable, List<NameSettings> list)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList", isEnable, list);
    }
    
    /**
     * Tells the base class which sub-key type the list's elements have.
     */
    @Override
    public Class<NameSettings> getSubKeyClass()
    {
        return NameSettings.class;
    }
    
    /**
     * Ignores module and returns isEnable. For example, ORACLE_DB with true gives true, and any
     * module with false gives false.
     */
    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean isEnable)
    {
        return isEnable;
    }
    
    @Override
    public String toString()
    {
        return "Name Settings List: Enable = " + isEnable() + ", List = " + ListUtil.listToString(getList());
    }
    
    /**
     * Fills a newly built disabled, empty list through the inherited clone helper.
     */
    @Override
    public NameSettingsList clone()
    {
        return (NameSettingsList)clone(new NameSettingsList());
    }
    
    /**
     * A null target gives a clone. A target of any other type throws IllegalArgumentException.
     */
    @Override
    public NameSettingsList copy(IKey newKey)
    {
        if (newKey == null)
        {
            return clone();
        }
        
        if (!(newKey instanceof NameSettingsList))
        {
            throw new IllegalArgumentException("[NameSettingsList.copy] Incompatible type, NameSettingsList object is required.");
        }
        
        return (NameSettingsList)super.copy(newKey);
    }
}
