/*
 * Handles the DeleteBackupSet user API call. BackupSetID comes from the JSON body, or from the
 * request parameters when there is no JSON body, and is split into a backup set ID and an owner
 * before that set is removed through DbsManager. Each destination is checked first: policy-allowed
 * destinations require MFA with at least one registered device. Non-system, non-OBS destinations
 * are refused unless the set runs on the server and the destination is a GwsDocCopyDestination,
 * whose password-converted copy is passed to the removal. Backup set lists taken before and after
 * the removal are compared to log removed sets and to start a host set change job. Everything runs
 * inside an operation that is ended in finally, and server properties are updated afterward.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.DestinationPolicyCheck;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.util.ThreadSleeper;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.BackupSetParamParser;
import com.ixdaria.cbs.LoginNameUtil;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cop.opn.OpnApiDeleteBackupSet;
import com.ixdaria.obs.core.cxp.MfaAccountStatus;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.job.HostSetChangeJob;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

/**
 * API Command -- DeleteBackupSet
 * 
 * Delete a backup set with an input backup set ID
 * 
 */
public class DeleteBackupSet extends JSONUserApi
{ 
	@Override
	@SneakyThrows
	protected org.json.JSONObject doUserAction(CommonParams pCommParams, UserParams pUserParams)
	{
		org.json.JSONObject lJSONObject = pCommParams.getParamJSONObject();
		User lUser = pUserParams.getUser();

		// Retrieve the raw String value, from the request if there is no JSON object
		String lBackupSetIdToDelete = lJSONObject == null ? pCommParams.getRequest().getParameter("BackupSetID") : lJSONObject.optString("BackupSetID", null);
		// Validation runs on the raw value before any parsing into ID and owner.
		validateMandatoryParameter("BackupSetID", lBackupSetIdToDelete);
		
		// Split the raw parameter into the backup set ID and its owner
		String lBSetIDToDelete = BackupSetParamParser.parseBackupSetId(lBackupSetIdToDelete);
		// Both parts come from the same raw string, which is kept for checkRemoval when the caller
		// is the default user.
		String lBSetOwner = BackupSetParamParser.parseBackupSetOwner(lBackupSetIdToDelete);
		
		try
		{
			// Started before any lookup, so the not-found exception below still closes the
			// operation in finally.
			ServerContext.getOperationManager().startOperation(lUser.getLongLoginName(),
					lBSetIDToDelete,
					OpnApiDeleteBackupSet.class.getName(),
					"API Delete Backup Set Operation");
			
			if (DebugFlags.changeOwnership)
			{
				ServerContext.getSystemLog().logMessage("[Debug:ChangeOwnership] [deleteBackupSet] sleep five minutes", lUser.getLongLoginName(), "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceInfo);
				// 1000 * 60 * 5 = 300000 ms, the five minutes named in the log message; this runs
				// only under the changeOwnership debug flag.
				new ThreadSleeper().sleep(1000 * 60 * 5);
			}
			
			// Before removing the backup set, get the backup set list first. 
			// The list will be used to compare with another backup set list
			// to find out the backup sets removed during this operation
			List lBackupSetsBefore = lUser.getBackupSetList(true, true);

			BackupSet lBackupSetObj = lUser.getBackupSet(lBSetIDToDelete, lBSetOwner);
			if(lBackupSetObj == null)
			{
				throw new DbsException("Backup set '" + lBSetIDToDelete + "' not found");
			}

			String lBSetName = lBackupSetObj.getName();
			
			// The null state means not yet computed. It is evaluated once, at the first
			// policy-allowed destination, and reused for later ones.
			Boolean lMfaAuthenticationAllow = null;
			DestinationSettings lDestSettings = lBackupSetObj.getDestinationSettings();
    	Policy lEffectivePolicy = lUser.getEffectivePolicy();

			List<AbstractDestination> lGwsDocCopyDests = new ArrayList<AbstractDestination>();
			for (AbstractDestination lDest : lDestSettings.getDestinationList())
			{
				if (DestinationPolicyCheck.isAllowed(lDest, lEffectivePolicy))
				{
					if (lMfaAuthenticationAllow == null)
					{
						// The system user from the request is used when present; otherwise the
						// user's own MFA settings apply.
						MfaAccountStatus lSysObj = (Admin) pCommParams.getSysUser();
						if (lSysObj == null)
						{
							lSysObj = lUser;
						}
						MobileAuthenticationSettings lMFASettings = lSysObj.getMobileAuthenticationSettings();
						// For example, MFA enabled with an empty device list gives false, and the
						// deletion is refused.
						lMfaAuthenticationAllow = lMFASettings != null && lMFASettings.isEnable() && !lMFASettings.getDeviceList().isEmpty();
					}
					
					if (!lMfaAuthenticationAllow)
					{
						throw new DbsException(MFAUtils.getMfaRequiredMessage((HttpServletRequest) null, true));				
					}
				}
				
				if (!lDest.isSystemDestination() && !(lDest instanceof ObsDestination))
				{
					if (lBackupSetObj.isRunOnServer() && lDest instanceof GwsDocCopyDestination)
					{
						// Password conversion is applied to this clone rather than to the
						// destination held by the backup set.
						AbstractDestination lDestCopy = lDest.clone();
						String lPassphrase = null;
						try
						{
							// If the token key cannot be read, the passphrase stays null and
							// conversion still runs.
							lPassphrase = lBackupSetObj.getTokenEncryptionKey();
						}
						catch (Exception e) { }
						
						com.ixdaria.obx.cxp.obs.User.convertSettingPasswords(SessionManager.passwordConverter, false, lPassphrase, lDestCopy);
						lGwsDocCopyDests.add(lDestCopy);
					}
					else
					{
						// backup sets with other non-standard destinations cannot be deleted here
						String lMsg = MessageLookup.getMessage(Locale.US, "jsp.obs.access.user.backupSets.deleteBset.BsetWithNonCbsStdDestAlert", lBackupSetObj.getName() + "(" + lBackupSetObj.getID() + ")", lDest.getName());
						throw new DbsException(lMsg);					
					}					
				}				
			}
			
			// The default user passes the raw parameter, including its owner part; other users
			// pass the parsed ID.
			ServerContext.getDefaultBackupSetManager().checkRemoval(lUser, pUserParams.isDefaultUser() ? lBackupSetIdToDelete : lBSetIDToDelete, com.ixdaria.afc.cpf.DefaultBackupSetPolicy.isEnforcement(lBSetIDToDelete));

			// Both maps are keyed by the backup set ID: one holds the system destination IDs, the
			// other the converted GWS doc copy destinations.
			HashMap lBSetIdToDelTbl = new HashMap();
			lBSetIdToDelTbl.put(lBSetIDToDelete, lDestSettings.getSystemDestinationIDList());

			HashMap lGwsDocCopyDestsTbl = new HashMap();
			lGwsDocCopyDestsTbl.put(lBSetIDToDelete, lGwsDocCopyDests);

			// Remove the specific Backup Set for the user
			DbsManager.removeBackupSet(lUser.getID(), lBSetIdToDelTbl, lGwsDocCopyDestsTbl, pCommParams.getRequest(), false);
			
			List lBackupSetsAfter = lUser.getBackupSetList(true, true);
			LinkedList lBSetIsDeletedList = new LinkedList();
			// Fills lBSetIsDeletedList with the sets present before the removal and absent after
			// it.
			ShowAccess.checkBackupSetListChange(lBackupSetsBefore, lBackupSetsAfter, java.util.Locale.ENGLISH, lBSetIsDeletedList);
			if (lBSetIsDeletedList.size() > 0)
			{
				// log the result
				ServerContext.getSystemLog().logBackupSetChanges("RemoveObmBackupSet", 
						lUser.getName(),
						pCommParams.getRemoteAddress(),
						lBSetIsDeletedList, 
						lUser.getOwner(), com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceInfo);
			}
			
			// A host set change job runs only when the before and after lists show a host set
			// change.
			if (ShowAccess.checkHostSetChanges(lUser, lBackupSetsBefore, lBackupSetsAfter))
			{
				HostSetChangeJob lHostSetChangeJob = new HostSetChangeJob();
				lHostSetChangeJob.execute();
			}			
			
      // lets look for changes to a default backup set
      if (lUser.getHomeDir().equals(ServerContext.getPrimaryDefaultHomeDir()) || lUser.getHomeDir().equals(ServerContext.getSecondaryDefaultHomeDir())) 
      {
      	// Logged only when the user's home directory is the primary or secondary default home
      	// directory.
      	String lStr = "[Default Backup Set] Removed default backup set \"" + lBSetName + "\"";
        ServerContext.getSystemLog().logSystemEvent(pCommParams.getSystemLoginName(), lStr);
      }
		}
		finally
		{
			// The long login name is rebuilt here from the user's name and owner.
			ServerContext.getOperationManager().endOperation(LoginNameUtil.buildLongLoginName(lUser.getName(), lUser.getOwner()),
					lBSetIDToDelete,
					"API Delete Backup Set Operation");
		}
		
		// Reached only when no exception escaped, after the operation has been ended.
		ServerContext.updateProperties();
		
		return null;
	}

	@Override
	protected String getActionName()
	{
		return "DeleteBackupSet";
	}
}
