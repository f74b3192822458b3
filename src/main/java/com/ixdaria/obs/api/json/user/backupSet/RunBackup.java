/*
 * Queues or cancels a run of one of the requesting user's backup sets. doUserAction reads the JSON
 * parameters and loads the set. It rejects the request if the backup monitor reports a job for
 * this login and set, then checks the requested backup type against the set's type and applies the
 * ACB enforcement-policy check. setRunBackup then either cancels, also cancelling the server-side
 * job for run-on-server sets, or fills the run settings with a mapped type, a time-based job ID
 * and the destination IDs. It ends by setting the enabled flag and persisting the user with write,
 * and every failed check throws DbsException before that write.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class RunBackup
	extends JSONUserApi
{
	/**
	 * Resource key for the localized "job already running" message, formatted with the backup set
	 * ID as its argument.
	 */
	public static final String BJOB_IS_RUNNING_RES_KEY = "jsp.user.backupUser.jsp.BackupJobIsRunning";

	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONApiCommon.CommonParams inputParams, JSONApiCommon.UserParams userParams)
	{
		JSONObject jsonParam = inputParams.getParamJSONObject();

		User user = userParams.getUser();
		
		// optString without a default gives an empty string when SysUser is absent, so sysUser is
		// never null; it is only forwarded to cancelJob for run-on-server sets.
		String sysUser = jsonParam.optString("SysUser");
		
		String backupSetID = jsonParam.optString("BackupSetID", null);      // Backup set ID is mandatory
		validateMandatoryParameter("BackupSetID", backupSetID);
		
		String backupType  = jsonParam.optString("BackupType", null);       // "DATABASE", "LOG", "COMPLETE", "INCREMENTAL" or "DIFFERENTIAL"
		
		boolean isCancelBackup = jsonParam.optBoolean("CancelBackup"); // default is false
		
		BackupSet backupSet = user.getBackupSet(backupSetID);
		
		// An unknown ID stops here, before any check that reads the set's type.
		if (backupSet == null)
		{
			throw new DbsException("[Error] Backup Set not found. ID: " + backupSetID);
		}
		
		/*
		 *  If a backup job is already created, reject user intercession.
		 */
		
		if (ServerConfig.getBackupMonitor().isBackupRunning(user.getLongLoginName(), backupSetID))
		{
			String fMsg = WebResources.getRequestMessage(inputParams.getRequest(), BJOB_IS_RUNNING_RES_KEY, backupSetID);
			throw new DbsException("[Error] " + fMsg);
		}
		
		// Throws when backupType does not fit the set's type; for example a FILE set with
		// BackupType "LOG" is rejected, while the same set with no BackupType passes.
		checkDbParameters(backupSet, backupType);
		
		validateAcbBackupSetID(backupSetID, user);
		
		setRunBackup(user, backupSet, backupSetID, isCancelBackup, backupType, sysUser);
		return null; // Do nothing
	}

	private void setRunBackup(User user, BackupSet backupSet, String backupSetID, boolean isCancelBackup, String backupType, String sysUser) throws Exception
	{
		if ("SUSPENDED".equals(user.getStatus())) // if user is suspended, do not allow running backup
		{
			throw new DbsException("[Error] User is suspended.");
		}
		
		if (backupSet.isMobileType())
		{
			throw new DbsException("[Error] Mobile backup Set is not supported for RunBackup. Backup Set ID: " + backupSetID);
		}


		ServerConfig sc = ServerConfig.getInstance();
		// Checked on both the cancel and the run path, so even a cancel is refused while the
		// server is stopping.
		if (ServerConfig.getServerStatus().isStopping())
		{
			throw new DbsException("[Error] Sever is stopped.");
		}
		
		RunBackupSettings rbs;
		
		// The cancel path leaves the stored type, job ID and destinations untouched; only the
		// enabled flag changes, to false, at the end.
		if (isCancelBackup)
		{
			/*
			 *  Cancel the pending run; for a run-on-server backup set,
			 *  also cancel the server side job.
			 */
			
			rbs = backupSet.getRunBackupSettings();
			
			if (backupSet.isRunOnServer())
			{
				try
				{
					ServerConfig.getServerRun().cancelJob(sysUser, user, backupSet);
				}
				catch (Exception e)
				{
					// Logged as a GUI configuration error and rethrown with only the message, so
					// user.write is never reached and the stored settings stay as they were.
					ServerConfig.getSystemLogger().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
					
					throw new Exception(e.getMessage());
				}
			}
		}
		else
		{
			/*
			 *  Check if backup destination were properly defined.
			 */
			List<AbstractDestination> dest = backupSet.getDestinationSettings().getDestinationList();
			
			if (dest == null || dest.isEmpty())
			{
				String jsp = "[Error] No destination defined in backup set for RunBackup. Backup Set ID: " + backupSetID;
				throw new DbsException(jsp);
			}
			
			if (ServerConfig.getBackupMonitor().isBackupRunning(user.getLongLoginName(), backupSetID))
			{
				throw new DbsException("[Error] A backup job is already running for the backup set '"
						+ backupSet.getName() + "'. Backup Set ID: " + backupSetID);
			}
		
			rbs = backupSet.getRunBackupSettings();

			String backupSetType = null;
			
			// COMPLETE is stored as DATABASE and INCREMENTAL as LOG, while any other value such as
			// DIFFERENTIAL is kept as given; a null or empty type leaves backupSetType null, which
			// clears any type stored by an earlier run.
			if (backupType != null && !"".equals(backupType))
			{
				if ("COMPLETE".equals(backupType))
				{
					backupSetType = "DATABASE";
				}
				else if ("INCREMENTAL".equals(backupType))
				{
					backupSetType = "LOG";
				}
				else
				{
					// any other type is passed through unchanged
					backupSetType = backupType;
				}
			}
			
			rbs.setBackupType(backupSetType);
			
			// The job ID is the current time formatted with JOB_NAME_PATTERN in the user's own
			// time zone rather than the server's.
			rbs.setBackupJobID(DateUtil.format(System.currentTimeMillis(), DateUtil.JOB_NAME_PATTERN, DateUtil.getTimeZone(user.getTimezone())));
			
			List<String> list = new ArrayList<String>(dest.size());
			
			for (AbstractDestination ad : dest)
			{
				// Null entries are skipped, so the list can be shorter than dest.size(); the
				// initial capacity is only an upper bound.
				if (ad == null)
				{
					continue;
				}
				list.add(ad.getID());
			}
			
			rbs.setDestinationIDList(new ArrayList<String>(list));
	
		}
		
		// True requests a run and false cancels one; in both paths this is the last change made
		// before saving.
		rbs.setEnabled(!isCancelBackup);
		
		// Persists the user record with the changed run settings; nothing is saved before this
		// point, so any earlier exception leaves the stored settings unchanged.
		user.write();
	}
	
	private boolean isJobPending(String sysUser, BackupSet backupSet)
	{
		if (backupSet == null)
		{
			throw new IllegalArgumentException("[RunBackup.isJobPending] backupSet cannot be null.");
		}
		
		RunBackupSettings rbs = backupSet.getRunBackupSettings();
		
		if (rbs != null &&
			rbs.isEnabled())
		{
			return true;
		}

		return ServerConfig.getServerRun().hasPendingJob(sysUser, backupSet.getID());
	}
	
	/**
	 * Ensure the given backupType param pass to RunBackup API is correct
	 * according to the type of backup set.
	 * @param backupSet
	 * @param backupType String "DATABASE" or "LOG" or "SKIP" or "POWEROFF".
	 * @throws DbsException
	 */
	private void checkDbParameters(BackupSet backupSet, String backupType) throws DbsException
	{
		// Each branch either returns or throws; a type matched by none of the branches falls
		// through and accepts any backupType, including null.
		String type = backupSet.getType();

		// These types take no backup type: null and the empty string both pass, and any other
		// value throws.
		if ("FILE".equals(type) || "MySQL".equals(type) || "MariaDB".equals(type) || "PostgreSQL".equals(type)
				|| "Linux Bare Metal".equals(type) || "Lotus Notes".equals(type) || "System State".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type) || "Microsoft Exchange Mail".equals(type)
				|| "Microsoft Windows System Backup".equals(type))
		{
			if (backupType == null || "".equals(backupType))
			{
				return; // valid
			}

			throw new DbsException("[Error] Parameter BackupType must be null/empty!");
		}

		if ("Microsoft Exchange Server".equals(type))
		{
			// VSS-based Exchange also accepts COPY and DIFFERENTIAL; in both branches a null
			// backupType fails, because none of the equals tests match it.
			if (backupSet.isMsExchangeVssType()) // new MS-Exchange is VSSType
			{
				if (!"DATABASE".equals(backupType) && !"LOG".equals(backupType) && !"COPY".equals(backupType) && !"DIFFERENTIAL".equals(backupType))
				{
					throw new DbsException("[Error] Parameter BackupType must be DATABASE or LOG or COPY or DIFFERENTIAL");
				}
			}
			else
			{
				if (!"DATABASE".equals(backupType) && !"LOG".equals(backupType))
				{
					throw new DbsException("[Error] Parameter BackupType must be DATABASE or LOG");
				}
			}
			
			return;
		}

		if ("Oracle Database Server".equals(type) || "Lotus Domino".equals(type) || "Tibero Database Server".equals(type))
		{
			if ("DATABASE".equals(backupType) || "LOG".equals(backupType))
			{
				return; // valid type for ORACLE database
			}

			throw new DbsException("[Error] Parameter BackupType must be DATABASE or LOG");
		}

		if ("Microsoft SQL Server".equals(type))
		{
			if ("DATABASE".equals(backupType) || "DIFFERENTIAL".equals(backupType) || "LOG".equals(backupType))
			{
				return; // valid type for MSSQL
			}

			throw new DbsException("[Error] Parameter BackupType must be DATABASE or DIFFERENTIAL or LOG");
		}

		if ("ShadowProtect Bare Metal".equals(type))
		{
			if ("COMPLETE".equals(backupType) || "DIFFERENTIAL".equals(backupType) || "INCREMENTAL".equals(backupType))
			{
				return; // valid type for BMR
			}

			throw new DbsException("[Error] Parameter BackupType must be COMPLETE or DIFFERENTIAL or INCREMENTAL");
		}

		if ("Microsoft Windows Virtualization".equals(type))
		{
			if ("DATABASE".equals(backupType) || "INCREMENTAL".equals(backupType))
			{
				return; // valid type for Hyper-V
			}

			throw new DbsException("[Error] Parameter BackupType must be DATABASE or INCREMENTAL");
		}

		// The branch is chosen by application version: fully supported vSphere versions need
		// DATABASE or INCREMENTAL, snapshot-capable versions need no type, and all others need
		// SKIP or POWEROFF.
		if ("VMware Virtualization".equals(type))
		{
			String ver = backupSet.getApplicationVersion();

			if (BackupSet.isVSphereFullySupportedVersion(ver)) // ESX & ESXi
			{
				if ("DATABASE".equals(backupType) || "INCREMENTAL".equals(backupType))
				{
					return; // valid type for vSphere
				}

				throw new DbsException("[Error] Parameter BackupType must be DATABASE or INCREMENTAL");
			}
			else if (BackupSet.isVMwareSnapshotSupported(ver)) // VMware Server
			{
				if (backupType == null || "".equals(backupType))
				{
					return; // valid type for vmware
				}

				throw new DbsException("[Error] Parameter BackupType must be null/empty!");
			}
			else
			// VMware workstation
			{
				if ("SKIP".equals(backupType) || "POWEROFF".equals(backupType))
				{
					return; // valid type for vmware
				}

				throw new DbsException("[Error] Parameter BackupType must be SKIP or POWEROFF");
			}
		}
	}

	/**
	 * Applies only to ACB clients: a set ID that is not an enforcement ID is refused when the
	 * legacy policy store returns group policies for this user's name, and other client types pass
	 * unchecked.
	 */
	private void validateAcbBackupSetID(String backupSetID, User user) throws DbsException
	{
		if("ACB".equals(user.getClientType()))
		{
			if(!DefaultBackupSetPolicy.isEnforcement(backupSetID))
			{
				if(ServerConfig.getLegacyPolicyStore().getUserWithGroupPolicies(user.getName()) != null)
				{
					throw new DbsException("[Error] Backup set ID " + backupSetID + " is invalid. Enforcement backup set policy is enforced!");
				}
			}
		}
	}
	
	@Override
	protected String getActionName()
	{
		return "RunBackup";
	}
}
