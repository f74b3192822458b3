/*
 * Deletes leftover backup-set folders from user-defined cloud destinations once a day, and drops
 * each bookkeeping entry once it is handled. execute runs at most once per 24 hours and calls
 * cleanDestinations. That walks both the configured destination collection and the
 * deleted-destination list through checkDestination, then writes the configuration once if any
 * entry changed. checkDestination skips the built-in types and destinations that fail validation,
 * holds the destination busy through DestinationJobs, and sends pooled destinations into
 * removeDataFromDestination one member at a time. For immutable destinations, that method switches
 * to delete-enabled credentials when the policy allows temporary deletion.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.CloudDestinationSupport;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.DestinationImmutableException;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DelBSetBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.RestoreDrillException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings;
import com.ixdaria.obx.cxp.obs.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.BackblazeDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.WasabiDestination;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;

import java.util.Calendar;
import java.util.Iterator;

public class PredefinedDestinationCleanupJob extends ObsJob implements IConstant
{
	private boolean enabled;

	/**
	 * Local-time hour (HOUR_OF_DAY, 0-23) and minute at which isScheduledTime holds; a value
	 * outside those ranges never matches.
	 */
	private int hour;

	private int minute;

	/**
	 * Set by each execute and used as the prefix of every log message written by the cleanup
	 * methods.
	 */
	private String threadName;

	public PredefinedDestinationCleanupJob()
	{
		// Enabled by default and scheduled for 02:15 local time.
		this(true, 2, 15);
	}

	public PredefinedDestinationCleanupJob(boolean enabled, int hour, int minute)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
	}

	@Override
	public boolean isScheduledTime()
	{
		// True for the whole matching minute: with 02:15 it holds from 02:15:00 to 02:15:59, so
		// several checks can match; the 24-hour gate in execute stops them from starting a second
		// run.
		Calendar cal = Calendar.getInstance();
		int h = cal.get(Calendar.HOUR_OF_DAY), m = cal.get(Calendar.MINUTE);

		return h == hour && m == minute;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void execute()
	{
		// run at most once a day
		if (System.currentTimeMillis() - getLastStartTime() < 86400000L)
			return;
		threadName = Thread.currentThread().getName();
		ServerConfig.getSystemLogger().logMessage(threadName + "Starting removing predefined destination data", "", "", SystemLog.Type.RoutineJobInfo);
		ServerConfig.getSystemLogger().logMessage(threadName + " Start: Predefined destination data removal.", "", "", SystemLog.Type.RoutineJobInfo);
		// The start time is stored before the cleanup, so even a run that fails blocks the next
		// one for a full 86,400,000 ms.
		setLastStartTime(System.currentTimeMillis());
		try
		{
			this.cleanDestinations();
		}
		catch (Exception e)
		{
			// Exceptions are logged, not rethrown, and the End message in finally is still
			// written.
			ServerConfig.getSystemLogger().logException(threadName + " Unknown Error", e, "", "", SystemLog.Type.RoutineJobError);
		}
		finally
		{
			ServerConfig.getSystemLogger().logMessage(threadName + " End: Predefined destination data removal.", "", "", SystemLog.Type.RoutineJobInfo);
		}
	}

	private void cleanDestinations()
	{
		boolean isUpdatedDestinationsCol = false;

		for (EditDestinationBean destBean : CbsConfig.getConfigBean().getDestinationsCol())
		{
			// checkDestination sits before || so it runs for every bean; in the other order,
			// short-circuit evaluation would skip every bean after the first change.
			isUpdatedDestinationsCol = checkDestination(destBean) || isUpdatedDestinationsCol;
		}

		for (Iterator<EditDestinationBean> i = CbsConfig.getConfigBean().getDelStandardDestList().iterator(); i.hasNext();)
		{
			EditDestinationBean destBean = i.next();
			isUpdatedDestinationsCol = checkDestination(destBean) || isUpdatedDestinationsCol;

			if (destBean.getDelBSetList() == null || destBean.getDelBSetList().isEmpty())
			{
				// A deleted destination leaves the list once its deleted-set list is null or
				// empty, which removeDataFromDestination brings about by removing handled entries;
				// entries left after a failure keep it for the next day.
				i.remove();
			}
		}

		if (isUpdatedDestinationsCol)
		{
			CbsConfig.writeConfig();
		}
	}

	/**
	 * Returns true when any deleted-set entry of this destination, or of its pool members, was
	 * removed; a skipped destination returns false.
	 */
	private boolean checkDestination (EditDestinationBean destBean)
	{
		boolean remove = false;

		if (isBuiltInDestination(destBean))
		{
			ServerConfig.getSystemLogger().logMessage(threadName + " Skip predefined destination '" + destBean.getName() + "', type '" + destBean.getDestination() + "'.", "", "", SystemLog.Type.RoutineJobInfo);
			return remove;
		}

		try
		{
			// A validation failure skips the destination for this run without touching its lists.
			CloudDestinationSupport.checkDestination(destBean);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logMessage(threadName + " Skip predefined destination '" + destBean.getName() + "', type '" + destBean.getDestination() + "': " + e.getMessage(), "", "", SystemLog.Type.RoutineJobInfo);
			return remove;
		}

		ServerConfig.getSystemLogger().logMessage(threadName + " Checking predefined destination '" + destBean.getName() + "', type '" + destBean.getDestination() + "'.", "", "", SystemLog.Type.RoutineJobInfo);

		// The destination is marked busy while its deleted-set list is worked on, so
		// ShowAccess.updateDelBSetList adds no entry to it meanwhile (DestinationJobs).
		DestinationJobs.begin(destBean.getID());
		try
		{
			// Pool members are checked against the pool's ID, which checkPooledDestination passes
			// on to isOrphanBackupSet.
			if (IConstant$Cloud.Pooled.name().equals(destBean.getDestination()))
			{
				return checkPooledDestination(destBean);
			}
			else
			{
				return removeDataFromDestination(destBean.getID(), destBean);
			}
		}
		finally
		{
			// Released in finally, so an exception or a return during removal cannot leave the
			// destination marked busy.
			DestinationJobs.end(destBean.getID());
			ServerConfig.getSystemLogger().logMessage(threadName + " Finished to check predefined destination '" + destBean.getName() + "', type '" + destBean.getDestination() + "'.", "", "", SystemLog.Type.RoutineJobInfo);
		}
	}

	/**
	 * Compares the type string case-sensitively with the enum names OBS, RPS and Local;
	 * destinations of these types are never cleaned by this job.
	 */
	public static boolean isBuiltInDestination(EditDestinationBean destBean)
	{
		return IConstant$Cloud.OBS.name().equals(destBean.getDestination())
				|| IConstant$Cloud.RPS.name().equals(destBean.getDestination())
				|| IConstant$Cloud.Local.name().equals(destBean.getDestination());
	}

	/**
	 * Results are OR-ed with the call first, so every non-built-in member is processed and the
	 * pool reports true if any member changed.
	 */
	private boolean checkPooledDestination(EditDestinationBean poolBean)
	{
		boolean remove = false;

		for (Iterator<EditDestinationBean> i = poolBean.getPooledDestination().getEditDestinationBeanList().iterator(); i.hasNext();)
		{
			EditDestinationBean destBean = i.next();
			if (isBuiltInDestination(destBean))
			{
				ServerConfig.getSystemLogger().logMessage(threadName + " Skip predefined destination '" + destBean.getName() + "', type '" + destBean.getDestination() + "'.", "", "", SystemLog.Type.RoutineJobInfo);
				continue;
			}
			remove = removeDataFromDestination(poolBean.getID(), destBean) || remove;
		}

		return remove;
	}

	/**
	 * sDestID is the ID a backup set must still reference for its data to be kept: the
	 * destination's own ID, or the pool's ID for a member.
	 */
	private boolean removeDataFromDestination(String sDestID, EditDestinationBean destBean)
	{
		boolean remove = false;

		// With nothing to delete, it returns false before any cloud manager is created.
		if (destBean.getDelBSetList() == null || destBean.getDelBSetList().isEmpty())
			return remove;

		CloudStorage cm = null;

		try
		{
			AbstractDestination dest = EditUser.getDestination(destBean, false, "", false, false);
			// This manager uses the destination's normal credentials and proxy settings for the
			// existence check, the immutability check and ordinary deletes; it is shut down in
			// finally.
			cm = ServerConfig.createCloudManager(dest.getAccessInfo("", CbsConfig.getConfigBean().getProxySettings(dest.isUsingProxy())), dest, new com.ixdaria.afc.cloud.CloudEvent(), ServerConfig.getTempDir().getPath(), null, null);
			// A null result here skips the immutable-deletion path below.
			IConstant$Cloud cloud = IConstant$Cloud.parse(destBean.getDestination());
			for (Iterator<EditDestinationBean$DelBSetBean> i = destBean.getDelBSetList().iterator(); i.hasNext();)
			{
				EditDestinationBean$DelBSetBean delBSetBean = i.next();
				CloudStorage immutaleCM = null;

				// A backup set that still uses this destination keeps its data; only its entry is
				// dropped, and that counts as a change.
				if (!isOrphanBackupSet(sDestID, delBSetBean))
				{
					i.remove();
					remove = true;
					continue;
				}

				Policy policy = findEffectivePolicy(delBSetBean, destBean.getOwner());

				if (policy != null && cloud != null && cloud.isImmutabilitySupported())
				{
					// Any result that is not ImmutableSettings leaves immutaleCM null.
					Object o = PolicySettingsLoader.findEffectiveSettings(policy.getPreemptedValues().getImmutableSettingsList(), true, IConstant$Module.ALL.getName(), "", "", "", dest.getID());
					if (o instanceof ImmutableSettings)
					{
						ImmutableSettings immutableSettings = (ImmutableSettings) o;
						// Temporary deletion holds up to and including getTempDeleteDate: one hour
						// before it the delete-enabled manager is built, one millisecond after it
						// is not.
						if (immutableSettings.isImmutable() && immutableSettings.isTempDelete() && System.currentTimeMillis() <= immutableSettings.getTempDeleteDate())
						{
							// The delete-enabled credentials are set on dest according to its
							// concrete type before the second manager is built from it; other
							// types get none.
							if (dest instanceof AmazonS3Destination)
							{
								((AmazonS3Destination) dest).setDeleteEnabledAccessKey(immutableSettings.getAccessKey());
								((AmazonS3Destination) dest).setDeleteEnabledSecretKey(immutableSettings.getSecretKey());
							}
							else if (dest instanceof AWSCompatibleDestination)
							{
								((AWSCompatibleDestination) dest).setDeleteEnabledAccessKey(immutableSettings.getAccessKey());
								((AWSCompatibleDestination) dest).setDeleteEnabledSecretKey(immutableSettings.getSecretKey());
							}
							else if (dest instanceof WasabiDestination)
							{
								((WasabiDestination) dest).setDeleteEnabledAccessKey(immutableSettings.getAccessKey());
								((WasabiDestination) dest).setDeleteEnabledSecret(immutableSettings.getSecretKey());
							}
							else if (dest instanceof BackblazeDestination)
							{
								((BackblazeDestination) dest).setDeleteEnabledKeyId(immutableSettings.getKeyId());
								((BackblazeDestination) dest).setDeleteEnabledApplicationKey(immutableSettings.getAppKey());
							}
							else if (dest instanceof GoogleCloudStorageDestination)
							{
								((GoogleCloudStorageDestination) dest).setDeleteEnabledAccessKey(immutableSettings.getAccessKey());
								((GoogleCloudStorageDestination) dest).setDeleteEnabledSecret(immutableSettings.getSecretKey());
							}
							else if (dest instanceof WindowsAzureDestination)
							{
								((WindowsAzureDestination) dest).setDeleteEnabledAccessKey(immutableSettings.getAccessKey());
							}

							// create a Cloud Manager to remove immutable data
							immutaleCM = ServerConfig.createCloudManager(dest.getAccessInfo("", CbsConfig.getConfigBean().getProxySettings(dest.isUsingProxy())), dest, new com.ixdaria.afc.cloud.CloudEvent(), ServerConfig.getTempDir().getPath(), null, null);
						}
					}
				}

				String folder = this.getFolderPath(delBSetBean);

				try
				{
					// If the folder is already gone, the entry is finished and removed.
					if (!cm.exists(folder))
					{
						i.remove();
						remove = true;
						continue;
					}

					boolean isImmutable = cm.isImmutable();

					// Deletion goes ahead on a mutable destination, or on an immutable one only
					// when the temporary-deletion window produced immutaleCM.
					if (!isImmutable || immutaleCM != null)
					{
						ServerConfig.getSystemLogger().logMessage(threadName + " Start to remove data in folder '" + folder + "' of predefined destination '" + destBean.getName() + "'" + ", type '" + destBean.getDestination() + "'.",
																						"",
																						"",
																						SystemLog.Type.RoutineJobInfo);
						if (isImmutable)
						{
							immutaleCM.deleteTree(folder);
						}
						else
						{
							cm.deleteTree(folder);
						}

						i.remove();
						remove = true;
						ServerConfig.getSystemLogger().logMessage(threadName + " Removed data in folder '" + folder + "' of predefined destination '" + destBean.getName() + "', type '" + destBean.getDestination() + "'.", "", "", SystemLog.Type.RoutineJobInfo);
					}
					else
					{
						// The entry stays in the list, so the folder is tried again on the next
						// daily run.
						Exception ce = new DestinationImmutableException("Destination is immutable.", null);
						ServerConfig.getSystemLogger().logException(threadName + " Skipped to remove data in '" + folder + "' of predefined destination '" + destBean.getName() + "', type '" + destBean.getDestination() + "'. " + ce.getMessage(), ce, "", "", SystemLog.Type.RoutineJobError);
					}
				}
				catch (CloudException e)
				{
					// A CloudException affects only this folder: it is logged, the entry is kept,
					// and the loop continues.
					ServerConfig.getSystemLogger().logException(threadName + " Failed to remove data in '" + folder + "' of predefined destination '" + destBean.getName() + "', type '" + destBean.getDestination() + "'. " + e.getMessage(),
							e,
							"",
							"",
							SystemLog.Type.RoutineJobError);
				}
			}
		}
		catch (Exception e)
		{
			// Any other exception ends this destination's remaining entries; entries already
			// removed stay removed and are still reported through remove.
			ServerConfig.getSystemLogger().logException(threadName + " Failed to remove data in predefined destination '" + destBean.getName() + "', type '" + destBean.getDestination() + "'. " + e.getMessage(), e, "", "", SystemLog.Type.RoutineJobError);
		}
		finally
		{
			if (cm != null)
			{
				cm.shutdown();
			}
		}

		return remove;
	}

	private String getFolderPath(EditDestinationBean$DelBSetBean bean)
	{
		// needsUserPrefix -> isEffectiveBackupSetID: a policy-preempted ID (leading '-') is kept in the "<userId>-<id>" folder form (obs BackupSet.getIdFromPreemptedFolderFormat reads it back)
		return PolicyUtil.isEffectiveBackupSetID(bean.getBsetID()) ? bean.getUserID() + "-" + bean.getBsetID() : bean.getBsetID();
	}

	/**
	 * Returns true when the user lookup throws RestoreDrillException, when the user has no such
	 * backup set, or when the set's destinations lack sDestID. Returns false for null arguments,
	 * for any other lookup exception, or when the set still uses the destination.
	 */
	private boolean isOrphanBackupSet(String sDestID, EditDestinationBean$DelBSetBean delBSetBean)
	{
		if (sDestID == null || delBSetBean == null)
			return false;

		User user = null;

		try
		{
			user = ServerConfig.getDbsManager().getUser(delBSetBean.getUserID());
		}
		catch (RestoreDrillException e)
		{
			return true;
		}
		catch (Exception e)
		{
			return false;
		}

		BackupSet bset = user.getBackupSet(delBSetBean.getBsetID());

		if (bset == null)
			return true;

		Object dest = bset.getDestinationSettings().getDestination(sDestID);

		if (dest == null)
			return true;

		return false;
	}

	/**
	 * Null for a null bean; if the user cannot be loaded, falls back to the named
	 * temporary-deletion policy under the destination's owner.
	 */
	private Policy findEffectivePolicy(EditDestinationBean$DelBSetBean bean, String destinationOwner)
	{
		if (bean == null)
			return null;

		try
		{
			User user = ServerConfig.getDbsManager().getUser(bean.getUserID());
			return user.getEffectivePolicy();
		}
		catch (Exception e)
		{
			return ServerConfig.getPolicyStore().findPolicyByName("Enable Deletion Temporarily for Immutable Destination", destinationOwner);
		}
	}

}
