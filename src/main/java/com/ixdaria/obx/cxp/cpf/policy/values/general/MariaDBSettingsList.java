/*
 * A list of MariaDB settings with an on/off flag. The generic list base does the storage. This
 * subclass gives the base the element class and the rule that a module is supported only for the
 * MariaDB module while the list is enabled.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class MariaDBSettingsList extends AbstractSettingsList<MariaDBSettings>
{
    /**
     * Starts disabled, with an empty LinkedList.
     */
    public MariaDBSettingsList()
    {
        this(false, new LinkedList<MariaDBSettings>());
    }
    
    public MariaDBSettingsList(boolean isEnable, List<MariaDBSettings> list)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList", isEnable, list);
    }
    
    /**
     * Tells the base class which sub-key type the list's elements have.
     */
    @Override
    public Class<MariaDBSettings> getSubKeyClass()
    {
        return MariaDBSettings.class;
    }
    
    /**
     * Returns true only for MARIADB with isEnable true. For example, MARIADB with false gives
     * false, and MYSQL with true gives false.
     */
    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean isEnable)
    {
        return module == IConstant$Module.MARIADB && isEnable;
    }
    
    @Override
    public String toString()
    {
        return "MariaDB Settings List: Enable = " + isEnable() + ", List = " + ListUtil.listToString(getList());
    }
    
    /**
     * Fills a newly built disabled, empty list through the inherited clone helper.
     */
    @Override
    public MariaDBSettingsList clone()
    {
        return (MariaDBSettingsList)clone(new MariaDBSettingsList());
    }
    
    /**
     * A null target gives a clone. A target of any other type throws IllegalArgumentException.
     */
    @Override
    public MariaDBSettingsList copy(IKey newKey)
    {
        if (newKey == null)
        {
            return clone();
        }
        
        if (!(newKey instanceof MariaDBSettingsList))
        {
            throw new IllegalArgumentException("[MariaDBSettingsList.copy] Incompatible type, MariaDBSettingsList object is required.");
        }
        
        return (MariaDBSettingsList)super.copy(newKey);
    }
}
