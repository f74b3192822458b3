/*
 * Keeps seenPaths in step with finished Teams message folders: when a chat or channel message path
 * completes, the matching messages folder is removed from seenPaths.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.AdtStore;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.office365.teams.TeamsConstant;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Arrays;

public class TeamsBackupFileHandler extends Office365BackupRequestGenerator implements TeamsConstant
{

	public TeamsBackupFileHandler(AbstractCommandInfo oCmd, BackupSetEvent backupSetEvent, BackupSet settings, String sessionDir, AdtStore backupDB, String inUseSessionDir, CloudBackupFileIndex currentBackupFileList, AbstractCloudBackupMgr cloudMgr, BackupTarget cloudTargetInfo, String tempDir, int concurrentFileCount, RuntimeContext context, boolean noChageTableChecking, Runnable postAddFunc)
	{
		super(oCmd, backupSetEvent, settings, sessionDir, backupDB, inUseSessionDir, currentBackupFileList, cloudMgr, cloudTargetInfo, tempDir, concurrentFileCount, context, noChageTableChecking, postAddFunc);

	}

	@Override
	public void onPathDone(String relResFolderPath) 
	{
		if((relResFolderPath == null || relResFolderPath.isEmpty())) return;

		// Index 0 is the top-level segment, and only indices 1, 3 and 5 are tested below.
		final String[] sParts = StringUtil.split(relResFolderPath, "/");
                
		// For X/Chats/c1/Messages/m1, the first four segments give X/Chats/c1/Messages, which is
		// removed. For X/Groups/g1/Channels/ch1/Messages/m1, the channel branch keeps six segments
		// instead. Shorter paths and paths with other segment names are ignored.
		if((sParts.length >= 4) && StringUtil.isEqual(sParts[1], "Chats") && StringUtil.isEqual(sParts[3], "Messages"))
		{
// Chat messages path.
			final String sReqPath = StringUtil.merge(Arrays.copyOf(sParts, 4), "/"); 
// Remove the corresponding path from the seen paths
			seenPaths.remove(sReqPath);
		}
		else if((sParts.length >= 6) && (StringUtil.isEqual(sParts[1], "Groups") && StringUtil.isEqual(sParts[3], "Channels") && StringUtil.isEqual(sParts[5], "Messages")))
		{
// Channel messages path.
			final String sReqPath = StringUtil.merge(Arrays.copyOf(sParts, 6), "/"); 
// Remove the corresponding path from the seen paths
			seenPaths.remove(sReqPath);
		}
	}
}
