/*
 * An empty class with only a no-argument constructor, holding no state.
 */
package com.ixdaria.obx.core.restore.file;

public class RestoreOptionsPlaceholder {

    public RestoreOptionsPlaceholder() {
	}
}
