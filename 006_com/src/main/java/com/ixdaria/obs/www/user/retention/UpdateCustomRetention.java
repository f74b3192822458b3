package com.ixdaria.obs.www.user.retention;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.RetentionRecords;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.RetentionBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action that stores a backup set of the session user's profile again and logs the profile
 * changes.
 */
public class UpdateCustomRetention extends StrutsAction
{
	public UpdateCustomRetention()
	{
		super();
	}
	
	/**
	 * Inner failures while applying the retention are passed on to the outer catch, which logs
	 * them and forwards to "failure", as do errors outside the inner try, such as a null user
	 * name.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
							    	HttpServletRequest request, HttpServletResponse response)
	{			
		HttpSession session = request.getSession();
		User sessionUser = (User)session.getAttribute("user");
		
		//If it is a system session, check whether the session have the system Attribute
		if (!ServerContext.getSystemSessionId().equals(session.getId())) //User session
		{
			// In a user session a logged-in user is all that is needed. A system session also
			// needs the "system" attribute.
			if (sessionUser == null)
			{
				return getActionForward(mapping, "user-logon", request, response);
			}
		}
		else //System Session
		{
			if (sessionUser == null || session.getAttribute("system") == null) 
			{
				return getActionForward(mapping, "system-logon", request, response);
			}				
		}					

		try
		{
			DbsManager dbsMgr = ServerContext.getDbsManager();
			String userName = sessionUser.getName();
			
			try
			{
				if(DebugFlags2.coreLbDebug) {
					ServerContext.ensureInitialized();
					String logUserName = UserAccessManager.appendOwnerSuffix(userName, sessionUser.getOwner());
					ServerContext.getSystemLog().logError("[Debug:UserLock] UpdateCustomRetention. "+ "Thread=" + Thread.currentThread().getName(), logUserName, "", SystemLog.Type.GUIConfigError);
				}
				// The user is loaded fresh from the database rather than taken from the session,
				// so the write below goes to the stored profile.
				User user = dbsMgr.getUser(userName, true, sessionUser.getOwner());

				RetentionBean retentionBean = (RetentionBean)form;
				
				String backupSetId = retentionBean.getBackupSetId();
				
				// A missing backup set ID is thrown into the inner catch and passed on, so the
				// request ends in "failure" with nothing written.
				if (backupSetId == null) 
					throw new Exception("Backup Set ID is null");
	
				ArrayList profileChanged = new ArrayList();
				setRetention(retentionBean, user, backupSetId, profileChanged);
	
				if(profileChanged.size() > 0)
				{
					if(profileChanged.size() > 0)
					{
						ServerContext.getSystemLog().logInfo("UpdateCustomRetention", sessionUser.getName(), user.getBackupSet(backupSetId).getName(), Util.getRemoteAddr(request), profileChanged, sessionUser.getOwner(), SystemLog.Type.GUIConfigInfo);
					}
				}			
			}
			catch (Exception e)
			{
				// failures while updating the retention are logged by the outer catch
				throw e;
			}
			return getActionForward(mapping, "success", request, response);			
		}
		catch (Exception e)
		{
			ServerContext.ensureInitialized();
			String userName = UserAccessManager.appendOwnerSuffix(sessionUser.getName(),  sessionUser.getOwner());
			ServerContext.getSystemLog().logError(e, userName, "", SystemLog.Type.GUIConfigError);
			
			return getActionForward(mapping, "failure", request, response); 
		}		
	}

	/**
	 * Stores the backup set of the given user again and records the profile changes.
	 */
	private void setRetention(RetentionBean bBean, User user, String backupSetId, ArrayList profileChanged) throws IOException
	{
		// The backup set object found here is the one put back into the list below, so its entry
		// ends up last in the list.
		BackupSet bs = user.getBackupSet(backupSetId);
		
		if (bs == null)
		{
			throw new IOException("Backup Set [" + backupSetId + "] not found for user '" + user.getName() + "'");
		}
		
		// The clone taken before the list is changed is the baseline that compareProfile diffs
		// against to fill profileChanged.
		User backupUser = (User)user.clone();
		
		RetentionRecords.toRecordList(bBean);
		
		//replace the stored entry of this backup set
		ArrayList  backupSetList = user.getBackupSetList();
		
		Iterator iter = backupSetList.iterator();
		
		// Every entry with this ID is removed, duplicates included, before the single object is
		// added back.
		while (iter.hasNext())
		{
			BackupSet backupSet = (BackupSet)iter.next();
			
			if (backupSetId.equals(backupSet.getID()))
				iter.remove();
		}

		backupSetList.add(bs);
		
		// Writing comes before comparing, so if write throws, profileChanged stays empty and
		// nothing is logged.
		user.write();
		
		user.compareProfile(backupUser, profileChanged);
	}

}
