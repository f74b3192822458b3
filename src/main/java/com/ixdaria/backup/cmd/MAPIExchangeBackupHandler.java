/*
 * Creates and releases the MAPI Exchange message backup manager for one backup set, and maps
 * source paths through it. The static factory reads the Windows domain and user name when they are
 * available, then asks MAPIExMessageBackupManager for its instance. It turns each known Exchange
 * failure into the same exception type with a localized message. Those checked exceptions are
 * rethrown through sneakyThrow, so callers get them without a throws clause.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager$ComControl;
import com.ixdaria.afc.microsoft.MSExchangeExpt;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeFailLoadNativeDll;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeNotInstalled;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeVersionMismatch;
import com.ixdaria.afc.microsoft.MSExchangeExpt$ExchangeVersionNotSupportExpt;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.action.PathMapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;

import java.util.List;

/**
 * <b>For MAPI 'Exchange Mail Backup'</b>
 */
public class MAPIExchangeBackupHandler extends MapiBackupBase implements PathMapper
{
	private BackupSet backupSet;

	public MAPIExchangeBackupHandler(BackupSet backupset)
	{
		this.backupSet = backupset;
	}

	public MAPIExMessageBackupManager getExchangeManager(GeneralEvent eventSource, MAPIExMessageBackupManager$ComControl comControl)
	{
		// The manager is kept in the inherited field that releaseManager checks; file events are
		// on whenever the program is not in command mode.
		mapiBackupManager = createExchangeManager(backupSet.getProjectInfo(), backupSet.getApplicationVersion(), eventSource, !BackupSetCmd.isCmdMode, false, comControl);
		return mapiBackupManager;
	}

	public static MAPIExMessageBackupManager createExchangeManager(ProjectInfo projectInfo, String applicationVersion, GeneralEvent eventSource, boolean isOnMapiFileEvent, boolean needOutlk, MAPIExMessageBackupManager$ComControl comControl)
	{
		try
		{
			MSExchangeExpt msExchangeExpt = null;
			String domainName = "";
			String username = "";
			try
			{
				// lets the undeclared exception be caught below
				if(false)
				{
					throw (MSExchangeExpt$ExchangeFailLoadNativeDll) null;
				}
				// Domain and user stay empty when there is no project info or no WinFileUtil.
				if(projectInfo != null)
				{
					WinFileUtil winFileUtil = ProjectInfo.getWinFileUtil();
					if(winFileUtil != null)
					{
						domainName = winFileUtil.getDomainName();
						username = winFileUtil.getUsername();
					}
				}
				return MAPIExMessageBackupManager.getInstance(domainName, username, applicationVersion, eventSource, isOnMapiFileEvent, !BackupSetCmd.isCmdMode, needOutlk, comControl);
			}
			catch(MSExchangeExpt$ExchangeFailLoadNativeDll e)
			{
				msExchangeExpt = new MSExchangeExpt$ExchangeFailLoadNativeDll(ObcRes.resources.getMessage("EXCHANGE_RUN_32_BIT"));
				throw msExchangeExpt;
			}
			catch(MSExchangeExpt$ExchangeNotInstalled e)
			{
				msExchangeExpt = new MSExchangeExpt$ExchangeNotInstalled(ObcRes.resources.getMessage("BS_MSEXCHANGE_NOT_INSTALLED"));
				throw msExchangeExpt;
			}
			catch(MSExchangeExpt$ExchangeVersionMismatch e)
			{
				msExchangeExpt = new MSExchangeExpt$ExchangeVersionMismatch(ObcRes.resources.getMessage("BS_EXCHANGE_VERSION_MISMATCH"));
				throw msExchangeExpt;
			}
			catch(MSExchangeExpt$ExchangeVersionNotSupportExpt e)
			{
				// An unsupported version is reported as a version mismatch naming the detected
				// version.
				String version = MAPIExMessageBackupManager.getVersion();
				msExchangeExpt = new MSExchangeExpt$ExchangeVersionMismatch(ObcRes.resources.getMessage("BS_MSEXCHANGE_VERSION_NOT_SUPPORTED", version));
				throw msExchangeExpt;
			}
		}
		catch(Throwable t)
		{
			// Every throwable, including the translated ones above, leaves unchanged and
			// unwrapped.
			throw sneakyThrow(t);
		}
	}

	public static OptionItem[] emptyRequirements()
	{
		return new OptionItem[0];
	}

	@Override
	public List<String> listSourceNodes(String displayPath, String relativePath, boolean isOnMapiFileEvent)
	{
		// Returns null rather than an empty list.
		return null;
	}

	@Override
	public void releaseManager()
	{
		if(mapiBackupManager != null)
		{
			try
			{
				// The field is cleared only if freeing succeeds; a failure is printed and not
				// rethrown.
				MAPIExMessageBackupManager.freeInstance();
				mapiBackupManager = null;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean isSameSet(com.ixdaria.obx.cxp.cloud.BackupSet setToBeCompared)
	{
		// Equality is delegated to this handler's backup set.
		return backupSet.equals(setToBeCompared);
	}

	@Override
	public String map(String sourcePath)
	{
		return getMapiBackupManager().migrateSourcePath(sourcePath);
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is erased at run time, so any throwable is thrown as is; the RuntimeException
		// return type only lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
