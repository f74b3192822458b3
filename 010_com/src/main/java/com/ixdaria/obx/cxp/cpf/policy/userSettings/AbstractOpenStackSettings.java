/*
 * A base for OpenStack settings keys; the provider name is the enum name of the OpenStack cloud
 * constant.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;

abstract class AbstractOpenStackSettings extends AbstractCloudSettings {
	protected AbstractOpenStackSettings(String keyName) {
		super(keyName);
	}

	@Override
	public String getName()
	{
		return IConstant$Cloud.OpenStack.name();
	}
}
