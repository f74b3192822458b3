/*
 * Base class for chat hot-uploads, holding the factory that picks a subclass from the workspace
 * folder. Both subclasses inherit the fixed enabled flag, the session preparation and the
 * all-selected behavior of BaseHotUpload.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatAttributeSource;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;

public abstract class ChatHotUpload extends BaseHotUpload implements ChatAttributeSource, WorkspaceResourceTypes
{
	ChatHotUpload(AbstractCommandInfo cmdInfo, BackupSetChangeFile backupFileSession, UploadContext context, BackupSetEvent backupSetEvent, String gwsFolder, boolean enabled)
					throws BfsCloudException
	{
		super(cmdInfo, backupFileSession, context, backupSetEvent, gwsFolder, enabled);
	}

	/**
	 * A chat space root path gets ChatSpaceRootHotUpload, which leaves filtering as inherited. Any
	 * other path gets ChatFilterHotUpload, which judges each item by its path.
	 */
	public static ChatHotUpload create(AbstractCommandInfo cmdInfo, BackupSetChangeFile backupFileSession, UploadContext context, BackupSetEvent backupSetEvent, String gwsFolder, boolean enabled)
					throws BfsCloudException
	{
		if (PathUtil.isChatSpaceRootPath(gwsFolder))
		{
			return new ChatSpaceRootHotUpload(cmdInfo, backupFileSession, context, backupSetEvent, gwsFolder, enabled);
		}
		else
		{
			return new ChatFilterHotUpload(cmdInfo, backupFileSession, context, backupSetEvent, gwsFolder, enabled);
		}
	}

}
