/*
 * Chat instance for one root path whose record conversion can swap in a freshly fetched file
 * object.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.backup.cmd.CloudException2;

public class SingleChatBackupMgr extends SingleInstanceBackupMgr {
	
	final ChatBackupMgr chatMgr;
	
	public SingleChatBackupMgr(final ChatBackupMgr mgr, final String rootPath, final ChatManager manager) {
		super(mgr, rootPath, manager);
		chatMgr = mgr;
	}
	
	/**
	 * For a single-chat path outside the chats root, the owning instance is looked up through
	 * ChatBackupMgr.getInstance, and its file object replaces root before conversion. Lookup
	 * failures become a RuntimeException.
	 */
	@Override
	public BackupFileLocal convertToBackupFile(CloudFileObject root,
											   final String path,
											   final String displayPath,
											   final BackupTimestamp ts) {
		if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isSingleChat(path) && !"Google Workspace/Chats".equals(rootPath)) {
			try {
				root = chatMgr.getInstance(path).getBackupFile(path);
			}
			catch (CloudException2 e) {
				throw new RuntimeException("[ChatBackupMgr.SingleChat .convertFileAttributeToBackupFile] Failed to get chat cfn. " + e, e);
			}
		}
		return super.convertToBackupFile(root, path, displayPath, ts);
	}
}
