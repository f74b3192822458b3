/*
 * A chat hot-upload that decides for each item with a path predicate chosen once from the source
 * path. A user chat app path uses the nested user chat test; any other path uses the chat space
 * test.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;

import java.util.function.Predicate;

class ChatFilterHotUpload extends ChatHotUpload
{

	private final Predicate<String> matcher;

	ChatFilterHotUpload(AbstractCommandInfo cmdInfo, BackupSetChangeFile backupFileSession, UploadContext context, BackupSetEvent backupSetEvent, String sourcePath, boolean enabled)
					throws BfsCloudException
	{
		super(cmdInfo, backupFileSession, context, backupSetEvent, sourcePath, enabled);
		this.matcher = PathUtil.isUserChatAppPath(sourcePath) ? PathUtil::isUserChatNestedPath : PathUtil::isChatSpacePath;
	}

	/**
	 * A non-null item is judged by the predicate alone and never reaches the superclass check;
	 * only a null item falls back to the inherited logic.
	 */
	@Override
	protected boolean isFiltered(int sourceIdx, int fileIdx, UploadItem item)
	{
		if (item != null)
		{
			String relativePath = item.entry.getFullPath();
			return matcher.test(relativePath);
		}
		else
		{
			return super.isFiltered(sourceIdx, fileIdx, item);
		}
	}
}
