/*
 * Lookup result type; HotUploader treats only ListedFile results as existing files.
 */
package com.ixdaria.obx.core.backup.hotUpload;

public interface HotFile {
}
