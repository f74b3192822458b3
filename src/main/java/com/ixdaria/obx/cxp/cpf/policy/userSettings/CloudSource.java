package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;

/**
 * A cloud backup source kept as a key setting.
 */
public interface CloudSource extends IKey
{
	/**
	 * Expected to equal a CloudStorageType constant name, as lookups compare against name().
	 */
	public String getName();

	public AbstractCloudSettings clone();

	public boolean equals(Object obj);
}
