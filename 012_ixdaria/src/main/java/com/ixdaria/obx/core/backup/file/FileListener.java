/*
 * Callback interface that FileListenerList notifies with each fired backup file item.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupFileLocal;

import java.util.EventListener;

public interface FileListener extends EventListener
{
	void onFileEvent(BackupFileLocal fileItem);
}
