/*
 * Applies the advanced in-file delta and related backup set options posted from a form. After the
 * login check and a match of the form user name against the logged-in user, the action picks the
 * user object. With write access to InFileDeltaSettings, it calls doAction to copy the posted
 * hidden "true" strings onto the form's fields. If the list passed to doAction holds entries, it
 * writes an audit entry. The form is then marked to close; any exception clears the cache, is
 * logged and forwards to "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.RetentionBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateInfileDeltaAdvance extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		String defaultUser = (String)session.getAttribute("defaultUser");
		User currentUser = null;
		try
		{
			currentUser = (User)session.getAttribute("user");
	    		
        	if (!ServerContext.getSystemSessionId().equals(session.getId()))
        	{
        		if (currentUser == null)
        		{
        	        return getActionForward(mapping, "user-logon", request, response);
        		}
        	}
        	else
        	{
        		if (currentUser == null || session.getAttribute("system") == null)
        		{
                    return getActionForward(mapping, "system-logon", request, response);
        		}
        	}
        
        	EditBackupSetForm editBackupSetForm = (EditBackupSetForm) form;
			
			// An empty or null form name skips the ownership check. Otherwise the decoded name, or
			// the raw one if decoding throws, must equal the session user's name, or the request
			// forwards to "multiuser".
			String username = editBackupSetForm.getUserName();
			if (username != null && !"".equals(username))
			{
				try
				{
					username = UrlCodec.decode(username);		
				}
				catch (Exception e)
				{
				}
				if (!currentUser.getName().equals(username))
				{
					return getActionForward(mapping, "multiuser", request, response);
				}
			}
        
        	try
			{
				DbsManager dbsm = ServerContext.getDbsManager();
	            User loadedUsr;
	    		// Without a defaultUser attribute, the user is loaded from the database by the
	    		// form's name as given; a non-empty name has already matched the logged-in user.
	    		// Any defaultUser value uses the session's user object.
	    		if (null == defaultUser)
	    		{
	    			loadedUsr = dbsm.loadUser(username, true, currentUser.getOwner());
	    		}
	    		else
	    		{
	    			loadedUsr = currentUser;
	    		}	
	    		ArrayList<String> list = new ArrayList<String>();
	    		
	    		// Flags are copied and the audit step is reached only with write access to
	    		// InFileDeltaSettings; the form is closed either way.
	    		if(Util.isUpdatable(session, PrivilegeConstant$Privilege.InFileDeltaSettings, PrivilegeConstant$Mode.WRITE))
				{
					doAction(editBackupSetForm, loadedUsr, list, session);
		            String backupSetName = BackupSetResolver.getBackupSetNameForUser(editBackupSetForm.getBackupSetID(), loadedUsr);
		            
					// An audit entry is written only when the list holds entries. A default-user
					// session joins them with ", " and logs through logMessage, naming the login
					// context's user unless it is the configured system account; other sessions
					// use logUpdate.
					if(list.size() > 0)
					{
						if(defaultUser != null)
			            {
							String details = "";
							for(int i = 0; i < list.size(); i++)
		            		{
		            			details += list.get(i);
		            			if(i != list.size() - 1) details += ", ";
		            		}
		            		
		            		String user = "";
		            		LoginContext lc = (LoginContext)session.getAttribute("system");
		            		if(lc != null)
		            		{
		            			if(!lc.getUserName().equals(ServerContext.getAdminSettings().getSystemUser()) || !StringUtil.encode(lc.getPassword()).equals(ServerContext.getAdminSettings().getSystemPwd()))
		            			{
		            				user = lc.getUserName();
		            			}
		            			
		            			// Without a login context the default-user entry is skipped; the
		            			// message is the bracketed title and set name followed directly by
		            			// the details.
		            			ServerContext.getSystemLog().logMessage(user, "[Update Advanced In-File Delta Type Setting][" + backupSetName + "]"  + details);
		            		}
			            }	            		
			            else
			    		{
			    			// Non-default edits are logged with the GUIConfigInfo type.
			    			ServerContext.getSystemLog().logUpdate("UpdateAdvancedInFileDeltaSetting", currentUser.getName(), Util.getRemoteAddr(request), backupSetName, list, currentUser.getOwner(), SystemLog.Type.GUIConfigInfo);
			    	    }
					}
				}
				// The form is marked to close whether or not the privilege was held, as long as
				// nothing threw.
				editBackupSetForm.setCloseForm(true);
			}
			catch (Throwable e)
			{
				throw e;
			}
			
            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            // Errors clear the server cache and are logged as GUIConfigError before the request
            // forwards to "failure".
            ServerContext.clearCache();
            
    		// Change the login name to include the owner for system log purpose
    		String loginname = UserAccessManager.appendOwnerSuffix(currentUser.getName(), currentUser.getOwner());
            
            ServerContext.getSystemLog().logException(e, loginname, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	/**
	 * Copies the posted hidden fields onto the form. Each flag is true only for the exact string
	 * "true", so null or any other value gives false, or "N" for link following.
	 */
	private void doAction(EditBackupSetForm editBackupSetForm, User loadedUsr, ArrayList list, HttpSession session)
	{
		// The retention bean is changed in place and then set back on the form.
		RetentionBean retentionBean = editBackupSetForm.getRetention();
		
		boolean bOverLapSensitive = "true".equals(editBackupSetForm.getHiddenOverlapSensitive());
		boolean bEnableDelta = "true".equals(editBackupSetForm.getHiddenEnableInfileDelta());
		boolean bEnableDeleteTmpFile = "true".equals(editBackupSetForm.getHiddenDeleteTmpFile());
		boolean bEnableShadowCopy = "true".equals(editBackupSetForm.getHiddenVolumeShadowCopy());
		boolean bEnableOfflineBackup = "true".equals(editBackupSetForm.getHiddenEnableOfflineBkp());
		boolean bEnableLogoutBackup = "true".equals(editBackupSetForm.getHiddenEnableLogoutBkpReminder());
		// Following symbolic links is stored as "Y" or "N" rather than as a boolean.
		String followLink = "true".equals(editBackupSetForm.getHiddenFollowSymbolicLink()) ? "Y" : "N";
		boolean bEnableLocalCopy = "true".equals(editBackupSetForm.getHiddenEnableLocalCopy());
		boolean bBackupSystemState = "true".equals(editBackupSetForm.getHiddenBkpSysState());
		boolean bUploadPermission = "true".equals(editBackupSetForm.getHiddenUploadPermission());
				
		retentionBean.setOverLapSensitive(bOverLapSensitive);
		editBackupSetForm.setEnabledDeltaBlock(bEnableDelta);
		editBackupSetForm.setEnableShadowCopy(bEnableShadowCopy);
		editBackupSetForm.setEnableOfflineBackup(bEnableOfflineBackup);
		editBackupSetForm.setEnableLogoutBackup(bEnableLogoutBackup);
		editBackupSetForm.setFollowLink(followLink);
		// The local copy setting is enabled on the form's extra local backup object, not on a
		// field of the form itself.
		editBackupSetForm.getExtraLocalBackup().setEnable(bEnableLocalCopy);
		editBackupSetForm.setEnableDeleteTempFile(bEnableDeleteTmpFile);
		editBackupSetForm.setBackupSystemState(bBackupSystemState);
		editBackupSetForm.setUploadPermission(bUploadPermission);
		editBackupSetForm.setRetention(retentionBean);
		
		// cleanup
		editBackupSetForm.setRsTemp(null);
	}
}
