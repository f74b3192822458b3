/*
 * A base for FTP settings keys; the provider name is the enum name of the FTP cloud constant.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;

abstract class AbstractFtpSettings extends AbstractCloudSettings {
	protected AbstractFtpSettings(String keyName) {
		super(keyName);
	}

	@Override
	public String getName()
	{
		return IConstant$Cloud.FTP.name();
	}
}
