/*
 * A list of MySQL settings with an on/off flag. The generic list base does the storage. This
 * subclass gives the base the element class and the rule that a module is supported only for the
 * MySQL module while the list is enabled.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class MySQLSettingsList extends AbstractSettingsList<MySQLSettings>
{
    /**
     * Starts disabled, with an empty LinkedList.
     */
    public MySQLSettingsList()
    {
        this(false, new LinkedList<MySQLSettings>());
    }
    
    public MySQLSettingsList(boolean isEnable, List<MySQLSettings> list)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList", isEnable, list);
    }
    
    /**
     * Tells the base class which sub-key type the list's elements have.
     */
    @Override
    public Class<MySQLSettings> getSubKeyClass()
    {
        return MySQLSettings.class;
    }
    
    /**
     * Returns true only for MYSQL with isEnable true. For example, MARIADB with true gives false.
     */
    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean isEnable)
    {
        return module == IConstant$Module.MYSQL && isEnable;
    }
    
    @Override
    public String toString()
    {
        return "MySQL Settings List: Enable = " + isEnable() + ", List = " + ListUtil.listToString(getList());
    }
    
    /**
     * Fills a newly built disabled, empty list through the inherited clone helper.
     */
    @Override
    public MySQLSettingsList clone()
    {
        return (MySQLSettingsList)clone(new MySQLSettingsList());
    }
    
    /**
     * A null target gives a clone. A target of any other type throws IllegalArgumentException.
     */
    @Override
    public MySQLSettingsList copy(IKey newKey)
    {
        if (newKey == null)
        {
            return clone();
        }
        
        if (!(newKey instanceof MySQLSettingsList))
        {
            throw new IllegalArgumentException("[MySQLSettingsList.copy] Incompatible type, MySQLSettingsList object is required.");
        }
        
        return (MySQLSettingsList)super.copy(newKey);
    }
}
