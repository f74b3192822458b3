/*
 * Collects the keys of a Setting, which may be read from a file, that are FunctionArea instances,
 * in stored order; keys of any other type are dropped, and no keys give an empty list.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Setting that stores function areas (FunctionArea).
 */
public class FunctionAreaSetting extends Setting
{
	public FunctionAreaSetting(){}

	public FunctionAreaSetting(File file){ super(file); }
	
	public List<FunctionArea> getFunctionAreas()
	{
		List<IKey> keys = getKeys();
		List<FunctionArea> areas = new ArrayList<FunctionArea>(keys.size());
		for(IKey key : keys)
		{
			if(key instanceof FunctionArea)
				areas.add((FunctionArea)key);
		}
		return areas;
	}
}
