/*
 * Declares a member-less annotation; without @Retention it is not visible by reflection at
 * runtime.
 */
package com.ixdaria.sharepoint;

public @interface ConfigMarker {
}
