/*
 * A list of Oracle settings with an on/off flag. The generic list base does the storage. This
 * subclass gives the base the element class and the rule that a module is supported only for the
 * Oracle module while the list is enabled.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class OracleSettingsList extends AbstractSettingsList<OracleSettings>
{
    /**
     * Starts disabled, with an empty LinkedList.
     */
    public OracleSettingsList()
    {
        this(false, new LinkedList<OracleSettings>());
    }
    
    public OracleSettingsList(boolean isEnable, List<OracleSettings> list)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList", isEnable, list);
    }
    
    /**
     * Tells the base class which sub-key type the list's elements have.
     */
    @Override
    public Class<OracleSettings> getSubKeyClass()
    {
        return OracleSettings.class;
    }
    
    /**
     * Returns true only for ORACLE_DB with isEnable true. For example, ORACLE_DB with false gives
     * false.
     */
    @Override
    protected boolean _isModuleSupported(IConstant$Module module, boolean isEnable)
    {
        return module == IConstant$Module.ORACLE_DB && isEnable;
    }
    
    @Override
    public String toString()
    {
        return "Oracle Settings List: Enable = " + isEnable() + ", List = " + ListUtil.listToString(getList());
    }
    
    /**
     * Fills a newly built disabled, empty list through the inherited clone helper.
     */
    @Override
    public OracleSettingsList clone()
    {
        return (OracleSettingsList)clone(new OracleSettingsList());
    }
    
    /**
     * A null target gives a clone. A target of any other type throws IllegalArgumentException.
     */
    @Override
    public OracleSettingsList copy(IKey newKey)
    {
        if (newKey == null)
        {
            return clone();
        }
        
        if (!(newKey instanceof OracleSettingsList))
        {
            throw new IllegalArgumentException("[OracleSettingsList.copy] Incompatible type, OracleSettingsList object is required.");
        }
        
        return (OracleSettingsList)super.copy(newKey);
    }
}
