package com.ixdaria.obx.core.backup.file;

import java.util.EventListener;

/**
 * Marker listener type for backup file events.
 */
public interface BackupFileListener extends EventListener {
}
