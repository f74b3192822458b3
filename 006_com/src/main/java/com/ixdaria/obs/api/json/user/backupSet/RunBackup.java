/*
 * Starts or cancels an on-demand backup for one of the user's backup sets by recording run-backup
 * settings on that set and saving the user. doUserAction checks, in order, that the ID was given,
 * that the set exists, that no job is already running for it, that BackupType suits the set's
 * type, and that the ACB enforcement policy allows the set. Only after all of these pass does
 * setRunBackup change the set's RunBackupSettings and call usr.write(). Every rejection is a
 * BackupSetException, thrown through SneakyThrows.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class RunBackup extends JSONUserApi {

	/**
	 * Message key for the "job already running" error; the backup set ID is passed as the message
	 * argument.
	 */
	final static public String BJOB_IS_RUNNING_RES_KEY = "jsp.user.backupUser.jsp.BackupJobIsRunning";

	@Override
	protected String getActionName() {
		return "RunBackup";
	}

	@Override
	protected String getClientType() {
		return "OBM";
	}

	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject jParam, String userName, HttpServletRequest rqt) {

		String bsid = getReqStr(jParam, "BackupSetID");
		validateMandatoryParameter("BackupSetID", bsid);
		
		// BackupType is optional here and may be null; checkDbParameters decides per set type
		// whether it is required.
		String backupType = getReqStr(jParam, "BackupType");
		boolean isCancelBackup = getReqBoolean(jParam, "CancelBackup", false);
		
		BackupSet bs = getUser().getBackupSet(bsid);
		if ( bs == null )
			throw new BackupSetException("[Error] Backup Set for ID='" + bsid + "' not found");
		
		// Rejecting here keeps the settings of a set with a running job unchanged.
		if (Util.isBackupJobRunning(getUser(), bsid))
		{
			String msg = MessageBundle.getMessage(rqt, BJOB_IS_RUNNING_RES_KEY, bsid);
			throw new BackupSetException("[Error] " + msg);
		}
		
		// Must run before setRunBackup, which maps and stores the type without checking it.
		this.checkDbParameters(bs, backupType);
		
		validateAcbBackupSetID(bsid, getUser());
		
		this.setRunBackup(getUser(), bs, isCancelBackup, backupType);
		
		return null;
	}
	
	/**
	 * <table border="1" cellspacing="0" cellpadding="3">
	 * <tr bgcolor="#CCCCFF" valign="baseline">
	 * <th align="left">Parameter</th>
	 * <th align="left">Type</th>
	 * <th align="left">Mandatory</th>
	 * <th align="left">Description</th>
	 * </tr>
	 * <tr valign="baseline">
	 * <td nowrap>BackupSetID</td>
	 * <td align="left">String</td>
	 * <td align="left">Yes</td>
	 * <td align="left">Specific Backup Set ID to schedule a job</td>
	 * </tr>
	 * <tr valign="baseline">
	 * <td nowrap>BackupType</td>
	 * <td align="left">String</td>
	 * <td align="left">No</td>
	 * <td align="left">For database backup sets, the possible values include:<br>
	 * DATABASE, DIFFERENTIAL and LOG.<br>
	 * <br>
	 * For ShadowProtect backup sets, the possible values are:<br>
	 * COMPLETE, DIFFERENTIAL and INCREMENTAL.</td>
	 * </tr>
	 * <tr valign="baseline">
	 * <td nowrap>CancelBackup</td>
	 * <td align="left">Boolean</td>
	 * <td align="left">No</td>
	 * <td align="left">To cancel backup when set true; otherwise false. (Default is false)</td>
	 * </tr>
	 * </table>
	 */
	private void setRunBackup(User usr, BackupSet bs, boolean isCancelBackup, String backupType)
	{
		// A suspended user returns here without writing anything, yet the request still finishes
		// without an error.
		if ("SUSPENDED".equals(usr.getStatus()))
			return;
		
		boolean bEnabled = true;
		String runBackupType = null;
		String runBackupJid = null;
		
		// When the server-wide run-backup guard is locked, the settings are disabled even if a
		// start was requested; the request itself is not rejected.
		if (ServerContext.getRunBackupGuard().isLocked())
		{
			bEnabled = false;
		}
		else if (isCancelBackup)
		{
			bEnabled = false;
		}
		else
		{ // start backup , so assign run backup type
			bEnabled = true;
			// A null or empty type leaves the stored backup type unchanged. Otherwise COMPLETE
			// becomes DATABASE and INCREMENTAL becomes LOG, so ShadowProtect COMPLETE is stored as
			// DATABASE, while DIFFERENTIAL passes through unchanged.
			if (backupType != null && backupType.length() > 0)
			{
				if ("COMPLETE".equals(backupType))
				{
					runBackupType = "DATABASE";
				}
				else if ("INCREMENTAL".equals(backupType))
				{
					runBackupType = "LOG";
				}
				else
					runBackupType = backupType;
			}
			
			// The job ID is the current time formatted in the user's time zone; it is set only
			// when a backup is started.
			runBackupJid = DateUtil.formatTime(System.currentTimeMillis(), DateUtil.getTimeZone( usr.getTimezone() ) );
		}
		
		// usr properties
		RunBackupSettings rbs = bs.getRunBackupSettings();
		// The enabled flag is written on every path, so cancelling or a locked guard turns off a
		// pending run.
		rbs.setEnabled(bEnabled);
		if (runBackupType != null)
			rbs.setBackupType(runBackupType);
		
		if (runBackupJid != null)
		{
			rbs.setBackupJobID(runBackupJid);
			// On a start, all current destination IDs of the set are recorded as the run's
			// targets; on a cancel the previous list stays as it is.
			ArrayList destList = new ArrayList();
			for (Iterator it = bs.getDestinationSettings().getDestinationList().iterator(); it.hasNext();)
			{
				AbstractDestination destination = (AbstractDestination) it.next();
				destList.add(destination.getID());
			}
			
			rbs.setDestinationIDList(destList);
		}
		
		usr.write();
		
	}
	
	/**
	 * Types are matched by exact, case-sensitive names. Types in the first group must have no
	 * BackupType. The other listed types require one of their allowed values, and because a null
	 * type fails those equals checks it is rejected there. Types not listed are accepted with any
	 * value.
	 */
	private void checkDbParameters(BackupSet bs, String backupType) throws BackupSetException
	{
		if ("FILE".equals(bs.getType()) ||
			"MySQL".equals(bs.getType()) ||
			"Lotus Notes".equals(bs.getType()) ||
			"System State".equals(bs.getType()) ||
			"Microsoft Exchange Mail (MAPI)".equals(bs.getType()) ||
			"Microsoft Exchange Mail".equals(bs.getType()) ||
			"Microsoft Windows System Backup".equals(bs.getType()) ||
			"Microsoft Windows Virtualization".equals(bs.getType()) ||
			"VMware Virtualization".equals(bs.getType()))
		{
			// An empty string counts as no value, so "" passes for these types.
			if (backupType != null && !"".equals(backupType))
			{
				throw new BackupSetException("[Error] Parameter BackupType must be null/empty!");
			}
		}
		else if ("Microsoft Exchange Server".equals(bs.getType()))
		{
			if (bs.isMsExchangeVssType())
			{
				// VSS Exchange sets also accept COPY and DIFFERENTIAL; other Exchange sets accept
				// only DATABASE or LOG.
				if (!("DATABASE".equals(backupType) || "LOG".equals(backupType) || "COPY".equals(backupType) || "DIFFERENTIAL".equals(backupType))
					)
				{
					throw new BackupSetException("[Error] Parameter BackupType must be DATABASE or LOG or COPY or DIFFERENTIAL");
				}
			}
			else if (!("DATABASE".equals(backupType) || "LOG".equals(backupType)))
			{
				throw new BackupSetException("[Error] Parameter BackupType must be DATABASE or LOG");
			}
		}
		else if ("Oracle Database Server".equals(bs.getType()) ||
				 "Lotus Domino".equals(bs.getType()))
		{
			if (!("DATABASE".equals(backupType) || "LOG".equals(backupType)))
			{
				throw new BackupSetException("[Error] Parameter BackupType must be DATABASE or LOG");
			}
		}
		else if ("Microsoft SQL Server".equals(bs.getType()))
		{
			if (!("DATABASE".equals(backupType) || "DIFFERENTIAL".equals(backupType) || "LOG".equals(backupType)))
			{
				throw new BackupSetException("[Error] Parameter BackupType must be DATABASE or DIFFERENTIAL or LOG");
			}
		}
		else if ("ShadowProtect Bare Metal".equals(bs.getType()))
		{
			if (!("COMPLETE".equals(backupType) || "DIFFERENTIAL".equals(backupType) || "INCREMENTAL".equals(backupType)))
			{
				throw new BackupSetException("[Error] Parameter BackupType must be COMPLETE or DIFFERENTIAL or INCREMENTAL");
			}
		}
	}

	private void validateAcbBackupSetID(String backupSetId, User backupUser) throws BackupSetException
	{
		String errMsg = "[Error]";
		// For ACB users only, rejects an ID that is not an enforcement ID while the user has at
		// least one enforcement policy.
		if ("ACB".equals(backupUser.getClientType()) && !DefaultBackupSetPolicy.isEnforcement(backupSetId) && !ServerContext.getBackupSetPolicyManager().getEnforcementPolicies(backupUser).isEmpty())
		{
			errMsg += " Backup set ID " + backupSetId + " is invalid. Enforcement backup set policy is enforced!";
			throw new BackupSetException(errMsg);
		}
	}
}
