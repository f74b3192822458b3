/*
 * A list of Windows system-state settings with an on/off flag. The generic list base does the
 * storage. This subclass gives the base the element class and the rule that a module is supported
 * only for the system-state module while the list is enabled.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class MSWindowsSystemStateSettingsList extends AbstractSettingsList<MSWindowsSystemStateSettings>
{
    /**
     * Starts disabled, with an empty LinkedList.
     */
    public MSWindowsSystemStateSettingsList()
    {
        this(false, new LinkedList<MSWindowsSystemStateSettings>());
    }
    
    public MSWindowsSystemStateSettingsList(boolean isEnable, List<MSWindowsSystemStateSettings> list)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList", isEnable, list);
    }
    
    /**
     * Tells the base class which sub-key type the list's elements have.
     */
    @Override
    public Class<MSWindowsSystemStateSettings> getSubKeyClass()
    {
        return MSWindowsSystemStateSettings.class;
    }
    
    /**
     * Returns true only when module is SYS_STATE and isEnable is true. For example, SYS_STATE with
     * false gives false, and MYSQL with true gives false.
     */
    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean isEnable)
    {
        return module == IConstant$Module.SYS_STATE && isEnable;
    }
    
    /**
     * Prints the enable flag and each element through ListUtil.listToString.
     */
    @Override
    public String toString()
    {
        return "MS Windows System State Settings List: Enable = " + isEnable() + ", List = " + ListUtil.listToString(getList());
    }
    
    /**
     * Fills a newly built disabled, empty list through the inherited clone helper.
     */
    @Override
    public MSWindowsSystemStateSettingsList clone()
    {
        return (MSWindowsSystemStateSettingsList)clone(new MSWindowsSystemStateSettingsList());
    }
    
    /**
     * A null target gives a clone. A target of any other type throws IllegalArgumentException.
     */
    @Override
    public MSWindowsSystemStateSettingsList copy(IKey newKey)
    {
        if (newKey == null)
        {
            return clone();
        }
        
        if (!(newKey instanceof MSWindowsSystemStateSettingsList))
        {
            throw new IllegalArgumentException("[MSWindowsSystemStateSettingsList.copy] Incompatible type, MSWindowsSystemStateSettingsList object is required.");
        }
        
        return (MSWindowsSystemStateSettingsList)super.copy(newKey);
    }
}
