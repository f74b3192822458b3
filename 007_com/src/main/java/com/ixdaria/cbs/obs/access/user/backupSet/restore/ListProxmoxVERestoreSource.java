/*
 * Drives the first step of a virtual-machine restore wizard in a Struts web console. It loads the
 * chosen user's backup set, opens a session restore set against the servers named in the alternate
 * location, and builds the job, date and time pickers plus a checkbox tree of backed-up nodes.
 * execute runs on each request and lets the singleton dispatch button triggers first. It then
 * calls editRestoreSource, which resets or restores the selection and ends in
 * loadSourceFilesExplorer, setTree and the recursive listFiles. State passes between requests
 * through the form bean, the session attribute "pveRestoreFileExplorer" and the session restore
 * set held by SessionManager.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.pve.PveConstant;
import com.ixdaria.afc.pve.PveNodeIcons;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CachedIcon;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.PveDisplayInfo;
import com.ixdaria.cbs.PveNode;
import com.ixdaria.cbs.PveVmConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.CloudSourceExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.IndexFileOpenedException;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.restore.pve.PveSimpleRestoreFile;
import com.ixdaria.obx.core.restore.pve.DatastoreInfo2;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ProxmoxVEServer;
import com.ixdaria.obx.cxp.obs.ProxmoxVESettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListProxmoxVERestoreSource extends AbstractListRestoreSource<WsSessionRestoreSet, ListWsIndexFileBean, PveSimpleRestoreFile, ProxmoxVEAlternateBean>
{
	/**
	 * Shared instance returned by getSelf and used by getInstanceActionForward; one object serves
	 * all requests, so per-request data lives in the form bean, the session or requestLocale.
	 */
	private static final ListProxmoxVERestoreSource instance = new ListProxmoxVERestoreSource();

	private Locale locale = null;

	/**
	 * Holds the locale of the request being handled on this thread; execute sets it before the
	 * tree is built and getFileName reads it to localise disk names, so getFileName relies on
	 * execute having run first on the same thread.
	 */
	private static final ThreadLocal<Locale> requestLocale = new ThreadLocal<>();

	// ///////////////////////////////////////////////
	// START - Implementation of Trigger
	// ///////////////////////////////////////////////

	public static final ITrigger<ListProxmoxVERestoreSource> prevTrigger = (action, mapping, form, req, resp) -> {
		// Goes back to the previous wizard step; the appended prev=Y makes editRestoreSource
		// rebuild the selection lists from the session restore set instead of clearing them, and
		// stops execute from offering the index-file-opened confirmation.
		ActionForward af = getActionForward(mapping, "from", req, resp);
		if (af != null)
			af.setPath(af.getPath() + "?prev=Y");
		return af;
	};

	/**
	 * Checks the current selection before moving on to the alternate-destination step.
	 */
	public static final ITrigger<ListProxmoxVERestoreSource> nextTrigger = (action, mapping, form, req, resp) -> {
		HttpSession session = req.getSession();
		RestoreFileBean<ProxmoxVEAlternateBean> restoreFileBean = (RestoreFileBean<ProxmoxVEAlternateBean>) form;

		// Links the form to the session bean under "pveRestoreFileExplorer" before validation, so
		// the attribute exists even when validation fails, and execute applies its referer check
		// from then on.
		setSession(session, restoreFileBean);

		// Read before the try block; the flag decides below whether partially checked nodes are
		// rejected.
		boolean isRunDirect = restoreFileBean.getRestoreDestination().isRunDirect();

		try
		{
			User user = ServerConfig.getUserManager().getUser(restoreFileBean.getUserName());
			// Fetches the restore set SessionManager keeps for this user, backup set and
			// destination, which holds the checkbox state built on this page.
			WsSessionRestoreSet restoreSet = (WsSessionRestoreSet) SessionManager.getSessionRestoreSet(user, user.getBackupSet(restoreFileBean.getBackupSet()), restoreFileBean.getDestID(), req);
			List<PveSimpleRestoreFile> selectedList = new ArrayList<>();
			// Expands each entry of the session's selected list into selectedList through
			// addSelectedFiles, so the checks below work on that expanded list rather than on the
			// raw selection.
			for (PveSimpleRestoreFile noSelectedFile : restoreSet.getSelectedFiles())
			{
				restoreSet.addSelectedFiles(noSelectedFile, selectedList);
			}

			// Cannot select no item for restoration
			if (selectedList.isEmpty())
			{
				throw new Exception("Please select data for restore");
			}

			// in Run Direct restoration, the selection of all files of the virtual machine node is mandatory.
			if (isRunDirect)
			{
				for (PveSimpleRestoreFile selected : selectedList)
				{
					if (restoreSet.isPartial(selected))
					{
						// A node that is only partly checked cannot be used for Run Direct, so any
						// partial node in the list aborts the step with this message.
						throw new Exception("In Run Direct restoration, you must select all files of the virtual machine node.");
					}
				}
			}
		}
		catch (Throwable e)
		{
			// Every failure here, including a missing user or backup set, becomes the form's error
			// message and the page is shown again through the "failure" forward.
			restoreFileBean.setErrorMessage(e.getMessage());
			return getActionForward(mapping, "failure", req, resp);
		}
		ActionForward af = getActionForward(mapping, "alternate", req, resp);
		// Passes NEW_ROW_ID as the id parameter of the alternate-destination page.
		if (af != null)
			af.setPath(af.getPath() + "?id=" + NEW_ROW_ID);
		return af;
	};

	/**
	 * Ensures the session holds a RestoreFileBean under "pveRestoreFileExplorer", creating one
	 * with an empty ListWsIndexFileBean on first use, then calls clone on the form bean with it; a
	 * null session or bean changes nothing.
	 */
	private static void setSession(HttpSession session, RestoreFileBean<ProxmoxVEAlternateBean> bean)
	{
		if (session == null || bean == null)
		{
			return;
		}

		RestoreFileBean<ProxmoxVEAlternateBean> dbAlternateRestoreFileBean = (RestoreFileBean<ProxmoxVEAlternateBean>) session.getAttribute("pveRestoreFileExplorer");
		if (dbAlternateRestoreFileBean == null)
		{
			dbAlternateRestoreFileBean = new RestoreFileBean<>();
			dbAlternateRestoreFileBean.setListIndexFile(new ListWsIndexFileBean());
			session.setAttribute("pveRestoreFileExplorer", dbAlternateRestoreFileBean);
		}
		bean.clone(dbAlternateRestoreFileBean);
	}

	public static final ITrigger<ListProxmoxVERestoreSource> cancelTrigger = (action, mapping, form, req, resp) -> {
		RestoreFileBean restoreFileBean = (RestoreFileBean) form;
		String url = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();

		HttpSession session = req.getSession();
		// Drops the session restore set and the cached restore file lists, so a later restore
		// starts from a fresh state instead of reusing this selection.
		SessionManager.clearSessionRestoreSet(session);
		restoreFileBean.getListIndexFile().clearAllRestoreFilesCache();

		// Answers the Ajax cancel by sending the edit-user page URL in a header marked
		// "ajaxCancel" rather than returning a forward.
		return executeNAddHeader(req, resp, url, "ajaxCancel");
	};

	public static final ITrigger<ListProxmoxVERestoreSource> helpTrigger = (action, mapping, form, req, resp) -> {
		// Returns no forward, so pressing Help causes no navigation from this trigger.
		return null;
	};

	// ///////////////////////////////////////////////
	// END - Implementation of Trigger
	// ///////////////////////////////////////////////

	// ///////////////////////////////////////////////
	// START - Implementation of ButtonInfo and TabInfo
	// ///////////////////////////////////////////////

	private static final TabInfo[] EMPTY_TABS = new TabInfo[0];

	/**
	 * Used when setButtons receives true; see the request-level setButtons for how that flag is
	 * computed.
	 */
	private static final ButtonInfo[] prevNextCancelHelpButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};

	/**
	 * Button set without Help, used when setButtons receives false.
	 */
	private static final ButtonInfo[] prevNextCancelButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};

	/**
	 * Only Cancel is offered after execute catches an error, so the user cannot move forward from
	 * a broken page.
	 */
	private static final ButtonInfo[] cancelButtons = {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};

	/**
	 * Handles every request to this page: it checks the login, dispatches triggers, sets the
	 * buttons and builds the explorer, and sends any error to the failure page with only Cancel
	 * shown.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Empty encoding passed to the system logger when an error is recorded.
		final String encoding = "";
		HttpSession session = request.getSession();

		RestoreFileBean<ProxmoxVEAlternateBean> restoreFileBean = (RestoreFileBean<ProxmoxVEAlternateBean>) form;
		LoginUser system = (LoginUser) session.getAttribute("system");
		User user = (User) session.getAttribute("user");

		try
		{
			// logon account becomes an invalid user, redirect it to the logon page !!
			if (system == null && user == null)
			{
				// Neither a system login nor a user login is in the session, so the request is
				// sent to the logon page before anything else is read.
				return getActionForward(mapping, "system-logon", request, response);
			}

			// Lets the singleton run any button trigger named in the request first; a real forward
			// is returned as is, and an Ajax result has already written its response, so null is
			// returned.
			ActionForward instanceAF = getInstanceActionForward(getSelf(), restoreFileBean, mapping, request, response);

			if (isForward(instanceAF))
				return instanceAF;
			else if (isAjax(instanceAF))
				return null;

			// with an open file explorer session, the request must come from a valid referer path
			if ((RestoreFileBean<ProxmoxVEAlternateBean>) session.getAttribute("pveRestoreFileExplorer") != null)
			{
				// Once the explorer session bean exists, a request whose referer path has fewer
				// than two segments is refused with an exception, which the outer catch turns into
				// the failure page.
				String[] asRefererServletPath = CbsWebUtil.getPathSegments(request);
				if (asRefererServletPath == null || asRefererServletPath.length < 2)
				{
					throw new RuntimeException("[ListRestoreSource.execute] Invalid asRefererServletPath: " + StringUtil.merge(asRefererServletPath, "/"));
				}

			}

			// Must be set before editRestoreSource, because building the tree labels calls
			// getFileName, which reads this locale.
			requestLocale.set(WebResources.getLocale(request));

			// The help flag is checked against a policy only for user logins; a system login
			// passes a null policy.
			setButtons(request, system != null, user != null ? PolicyUtil.getPolicy(user, false) : null, restoreFileBean);

			// Cleared on every request so a confirmation from an earlier request is not shown
			// again.
			restoreFileBean.setConfirmMessage("");

			try
			{
				// editRestoreSource throws this checked exception without declaring it
				if (false)
				{
					throw (IndexFileOpenedException) null;
				}
				editRestoreSource(request, restoreFileBean);
			}
			catch (IndexFileOpenedException ioe)
			{
				// The confirmation is offered only on the first entry into the page (new=Y and not
				// returning with prev=Y), and, because getOperation returns "restore", only when
				// no backup is running for this user and backup set; otherwise the exception goes
				// to the outer catch and the page fails with only Cancel.
				if ("Y".equals(request.getParameter("new")) && !"Y".equals(request.getParameter("prev")) && (!"restore".equals(getOperation()) || ServerConfig.getRunningBackupManager().getRunningBackup(restoreFileBean.getUserName(), restoreFileBean.getBackupSet()) == null))
				{
					// Loads the localized confirmation text into the bean and shows the page
					// through "failure" so the user can decide before any files are listed.
					restoreFileBean.setConfirmMessage(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Restore.IndexFileOpenedConfirmMsg"));
					return getActionForward(mapping, "failure", request, response);
				}
				else
				{
					throw ioe;
				}
			}

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			// Any other throwable, or a rethrown IndexFileOpenedException, is reported as the
			// form's error message, the buttons are cut to Cancel, and the error is logged as a
			// GUI configuration error.
			restoreFileBean.setErrorMessage(t.getMessage());
			restoreFileBean.setRightButtons(cancelButtons);
			t.printStackTrace();
			ServerConfig.getSystemLogger().logError(t, encoding, "", SystemLog.Type.GUIConfigError);
		}

		return getActionForward(mapping, "failure", request, response);
	}

	@Override
	protected ActionForward getInstanceActionForward(AbstractListRestoreSource<WsSessionRestoreSet, ListWsIndexFileBean, PveSimpleRestoreFile, ProxmoxVEAlternateBean> self, RestoreFileBean<ProxmoxVEAlternateBean> _form, ActionMapping mapping, HttpServletRequest req, HttpServletResponse resp)
	{
		// Delegates trigger dispatch to the singleton, so the overridden hooks run on the shared
		// instance whatever object handles the request.
		return instance.getActionForward(self, _form, mapping, req, resp);
	}

	private void setButtons(HttpServletRequest request, boolean isLoginSystem, Policy _policyV7, RestoreFileBean<ProxmoxVEAlternateBean> restoreFileBean)
	{
		if (restoreFileBean == null)
			return;

		restoreFileBean.setTabs(ListIndexFileBean.TAB_LABELS);

		// Combines help visibility for the request with read permission on the Help privilege; the
		// result is passed to setButtons as its isLoginSystem argument, so the Help button follows
		// this value rather than the login type.
		boolean showHelper = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isLoginSystem, _policyV7, PrivilegeConstant$Privilege.Help.getID());
		setButtons(restoreFileBean, showHelper);
	}

	@Override
	@SneakyThrows
	protected void editRestoreSource(HttpServletRequest request, RestoreFileBean<ProxmoxVEAlternateBean> restoreFileBean)
	{
		String prev = request.getParameter("prev");
		// isNew also copies the username, backupSetID and dest-id request parameters into the
		// bean, so it must run before the emptiness check below.
		boolean isNew = isNew(request, restoreFileBean);

		restoreFileBean.setErrorMessage("");

		// Without a user name and a backup set id there is nothing to list, so the method returns
		// quietly with only the error message cleared.
		if (restoreFileBean.getUserName() == null || "".equals(restoreFileBean.getUserName()) || restoreFileBean.getBackupSet() == null || "".equals(restoreFileBean.getBackupSet()))
		{
			return;
		}

		User user = ServerConfig.getUserManager().getUser(restoreFileBean.getUserName());
		restoreFileBean.setOwner(user.getOwner());

		BackupSet backupSet = user.getBackupSet(restoreFileBean.getBackupSet());
		if (backupSet == null)
		{
			throw new Exception("Backup set '" + restoreFileBean.getBackupSet() + "' not found for user '" + restoreFileBean.getUserName() + "'");
		}

		restoreFileBean.setBackupSetName(backupSet.getName() + " (" + restoreFileBean.getBackupSet() + ")");
		restoreFileBean.setRunOnServer(backupSet.isRunOnServer());
		restoreFileBean.setBsetType(backupSet.getType());

		// The server list below is replaced on a clone, so the user's stored backup set keeps its
		// own servers.
		BackupSet altBSI = backupSet.clone();

		ProxmoxVESettings pveSetting = (ProxmoxVESettings) altBSI.getApplicationSettings();
		// The alternate location path is a comma-separated list of server names; "a, b" yields two
		// ProxmoxVEServer entries named "a" and "b", each name trimmed and repeated in several
		// constructor fields, with the current time in milliseconds as id.
		String[] serverList = restoreFileBean.getRestoreDestination().getAlternateLocationPath().split(",");
		if (serverList != null)
		{
			List<ProxmoxVEServer> pveServerList = new ArrayList<>(serverList.length);

			for (String temp : serverList)
			{
				temp = temp.trim();
				ProxmoxVEServer pveServer = new ProxmoxVEServer(Long.toString(System.currentTimeMillis()), temp, temp, "", -1, temp, temp, "", "");
				pveServerList.add(pveServer);
			}
			pveSetting.setServerList(pveServerList);
		}
		else
		{
			throw new Exception("Proxmox VE server is not selected.");
		}

		String destID = restoreFileBean.getDestID();

		WsSessionRestoreSet sessionRestoreSet = null;

		// The restore set is opened on the clone, so browsing uses the servers built above
		// together with the "restore" operation.
		sessionRestoreSet = (WsSessionRestoreSet) SessionManager.openSessionRestoreSet(user, altBSI, destID, request, getOperation());

		if (sessionRestoreSet == null)
		{
			throw new Exception("RestoreSet cannot be null.");
		}

		ListWsIndexFileBean indexFileObj = (ListWsIndexFileBean) restoreFileBean.getListIndexFile();

		// A new visit, a changed job choice or a changed time resets the explorer bean; the job
		// and date/time option lists are rebuilt only for a new visit or a changed job.
		if (isNew || restoreFileBean.getListIndexFile().isChangeJob() || restoreFileBean.getListIndexFile().isChangeTime())
		{
			restoreFileBean.getListIndexFile().setShowFileExplorer(new ShowFileExplorerBean<>());
			if (isNew || restoreFileBean.getListIndexFile().isChangeJob())
			{
				editRestoreOption(request, indexFileObj, sessionRestoreSet, false);
			}
		}

		// The chosen backup job is pushed into the restore set and both selection lists are
		// emptied when the job or time changed, or on a first visit whose job list is still empty;
		// both change flags are cleared so the next request does not repeat this.
		if (restoreFileBean.getListIndexFile().isChangeJob() || restoreFileBean.getListIndexFile().isChangeTime() || (isNew && !("Y".equals(prev)) && indexFileObj.getJobList().isEmpty()))
		{
			restoreFileBean.getListIndexFile().setChangeJob(false);
			restoreFileBean.getListIndexFile().setChangeTime(false);
			setJobList(indexFileObj, sessionRestoreSet);
			restoreFileBean.getListIndexFile().setShowFileExplorer(new ShowFileExplorerBean<>());

			sessionRestoreSet.setSelectedFiles(new ArrayList<>());
			sessionRestoreSet.setDeselectedFiles(new ArrayList<>());
		}
		else if ("Y".equals(prev))
		{
			// Returning with prev=Y keeps the earlier choice: the bean's source lists are rebuilt
			// from the selected and deselected files kept in the restore set.
			indexFileObj.setSelectedSource(convertSourceBean(sessionRestoreSet.getSelectedFiles()));
			indexFileObj.setDeselectedSource(convertSourceBean(sessionRestoreSet.getDeselectedFiles()));
		}

		// isReadOnly returns false in this class, so the tree checkboxes stay active.
		indexFileObj.getShowFileExplorer().setReadOnly(isReadOnly());
		indexFileObj.getShowFileExplorer().setHideRightExplorer(FileViewer.isHideRightExplorer(backupSet));
		listCloudFiles(indexFileObj, request, sessionRestoreSet, altBSI, user, destID, restoreFileBean.isRestoreSite());
	}

	@Override
	public void editRestoreOption(HttpServletRequest aRequest, ListWsIndexFileBean aListIndexFileBean, WsSessionRestoreSet aSessionRestoreSet, boolean aIsAllowDeleteAll)
	{
		// edit job list combo
		editJobList(aListIndexFileBean, aRequest, aIsAllowDeleteAll);

		// edit date time list
		editDateTimeList(aListIndexFileBean, aRequest, aSessionRestoreSet);
	}

	/**
	 * Builds the job combo from every job kind except ALL_FILES, and includes DELETE_ALL_FILES
	 * only when aIsAllowDeleteAll is true; editRestoreSource passes false, so that choice is
	 * dropped on this page.
	 */
	private static void editJobList(ListWsIndexFileBean aListIndexFileBean, HttpServletRequest aRequest, boolean aIsAllowDeleteAll)
	{
		List<SelectOption> joblist = new ArrayList<>();

		for (ListIndexFileBean$Job job : ListIndexFileBean$Job.values())
		{
			if ((!ListIndexFileBean$Job.DELETE_ALL_FILES.equals(job) || aIsAllowDeleteAll) && (!ListIndexFileBean$Job.ALL_FILES.equals(job)))
			{
				joblist.add(new SelectOption(job.getDisplayName(aRequest), job.getName()));
			}
		}
		aListIndexFileBean.setJobList(joblist);
	}

	@Override
	protected void editDateTimeList(ListWsIndexFileBean aListIndexFileBean, HttpServletRequest aRequest, WsSessionRestoreSet aSessionRestoreSet)
	{
		// edit time and date list
		List<DatastoreInfo2> dateTimeList = aSessionRestoreSet.getBackupJobList(aListIndexFileBean.isShowDeletedJobs());

		// With no backup jobs at all, the date and time lists each hold one "--" entry with an
		// empty value, and the bean's chosen time is left as is.
		if (dateTimeList.size() == 0)
		{
			List<SelectOption> optionList = new ArrayList<>();
			optionList.add(new SelectOption("--", ""));
			aListIndexFileBean.setDateList(optionList);
			aListIndexFileBean.setTimeList(optionList);

			return;
		}

		// Sorts jobs newest first by parsing their yyyy-MM-dd-HH-mm-ss names, so orderedDate and
		// each time list come out in descending order and index 0 of the date list is the newest
		// date.
		Collections.sort(dateTimeList, (g3, g4) -> {
			Date d3 = DateUtil.parse(g3.getBackupJob(), "yyyy-MM-dd-HH-mm-ss");
			Date d4 = DateUtil.parse(g4.getBackupJob(), "yyyy-MM-dd-HH-mm-ss");

			return d4.compareTo(d3);
		});

		Map<String, ArrayList<NamedToggleItem>> dateTimeMap = new HashMap<>();
		ArrayList<NamedToggleItem> orderedDate = new ArrayList<>();
		DatastoreInfo2 latestDi2 = null;
		for (DatastoreInfo2 di2 : dateTimeList)
		{
			// Tracks the newest job across all entries, deleted ones included; the names are
			// fixed-width yyyy-MM-dd-HH-mm-ss strings, so string order matches time order.
			if ((latestDi2 == null) || (latestDi2.getBackupJob().compareTo((di2.getBackupJob())) < 0))
			{
				latestDi2 = di2;
			}

			// Deleted jobs are skipped unless the bean asks to show them; latestDi2 is updated
			// before this skip so it can still serve as the fallback below.
			if (!aListIndexFileBean.isShowDeletedJobs() && di2.isDeleted())
			{
				continue;
			}

			Date date = DateUtil.parse(di2.getBackupJob(), "yyyy-MM-dd-HH-mm-ss");
			String jobDate = DateUtil.format(date, "yyyy-MM-dd");
			String jobTime = DateUtil.format(date, "HH:mm:ss");

			// Jobs are grouped by calendar date: each date gets one orderedDate entry, first
			// created with the newest job's deleted flag, and a list of its times, each flagged
			// deleted or not.
			ArrayList<NamedToggleItem> jobTimeList = dateTimeMap.get(jobDate);
			if (jobTimeList != null)
			{
				jobTimeList.add(new NamedToggleItem(jobTime, di2.isDeleted()));

				// With deleted jobs hidden, every job reaching here is kept, so the date's flag
				// needs no update.
				if (!aListIndexFileBean.isShowDeletedJobs())
				{
					continue;
				}

				// When deleted jobs are shown, a date stays toggled (greyed) only while all its
				// jobs are deleted: the flag is only ever moved from true to the current job's
				// flag, so jobs that are deleted, kept, deleted on one date give true, then false,
				// and false stays.
				for (NamedToggleItem dateWithDelete : orderedDate)
				{
					if (jobDate.equals(dateWithDelete.getName()))
					{
						if (dateWithDelete.isToggled())
						{
							dateWithDelete.setToggled(di2.isDeleted());
						}
						break;
					}
				}
			}
			else
			{
				jobTimeList = new ArrayList<>();
				jobTimeList.add(new NamedToggleItem(jobTime, di2.isDeleted()));
				dateTimeMap.put(jobDate, jobTimeList);
				orderedDate.add(new NamedToggleItem(jobDate, di2.isDeleted()));
			}
		}

		// If every job was deleted and deleted jobs are hidden, the newest job is still offered as
		// one ungreyed date and time, so the lists are not empty when jobs exist.
		if (dateTimeMap.size() == 0 && latestDi2 != null)
		{
			Date date = DateUtil.parse(latestDi2.getBackupJob(), "yyyy-MM-dd-HH-mm-ss");
			String jobDate = DateUtil.format(date, "yyyy-MM-dd");
			String jobTime = DateUtil.format(date, "HH:mm:ss");

			ArrayList<NamedToggleItem> jobTimeList = new ArrayList<>();
			jobTimeList.add(new NamedToggleItem(jobTime, false));
			dateTimeMap.put(jobDate, jobTimeList);
			orderedDate.add(new NamedToggleItem(jobDate, false));
		}

		// Set date list
		List<SelectOption> dateList = new ArrayList<>();
		for (NamedToggleItem dateString : orderedDate)
		{
			if (dateString.isToggled())
			{
				// Dates whose jobs are all deleted are given a grey text style.
				dateList.add(new SelectOption(dateString.getName(), dateString.getName(), "color: rgb(102, 102, 102);", false));
			}
			else
			{
				dateList.add(new SelectOption(dateString.getName(), dateString.getName()));
			}
		}
		aListIndexFileBean.setDateList(dateList);

		// Set time list
		String dateString = aListIndexFileBean.getDate();

		// Keeps the bean's chosen date when it is one of the listed dates; otherwise falls back to
		// the newest date at index 0.
		if (dateString == null || (!dateTimeMap.containsKey(dateString) && dateList.size() > 0))
		{
			dateString = dateList.get(0).getValue();
		}

		// edit time list
		List<SelectOption> timeList = new ArrayList<>();

		List<NamedToggleItem> timeArray = dateTimeMap.get(dateString);
		// remove the previous selected time
		aListIndexFileBean.setTime("");

		for (NamedToggleItem timeItem : timeArray)
		{
			if ((timeList.size() == 0))
			{
				// The first time entry is the localized Latest option with an empty value; real
				// times start at index 1, which is why setJobList and getBackupJob read index 1
				// when no time is chosen.
				timeList.add(new SelectOption(WebResources.getRequestMessage(aRequest, "jsp.obs.access.user.backupSets.Restore.Latest"), ""));
			}

			String time = timeItem.getName();

			if (timeItem.isToggled())
			{
				// Times are shown as HH:mm:ss but carried as HH-mm-ss to match the job name
				// format; for 10:30:00 the value is 10-30-00.
				timeList.add(new SelectOption(time, time.replace(":", "-"), "color: rgb(102, 102, 102);", false));
			}
			else
			{
				timeList.add(new SelectOption(time, time.replace(":", "-")));
			}
		}
		aListIndexFileBean.setTimeList(timeList);
	}

	@Override
	protected void listCloudFiles(ListWsIndexFileBean aListIndexFileBean, HttpServletRequest aRequest, WsSessionRestoreSet aSessionRestoreSet, BackupSet aBackupSet, User aUser, String aDestId, boolean aIsRestoreSite)
	{

		// To set the left source file explorer status, and keep the parameters for next action
		loadSourceFilesExplorer(aListIndexFileBean, aRequest, aSessionRestoreSet, aBackupSet, aUser, aDestId, aIsRestoreSite);
	}

	@Override
	protected void setJobList(ListWsIndexFileBean aListIndexFileBean, WsSessionRestoreSet aSessionRestoreSet)
	{
		String selectedJob = aListIndexFileBean.getJob();

		// Both all-files choices give the restore set an empty backup job instead of a date-time
		// name.
		if (AbstractListIndexFileBean$Job.ALL_FILES.getName().equals(selectedJob) || (AbstractListIndexFileBean$Job.DELETE_ALL_FILES.getName().equals(selectedJob)))
		{
			aSessionRestoreSet.setBackupJob("");
		}
		else if (AbstractListIndexFileBean$Job.FILES_AS_OF_JOB.getName().equals(selectedJob))
		{
			String date = aListIndexFileBean.getDate();
			List<SelectOption> dateList = aListIndexFileBean.getDateList();
			String time = aListIndexFileBean.getTime();
			List<SelectOption> timeList = aListIndexFileBean.getTimeList();

			// An empty date falls back to the first (newest) date, and an empty time to index 1,
			// the newest time after the Latest entry, so choosing Latest resolves to a concrete
			// job.
			if ("".equals(date) && dateList != null && dateList.size() != 0)
			{
				date = dateList.getFirst().getValue();
			}

			if ("".equals(time) && timeList != null && timeList.size() > 1)
			{
				time = timeList.get(1).getValue();
			}

			// get selected job
			String selectedBackupJob = getJob(date, time);
			aSessionRestoreSet.setBackupJob(selectedBackupJob);
		}
	}

	/**
	 * Joins date and time with a dash and turns any colons in the time into dashes; a date d and
	 * time 10:30:00 give d-10-30-00, the job name form parsed in editDateTimeList.
	 */
	public static String getJob(String date, String time)
	{
		String job = date + "-" + time.replace(":", "-");
		return job;
	}

	/**
	 * Turns restore files into source beans for the page, using the string form of the full path's
	 * hashCode as the id and skipping null entries; an empty list gives an empty result.
	 */
	private static List<EditBackupSourceBean> convertSourceBean(List<PveSimpleRestoreFile> noSelectedFileList)
	{
		ArrayList<EditBackupSourceBean> list = new ArrayList<>();

		for (PveSimpleRestoreFile file : noSelectedFileList)
		{
			if (file == null)
			{
				continue;
			}
			list.add(new EditBackupSourceBean(Integer.toString(file.getFullPath().hashCode()), file.getType(), file.getFullPath(), false));
		}
		return list;
	}

	/**
	 * Rejects null arguments, then asks CloudSourceExplorer for the selected file's path as
	 * recorded in the tree.
	 */
	private static String getOrgPath(ShowFileExplorerBean.TreeBean treeBean, ShowFileExplorerBean.FileBean selectedFile)
	{
		if (treeBean == null || selectedFile == null)
		{
			throw new IllegalArgumentException("[ListRestoreSource.getOrgPath] treeBean or selectedFile is null");
		}

		String escapedSelectedFile = CloudSourceExplorer.getOrgPath(treeBean, selectedFile.getPath());

		return escapedSelectedFile;
	}

	/**
	 * Handles one explorer action per request: a checkbox click toggles the matching file in the
	 * restore set, the tree is then rebuilt for either the expanded or collapsed path or the
	 * reload path, and the per-request flags are reset at the end.
	 */
	@Override
	protected void loadSourceFilesExplorer(ListWsIndexFileBean aIndexFileBean, HttpServletRequest aRequest, WsSessionRestoreSet aSessionRestoreSet, BackupSet aBackupSet, User aUser, String aDestId, boolean aIsRestoreSite)
	{
		if (aIndexFileBean == null)
		{
			throw new IllegalArgumentException("[ListRestoreSource.loadSourceFilesExplorer] indexFileBean is null");
		}

		ShowFileExplorerBean showFileExplorer = aIndexFileBean.getShowFileExplorer();
		ShowFileExplorerBean.FileBean selectedValue = showFileExplorer.getSelectedFile();

		if (showFileExplorer.isSelectTree())
		{
			// If is selected, escapedSelectedFile will be escaped path, else it will be orginal path.
			String escapedSelectedFile = getOrgPath(showFileExplorer.getListFolderTreeBean(), selectedValue);
			String orgPath = selectedValue.getOrgPath();

			// A file bean with no original path is looked up by its own path; otherwise by the
			// path returned from getOrgPath.
			if (orgPath == null)
			{
				orgPath = selectedValue.getPath();
			}
			else
			{
				orgPath = escapedSelectedFile;
			}

			// The bean's restore-file cache is tried first; on a miss, the folder map filled by
			// listFiles is used and the result, possibly null, is stored back in the cache.
			PveSimpleRestoreFile currentFile = (PveSimpleRestoreFile) aIndexFileBean.getRestoreFile(orgPath);

			if (currentFile == null)
			{
				HashMap<String, PveSimpleRestoreFile> folderMap = showFileExplorer.getFolderMap();
				currentFile = folderMap != null ? folderMap.get(orgPath) : null;

				aIndexFileBean.addOutShowRestoreFile(orgPath, currentFile);
			}

			if (validateSelection(aIndexFileBean, aBackupSet, currentFile))
			{
				// validateSelection accepts every file, so the click always toggles; the source
				// lists are then rebuilt so the page shows the new selection.
				aSessionRestoreSet.toggleFile(currentFile);

				aIndexFileBean.setSelectedSource(convertSourceBean(aSessionRestoreSet.getSelectedFiles()));
				aIndexFileBean.setDeselectedSource(convertSourceBean(aSessionRestoreSet.getDeselectedFiles()));
			}
		}

		// Fixed heights for the tab area and the explorer pane.
		showFileExplorer.setTabsHeight(170);
		showFileExplorer.setFileExplorerHeight(220);

		boolean isExpandCollapse = showFileExplorer.isExpandOrCollapse();
		boolean isExpandOnly = showFileExplorer.isExpandOnly();
		String backupJob = getBackupJob(aIndexFileBean);
		// The expand/collapse path mapped through the tree to its original path; listFiles uses it
		// to decide which nodes open, close or are descended into.
		String selectedTreePath = CloudSourceExplorer.getOrgPath(showFileExplorer.getListFolderTreeBean(), showFileExplorer.getExpandCollapsePath());
		String path;

		if (isExpandCollapse)
		{
			path = showFileExplorer.getExpandCollapsePath();
		}
		else
		{
			// Without an expand or collapse, the tree is drawn for the reload path, which also
			// updates the current path; the last-access record is written only for a read-only
			// explorer on a set not run on the server.
			path = getReloadRestorePath(aIndexFileBean);
			if (aIndexFileBean.getShowFileExplorer().isReadOnly() && !aBackupSet.isRunOnServer())
			{
				FileViewer.setLastAccess(aUser, null, null, null, path);
			}
		}

		HashMap<String, PveSimpleRestoreFile> folderMap = showFileExplorer.getFolderMap();
		PveSimpleRestoreFile currentFile = folderMap != null ? folderMap.get(path) : null;
		// When the path has not been listed yet, a placeholder file carrying only the path is
		// used, so the top node and highlighting can still compare full paths.
		if (currentFile == null)
		{
			currentFile = new PveSimpleRestoreFile(null, true, "", "", "", "", "", (byte) 0, "", path, "", "", -1L, "", "", null, null);
		}

		setTree(aIndexFileBean, aRequest, aSessionRestoreSet, aBackupSet, isExpandCollapse, selectedTreePath, isExpandOnly, backupJob, currentFile, aUser, aDestId, aIsRestoreSite);

		// Resets the explorer's per-request parameters once the tree is built, so the next request
		// does not repeat this action.
		showFileExplorer.resetParameter();
	}

	/**
	 * Accepts every file for any backup set.
	 */
	private boolean validateSelection(ListWsIndexFileBean aListIndexFileBean, BackupSet aBackupSet, PveSimpleRestoreFile aRestoreFile)
	{
		return true;
	}

	public static String getBackupJob(ListWsIndexFileBean aIndexFileBean)
	{
		// Builds the job name for the tree: empty for the all-files job; otherwise the chosen date
		// and time joined by a dash, with a null or empty date taking the first listed date and a
		// null or empty time taking index 1 of the time list, the newest time after Latest.
		if (!ListIndexFileBean$Job.ALL_FILES.getName().equals(aIndexFileBean.getJob()))
		{
			String date = aIndexFileBean.getDate();
			String time = aIndexFileBean.getTime();

			if ((date == null || ("".equals(date))) && aIndexFileBean.getDateList() != null && aIndexFileBean.getDateList().size() > 0)
			{
				date = aIndexFileBean.getDateList().get(0).getValue();
			}

			if ((time == null || ("".equals(time))) && aIndexFileBean.getTimeList() != null && aIndexFileBean.getTimeList().size() > 1)
			{
				time = aIndexFileBean.getTimeList().get(1).getValue();
			}

			return date + "-" + time;
		}
		else
		{
			return "";
		}
	}

	public static String getView(ListWsIndexFileBean aIndexFileBean)
	{
		// Tells listFiles to use the "ALL" view for the all-files job and an empty view for any
		// other job.
		if (ListIndexFileBean$Job.ALL_FILES.getName().equals(aIndexFileBean.getJob()))
		{
			return "ALL";
		}
		else
		{
			return "";
		}
	}

	@Override
	public ListTableRow getRestoreFileTableRowView(String treePath, Locale locale, View<?, ?> view, int index, WsSessionRestoreSet sessionRestoreSet, PveSimpleRestoreFile tempRestoreFile, boolean isMoveFile)
	{
		// Right-hand file rows are not built for this source; any call fails with this exception.
		throw new RuntimeException("[ListProxmoxRestoreSource] Not support list RHS files.");
	}

	@Override
	protected void showRightExplorer(HttpServletRequest aRequest, ListWsIndexFileBean aListIndexFileBean, WsSessionRestoreSet aSessionRestoreSet, String aDestId, BackupSet aBackupSet, PveSimpleRestoreFile aRestoreFile, boolean aForce)
	{
	}

	@Override
	protected void setTree(ListWsIndexFileBean aIndexFileBean, HttpServletRequest request, WsSessionRestoreSet aSessionRestoreSet, BackupSet aBackupSet, boolean isExpandCollapse, String selectedTreePath, boolean isExpandOnly, String backupJob, PveSimpleRestoreFile currentFile, User aUser, String aDestId, boolean aIsRestoreSite)
	{
		boolean isReadOnly = aIndexFileBean.getShowFileExplorer().isReadOnly();
		ShowFileExplorerBean showFileExplorer = aIndexFileBean.getShowFileExplorer();
		ShowFileExplorerBean.TreeBean listFolderTreeBean = showFileExplorer.getListFolderTreeBean();
		HashMap<String, PveSimpleRestoreFile> folderMap = showFileExplorer.getFolderMap();

		// Ensures the top destination node exists and applies its expand and focus state before
		// any children are added.
		ShowFileExplorerBean.TreeBean treeBeanParameter = addTopNode(request, listFolderTreeBean, currentFile, isExpandCollapse, showFileExplorer.isSelectTree(), showFileExplorer.getExpandCollapsePath(), isExpandOnly, aBackupSet, aUser, aDestId, isReadOnly);

		// With no backup jobs at all, deleted ones counted, the tree keeps only the top node and
		// is not stored back.
		List<DatastoreInfo2> avaiList = aSessionRestoreSet.getBackupJobList(true);
		if (avaiList.size() == 0)
			return;

		// Lists from the root (null parent) below the top node; checkboxes are enabled when the
		// explorer is not read-only.
		listFiles(treeBeanParameter, folderMap, currentFile, null, aSessionRestoreSet, listFolderTreeBean, getView(aIndexFileBean), isExpandCollapse, selectedTreePath, isExpandOnly, backupJob, (!isReadOnly), aIndexFileBean.getOracleDBAllTbls(), aIndexFileBean.getTiberoDBAllTbls(), null);
		// Stores the updated tree and folder map back into the explorer bean for the next request.
		showFileExplorer.setListFolderTreeBean(listFolderTreeBean, folderMap);
	}

	private static String getReloadRestorePath(ListWsIndexFileBean aIndexFileBean)
	{
		ShowFileExplorerBean.FileBean reloadFile = aIndexFileBean.getShowFileExplorer().getReloadFile();

		// A non-empty reload path becomes the current path, and moving to a different path first
		// clears the cached shown files; with no reload path, the current path resets to the root
		// "" and the cache is cleared too.
		if (reloadFile != null && !"".equals(reloadFile.getPath()))
		{
			if (!reloadFile.getPath().equals(aIndexFileBean.getShowFileExplorer().getCurrentPath().getPath()))
			{
				aIndexFileBean.clearInShowRestoreFiles();
			}
			aIndexFileBean.getShowFileExplorer().setCurrentPath(new ShowFileExplorerBean.FileBean(reloadFile.getPath(), reloadFile.getBackupJob(), reloadFile.getInBackupJob(), reloadFile.getType(), reloadFile.getOrgPath()));
		}
		else
		{
			aIndexFileBean.clearInShowRestoreFiles();
			aIndexFileBean.getShowFileExplorer().setCurrentPath(new ShowFileExplorerBean.FileBean("", ""));
		}

		// If the reload file reports its path as updated, the file list bean is replaced with a
		// new empty one.
		if (reloadFile != null && reloadFile.isPathUpdated())
		{
			aIndexFileBean.getShowFileExplorer().setListFileBean(new ListFileBean());
		}

		return aIndexFileBean.getShowFileExplorer().getCurrentPath().getPath();
	}

	/**
	 * Depth-first search of the whole tree for the node whose path, backup job, in-job and type
	 * all match; the path is compared after quote escaping and HTML escaping because listFiles
	 * stores node paths in that form. Returns null when nothing matches.
	 */
	private static ShowFileExplorerBean.TreeBean findTargetNode(ShowFileExplorerBean.TreeBean treeBeanParameter, String path, String nodeBackupJob, String nodeInBackupJob, String nodeType)
	{
		for (ShowFileExplorerBean.TreeBean node : treeBeanParameter.getNodes())
		{
			if (node != null && node.getFileInfo().getPath().equals(StringEscapeUtils.escapeHtml4(CloudSourceExplorer.escapeQuotes(path))) && node.getFileInfo().getBackupJob().equals(nodeBackupJob) && node.getFileInfo().getInBackupJob().equals(nodeInBackupJob) && node.getFileInfo().getType().equals(nodeType))
			{
				return node;
			}
			else
			{
				ShowFileExplorerBean.TreeBean childFound = findTargetNode(node, path, nodeBackupJob, nodeInBackupJob, nodeType);
				if (childFound != null)
				{
					return childFound;
				}
			}
		}
		return null;

	}

	private static ShowFileExplorerBean.TreeBean addTopNode(HttpServletRequest aRequest, ShowFileExplorerBean.TreeBean treeBeanParameter, PveSimpleRestoreFile currentFile, boolean isExpandCollapse, boolean isSelectTree, String expandCollapsePath, boolean isExpandOnly, BackupSet aBackupSet, User aUser, String aDestId, boolean isReadOnly)
	{
		// The top node is searched for with an empty path, job, in-job and type, the keys of the
		// root FileBean it is created with below.
		ShowFileExplorerBean.TreeBean topTreeNode = findTargetNode(treeBeanParameter, "", "", "", "");

		if (topTreeNode == null)
		{
			AbstractDestination dest = aBackupSet.getDestinationSettings().getDestination(aDestId);
			boolean isRemoved = false;
			String destName = "";
			if (dest != null)
			{
				// A destination id starting with "-" marks a removed destination: its name comes
				// from the destination manager under the original id or, if that is gone too, from
				// a localized removed-destination label followed by the id.
				isRemoved = dest.getID().startsWith("-");

				if (isRemoved)
				{
					String originalId = User.getPreemptedDestinationOriginalID(dest.getID());
					EditDestinationBean destination = CbsConfig.getDestinationManager().getDestinationById(originalId);
					if (destination != null)
					{
						destName = destination.getName();
					}
					else
					{
						destName = WebResources.getRequestMessage(aRequest, "jsp.system.log.backupJob.jsp.RemovedDestination") + " (ID: " + originalId + ")";
					}

				}
				else
				{
					destName = dest.getName();
					// An empty name, or any ObsDestination, is replaced by the localized name for
					// the destination type, read through the owner's custom properties.
					if (destName == null || destName.isEmpty() || dest instanceof ObsDestination)
					{
						CustomProperties customProperties = ReportUtil.getCustomProperties(aUser.getOwner());
						destName = WebResources.getMessage(WebResources.getLocale(aRequest).toString(), customProperties, EditUser.getDestinationResKey(dest.getType()));
					}
				}
			}

			// Escaped because the name is shown as HTML; the icon is the predefined one for a
			// removed destination, the icon of the destination's cloud type otherwise, and the OBS
			// icon when the destination id is not found.
			destName = StringEscapeUtils.escapeHtml4(destName);
			topTreeNode = new ShowFileExplorerBean.TreeBean(false, true, destName, destName, true, true, true, true, !isReadOnly, false, new ShowFileExplorerBean.FileBean("", ""), true, isRemoved ? IConstant.DestinationType.PREDEFINED_DEST.getRootIcon() : IConstant.DestinationType.getRootIcon(dest != null ? IConstant$Cloud.parse(dest.getType()) : IConstant$Cloud.OBS), null, null, null);
			treeBeanParameter.getNodes().add(topTreeNode);
			// A newly built top node returns here, skipping the expand and focus updates below.
			return topTreeNode;
		}

		// && binds tighter than ||, so this runs for any expand or collapse, or for expand-only
		// when no checkbox was clicked; an expand or collapse of the root path "" flips the top
		// node, while expand-only opens it.
		if (isExpandCollapse || isExpandOnly && !isSelectTree)
		{
			if (isExpandCollapse && "".equals(expandCollapsePath))
			{
				boolean isCollapsed = !topTreeNode.isExpanded();
				topTreeNode.setExpanded(isCollapsed);
			}
			else if (isExpandOnly)
			{
				topTreeNode.setExpanded(true);
			}
		}

		// focus the top node when no path below it is current
		if (currentFile == null || "".equals(currentFile.getFullPath()))
		{
			topTreeNode.setOnFocus(true);
		}
		else
		{
			topTreeNode.setOnFocus(false);
		}

		return topTreeNode;
	}

	public static boolean isExpandable(PveSimpleRestoreFile file)
	{
		// A null file counts as expandable; otherwise PveDisplayInfo decides, and the cast to
		// PveNode fails with ClassCastException for a file of another type.
		if (file == null)
		{
			return true;
		}

		return PveDisplayInfo.isExpandable((PveNode) file);
	}

	@Override
	protected String getFileName(WsSessionRestoreSet aSessionRestoreSet, PveSimpleRestoreFile aRestoreFile)
	{
		// Disk nodes get a name built from the disk type, key and raw name in the locale of the
		// current request; other nodes use their own display name.
		if (aRestoreFile.getNodeType() == PveConstant.NodeType.QEMU_DISK)
		{
			return PveVmConfig.getDiskDisplayName(aRestoreFile.getVmDiskNodeType(), aRestoreFile.getKey(), aRestoreFile.getRawName(), requestLocale.get());
		}

		return aRestoreFile.getDisplayName();
	}

	@Override
	protected void listFiles(ShowFileExplorerBean.TreeBean aNode, HashMap<String, PveSimpleRestoreFile> aFolderMap, PveSimpleRestoreFile aCurrentFile, PveSimpleRestoreFile aParentFile, WsSessionRestoreSet aSessionRestoreSet, ShowFileExplorerBean.TreeBean aTreeBeanParameter, String aView, boolean aIsExpandCollapse, String aSelectedTreePath, boolean isExpandOnly, String aBackupJob, boolean aIsRunExplorerEnabled, ArrayList<String> aOracleTables, Collection<TiberoTablespace> aTiberoTables, LazyFilterSet aFilterSet)
	{
		// Lists the children of aParentFile ("T" is passed to listChildren) and merges them into
		// the tree under aNode, adding new nodes and updating existing ones, then recurses into
		// directories on the way to the selected path or already open.
		List<PveSimpleRestoreFile> nodeList = new ArrayList<PveSimpleRestoreFile>();

		aSessionRestoreSet.listChildren(nodeList, aParentFile, "T");

		for (PveSimpleRestoreFile treeNode : nodeList)
		{
			// Existing tree nodes are matched by path, job, in-job and type anywhere in the whole
			// tree, not only under aNode.
			ShowFileExplorerBean.TreeBean file = findTargetNode(aTreeBeanParameter, treeNode.getFullPath(), treeNode.getBackupJob(), treeNode.getInBackupJob(), treeNode.getType());
			if (file == null)
			{
				// New nodes carry an HTML-escaped name and path, the current checked and partial
				// state and an inline icon; the raw full path is kept as the original path, and
				// the file goes into the folder map for later lookups.
				file = new ShowFileExplorerBean.TreeBean(treeNode.isDir(), isExpandable(treeNode), StringEscapeUtils.escapeHtml4(getFileName(aSessionRestoreSet, treeNode)), StringEscapeUtils.escapeHtml4(treeNode.getFullPath()), true, treeNode.isDir(), false, aSessionRestoreSet.isChecked(treeNode), aIsRunExplorerEnabled, aSessionRestoreSet.isPartial(treeNode), new ShowFileExplorerBean.FileBean(StringEscapeUtils.escapeHtml4(CloudSourceExplorer.escapeQuotes(treeNode.getFullPath())), treeNode.getBackupJob(), treeNode.getInBackupJob(), treeNode.getType(), treeNode.getFullPath()), false, getFileIcon(treeNode, aSessionRestoreSet.getServicePassword(), aSessionRestoreSet.getPolicyName()), null, null, null);
				aNode.getNodes().add(file);
				aFolderMap.put(treeNode.getFullPath(), treeNode);
			}
			else
			{
				if (aIsExpandCollapse || isExpandOnly)
				{
					// The clicked node flips its open state; with expand-only, each ancestor of
					// the selected path is opened, tested with the path plus "/", so for a
					// selected "n/vm" the node "n" opens but "n/vm" itself does not.
					if (aIsExpandCollapse && aSelectedTreePath.equals(treeNode.getFullPath()))
					{
						boolean isExpand = file.isExpanded();
						file.setExpanded(!isExpand);
					}
					else if (isExpandOnly && (aSelectedTreePath.startsWith(treeNode.getFullPath() + "/")))
					{
						file.setExpanded(true);
					}

					file.setImagePath(getFileIcon(treeNode, aSessionRestoreSet.getServicePassword(), aSessionRestoreSet.getPolicyName()));
				}

				// Focus is recalculated only when not expanding or collapsing, so the highlight
				// stays where it was on a plain expand click.
				if (!aIsExpandCollapse)
				{
					// To make current node highlighted
					if (aCurrentFile != null && aCurrentFile.getFullPath().equals(treeNode.getFullPath()) && aCurrentFile.getType().equals(treeNode.getType()) && aCurrentFile.getBackupJob().equals(treeNode.getBackupJob()) && aCurrentFile.getInBackupJob().equals(treeNode.getInBackupJob()))
					{
						file.setOnFocus(true);
					}
					else
					{
						file.setOnFocus(false);
					}
				}
			}

			// Check state is refreshed from the restore set on every pass, so toggles made in
			// loadSourceFilesExplorer also show on existing nodes.
			file.setChecked(aSessionRestoreSet.isChecked(treeNode));
			file.setPartial(aSessionRestoreSet.isPartial(treeNode));

			// Directories are descended into when the selected path starts with their path, or
			// when they are open and are not the selected path itself; the plain prefix test means
			// "n" matches a selected "n/vm".
			if (treeNode.isDir() && (aSelectedTreePath.startsWith(treeNode.getFullPath()) || (file.isExpanded() && !aSelectedTreePath.equals(treeNode.getFullPath()))))
			{
				listFiles(file, aFolderMap, aCurrentFile, treeNode, aSessionRestoreSet, aTreeBeanParameter, aView, aIsExpandCollapse, aSelectedTreePath, isExpandOnly, aBackupJob, aIsRunExplorerEnabled, aOracleTables, aTiberoTables, aFilterSet);
			}
		}
	}

	/**
	 * Maps the file's extended type to a node type, renders its icon and returns it as a base64
	 * data URI labelled image/jpg; if rendering yields no image the result is empty, and an
	 * IOException is logged and also gives an empty string.
	 */
	public static String getFileIcon(PveSimpleRestoreFile file, String aServicePassword, String aPolicyName)
	{
		String strImageTemp = "";
		try
		{
			PveConstant.NodeType type = PveConstant.NodeType.getInstanceByValue(file.getExtType());
			BufferedImage bi = new CachedIcon(PveNodeIcons.getIcon(type)).renderImage();

			if (bi != null)
			{
				strImageTemp += "data:image/jpg;base64,";
				strImageTemp += Base64Codec.encode(ShowFileExplorerBean.convertImage2ByteArray(bi));
			}
		}
		catch (IOException e)
		{
			CbsConfig.getSystemLogger().logError("[ListRestoreSource.getFileIcon] Unable to load image icon", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError);
			return "";
		}

		return strImageTemp;
	}

	/**
	 * The flag comes from the request-level setButtons as its help visibility result, so true adds
	 * the Help button and false leaves Prev, Next and Cancel.
	 */
	@Override
	protected void setButtons(RestoreFileBean<ProxmoxVEAlternateBean> restoreFileBean, boolean isLoginSystem)
	{
		if (isLoginSystem)
		{
			restoreFileBean.setRightButtons(prevNextCancelHelpButtons);
		}
		else
		{
			restoreFileBean.setRightButtons(prevNextCancelButtons);
		}
	}

	@Override
	protected ListProxmoxVERestoreSource getSelf()
	{
		return instance;
	}

	@Override
	protected boolean isReadOnly()
	{
		// Keeps the explorer editable: checkboxes are enabled and the run-explorer flag passed to
		// listFiles is true.
		return false;
	}

	@Override
	protected boolean isNew(HttpServletRequest aRequest, RestoreFileBean<ProxmoxVEAlternateBean> aRestoreFileBean)
	{
		// Copies each non-empty username, backupSetID and dest-id parameter into the bean, keeping
		// earlier values when a parameter is absent; returns true only for new=Y.
		String userName = aRequest.getParameter("username");
		String bSetId = aRequest.getParameter("backupSetID");
		String destId = aRequest.getParameter("dest-id");
		aRequest.getParameter("prev");
		boolean isNew = "Y".equals(aRequest.getParameter("new"));

		if (userName != null && !("".equals(userName)))
		{
			aRestoreFileBean.setUserName(userName);
		}

		if (bSetId != null && !("".equals(bSetId)))
		{
			aRestoreFileBean.setBackupSet(bSetId);
		}

		if (destId != null && !("".equals(destId)))
		{
			aRestoreFileBean.setDestID(destId);
		}

		return isNew;
	}

	@Override
	protected String getOperation()
	{
		// Passed to openSessionRestoreSet and compared in execute, where it makes the
		// running-backup check apply.
		return "restore";
	}

	@Override
	protected String getDestinationID(BackupSet altBSI)
	{
		// Returns the id of the backup set's first destination, and throws when the list is null
		// or empty.
		List<AbstractDestination> destList = altBSI.getDestinationSettings().getDestinationList();
		if (destList != null && !destList.isEmpty())
		{
			return destList.get(0).getID();
		}
		else
		{
			throw new RuntimeException("[ListProxmoxVERestoreSource.getDestinationID] No destination defined.");
		}
	}
}
