/*
 * Mailbox backup file handler for an Office 365 Exchange item that adds no behaviour of its own.
 * Its constructor passes every argument unchanged to MailboxBackupFileHandler, so all handling is
 * inherited from that class.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.action.CloudBackupAction;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class Office365ExchangeBackupTask extends MailboxBackupFileHandler
{
	public Office365ExchangeBackupTask( AbstractCommandInfo rpt,
										BackupSet backupSet,
										RemoteBDB remoteDb,
										BackupSetEvent event,
										RequestGenerator requestGen,
										Office365ExchangeItem item,
										CloudBackupAction ca,
										AbstractDestination dst,
										String remotePath )
	{
		super(rpt, backupSet, remoteDb, event, requestGen, item, ca, dst, remotePath);
	}

}
