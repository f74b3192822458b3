// Stand-in for the VSS Exchange application backup manager (native; not rebuilt): Microsoft Exchange Server is not available on this machine. Members as profile.BackupSet calls them.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeNotInstalled;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.util.Collection;

public class VssBackupManager implements BackupApplicationManager
{
	public VssBackupManager(BackupSet backupSet)
	{
	}

	public static OptionItem[] getBackupTypes()
	{
		return new OptionItem[0];
	}

	public MSExchangeBackupManager getExchangeBackupManager() throws MSExchangeExpt$ExchangeNotInstalled
	{
		throw new MSExchangeExpt$ExchangeNotInstalled("Microsoft Exchange Server is not available on this machine");
	}

	/** The Exchange server, storage group and database nodes (IVSSBasic$Node) under a path ("" for the top). */
	public Collection getChildNodes(String path) throws MSExchangeExpt$ExchangeNotInstalled
	{
		throw new MSExchangeExpt$ExchangeNotInstalled("Microsoft Exchange Server is not available on this machine");
	}

	public void release()
	{
	}
}
