package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.backup.cmd.ExchangeServerMailBackupManager;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.sharepoint.QuotaItem;
import com.ixdaria.sharepoint.SortableCloudFile;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.LinkedList;
import java.util.List;

/**
 * Counts Exchange mailboxes of MAPI sets in EWS mode. It inherits the trial exclusion and
 * unlimited check from Office365ExchangeOnlineQuota.
 */
public class ExchangeServerMailQuota extends Office365ExchangeOnlineQuota
{
	public ExchangeServerMailQuota(final ProjectInfo cmdInfo)
	{
		super(cmdInfo, cmdInfo.getProfile().getMSExMailboxQuota());
	}
	
	@Override
	protected boolean isSetTypeSupported(final BackupSet bs)
	{
		final String sSetType = bs.getType();
		final String sEwsMailMode = "Microsoft Exchange Mail (MAPI)".equals(sSetType) ? bs.getExchangeServerMailMode() : null;
		
		return isEwsMailType(sSetType, sEwsMailMode);
	}
	
	public static boolean isEwsMailType(final String sSetType, final String sEwsMailMode)
	{
		// True only for the MAPI set type with mode exactly "EWS". A null mode gives false.
		return "Microsoft Exchange Mail (MAPI)".equals(sSetType) && "EWS".equals(sEwsMailMode); // EWS type
	}
	
	@Override
	protected List getQuotaItemsFromSource(final BackupSet bs,
										   final BackupSettings bkpMgr,
										   final String backupJobName)
	{
		if (bs == null)
		{
			throw new IllegalArgumentException("[QuotaUtil.ExchangeServerMail.getQuotaItemFromSelectedSource] Backup set cannot be NULL.");
		}
		
		// The check rejects null and any other manager type before the cast.
		if (!(bkpMgr instanceof ExchangeServerMailBackupManager))
		{
			throw new IllegalArgumentException("[QuotaUtil.ExchangeServerMail.getQuotaItemFromSelectedSource] ExchangeServerMailBackupMgr is required.");
		}

		final LinkedList listRet = new LinkedList();

		ExchangeServerMailBackupManager bm = (ExchangeServerMailBackupManager)bkpMgr;
		
		List mailboxes = bm.getSelectedItems(bs);
		
		// Unchecked cast. An element that is not a SortableCloudFile throws ClassCastException
		// here. One item is made per mailbox.
		for (SortableCloudFile bf : (List<SortableCloudFile>)mailboxes)
		{
			QuotaItem item = createItem(bf, backupJobName);
			listRet.add(item);
		}

		return listRet;
	}
}
