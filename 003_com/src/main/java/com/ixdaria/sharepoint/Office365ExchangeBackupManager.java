/*
 * Quota tracker for Microsoft 365 Exchange Online backups, whose quota utility is an
 * Office365ExchangeOnlineQuota. The file check resolves the item's name through the source's
 * Exchange manager. It throws QuotaExceededException when containsMessage finds that pair of
 * destination ID and name. A source that is not an ExchangeAppManager is rejected with a
 * RuntimeException.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.cbs.ExchangeAppManager;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import lombok.SneakyThrows;

import java.util.List;

public class Office365ExchangeBackupManager extends BaseBackupManager
{

	public Office365ExchangeBackupManager(AbstractCommandInfo cmdInfo, Office365ExchangeOnlineQuota exchangeManager, BackupSet backupSet, List advancedSettings, String label)
	{
		super(cmdInfo, exchangeManager, backupSet, advancedSettings, label);
	}

	public Office365ExchangeOnlineQuota getExchangeManager()
	{
		return (Office365ExchangeOnlineQuota) quotaUtil;
	}

	public QuotaItem newExchangeTask(SortableCloudFile exchangeFile)
	{
		return getExchangeManager().createItem(exchangeFile, label);
	}

	@Override
	@SneakyThrows
	public synchronized void checkQuotaBackupFileExceeded(AbstractDestination destination, BackupFileLocal file, com.ixdaria.obx.core.backup.file.BackupSource source)
	{
		if (!(source instanceof ExchangeAppManager)) // the backed up item is not of type ExchangeAppManager
		{
			throw new RuntimeException("[BackupQuotaUtil.Office365ExchangeOnline.checkQuotaBackupFileExceeded] Microsoft 365 exchange online backup manager is not available.");
		}

		ExchangeAppManager exchangeBackupManager = (ExchangeAppManager) source;
		String destinationId;
		String originalFileName;
		try
		{
			originalFileName = exchangeBackupManager.getExchangeManager().resolveFileName(new ChatPath(file.getFullPath()));
		}
		catch (Throwable t) // the quota check is skipped when the file name cannot be resolved
		{
			return;
		}
		destinationId = destination.getID();

		// containsMessage is inherited and is looked up by destination ID and the resolved name; a
		// match ends the check with an exception whose message is empty.
		if (containsMessage(destinationId, originalFileName))
		{
			throw new QuotaExceededException("");
		}
	}

	@Override
	public AbstractItemQuotaUtil getManager()
	{
		return getExchangeManager();
	}

	@Override
	public AbstractQuotaUtil getQuotaUtil()
	{
		return getExchangeManager();
	}
}
