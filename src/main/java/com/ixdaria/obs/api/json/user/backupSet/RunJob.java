package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DownloadFile;
import com.ixdaria.cbs.DownloadFile$Protocol;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.job.OffloadedJobsManager;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob.ServerJob;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.ProductInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ServerJobRunnerSettings;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import jakarta.servlet.http.HttpServletRequest;

import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Simple version of the RunBackup API
 * Functionality of this API
 * 		1. validate parameters
 * 		2. create token
 * 		3. add job to db
 * 		4. wake up the job worker
 */
public class RunJob
	extends JSONUserApi
{
	public static final String BJOB_IS_RUNNING_RES_KEY = "jsp.user.backupUser.jsp.BackupJobIsRunning";
	public static final String TOKEN_PARAM = "Token";
	public static final String DECODED_TOKEN = "DecodedToken";
	public static final String PROGRESS_DETAIL = "ProgressDetail";
	
	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONApiCommon.CommonParams inputParams, JSONApiCommon.UserParams userParams)
	{
		JSONObject jsonParam = inputParams.getParamJSONObject();
		
		User user = userParams.getUser();
		
		String sysUser = jsonParam.optString("SysUser");
		
		String backupSetID = jsonParam.optString("BackupSetID", null);      // Backup set ID is mandatory
		validateMandatoryParameter("BackupSetID", backupSetID);
		
		String backupType = jsonParam.optString("BackupType", null);       // "DATABASE", "LOG", "COMPLETE", "INCREMENTAL" or "DIFFERENTIAL"
		
		String jobType = jsonParam.optString("Type", null);       // ServerJob name
		validateMandatoryParameter("Type", jobType);
		
		String jobID = jsonParam.optString("JobID", null);
		validateMandatoryParameter("JobID", jobID);

		String password = jsonParam.optString("Password", null);
		validateMandatoryParameter("Password", password);

		String backupSetKey = jsonParam.optString("EncryptingKey", null);

		boolean isCancelBackup = jsonParam.optBoolean("CancelBackup");
		
		String destinationID = jsonParam.optString("DestinationID", null); // optional
		
		BackupSet backupSet = user.getBackupSet(backupSetID);
		
		if (backupSet == null)
		{
			throw new DbsException("[Error] Backup Set not found. ID: " + backupSetID);
		}
		
		// token claims and job parameters
		JSONObject claims = new JSONObject();
		JSONObject params = new JSONObject();
		
		params.put("DestinationID", destinationID);
		
		if (ServerJob.RESTORE_DRILL.getName().equals(jobType))
		{
			validateMandatoryParameter("DestinationID", destinationID);
			
			JSONObject progressDetail = jsonParam.optJSONObject(PROGRESS_DETAIL, null);
			String lastSuccessBackupRun = jsonParam.optString("LastBackupRun", null);

			if (lastSuccessBackupRun != null && !lastSuccessBackupRun.isEmpty())
			{
				params.put("LastBackupRun", lastSuccessBackupRun);
			}

			if (progressDetail != null)
			{
				params.put(PROGRESS_DETAIL, progressDetail);
			}
		}
		else if (ServerJob.DATA_INTEGRITY_CHECK.getName().equals(jobType))
		{
			boolean isCRCEnabled = jsonParam.optBoolean("IsCRCEnabled");
			boolean isRebuildEnabled = jsonParam.optBoolean("IsRebuildEnabled");
			boolean isCleanUpRecycleBinEnabled = jsonParam.optBoolean("IsCleanUpRecycleBinEnabled");
			
			params.put("IsCRCEnabled", isCRCEnabled);
			params.put("IsRebuildEnabled", isRebuildEnabled);
			params.put("IsCleanUpRecycleBinEnabled", isCleanUpRecycleBinEnabled);
		}
		else if (ServerJob.SPACE_FREEING_UP.getName().equals(jobType)) {
			// no extra parameters
		}
		else
		{
			if (destinationID == null || destinationID.isEmpty())
			{
				/*
				 *  Check if backup destination were properly defined.
				 */
				List<AbstractDestination> dest = backupSet.getDestinationSettings().getDestinationList();
	
				if (dest == null || dest.isEmpty())
				{
					throw new RuntimeException("[Error] No destination defined for the backup set.");
				}
				
				if (backupSet.isRunOnServer())
				{
					destinationID = backupSet.getROSDestination().getID();
				}
				else
				{
					destinationID = dest.get(0).getID();
				}
			}
			
			// override.
			params.put("DestinationID", destinationID);
			
			/*
			 *  If a backup job is already created, reject user intercession.
			 */
			if (ServerConfig.getBackupMonitor().isBackupRunning(user.getLongLoginName(), backupSetID)) // Util.isBackupJobRunning (in no file) = the backup monitor's test, as RunBackup
			{
				String fMsg = WebResources.getRequestMessage(inputParams.getRequest(), BJOB_IS_RUNNING_RES_KEY, backupSetID);
				throw new DbsException("[Error] " + fMsg);
			}
			
			checkDbParameters(backupSet, backupType);
			validateAcbBackupSetID(backupSetID, user);
			
		}
		
		/*
		 * server address from the request
		 */
		HttpServletRequest req = inputParams.getRequest();
		
		DownloadFile$Protocol protocolParam = DownloadFile$Protocol.getProtocol(req.getScheme());
		String protocol = protocolParam.getName();
		
		String host = req.getServerName();
		int port = req.getServerPort();
		
		claims.put("JobID", jobID);
		claims.put("Host", host);
		claims.put("Port", port);
		claims.put("Protocol", protocol);
		claims.put("Username", user.getName());
		claims.put("ClientType", user.getClientType());
		claims.put("AccessToken", user.getAccessToken());
		claims.put("Password", password);
		claims.put("BackupSetID", backupSetID);
		claims.put("JobType", jobType);
		
		JSONObject result = new JSONObject();
		
		// Encode the data into a String
		String token = Jwts.builder().setClaims(claims.toMap()).signWith(SignatureAlgorithm.HS256, "RunJob".getBytes()) // Change the key
			.compact();
		
		result.put(TOKEN_PARAM, token);
		
		// pass the token claims along with the job parameters
		params.put(DECODED_TOKEN, claims);
		
		//and add to db
		params.put("UserId", user.getID());
		params.put("Owner", user.getOwner());
		
		try
		{
			backupSetKey = ProductInfo.platform.decrypt(com.ixdaria.obx.cxp.obs.User.DEFAULT_ENCRYPTION_KEY, backupSetKey, com.ixdaria.obx.cxp.obs.User.ENCRYPTION_ALGORITHM, com.ixdaria.obx.cxp.obs.User.ENCRYPTION_MODE); // KEY_* (in no file) = the key, algorithm and mode the console encrypts a set's keys with (EditBackupSet)
		}
		catch (Exception e) {
			// keep the key as given
		}
		
		ServerJobRunnerSettings settings = backupSet.getServerJobRunnerSettings();
		
		if (CbsConfig.getCbsDb().addClientRunJob(token, backupSetKey, params.toString(), // addServerJob -> the client run job row OffloadedJobsManager takes
			settings.getRunnerHostId(), // toRunnerHost (in no file): the runner ID as ServerRunManager checks it
			settings.getLocation()))
		{
			// if row was inserted then try wake the worker
			OffloadedJobsManager.wakeWorker();
		}
		
		return result;
	}

	/**
	 * Ensure the given parameter pass to RunJob API is correct
	 * according to the type of backup set.
	 * @param backupSet
	 * @param backupType String "DATABASE" or "LOG" or "SKIP" or "POWEROFF".
	 * @throws DbsException
	 */
	private void checkDbParameters(BackupSet backupSet, String backupType) throws DbsException
	{	
		String type = backupSet.getType();
		
		if ("FILE".equals(type) ||
			"MySQL".equals(type) ||
			"MariaDB".equals(type) ||
			"PostgreSQL".equals(type) ||
			"Linux Bare Metal".equals(type) ||
			"Lotus Notes".equals(type) ||
			"System State".equals(type) ||
			"Microsoft Exchange Mail (MAPI)".equals(type) ||
			"Microsoft Exchange Mail".equals(type) ||
			"Microsoft Windows System Backup".equals(type)
			)
		{
			if (backupType == null ||"".equals(backupType))
			{
				return; // valid
			}
			
			throw new DbsException("[Error] Parameter BackupType must be null/empty!");
		}
		
		if ("Microsoft Exchange Server".equals(type))
		{
			if(backupSet.isMsExchangeVssType()) // new MS-Exchange is VSSType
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
		
		if ("Oracle Database Server".equals(type) ||
			"Lotus Domino".equals(type)	||
			"Tibero Database Server".equals(type))
		{
			if ("DATABASE".equals(backupType) || "LOG".equals(backupType))
			{
				return;	// valid type for ORACLE database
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
		
		if ("VMware Virtualization".equals(type))
		{
			String ver = backupSet.getApplicationVersion();
			
			if (BackupSet.isVSphereFullySupportedVersion(ver))	// ESX & ESXi
			{
				if ("DATABASE".equals(backupType) || "INCREMENTAL".equals(backupType))
				{
					return; // valid type for vSphere
				}
				
				throw new DbsException("[Error] Parameter BackupType must be DATABASE or INCREMENTAL");
			}
			else if (BackupSet.isVMwareSnapshotSupported(ver))	// VMware Server
			{
				if (backupType == null ||"".equals(backupType))
				{
					return; // valid
				}
				
				throw new DbsException("[Error] Parameter BackupType must be null/empty!");
			}
			else // VMware workstation
			{
				if ("SKIP".equals(backupType) || "POWEROFF".equals(backupType))
				{
					return; // valid type for vmware
				}
				
				throw new DbsException("[Error] Parameter BackupType must be SKIP or POWEROFF");
			}
		}
	}
	
	private void validateAcbBackupSetID(String backupSetID, User user) throws DbsException
	{
		if("ACB".equals(user.getClientType()))
		{
			if(!DefaultBackupSetPolicy.isEnforcement(backupSetID))
			{
				if(ServerConfig.getLegacyPolicyStore().getUserWithGroupPolicies(user.getName()) != null) // getPolicyGroupStore().getPolicies (in no file) -> RunBackup's test
				{
					throw new DbsException("[Error] Backup set ID " + backupSetID + " is invalid. Enforcement backup set policy is enforced!");
				}
			}
		}
	}
	
	@Override
	protected String getActionName()
	{
		return "RunJob";
	}
}
