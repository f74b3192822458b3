/*
 * Treats every key of the setting as a FunctionArea. getFunctionAreaById scans those keys in order
 * and returns the first with a matching ID, or null.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cxp.Setting;

import java.io.File;
import java.util.Collection;

public class FunctionAreaSetting extends Setting
{
    public FunctionAreaSetting()
	{
		super();
    }

	public FunctionAreaSetting(File settingFile)
    {
	    super(settingFile);
    }
    
    public Collection getFunctionAreaKeys()
    {
    	return getKeys();
    }
    
    public FunctionArea getFunctionAreaById(String id)
    {
        for (FunctionArea functionArea : (Collection<FunctionArea>) getFunctionAreaKeys())
        {
            // A null id throws NullPointerException here once any key exists.
            if (id.equals(functionArea.getID()))
            {
                return functionArea;
            }
        }
        return null;
    }
    
     
}
