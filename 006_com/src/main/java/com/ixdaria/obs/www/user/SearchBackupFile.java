/*
 * Runs a search over a user's backup files from the web interface. After the logon check, execute
 * resolves the user's home directory from a server URL built from the request's host name and the
 * login name. It builds a BackupFileSearcher from the form's backup set, job, match and view
 * settings and hands it, together with the session, request URI and locale, to
 * BackupFileFinderUtil.processRequest. A failure inside processRequest is logged and forwards to
 * "failure"; otherwise the result is "success".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.bfs.basic.BackupFileSearcher;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BackupFileFinderUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;

import java.io.IOException;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SearchBackupFile extends StrutsAction
{
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
    HttpServletResponse response) throws IOException
  {
    HttpSession session = request.getSession();

    User user = (User) session.getAttribute("user");

    // The system session needs both "user" and "system" attributes; other sessions need only
    // "user".
    if (!ServerContext.getSystemSessionId().equals(session.getId()))
    {
      if (user == null)
      {
        return getActionForward(mapping, "user-logon", request, response);
      }
    }
    else
    {
      if (user == null || session.getAttribute("system") == null)
      {
        return getActionForward(mapping, "system-logon", request, response);
      }
    }

    ShowBackupFileForm showBackupFileForm = (ShowBackupFileForm) form;
    String userLoginName = user.getName();
    
    // A null or empty login name throws the IOException declared by execute instead of forwarding;
    // an empty name gives the message "[SearchBackupFile.execute] Login name can't be ''".
    if(null == userLoginName || "".equals(userLoginName))
    {
        throw new IOException("[SearchBackupFile.execute] Login name can't be '" + userLoginName + "'"); 
    }
    else
    {
        // Build user home URL
        String userHomeURL = ServerContext.getAdminContext().buildServerUrl(
                request.getServerName(), userLoginName);
        
        // "show" is set to "Y" before the search runs, so it stays set even when processRequest
        // fails.
        session.setAttribute("show", "Y");
        
        String userHome = ServerContext.getDbsManager().getUserDirectory(userLoginName, userHomeURL);
        
        // The searcher is opened with "rw" and the server JVM's default time zone id, and the
        // form's backup job fills two argument positions.
        BackupFileSearcher bfs = new BackupFileSearcher( ServerContext.getBackupFileSetOwner(),
                                             userHome, showBackupFileForm.getBackupSetID(),
                                             showBackupFileForm.getBackupSetName(),
                                             "rw",
                                             ServerContext.getWorker(),
                                             showBackupFileForm.getBackupJob(),
                                             TimeZone.getDefault().getID(),
                                             showBackupFileForm.getMatchPattern(),
                                             showBackupFileForm.getMatchType(),
                                             showBackupFileForm.getMatchTarget(),
                                             showBackupFileForm.getView(),
                                             showBackupFileForm.getBackupJob(),
                                             showBackupFileForm.getParents(),
                                             null,
                                             null,
                                             "",
                                             showBackupFileForm.getBackupSetType());
        

        // Only exceptions thrown by processRequest are caught here; building the URL, the home
        // directory and the searcher all run outside this handler.
        try
        {
          BackupFileFinderUtil.processRequest(bfs,
                                              session,
                                              request.getRequestURI(),
                                              this.getLocale(request));
        }
        catch (Exception exp)
        {
          ServerContext.getAdminContext();
          ServerContext.getSystemLog().logError(exp,
            UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner()),
            "", Type.GUIConfigError);
          return getActionForward(mapping, "failure", request, response);
        }

        return getActionForward(mapping, "success", request, response);
    }
  }
}
