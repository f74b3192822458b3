package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;

import java.io.IOException;
import java.io.InputStream;

public class PolicyListLoader extends Setting
{
	// Reads the settings from the stream and returns the first PolicyList found, or null
	public static PolicyList loadPolicyList(InputStream pIS) throws IOException
	{
		PolicyListLoader lPolicyListLoader = new PolicyListLoader();
		lPolicyListLoader.read(pIS);
		for (IKey lKey : lPolicyListLoader.getKeys())
		{
			if (lKey instanceof PolicyList)
			{
				return (PolicyList)lKey;
			}
		}
		return null;
	}
}
