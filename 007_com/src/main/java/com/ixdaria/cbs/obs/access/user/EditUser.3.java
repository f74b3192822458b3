package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.CloudDestinationSupport;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.UrlEncoder;
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUserBean.RunJobBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean.ExecuteJob;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.statistics.EditStatisticsBean;
import com.ixdaria.cbs.obs.access.user.statistics.EditUsageBean;
import com.ixdaria.cbs.PveProcessingJob;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.AbstractDestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob.JobType;
import com.ixdaria.obs.core.serverRun.BackupRunJob;
import com.ixdaria.obs.core.serverRun.ServerRunManager;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action behind the user edit tabs. This part starts and stops server-run jobs on a backup set,
 * fills the right-hand buttons and handles statistics triggers. Job numbers are ExecuteJob
 * ordinals, so reordering that enum changes which job each number means.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Passed to getActionForward as the default target when a job is started.
	 */
	private static final EditUser defaultInstance = new EditUser();
	
	/**
	 * Runs the selected job on the selected backup set. The form's run job is replaced in the
	 * finally block on every exit, including thrown errors, so a reused form never carries an old
	 * selection into the next submit. Checked exceptions come out unchecked.
	 */
	private ActionForward startServerRunJob(
                                         ActionMapping mapping,
                                         HttpServletRequest request,
                                         HttpServletResponse response,
                                         EditUserBean theForm)
	{
		try
		{
			try
			{
				// The default forward is taken first. It stays in use for any job index that no
				// branch below handles.
				ActionForward af = getActionForward(defaultInstance, theForm, mapping, request, response);
				
				// A non-numeric job value throws NumberFormatException, which is rethrown
				// unchecked.
				int jobIndex = Integer.parseInt(theForm.getRunJob().getJob());
				
				// Both validations run before any routing, so a missing set, a disconnected
				// assistant VM or a missing key stops every job except the ones the validators
				// skip.
				validateServerRunJob(request, theForm, jobIndex);
				
				validateProxmoxJob(request, theForm, jobIndex);
				
				if (ExecuteJob.BACKUP.ordinal() == jobIndex)
				{
					af = getActionForward(mapping, "backup", request, response);
				}
				else if (ExecuteJob.RESTORE.ordinal() == jobIndex)
				{
				    // A null backup set falls through to the generic cloud restore form.
				    BackupSet bset = ServerConfig.getUserManager().getUser(theForm.getUserProfile().getNameNOwner().getLoginName()).getBackupSet(theForm.getRunJob().getRunJobBSetID());
				    String restoreActionFormName = "";
				    
				    if (bset != null && bset.isOffice365())
				    {
				        restoreActionFormName = "o365Restore";
				    }
				    else if (bset != null && bset.isGoogleWorkspaceType())
				    {
				        restoreActionFormName = "gwsRestore";
				    }
				    else if (bset != null && bset.isProxmoxVEType())
				    {
				    	restoreActionFormName = "proxmoxRestore";
				    }
				    else
				    {    
				        restoreActionFormName = "cloudRestore";
				    }
				    
					af = getActionForward(mapping, restoreActionFormName, request, response);
				}
				else if (ExecuteJob.SHUTDOWN_VM.ordinal() == jobIndex)
				{
					// Shutdown and restart answer by ajax straight away, with no query string
					// added.
					com.ixdaria.obx.cxp.obs.User user = ServerConfig.getUserManager().getUser(theForm.getUserProfile().getNameNOwner().getLoginName());
					BackupSet bset = user.getBackupSet(theForm.getRunJob().getRunJobBSetID());

					ProxmoxWebSocketService.SINGLETON.doShutdownVM(user.getName(), bset.getUIDs());
					
					return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxOK");
				}
				else if (ExecuteJob.RESTART_VM.ordinal() == jobIndex)
				{
					com.ixdaria.obx.cxp.obs.User user = ServerConfig.getUserManager().getUser(theForm.getUserProfile().getNameNOwner().getLoginName());
					BackupSet bset = user.getBackupSet(theForm.getRunJob().getRunJobBSetID());

					ProxmoxWebSocketService.SINGLETON.doRestartVM(user.getName(), bset.getUIDs());
					
					return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxOK");
				}
				else if (isJobNeedMfaVerification(jobIndex))
				{
					HttpSession session = request.getSession();
					
					boolean isMfaActivated = ShowAccess.isMFAEnabled(request);
					
					// The flag is stored as a string, and a missing attribute parses as false.
					boolean hadJustVerifyMfaEvent = Boolean.parseBoolean((String)session.getAttribute("otpVerified"));
					
					User user = ServerConfig.getUserManager().getUser(theForm.getUserProfile().getNameNOwner().getLoginName());
					BackupSet bset = user.getBackupSet(theForm.getRunJob().getRunJobBSetID());
					
					// Without MFA activated, the job is blocked only when the set and the user's
					// effective policy require MFA. Otherwise it goes straight on to the job
					// forward.
					if (!isMfaActivated)
					{
						if (AbstractDestinationUtil.isMfaRequired(bset, user.getEffectivePolicy()))
						{
							Admin systemAdmin = (Admin)session.getAttribute("system");
							
							throw new Exception(MFAUtils.getMfaRequiredMessage(request, systemAdmin != null));
						}
					}
					else
					{
						// The Office 365 confirmation is raised before the immutable-destination
						// check, so the user is asked to confirm before any other error is shown.
						if (ExecuteJob.DELETE_BACKUP_DATA.ordinal() == jobIndex)
						{
							String error = checkOffice365BackupSet(theForm, request);
							if (!"".equals(error))
							{
								throw new ConfirmationRequiredException(error);
							}
			
				            error = checkDeleteDisabledDestination(theForm, request, jobIndex);
							if (!"".equals(error))
							{
								throw new Exception(error);
							}
						}
						else if (ExecuteJob.SPACE_FREEING_UP.ordinal() == jobIndex)
						{
			                String error = checkDeleteDisabledDestination(theForm, request, jobIndex);
							if (!"".equals(error))
							{
								throw new Exception(error);
							}
						}
						
						// A verification already completed skips the device step.
						// getJobActionForward clears the flag, so one verification covers one job
						// only.
						if (!hadJustVerifyMfaEvent)
						{
							af = getJobVerifyDeviceActionForward(mapping, request, response, theForm, jobIndex);
						}
					}
					
					// The job forward is chosen only when no forward has been set yet, which
					// includes the default one taken at the top.
					if (af == null)
					{
						af = getJobActionForward(mapping, request, response, theForm, jobIndex, true);
					}

					// Space free up on a single destination or a Proxmox VE set answers by ajax, no query string needed
					if (ExecuteJob.SPACE_FREEING_UP.ordinal() == jobIndex && 
					    (bset.isProxmoxVEType() || bset.getDestinationSettings().getDestinationList().size() <= 1))
					{
					    return af;
					}
				}
				
				if (af != null)
				{
					// Only the login name is URL-encoded, and the backup set ID is appended as it
					// is.
					af.setPath(af.getPath() + "?username=" + UrlEncoder.encode(theForm.getUserProfile().getNameNOwner().getLoginName()) + "&backupSetID=" + theForm.getRunJob().getRunJobBSetID() + "&new=Y");
				}
				
				return af;
			}
			finally
			{
				theForm.setRunJob(new RunJobBean());
			}
		}
		catch (Throwable thrown)
		{
			// Written as a throw so the compiler sees that no value is returned on this path.
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Only these three jobs go through MFA device verification.
	 */
	public boolean isJobNeedMfaVerification(int jobIndex)
	{
		return ExecuteJob.DATA_INTEGRITY_CHECK.ordinal() == jobIndex 
			|| ExecuteJob.DELETE_BACKUP_DATA.ordinal() == jobIndex
			|| ExecuteJob.SPACE_FREEING_UP.ordinal() == jobIndex;
	}

	/**
	 * Returns null for any other job index. Nothing is stored in the session in that case.
	 */
	public ActionForward getJobVerifyDeviceActionForward(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response, EditUserBean theForm, int jobIndex)
	{
		ActionForward af = null;
		
		if (ExecuteJob.DATA_INTEGRITY_CHECK.ordinal() == jobIndex)
		{
			af = getActionForward(mapping, "dicVerifyDevice", request, response);
		}
		else if (ExecuteJob.DELETE_BACKUP_DATA.ordinal() == jobIndex)
		{
			af = getActionForward(mapping, "delDataVerifyDevice", request, response);
		}
		else if (ExecuteJob.SPACE_FREEING_UP.ordinal() == jobIndex)
		{
			af = getActionForward(mapping, "sfuVerifyDevice", request, response);
		}
		
		if (af != null)
		{
			// Pass current action form to next Action Form
			request.getSession().setAttribute("AUTH_ACTION_FORM", theForm.getRunJob().clone());
		}
		
		return af;
	}

	/**
	 * Removing otpVerified before each job makes a completed verification single-use. The query
	 * string is added here only when isMfaActivated is false.
	 */
	public ActionForward getJobActionForward(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response, EditUserBean theForm, int jobIndex, boolean isMfaActivated)
	{
		try
		{
			ActionForward af = null;
			
			if (ExecuteJob.DATA_INTEGRITY_CHECK.ordinal() == jobIndex)
			{
				request.getSession().removeAttribute("otpVerified");
				af = getActionForward(mapping, "integrityCheck", request, response);
			}
			else if (ExecuteJob.DELETE_BACKUP_DATA.ordinal() == jobIndex)
			{
				// The Office 365 / Google Workspace confirmation is checked again here, so this
				// path cannot skip it.
				String error = checkOffice365BackupSet(theForm, request);
				if (!"".equals(error))
				{
					throw new ConfirmationRequiredException(error);
				}
				
				request.getSession().removeAttribute("otpVerified");
				af = getActionForward(mapping, "delete", request, response);
			}
			else if (ExecuteJob.SPACE_FREEING_UP.ordinal() == jobIndex)
			{
				request.getSession().removeAttribute("otpVerified");
	            
				// A true result means the job was started here. Ajax gets ajaxOK, and otherwise
				// the result is null with no page. A false result (several destinations) falls
				// through to the spaceFreeUp page.
				if (startSpaceFreeUp(theForm))
				{
					if (isMfaActivated)
				    {
				        return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxOK");
				    }
				    else
				    {
				        return null;
				    }
				}
				
				af = getActionForward(mapping, "spaceFreeUp", request, response);
			}
			
			if (!isMfaActivated && af != null)
			{
				af.setPath(af.getPath() + "?username=" + UrlEncoder.encode(theForm.getUserProfile().getNameNOwner().getLoginName()) + "&backupSetID=" + theForm.getRunJob().getRunJobBSetID() + "&new=Y");
			}
			
			return af;
		}
		catch (Throwable thrown)
		{
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Returns "" when the user cannot be loaded, the set is missing, the set is Proxmox VE, or its
	 * destinations are deletable. Otherwise it returns a localized message for delete or space
	 * free-up.
	 */
	private String checkDeleteDisabledDestination(EditUserBean theForm, HttpServletRequest request, int jobIndex)
    {
        User user = null;
        String deleteWithAllDestDisabledErrorMsg = "";
        
        try
        {
            user = ServerConfig.getUserManager().getUser(theForm.getUserProfile().getNameNOwner().getLoginName());
        }
        catch (Exception e)
        {
            
        }
        
        if (user != null)
        {
            BackupSet bset = user.getBackupSet(theForm.getRunJob().getRunJobBSetID());
            
            if (bset != null && !bset.isProxmoxVEType())
            {
                String bsetName = bset.getName();

                try
                {
                    AbstractDestinationUtil.checkDestinationDeletable(request, user, bset);
                }
                catch (Throwable t)
                {
                    // A system admin sees the underlying message with the contact-admin sentence
                    // removed. Other users get the immutable-destination text followed by that
                    // sentence.
                    Admin adm = (Admin)request.getSession().getAttribute("system");
                    Locale locale = WebResources.getRequestLocale(request);
                    String orgErrMsg = ObxMessages.MESSAGES.getMessage("MOBILE_AUTH_RECOVER_ALL_CONTACT_ADMIN", locale);
                    
                    String errorMsg = "";
                    
                    if (adm != null)
                    {
                        // When the exception has no message, errorMsg stays null.
                        errorMsg = t.getMessage() != null ? t.getMessage().replace(orgErrMsg, "") : t.getMessage();
                    }
                    else
                    {
                        errorMsg = ObxMessages.MESSAGES.getMessage("DESTINATION_IS_IMMUTABLE", locale) + " " + orgErrMsg;
                    }

                    if (ExecuteJob.DELETE_BACKUP_DATA.ordinal() == jobIndex)
                    {
                        deleteWithAllDestDisabledErrorMsg = ObxMessages.MESSAGES.getMessage("DELETE_ALL_DEST_FILES_OF_A_BSET_NOT_APPLICABLE", bsetName, errorMsg, locale);
                    }
            		else if (ExecuteJob.SPACE_FREEING_UP.ordinal() == jobIndex)
            		{
            			deleteWithAllDestDisabledErrorMsg = ObxMessages.MESSAGES.getMessage("SPACE_FREE_UP_NOT_APPLICABLE", errorMsg, locale);
            		}
                }
            }
        }
        
        return deleteWithAllDestDisabledErrorMsg;
    }
    
    /**
     * Returns a confirmation question for Office 365 sets and for Google Workspace sets with
     * exactly one destination. The first destination is named in the question. It returns "" in
     * every other case.
     */
    private String checkOffice365BackupSet(EditUserBean theForm, HttpServletRequest request)
    {
        User user = null;
        String deleteBkupDataOfAnOffice365BsetErrorMsg = "";
        
        try
        {
            user = ServerConfig.getUserManager().getUser(theForm.getUserProfile().getNameNOwner().getLoginName());
        }
        catch (Exception e)
        {
            
        }
        
        if (user != null)
        {
            BackupSet bset = user.getBackupSet(theForm.getRunJob().getRunJobBSetID());
            
            if (bset != null && (bset.isOffice365() || (bset.isGoogleWorkspaceType() && bset.getDestinationSettings().getDestinationList().size() == 1)))
            {
                String bsetName = bset.getName();
                String destName = getDestinationName((AbstractDestination)bset.getDestinationSettings().getDestinationList().get(0));

                return ObxMessages.MESSAGES.getMessage("CONFIRM_DELETE_ALL_FILES_OF_A_DEST_QUESTION", WebResources.getRequestLocale(request), new Object[]{bsetName, destName});
            }
        }
        
        return deleteBkupDataOfAnOffice365BsetErrorMsg;
    }
    
    private String getDestinationName(AbstractDestination dest)
    {
    	// A system destination takes its name from the destination manager by ID, giving "" if
    	// none is found. A null dest fails instanceof and gets "" in the else branch.
    	if (dest instanceof SystemDestination)
    	{
    		EditDestinationBean destBean = CbsConfig.getDestinationManager().getDestinationById(dest.getID());
    		
    		return destBean != null ? destBean.getName() : "";
    	}
    	else
    	{
    		return dest != null ? dest.getName() : "";
    	}
    }
    
    /**
     * Returns false only for a non-Proxmox set with more than one destination, so the caller can
     * show a destination choice. A missing user or set still returns true, although no job is
     * started.
     */
    private boolean startSpaceFreeUp(EditUserBean theForm) throws Exception
    {
        User user = null;
        
        try
        {
            user = ServerConfig.getUserManager().getUser(theForm.getUserProfile().getNameNOwner().getLoginName());
        }
        catch (Throwable t)
        {
            
        }
        
        if (user != null)
        {
            BackupSet bset = user.getBackupSet(theForm.getRunJob().getRunJobBSetID());
            
            if (bset != null)
            {
                if (bset.isProxmoxVEType())
                {
                    // A Proxmox VE set runs space free-up over "ALL" with the current time and the
                    // user's passcode.
                    ProxmoxWebSocketService.SINGLETON.doRunSPFJob(user.getName(), bset.getUIDs(), bset.getID(), bset.getPlainTextEncryptionKey(), "ALL", System.currentTimeMillis(), PasscodeManager.getPasscode(user), true, new String[0]);
                }
                else
                {
                	if (bset.getDestinationSettings().getDestinationList().size() > 1)
                	{
                		return false;
                	}
                	
                    // With at most one destination, space is freed on the set's ROS destination.
                    ServerConfig.getRunJobManager().runSpaceFreeUp(user, bset, bset.getROSDestination().getID());
                }
            }
        }
        
        return true;
    }

	/**
	 * Throws when the set does not exist. For Proxmox VE, every processing job under any key whose
	 * backup set ID matches is stopped. Other sets stop the MANUAL job only.
	 */
	private ActionForward stopServerRunJob(HttpServletRequest request,
                                    HttpServletResponse response,
                                    EditUserBean theForm) throws Exception
    {
        User user = ServerConfig.getUserManager().getUser(theForm.getUserProfile().getNameNOwner().getLoginName());
        BackupSet bset = user.getBackupSet(theForm.getRunJob().getRunJobBSetID());
        
        if (bset == null)
        {
            throw new Exception("Backup Set does not exist!");
        }
        else if (bset.isProxmoxVEType())
        {
            String username = user.getName();
            HashMap jobList = ProxmoxWebSocketService.SINGLETON.doListJobProcess(username);
            
            if (jobList != null)
            {
                for (Map.Entry ent : (Set<Map.Entry>) jobList.entrySet())
                {
                    for (PveProcessingJob procJob : (List<PveProcessingJob>) ent.getValue())
                    {
                        if (StringUtil.isEqual(theForm.getRunJob().getRunJobBSetID(), procJob.getBackupSetId()))
                        {
                            ProxmoxWebSocketService.SINGLETON.doStopJobProcess(username, (String) ent.getKey(), procJob);
                        }
                    }
                }
            }
        }
        else
        {
            ServerConfig.getRunJobManager().stopJob(theForm.getUserProfile().getNameNOwner().getLoginName(), theForm.getRunJob().getRunJobBSetID(), JobType.MANUAL);
        }

        return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxOK");
    }

	/**
	 * Help is offered when it is enabled and the user is an admin or the policy grants read on the
	 * Help privilege.
	 */
	private void setRightButtons(
					 HttpServletRequest request,
					 boolean isAdmin,
					 Policy af,
					 EditUserBean theForm)
	{
		if (HelpManager.isShowHelp(request))
		{
			if (isAdmin)
			{
				theForm.setRightButtons(EditUserBean.RIGHT_BUTTONS);
			}
			else
			{
				if (EditBackupSet.isEnableRead(isAdmin, af, PrivilegeConstant$Privilege.Help.getID()))
				{
					theForm.setRightButtons(EditUserBean.RIGHT_BUTTONS);
				}
				else
				{
					theForm.setRightButtons(EditUserBean.RIGHT_BUTTONS_NO_HELP);
				}
			}
		}
		else
		{
			theForm.setRightButtons(EditUserBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

	/**
	 * Validate selected user id and backup set.
	 * @param theForm
	 * @throws Exception
	 */
	private void validateServerRunJob(HttpServletRequest request, EditUserBean theForm, int selectedJob) throws Exception
	{
		// Only the first set with a matching ID is checked. When none matches, the error names the
		// job's display name, or "" if the index matches no ExecuteJob.
		boolean exist = false;
		
		User user = ServerConfig.getUserManager().getUser(theForm.getUserProfile().getNameNOwner().getLoginName());
		
		for (BackupSet b : user.getBackupSetList())
		{
			if (theForm.getRunJob().getRunJobBSetID().equals(b.getID()))
			{
				CloudDestinationSupport.checkBackupSet(b);
				exist = true;
				checkCredentials(user, b, selectedJob);
				break;
			}
		}
		
		if (!exist)
		{
			int jobIndex = 0;
			String selectedJobName = "";
			
			jobIndex = Integer.parseInt(theForm.getRunJob().getJob());
			
			for (ExecuteJob ej : ExecuteJob.values())
			{
				if (ej.ordinal() == jobIndex)
				{
					selectedJobName = ej.getDisplayName(request);
				}
			}

			String errMsg = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backup.ServerRun", selectedJobName);

			throw new Exception(errMsg);
		}
	}
	
	/**
	 * Returns without checks for restore, for non-Proxmox sets, and for sets with no encryption
	 * key. When no set matches, nothing is checked.
	 */
	private void validateProxmoxJob(HttpServletRequest request, EditUserBean theForm, int selectedJob) throws Exception
	{
		if (selectedJob == ExecuteJob.RESTORE.ordinal())
		{
			return;
		}
		
		String username = theForm.getUserProfile().getNameNOwner().getLoginName();
		User user = ServerConfig.getUserManager().getUser(username);
		
		for (BackupSet b : user.getBackupSetList())
		{
			String bSetId = b.getID();
			if (theForm.getRunJob().getRunJobBSetID().equals(bSetId))
			{
				if (!b.isProxmoxVEType())
				{
					return;
				}
				
				String encryptKey = b.getEncryptionSettings().getKey();
				
				if (encryptKey == null || "".equals(encryptKey) || EncryptionSettings.UNSET_KEY.equals(encryptKey))
				{
					return;
				}
				
				// The assistant VM must be connected before any other check below is made.
				if (!ProxmoxWebSocketService.SINGLETON.isAVMConnected(username, b.getUIDs(), false))
				{
					throw new Exception("All assistant virtual machines are disconnected.");
				}
				
				// RESTART_VM and every later ordinal skip the key check, so this depends on the
				// ExecuteJob declaration order.
				if (selectedJob >= ExecuteJob.RESTART_VM.ordinal())
				{
					return;
				}
				
				// The key must already be known to the assistant VM. A null or empty result means
				// it was never provided.
				String xorKey = ProxmoxWebSocketService.SINGLETON.doGetBSetEncryptionKey(username, bSetId, b.getUIDs());

				if (xorKey != null && !"".equals(xorKey))
				{
					return;
				}

				throw new Exception("To proceed, please provide the encryption key:\n" + 
						"1. Go to Backup Set > General > Proxmox VE Server.\n" + 
						"2. Click on the Assistant virtual machine row.\n" + 
						"3. Fill in the encryption key fields in the pop up dialog that appears.\n" + 
						"4. Save the encryption key by click Save."
						);
			}
		}
	}

	/**
	 * selectedJob must be a valid ExecuteJob ordinal, or values()[selectedJob] throws. Proxmox VE
	 * sets are not checked here.
	 */
	private void checkCredentials(User user, BackupSet bSet, int selectedJob)
	{
		if (user == null || bSet == null || bSet.isProxmoxVEType())
		{
			return;
		}
		
		BackupSet restoreBS = ServerRunManager.getCommandInfo(
							user, 
							bSet.getID(),
							ExecuteJob.values()[selectedJob].getProgressInfo()
						).getBackupSet();

		AbstractApplicationSettings appSettings = restoreBS.getApplicationSettings();
		
		if (appSettings instanceof Office365ExchangeOnlineSettings)
		{
			if (ExecuteJob.RESTORE.ordinal() == selectedJob) // skip checking restore
				return;
			
			Office365ExchangeOnlineDestination dest = ((Office365ExchangeOnlineSettings)appSettings).getDestination();
			
			if (dest != null)
			{
				String refreshToken = dest.getRefreshToken();
				
				if (refreshToken == null)
				{
					// A null refresh token is replaced by "" before the backup handler is created
					// for an Exchange Online set.
					dest.setRefreshToken("");
				}
			}
		}
		
		BackupPathResolver abi = BackupRunJob.createBackupHandler(restoreBS);
		
		if (abi != null)
		{
			try
			{
				// The handler is created only as a check and is then finished. Errors from finish
				// are ignored.
				abi.finish();
			}
			catch (Throwable t)
			{
				
			}
		}
	}
	
	/**
	 * Set add on module quota type list.
	 * @param userProfile
	 * @param request
	 */
	private void setAddOnModule(EditUserProfileBean userProfile, HttpServletRequest request)
	{
		userProfile.setVmwareQuotaTypeList(ShowAccess.getQuotaTypeList(request));
		userProfile.setMsHyperVQuotaTypeList(ShowAccess.getQuotaTypeList(request));
	}
	
	/**
	 * Returns false when there is nothing to handle. The trigger is cleared before use, so each
	 * submit acts on it once.
	 */
	private boolean handleStatisticsCallTrigger(EditUserBean theForm, HttpServletRequest request)
	{
		if (theForm == null || theForm.getUserProfile() == null || request == null)
		{
			return false;
		}
		
		EditStatisticsBean editStatisticsBean = theForm.getStatistics();
		
		if (editStatisticsBean == null)
		{
			return false;
		}
		
		EditUsageBean editUsageBean = editStatisticsBean.getEditUsageBean();
		
		if (editUsageBean == null)
		{
			return false;
		}
		
		String callTrigger = editUsageBean.getCallTrigger();
		
		if (callTrigger == null || "".equals(callTrigger))
		{
			return false;
		}
		
		editUsageBean.setCallTrigger(null);
		
		if ("destination".equals(callTrigger))
		{
			// A change of destination rebuilds the backup set list and name without reloading
			// usage.
			editUsageBean.setBackupSetList(getStatisticsBackupSetList(theForm.getEditBackupSetBeanList(), editUsageBean.getDestinationInfo(), request));
			editUsageBean.setBackupSetName(getStatisticsBackupSetName(editUsageBean.getBackupSetList()));
			
			return true;
		}
		
		boolean isViewFlag = "graph".equals(callTrigger) || "table".equals(callTrigger);
		
		if (isViewFlag)
		{
			editUsageBean.setView(callTrigger);
		}
		
		// The last argument is true for graph, table and go, and false for any other non-empty
		// trigger.
		listStatisticsUsage(theForm.getUserProfile().getId(), theForm.getEditBackupSetBeanList(), request, editStatisticsBean, 
							isViewFlag || "go".equals(callTrigger));
		
		return true;
	}
}
