/*
 * Reads a settings stream and returns the first top-level key that is a PolicyList. It returns
 * null if the stream holds no such key, and any IOException from read passes to the caller.
 */
package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PolicySetting extends Setting
{
	public PolicySetting()
	{
		super();
	}
	
	public static PolicyList readPolicyList(InputStream in)
		throws IOException
	{
		PolicySetting policySetting = new PolicySetting();
		policySetting.read(in);
		ArrayList<IKey> keyList = policySetting.getKeys();
		
		// Keys are scanned in the order getKeys returns them, and the method returns at the first
		// PolicyList found.
		for (IKey key : keyList)
		{
			if ( key instanceof PolicyList)
			{
				return (PolicyList)key;
			}
		}
		
		return null;
	}
}
