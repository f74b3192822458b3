/*
 * Pairs a backup source with a private copy of the caller's item list.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.BackupFileLocal;

import java.util.ArrayList;

class SourceBatch {
	BackupFileLocal source;
	ArrayList items;

	SourceBatch(BackupFileLocal source, ArrayList items) {
		this.source = source;
		this.items = new ArrayList(items);
	}
}
