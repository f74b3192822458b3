package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CacheHandlerBase;

/**
 * A cache handler that is always disabled and has no key.
 */
class GClosure extends CacheHandlerBase {

	GClosure(String _sCacheFolder) {
		super(_sCacheFolder);
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public String getCacheKey() {
		return null;
	}
}
