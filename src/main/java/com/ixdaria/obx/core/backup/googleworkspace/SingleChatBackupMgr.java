/*
 * Runs the single-instance backup for one Google Chat space under a ChatBackupMgr. When a space
 * root path is converted and this instance's root is not the chats root, the entry is fetched
 * again through the cloud manager the parent resolves for that path. The fetched entry then goes
 * through the shared conversion.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatManager;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * Backup task for a single Google Chat
 */
public class SingleChatBackupMgr extends SingleInstanceBackupMgr
{
	/**
	 * Kept as a ChatBackupMgr so that conversion can call getInstance.
	 */
	final ChatBackupMgr chatMgr;

	public SingleChatBackupMgr(ChatBackupMgr mgr, String dataSrcPath, ChatManager cloudMgr)
	{
		super(mgr, dataSrcPath, cloudMgr);
		chatMgr = mgr;
	}

	@Override
	public BackupFileLocal convertToBackupFile(FileEntry firstCfma, String firstCfmaPath, String firstCfmaParent, BackupSetEventDispatcher event)
	{
		if(PathUtil.isChatSpaceRootPath(firstCfmaPath) && !"Google Workspace/Chats".equals(rootPath)) 
		{
			try
			{
				// A failed fetch is rethrown unchecked with its cause attached, which stops the
				// conversion.
				firstCfma = chatMgr.getInstance(firstCfmaPath).getCloudObject(firstCfmaPath);
			}
			catch(Exception e)
			{
				throw new RuntimeException("[ChatBackupMgr.SingleChat .convertFileAttributeToBackupFile] Failed to get chat cfn. " + e, e);
			}
		}
		return super.convertToBackupFile(firstCfma, firstCfmaPath, firstCfmaParent, event);
	}
}
