/*
 * Exposes one static sequence id, computed by nextSeq when the class initializes.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.cbs.LocaleResources;

class RpsSequenceBase extends LocaleResources {
	public static final String sequenceId = nextSeq();

	public RpsSequenceBase() {}
}
