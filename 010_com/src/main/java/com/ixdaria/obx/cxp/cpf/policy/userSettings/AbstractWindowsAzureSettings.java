/*
 * A base for Azure settings keys; the provider name is the enum name of the Azure cloud constant.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;

abstract class AbstractWindowsAzureSettings extends AbstractCloudSettings {
	protected AbstractWindowsAzureSettings(String keyName) {
		super(keyName);
	}

	@Override
	public String getName()
	{
		return IConstant$Cloud.Azure.name();
	}
}
