/*
 * A base for Aliyun settings keys; the provider name is the enum name of the Aliyun cloud
 * constant.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;

abstract class AbstractAliyunSettings extends AbstractCloudSettings
{
	protected AbstractAliyunSettings(String keyName) {
		super(keyName);
	}
	
	public String getName()
	{
		return IConstant$Cloud.Aliyun.name();
	}
}
