/*
 * Decides which changes of a VM host backup are queued and refreshes change tokens. Changes are
 * queued on the uploader only for multi-host backup sets, and only for entries of VM node type.
 * Token updates take a new token from the provider by the entry's full path and queue it only when
 * one is returned.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload.pve;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.backup.pve.ProxmoxBackupUtil;
import com.ixdaria.backup.cmd.DebugFlags2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.hotUpload.ExchangeHotUploadBase;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.afc.pve.PveConstant.NodeType;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;

public class PveChangeTracker extends ExchangeHotUploadBase
{
	private final ProxmoxBackupUtil provider;
	
	public PveChangeTracker(AbstractCommandInfo info, BackupSetChangeFile session, UploadContext uploadContext, BackupSetEvent event, ProxmoxBackupUtil provider) throws CloudException
	{
		super(info, session, uploadContext, event);
	    this.provider = provider;
	}
	
	@Override
	protected void handleChange(BackupFileLocal localFile, ArrayList<Integer> index)
	{
		// Single-host sets queue no changes at all.
		if (!backupSet.isMultipleHostBackupSet())
		{
			return;
		}
		if (DebugFlags2.getNodeType((BackupFileMetadata) localFile) == NodeType.QEMU)
		{
			uploader.queueChange(localFile, index);
		}
	}
	
	@Override
	protected void updateChangeToken(BackupFileLocal localFile, ArrayList<Integer> index)
    {
        String newToken = provider.takeToken(localFile.getFullPath(), false);
        // A null or empty token leaves the entry's token unchanged and queues nothing.
        if (newToken != null && !"".equals(newToken))
        {
        	localFile.setChangeToken(newToken);
        	uploader.queueToken(localFile, index);
        }
    }
}
