/*
 * Restores deleted files and directories of a user's backup set, as chosen on a browse form.
 * execute checks the session, then runs checkUserAccess; a suspended or locked user gets a
 * localized error on the form, and any other exception becomes a Struts error. undelete runs only
 * when a backup set is chosen, a named job other than "Current" is chosen and the view is 3. The
 * restore holds an object lock on the backup set and restores files and then directories with one
 * collector and one timestamp. It then updates the set's statistics, logs the errors the collector
 * gathered and writes the user. The lock is released in a finally block.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.basic.BackupSetSystem;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cop.opn.OpnUndelete;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class UndeleteFile extends StrutsAction
{

    /**
     * The execute method.
     *
     * @param anActionMapping  object ActionMapping  strut defined
     * @param anActionForm  object ActionForm   strut defined
     * @param aReq    the HTTP request
     * @param aResp   the HTTP response
     */
    public ActionForward execute
    (
    ActionMapping    anActionMapping,
    ActionForm       anActionForm,
    HttpServletRequest  aReq,
    HttpServletResponse aResp
    )
    {
        HttpSession   lSession = aReq.getSession();
        User lUser = (User)lSession.getAttribute("user");
        if (ServerContext.getSystemSessionId().equals(lSession.getId()))
        {
            if (lUser == null || lSession.getAttribute("system") == null)
            {
                // session is not valid or system object is not found
                return getActionForward(anActionMapping, "system-logon", aReq, aResp);
            }
        }
        else
        {
            if (lUser == null)
            {
                // session is not valid
                return getActionForward(anActionMapping, "user-logon", aReq, aResp);
            }
        }

        ShowBackupFileForm lForm    = null;

        lForm = (ShowBackupFileForm)anActionForm;
        String lUsername = lUser.getName();
        String lDefSingleUser = lUser.getOwner();
        try
        {
            DbsManager lManager = ServerContext.getDbsManager();
            // The two access exceptions caught below are handled before the generic catch, so each
            // shows its own message instead of the generic Struts error.
            lManager.checkUserAccess(lUsername, lDefSingleUser);
            try
            {
                ServerContext.getUserAccessManager();
                String detailName = UserAccessManager.getDetailName(lUsername, lDefSingleUser);
                // The thread name is logged only when the debug flag is on.
                if (DebugFlags2.coreLbDebug)
                    ServerContext.getSystemLogger().logMessage("[Debug:UserLock] " +
                    		"UndeleteFile. Thread=" + Thread.currentThread().getName(), detailName, "", SystemLog.Type.GUIConfigInfo);
                // The user is loaded again from the manager rather than taken from the session;
                // undelete may do nothing and still end in "success".
                undelete(lManager.getUser(lUsername, true, lUser.getOwner()), lForm);
            }
            finally
            {
                
            }
        }
        catch(final SuspendedUserException lEx)
        {
            ServerContext.getSystemLogger().logError(lEx, lUsername, lDefSingleUser, SystemLog.Type.GUIConfigError);
            // The form error joins two localized resource strings with ". ", and the same pattern
            // is used for the locked case.
            lForm.setError(Resource.getMessage(aReq, "jsp.js_variable.ActionRestricted") + ". " + Resource.getMessage(aReq, "jsp.user.logon.jsp.SuspendedUser") );
            return getActionForward(anActionMapping, "failure", aReq, aResp);        
        }
        catch(final UserLockedException lEx) 
        {
            ServerContext.getSystemLogger().logError(lEx, lUsername, lDefSingleUser, SystemLog.Type.GUIConfigError);
            lForm.setError(Resource.getMessage(aReq, "jsp.js_variable.ActionRestricted") + ". " + Resource.getMessage(aReq, "jsp.user.logon.jsp.LockedUser") );
            return getActionForward(anActionMapping, "failure", aReq, aResp);        
        }
        catch(final Exception lEx)
        {
            // display message in jsp
            ServerContext.getUserAccessManager();
            String detailName = UserAccessManager.getDetailName(lUser.getName(), lUser.getOwner());
			ServerContext.getSystemLogger().logError(lEx, detailName, "", SystemLog.Type.GUIConfigError);

            ActionMessages lErrors = new ActionMessages();
            // The exception message is used as the ActionMessage resource key.
            ActionMessage  lError  = new ActionMessage(lEx.getMessage());
    
            lErrors.add("org.apache.struts.action.ERROR", lError);
            saveErrors(aReq, lErrors);
            return getActionForward(anActionMapping, "failure", aReq, aResp);
        }


        // redirect to appropraite page
        return getActionForward(anActionMapping, "success", aReq, aResp);
    }


    private void undelete(User aUser, ShowBackupFileForm aForm) throws IOException
    {
        // With no backup set chosen the method returns quietly, and the action still forwards to
        // "success".
        String lBsID = aForm.getBackupSetID();
        if (lBsID == null || "".equals(lBsID))
        {
            // backup set has not been selected, do nothing
            return;
        }
        String lJobID = aForm.getBackupJob();
        // Undeleting needs a specific job; a null, empty or "Current" job does nothing.
        if (lJobID == null || "".equals(lJobID) || "Current".equals(lJobID))
        {
            return;
        }
        // Only view 3 triggers a restore; every other view value is a no-op.
        switch (aForm.getView())
        {
            case 3:
                undeleteFiles(aUser, aForm);
                break;
            default:
                break;
        }
    }

    private void undeleteFiles(User                     aUser,
                               ShowBackupFileForm       aForm) throws IOException
    {
        try
        {
            // The lock is keyed by long login name and backup set ID. The release in finally uses
            // the same key and description, so an IOException during either pass still frees it.
            ServerContext.getObjectLockManager().acquireLock(aUser.getLongLoginName(), aForm.getBackupSetID(), OpnUndelete.class.getName(), "Undelete Operation");
            // One timestamp is taken once and passed to both passes, so every file and directory
            // restored in this run shares it.
            String lTimeStamp = BackupSetSystem.getCurrentTimestamp();
            // The collector is shared by both passes and collects their statistics and errors.
            final BackupFileCollector luc = new BackupFileCollector();
            undeleteFiles(aUser, aForm, luc, lTimeStamp);
            undeleteDirs(aUser, aForm, luc, lTimeStamp);

            // The combined statistics are recorded against the backup set and its destination ID.
            aUser.updateBackupSetStatistics(aForm.getBackupSetID(), 
                 aUser.getBackupSet(aForm.getBackupSetID()).getDestinationSettings().getObsDestinationID(), 
                    luc.getStatistics());
            // Errors gathered by the collector are only logged one by one; they do not make the
            // action fail.
            ArrayList lEx = luc.getErrors();
            for (int i = 0; i < lEx.size(); i++)
            {
                Exception e = (Exception) lEx.get(i);
                ServerContext.getSystemLogger().logError(e, aUser.getName(), "", SystemLog.Type.GUIConfigError);
            }
    
            aUser.write();
        }
        finally
        {
        	ServerContext.getObjectLockManager().releaseLock(aUser.getLongLoginName(), aForm.getBackupSetID(), "Undelete Operation");
        }
    }


    private void undeleteFiles(User               aUser,
                               ShowBackupFileForm aForm,
                               BackupFileCollector luc,
                               String             aTimeStamp) throws IOException
    {
        BfsManager lBfsManager = ServerContext.getBfsManager();
                                    
        String lUserHome = aUser.getHomeDir();
        String lBsID     = aForm.getBackupSetID();
        String lJobID    = aForm.getBackupJob();
        Object[] lFileArr = aForm.getFiles();
        // A null file array ends only this pass; the directory pass still runs.
        if (lFileArr == null) return;
        ShowBackupFileForm.FileBean lFile = null;
        String lBfid = "";
        String lCheckBfid = "";
        // The array is walked from last to first, and only selected entries are restored.
        for (int i = lFileArr.length-1; i >= 0; --i)
        {
            lFile = (ShowBackupFileForm.FileBean)lFileArr[i];
            if (!lFile.isSelected())
                continue;

            lCheckBfid = lFile.getFullPath();
            // skip consecutive entries of the same file
            if( !lBfid.equals(lCheckBfid))
            {
                lBfid = lCheckBfid;
                // The set's lock is refreshed before each restore call.
                ServerContext.getObjectLockManager().refreshLock(aUser.getLongLoginName(), lBsID, "Undelete Operation");
                lBfsManager.undeleteFile(lUserHome,
                              lBsID,
                              lJobID,
                              lFile.getFullPath(),
                              lFile.getType(),
                              lFile.getBackupByJob(),
                              luc,
                              aTimeStamp);                             
            }
        }
        
    }

    private void undeleteDirs(User               aUser,
	                          ShowBackupFileForm aForm,
	                          BackupFileCollector luc,
	                          String             aTimeStamp) throws IOException
	{
        BfsManager lBfsManager = ServerContext.getBfsManager();

        String lUserHome = aUser.getHomeDir();
        String lBsID     = aForm.getBackupSetID();
        String lJobID    = aForm.getBackupJob();
        Object[] lDirArr = aForm.getDirs();
        ShowBackupFileForm.DirBean lDir = null;
        if (lDirArr == null)
           return;
        // Directories are walked last to first with no duplicate check; the lock is refreshed
        // before each selected directory.
        for (int i = lDirArr.length-1; i >= 0; --i)
        {
            lDir = (ShowBackupFileForm.DirBean)lDirArr[i];
            if (!lDir.isSelected())
               continue;
            ServerContext.getObjectLockManager().refreshLock(aUser.getLongLoginName(), lBsID, "Undelete Operation");
            lBfsManager.undeleteDir(lUserHome ,
                          lBsID,
                          lJobID,
                          lDir.getFullPath(),
                          lDir.getBackupByJob(),
                          luc,
                          aTimeStamp);
        }

	}

}
