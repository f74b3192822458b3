/*
 * The chat hot-upload that ChatHotUpload.create returns for chat space root paths. It overrides
 * nothing, so items go through the inherited filtering without the path predicate that
 * ChatFilterHotUpload applies.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;

class ChatSpaceRootHotUpload extends ChatHotUpload
{
	ChatSpaceRootHotUpload(AbstractCommandInfo cmdInfo, BackupSetChangeFile backupFileSession, UploadContext context, BackupSetEvent backupSetEvent, String sourcePath, boolean enabled)
					throws BfsCloudException
	{
		super(cmdInfo, backupFileSession, context, backupSetEvent, sourcePath, enabled);
	}
}
