/*
 * Opens and closes the MAPI message backup manager for an Exchange backup set and maps paths
 * through the inherited path mapper. openManager builds the manager with the registry's domain and
 * user name and stores it in the inherited manager field; closeManager shuts the MAPI layer down
 * and clears that field. Load failures are rethrown as new exceptions that carry localized
 * messages only, so callers get text they can display instead of the original detail.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.mapi.ComLifecycle;
import com.ixdaria.afc.microsoft.exchange.mapi.ExchangeNotInstalledException;
import com.ixdaria.afc.microsoft.exchange.mapi.InvalidArchitectureException;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.microsoft.exchange.mapi.ExchangeVersionMismatchException;
import com.ixdaria.afc.microsoft.exchange.mapi.UnsupportedExchangeVersionException;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.vssdatabase.ModuleNotFoundException;
import com.ixdaria.afc.vssdatabase.LibraryLoadException;
import com.ixdaria.cloudbacko.core.action.PathTransformer;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.List;

/**
 * Holds the MAPI backup manager of an Exchange backup set.
 */
public class ExchangeBackupManager extends MapiManagerBase implements PathTransformer
{
	private BackupSet backupSet;

	public ExchangeBackupManager(BackupSet backupSet)
	{
		this.backupSet = backupSet;
	}

	public MAPIExMessageBackupManager openManager(BackupSession session, ComLifecycle lifecycle) throws MapiException, InvalidArchitectureException, ExchangeVersionMismatchException, UnsupportedExchangeVersionException, ModuleNotFoundException, LibraryLoadException
	{
		// The security-code flag is the inverse of BackupEngine.skipSecurityCode, and engine
		// loading is not forced.
		manager = createExchangeManager(backupSet.getProjectInfo(), backupSet.getApplicationVersion(), session, !BackupEngine.skipSecurityCode, false, lifecycle);
		return manager;
	}

	/**
	 * Creates the MAPI backup manager, replacing load failures by localized messages.
	 */
	public static MAPIExMessageBackupManager createExchangeManager(OsUtil osUtil, String sExchangeApplicationVersion, BackupSession session, boolean isSetSecurityCodeOnce, boolean isForceLoadEngine, ComLifecycle lifecycle) throws MapiException, InvalidArchitectureException, ExchangeVersionMismatchException, UnsupportedExchangeVersionException, ModuleNotFoundException, LibraryLoadException
	{
		try
		{
			String domain = "";
			String username = "";
			RegistryAccess wr = null;
			// Without an OS utility, or when no registry is returned, empty domain and user name
			// strings are passed.
			if(osUtil != null)
			{
				wr = OsUtil.getRegistry();
				if(wr != null)
				{
					domain = wr.getDomainName();
					username = wr.getUsername();
				}
			}
			return MAPIExMessageBackupManager.create(domain, username, sExchangeApplicationVersion, session, isSetSecurityCodeOnce, !BackupEngine.skipSecurityCode, isForceLoadEngine, lifecycle);
		}
		catch(InvalidArchitectureException e)
		{
			// Each handler drops the original exception and throws one of the same kind that
			// carries only a localized message.
			throw new InvalidArchitectureException(Messages.bundle.getMessage("EXCHANGE_RUN_32_BIT"));
		}
		catch(ExchangeNotInstalledException e)
		{
			throw new ExchangeNotInstalledException(Messages.bundle.getMessage("BS_MSEXCHANGE_NOT_INSTALLED"));
		}
		catch(ExchangeVersionMismatchException e)
		{
			throw new ExchangeVersionMismatchException(Messages.bundle.getMessage("BS_EXCHANGE_VERSION_MISMATCH"));
		}
		catch(UnsupportedExchangeVersionException e)
		{
			// An unsupported version is reported as a version mismatch whose message lists the
			// supported versions.
			String sVersionsSupported = MAPIExMessageBackupManager.getSupportedVersions();
			throw new ExchangeVersionMismatchException(Messages.bundle.getMessage("BS_MSEXCHANGE_VERSION_NOT_SUPPORTED", sVersionsSupported));
		}
	}

	public static BackupTypeInfo[] getEmptyArray()
	{
		return new BackupTypeInfo[] {};
	}

	@Override
	public List listBackups(String sPath, String sUserID, boolean isExchangeServer)
	{
		return null;
	}

	@Override
	public void closeManager()
	{
		// Shutdown is static on MAPIExMessageBackupManager; the field is cleared only when
		// shutdown succeeds, and a failure is printed, not thrown.
		if(manager != null)
		{
			try
			{
				MAPIExMessageBackupManager.shutdown();
				manager = null;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public String transform(String file)
	{
		// Delegates to the inherited path mapper.
		return this.getPathMapper().mapPath(file);
	}
}
