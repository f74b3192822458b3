/*
 * Measures quota usage for a user's mailbox, virtualization and Google Workspace backup sets. The
 * constructor walks the user's backup sets once and caches at most one QuotaUtil profile per kind
 * in fields. Each profile is built on a cloned user and made to scan the destinations of every
 * matching set. The getters then total leaf-item usage from the cached profiles, returning 0 when
 * no profile exists or when the quota type does not match. The static getQuotaUsage does the same
 * for a single backup set without caching.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.serverRun.CbsAllDestinationsProcessJob;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.MailboxQuotaUtil;
import com.ixdaria.obx.core.profile.ExchangeMapiQuotaUtil;
import com.ixdaria.obx.core.profile.GoogleWorkspaceProfile;
import com.ixdaria.obx.core.profile.VirtualizationServerProfile;
import com.ixdaria.obx.core.profile.MailboxProfile;
import com.ixdaria.obx.core.profile.QuotaUtil;
import com.ixdaria.obx.core.profile.VMwareProfile;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

public class QuotaUsageCalculator
{

	/**
	 * These fields stay null until a backup set of their kind is seen. The exchange server profile
	 * also serves MAPI sets in EWS mode, and the exchange mail profile serves the other MAPI sets.
	 */
	private QuotaUtil hyperVProfile = null;
	private QuotaUtil vmwareProfile = null;
	private QuotaUtil exchangeServerProfile = null;
	private QuotaUtil exchangeMailProfile = null;
	private QuotaUtil office365Profile = null;
	/**
	 * This is set only when profiles are initialised; while it is null, the virtualization getters
	 * return 0.
	 */
	private ModuleSettings moduleSettings = null;
	private QuotaUtil googleWorkspaceProfile = null;

	/**
	 * A null or TRIAL user leaves every profile null, so every getter returns 0.
	 */
	public QuotaUsageCalculator(User user)
	{
		if (user == null)
			return;

		if ("TRIAL".equals(user.getType()))
			return;

		initQuotaProfile(user);
	}

	private void initQuotaProfile(User user)
	{
		// The profiles work on a clone of the user.
		User userClone = null;
		moduleSettings = user.getModuleSettings();
		for (BackupSet bSet : user.getBackupSetList(false, true))
		{
			switch (bSet.getType())
			{
				case "Microsoft Windows Virtualization":
				case "VMware Virtualization":
				case "Office 365 Exchange Online":
				case "Google Workspace":
				case "Microsoft Exchange Server":
				case "Microsoft Exchange Mail":
				case "Microsoft Exchange Mail (MAPI)":
				{
					// The clone is made once, on the first matching set, and shared by every job
					// built afterwards.
					if (userClone == null)
						userClone = user.clone();
					// A second set of the same kind gets the cached profile, which was built with
					// the first set's job, and that profile also scans the second set's
					// destinations.
					QuotaUtil profile = getProfile(bSet, createServerRun(userClone, bSet), moduleSettings);
					applyProfile(bSet, profile);
					break;
				}
			}
		}
	}

	/**
	 * A null argument or any construction failure is rethrown unchecked through sneakyThrow, so
	 * the constructor can throw checked exceptions it does not declare; LicenseReport catches
	 * these as Exception.
	 */
	private static AbstractCommandInfo createServerRun(User userClone, BackupSet bSet)
	{
		try
		{
			if (userClone != null && bSet != null)
			{
				return new CbsAllDestinationsProcessJob(userClone, null, bSet.getID());
			}
			else
			{
				throw new Exception("user or bSet is null.");
			}
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	// Returns the cached profile for the backup set's type, creating it on first use.
	private QuotaUtil getProfile(BackupSet bSet, AbstractCommandInfo commandInfo, ModuleSettings settings)
	{
		// A null input returns null, and applyProfile then does nothing.
		if (bSet == null || commandInfo == null || settings == null)
		{
			return null;
		}

		switch (bSet.getType())
		{
			case "Microsoft Windows Virtualization":
			{
				if (hyperVProfile == null)
					hyperVProfile = createProfile(bSet, commandInfo, settings);

				return hyperVProfile;
			}
			case "VMware Virtualization":
			{
				if (vmwareProfile == null)
					vmwareProfile = createProfile(bSet, commandInfo, settings);

				return vmwareProfile;
			}
			case "Office 365 Exchange Online":
			{
				if (office365Profile == null)
					office365Profile = createProfile(bSet, commandInfo, settings);

				return office365Profile;
			}
			case "Google Workspace":
			{
				if (googleWorkspaceProfile == null)
					googleWorkspaceProfile = createProfile(bSet, commandInfo, settings);

				return googleWorkspaceProfile;
			}
			case "Microsoft Exchange Server":
			{
				if (exchangeServerProfile == null)
					exchangeServerProfile = createProfile(bSet, commandInfo, settings);
				return exchangeServerProfile;
			}
			case "Microsoft Exchange Mail":
			{
				if (exchangeMailProfile == null)
					exchangeMailProfile = createProfile(bSet, commandInfo, settings);
				return exchangeMailProfile;
			}
			case "Microsoft Exchange Mail (MAPI)":
			{
				// In EWS mode, MAPI sets share the server profile; in any other mode they share
				// the mail profile.
				if ("EWS".equals(bSet.getExchangeServerMailMode()))
				{
					if (exchangeServerProfile == null)
						exchangeServerProfile = createProfile(bSet, commandInfo, settings);

					return exchangeServerProfile;
				}
				else
				{
					if (exchangeMailProfile == null)
						exchangeMailProfile = createProfile(bSet, commandInfo, settings);
					return exchangeMailProfile;
				}
			}
		}
		return null;
	}

	/**
	 * Builds a new, uncached profile. The virtualization profiles also take a flag that is true
	 * when the quota type is SOCKET.
	 */
	private static QuotaUtil createProfile(BackupSet bSet, AbstractCommandInfo commandInfo, ModuleSettings settings)
	{
		if (bSet == null || commandInfo == null || settings == null)
		{
			return null;
		}

		QuotaUtil profile = null;
		switch (bSet.getType())
		{
			case "Microsoft Windows Virtualization":
			{
				profile = new VirtualizationServerProfile(commandInfo, settings.getMSHyperVVMQuota(), "SOCKET".equals(settings.getMSHyperVVMQuotaType()));
				break;
			}
			case "VMware Virtualization":
			{
				profile = new VMwareProfile(commandInfo, settings.getVMwareVMQuota(), "SOCKET".equals(settings.getVMwareVMQuotaType()));
				break;
			}
			case "Office 365 Exchange Online":
			{
				profile = new MailboxProfile(commandInfo, settings.getOffice365MailQuota());
				break;
			}
			case "Google Workspace":
			{
				profile = new GoogleWorkspaceProfile(commandInfo, settings.getGoogleWorkspaceQuota());
				break;
			}
			case "Microsoft Exchange Server":
			{
				profile = new ExchangeMapiQuotaUtil(commandInfo, settings.getMSExMailboxQuota());
				break;
			}
			case "Microsoft Exchange Mail":
			{
				profile = new MailboxQuotaUtil(commandInfo, settings.getMSExMailboxQuota());
				break;
			}
			case "Microsoft Exchange Mail (MAPI)":
			{
				if ("EWS".equals(bSet.getExchangeServerMailMode()))
				{
					profile = new ExchangeMapiQuotaUtil(commandInfo, settings.getMSExMailboxQuota());
				}
				else
				{
					profile = new MailboxQuotaUtil(commandInfo, settings.getMSExMailboxQuota());
				}
				break;
			}
		}

		return profile;
	}

	private static long measureUsage(QuotaUtil profile)
	{
		// Usage is counted over leaf items only.
		return QuotaUtil.getTotalUsage(QuotaUtil.getLeafItems(profile.getAllItems()));
	}

	private static void applyProfile(BackupSet bSet, QuotaUtil profile)
	{
		if (bSet == null || profile == null)
		{
			return;
		}

		profile.scanDestinations(bSet);
	}

	/**
	 * Builds a fresh clone, job and profile on every call. TRIAL users and unsupported set types
	 * give 0, and a null user or backup set throws.
	 */
	public static long getQuotaUsage(User user, ModuleSettings settings, BackupSet bSet) throws Exception
	{
		if (user != null && bSet != null)
		{
			if ("TRIAL".equals(user.getType()))
				return 0;

			User cloneUser = user.clone();
			AbstractCommandInfo commandInfo = createServerRun(cloneUser, bSet);
			QuotaUtil profile = createProfile(bSet, commandInfo, settings);
			if (profile != null)
			{
				applyProfile(bSet, profile);
			}
			else
			{
				return 0L;
			}

			return measureUsage(profile);
		}
		else
		{
			throw new Exception("user or bSet is null.");
		}
	}

	public long getOffice365Usage()
	{
		if (office365Profile != null)
		{
			return measureUsage(office365Profile);
		}

		return 0;
	}

	public long getGoogleWorkspaceUsage()
	{
		if (googleWorkspaceProfile != null)
		{
			return measureUsage(googleWorkspaceProfile);
		}

		return 0;
	}

	public long getVMwareGuestUsage()
	{
		// VMware usage appears in only one of the guest or socket getters, chosen by quota type; a
		// quota type of neither GUESTVM nor SOCKET gives 0 from both.
		if (vmwareProfile != null && moduleSettings != null)
		{
			if ("GUESTVM".equals(moduleSettings.getVMwareVMQuotaType()))
			{
				return measureUsage(vmwareProfile);
			}
		}

		return 0;
	}

	public long getVMwareSocketUsage()
	{
		if (vmwareProfile != null && moduleSettings != null)
		{
			if ("SOCKET".equals(moduleSettings.getVMwareVMQuotaType()))
			{
				return measureUsage(vmwareProfile);
			}
		}

		return 0;
	}

	public long getHyperVGuestUsage()
	{
		if (hyperVProfile != null && moduleSettings != null)
		{
			if ("GUESTVM".equals(moduleSettings.getMSHyperVVMQuotaType()))
			{
				return measureUsage(hyperVProfile);
			}
		}

		return 0;
	}

	public long getHyperVSocketUsage()
	{
		if (hyperVProfile != null && moduleSettings != null)
		{
			if ("SOCKET".equals(moduleSettings.getMSHyperVVMQuotaType()))
			{
				return measureUsage(hyperVProfile);
			}
		}

		return 0;
	}

	/**
	 * Server and mail usage are summed; for example, 3 and 4 give 7.
	 */
	public long getExchangeUsage()
	{
		long usage = 0;
		if (exchangeServerProfile != null)
		{
			usage += measureUsage(exchangeServerProfile);
		}

		if (exchangeMailProfile != null)
		{
			usage += measureUsage(exchangeMailProfile);
		}

		return usage;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T has no runtime check, so the original throwable propagates unchanged. The
		// RuntimeException return type lets callers write throw sneakyThrow(e) so that the calling
		// method needs no return after it.
		throw (T) thrown;
	}

}
