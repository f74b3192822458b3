/*
 * Runs the task chosen on the export page when OK is pressed. It needs a "system" admin in the
 * session, refuses move and import tasks while the selected users have an active backup or
 * restore, and requires a user selection except for the two imports. Then it moves each user's
 * home, changes owners, imports from an uploaded list, migrates checked pre-v7 rows, or streams
 * the export zip. The move, owner and migrate loops stop once the form's load time differs from
 * the value read at the start, which happens when EditExport builds the page again.
 */
package com.ixdaria.cbs.obs.access.user.export;

import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException; // HomeUnavailableException -> built UserHomeUnavailableException (same package and role; getHomeDir -> getHomeDirectory, getDetail -> getMessage)
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserProfileMigrator;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UserModuleCheckJob; // SystemJob (in no file): the job run after an import/move of users; plainest built one = UserModuleCheckJob (every user's modules checked against the licence)

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

class EditExportTrigger implements ITrigger<EditExport>
{
    @Override
    public ActionForward execute(StrutsAction sAction, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
    {
    	HttpSession aSession = httpServletRequest.getSession();
        // Test session expired
        Admin theAdmin = (Admin) aSession.getAttribute("system");
        // An expired session gives null here, with no forward and no error message.
        if (theAdmin == null)
            return null;

        EditExportBean taskForm = (EditExportBean) actionForm;
        @SuppressWarnings("unchecked")
        ArrayList<String> userIDs = (ArrayList<String>) aSession.getAttribute("user-id");
        // When the task is refused, the message is already set on the form and the page is shown
        // again.
        if (rejectInvalidUserAction(userIDs, httpServletRequest, taskForm))
        {
            return EditExport.getActionForward(actionMapping, "success", httpServletRequest, httpServletResponse);
        }
        
        // Both imports take their users from an uploaded file or from the table, so only the other
        // tasks need the session selection.
        if (!"Import".equals(taskForm.getAction()) && !"ImportV6".equals(taskForm.getAction()) && userIDs.isEmpty())
        {
            taskForm.setErrorMessage(MessageLookup.getMessage(httpServletRequest, "jsp.obs.access.user.backupUsers.SelectUser"));
            return EditExport.getActionForward(actionMapping, "success", httpServletRequest, httpServletResponse);
    	}
        // Snapshot taken once; EditExport.execute stamps a new value when the page is built again
        // during a running task.
        long lastLoadTime = taskForm.getLoadTimeInMillis();

        if ("Move".equals(taskForm.getAction()))
    	{
            Locale theLocale = MessageLookup.getLocale(httpServletRequest);
            for (String userId : userIDs)
            {
            	// A changed load time ends the loop, leaving the users handled so far already
            	// moved.
            	if (lastLoadTime != taskForm.getLoadTimeInMillis())
                {
                	ServerContext.getSystemLog().logMessage("[EditExport] Moving users' home directory was interrupted.", "", "", SystemLog.Type.SystemInfo);
                    break;
                }

                try
                {
                    ServerContext.getDbsManager().moveUserHome(userId, new File(taskForm.getHomeDir()), theLocale);
                    // Set after each success, so one moved user closes the page even when later
                    // users fail. The error message holds the latest failure.
                    taskForm.setClosePage(true);
                }
                catch (UserHomeUnavailableException e)
                {
                    taskForm.setErrorMessage(MessageLookup.getMessage(theLocale, "jsp.cbs.obs.access.user.UserHomeUnavailable", e.getHomeDirectory(), e.getMessage()));
                }
                catch (Throwable th)
                {
                	ServerContext.getSystemLog().logError("[EditExport] Unable to move user home for user = '" + userId + "'. Error = " + th.getMessage(), th, "", "", SystemLog.Type.GUIConfigError);
                    // Each backslash is doubled before the message is stored, so C:\home becomes
                    // C:\\home.
                    taskForm.setErrorMessage(escapeBackslashes(th.getMessage()));
                }
            }
        }
    	else if ("MoveOwner".equals(taskForm.getAction()))
    	{
        	String theMessage = "";
            Locale theLocale = MessageLookup.getLocale(httpServletRequest);
        	String owner = taskForm.getOwner();
        	boolean hasOwnerChanged = false;
            
            for (String userId : userIDs)
            {
            	if (lastLoadTime != taskForm.getLoadTimeInMillis())
                {
                	ServerContext.getSystemLog().logMessage("[EditExport] Moving users' home directory was interrupted.", "", "", SystemLog.Type.SystemInfo);
                    // Unlike Move, a reload here returns at once, before any user-manager reload
                    // for this user.
                    return EditExport.getActionForward(actionMapping, "success", httpServletRequest, httpServletResponse);
                }

                try
                {
                    User theUser = ServerContext.getDbsManager().getUser(userId);
                    //  No need to process if user does not exists
                	if(theUser == null)
                    {
                    	continue;
                    }
                    
                    // The flag is OR-ed, so after the first change the user manager is reloaded
                    // after every later user too.
                    hasOwnerChanged |= ServerContext.getDbsManager().changeUserOwner(theUser, owner);
                    taskForm.setClosePage(true); 
                }
                catch (Throwable th)
                {
                	if (th instanceof UserHomeUnavailableException)
                	{
                		UserHomeUnavailableException e = (UserHomeUnavailableException) th;
                        theMessage = MessageLookup.getMessage(theLocale, "jsp.cbs.obs.access.user.UserHomeUnavailable", e.getHomeDirectory(), e.getMessage());
                    }
                    else
                    {
                    	theMessage = escapeBackslashes(th.getMessage());
                    	ServerContext.getSystemLog().logError("[EditExport] Unable to move user owner for user = '" + userId + "'. Error = " + th.getMessage(), th, "", "", SystemLog.Type.GUIConfigError);
                    }
                	taskForm.setErrorMessage(theMessage);
                }
                
                if (hasOwnerChanged)
                {
                    try
                    {
                        ServerContext.getUserManager().load(); 
                    }
                    catch (Throwable th)
                    {
                    	// A reload failure is only logged; the page is not told.
                    	ServerContext.getSystemLog().logError("[EditExport] Unable to move user owner for user = '" + userId + "'. Error = " + th.getMessage(), th, "", "", SystemLog.Type.GUIConfigError);
                    }            		            		
                }
            }
            return EditExport.getActionForward(actionMapping, "success", httpServletRequest, httpServletResponse);
        }
    	else if ("Import".equals(taskForm.getAction()))
    	{
        	FormFile userListFile = taskForm.getUserListFile();

            try
            {
                // Nothing is imported when no file was chosen. The module check below still runs,
                // including after an import error.
                if (userListFile.getFileName().length() > 0)
                {
                    ServerContext.getDbsManager().importUsers(theAdmin, userListFile, taskForm.getImportHomeDir(), taskForm.isImportOverwrite(), httpServletRequest);
                }
            }
            catch (UserHomeUnavailableException e)
            {
                taskForm.setErrorMessage(MessageLookup.getMessage(MessageLookup.getLocale(httpServletRequest), "jsp.cbs.obs.access.user.UserHomeUnavailable", e.getHomeDirectory(), e.getMessage()));
            }
            catch (Exception e)
            {
                taskForm.setErrorMessage(e.getMessage());
            }
            UserModuleCheckJob systemJob = new UserModuleCheckJob();
            systemJob.execute();
        }
    	else if ("ImportV6".equals(taskForm.getAction()))
    	{
    		// The bean holds only the rows of the page that was shown, so only checked users on
    		// that page are migrated.
    		for (ListTableRow row: taskForm.getListImportUserBean().getRows())
    		{
            	if (lastLoadTime != taskForm.getLoadTimeInMillis())
                {
                	ServerContext.getSystemLog().logMessage("[EditExport] Moving users' home directory was interrupted.", "", "", SystemLog.Type.SystemInfo);
                    break;
                }

    			if (row.isChecked())
    			{
    				String sHomeDir = "";
    				for (ListTableColumn cell: row.getCols())
    				{
    					// Finds the home directory that setImportUserList put in the
    					// userKeyColumnSpec cell; a row without it keeps the empty string and is
    					// skipped.
    					if (cell.getColumn().getColumnSpec().getID() == ImportUserView.userKeyColumnSpec.getID())
    					{
    						sHomeDir = (String)cell.getData();
    						break;
    					}
    				}

                    if(sHomeDir.length() > 0)
                    {
                        UserProfileMigrator.migrateUserProfile(new File(sHomeDir));
                    }
    			}

    		}
            // The page is closed even when no row was checked or the loop stopped on a reload.
            taskForm.setClosePage(true); 

            UserModuleCheckJob systemJob = new UserModuleCheckJob();
            systemJob.execute();
        }
    	else if ("Export".equals(taskForm.getAction()))
    	{
    		EditExport.exportUser(httpServletRequest, httpServletResponse, taskForm, userIDs);
            // The zip is already in the response, so null is returned; EditExport.execute sees the
            // Export action and returns null too.
            return null;
        }
        
        
        return EditExport.getActionForward(actionMapping, "success", httpServletRequest, httpServletResponse);
    }
    /**
     * Doubles each backslash in the message and throws IllegalArgumentException when the message
     * is null.
     */
    private String escapeBackslashes(String sMsg)
    {
    	if (sMsg == null)
		{
			throw new IllegalArgumentException("[EditExport.replaceSpecialChar] sMsg is null");
		}
		
		return sMsg.replace("\\", "\\\\");
    }
    /**
     * Returns true, with a message set, when a move or import targets users that have an active
     * backup (checked first) or an active restore. Export is never refused here. An IOException
     * sets its message but returns false, so the task still runs.
     */
    private boolean rejectInvalidUserAction(ArrayList<String> theUserId, HttpServletRequest aRequest, EditExportBean form)
    {
    	if ("Move".equals(form.getAction()) || "MoveOwner".equals(form.getAction()) || "Import".equals(form.getAction()) || "ImportV6".equals(form.getAction()))
    	{
	        try
	        {
	            if (DestinationManager.getInstance().hasActiveBackup(theUserId))
	            {
	                form.setErrorMessage(MessageLookup.getMessage(aRequest, "jsp.obs.access.user.export.backup.InvalidUserExportAction"));
	                return true;
	            }
	            else if (DestinationManager.getInstance().hasActiveRestore(theUserId))
	            {
	                form.setErrorMessage(MessageLookup.getMessage(aRequest, "jsp.obs.access.user.export.restore.InvalidUserExportAction"));
	                return true;
	            }
	        }
	        catch (IOException e)
	        {
	            form.setErrorMessage(e.getMessage());
	        }
    	}
        return false;	
    }
}
