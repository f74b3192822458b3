/*
 * Token credentials for RPS access, built from the account name and key of the given
 * RpsAccessInfo, with caching turned off.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.AbstractTokenCredentials;

public class RpsFileCache extends AbstractTokenCredentials implements Constant {

	public RpsFileCache(AbstractCachedCloudManager ccm, RpsAccessInfo sa) {
		super( ccm, sa.getAccountName(), sa.getAccountKey(), null );
	}

	@Override
	protected boolean isCacheable() {
		// Returning false keeps the base class from caching these credentials.
		return false;
	}
}
