/*
 * Drives the server-side restore wizard step where the user picks what to restore from a cloud
 * backup set. execute checks the logged-in admin or user in the HTTP session, runs any button
 * trigger, and then calls editRestoreSource. That method loads the backup set and a restore set
 * through SessionManager, builds the job and date/time pickers, and fills the file explorer: a
 * folder tree from setTree and listFiles, and a paged file list from showRightExplorer or from the
 * cache. State between requests lives in the form bean's ListSepProcIndexFileBean (folder map,
 * tree, cached page of files, selected job) and in the session attribute "restoreFileExplorer"
 * that the Next trigger fills for the following step.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.FileInfoProvider;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.CloudSourceExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.IndexFileOpenedException;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob.ServerJob;
import com.ixdaria.obs.core.serverRun.FileIconLoader;
import com.ixdaria.obs.core.serverRun.JobConflictException;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.ws.SimpleBackupJob;
import com.ixdaria.obx.core.ws.SimpleRestoreFile;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListCloudRestoreSource
        extends AbstractListRestoreSource<WsSeparateProcRestoreSet, ListSepProcIndexFileBean, SimpleRestoreFile, AbstractAlternateBean>
{
	/**
	 * Shared instance returned by getSelf and used by getInstanceActionForward, so trigger
	 * dispatch always runs against this one object rather than the per-request action.
	 */
	private static final ListCloudRestoreSource selfInstance = new ListCloudRestoreSource();
	
	/**
	 * Prev goes back to the "sourceType" mapping with prev=Y added; prev=Y later stops
	 * isNew-driven resets in editRestoreSource and blocks the index-file-opened confirmation in
	 * execute.
	 */
	public static final ITrigger<ListCloudRestoreSource> prevTrigger2 = (self, mapping, form, request, response) ->
	{
		ActionForward prevAF = getActionForward(mapping, "sourceType", request, response);
        if (prevAF != null)
        {
        	prevAF.setPath(prevAF.getPath() + "?prev=Y");
        }
        return prevAF;
	};

	/**
	 * Next saves the current form into the session bean and then forwards to the "dest" mapping.
	 * On the way back from RestoreDestination.do, execute reads the show-deleted-jobs flag from
	 * that session copy.
	 */
	public static final ITrigger<ListCloudRestoreSource> nextTrigger3 = (self, mapping, form, request, response) ->
	{
        HttpSession session = request.getSession();
        RestoreFileBean formBean = (RestoreFileBean)form;
        
        // save sourceBean to session
        setSession(session, formBean);
        
        ActionForward nextAF = getActionForward(mapping, "dest", request, response);
        if (nextAF != null)
        {
            // The destination step is opened for a new row, identified by NEW_ROW_ID.
            nextAF.setPath(nextAF.getPath() + "?id=" + NEW_ROW_ID);
        }
        
        // The cached restore-file listing is dropped only after setSession has used the form, so
        // the copy is taken before the cache is cleared.
        formBean.getListIndexFile().clearAllRestoreFilesCache();
        
        return nextAF;
	};

	/**
	 * Cancel ends the wizard: it frees the restore session tied to this HTTP session, clears the
	 * cached listing and sends an ajax-style "ajaxCancel" response that points back to the
	 * edit-user page.
	 */
	public static final ITrigger<ListCloudRestoreSource> cancelTrigger3 = (self, mapping, form, request, response) ->
	{
        RestoreFileBean formBean = (RestoreFileBean)form;
        
        String forwardURL = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
        
        // release the restore session
        SessionManager.releaseSession(request.getSession());
        
        formBean.getListIndexFile().clearAllRestoreFilesCache();
        
        return executeNAddHeader(request, response, forwardURL, "ajaxCancel");
	};
	
	/**
	 * Help produces no forward.
	 */
	public static final ITrigger<ListCloudRestoreSource> helpTrigger2 = (self, mapping, form, request, response) -> null;
	
    private static final TabInfo[] emptyTabs2 = {};
    
    /**
     * Right-hand buttons used when help may be shown; setButtons picks between this array and the
     * next one.
     */
    private static final ButtonInfo[] nextCancelHelpButtons2 =
    {
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next"  , "images/btn_ico_next_72.png", nextTrigger3),
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger3),
	    new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help"  , "images/btn_ico_help_72.png", helpTrigger2)
    };
    
    private static final ButtonInfo[] nextCancelButtons2 =
    {
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next"  , "images/btn_ico_next_72.png", nextTrigger3),
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger3)
    };
    
    /**
     * Same order as the Next/Cancel/Help set, with a Prev button wired to prevTrigger2 placed
     * first.
     */
    private static final ButtonInfo[] prevNextCancelHelpButtons2 =
    {
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev"  , "images/btn_ico_back_72.png", prevTrigger2),
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next"  , "images/btn_ico_next_72.png", nextTrigger3),
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger3),
	    new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help"  , "images/btn_ico_help_72.png", helpTrigger2)
    };
    
    private static final ButtonInfo[] prevNextCancelButtons2 =
    {
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev"  , "images/btn_ico_back_72.png", prevTrigger2),
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next"  , "images/btn_ico_next_72.png", nextTrigger3),
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger3)
    };
    
    /**
     * Set by execute's catch block so that a failed page gives the user only a way out.
     */
    private static final ButtonInfo[] cancelOnlyButtons =
    {
    	new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger3)
    };

    /**
     * Stores the wizard form for the next step. Returns quietly when either argument is null. On
     * first use it creates the "restoreFileExplorer" session bean with an empty index-file bean,
     * so later steps can read it without a null check. It then passes the session bean to the
     * form's clone.
     */
    private static void setSession(HttpSession session, RestoreFileBean<AbstractAlternateBean> formBean)
    {
        if ((null == session) || (null == formBean))
        {
            return;
        }
        
        // Unchecked cast. The attribute is only ever set to a RestoreFileBean by this method.
        RestoreFileBean<AbstractAlternateBean> restoreSourceBeanFromSession = (RestoreFileBean<AbstractAlternateBean>)session.getAttribute("restoreFileExplorer");
        
        if (null == restoreSourceBeanFromSession)
        {
            restoreSourceBeanFromSession = new RestoreFileBean<AbstractAlternateBean>();
            ListSepProcIndexFileBean listIndexFile = new ListSepProcIndexFileBean();
            restoreSourceBeanFromSession.setListIndexFile(listIndexFile);
            
            session.setAttribute("restoreFileExplorer", restoreSourceBeanFromSession);
        }
        formBean.clone(restoreSourceBeanFromSession);
    }
    
    public ListCloudRestoreSource()
    {
        super();
    }

    /**
     * Called by the controller to handle the request: sets up the buttons and
     * loads the restore source.
     */
    @Override
    public ActionForward execute(
                                 ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {
        // Empty prefix passed to the debug logger when an error is recorded below.
        String logPrefix = "";
        HttpSession session = request.getSession();
        RestoreFileBean reqBean = (RestoreFileBean)form;

        // "system" holds an admin login and "user" holds an end-user login. With neither present,
        // the request is sent to the logon page.
        LoginUser loginUser = (LoginUser)session.getAttribute("system");
        User user = (User)session.getAttribute("user");
        
        try
        {
            if (null == loginUser && null == user)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // The base class runs the pressed button's trigger. A real forward is returned as is.
            // An ajax result means the response has already been written, so null is returned.
            // Otherwise the page is rendered normally.
            ActionForward error = getActionForward(getSelf(), reqBean, mapping, request, response);
            if (isForward(error))
            {
                return error;
            }
            else if (isAjax(error))
            {
                return null;
            }

            // The session bean exists only after Next has been pressed once in this session.
            RestoreFileBean sessionBean = (RestoreFileBean)session.getAttribute("restoreFileExplorer");
            if (null != sessionBean)
            {
                // At least two path segments are required. With fewer, the exception is caught
                // below and the failure page is shown.
                String servletPath[] = CbsWebUtil.getPathSegments(request);
                if (null == servletPath || servletPath.length < 2)
                {
                    throw new RuntimeException("[ListCloudRestoreSource.execute] Invalid asRefererServletPath: " + StringUtil.merge(servletPath, "/"));
                }
                String servletPathName = servletPath[servletPath.length - 1];
                
                // Returning from the destination step keeps the user's earlier choice to show
                // deleted jobs, because the date/time lists are rebuilt from that flag.
                if ("RestoreDestination.do".equals(servletPathName))
                {
                    reqBean.getListIndexFile().setShowDeletedJobs(sessionBean.getListIndexFile().isShowDeletedJobs());
                }
            }
            
            // A policy is looked up only for an end user. An admin passes null, and the
            // help-privilege check works from the loginSys flag instead.
            setButtons(request, (null != loginUser), (null != user)?PolicyUtil.getUserPolicy(user, false):null, reqBean);

            //Clear message
            reqBean.setConfirmMessage("");
            
            try
            {
                editRestoreSource(request, reqBean);
            }
            catch(Exception e)
            {
                // A locked index file becomes a confirmation prompt only on a fresh entry (new=Y
                // and not prev=Y). In addition, either the operation must not be "restore" or no
                // server job may be running for this user and backup set. Every other failure is
                // rethrown to the outer handler.
                if (e instanceof IndexFileOpenedException                &&
                    "Y".equals(request.getParameter("new"))             && 
                    !"Y".equals(request.getParameter("prev"))           && 
                    (!"restore".equals(getOperation()) || ServerConfig.getServerRunJobManager().findRunningJob(reqBean.getUserName(), reqBean.getBackupSet()) == null))
                {
                    String confirmMsg = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Restore.IndexFileOpenedConfirmMsg");
                    reqBean.setConfirmMessage(confirmMsg);

                    // The failure page carries the confirmation text instead of an error.
                    ActionForward failure = getActionForward(mapping, "failure", request, response);
                    return failure;
                }
                else
                {
                    throw e;
                }
            }
            
            ActionForward success = getActionForward(mapping, "success", request, response);
            return success;
        }
        catch (Throwable t)
        {
            // Any error, including the rethrown ones and those from @SneakyThrows, leaves its
            // message on the bean and is logged as a GUI configuration error.
            reqBean.setErrorMessage(t.getMessage()); 

            // by default, only cancel button
            reqBean.setRightButtons(cancelOnlyButtons);

            t.printStackTrace();
            ActionForward failure;

            // log the exception on the server
            ServerConfig.getDebugLogger().logError(t, logPrefix, "", SystemLog.Type.GUIConfigError);

            failure = getActionForward(mapping, "failure", request, response);

            return failure;
        }
    }

    /**
     * Sets the fixed tab labels and the right-hand buttons. Help appears only when HelpManager
     * enables it for the request and the help privilege is readable under the login type and
     * policy.
     */
    private void setButtons(HttpServletRequest req, boolean loginSys, Policy policy, RestoreFileBean<AbstractAlternateBean> formBean)
    {
        if (formBean == null)
        {
            return;
        }

        TabInfo[] tabs = ListIndexFileBean.TAB_LABELS;
        formBean.setTabs(tabs);

        boolean showHelp = HelpManager.isShowHelp(req);
        setButtons(formBean, showHelp && EditBackupSet.isEnableRead(loginSys, policy, PrivilegeConstant$Privilege.Help.getID()));
    }

    /**
     * Delegates to the shared instance so the base class's trigger lookup always uses
     * selfInstance.
     */
    @Override
	protected ActionForward getInstanceActionForward(
                AbstractListRestoreSource<WsSeparateProcRestoreSet, ListSepProcIndexFileBean, SimpleRestoreFile, AbstractAlternateBean> self,
                RestoreFileBean<AbstractAlternateBean> form,
                ActionMapping mapping,
                HttpServletRequest request,
                HttpServletResponse response)
    {
        return selfInstance.getActionForward(self, form, mapping, request, response);
    }
	
    @Override
    @SneakyThrows
    protected void editRestoreSource(HttpServletRequest request, RestoreFileBean<AbstractAlternateBean> formBean)
    {
    	String prevStatus = request.getParameter("prev");
    	
        // isNew also copies the "username" and "backupSetID" request parameters into the bean,
        // which the checks below rely on.
        boolean isNew = isNew(request, formBean);

        // Clear error message
        formBean.setErrorMessage("");

        if (formBean.getUserName() != null && !"".equals(formBean.getUserName()) && 
                formBean.getBackupSet() != null && !"".equals(formBean.getBackupSet()))
        {
            User user = ServerConfig.getUserManager().getUser(formBean.getUserName());
            formBean.setOwner(user.getOwner());

            // Check if job is running
            AbstractServerRunJob job = ServerConfig.getServerRunJobManager().findRunningJob(formBean.getUserName(), formBean.getBackupSet());
            if(job != null)
            {
                throw new JobConflictException(formBean.getUserName(), formBean.getBackupSet(), job, AbstractServerRunJob.ServerJob.RESTORE.getName());
            }

            BackupSet backupSet = user.getBackupSet(formBean.getBackupSet());
            if (null == backupSet)
            {
                throw new Exception("Backup set '" + formBean.getBackupSet() + "' not found for user '" + formBean.getUserName() + "'");
            }
            // Label shown to the user, for example a set named Daily with ID 1234 is shown as
            // "Daily (1234)".
            formBean.setBackupSetName(backupSet.getName() + " (" + formBean.getBackupSet() + ")");

            formBean.setRunOnServer(backupSet.isRunOnServer());

            formBean.setBsetType(backupSet.getType());

            // Request attribute read by the page when rendering.
            request.setAttribute("isO365Bset", backupSet.isOffice365());
            
            // The destination lookup and the restore session receive a copy, not the BackupSet
            // object held by the user.
            BackupSet clonedSet = backupSet.clone();
            String destID = getDestinationID(clonedSet);
            formBean.setDestID(destID);

            // To retrieve the restore source
            WsSeparateProcRestoreSet restoreSet = (WsSeparateProcRestoreSet) SessionManager.getRestoreSet(user, clonedSet, destID, request, getOperation());
            if (null == restoreSet)
            {
                throw new Exception("RestoreSet cannot be null.");
            }
            
            // A new wizard or a changed job or time replaces the explorer state. The job and
            // date/time option lists are rebuilt only for a new wizard or a job change; a time
            // change keeps the existing lists. isO365Bset is passed as false, so editJobList never
            // offers DELETE_ALL_FILES from this path.
            if(isNew || formBean.getListIndexFile().isChangeJob() || formBean.getListIndexFile().isChangeTime())
            {
                formBean.getListIndexFile().setShowFileExplorer(new ShowFileExplorerBean());
                if(isNew || formBean.getListIndexFile().isChangeJob())
                {
                    editRestoreOption(request, (ListSepProcIndexFileBean)formBean.getListIndexFile(), (WsSeparateProcRestoreSet)restoreSet, false);
                }
            }
            
            // Reset runs on a job or time change, or on a fresh entry that did not come back via
            // Prev. Returning with prev=Y therefore keeps the earlier tree, selection and job key.
            if (formBean.getListIndexFile().isChangeJob() || 
                    formBean.getListIndexFile().isChangeTime() || 
                    (isNew && !"Y".equals(prevStatus)))  
            {
                formBean.getListIndexFile().setChangeJob(false);
                formBean.getListIndexFile().setChangeTime(false);

                // job or time has been changed, so the old edit result of the list files explorer does not apply anymore
                setJobList((ListSepProcIndexFileBean)formBean.getListIndexFile(), restoreSet);

                // reset the showFileExplorer for user to select a new folder from root again
                formBean.getListIndexFile().setShowFileExplorer(new ShowFileExplorerBean());

                // Emptying the included and excluded lists drops every selection made under the
                // previous job.
                restoreSet.setIncludedFiles(new ArrayList());
                restoreSet.setExcludedFiles(new ArrayList());
                
                
                // isReadOnly() returns false in this class, so this block runs only when that
                // method is overridden to return true.
                if (isReadOnly() && !formBean.isRunOnServer())
                {
                    String dateValue = formBean.getListIndexFile().getDate();
                    List<SelectOption> dateList = formBean.getListIndexFile().getDateList();
                    String timeValue = formBean.getListIndexFile().getTime();
                    List<SelectOption> timeList = formBean.getListIndexFile().getTimeList();
                    
                    // An empty choice falls back to the first date, which is the newest because
                    // editDateTimeList sorts jobs newest first. Time uses index 1 because index 0
                    // is the "Latest" option with an empty value.
                    if ("".equals(dateValue) && null != dateList && 0 < dateList.size())
                    {
                        dateValue = dateList.get(0).getValue();
                    }
                    
                    if ("".equals(timeValue) && null != timeList && 1 < timeList.size())
                    {
                        timeValue = timeList.get(1).getValue();
                    }

                    String jobID = getJob(dateValue, timeValue);

                    FileViewer.setLastAccess(user, formBean.getBackupSet(), destID, jobID, "");
                }
            }
            // Both flags are refreshed on every request before listing, since the explorer bean
            // may have just been replaced above.
            formBean.getListIndexFile().getShowFileExplorer().setReadOnly(isReadOnly());
            formBean.getListIndexFile().getShowFileExplorer().setHideRightExplorer(FileViewer.isHideRightExplorer(backupSet));
            listCloudFiles((ListSepProcIndexFileBean)formBean.getListIndexFile(), request, restoreSet, clonedSet, user, destID, formBean.isRestoreSite());
        }
                
    }
    
    /**
     * Rebuilds the job picker and then the date/time pickers from the restore set's backup jobs.
     */
    @Override
	public void editRestoreOption(HttpServletRequest request, ListSepProcIndexFileBean formBean, WsSeparateProcRestoreSet restoreSet, boolean isO365Bset)
    {
        // edit jobs list  
        editJobList(formBean, request, isO365Bset, restoreSet);
        
        // edit date/time list
        editDateTimeList(formBean, request, restoreSet);
    }
    
    /**
     * Builds the job options from every ListIndexFileBean$Job value, in enum order.
     * DELETE_ALL_FILES is kept only when isO365Bset is true. ALL_FILES is dropped for the two
     * service types named below. Each option shows the localized display name and submits the job
     * name.
     */
    private void editJobList(ListSepProcIndexFileBean formBean, HttpServletRequest request, boolean isO365Bset, WsSeparateProcRestoreSet restoreSet)
    {
        List<SelectOption> jobList = new ArrayList<SelectOption>();
        
        for (ListIndexFileBean$Job job : ListIndexFileBean$Job.values())
        {
            if (ListIndexFileBean$Job.DELETE_ALL_FILES.equals(job) && !isO365Bset)
            {
                continue;
            }
            
			if (ListIndexFileBean$Job.ALL_FILES.equals(job) && ("Office 365 Exchange Online".equals(restoreSet.getServiceType()) || "Google Workspace".equals(restoreSet.getServiceType())))
			{
				continue;
			}
			
            jobList.add(new SelectOption(job.getDisplayName(request), job.getName()));
        }
        
        formBean.setJobList(jobList);
    }

    /**
     * Builds the date picker and the time picker for the selected date. Jobs are grouped by
     * calendar date. Each date and time carries a NamedToggle whose enabled flag means "deleted",
     * and deleted entries are shown greyed out.
     */
    @Override
    protected void editDateTimeList(ListSepProcIndexFileBean formBean, HttpServletRequest request, WsSeparateProcRestoreSet restoreSet)
    {
        HashMap<String, ArrayList<NamedToggle>> dateTime = new HashMap<String, ArrayList<NamedToggle>>(); // NamedToggle for marking deleted jobs, value of NamedToggle will be disabled for selection if it is true (deleted job)
        List<NamedToggle> dateList = new ArrayList<NamedToggle>();      // NamedToggle for marking deleted jobs, value of NamedToggle will be disabled for selection if it is true (deleted job)

        // Deleted jobs are returned only when the user has chosen to show them.
        List<SimpleBackupJob> jobs = restoreSet.getBackupJobs(formBean.isShowDeletedJobs());

        // With no jobs, both pickers get a single "--" option with an empty value, and the
        // selected date and time are left as they were.
        if(jobs.size() == 0)
        {
            List<SelectOption> list = new ArrayList<SelectOption>();

            list.add(new SelectOption("--", ""));
            formBean.setDateList(list);
            formBean.setTimeList(list);
            
            return;
        }
        
        // Sorts by parsed job time, newest first, so the first date and the first time in each
        // group are the newest.
        jobs.sort((i1, i2) -> 
        {
            Date date1 = DateUtil.parseDate(i1.getDisplayJob(), "yyyy-MM-dd-HH-mm-ss");
            Date date2 = DateUtil.parseDate(i2.getDisplayJob(), "yyyy-MM-dd-HH-mm-ss");
            
            return date2.compareTo(date1);
        });
        
        // group the records by date
        SimpleBackupJob latestJob = null;
        for(Iterator<SimpleBackupJob> iter = jobs.iterator(); iter.hasNext(); )
        {
            SimpleBackupJob job = iter.next();
            
            // Tracks the newest job, deleted ones included. The fixed-width yyyy-MM-dd-HH-mm-ss
            // text sorts the same way as the time it encodes, so a string comparison is enough.
            if(latestJob == null || latestJob.getDisplayJob().compareTo(job.getDisplayJob()) < 0)
            {
                latestJob = job;
            }
            
            // Hidden deleted jobs are skipped only after latestJob is updated, so the fallback
            // below can still use them.
            if(!formBean.isShowDeletedJobs() && 
               job.isBackupJobDeleted())
            {
                continue;
            }

            Date d = DateUtil.parseDate(job.getDisplayJob(), "yyyy-MM-dd-HH-mm-ss");
            
            String date = DateUtil.formatDate(d, "yyyy-MM-dd");
            String time = DateUtil.formatDate(d, "HH:mm:ss");

            ArrayList<NamedToggle> timeList;
            // The first job seen for a date creates its group, and that job's deleted flag becomes
            // the date's flag. Later jobs add a time, and when deleted jobs are shown they may
            // clear the date's flag.
            if(dateTime.containsKey(date)) // group the time by date
            {
                timeList = dateTime.get(date);
                
                timeList.add(new NamedToggle(time, job.isBackupJobDeleted()));
                // When deleted jobs are hidden, no deleted job reaches this point, so every date
                // flag is already false and the scan can be skipped.
                if(!formBean.isShowDeletedJobs())
                {
                    continue;
                }
                // update the deleted mark of the date
                for(Iterator<NamedToggle> iterDate = dateList.iterator(); iterDate.hasNext(); )
                {
                    NamedToggle storedDate = iterDate.next();
                    if(date.equals(storedDate.getName()))
                    {
                        // Once a non-deleted job clears the flag it stays clear. For example, jobs
                        // on one date flagged deleted, deleted, live give a date flag of true,
                        // true, then false.
                        if(storedDate.isEnabled())//the date stays marked only while all its jobs are deleted
                        {
                            storedDate.setEnabled(job.isBackupJobDeleted());
                        }
                        break;
                    }
                }
            }
            else
            {
                timeList = new ArrayList<NamedToggle>();
                timeList.add(new NamedToggle(time, job.isBackupJobDeleted()));
                
                dateTime.put(date, timeList);
                dateList.add(new NamedToggle(date, job.isBackupJobDeleted()));
            }
            
        }
        
        // Every job was deleted and deleted jobs are hidden. The newest job is then listed as a
        // normal, selectable entry so the pickers are never empty.
        if(dateTime.size() == 0 && latestJob != null) // no backup job left after skipping deleted jobs
        {
            Date d = DateUtil.parseDate(latestJob.getDisplayJob(), "yyyy-MM-dd-HH-mm-ss");
            
            String date = DateUtil.formatDate(d, "yyyy-MM-dd");
            String time = DateUtil.formatDate(d, "HH:mm:ss");

            ArrayList<NamedToggle> timeList = new ArrayList<NamedToggle>();
            timeList.add(new NamedToggle(time, false));
            
            dateTime.put(date, timeList);
            dateList.add(new NamedToggle(date, false));
        }
        
        // set date list into form bean
        List<SelectOption> dateOptionList = new ArrayList<SelectOption>();
        for(Iterator<NamedToggle> iter = dateList.iterator(); iter.hasNext(); )
        {
            NamedToggle date = iter.next();
            // Deleted dates get the grey style and the extra false argument. Other dates get the
            // plain two-argument option.
            if(date.isEnabled())
            {
                SelectOption dateOption = new SelectOption(date.getName(), date.getName(), "color: rgb(102, 102, 102);", false);
                dateOptionList.add(dateOption);
            }
            else
            {
                SelectOption dateOption = new SelectOption(date.getName(), date.getName());
                dateOptionList.add(dateOption);
            }
        }

        formBean.setDateList(dateOptionList);
        
        // get user select date or else use first date as selected date
        String selectedDate = formBean.getDate();
        
        // No usable choice means the first, newest date. dateOptionList always has at least one
        // entry here because the fallback above guarantees a date.
        if(selectedDate == null || 
           ("".equals(selectedDate) && 
            dateOptionList.size() > 0))
        {
            selectedDate = dateOptionList.get(0).getValue();
        }
        
        //get time list according to selected date and also add "Latest", "00:00:00" ... into it
        List<SelectOption> timeOptionList = new ArrayList<SelectOption>();
        ArrayList<NamedToggle> timeList = dateTime.get(selectedDate);
        // The chosen date can be missing, for example when it held only deleted jobs and those are
        // now hidden. It then falls back to the newest date.
        if(timeList == null) // the selected date is no longer listed
        {
            selectedDate = dateOptionList.get(0).getValue();
            timeList = dateTime.get(selectedDate);
        }
        
        // Each rebuild resets the time to "Latest", which is the empty value.
        formBean.setTime("");
        
        for(Iterator<NamedToggle> iter = timeList.iterator(); iter.hasNext(); )
        {
            // "Latest", with an empty value, is always option 0, which is why callers take index 1
            // as the first real time.
            if(timeOptionList.size() == 0) // the first option is "Latest"
            {
                timeOptionList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Restore.Latest"), ""));
            }
            
            NamedToggle timeToggle = iter.next();
            String time = timeToggle.getName();
            
            if(timeToggle.isEnabled())
            {
                // The value swaps colons for dashes, so "10:30:00" submits "10-30-00" and joins
                // the date to form the job key.
                SelectOption timeOption = new SelectOption(time, time.replace(":", "-"), "color: rgb(102, 102, 102);", false);
                timeOptionList.add(timeOption);
            }
            else 
            {
                SelectOption timeOption = new SelectOption(time, time.replace(":", "-"));
                timeOptionList.add(timeOption);
            }
        }


        formBean.setTimeList(timeOptionList);
    }
    

    /**
     * Listing the source is handled entirely by loadSourceFilesExplorer.
     */
    @Override
    protected void listCloudFiles(ListSepProcIndexFileBean indexFileBean,
                                  HttpServletRequest request,
                                  WsSeparateProcRestoreSet restoreSet,
                                  BackupSet backupSet,
                                  User user,
                                  String destID,
                                  boolean isRestoreSite)
    {
        loadSourceFilesExplorer(indexFileBean, request, restoreSet, backupSet, user, destID, isRestoreSite);
    }

    /**
     * Points the restore set at a job. Both all-files views use the empty key. FILES_AS_OF_JOB
     * uses a date-time key, falling back to the newest date and the first real time. Any other job
     * name leaves the key unchanged.
     */
    @Override
    public void setJobList(ListSepProcIndexFileBean formBean, WsSeparateProcRestoreSet restoreSet)
    {
        String job = formBean.getJob();
        
        if (ListIndexFileBean$Job.ALL_FILES.getName().equals(job) ||
            ListIndexFileBean$Job.DELETE_ALL_FILES.getName().equals(job))
        {
            restoreSet.setJobKey("");
        }
        else if (ListIndexFileBean$Job.FILES_AS_OF_JOB.getName().equals(job))
        {
            String date = formBean.getDate();
            List<SelectOption> dateOptionList = formBean.getDateList();
                
            String time = formBean.getTime();
            List<SelectOption> timeOptionList = formBean.getTimeList();
                        
            if ("".equals(date) && 
                null != dateOptionList && 
                0 < dateOptionList.size())
            {
                date = dateOptionList.get(0).getValue();
            }
                        
            if ("".equals(time) && 
                null != timeOptionList && 
                1 < timeOptionList.size())
            {
                time = timeOptionList.get(1).getValue();
            }
                    
            restoreSet.setJobKey(getJob(date, time));
        }
    }
    
    /**
     * Builds the job key from a date and a time, turning time colons into dashes. For example,
     * date D with "10:30:00" gives "D-10-30-00", and an already dashed time passes through
     * unchanged.
     */
    public static String getJob(String date, String time)
    {
        return date + "-" + time.replace(":", "-");
    }
    
    /**
     * Turns the restore set's selected or deselected files into source beans that hold only the
     * type and the full path. An empty list gives an empty list.
     */
    private static List<EditBackupSourceBean> convertSourceBean(List<SimpleRestoreFile> restoreFileList)
    {
    	List<EditBackupSourceBean> sourceFileList = new ArrayList<EditBackupSourceBean>();
    	
    	for (SimpleRestoreFile restoreFile : restoreFileList)
    	{
    		sourceFileList.add(new EditBackupSourceBean("", restoreFile.getType(), restoreFile.getFullPath(), false));
    	}
    	
    	return sourceFileList;
    }
    
	/**
	 * Maps the selected file's path to the first matching path in the folder tree. Either argument
	 * being null is rejected.
	 */
	private static String getOrgPath(ShowFileExplorerBean.TreeBean bean, ShowFileExplorerBean.FileBean currentPath)
	{
		if (bean == null || currentPath == null)
		{
			throw new IllegalArgumentException("[ListRestoreSource.getOrgPath] treeBean or selectedFile is null");
		}

        String orgPath = CloudSourceExplorer.findFirstPath(bean, currentPath.getPath());

        return orgPath;
	}
    
	/**
	 * Handles one request to the explorer. It applies a tree checkbox click to the restore set,
	 * works out which folder to show, rebuilds the folder tree, and then refreshes the file list
	 * on the right. The file list comes either from the cached page or from the restore set.
	 */
	@Override
	protected void loadSourceFilesExplorer(ListSepProcIndexFileBean indexFileBean, HttpServletRequest request, WsSeparateProcRestoreSet restoreSet, BackupSet backupSet, User user, String destID, boolean isRestoreSite)
	{
		SimpleRestoreFile selectedFile;
		
		if (indexFileBean == null)
		{
			throw new IllegalArgumentException("[ListRestoreSource.loadSourceFilesExplorer] indexFileBean is null");
		}

		ShowFileExplorerBean showFileExplorer = indexFileBean.getShowFileExplorer();
		ShowFileExplorerBean.FileBean currentPath = showFileExplorer.getSelectedFile();
		
		// Only a tree checkbox click changes the selection. Expand, collapse and reload requests
		// skip this block.
		if(showFileExplorer.isSelectTree())
		{
		    String orgPath = getOrgPath(showFileExplorer.getListFolderTreeBean(), currentPath);
		    
	        // The path found in the tree is used only when the clicked entry carries an original
	        // path. Otherwise the clicked path is used directly.
	        String currentPathPath = (null == currentPath.getOrgPath())?currentPath.getPath():orgPath;
	        
	        if (DebugFlags3.restoreO365)
	        {
	        	System.out.println(System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Selecting tree in " + currentPathPath);
	        }
	        // The cached entries of the current page are tried first. On a miss, the folder map
	        // from earlier tree builds is used, and the result, possibly null, is recorded through
	        // addOutShowRestoreFile.
	        selectedFile = indexFileBean.getRestoreFile(currentPathPath);
	        
	        if(selectedFile == null)
	        {
	            HashMap<String, SimpleRestoreFile> currentFolderMap = showFileExplorer.getFolderMap();
	            selectedFile = currentFolderMap != null?currentFolderMap.get(currentPathPath):null;
	            
	            indexFileBean.addOutShowRestoreFile(currentPathPath, selectedFile);
	        }
	        
	        // validateSelection returns true for every input, so a click always reaches
	        // restoreSet.select.
	        if (validateSelection(indexFileBean, backupSet, selectedFile))
            {
                // Success
                restoreSet.select(selectedFile);
                
                // The bean mirrors the restore set's selected and deselected sources after every
                // click so the page shows the new state.
                indexFileBean.setSelectedSource(convertSourceBean(restoreSet.getSelectedSources()));
                indexFileBean.setDeselectedSource(convertSourceBean(restoreSet.getDeselectedSources()));
                
                if (DebugFlags3.restoreO365)
                {
                	System.out.println(System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Finished selecting tree in " + currentPathPath);
                }
            }
		}
		
		showFileExplorer.setTabsHeight(170);
		showFileExplorer.setFileExplorerHeight(220);
		boolean isExpandOrCollapse = showFileExplorer.isExpandOrCollapse();
		boolean isExpandOnly = showFileExplorer.isExpandOnly();
		String backupJob = getBackupJob(indexFileBean);
		
        // Resolved even when this is not an expand or collapse request. It is the initPath that
        // setTree and listFiles use to decide which branch to open and list.
        String expandCollapsePathTreeBean = CloudSourceExplorer.findFirstPath(showFileExplorer.getListFolderTreeBean(), showFileExplorer.getExpandCollapsePath());

        String path;
		// An expand or collapse click keeps the current folder. Any other request takes the reload
		// path, which may clear the cached page.
		if (isExpandOrCollapse)
		{
			path = showFileExplorer.getExpandCollapsePath();
		}
		else 
		{ 
			path = getReloadRestorePath(indexFileBean);
			// Read-only mode is false in this class, so setLastAccess is not called here.
			if (((ShowFileExplorerBean)indexFileBean.getShowFileExplorer()).isReadOnly() && !backupSet.isRunOnServer())
			{
				FileViewer.setLastAccess(user, null, null, null, path);
			}
		}
		
		// File info to be matched
		HashMap<String, SimpleRestoreFile> folderMap = showFileExplorer.getFolderMap();
		// Folders met while building the tree are in folderMap. For other paths a placeholder file
		// is built that carries only the path, so the tree focus and the file listing still have a
		// target.
		SimpleRestoreFile matchFile = folderMap != null?folderMap.get(path):null;
		if (matchFile == null)
		{
			matchFile = new SimpleRestoreFile(null, true, "", "", "", "", "", (byte)0, "", path, "", "", -1L, "", "", "");
		}
		
		if (DebugFlags3.restoreO365)
        {
        	System.out.println(System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Setting tree for job " + backupJob);
        }
		
		setTree(indexFileBean,
                request,
                restoreSet,
                backupSet,
                isExpandOrCollapse,
                expandCollapsePathTreeBean,
                isExpandOnly,
                backupJob,
                matchFile,
                user,
                destID,
                isRestoreSite);
        
		if (DebugFlags3.restoreO365)
		{
			System.out.println(System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Updating right explorer for job " + backupJob);
		}
		
        // The right-hand list is refreshed only if it is visible and the request is not a tree
        // expand or collapse. The cached page is reused when possible; otherwise the page is
        // reloaded and the filter is recorded so the next request can reuse the cache.
        if(!showFileExplorer.isHideRightExplorer())
        {
    		if(isNeedUpdateRightExplorer(indexFileBean))
    		{
    			if(isUpdateRightExplorerFromCache(indexFileBean))
    			{
    				if (DebugFlags3.restoreO365)
    		        {
    		        	System.out.println(System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Updating right explorer from cache for job " + backupJob);
    		        }
    				
    				updateRightExplorerFromCache(request, indexFileBean, restoreSet);
    			}
    			else
    			{
    				if (DebugFlags3.restoreO365)
    		        {
    		        	System.out.println(System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Updating right explorer from source for job " + backupJob);
    		        }
    				
    				showRightExplorer(request, indexFileBean, restoreSet, backupJob, backupSet, matchFile, isRestoreSite);
    				// remember the filter applied to the listed files
    		    	indexFileBean.setAppliedFilter(indexFileBean.getFilterKey());
    			}
    		}
        }

        if (DebugFlags3.restoreO365)
		{
        	System.out.println(System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Finished updating right explorer for job " + backupJob);
		}

        // Runs last, after every read of the explorer's per-request flags above.
        showFileExplorer.resetParameter();
	}
	
    /**
     * Accepts every selection; the parameters are not read.
     */
    private static boolean validateSelection(ListSepProcIndexFileBean indexFileBean, BackupSet backupSet, SimpleRestoreFile selectedFile)
    {
        return true;
    }

	/**
	 * Returns true when validateRestoreFile accepts the file. If it throws, the message is copied
	 * to the bean (when the bean is not null) and false is returned.
	 */
	public static boolean isRestoreFileSupported(ListSepProcIndexFileBean indexFileBean, RestoreFile selectedFile)
    {
        try
        {
            // Validate
            Office365BackupMgr.validateRestoreFile(selectedFile);
            
            return true;
        }
        catch (Exception e)
        {
            if (indexFileBean != null)
            {
                indexFileBean.setErrorMessage(e.getMessage());
            }
            
            return false;
        }
    }
	
	/**
	 * An expand or collapse only changes the tree, so the file list is left alone.
	 */
	private static boolean isNeedUpdateRightExplorer(ListSepProcIndexFileBean indexFileBean)
	{
		if (indexFileBean == null)
		{
			throw new IllegalArgumentException("[ListRestoreSource.isNeedUpdateRightExplorer] indexFileBean is null");
		}
		
		return !indexFileBean.getShowFileExplorer().isExpandOrCollapse();
	}
	
	/**
	 * The cache is reused only when it holds entries, the page number has not changed since the
	 * last load, and the filter equals the one applied then. Changing the page or the filter
	 * forces a reload.
	 */
	private static boolean isUpdateRightExplorerFromCache(ListSepProcIndexFileBean indexFileBean)
	{
		if (indexFileBean == null)
		{
			throw new IllegalArgumentException("[ListRestoreSource.isNeedUpdateRightExplorer] indexFileBean is null");
		}
		
		ListFileBean listFileBean = indexFileBean.getShowFileExplorer().getListFileBean();
		
		return indexFileBean.getInShowRestoreFilesSize() > 0 && 
		       listFileBean.getCurrentPage() == listFileBean.getPreviousPage() && 
		       StringUtil.isEqual(indexFileBean.getFilterKey(), indexFileBean.getAppliedFilter());
	}
	
    /**
     * Returns "" for ALL_FILES. Otherwise it returns the date and time joined with a dash, falling
     * back to the newest date and the first real time (index 1, after "Latest"). Times from the
     * picker are already dashed, so the result matches the key built by getJob.
     */
    public static String getBackupJob(ListSepProcIndexFileBean fileBean)
    {
        String job = "";
        if(!ListIndexFileBean$Job.ALL_FILES.getName().equals(fileBean.getJob()))
        {
            String date = fileBean.getDate();
            String time = fileBean.getTime();
            
            if((date == null || "".equals(date)) && fileBean.getDateList() != null && fileBean.getDateList().size() > 0)
            {
                    date = ((SelectOption)fileBean.getDateList().get(0)).getValue();
            }
            if((time == null || "".equals(time)) && fileBean.getTimeList() != null && fileBean.getTimeList().size() > 1)
            {
                    time = ((SelectOption)fileBean.getTimeList().get(1)).getValue();
            }
            job = date + "-" + time;
        }
        
        return job;
    }
    
    /**
     * "ALL" asks the restore set for the all-files view. Every other job uses the empty view.
     */
    public static String getView(ListSepProcIndexFileBean fileBean)
    {
        return ListIndexFileBean$Job.ALL_FILES.getName().equals(fileBean.getJob())?"ALL":"";
    }
	
	/**
	 * Builds one row of the file list. Editable views add a selection column and hidden inputs
	 * named with the row index. The view decides whether the name and last-modified columns
	 * appear, while the size column is always added. The row is flagged as a folder for
	 * directories.
	 */
	@Override
	public ListTableRow getRestoreFileTableRowView(
                            String dateFormat,
                            Locale locale,
		                    View view,
	                        int index,
	                        WsSeparateProcRestoreSet restoreSet,
	                        SimpleRestoreFile bean,
	                        boolean readOnly)
	{
        ListTableRow listTableRow = null;
		List<ListTableColumn> columns = new ArrayList<ListTableColumn>();
	    
		// Hidden ID column holding the row index.
		columns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.idColumn, false, true), index));
		
		if (!readOnly)
		{
	    	// add hidden inputs
	    	String hiddenFields = "";
	    	// Each hidden input's id ends with the row index, for example FilePath3, so a posted
	    	// row can be matched to its file.
	    	hiddenFields += getHiddenField("FilePath" + index, bean.getFullPath());
	    	hiddenFields += getHiddenField("BackupJob" + index, bean.getBackupJob());
	    	hiddenFields += getHiddenField("InJob" + index, bean.getInBackupJob());
	    	hiddenFields += getHiddenField("FileType" + index, bean.getType());
	    	
	    	// The checkbox is ticked when the file is fully selected. The partial-selection state
	    	// goes into a separate hidden input named with the row index.
	    	columns.add(new ListTableColumn(
	    			new IConstant$Column(
	    					CloudFileListView.createSelectFolderColumn(CloudSourceExplorer.buildHiddenInput(restoreSet.isPartiallySelected(bean), "SelectFolder" + index)),
	    					true,
	    					CloudFileListView.quotaColumn),
	    					restoreSet.isSelected(bean),
	    					DEFAULT_LOCALE,
	    					CloudFileListView.selectOptions));
	    	
	    	columns.add(new ListTableColumn(
	    			new IConstant$Column(
	    					CloudFileListView.createFilePathColumn(getStyle("", "")),
	    					true,
	    					CloudFileListView.quotaColumn),
	    					hiddenFields));
		}
    	
		// A null view is treated as the plain file list view.
		long viewID = (view != null)?view.getId():CloudFileListView.fileListView.getId();
        // The subject-date view gets no file-name column.
        if ((CloudFileListView.fileListView.getId() == viewID) ||
            (CloudFileListView.fileSizeListView.getId() == viewID) ||
            (CloudFileListView.subjectDateSizeListView.getId() == viewID))
        {
        
        	columns.add(new ListTableColumn(
        			new IConstant$Column(
        					CloudFileListView.createFilePathColumn(getStyle("")),
        					true,
        					false),
        					getFileNameHtml(restoreSet, bean)));
        }
        
        columns.add(new ListTableColumn(
        		new IConstant$Column(CloudFileListView.sizeColumn, true, false),
        		FileInfoProvider.formatSize(bean)));
        
		if ((CloudFileListView.subjectDateListView.getId() == viewID) ||
			(CloudFileListView.fileListView.getId() == viewID) ||
			(CloudFileListView.fileSizeListView.getId() == viewID) ||
			(CloudFileListView.subjectDateSizeListView.getId() == viewID))
		{
            columns.add(new ListTableColumn(
            		new IConstant$Column(CloudFileListView.lastModifiedColumn, true, false),
            		getLastModified(Long.toString(bean.getDateLastModified().getTime()), dateFormat, locale)));
        }
        
		boolean isFolder = bean.isDir();

		listTableRow = new ListTableRow(columns, index, false, false, isFolder);
		
		return listTableRow;
	}
	
	/**
	 * Rebuilds the rows from the cached entries of the current page without asking the restore set
	 * again. Rows are numbered from 0 in the cache's iteration order, and the view is forced in
	 * read-only mode just as showCloudFileExplorer does.
	 */
	private void updateRightExplorerFromCache(HttpServletRequest req, ListSepProcIndexFileBean indexFileBean, WsSeparateProcRestoreSet restoreSet)
	{
		if (indexFileBean == null || restoreSet == null)
		{
			return;
		}
		else
		{
		    ListFileBean listFileBean = indexFileBean.getShowFileExplorer().getListFileBean();
		    if(listFileBean == null)
		    {
		        return;
		    }
		    
		    Iterator<Map.Entry<String, SimpleRestoreFile>> iterator = indexFileBean.getAllInShowRestoreFiles();         
			
			ArrayList<ListTableRow> listTableRows = new ArrayList<ListTableRow>(listFileBean.getCurrentView().getItemsPerPage());
			int index = 0;
			ListTableRow tableRow = null;
			SimpleRestoreFile bean = null;
			View view = listFileBean.getCurrentView();
			boolean readOnly = indexFileBean.getShowFileExplorer().isReadOnly();
			
			// In read-only mode the view depends on the service type: the title view for the two
			// service types named here, and the size view for everything else.
			view = (readOnly)?("Lotus Domino".equals(restoreSet.getServiceType()) || "Lotus Notes".equals(restoreSet.getServiceType())?CloudFileListView.fileTitleListView:CloudFileListView.fileSizeListView):view;
			Locale locale = WebResources.getRequestLocale(req);
			String dateFormat = DateUtil.normalizeLocale(WebResources.getLanguageCode(locale));
			
			while(iterator.hasNext())
			{
	            Map.Entry<String, SimpleRestoreFile> entry = iterator.next();
	            bean = entry.getValue();
				tableRow = getRestoreFileTableRowView(dateFormat, locale, view, index, restoreSet, bean, readOnly);
	            listTableRows.add(tableRow);
	            index++;
			}
			
			listFileBean.setRows(listTableRows);
		}
	}
	
	/**
	 * Loads one page of the folder into the right-hand list and then sets the paging state. A
	 * negative count from the loader means more pages exist. A current page of -1 is replaced by
	 * the last page.
	 */
	@Override
	protected void showRightExplorer(HttpServletRequest req, ListSepProcIndexFileBean indexFileBean, WsSeparateProcRestoreSet restoreSet, String job, BackupSet backupSet, SimpleRestoreFile matchFile, boolean isRestoreSite)
	{
		if(backupSet != null)
		{
			ListFileBean listFileBean = indexFileBean.getShowFileExplorer().getListFileBean();
			if(listFileBean != null)
			{
	            ListFileBean viewBean = listFileBean;
	            int itemsPerPage = listFileBean.getCurrentView().getItemsPerPage();
	            boolean hasMorePage = false;
	            boolean readOnly = indexFileBean.getShowFileExplorer().isReadOnly();
	            int size = showCloudFileExplorer(req, indexFileBean, viewBean, itemsPerPage, restoreSet, matchFile);
	            // For example, a count of -45 with 20 items per page gives hasMorePages true and a
	            // size of 45, so totalPage is 45/20 = 2 plus 1 for the remainder, which is 3.
	            hasMorePage = (size < 0);
	            
	            if(size < 0)
	            {
	            	size = -size;
	            }
	            
				int totalPage = size / itemsPerPage;
				if (size % itemsPerPage > 0)
				{
					totalPage++;
				}
				
				listFileBean.setHasMorePages(hasMorePage);
				listFileBean.setTotalPages(totalPage);
				
				if (listFileBean.getCurrentPage() == -1)
				{
    				listFileBean.setCurrentPage(totalPage);
				}
				
				// Recording the page just loaded is what lets isUpdateRightExplorerFromCache
				// detect an unchanged page on the next request.
				listFileBean.setPreviousPage(listFileBean.getCurrentPage());
			}
		}
	}
	
    /**
     * Asks the restore set for one page of files under the match file and then rebuilds the cache
     * and the rows. Afterwards the cache holds exactly this page's files, keyed by full path.
     * Returns the loader's count, which is negative when more pages exist.
     */
    private int showCloudFileExplorer(HttpServletRequest req, 
									  ListSepProcIndexFileBean indexFileBean, 
									  ListFileBean listFileBean, 
									  int itemsPerPage, 
									  WsSeparateProcRestoreSet restoreSet, 
									  SimpleRestoreFile matchFile)
    {
    	List<SimpleRestoreFile> restoreFiles = new ArrayList<SimpleRestoreFile>();
        
    	int size = restoreSet.loadRestoreFiles(
                matchFile, restoreSet.getSourceName(), restoreFiles, matchFile != null?matchFile.getFullPath():"",
                matchFile != null?matchFile.getVirtualPath():"", 
    			listFileBean.getCurrentPage(), itemsPerPage, "FILE", 
    	matchFile != null?matchFile.getFullPath():"",
        getView(indexFileBean));
    	int index = 0;
    	ListTableRow listTableRow = null;
    	SimpleRestoreFile restoreFile = null;
    	boolean readOnly = indexFileBean.getShowFileExplorer().isReadOnly();
    	
    	// The old cache is cleared before being refilled, so entries from another folder or page
    	// never mix in.
    	indexFileBean.clearInShowRestoreFiles();
    	
    	// Read-only mode uses the same service-type choice as the cached path. The editable mode
    	// always uses the plain file list view.
    	CloudFileListView view = (readOnly)?("Lotus Domino".equals(restoreSet.getServiceType()) || "Lotus Notes".equals(restoreSet.getServiceType())?CloudFileListView.fileTitleListView:CloudFileListView.fileSizeListView):CloudFileListView.fileListView;
    	ArrayList<ListTableRow> listTableRows = new ArrayList<ListTableRow>(itemsPerPage);
		Locale locale = WebResources.getRequestLocale(req);
		String lang = WebResources.getLanguageCode(locale);
		String dateFormat = DateUtil.normalizeLocale(lang);
		
    	
    	for(Iterator<SimpleRestoreFile> iter = restoreFiles.iterator(); iter.hasNext(); )
    	{
    		restoreFile = iter.next();
    		
    		indexFileBean.addInShowRestoreFile(restoreFile.getFullPath(), restoreFile);
			listTableRow = getRestoreFileTableRowView(dateFormat, locale, view, index, restoreSet, restoreFile, readOnly);
    		
    		listTableRows.add(listTableRow);
    		index++;
    	}
    	
    	listFileBean.setCurrentView(view);
    	listFileBean.setRows(listTableRows);

    	return size;
    }
    
	/**
	 * Formats a millisecond timestamp given as text. Values of zero or below, and text that is not
	 * a number, give "--".
	 */
	public static String getLastModified(String fileLastModified, String dateFormat, Locale locale)
	{
		do
		{
			try
			{
				long lastModified = Long.parseLong(fileLastModified);
				if (lastModified > 0)
				{
				    Date date = new Date(lastModified);

					return DateUtil.formatDate(date, dateFormat, locale);
				}
				else
				{
					return "--";
				}
			}catch(NumberFormatException nfe){}
		}while(false);

		return "--";
	}
    
    /**
     * Style carrying only CSS classes, with an empty id.
     */
    private static IConstant$Style getStyle(String styleClasses)
    {
        return new IConstant$Style("", "", styleClasses);
    }
    
    private static IConstant$Style getStyle(String id, String styleClasses)
    {
        return new IConstant$Style(id, "", styleClasses);
    }
    
    /**
     * Builds a hidden input whose value is HTML-escaped. For example, FilePath3 with a&b gives an
     * input with value="a&amp;b" and id="FilePath3".
     */
    private static String getHiddenField(String name, String value)
    {
        value = StringEscapeUtils.escapeHtml4(value);
        
        value = "value=\"" + value + "\"";
        name = "id=\"" + name + "\" ";
        
        String out = "<input " + value + " " + name + " type=\"hidden\">";
        return out;
    }
    
    /**
     * Builds the name cell: an inline icon, then a clickable setListDir link for folders or a
     * label for files. Entries that are neither get only the icon.
     */
    private String getFileNameHtml(WsSeparateProcRestoreSet restoreSet, SimpleRestoreFile file)
    { 
    	String output = "";
        
        //to show the icon
        output += "<img style=\"vertical-align:middle\" src=\"" + getFileIcon(file, restoreSet.getServiceType(), restoreSet.getSubType()) + "\"/>";
    	
        String fileName = StringEscapeUtils.escapeHtml4(getFileName(restoreSet, file));

        if(file.isDir())
        {
            // create the link for folder
        	output += "&nbsp;<a onclick=\"javascript:setListDir('" + StringEscapeUtils.escapeHtml4(CloudSourceExplorer.escapeQuotes(file.getFullPath())) + "', '" + StringEscapeUtils.escapeHtml4(CloudSourceExplorer.escapeQuotes(file.getBackupJob())) + "', '" + StringEscapeUtils.escapeHtml4(CloudSourceExplorer.escapeQuotes(file.getInBackupJob())) + "', '" + StringEscapeUtils.escapeHtml4(CloudSourceExplorer.escapeQuotes(file.getType())) + "')\">" + fileName + "</a>";
        }
        
        else
        if(file.isFile())
        {
            // show the file name as a label
        	output += "<label";
        	
            // Files whose in-job marker is anything other than "Current" are greyed out.
            if(!"Current".equals(file.getInBackupJob()))
            {
            	output += " style='color:#6B6B6B'";
            }
            
            output += ">" + fileName + "</label>";
        }

        return output;
    }

	/**
	 * Decide whether to expand or collapse files tree
	 */
	@Override
	protected void setTree(ListSepProcIndexFileBean indexFielBean,
                                    HttpServletRequest req,
                                    WsSeparateProcRestoreSet restoreSet,
                                    BackupSet backupSet,
                                    boolean isExpandOrCollapse,
                                    final String initPath,
                                    final boolean isExpandOnly,
                                    String backupJob,
                                    final SimpleRestoreFile currentFile,
                                    User user,
                                    String destID,
                                    boolean isRestoreSite)
	{
        boolean readOnly = indexFielBean.getShowFileExplorer().isReadOnly();
        
        ShowFileExplorerBean showFileExplorer = indexFielBean.getShowFileExplorer();
        ShowFileExplorerBean.TreeBean listFolderTreeBean = showFileExplorer.getListFolderTreeBean();
        HashMap<String, SimpleRestoreFile> folderMap = showFileExplorer.getFolderMap();

        // Add the destination to file explorer tree and start the tree explorer from there
        ShowFileExplorerBean.TreeBean topNode = addTopNode(req, listFolderTreeBean, currentFile, isExpandOrCollapse, showFileExplorer.isSelectTree(), showFileExplorer.getExpandCollapsePath(), isExpandOnly, backupSet, user, destID, readOnly);
        
        if(restoreSet.getBackupJobs(true).size() == 0)
        {
            // no backup jobs
            return;
        }
        
        String[] servletPath = CbsWebUtil.getPathSegments(req);
        if(null == servletPath || servletPath.length < 2)
        {
            servletPath = new String[2];
        }
        String currentPage = servletPath[servletPath.length - 1];

        // List the files in the father node
        listFiles(topNode, folderMap, currentFile, null, restoreSet, listFolderTreeBean, getView(indexFielBean), isExpandOrCollapse, initPath, isExpandOnly, backupJob, !readOnly, indexFielBean.getOracleDBAllTbls(), indexFielBean.getTiberoDBAllTbls(),null);
        
        showFileExplorer.setListFolderTreeBean(listFolderTreeBean, folderMap);
	}
	
    /**
     * Update the current path of the file explorer from the reload file and return it.
     * @param indexBean
     * @return
     */
    private static String getReloadRestorePath(ListSepProcIndexFileBean indexBean)
    {
        ShowFileExplorerBean.FileBean reloadFile = indexBean.getShowFileExplorer().getReloadFile();
        
        if (null == reloadFile ||
            "".equals(reloadFile.getPath()))
        {
            // clear the in show restore file if we reload from root
            indexBean.clearInShowRestoreFiles();
            indexBean.getShowFileExplorer().setCurrentPath(new ShowFileExplorerBean.FileBean("", ""));
        }
        else
        {
            if(!reloadFile.getPath().equals(indexBean.getShowFileExplorer().getCurrentPath().getPath()))
            {
                indexBean.clearInShowRestoreFiles();
            }
            indexBean.getShowFileExplorer().setCurrentPath(new ShowFileExplorerBean.FileBean(reloadFile.getPath(), reloadFile.getBackupJob(), reloadFile.getInBackupJob(), reloadFile.getType(), reloadFile.getOrgPath()));

        }
        // A changed path also replaces the list bean, which resets paging and the current view.
        if (reloadFile != null && reloadFile.isPathUpdated())
        {
        	indexBean.getShowFileExplorer().setListFileBean(new ListFileBean());
        }
        
        return indexBean.getShowFileExplorer().getCurrentPath().getPath();
    }
    
    /**
     * Depth-first search of the tree for a node matching path, job, in-job marker and type. Stored
     * node paths are quote-escaped and HTML-escaped, as listFiles builds them, so the target path
     * is escaped the same way before comparing. Returns null when nothing matches.
     */
    private static ShowFileExplorerBean.TreeBean findTargetNode(ShowFileExplorerBean.TreeBean rootBean, String targetNodeName, String backupJob, String inBackupJob, String type)
    {
        ListIterator<ShowFileExplorerBean.TreeBean> iter = rootBean.getNodes().listIterator();
        
        for(; iter.hasNext(); )
        {
            ShowFileExplorerBean.TreeBean node = iter.next();
            
            if(node != null &&
               node.getFileInfo().getPath().equals(StringEscapeUtils.escapeHtml4(CloudSourceExplorer.escapeQuotes(targetNodeName))) && 
               node.getFileInfo().getBackupJob().equals(backupJob) && 
               node.getFileInfo().getInBackupJob().equals(inBackupJob) && 
               node.getFileInfo().getType().equals(type))
            {
                return node;
            }
            
            node = findTargetNode(node, targetNodeName, backupJob, inBackupJob, type);
            if(node != null)
            {
                return node;
            }
        }
        
        return null;
    }

    /**
     * Returns the node under which the backup's folders are listed. isOffice365() sets use the
     * tree root. Other sets use a destination node identified by an all-empty file key, created on
     * first use and toggled or focused on later requests.
     */
    private static ShowFileExplorerBean.TreeBean addTopNode(HttpServletRequest req, 
                                                   ShowFileExplorerBean.TreeBean listFolderTree, 
                                                   SimpleRestoreFile currentFile,
                                                   boolean isExpandOrCollapse, 
                                                   boolean isSelectTree, 
                                                   String expandCollapsePath, 
                                                   boolean isExpandOnly,
                                                   BackupSet backupSet,
                                                   User user,
                                                   String destID,
                                                   boolean readOnly)
    {
        if (backupSet.isOffice365())
        {
            // No top node for Office 365
            return listFolderTree;
        }
        
        ShowFileExplorerBean.TreeBean filesTree = null;

        filesTree = findTargetNode(listFolderTree, "", "", "", "");
        
        if(filesTree == null)
        {        
            AbstractDestination dest = backupSet.getDestinationSettings().getDestination(destID);
            String destName = "";
            boolean useOutdatedMsg = false;
            
            if (null != dest)
            {
                // An ID starting with "-" marks an outdated destination, which changes both the
                // name and the icon lookup.
                useOutdatedMsg = dest.getID().startsWith("-");
                destName = getTopNodeDestName(req, user, dest, useOutdatedMsg);
            }

            destName = StringEscapeUtils.escapeHtml4(destName);
            
            // The node's file key is ("", ""), which is exactly what findTargetNode searches for
            // on later requests.
            filesTree = new ShowFileExplorerBean.TreeBean(false, true, destName, destName, true, true, true, true, !readOnly, false, 
											  new ShowFileExplorerBean.FileBean("", ""), true, 
											  "Office 365 Exchange Online".equals(backupSet.getType())?CloudSourceExplorer.getExchangeOnlineRootIcon():
											  (null != dest?getTopNodeDestIcon(dest, useOutdatedMsg):""), null, null, null);

            listFolderTree.getNodes().add(filesTree);
            
            // In read-only mode, the four database set types get an extra folder named after the
            // backup set type, and listing then starts under that folder.
            if(readOnly &&
                    (backupSet.isLotusDominoType() || 
                     backupSet.isLotusNotesType() || 
                     backupSet.isOracleDBType() || 
                     backupSet.isTiberoDBType()))
            {
                destName = StringEscapeUtils.escapeHtml4(backupSet.getType());
            	ShowFileExplorerBean.TreeBean dbFolder = new ShowFileExplorerBean.TreeBean(false, true, destName, destName, true, true, true, true, false, false, 
                		new ShowFileExplorerBean.FileBean("", ""), false, getFileIcon(null, backupSet.getType(), ""), null, null, null);
            	filesTree.getNodes().add(dbFolder); //for Notes and Domino to add DB folder
            	filesTree = dbFolder;
            } 
            
            // A newly created node returns here, so the expand and focus handling below applies
            // only to an existing node.
            return filesTree;
        }
        else
        {
            if(isExpandOrCollapse || (isExpandOnly && !isSelectTree)) // if not select, it should set as expand
            {
                // An empty expand/collapse path means the click was on this top node, so it
                // toggles. An expand-only request just opens it.
                if(isExpandOrCollapse && "".equals(expandCollapsePath))
                {
                    filesTree.setExpanded(!filesTree.isExpanded());
                }
                else
                {
                    if(isExpandOnly)
                    {
                        filesTree.setExpanded(true);
                    }
                }
            }
        }
        
        // Focus stays on the top node only while the current file has an empty path, which is the
        // root.
        if(currentFile != null && !"".equals(currentFile.getFullPath()))
        {
            filesTree.setOnFocus(false);
        }
        else
        {
            filesTree.setOnFocus(true);
        }
        
        return filesTree;
    }
    
    /**
     * Chooses the top node label. An outdated destination shows its configured name, or a
     * localized "removed destination" message with the original ID. ObsDestination uses the
     * branded text for the user's owner. Other types use the language resource for the destination
     * type.
     */
    private static String getTopNodeDestName(HttpServletRequest req, User user, AbstractDestination dest, boolean useOutdatedMsg)
    {
    	String destName;
    	if (useOutdatedMsg)
    	{
            String originalID = User.getPreemptedDestinationOriginalID(dest.getID());
            
            EditDestinationBean destBean = CbsConfig.getInstance().getDestinationById(dest.getID());
        	
        	if (destBean != null)
        	{
        		destName = destBean.getName();
        	}
        	else
        	{
        		destName = WebResources.getRequestMessage(req, "jsp.system.log.backupJob.jsp.RemovedDestination") + " (ID: " + originalID + ")";
        	}
        }
        else if(dest instanceof ObsDestination)
        {
        	CustomProperties prop = ReportUtil.getBrandingProperties(user.getOwner());
                String language = WebResources.getRequestLocale(req).toString();
                destName = WebResources.getPropertiesMessage(language, prop, EditUser.getDestinationResKey(IConstant$Cloud.OBS));
        }
        else
        {
            destName = WebResources.getLanguageMessage(WebResources.getRequestLocale(req).toString(), 
            		EditUser.getDestinationResKey(dest.getType()));
        }
        
        return destName;
    }
    
    /**
     * Outdated destinations share the predefined-destination root icon. Others take the root icon
     * for their cloud type.
     */
    private static String getTopNodeDestIcon(AbstractDestination dest, boolean useOutdatedMsg)
    {
    	String destImg;
    	if (useOutdatedMsg)
    	{
    		destImg = IConstant.DestinationType.PREDEFINED_DEST.getRootIcon();
        }
        else
        {
            destImg = IConstant.DestinationType.getRootIcon(IConstant$Cloud.valueOf(dest.getType()));
        }
        
        return destImg;
    }
    
    /**
     * A null parent or a parent that is not an indexed element is always expandable. Indexed
     * elements are asked directly, using a mode built from the element key.
     */
    public static boolean isExpandable(BackupFileMetadata parentNode)
    {
        if(parentNode == null)
        {
            return true;
        }
        else if(!Office365SharePointOnlineBackupMgr.isIndexedElement(SharePointBaseManager.getElementKey(parentNode)))
        {
            return true;
        }
        else
        {
        	SharePointElement.IndexedInfo.Mode indexedMode = new SharePointElement.IndexedInfo.Mode(SharePointBaseManager.getElementKey(parentNode), false, false, DebugFlags3.restoreO365, "ListRestoreSource.isExpandable");
            return SharePointBaseManager.createElement(parentNode).isExpandable(indexedMode);
        }
    }
    
    /**
     * Prefers the display name and falls back to the plain name. A null file gives "".
     */
    public static String getO365FileName(RestoreFile restoreFile)
    {
    	String fileName = "";
    	
    	if (restoreFile == null)
    	{
    		return fileName;
    	}
    	
        if(restoreFile.getDisplayName() != null && 
           !"".equals(restoreFile.getDisplayName()))
        {
    		fileName = restoreFile.getDisplayName();
        }
        else
        {
        	fileName = restoreFile.getName();
        }

        return fileName;
    }
    
    /**
     * The restore set's name resolver chooses the label from the file and its parent. A null file
     * gives "".
     */
    @Override
    protected String getFileName(WsSeparateProcRestoreSet restoreSet, SimpleRestoreFile currentRestoreFile)
    {
    	if (currentRestoreFile == null)
    	{
    		return "";
    	}

    	String fileName = "";
        String type = restoreSet.getBackupSetInfo().getType();
        SimpleRestoreFile tmpRestoreFile = currentRestoreFile;
        
        fileName = restoreSet.getFileNameResolver().resolveName(currentRestoreFile, tmpRestoreFile.getParent());

    	return fileName;
    }

	/**
	 * To find files from restoreSet and list into fileTreeBean
	 */
	@Override
	protected void listFiles(ShowFileExplorerBean.TreeBean fileTreeBean, HashMap<String, SimpleRestoreFile> folderMap, 
			          SimpleRestoreFile file, SimpleRestoreFile parentFile,
			          WsSeparateProcRestoreSet restoreSet, 
					  ShowFileExplorerBean.TreeBean rootBean, 
					  String view, 
			          boolean isExpandOrCollapse, 
			          final String initPath, final boolean isExpandOnly, final String type, boolean isEdit,
			          ArrayList<String> oracleDBAllTbls,
			          Collection<TiberoTablespace> tiberoDBAllTbls,
			          LazyFilterSet filterSet)
    {
		// Lists the DIR entries under parentFile (null meaning the root) for the given job and
		// view, adds or updates one tree node per folder, and recurses down the branch being
		// shown.
		Collection<SimpleRestoreFile> restoreFiles = restoreSet.listRestoreFilesOfFile(type, parentFile, "DIR", "", view);
		Iterator<SimpleRestoreFile> tmpIterator = restoreFiles.iterator();
		
		boolean isO365Xch = StringUtil.isEqual(restoreSet.getBackupSetInfo().getType(), "Office 365 Exchange Online");
		
		SimpleRestoreFile listedFile = null;
		while(tmpIterator.hasNext())
		{
			listedFile = tmpIterator.next();
			
			// Plain files never become tree nodes.
			if(listedFile.isFile())
			{
				continue;
			}
			
			// To find the node in the tree bean of the file. if it does not exist, create it
			ShowFileExplorerBean.TreeBean fileBean = findTargetNode(rootBean, listedFile.getFullPath(), listedFile.getBackupJob(), listedFile.getInBackupJob(), listedFile.getType());
			// A new node is added under the current tree node, and the folder goes into folderMap
			// keyed by its unescaped full path, which loadSourceFilesExplorer later looks up.
			if(fileBean == null)
			{
				fileBean = new ShowFileExplorerBean.TreeBean(listedFile.isDir(), true, 
											   StringEscapeUtils.escapeHtml4(getFileName(restoreSet, listedFile)),
											   StringEscapeUtils.escapeHtml4(listedFile.getFullPath()), 
											   true, listedFile.isDir(), false, restoreSet.isSelected(listedFile), isEdit, restoreSet.isPartiallySelected(listedFile),																	  
											   new ShowFileExplorerBean.FileBean(StringEscapeUtils.escapeHtml4(CloudSourceExplorer.escapeQuotes(listedFile.getFullPath())), listedFile.getBackupJob(), listedFile.getInBackupJob(), listedFile.getType(), listedFile.getFullPath()), false, getFileIcon(listedFile, restoreSet.getServiceType(), restoreSet.getSubType()), null, null, null);
				
				fileTreeBean.getNodes().add(fileBean);
			    
				folderMap.put(listedFile.getFullPath(), listedFile);
			}
			else
			{
	            if(isExpandOrCollapse || isExpandOnly)
	            {
		            // The clicked folder toggles. On an expand-only request, every ancestor of
		            // initPath opens; for example, for initPath /a/b/c the folder /a opens because
		            // /a/b/c starts with "/a/".
		            if(isExpandOrCollapse && initPath.equals(listedFile.getFullPath())) // find the folder to be expanded or collapsed
		            {
                        // expand or collapse the node
		            	fileBean.setExpanded(!fileBean.isExpanded());
		            }
		            else if(isExpandOnly && initPath.startsWith(listedFile.getFullPath() +"/"))
		            {
                        // expand the node
		            	fileBean.setExpanded(true);
		            }
		            fileBean.setImagePath(getFileIcon(listedFile, restoreSet.getServiceType(), restoreSet.getSubType()));
	            }
	            
		        // Focus is recomputed only on non-toggle requests. It goes to the node whose path,
		        // type, job and in-job marker all equal the current file's.
		        if(!isExpandOrCollapse)
	            {
	                if(file != null &&
	                          file.getFullPath().equals(listedFile.getFullPath()) &&
	                          file.getType().equals(listedFile.getType()) &&
	                          file.getBackupJob().equals(listedFile.getBackupJob()) &&
	                          file.getInBackupJob().equals(listedFile.getInBackupJob()))
	                {
	                    fileBean.setOnFocus(true);
	                }
	                else
	                {
	                    fileBean.setOnFocus(false);
	                }
	            }
			}
			
            // The check and partial marks are refreshed for every node, new or existing, so they
            // follow selections made on this request.
            fileBean.setChecked(restoreSet.isSelected(listedFile));
			fileBean.setPartial(restoreSet.isPartiallySelected(listedFile));
			
			if(listedFile.isDir())
			{
	            // list on the selected branch only
	            if(initPath.startsWith(listedFile.getFullPath()) ||
	               (fileBean.isExpanded() &&
	                !initPath.equals(listedFile.getFullPath())))
	            {
	            	listFiles(fileBean, folderMap, file, listedFile, restoreSet, rootBean, view, 
	            			 isExpandOrCollapse, initPath, isExpandOnly, type, isEdit, oracleDBAllTbls, tiberoDBAllTbls, filterSet);
	            }
			}
		}
    }
	
    /**
     * Returns the file's icon as an inline base64 data URI. If the loader returns no image the
     * result is "", and a read failure is logged and also gives "".
     */
    public static String getFileIcon(SimpleRestoreFile restoreFile, String driverType, String subtype)
    {
        String iconUrl = "";

        try
        {
        	BufferedImage iconImage = FileIconLoader.getRestoreFileIcon(restoreFile, driverType, subtype);
        	
        	if (null != iconImage)
        	{
        		iconUrl += "data:image/jpg;base64,";
        		
            	iconUrl += Base64Codec.encode(ShowFileExplorerBean.convertImage2ByteArray(iconImage));
        	}
        }
        catch (IOException re)
        {
            CbsConfig.getSystemLog().log("[ListRestoreSource.getFileIcon] Unable to load image icon", re, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError);
            return "";
        }
        
        return iconUrl;
    }

    /**
     * Set buttons to form bean.
     * 
     * @param reqBean
     *        RestoreFileBean.
     * @param isAllowEditDest
     *        If the help button is shown.
     */
    @Override
    protected void setButtons(RestoreFileBean<AbstractAlternateBean> reqBean, boolean isAllowEditDest)
    {
        if (isAllowEditDest)
        {
            reqBean.setRightButtons(nextCancelHelpButtons2);
        }
        else
        {
            reqBean.setRightButtons(nextCancelButtons2);
        }
    }

	@Override
	protected AbstractListRestoreSource<WsSeparateProcRestoreSet, ListSepProcIndexFileBean, SimpleRestoreFile, AbstractAlternateBean> getSelf()
	{
		return selfInstance;
	}

    /**
     * This step is editable. This is why tree nodes are checkable and rows carry selection columns
     * and hidden fields.
     */
    @Override
	protected boolean isReadOnly()
    {
        return false;
    }
    
    /**
     * Returns true when new=Y. The "username" and "backupSetID" request parameters are applied
     * only when non-empty, so an absent parameter keeps the bean's earlier value.
     */
    @Override
    protected boolean isNew(HttpServletRequest request, RestoreFileBean<AbstractAlternateBean> formBean)
    {
        String userName = request.getParameter("username");
        String backupSet = request.getParameter("backupSetID");
        
        // get the previous status
        String prevStatus = request.getParameter("prev");
        
        boolean isNew = "Y".equals(request.getParameter("new"));

        // A fresh entry that did not come back via Prev starts from a cloned bean with a new,
        // empty index-file bean.
        if (isNew && !"Y".equals(prevStatus))
        {
            formBean = new RestoreFileBean<AbstractAlternateBean>().clone(formBean);
            formBean.setListIndexFile(new ListSepProcIndexFileBean());
        }
        
        if (userName != null && !"".equals(userName))
        {
            formBean.setUserName(userName);
        }

        if (backupSet != null && !"".equals(backupSet))
        {
            formBean.setBackupSet(backupSet);
        }
        
        return isNew;
    }
}
