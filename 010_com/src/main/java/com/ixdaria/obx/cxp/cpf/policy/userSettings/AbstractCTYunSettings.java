/*
 * Cloud settings base reporting the CTYun constant's name; each subclass supplies its own key
 * name.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;

abstract class AbstractCTYunSettings extends AbstractCloudSettings
{
	protected AbstractCTYunSettings(String keyName) {
		super(keyName);
	}
	
	public String getName()
	{
		return IConstant$Cloud.CTYun.name();
	}
}
