/*
 * Receives each source-to-destination pair built by RestoreUtils.initAlternateRestoreMapping,
 * along with the source's root path.
 */
package com.ixdaria.obx.core.restore;

public interface RestoreMappingCallback {
    void addMapping(String fromDisplayName, String fromFullPath, String toDisplayName, String toFullPath, String parentPath);
}
