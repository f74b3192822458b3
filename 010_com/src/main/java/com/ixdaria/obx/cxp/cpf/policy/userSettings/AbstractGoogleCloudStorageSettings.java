/*
 * A base for Google Cloud Storage settings keys; the provider name is the enum name of the GCS
 * cloud constant.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;

abstract class AbstractGoogleCloudStorageSettings extends AbstractCloudSettings {
	protected AbstractGoogleCloudStorageSettings(String keyName) {
		super(keyName);
	}

	@Override
	public String getName()
	{
		return IConstant$Cloud.GCS.name();
	}
}
