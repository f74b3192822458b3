/*
 * Drives the restore-source page of a Struts restore wizard for cloud suite backup sets, and
 * leaves the concrete form type, tabs and right-hand buttons to subclasses. execute checks that
 * someone is logged in to the session and lets the shared trigger dispatch handle button clicks
 * and ajax calls. Otherwise it runs editRestoreSource and then sets the buttons in a finally
 * block. editRestoreSource may rebuild the form bean, resolves the user and backup set, and
 * refuses to go on while a job runs for that pair. It then creates and registers a restore set,
 * refreshes the job list when needed and passes the restore set to setTabList. Checked exceptions
 * are rethrown unchecked through sneakyThrow.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob.ServerJob;
import com.ixdaria.obs.core.serverRun.JobConflictException;
import com.ixdaria.obx.core.ws.SimpleRestoreFile;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//***************************************************************
//  </b>Description:</b>
//
//  To display the source of the restore. 
//
//***************************************************************/

public abstract class ListCloudSuiteRestoreSource extends ListCloudRestoreSource
{
    /**
     * Prev button handler: forwards to the mapping's sourceType page with prev=Y added to the
     * query. editRestoreSource treats prev=Y as a reason to keep the existing bean and file
     * selections even when new=Y is also sent. A null forward is returned as it is.
     */
    public static final ITrigger<ListCloudSuiteRestoreSource> prevTrigger3 = new ITrigger<ListCloudSuiteRestoreSource>()
    {
        @Override
        public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        {
            ActionForward forward = getActionForward(mapping, "sourceType", request, response);
            if(forward != null)
            {
                // The flag is appended with '?', so the configured sourceType path must not
                // already carry a query string.
                forward.setPath(forward.getPath() + "?prev=Y");
            }
            return forward;
        }
    };

    /**
     * Cancel button handler: leaves the wizard for the edit-user page. It clears the session's
     * restore state and the cached restore file listings, then passes the target URL to
     * executeNAddHeader tagged ajaxCancel.
     */
    public static final ITrigger<ListCloudSuiteRestoreSource> cancelTrigger4 = new ITrigger<ListCloudSuiteRestoreSource>()
    {
        @Override
        public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        {
            // The cast is unconditional, so any form bound to this trigger must be an
            // MS365GwsRestoreFileBean or a ClassCastException is raised.
            MS365GwsRestoreFileBean fileExplorer = (MS365GwsRestoreFileBean) form;
            
            // "exit" the restore process, clear the session variables
            String newUrl = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();

            SessionManager.clearSession(request.getSession());

            // The restore file cache is held on the form bean, so clearing the session does not
            // drop it and it has to be cleared here as well.
            fileExplorer.getListIndexFile().clearAllRestoreFilesCache();

            return executeNAddHeader(request, response, newUrl, "ajaxCancel");
        }
    };
    
    /**
     * Help button handler that does no server-side work and returns a null forward.
     */
    public static final ITrigger<ListCloudSuiteRestoreSource> helpTrigger3 = new ITrigger<ListCloudSuiteRestoreSource>() {
        @Override
        public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse res)
        {
            return null;
        }
    };

    /**
     * After a failure this becomes the only right-hand button, so the page still offers a way out
     * of the wizard.
     */
    public static final ButtonInfo[] cancelButtons2 = {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger4)
    };

    /**
     * Sends the request to logon when the session holds neither login. Returns a trigger's forward
     * as is, and returns null for ajax calls. Otherwise it edits the source and forwards to
     * success. Any Throwable ends on the failure page.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        MS365GwsRestoreFileBean fileExplorer = getForm(form);
        // Two kinds of login are accepted: a system login under the session attribute 'system' and
        // an end user under 'user'. The request goes to logon only when both are missing.
        LoginUser loginUser = (LoginUser) session.getAttribute("system");
        User user = (User) session.getAttribute("user");
        try
        {
            if((loginUser == null) && (user == null))
                return getActionForward(mapping, "system-logon", request, response);

            // Check is page is "forward"ed to another page
            ActionForward forward = getActionForward(getSelf(), fileExplorer, mapping, request, response);
            // When a button trigger produced a page forward, the source is not edited and that
            // forward is returned.
            if (isForward(forward))
            {
                return forward;
            }
            // Check is is ajax request. If yes, no more request needed.
            else if (isAjax(forward))
            {
                // Ajax calls return null so that Struts renders no page for them.
                return null;
            }
            else
            {
                try
                {
                    editRestoreSource(request, fileExplorer);
                }
                finally
                {
                    // Buttons are set in finally so the tabs and buttons get set even when
                    // editRestoreSource throws. After a throw, the catch below replaces the right
                    // buttons with cancelButtons2, so on that path only the tab labels set here
                    // remain. The policy is looked up only for an end user and stays null for a
                    // system login.
                    Policy owner = null;
                    if (user != null)
                    {
                        owner = PolicyUtil.getPolicy(user, false);
                    }
                    setButtons(request, loginUser != null, owner, fileExplorer);
                }
            }
            return getActionForward(mapping, "success", request, response);
        }
        catch (Throwable cause)
        {
            // Covers failures rethrown through sneakyThrow as well. The message is shown on the
            // form, only Cancel is left, and the error is printed and written to the system log as
            // a GUI config error.
            fileExplorer.setErrorMessage(cause.getMessage());
            fileExplorer.setRightButtons(cancelButtons2);
            cause.printStackTrace();
            ServerConfig.getSystemLogger().logException(cause, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }
    
    /**
     * Fills the form's tab list from the loaded restore set; it is called at the end of every
     * editRestoreSource run that has a user and a backup set.
     */
    protected abstract void setTabList(WsSeparateProcRestoreSet restoreSet, MS365GwsRestoreFileBean fileExplorer);

    /**
     * Casts the Struts form to the subclass's bean type.
     */
    protected abstract MS365GwsRestoreFileBean getForm(ActionForm form);

    /**
     * Supplies the action instance that execute passes to getActionForward along with the form.
     */
    @Override
    protected abstract ListCloudSuiteRestoreSource getSelf();

    /**
     * Chooses the right-hand buttons. Despite its name, isLoggedIn receives the help-visibility
     * flag computed by the four-argument setButtons, not the login state.
     */
    protected abstract void setButtons(MS365GwsRestoreFileBean fileExplorer, boolean isLoggedIn);
    
    /**
     * Only MS365GwsRestoreFileBean forms are handled; any other form passes through with no
     * effect. The user and backup set come from the request when present, otherwise from the bean,
     * and nothing is loaded until both are known.
     */
    @Override
    protected void editRestoreSource(HttpServletRequest req, RestoreFileBean<AbstractAlternateBean> form)
    {
        try
        {
            User user = null;
            AbstractServerRunJob job = null;
            if(form instanceof MS365GwsRestoreFileBean)
            {
                MS365GwsRestoreFileBean fileExplorer = (MS365GwsRestoreFileBean) form;

                // The request may contains requests to change a selection in the file explorer
                String selectedUser = req.getParameter("username");
                String selectedBS = req.getParameter("backupSetID");
                String prev = req.getParameter("prev");
                // See whether it is a new restore
                boolean isNewRestore = "Y".equals(req.getParameter("new"));

                // Runs on a fresh restore (new=Y) that was not reached through Prev. Page name,
                // backup set name, destination, skip flag, selected objects and the doc copy
                // destination are read first. They are then written onto the clone and the new
                // index-file bean below. A bean that is neither a GwsRestoreFileBean nor an
                // MS365RestoreFileBean keeps its instance and only gets the new index-file bean.
                if (isNewRestore && !"Y".equals(prev))
                {
                    String selectedFilesList = fileExplorer.getSelectedObjectsList();
                    String pageName = fileExplorer.getPageName();
                    String backupSetName = fileExplorer.getBackupSetName();
                    String destID = fileExplorer.getDestID();

                    // Only the GWS bean has a doc copy destination; for the other bean type it
                    // stays null.
                    String gwsDocCopyDestID = null;
                    if (fileExplorer instanceof GwsRestoreFileBean)
                    {
                        gwsDocCopyDestID = ((GwsRestoreFileBean)fileExplorer).getGwsDocCopyDestID();
                    }
                            
                    boolean isSkipSource = fileExplorer.isSkipSourceTypePage();

                    if (fileExplorer instanceof GwsRestoreFileBean)
                    {
                        fileExplorer = new GwsRestoreFileBean().clone((MS365GwsRestoreFileBean) fileExplorer);
                    }
                    else if (fileExplorer instanceof MS365RestoreFileBean)
                    {
                        fileExplorer = new MS365RestoreFileBean().clone((MS365GwsRestoreFileBean) fileExplorer);
                    }

                    // Installs a new index-file bean in place of the previous one and the state it
                    // held.
                    fileExplorer.setListIndexFile(new ListSepProcIndexFileBean());

                    fileExplorer.setPageName(pageName);
                    fileExplorer.setBackupSetName(backupSetName);
                    fileExplorer.setDestID(destID);
                    // Read-only comes from this action through isReadOnly, not from the old bean.
                    fileExplorer.getListIndexFile().getShowFileExplorer().setReadOnly(isReadOnly());
                    fileExplorer.setSkipSourceTypePage(isSkipSource);

                    fileExplorer.setSelectedObjectsList(selectedFilesList);

                    if (fileExplorer instanceof GwsRestoreFileBean)
                    {
                        ((GwsRestoreFileBean)fileExplorer).setGwsDocCopyDestID(gwsDocCopyDestID);
                    }
                }

                // Clears any message left on the bean by an earlier failed request.
                fileExplorer.setErrorMessage("");

                // A request parameter replaces the stored user name or backup set id only when it
                // is non-empty, so requests that omit these parameters keep the earlier choice.
                if (selectedUser != null && !"".equals(selectedUser))
                {
                    fileExplorer.setUserName(selectedUser);
                }

                if (selectedBS != null && !"".equals(selectedBS))
                {
                    fileExplorer.setBackupSet(selectedBS);
                }

                // Both a user name and a backup set id must be present, since null or empty either
                // one skips all loading and tab setup.
                if (!(fileExplorer.getUserName() == null || "".equals(fileExplorer.getUserName()) || fileExplorer.getBackupSet() == null || "".equals(fileExplorer.getBackupSet())))
                {
                    user = ServerConfig.removeUnsafeUserXmlValues().getUser(fileExplorer.getUserName());

                    fileExplorer.setOwner(user.getOwner());

                    // A job already running for this user and backup set stops the restore with
                    // JobConflictException, which execute shows on the failure page.
                    job = ServerConfig.getServerRun().getRunningJob(fileExplorer.getUserName(), fileExplorer.getBackupSet());
                    if (job != null)
                    {
                        throw new JobConflictException(fileExplorer.getUserName(), fileExplorer.getBackupSet(), job, ServerJob.RESTORE.getName());
                    }

                    BackupSet bs = (BackupSet) user.getBackupSet(fileExplorer.getBackupSet());

                    if (bs == null)
                    {
                        throw new Exception("Backup set '" + fileExplorer.getBackupSet() + "' not found for user '" + fileExplorer.getUserName() + "'");
                    }

                    fileExplorer.setRunOnServer(bs.isRunOnServer());

                    // A clone of the backup set is passed in, the result is cast to
                    // WsSeparateProcRestoreSet, and the doc copy destination is passed only for a
                    // GWS bean.
                    WsSeparateProcRestoreSet restoreSet = (WsSeparateProcRestoreSet) SessionManager.createRestoreSet(user, bs.clone(), fileExplorer.getDestID(), fileExplorer instanceof GwsRestoreFileBean ? ((GwsRestoreFileBean)fileExplorer).getGwsDocCopyDestID() : null, req, getOperation(), false, false, null);

                    if (restoreSet == null)
                        throw new Exception("RestoreSet cannot be null.");

                    // Registers the new restore set id in the session together with the user name
                    // and backup set id.
                    SessionManager.registerRestoreSet(req.getSession(), restoreSet.getRestoreSetId(), fileExplorer.getUserName(), fileExplorer.getBackupSet());

                    // Restore options are read again only on a new restore or after a job change;
                    // a time change alone skips them.
                    if (isNewRestore || fileExplorer.getListIndexFile().isChangeJob() || fileExplorer.getListIndexFile().isChangeTime())
                    {
                        if (isNewRestore || fileExplorer.getListIndexFile().isChangeJob())
                            editRestoreOption(req, (ListSepProcIndexFileBean) fileExplorer.getListIndexFile(), restoreSet, false);
                    }

                    // Runs on a changed job or time, or on a fresh restore not reached through
                    // Prev. Both change flags are reset, the job list is reloaded, and every file
                    // selection is dropped, both in the explorer and in the restore set's include
                    // and exclude lists. Returning through Prev keeps the earlier selections.
                    if (fileExplorer.getListIndexFile().isChangeJob() || fileExplorer.getListIndexFile().isChangeTime() || (isNewRestore && !"Y".equals(prev)))
                    {
                        fileExplorer.getListIndexFile().setChangeJob(false);
                        fileExplorer.getListIndexFile().setChangeTime(false);

                        setJobList((ListSepProcIndexFileBean) fileExplorer.getListIndexFile(), restoreSet);

                        // Clear file selections
                        fileExplorer.getListIndexFile().setShowFileExplorer(new ShowFileExplorerBean<AbstractAlternateBean>());
                        restoreSet.setIncluded(new ArrayList());
                        restoreSet.setExcluded(new ArrayList());

                        // The last-accessed location is recorded only for a read-only action on a
                        // backup set that does not run on the server.
                        if (isReadOnly() && !fileExplorer.isRunOnServer())
                        {
                            String selectedDateTS = fileExplorer.getListIndexFile().getDate();
                            List dateList = fileExplorer.getListIndexFile().getDateList();

                            String selectedTimeTS = fileExplorer.getListIndexFile().getTime();
                            List timeList = fileExplorer.getListIndexFile().getTimeList();

                            // An empty date falls back to the first date option. An empty time
                            // falls back to the second time option (index 1), and only when the
                            // list has more than one entry. For times [t0, t1, t2] and no chosen
                            // time, t1 is used. With a one-entry list the empty time is passed on.
                            String selectedJob = ListRestoreSource.getJob("".equals(selectedDateTS) && dateList != null && dateList.size() > 0 ? ((SelectOption) dateList.get(0)).getValue() : selectedDateTS,
                                                                          "".equals(selectedTimeTS) && timeList != null && timeList.size() > 1 ? ((SelectOption) timeList.get(1)).getValue() : selectedTimeTS);
                            String filePaths = fileExplorer.getSelectedObjectsList();

                            if (filePaths == null)
                            {
                                filePaths = "";
                            }

                            // Only the first selected path is recorded. For 'a/b,c/d' the index is
                            // 3 and 'a/b' is passed. A list with no comma, or one that starts with
                            // a comma (index 0), passes the whole string.
                            int index = filePaths.indexOf(",");

                            FileViewer.setLastAccess(user, fileExplorer.getBackupSet(), fileExplorer.getDestID(), selectedJob, index > 0 ? filePaths.substring(0, index) : filePaths);
                        }
                    }

                    // Tabs are rebuilt on every load, not only when the job or time changed.
                    setTabList(restoreSet, fileExplorer);
                }
            }
        }
        catch(Throwable th)
        {
            // The original throwable is rethrown unchanged, so checked exceptions reach execute's
            // catch without being wrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Does nothing when the bean is null. Otherwise it sets the fixed tab labels and then chooses
     * buttons. Help buttons need both help enabled for the request and read access to the Help
     * privilege, checked with a null owner for a system login.
     */
    protected void setButtons(HttpServletRequest req, boolean isLoggedIn, Policy owner, MS365GwsRestoreFileBean fileExplorer)
    {
        if (fileExplorer == null)
        {
            return;
        }

        fileExplorer.setTabs(ListIndexFileBean.TAB_LABELS);

        setButtons(fileExplorer, HelpManager.isShowHelp(req) && EditBackupSet.isEnableRead(isLoggedIn, owner, PrivilegeConstant$Privilege.Help.getID()));
    }

    /**
     * Operation name passed to createRestoreSet; subclasses may override it.
     */
    protected String getOperation()
    {
        return "restore";
    }

    /**
     * Subclasses that return true make the file explorer read-only and cause editRestoreSource to
     * record the last-accessed location.
     */
    protected boolean isReadOnly()
    {
        return false;
    }

    /**
     * Resolves a slash-separated path to a restore file and caches both the parent directory and
     * the file in pathMap, so later calls for the same directory or path skip the restore-set
     * search. For 'a/b/c.txt' the parent 'a/b' is found first and the file is then searched inside
     * it. A missing directory or file raises an exception, which is rethrown unchecked.
     */
    protected static SimpleRestoreFile getRestoreFile(WsSeparateProcRestoreSet restoreSet, Map<String, SimpleRestoreFile> pathMap, String path, String sourceName)
    {
        try
        {
            String splitter = "/";

            String dirName = "";
            String fileName = path;

            // The test is > 0, so a path whose only slash is at index 0, such as '/x', keeps an
            // empty parent name.
            if (path.lastIndexOf(splitter) > 0)
            {
                dirName = path.substring(0, path.lastIndexOf(splitter));
                fileName = path.substring(path.lastIndexOf(splitter) + 1);
            }

            SimpleRestoreFile parentDir = null;

            if ((parentDir = (SimpleRestoreFile) pathMap.get(dirName)) == null)
            {
                if ((parentDir = (SimpleRestoreFile) restoreSet.findRestoreFile2(dirName, "", sourceName, null, null)) == null)
                    throw new Exception("Restore dir:" + dirName + " not found.");
                pathMap.put(dirName, parentDir);
            }

            SimpleRestoreFile resFile = null;

            // The file is searched by its full path within the resolved parent directory.
            if ((resFile = (SimpleRestoreFile) pathMap.get(path)) == null)
            {
                if ((resFile = (SimpleRestoreFile) restoreSet.findRestoreFileIn(parentDir, path, "", sourceName, null, null)) == null)
                    throw new Exception("Restore file:" + path + " not found.");

                pathMap.put(path, resFile);
            }

            return resFile;
        }
        catch(Throwable th)
        {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the throwable is thrown as is while callers see no checked
        // exception. The RuntimeException return type only lets callers write 'throw
        // sneakyThrow(th)' to satisfy flow analysis.
        throw (T) thrown;
    }
}
