package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.Setting;

import java.io.InputStream;

public class PolicyListLoader extends Setting
{
	// Reads the settings from the stream and returns the first PolicyList found, or null
	public static PolicyList loadPolicyList(InputStream pIS)
	{
		PolicyListLoader lPolicyListLoader = new PolicyListLoader();
		lPolicyListLoader.read(pIS);
		for (Key2 lKey : lPolicyListLoader.getKeys())
		{
			if (lKey instanceof PolicyList)
			{
				return (PolicyList)lKey;
			}
		}
		return null;
	}
}
