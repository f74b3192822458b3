/*
 * Cloud settings base whose getName always returns the S3 constant's name; subclasses supply only
 * the key.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;

abstract class AbstractAmazonS3Settings extends AbstractCloudSettings {
	protected AbstractAmazonS3Settings(String keyName) {
		super(keyName);
	}

	@Override
	public String getName()
	{
		return IConstant$Cloud.S3.name();
	}
}
