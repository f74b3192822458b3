/*
 * Validates paths under the given cache folder and uses no path prefix at all.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.FilePathValidator;

class GClosure extends FilePathValidator {

	GClosure(String _sCacheFolder) {
		super(_sCacheFolder);
	}

	@Override
	public boolean usesPathPrefix() {
		return false;
	}

	@Override
	public String getPathPrefix() {
		return null;
	}
}
