/*
 * Checks destinations, backup sets and cloud type names against the discontinued cloud drive type.
 * It also answers related questions about destinations: whether a pool's members are usable for
 * backup, whether a destination is immutable, and what type a system destination really has.
 * checkDestination is the core check. It recurses into destination pools, whether they are given
 * as PooledDestination objects or as edit beans, and reports a failure by throwing an Exception
 * with a user-facing message. isUnsupported and checkBackupSet build on it, and system
 * destinations are resolved through the server configuration's destination beans.
 */
package com.ixdaria;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$PooledDestinationBean;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.obs.core.cxp.MobileUserConverter;
import com.ixdaria.obs.core.serverRun.CbsProcessJob;
import com.ixdaria.obx.core.profile.DestinationHandler;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DestinationInfo;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import jakarta.servlet.http.HttpServletRequest;

import java.util.List;

public class CloudDestinationSupport
{
	public static String getCloudDisplayName(String cloudType)
	{
		// Returns display text for the cloud drive and pooled types, and null for any other type.
		String ret = null;
		if (IConstant$Cloud.CloudDrive.name().equals(cloudType))
		{
			ret = "Amazon Drive (formerly known as Amazon Cloud Drive)";
		}
		else if (IConstant$Cloud.Pooled.name().equals(cloudType))
		{
			ret = "Pooled destination with Amazon Drive (formerly known as Amazon Cloud Drive)";
		}

		return ret;
	}

	private static List<? extends DestinationInfo> getPooledDestinations(DestinationInfo info)
	{
		// Pool members come from a PooledDestination directly, or from an edit bean's
		// pooled-destination bean. Null means the info is not a pool, or the bean has no pool.
		if (info instanceof PooledDestination)
		{
			return ((PooledDestination) info).getDestinationList();
		}
		else if (info instanceof EditDestinationBean)
		{
			EditDestinationBean edBean = (EditDestinationBean) info;
			EditDestinationBean$PooledDestinationBean pdBean = edBean.getPooledDestination();
			return pdBean == null ? null : pdBean.getEditDestinationBeanList();
		}
		return null;
	}

	public static boolean allCloudDrive(List<SelectOption> destinationList)
	{
		// An empty list returns true.
		for (SelectOption option : destinationList)
		{
			if (!isCloudDrive(option.getValue()))
			{
				return false;
			}
		}
		return true;
	}

	public static boolean isCloudDrive(String cloudType)
	{
		// The prefix test also matches names that extend the cloud drive enum name, such as
		// "CloudDriveX".
		return IConstant$Cloud.CloudDrive.name().equals(cloudType)
				|| cloudType.startsWith(IConstant$Cloud.CloudDrive.name());
	}

	public static boolean isUnsupported(DestinationInfo info)
	{
		// Returns true exactly when checkDestination throws, for any reason.
		try
		{
			checkDestination(info);
			return false;
		}
		catch (Exception e)
		{
			return true;
		}
	}

	public static void checkDestination(DestinationInfo info) throws Exception
	{
		// do nothing if info is a null pointer
		if (info == null)
		{
			return;
		}

		List<? extends DestinationInfo> pooledList = getPooledDestinations(info);
		// A non-pool, or a pool with no members, is checked by its own type. Edit beans give that
		// type through getDestination; other infos give it through getType.
		if (pooledList == null || pooledList.size() <= 0)
		{
			String cloudType = info instanceof EditDestinationBean
					? ((EditDestinationBean) info).getDestination()
					: info.getType();

			if (isCloudDrive(cloudType))
				throw new Exception(String.format(
						"Please remove the destination '%s' (%s). "
								+ "Support of %s has been discontinued.",
						info.getName(), info.getID(), getCloudDisplayName(cloudType)));
		}
		else
		{
			try
			{
				// Nested pools are checked recursively. The first failing member stops the loop,
				// and its error is replaced by one that names this pool with the pooled display
				// name, so the message never names the member.
				for (DestinationInfo ai : pooledList)
				{
					checkDestination(ai);
				}
			}
			catch (Exception e)
			{
				throw new Exception(String.format(
						"Please remove the destination '%s' (%s). "
								+ "Support of %s has been discontinued.",
						info.getName(), info.getID(),
						getCloudDisplayName(IConstant$Cloud.Pooled.name())));
			}
		}
	}

	public static void checkCloudType(String cloudType) throws Exception
	{
		// do nothing if cloudType is a null pointer
		if (cloudType == null)
		{
			return;
		}

		// Throws for the cloud drive type; every other name passes.
		if (isCloudDrive(cloudType))
		{
			throw new Exception(
					String.format("Support of %s has been discontinued.",
							getCloudDisplayName(cloudType)));
		}
	}

	public static void checkBackupSet(BackupSet backupSet) throws Exception
	{
		if (backupSet == null)
		{
			return;
		}

		AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
		if (applicationSettings instanceof CloudFileSettings)
		{
			// For cloud file backup sets, the source destination's type is checked before the
			// backup destinations.
			checkCloudType(((CloudFileSettings) applicationSettings).getDestination().getType());
		}

		for (AbstractDestination dest : backupSet.getDestinationSettings().getDestinationList())
		{
			checkDestination(dest);
		}
	}

	private static boolean isRestrictedDestination(AbstractDestination destination)
	{
		// Restricted here means neither a pool nor a local destination.
		if (destination instanceof PooledDestination)
		{
			return false;
		}
		return !(destination instanceof LocalDestination);
	}

	public static boolean checkBackupDestination(AbstractDestination destination, LogManager2 lm2)
	{
		// A pool is accepted only if every member is restricted. The first local or pooled member
		// logs a message naming the pool and that member, and the whole pool is rejected.
		if (destination instanceof PooledDestination)
		{
			for (AbstractDestination dest : ((PooledDestination) destination).getDestinationList())
			{
				if (!isRestrictedDestination(dest))
				{
					lm2.logInfo("CommandInfo", "Backup",
							"Ignore unsupport destination " + destination.getName() + "("
									+ destination.getDisplayType() + ")" + ", destination "
									+ dest.getName() + "(" + dest.getDisplayType() + ")"
									+ " is not supported in the destination pool");
					return false;
				}
			}
			return true;
		}
		else if (isRestrictedDestination(destination))
		{
			// A single non-local, non-pooled destination is accepted. A local destination falls
			// through to be logged and rejected.
			return true;
		}
		else
		{

			lm2.logInfo("CommandInfo", "Backup", "Ignore unsupport destination "
					+ destination.getName() + "(" + destination.getDisplayType() + ")");

			return false;
		}
	}

	public static boolean handleSystemDestination(HttpServletRequest request,
			AbstractDestination destInfo, CbsProcessJob job, Policy policy) throws CloudException
	{
		// Only a SystemDestination is acted on. It is converted with the policy into a concrete
		// destination and set up on the job, with messages in the request's locale. The method
		// returns false in both branches.
		if (destInfo instanceof SystemDestination)
		{

			DestinationHandler.setupDestination(job,
					MobileUserConverter.convertSystemDestination((SystemDestination) destInfo, policy), // the system destination rebuilt from the server config (policy run-direct)
					WebResources.getRequestLocale(request));
			return false;
		}
		return false;
	}

	public static boolean isImmutableDestination(AbstractDestination destInfo, Policy policy)
	{
		if (destInfo == null)
		{
			return false;
		}
		String storageId = destInfo.getID();

		ImmutableSettings immutableSettings = null;

		// Policy immutable settings are consulted only for OBS-type destinations, and only when a
		// policy is given. A system destination looks them up by its storage ID; any other OBS
		// destination uses the OBS type name.
		if (policy != null && IConstant$Cloud.OBS.name().equals(destInfo.getType()))
		{
			String cloudType = destInfo instanceof SystemDestination ? storageId : IConstant$Cloud.OBS.name();

			if (cloudType != null)
			{
				// Searches the policy's preempted immutable settings list for the effective entry
				// for the ALL module and the chosen cloud type, with empty values for the other
				// three keys.
				AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(
						policy.getPreemptedValues().getImmutableSettingsList(), true,
						IConstant$Module.ALL.getName(), "", "", "", cloudType);

				if (settings instanceof ImmutableSettings)
				{
					immutableSettings = (ImmutableSettings) settings;
				}
			}
		}

		// A matching policy setting decides. Otherwise a system destination ID uses the configured
		// bean's current immutable flag, which is false when no bean exists. An ObsDestination is
		// never immutable, and other destinations report their own flag.
		if (immutableSettings != null)
		{
			return immutableSettings.isImmutable();
		}
		else
		{
			if (AbstractDestination.isSystemDestinationID(storageId))
			{
				EditDestinationBean edBean = CbsConfig.getInstance().getDestinationById(storageId);
				return edBean != null && edBean.getCurrentDestinationBean().isImmutable();
			}

			return !(destInfo instanceof ObsDestination) && destInfo.isImmutable();
		}
	}

	public static boolean isValid(String cloudType)
	{
		return true;
	}

	public static boolean isCloudType(AbstractDestination info, IConstant$Cloud cloudType)
	{
		// A null argument gives false.
		if (cloudType == null || info == null)
		{
			return false;
		}

		String type = info.getType();
		// A system destination's type comes from its configured bean when one exists; otherwise
		// its own type is used.
		if (info instanceof SystemDestination)
		{
			EditDestinationBean edBean = CbsConfig.getInstance().getDestinationById(info.getID());
			type = edBean != null ? edBean.getDestination() : type;
		}

		return cloudType.name().equals(type);
	}
}
