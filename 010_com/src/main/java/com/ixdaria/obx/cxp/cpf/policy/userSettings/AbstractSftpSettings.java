/*
 * A base for SFTP settings keys; the provider name is the enum name of the SFTP cloud constant.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;

abstract class AbstractSftpSettings extends AbstractCloudSettings {
	protected AbstractSftpSettings(String keyName) {
		super(keyName);
	}

	@Override
	public String getName()
	{
		return IConstant$Cloud.SFTP.name();
	}
}
