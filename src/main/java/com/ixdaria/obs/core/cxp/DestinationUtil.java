package com.ixdaria.obs.core.cxp;

import com.ixdaria.DestinationPolicyUtil;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.serverRun.CbsProcessJob;
import com.ixdaria.obs.core.serverRun.ServerRunManager;
import com.ixdaria.obx.core.profile.DestinationHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import jakarta.servlet.http.HttpServletRequest;

import java.util.List;
import java.util.TimeZone;
import com.ixdaria.cbs.IConstant$SupportedBackupSetType;

public class DestinationUtil
{
	/**
	 * The 007 jobs' names (RemoveDeletedBackupSetJob, RemoveMigratedV6DataJob): the cloud destination
	 * of a (v6-migrated) backup set is its destination on this backup server, the OBS destination that
	 * carries the data migration flags; hasDestination tells whether the set has any destination.
	 */
	public static AbstractDestination getCloudDestination(DestinationSettings ds) { return findObsDestination(ds); }

	public static boolean hasDestination(DestinationSettings ds) { return ds != null && ds.getDestinationList() != null && !ds.getDestinationList().isEmpty(); }

	public static AbstractDestination findLocalDestination(DestinationSettings ds)
	{
		return ds != null ? findLocalDestination(ds.getDestinationList()) : null;
	}

	public static AbstractDestination findLocalDestination(List<AbstractDestination> destinationList)
	{
		return findLocalDestination(destinationList, false);
	}

	/**
	 * Returns null for a null or empty list. A LocalDestination is returned at once, whatever
	 * normalOnly is. A SystemDestination counts only if its original definition is Local. A
	 * preempted one is returned at once unless normalOnly is set. A normal one is returned at once
	 * when normalOnly is set, and otherwise remembered, so the last one wins.
	 */
	public static AbstractDestination findLocalDestination(List<AbstractDestination> destinationList, boolean normalOnly)
	{
		if (destinationList != null && !destinationList.isEmpty())
		{
			AbstractDestination ret = null;

			for (AbstractDestination dest : destinationList)
			{
				if (dest instanceof LocalDestination)
				{
					return dest;
				}
				else if (dest instanceof SystemDestination)
				{
					String currentID = dest.getID();
					// The manager is queried with the original ID, not the current one.
					String originID = User.getPreemptedDestinationOriginalID(currentID);
					EditDestinationBean current = DestinationManager.getInstance().getDestinationById(originID);

					if (current != null && IConstant$Cloud.Local.name().equals(current.getDestination()))
					{
						if (User.isPreemptedDestination(currentID))
						{
							if (!normalOnly)
							{
								return dest;
							}
						}
						else
						{
							if (normalOnly)
							{
								return dest;
							}
							ret = dest;
						}
					}
				}
			}

			return ret;
		}

		return null;
	}

	public static String getLocalDestinationId(DestinationSettings ds)
	{
		AbstractDestination localDest = ds != null ? findLocalDestination(ds) : null;
		// Returns an empty string, never null, when no local destination exists.
		return localDest != null ? localDest.getID() : "";
	}

	public static AbstractDestination findObsDestination(DestinationSettings ds)
	{
		return findObsDestination(ds, false);
	}

	public static AbstractDestination findObsDestination(DestinationSettings ds, boolean normalOnly)
	{
		return ds != null ? findObsDestination(ds.getDestinationList(), normalOnly) : null;
	}

	public static AbstractDestination findObsDestination(List<AbstractDestination> destinationList)
	{
		return findObsDestination(destinationList, false);
	}

	/**
	 * An ObsDestination, or any destination with ID "-102", counts as OBS. With normalOnly it is
	 * returned at once; otherwise the last such match is kept, unless a preempted OBS system
	 * destination is found first, which is returned immediately.
	 */
	public static AbstractDestination findObsDestination(List<AbstractDestination> destinationList, boolean normalOnly)
	{
		if (destinationList != null && !destinationList.isEmpty())
		{
			AbstractDestination ret = null;

			for (AbstractDestination dest : destinationList)
			{
				String id = dest.getID();

				if (dest instanceof ObsDestination || "-102".equals(id))
				{

					if (normalOnly)
					{
						return dest;
					}

					ret = dest;
				}

				else if (dest instanceof SystemDestination)
				{
					String currentID = id;
					String originID = User.getPreemptedDestinationOriginalID(currentID);
					EditDestinationBean current = DestinationManager.getInstance().getDestinationById(originID);

					if (current != null && IConstant$Cloud.OBS.name().equals(current.getDestination()))
					{
						if (User.isPreemptedDestination(currentID))
						{
							if (!normalOnly)
							{
								return dest;
							}
						}
						else
						{
							if (normalOnly)
							{
								return dest;
							}
							ret = dest;
						}
					}
				}
			}

			return ret;
		}

		return null;
	}

	public static String getObsDestinationId(DestinationSettings ds)
	{
		AbstractDestination obsDest = findObsDestination(ds);
		return obsDest != null ? obsDest.getID() : "";
	}

	/**
	 * Returns true when any SystemDestination's original ID has no definition in
	 * DestinationManager. A null ds gives false.
	 */
	public static boolean hasOrphanedSystemDestination(DestinationSettings ds)
	{
		if (ds == null)
		{
			return false;
		}

		for (AbstractDestination dest : ds.getDestinationList())
		{

			if (!(dest instanceof SystemDestination))
			{
				continue;
			}

			String currentID = dest.getID();
			String originID = User.getPreemptedDestinationOriginalID(currentID);
			EditDestinationBean current = DestinationManager.getInstance().getDestinationById(originID);
			if (current == null)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Uses the backup set's timezone when it is non-empty and otherwise the user's, so
	 * operationUser must be non-null in that case. Falls back to the JVM default when the ID
	 * cannot be resolved.
	 */
	public static TimeZone resolveTimeZone(User operationUser, BackupSet bs)
	{
		String timezoneID = bs != null ? bs.getTimezone() : null;
		timezoneID = timezoneID != null && !"".equals(timezoneID) ? timezoneID : operationUser.getTimezone();
		TimeZone tz = DateUtil.getTimeZone(timezoneID);
		return tz != null ? tz : TimeZone.getDefault();
	}

	/**
	 * Exact Windows, Mac or Linux names pass through unchanged. Other names are mapped to their OS
	 * family, and unrecognised names give "".
	 */
	public static String normalizeOs(String osName)
	{
		if (StringUtil.isEqual(OS.WINDOWS.getName(), osName) || StringUtil.isEqual(OS.MAC.getName(), osName)
				|| StringUtil.isEqual(OS.LINUX.getName(), osName))
		{
			return osName;
		}
		else if (SystemInfo.isWindows(osName))
		{
			return OS.WINDOWS.getName();
		}
		else if (SystemInfo.isMac(osName))
		{
			return OS.MAC.getName();
		}
		else if (SystemInfo.isLinuxRelated(osName))
		{
			return OS.LINUX.getName();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Never returns null; an unknown name throws a RuntimeException.
	 */
	public static IConstant$SupportedBackupSetType getBackupSetType(String name)
	{
		IConstant$SupportedBackupSetType bsType = IConstant$SupportedBackupSetType.getBackupSetType(name);

		if (bsType != null)
		{
			return bsType;
		}

		throw new RuntimeException("[BackupSetUtil.getBackupSetModule] No matching module found!");
	}

	/**
	 * Any exception, including one from an unknown name, is treated as an invalid type.
	 */
	public static boolean isValidBackupSetType(String name)
	{
		try
		{
			getBackupSetType(name);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * An unknown backupSetType throws rather than returning false.
	 */
	public static boolean isPlatformSupported(String os, String backupSetType)
	{
		IConstant$SupportedBackupSetType bsType = getBackupSetType(backupSetType);

		return bsType != null && bsType.isPlatformSupported(os);
	}

	/**
	 * A null set is treated as running on the client. When server run is disabled globally, this
	 * method always reports client.
	 */
	public static boolean isRunningOnClient(com.ixdaria.obx.cxp.cloud.BackupSet bs)
	{
		return bs == null || ServerContext.isServerRunDisabled() || !bs.isRunOnServer();
	}

	/**
	 * Returns null for a null set or a set that is not SQL Server. The cast assumes SQL Server
	 * sets carry MSSQLSettings.
	 */
	public static String getMssqlAuthType(com.ixdaria.obx.cxp.cloud.BackupSet bs)
	{
		if (bs == null)
		{
			return null;
		}

		if (!"Microsoft SQL Server".equals(bs.getType()))
		{
			return null;
		}

		Value value = ((MSSQLSettings) bs.getApplicationSettings()).getAuthValue();
		if (value instanceof StringValue)
		{
			return ((StringValue) value).getString();
		}
		else
		{
			// Without a stored string value, authentication is derived from the login. For
			// example, domain "CORP" and user "sa" form "CORP\sa"; a login ID equal to that gives
			// "1", and any other login gives "0".
			if (bs.getMSSQLLoginID().equals(bs.getLanDomain() + "\\" + bs.getLanUsername()))
			{
				return "1"; // Windows Authentication
			}

			return "0"; // SQL Server Authentication
		}
	}

	/**
	 * Only SystemDestinations are checked, and the first accessible one returns true. The job and
	 * policy are built lazily, once, so sets without system destinations skip that cost.
	 */
	public static boolean canAccessSystemDestination(HttpServletRequest request, User operateUser, com.ixdaria.obx.cxp.cloud.BackupSet bs) throws CloudServiceException
	{
		if (operateUser == null || bs == null)
		{
			return false;
		}

		CbsProcessJob tmpJob = null;
		Policy effectivePolicy = null;

		for (AbstractDestination destination : bs.getDestinationSettings().getDestinationList())
		{
			if (!(destination instanceof SystemDestination))
			{
				continue;
			}

			// Only need to construct the CbsProcessJob instance when SYSDEST found.
			if (tmpJob == null)
			{
				tmpJob = ServerRunManager.getCommandInfo(operateUser, bs.getID(), "");
			}
			if (effectivePolicy == null)
			{
				effectivePolicy = operateUser.getEffectivePolicy();
			}
			if (DestinationPolicyUtil.isAccessible(request, destination, tmpJob, effectivePolicy))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Deleting a set's backup data is refused when every destination of the set is immutable with
	 * deletion disabled (as the client's delete utility); the CloudException names the first one.
	 */
	public static void checkDestinationDeletable(HttpServletRequest request, User operateUser, BackupSet bs) throws CloudException
	{
		List<AbstractDestination> destinations = bs.getDestinationSettings().getDestinationList();
		CbsProcessJob job = ServerRunManager.getCommandInfo(operateUser, bs.getID(), "");
		if (destinations.isEmpty() || DestinationHandler.getDeleteNotAllowedDestCount(job, destinations) < destinations.size())
		{
			return;
		}
		DestinationHandler.checkDeleteAllowed(job, destinations.get(0), WebResources.getRequestLocale(request));
	}

	/**
	 * Null entries are skipped, and the first destination the policy allows returns true.
	 */
	public static boolean isAnyDestinationAllowedByPolicy(com.ixdaria.obx.cxp.cloud.BackupSet bs, Policy effectivePolicy)
	{
		if (bs == null)
		{
			return false;
		}

		for (AbstractDestination dest : bs.getDestinationSettings().getDestinationList())
		{
			if (dest != null && DestinationPolicyUtil.isAllowed(dest, effectivePolicy))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * The 10.3 User's names (it calls this class DestinationHelper): a v6 backup set's primary
	 * destination is its OBS destination, the secondary one its local destination.
	 */
	public static AbstractDestination getPrimaryDestination(DestinationSettings ds)
	{
		return findObsDestination(ds);
	}

	public static AbstractDestination findPrimaryDestination(List<AbstractDestination> destinationList)
	{
		return findObsDestination(destinationList);
	}

	public static AbstractDestination findSecondaryDestination(List<AbstractDestination> destinationList)
	{
		return findLocalDestination(destinationList);
	}

	/**
	 * The default destination of a backup set's settings (GetBackupJobReport, v6 API calls without a
	 * DestinationID): the OBS destination, else the local destination, as ApiStructsAction's
	 * getDefaultDestinationID picks it; null when neither exists (the caller then takes the first one).
	 */
	public static AbstractDestination getDefaultDestination(DestinationSettings ds)
	{
		if (ds == null)
		{
			return null;
		}
		AbstractDestination obsDest = findObsDestination(ds);
		return obsDest != null ? obsDest : findLocalDestination(ds);
	}

	public static String getServerDestinationID(DestinationSettings ds)
	{
		return getObsDestinationId(ds);
	}

	/*
	 * The 10.3 console's names of these helpers (it calls this class AbstractDestinationUtil):
	 * its destination of a backup set is the OBS destination, as the v7 pages read it with
	 * getObsDestination(); its OS names are the normalized OS families.
	 */
	public static AbstractDestination getDestination(DestinationSettings ds)
	{
		return findObsDestination(ds);
	}

	public static String getDestinationId(DestinationSettings ds)
	{
		return getObsDestinationId(ds);
	}

	public static TimeZone getTimeZone(User operationUser, BackupSet bs)
	{
		return resolveTimeZone(operationUser, bs);
	}

	public static boolean isRunOnClient(com.ixdaria.obx.cxp.cloud.BackupSet bs)
	{
		return isRunningOnClient(bs);
	}

	public static boolean isSupportedType(String name)
	{
		return isValidBackupSetType(name);
	}

	public static boolean isSupportedPlatform(String os, String backupSetType)
	{
		return isPlatformSupported(os, backupSetType);
	}

	public static String getOsName(String osName)
	{
		return normalizeOs(osName);
	}

	public static String toOsName(String osName)
	{
		return normalizeOs(osName);
	}

	public static String getDestinationType(String osName)
	{
		return normalizeOs(osName);
	}
	/** The destination holding the set's migration flags (MigrationUtil): its backup-server destination. */
	public static AbstractDestination getAbstractDestination(DestinationSettings ds) { return findObsDestination(ds); }

	/** Any destination of the set found by look-up (MigrationUtil's v6 check): the OBS one, else the local one. */
	public static AbstractDestination findDestination(DestinationSettings ds) { return getDefaultDestination(ds); }

	/** The destination name a backup report shows (BackupFileManager): the default destination's name, "" when none. */
	public static String getDestinationLabel(DestinationSettings ds)
	{
		AbstractDestination dest = getDefaultDestination(ds);
		return dest == null || dest.getName() == null ? "" : dest.getName();
	}

	/**
	 * Whether the set's jobs need MFA under the effective policy (EditUser refuses them while the
	 * user has no MFA activated): the policy's MFA settings are enabled. No policy or no user
	 * settings answers "required" (fails closed).
	 */
	public static boolean isMfaRequired(BackupSet bs, Policy policy)
	{
		if (policy == null || policy.getUserSettings() == null || policy.getUserSettings().getMfaSettings() == null)
		{
			return true;
		}
		return bs != null && policy.getUserSettings().getMfaSettings().isEnable();
	}

	/** A set covered by the policy's MFA requirement (EditUser's MFA-not-set-up check): as isMfaRequired. */
	public static boolean isBackupSetUnderPolicy(BackupSet bs, Policy policy) { return isMfaRequired(bs, policy); }

	public static AbstractDestination getLocalDestination(DestinationSettings ds) { return findLocalDestination(ds); }
	public static String getLocalDestinationID(DestinationSettings ds) { return getLocalDestinationId(ds); }
	public static AbstractDestination getObsDestination(DestinationSettings ds) { return findObsDestination(ds); }
	public static String getObsDestinationID(DestinationSettings ds) { return getObsDestinationId(ds); }
	// UserConverter: the OBS system destination of the settings (normalOnly: the non-preempted one), as findObsDestination.
	public static AbstractDestination getSystemDestination(DestinationSettings ds, boolean normalOnly) { return findObsDestination(ds, normalOnly); }

	// InitFile2's network-source migrations: a set whose source can lie on network shares (the
	// NetworkSourceSettings that BackupSet.migrateNetworkSourceSettings fills): the file backup set type.
	public static boolean isNetworkSourceType(com.ixdaria.obx.cxp.obs.BackupSet bs) { return bs != null && bs.isFileType(); }
	// ServerRunManager.clearLanCredentials: a set with LAN access is one given a LAN user name (its LAN logon).
	public static boolean isLanAccess(com.ixdaria.obx.cxp.cloud.BackupSet bs) { return bs != null && !StringUtil.isEmpty(bs.getLanUsername()); }
}
