/*
 * A base for Rackspace settings keys; the provider name is the enum name of the Rackspace cloud
 * constant.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;

abstract class AbstractRackspaceSettings extends AbstractCloudSettings {
	protected AbstractRackspaceSettings(String keyName) {
		super(keyName);
	}

	@Override
	public String getName()
	{
		return IConstant$Cloud.Rackspace.name();
	}
}
