/*
 * Starts or cancels a run-backup job for one of the requesting user's backup sets by recording
 * run-backup settings on the set and saving the user. doUserAction looks up the set, refuses if a
 * job for it is already running, checks BackupType against the set's type, applies the ACB
 * enforcement rule, and only then calls setRunBackup. setRunBackup sets the enabled flag, maps the
 * backup type, stamps a job ID and snapshots the destination IDs before user.write() persists the
 * change. The call returns null whether the job was started, cancelled or silently skipped.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class RunBackup extends JSONUserApi
{
	/**
	 * Localizer receives the backup set ID as the message argument, so the error text can name the
	 * set whose job is already running.
	 */
	public static final String BJOB_IS_RUNNING_RES_KEY = "jsp.user.backupUser.jsp.BackupJobIsRunning";

	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject obj, String operator, HttpServletRequest request)
	{
		// A null default turns an absent key into null, so validateMandatoryParameter sees a
		// missing ID the same way as an explicit null.
		String backupSetID = obj.optString("BackupSetID", null);
		validateMandatoryParameter("BackupSetID", backupSetID);

		// BackupType may be absent; checkDbParameters decides per set type whether null is
		// allowed.
		String backupType = obj.optString("BackupType", null);
		boolean cancelBackup = obj.optBoolean("CancelBackup", false);

		// The lookup is scoped to the requesting user, so another user's backup set ID yields null
		// and the error below.
		BackupSet backupSet = getUser().getBackupSet(backupSetID);
		if (backupSet == null)
			throw new DbsException("[Error] " + "Backup Set for ID='" + backupSetID + "' not found");

		// Also checked for cancel requests, so a set with a running job cannot be cancelled
		// through this call; nothing is written in that case.
		if (Util.isBackupJobRunning(getUser(), backupSetID))
		{
			String message = Localizer.getString(request, BJOB_IS_RUNNING_RES_KEY, backupSetID);
			throw new DbsException("[Error] " + message);
		}

		// All validation runs before setRunBackup, so any failure throws before user.write() and
		// the stored settings stay unchanged.
		checkDbParameters(backupSet, backupType);
		validateAcbBackupSetID(backupSetID, getUser());
		setRunBackup(getUser(), backupSet, cancelBackup, backupType);

		return null;
	}

	/**
	 * A suspended user or a mobile-type set returns without writing, yet the request still reports
	 * success. When the server has run-backup disabled or cancelBackup is true, the flag becomes
	 * false while the type and job ID stay null, so the stored backup type, job ID and destination
	 * list are kept.
	 */
	private void setRunBackup(User user, BackupSet backupSet, boolean cancelBackup, String backupType)
	{
		// do not run backup when:
		// 1. user is suspended
		// 2. backup set is mobile type
		if ("SUSPENDED".equals(user.getStatus()))
			return;
		else if (backupSet.isMobileType())
			return;

		String backupTypeStr = null;
		String backupJobID = null;
		boolean enableRunBackup = false;

		if (ServerContext.getServerState().isRunBackupDisabled())
		{
			enableRunBackup = false;
		}
		else
		{
			if (cancelBackup)
				enableRunBackup = false;
			else
			{
				enableRunBackup = true;

				// translate backup type
				if (backupType != null && backupType.length() > 0)
				{
					// Example: "COMPLETE" is stored as "DATABASE" and "INCREMENTAL" as "LOG",
					// while "DIFFERENTIAL" or "COPY" pass through unchanged.
					if ("COMPLETE".equals(backupType))
						backupTypeStr = "DATABASE";
					else if ("INCREMENTAL".equals(backupType))
						backupTypeStr = "LOG";
					else
						backupTypeStr = backupType;
				}

				// The job ID is the current time formatted by DateParser in the user's own
				// timezone, not the server's.
				backupJobID = DateParser.format(System.currentTimeMillis(), DateParser.getTimeZone(user.getTimezone()));
			}
		}

		// update run backup
		RunBackupSettings runBackupSettings = backupSet.getRunBackupSettings();
		// Always assigned, so a cancel clears a previously enabled flag.
		runBackupSettings.setEnabled(enableRunBackup);
		if (backupTypeStr != null)
			runBackupSettings.setBackupType(backupTypeStr);
		if (backupJobID != null)
		{
			// The destination list is replaced only when a job is started, and it captures every
			// destination configured on the set at that moment.
			runBackupSettings.setBackupJobID(backupJobID);
			// update destinations
			ArrayList<String> destinationIDList = new ArrayList<String>();
			for (AbstractDestination destination : backupSet.getDestinationSettings().getDestinationList())
				destinationIDList.add(destination.getID());
			runBackupSettings.setDestinationIDList(destinationIDList);
		}

		// update user file
		user.write();
	}

	/**
	 * Comparisons are exact and case-sensitive. Set types that take no backup type reject any
	 * non-empty value, while the database types listed below require one of their named values, so
	 * null fails for them. Example: "Microsoft SQL Server" with "INCREMENTAL" throws. A type
	 * matching none of these blocks accepts any value.
	 */
	private void checkDbParameters(BackupSet backupSet, String backupType) throws DbsException
	{
		if ("FILE".equals(backupSet.getType()) || "MySQL".equals(backupSet.getType()) || "Lotus Notes".equals(backupSet.getType()) || "System State".equals(backupSet.getType()) || "Microsoft Exchange Mail (MAPI)".equals(backupSet.getType())
				|| "Microsoft Exchange Mail".equals(backupSet.getType())
				|| "Microsoft Windows System Backup".equals(backupSet.getType())
				|| "Microsoft Windows Virtualization".equals(backupSet.getType())
				|| "VMware Virtualization".equals(backupSet.getType()))
		{
			if (backupType != null && !"".equals(backupType))
			{
				throw new DbsException("[Error] Parameter BackupType must be null/empty!");
			}
		}

		if ("Microsoft Exchange Server".equals(backupSet.getType()))
		{
			// VSS-based Exchange sets also accept COPY and DIFFERENTIAL; other Exchange sets allow
			// only DATABASE or LOG.
			if (backupSet.isMsExchangeVssType())
			{
				if (!"DATABASE".equals(backupType) && !"LOG".equals(backupType) && !"COPY".equals(backupType) && !"DIFFERENTIAL".equals(backupType))
					throw new DbsException("[Error] Parameter BackupType must be DATABASE or LOG or COPY or DIFFERENTIAL");
			}
			else
			{
				if (!"DATABASE".equals(backupType) && !"LOG".equals(backupType))
					throw new DbsException("[Error] Parameter BackupType must be DATABASE or LOG");
			}
		}

		if ("Oracle Database Server".equals(backupSet.getType()) || "Lotus Domino".equals(backupSet.getType()))
		{
			if (!"DATABASE".equals(backupType) && !"LOG".equals(backupType))
				throw new DbsException("[Error] Parameter BackupType must be DATABASE or LOG");
		}

		if ("Microsoft SQL Server".equals(backupSet.getType()))
		{
			if (!"DATABASE".equals(backupType) && !"DIFFERENTIAL".equals(backupType) && !"LOG".equals(backupType))
				throw new DbsException("[Error] Parameter BackupType must be DATABASE or DIFFERENTIAL or LOG");
		}

		if ("ShadowProtect Bare Metal".equals(backupSet.getType()))
		{
			if (!"COMPLETE".equals(backupType) && !"DIFFERENTIAL".equals(backupType) && !"INCREMENTAL".equals(backupType))
				throw new DbsException("[Error] Parameter BackupType must be COMPLETE or DIFFERENTIAL or INCREMENTAL");
		}
	}

	/** rejects a non enforcement backup set for an ACB user who has enforced policies */
	private void validateAcbBackupSetID(String backupSetID, User user) throws DbsException
	{
		if ("ACB".equals(user.getClientType()))
		{
			// Only ACB client users reach this check; users of every other client type skip it.
			if (!DefaultBackupSetPolicy.isEnforcement(backupSetID)) // non enforcement backup set
			{
				if (!ServerContext.getBackupSetPolicyManager().getEnforcedPolicies(user).isEmpty()) // if there are enforced policies for this user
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

	@Override
	protected String getClientType()
	{
		return "OBM";
	}
}
