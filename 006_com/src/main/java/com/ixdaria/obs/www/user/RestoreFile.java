/*
 * Moves the entries a user selected in backup-file search results into the form's restore
 * directory and file lists. execute runs the logon check, then, for sessions without a "system"
 * attribute, asks DbsManager.checkUserActive to confirm the account. Suspended or locked accounts
 * raise exceptions that put a localized error on the form. Selected search directories become
 * DirBean entries and selected files become FileBean entries, each marked selected. Any other
 * exception is logged and shown to the page as a Struts error.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.bfs.basic.BackupFileSearcher;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class RestoreFile extends StrutsAction
{
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
    HttpServletResponse response)
  {
    HttpSession session = request.getSession();

    User user = (User) session.getAttribute("user");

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
    ShowBackupFileForm showForm = (ShowBackupFileForm) form;
    String loginName = user.getName();
    String owner = user.getOwner();
    
    try
    {
      DbsManager dbsmgr = ServerContext.getDbsManager();

      // Only sessions without a "system" attribute have the account status checked; system
      // sessions skip it.
      if (session.getAttribute("system") == null)
        dbsmgr.checkUserActive(loginName, owner);

      showForm.setSessionID(session.getId());
      showForm.setUserKey(user.getLongLoginName());

      // Carry the selected search results over into the restore lists
      ArrayList searchDirDisplayList = showForm.getSearchDirDisplayList();
      // Selected entries are appended to whatever getDirsList already holds; nothing is cleared
      // first.
      if (searchDirDisplayList.size() > 0)
      {
        for (int i = 0; i < searchDirDisplayList.size(); i++)
        {
          BackupFileSearcher.SearchDirBean dbs = (BackupFileSearcher.SearchDirBean) searchDirDisplayList.get(i);
          if (dbs.isSelected())
          {
            // Only the full path and name carry over from a search directory to the restore
            // directory entry.
            ShowBackupFileForm.DirBean sdb = new ShowBackupFileForm.DirBean(dbs.getFullPath(), dbs.getName());
            sdb.setSelected(true);
            showForm.getDirsList().add(sdb);
          }
        }
      }

      ArrayList searchFileDisplayList = showForm.getSearchFileDisplayList();
      if (searchFileDisplayList.size() > 0)
      {
        for (int i = 0; i < searchFileDisplayList.size(); i++)
        {
          BackupFileSearcher.SearchFileBean fbe = (BackupFileSearcher.SearchFileBean) searchFileDisplayList.get(i);
          if (fbe.isSelected())
          {
            // The actual original size defaults to 0. A value that does not parse as a long, such
            // as "abc" or null, is logged and 0 is used, and the file is still added.
            long act_original_size=0;
            try
            {
          	  act_original_size = Long.parseLong(fbe.getActOriginalFileSize());
            }
            catch(Exception e)
            {
          	  e.printStackTrace();
          	  ServerContext.getSystemLog().logError("[RestoreFile]",e,user.getLongLoginName(),"",Type.GUIConfigError);
            }
            ShowBackupFileForm.FileBean fb = new ShowBackupFileForm.FileBean(fbe.getFullPath(), fbe.getName(), fbe.getRawSize(), fbe.getDateLastModified(), fbe.getRawOriginalSize(), fbe.getTimezone(), fbe.getBackupByJob(), fbe.getInBackupJob(), fbe.getType(), fbe.getFullBackupJob(), fbe.getFrom(), fbe.getTo(), fbe.getSubject(), fbe.getReceivedDate(), fbe.getSentDate(), fbe.isDeleted(), fbe.getDisplayType(), act_original_size,"");
            fb.setSelected(true);
            showForm.getFilesList().add(fb);
          }
        }
      }

      return getActionForward(mapping, "success", request, response);
    }
    catch (SuspendedUserException surExp)
    {
      ServerContext.getSystemLog().logError(surExp, loginName, owner, Type.GUIConfigError);
      // Joins two localized messages with ". ", e.g. the action-restricted text followed by the
      // suspended-user text.
      showForm.setError(Resource.getMessage(request, "jsp.js_variable.ActionRestricted") + ". " +
        Resource.getMessage(request, "jsp.user.logon.jsp.SuspendedUser"));

      return getActionForward(mapping, "failure", request, response);
    }
    catch (UserLockedException lockExp)
    {
      // Logged with the login name and owner as separate arguments, the same as the suspended case
      // above.
      ServerContext.getSystemLog().logError(lockExp, loginName, owner, Type.GUIConfigError);
      showForm.setError(Resource.getMessage(request, "jsp.js_variable.ActionRestricted") + ". " +
        Resource.getMessage(request, "jsp.user.logon.jsp.LockedUser"));

      return getActionForward(mapping, "failure", request, response);
    }
    catch (Exception exp)
    {
      ServerContext.getAdminContext();
      ServerContext.getSystemLog().logError(exp,
        UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner()),
        "", Type.GUIConfigError);

      ActionMessages errors = new ActionMessages();
      // Shows the exception text itself as a literal message rather than a resource key.
      errors.add("org.apache.struts.action.ERROR", new ActionMessage(exp.toString(), false));
      // saveErrors stores the messages in the request so the failure page can display them.
      saveErrors(request, errors);
      return getActionForward(mapping, "failure", request, response);
    }
  }
}
