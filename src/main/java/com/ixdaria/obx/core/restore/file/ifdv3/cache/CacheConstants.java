/*
 * Public class with no fields; it declares only an empty public constructor.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

public class CacheConstants {

	public CacheConstants() {
	}
}
