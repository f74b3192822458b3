/*
 * Drives the source-selection step of a restore wizard in a Struts web UI. It loads the user's
 * backup set and builds the backup-job, date and time pickers, then renders a folder tree on the
 * left and a paged file list on the right, where items are ticked for restore. execute resolves
 * button triggers, then editRestoreSource prepares the session's RestoreSet and hands off to
 * loadSourceFilesExplorer, which builds the tree through setTree and listFiles and fills the list
 * through showRightExplorer or from a cache. State that outlives a request lives in the form bean
 * (ListIndexFileBean, its ShowFileExplorerBean, folder map and listed-file cache) and in the
 * session attribute "restoreFileExplorer". The Next and Cancel triggers end the step: Next copies
 * the form into that attribute, and Cancel closes the session's restore set.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LotusIcons;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.FileInfoProvider;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.Office365SharePointBackup;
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
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob.ServerJob;
import com.ixdaria.obs.core.serverRun.FileIconLoader;
import com.ixdaria.obs.core.serverRun.JobConflictException;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.NamedHandle;
import com.ixdaria.obx.core.restore.file.NamedPath;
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
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The class declares no instance fields, so everything a request needs comes from the form bean,
 * the session or the request. getSelf gives trigger dispatch the static INSTANCE. The protected
 * hooks getFileViewerActionForward, isReadOnly, getOperation, isNew, getDestinationID and
 * setButtons fix the behaviour here as an editable restore selection whose operation is "restore".
 */
public class ListRestoreSource extends EditTabs<ListRestoreSource>
	implements BfsConstants, IConstant
{
	/**
	 * Assigned in the static block at the end of the class. That block runs after the trigger
	 * fields above are initialised, so the button arrays built there see non-null triggers.
	 */
	private static final ListRestoreSource INSTANCE;
	/**
	 * Goes back to the page mapped as "sourceType" and appends prev=Y so that page can tell a
	 * backward step from a fresh entry. If no forward is found, null is returned unchanged.
	 */
	public static final ITrigger<ListRestoreSource> PREV_TRIGGER = (StrutsAction<?> self, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {

		ActionForward actionForward = getActionForward(mapping, "sourceType", request, response);
		if (actionForward != null)
		{
			actionForward.setPath(actionForward.getPath() + "?prev=Y");
		}
		return actionForward;

	};

	public static final ITrigger<ListRestoreSource> NEXT_TRIGGER = (StrutsAction<?> self, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {

		HttpSession session = request.getSession();
		RestoreFileBean<AbstractAlternateBean> listRestoreSource = (RestoreFileBean<AbstractAlternateBean>)form;
		// Copies the form into the session bean before leaving. The destination step reads that
		// bean, and execute reads showDeletedJobs back from it when the user returns from
		// RestoreDestination.do.
		setSession(session, listRestoreSource);
		ActionForward actionForward = getActionForward(mapping, "dest", request, response);
		if (actionForward != null)
		{
			// Opens the destination page with id=NEW_ROW_ID, so it starts on a new row rather than
			// an existing one.
			actionForward.setPath(actionForward.getPath() + "?id=" + NEW_ROW_ID);
		}
		// Drops the form's cached restore-file listings now that this step is being left. A later
		// visit therefore lists the files again instead of reusing stale rows.
		listRestoreSource.getListIndexFile().clearAllRestoreFilesCache();
		return actionForward;

	};

	/**
	 * Abandons the restore. It closes the session's restore selection, clears the cached listings
	 * and answers the Ajax request with a header pointing at the edit-user page.
	 */
	public static final ITrigger<ListRestoreSource> CANCEL_TRIGGER = (StrutsAction<?> self, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {

		RestoreFileBean<AbstractAlternateBean> bean = (RestoreFileBean<AbstractAlternateBean>)form;
		String url = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();

		SessionManager.shutdownRestoreSetInSession(request.getSession()); // takes the restore selection out of the session and closes it
		bean.getListIndexFile().clearAllRestoreFilesCache();
		return executeNAddHeader(request, response, url, "ajaxCancel");

	};

	/**
	 * The Help button is wired to this trigger, but the trigger yields no forward.
	 */
	public static final ITrigger<ListRestoreSource> HELP_TRIGGER = (StrutsAction<?> self, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {

		return null;

	};

	/**
	 * An empty tab array.
	 */
	private static final TabInfo[] NO_TABS;
	/**
	 * The Next, Cancel and Help buttons. setButtons uses this set when help may be shown.
	 */
	private static final ButtonInfo[] FULL_BUTTONS;
	/**
	 * The Next and Cancel buttons. setButtons uses this set when help is disabled or not
	 * permitted.
	 */
	private static final ButtonInfo[] NEXT_CANCEL_BUTTONS;
	/**
	 * The Prev, Next, Cancel and Help buttons.
	 */
	private static final ButtonInfo[] PREV_NEXT_CANCEL_HELP_BUTTONS;
	/**
	 * The Prev, Next and Cancel buttons.
	 */
	private static final ButtonInfo[] PREV_NEXT_CANCEL_BUTTONS;
	/**
	 * Only the Cancel button. execute falls back to it after any failure, so the user can still
	 * leave the wizard.
	 */
	private static final ButtonInfo[] CANCEL_BUTTONS;

	/**
	 * Ensures a "restoreFileExplorer" session bean exists, creating and storing an empty one on
	 * first use. It then passes that bean to the form's clone so the bean carries the form's
	 * current state. It does nothing when either argument is null.
	 */
	private static void setSession(HttpSession session, RestoreFileBean<AbstractAlternateBean> listRestoreSource)
	{
		if (session != null && listRestoreSource != null)
		{
			RestoreFileBean<AbstractAlternateBean> restoreBean = (RestoreFileBean<AbstractAlternateBean>)session.getAttribute("restoreFileExplorer");
			if (restoreBean == null)
			{
				restoreBean = new RestoreFileBean<AbstractAlternateBean>();
				session.setAttribute("restoreFileExplorer", restoreBean);
			}
			listRestoreSource.clone(restoreBean);
		}
	}

	/**
	 * Handles one request. It sends users who are not logged in to the logon page and gives the
	 * file-viewer hook the first chance to answer. It then dispatches any button trigger; a real
	 * forward or an Ajax reply ends the request. Otherwise it restores the show-deleted toggle,
	 * sets the buttons and builds the page. Every Throwable is turned into an error message plus
	 * Cancel-only buttons on the "failure" page.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String source = "";
		HttpSession session = request.getSession();
		RestoreFileBean<AbstractAlternateBean> listRestoreSource = (RestoreFileBean<AbstractAlternateBean>)form;
		LoginUser system = (LoginUser)session.getAttribute("system");
		User user = (User)session.getAttribute("user");
		try
		{
			// A request passes when either a system login or a user login is in the session.
			if (system == null && user == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			else
			{
				// getFileViewerActionForward returns null here, so control always continues to
				// trigger dispatch.
				ActionForward fileViewer = getFileViewerActionForward(mapping, listRestoreSource, request, response);
				if (fileViewer != null)
				{
					return fileViewer;
				}
			}
			// Runs the trigger of the button pressed, if any. A forward result means the page is
			// left. An Ajax result means the trigger already wrote the response, so null is
			// returned and nothing more is rendered.
			ActionForward actionForward = getActionForward(getSelf(), listRestoreSource, mapping, request, response);
			if (isForward(actionForward))
			{
				return actionForward;
			}
			else if (isAjax(actionForward))
			{
				return null;
			}

			RestoreFileBean<AbstractAlternateBean> sessionBean = (RestoreFileBean<AbstractAlternateBean>)session.getAttribute("restoreFileExplorer");

			if (sessionBean != null)
			{
				// At least two path segments are needed to read the last one as the referring
				// action. Fewer throws, and the outer catch turns that into the failure page.
				String[] tokens = CbsWebUtil.getPathSegments(request);
				if (tokens == null || tokens.length < 2)
				{
					throw new RuntimeException("[ListRestoreSource.execute] Invalid asRefererServletPath: " + StringUtil.merge(tokens, "/"));
				}

				String referer = tokens[tokens.length - 1];
				// When the user comes back from the destination step, the show-deleted-jobs choice
				// saved by Next is copied onto the fresh form, so the date picker keeps showing
				// the same jobs.
				if ("RestoreDestination.do".equals(referer))
				{
					listRestoreSource.getListIndexFile().setShowDeletedJobs(sessionBean.getListIndexFile().isShowDeletedJobs());
				}
			}

			// A policy is looked up only for a user login. A system login passes a null policy
			// together with isLoginPresent = true.
			setButtons(request, system != null, user != null ? PolicyUtil.getPolicy(user, false) : null, listRestoreSource);
			// The confirm message is cleared on every request. It is set again below only when an
			// open index file needs confirming.
			listRestoreSource.setConfirmMessage("");

			try
			{
				editRestoreSource(request, listRestoreSource);
			}
			catch (IndexFileOpenedException e)
			{
				// An open index file becomes a confirm prompt only on a fresh entry (new=Y and not
				// prev=Y), and only when the operation is not "restore" or no server job is
				// running for this set. In every other case the exception is rethrown and reported
				// as an error.
				if ("Y".equals(request.getParameter("new")) && !"Y".equals(request.getParameter("prev")) && (!"restore".equals(getOperation())
					|| ServerConfig.getServerRun().getRunningJob(listRestoreSource.getUserName(), listRestoreSource.getBackupSet()) == null))
				{
					listRestoreSource.setConfirmMessage(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Restore.IndexFileOpenedConfirmMsg"));
					return getActionForward(mapping, "failure", request, response);
				}
				else
				{
					throw e;
				}
			}
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			// Shows the exception message, leaves only Cancel, and writes the error to the system
			// log as a GUI configuration error before the failure forward below.
			listRestoreSource.setErrorMessage(e.getMessage());
			listRestoreSource.setRightButtons(CANCEL_BUTTONS);
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError(e, source, "", SystemLog.Type.GUIConfigError);
		}

		return getActionForward(mapping, "failure", request, response);
	}

	/**
	 * Installs the index-file tab labels and the right-hand buttons. Help is offered only if the
	 * help system is on for this request and the login or policy grants the Help privilege. A null
	 * form bean is ignored.
	 */
	private void setButtons(HttpServletRequest request, boolean isLoginPresent, Policy policy, RestoreFileBean<AbstractAlternateBean> listRestoreSource)
	{
		if (listRestoreSource == null)
		{
			return;
		}
		else
		{
			listRestoreSource.setTabs(ListIndexFileBean.TAB_LABELS);
		}

		boolean isEnableHelp = HelpManager.isShowHelp(request)
			&& EditBackupSet.isEnableRead(isLoginPresent, policy, PrivilegeConstant$Privilege.Help.getID());

		setButtons(listRestoreSource, isEnableHelp);
	}

	/**
	 * Hook for answering the request with a file viewer. Returning null hands control to the
	 * normal flow.
	 */
	protected ActionForward getFileViewerActionForward(ActionMapping mapping, RestoreFileBean<AbstractAlternateBean> listRestoreSource,
		HttpServletRequest request, HttpServletResponse response)
	{
		return null;
	}

	/**
	 * Prepares the RestoreSet and the form for rendering. It rejects a set that has a running
	 * server job and fills the form's set details. On a fresh entry or a job/time change it
	 * rebuilds the pickers, resets the explorer and the selection, and finally builds the tree and
	 * file list. If the user name or backup-set id is missing, it returns before doing any of
	 * this.
	 */
	private void editRestoreSource(HttpServletRequest request, RestoreFileBean<AbstractAlternateBean> listRestoreSource) throws Exception
	{
		String prev = request.getParameter("prev");

		boolean isNew = isNew(request, listRestoreSource);

		User owner;
		listRestoreSource.setErrorMessage("");

		if (listRestoreSource.getUserName() == null || "".equals(listRestoreSource.getUserName()) || listRestoreSource.getBackupSet() == null
			|| "".equals(listRestoreSource.getBackupSet()))
		{
			return;
		}

		owner = ServerConfig.getUserManager().getUser(listRestoreSource.getUserName());
		// Stores the owner of the user account, which is used later for branding and access
		// checks.
		listRestoreSource.setOwner(owner.getOwner());

		AbstractServerRunJob srj = ServerConfig.getServerRun().getRunningJob(listRestoreSource.getUserName(), listRestoreSource.getBackupSet());
		if (srj != null)
		{
			// A restore cannot be prepared while any server-run job is active for this user and
			// set. The conflict exception is reported by execute.
			throw new JobConflictException(listRestoreSource.getUserName(), listRestoreSource.getBackupSet(), srj, AbstractServerRunJob.ServerJob.RESTORE.getName());
		}

		BackupSet bset = owner.getBackupSet(listRestoreSource.getBackupSet());
		if (bset == null)
		{
			throw new Exception("Backup set '" + listRestoreSource.getBackupSet() + "' not found for user '" + listRestoreSource.getUserName() + "'");
		}
		// Builds a label such as "Daily (1234)" from the set's name and the id from the form.
		listRestoreSource.setBackupSetName(bset.getName() + " (" + listRestoreSource.getBackupSet() + ")");
		listRestoreSource.setRunOnServer(bset.isRunOnServer());
		listRestoreSource.setBsetType(bset.getType());
		request.setAttribute("isO365Bset", bset.isOffice365());
		// The restore works on the clone from here on, while bset itself still supplies the type
		// checks and the hide-right-explorer flag.
		BackupSet restoreBset = bset.clone();

		String destID = getDestinationID(restoreBset, listRestoreSource);

		listRestoreSource.setDestID(destID);

		// getOperation decides which action the selection is fetched for; here it is "restore".
		RestoreSet restoreSet = (RestoreSet)SessionManager.getRestoreSelectionForAction(owner, restoreBset, destID, request, getOperation()); // the session's restore selection for this set, destination and action

		if (restoreSet == null)
		{
			throw new Exception("RestoreSet cannot be null.");
		}

		// A fresh entry or a change of job or time starts from an empty explorer. Tree and list
		// state built for another point in time would not match the new index.
		if (isNew || listRestoreSource.getListIndexFile().isChangeJob() || listRestoreSource.getListIndexFile().isChangeTime())
		{
			listRestoreSource.getListIndexFile().setShowFileExplorer(new ShowFileExplorerBean<>());

			if (isNew || listRestoreSource.getListIndexFile().isChangeJob())
			{
				// listAll is false, so the job list offered here never includes DELETE_ALL_FILES.
				editRestoreOption(request, (ListIndexFileBean)listRestoreSource.getListIndexFile(), restoreSet, false);

				// Only in read-only mode are the full Oracle or Tibero table lists loaded for
				// listFiles to use. isReadOnly returns false here, so this branch is skipped.
				if (isReadOnly())
				{
					if (bset.isOracleDBType())
					{
						listRestoreSource.getListIndexFile().setOracleDBAllTbls(FileViewer.getOracleDBTables(restoreSet));
					}
					else if (bset.isTiberoDBType())
					{
						listRestoreSource.getListIndexFile().setTiberoDBAllTbls(FileViewer.getTiberoDBTables(restoreSet));
					}
				}
			}
		}

		// The filter pickers are rebuilt on every request because the type list depends on the
		// current filter target.
		editFilterControls((ListIndexFileBean)listRestoreSource.getListIndexFile(), request);

		// This block must run after the one above. That block still needs the change flags, while
		// this one clears them, so reordering would skip the picker rebuild.
		if (listRestoreSource.getListIndexFile().isChangeJob() || listRestoreSource.getListIndexFile().isChangeTime() || (isNew && !"Y".equals(prev)))
		{

			listRestoreSource.getListIndexFile().setChangeJob(false);
			listRestoreSource.getListIndexFile().setChangeTime(false);

			// Turns the chosen job, date and time into the restore set's mode before any listing
			// is done.
			setJobList((ListIndexFileBean)listRestoreSource.getListIndexFile(), restoreSet);

			listRestoreSource.getListIndexFile().setShowFileExplorer(new ShowFileExplorerBean<>());
			// Changing the point in time discards everything ticked so far. Selected and excluded
			// paths from another job may not exist in the new one.
			restoreSet.setSelectedFiles(new ArrayList<Object>());
			restoreSet.setExcludedFiles(new ArrayList<Object>());

			if (isReadOnly() && !listRestoreSource.isRunOnServer())
			{
				String date = listRestoreSource.getListIndexFile().getDate();
				List dateList = listRestoreSource.getListIndexFile().getDateList();
				String time = listRestoreSource.getListIndexFile().getTime();
				List timeList = listRestoreSource.getListIndexFile().getTimeList();

				if ("".equals(date) && dateList != null && dateList.size() > 0)
				{
					date = ((SelectOption)dateList.get(0)).getValue();
				}

				// Index 0 of the time list is the "Latest" entry with an empty value, so index 1
				// is the first real time.
				if ("".equals(time) && timeList != null && timeList.size() > 1)
				{
					time = ((SelectOption)timeList.get(1)).getValue();
				}

				String job = getJob(date, time);

				FileViewer.setLastAccess(owner, listRestoreSource.getBackupSet(), destID, job, "");
			}
		}

		// The explorer is rebuilt on a job change, so the read-only and hide-right-explorer flags
		// are set again on every request.
		listRestoreSource.getListIndexFile().getShowFileExplorer().setReadOnly(isReadOnly());
		listRestoreSource.getListIndexFile().getShowFileExplorer().setHideRightExplorer(FileViewer.isHideRightExplorer(bset));
		listCloudFiles((ListIndexFileBean)listRestoreSource.getListIndexFile(), request, restoreSet, restoreBset, owner, destID,
			listRestoreSource.isRestoreSite());
	}

	/**
	 * Fills the job picker and then the date and time pickers for this restore set. The date
	 * picker has to exist before setJobList or getBackupJob can fall back to its first entry.
	 */
	public static void editRestoreOption(HttpServletRequest request, ListIndexFileBean listIndexFile, RestoreSet restoreSet, boolean listAll)
	{

		editJobList(listIndexFile, request, listAll, restoreSet);
		editDateTimeList(listIndexFile, request, restoreSet);
	}

	/**
	 * Lists every job option in enum order. DELETE_ALL_FILES is included only when listAll is
	 * true.
	 */
	private static void editJobList(ListIndexFileBean listIndexFile, HttpServletRequest request, boolean listAll, RestoreSet restoreSet)
	{
		List requestJobs = new ArrayList();

		for (ListIndexFileBean$Job job : ListIndexFileBean$Job.values())
		{
			if (!ListIndexFileBean$Job.DELETE_ALL_FILES.equals(job) || listAll)
			{
				// Hide the "All Files" option for an Office 365 Exchange Online restore
				if (!ListIndexFileBean$Job.ALL_FILES.equals(job) || !"Office 365 Exchange Online".equals(restoreSet.getServiceName()))
				{
					requestJobs.add(new SelectOption(job.getDisplayName(request), job.getName()));
				}
			}
		}
		listIndexFile.setJobList(requestJobs);
	}

	/**
	 * Date and time pickers for Exchange Online sets. They are built from the restore list's day
	 * and time entries rather than from backup jobs, and deleted jobs are not shown. With no days,
	 * both pickers get a single "--" entry whose value is empty.
	 */
	private static void editMS365DateTimeList(ListIndexFileBean listIndexFile, HttpServletRequest request, RestoreSet restoreSet)
	{
		Map<String, ArrayList<NamedHandle>> dateTimeMap = new HashMap();
		List dateItems = new ArrayList();
		Collection listFileLocation = restoreSet.getRestoreListUtil().buildRestoreList(false); // the index reader's restore dates = built RestoreListUtil day list (name = yyyy-MM-dd, deleted jobs left out)
		if (listFileLocation.size() == 0)
		{
			dateItems.add(new SelectOption("--", ""));
			listIndexFile.setDateList(dateItems);
			listIndexFile.setTimeList(dateItems);
			return;
		}

		List<SelectOption> items = new ArrayList();

		for (NamedHandle location : (Collection<NamedHandle>)listFileLocation)
		{
			String date = location.getName();

			// Entries without a name are skipped, so no empty option reaches the date picker.
			if (date == null || "".equals(date))
				continue;

			items.add(new SelectOption(date, date));
		}

		listIndexFile.setDateList(items);

		String date = listIndexFile.getDate();

		if (date == null || "".equals(date) && items != null && items.size() > 0)
		{
			date = items.get(0).getValue();
		}

		// Time
		List<NamedPath> dateFileLocation = null;
		String time;
		items = new ArrayList<>();
		// Resetting the chosen time makes "Latest" the selection whenever the date list is
		// rebuilt.
		listIndexFile.setTime("");
		dateFileLocation = restoreSet.getRestoreListUtil().buildRestoreTimeList(date, false); // the day's backup times (name = yyyy-MM-dd-HH-mm-ss, end-of-day "latest" slot first)
		if (dateFileLocation != null && !dateFileLocation.isEmpty())
		{
			for (Iterator<NamedPath> itTime = dateFileLocation.iterator(); itTime.hasNext();)
			{
				NamedPath location = itTime.next();
				if (location == null)
				{
					continue;
				}
				time = location.getName();

				if (time == null || "".equals(time))
					continue;

				// The first named entry is replaced by the localized "Latest" label with an empty
				// value and is not shown as its own time. Every later entry is shown as a time.
				if (items.size() == 0)
				{
					items.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Restore.Latest"), ""));
					continue;
				}
				// For example, "2020-02-03-10-30-00" becomes the label "10:30:00" and the value
				// "10-30-00". The dash form is what getJob and getBackupJob join onto the date.
				Date timeStamp = DateUtil.parseDate(time, "yyyy-MM-dd-HH-mm-ss");
				time = DateUtil.formatDate(timeStamp, "HH:mm:ss");
				items.add(new SelectOption(time, time.replace(":", "-")));
			}
		}
		listIndexFile.setTimeList(items);
	}

	/**
	 * Builds the date and time pickers from the index's backup jobs, except for Exchange Online,
	 * which uses the list above. Jobs are grouped by day. With show-deleted off, deleted jobs are
	 * left out. With it on, they appear greyed and unselectable, and a day is greyed only while
	 * every job on it is deleted.
	 */
	private static void editDateTimeList(ListIndexFileBean listIndexFile, HttpServletRequest request, RestoreSet restoreSet)
	{
		if ("Office 365 Exchange Online".equals(restoreSet.getServiceName()))
		{
			editMS365DateTimeList(listIndexFile, request, restoreSet);
			return;
		}
		List backupJobList = restoreSet.getCloudBasic().listBackupJobs(true); // the index's backup jobs (BackupJobRef), valid ones as getVisibleJobs lists them

		if (backupJobList.size() == 0)
		{
			List dateItems = new ArrayList();
			dateItems.add(new SelectOption("--", ""));
			listIndexFile.setDateList(dateItems);
			listIndexFile.setTimeList(dateItems);
			return;
		}

		// The day list and each day's time list follow this sort order, and so does the default
		// date (the first day).
		Collections.sort(backupJobList, SortComparators.backupJobComparator);

		Map dateAndTimeMap = new HashMap();
		List dayList = new ArrayList();
		BackupJobRef latestBackupJob = null;

		for (int i = 0; i < backupJobList.size(); i++)
		{
			BackupJobRef backupJob = (BackupJobRef)backupJobList.get(i);
			// latestBackupJob is tracked before the deleted-job filter, so it can be a deleted
			// job. It is used only when every job was filtered out.
			if (latestBackupJob == null || latestBackupJob.getJobId() < backupJob.getJobId()) // job ids are the job times (yyyyMMddHHmmss), so the larger id is the later job
			{
				latestBackupJob = backupJob;
			}

			if (!listIndexFile.isShowDeletedJobs() && backupJob.isDeleted())
			{
				continue;
			}

			// Job names have the form yyyy-MM-dd-HH-mm-ss. For example, "2020-02-03-10-30-00"
			// yields the day "2020-02-03" and the time "10:30:00".
			Date timeStamp = DateUtil.parseDate(backupJob.getName(), "yyyy-MM-dd-HH-mm-ss");
			String dateDisplay = DateUtil.formatDate(timeStamp, "yyyy-MM-dd");
			String timeDisplay = DateUtil.formatDate(timeStamp, "HH:mm:ss");

			if (dateAndTimeMap.containsKey(dateDisplay))
			{
				List t = (List)dateAndTimeMap.get(dateDisplay);
				// The toggle value records whether this time belongs to a deleted job. True later
				// renders the option greyed and disabled.
				t.add(new NamedToggleValue(timeDisplay, backupJob.isDeleted()));

				if (listIndexFile.isShowDeletedJobs())
				{
					for (Iterator iter = dayList.iterator(); iter.hasNext();)
					{
						NamedToggleValue day = (NamedToggleValue)iter.next();
						if (dateDisplay.equals(day.getName()))
						{
							// Once a day has a live job, it stays live. With jobs deleted,
							// deleted, live in that order, the day starts greyed, stays greyed,
							// then turns normal on the third job.
							if (day.isEnabled())
							{
								day.setEnabled(backupJob.isDeleted());
							}
							break;
						}
					}
				}
			}
			else
			{
				List t = new ArrayList();
				t.add(new NamedToggleValue(timeDisplay, backupJob.isDeleted()));
				dateAndTimeMap.put(dateDisplay, t);
				dayList.add(new NamedToggleValue(dateDisplay, backupJob.isDeleted()));
			}
		}

		// When every job was hidden as deleted, the most recent job (by id) is still offered as a
		// normal day and time, so the pickers are never empty while jobs exist.
		if (dateAndTimeMap.size() == 0 && latestBackupJob != null)
		{
			Date timeStamp = DateUtil.parseDate(latestBackupJob.getName(), "yyyy-MM-dd-HH-mm-ss");
			String dateDisplay = DateUtil.formatDate(timeStamp, "yyyy-MM-dd");
			String timeDisplay = DateUtil.formatDate(timeStamp, "HH:mm:ss");

			List t = new ArrayList();
			t.add(new NamedToggleValue(timeDisplay, false));
			dateAndTimeMap.put(dateDisplay, t);
			dayList.add(new NamedToggleValue(dateDisplay, false));
		}

		List dateItems = new ArrayList();

		for (Iterator iter = dayList.iterator(); iter.hasNext();)
		{
			NamedToggleValue day = (NamedToggleValue)iter.next();

			// True means all jobs that day are deleted. Such a day is shown grey and not
			// selectable.
			if (day.isEnabled())
			{
				dateItems.add(new SelectOption(day.getName(), day.getName(), "color: rgb(102, 102, 102);", false));
			}
			else
			{
				dateItems.add(new SelectOption(day.getName(), day.getName()));
			}
		}

		listIndexFile.setDateList(dateItems);
		String date = listIndexFile.getDate();
		// Without a chosen date, the first day in the list is used to build the time list.
		if (date == null || "".equals(date) && dateItems.size() > 0)
		{
			date = ((SelectOption)dateItems.get(0)).getValue();
		}
		// Time
		dateItems = new ArrayList();
		List timeList = (List)dateAndTimeMap.get(date);
		// Resetting the time makes the leading "Latest" entry the selection.
		listIndexFile.setTime("");
		for (Iterator iter = timeList.iterator(); iter.hasNext();)
		{
			NamedToggleValue timeValue = (NamedToggleValue)iter.next();

			// "Latest" is added once, before the first time, and its value is empty. Callers
			// therefore read index 1 for the earliest real time.
			if (dateItems.size() == 0)
			{
				dateItems.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Restore.Latest"), ""));
			}

			String time = timeValue.getName();

			if (timeValue.isEnabled())
			{
				dateItems.add(new SelectOption(time, time.replace(":", "-"), "color: rgb(102, 102, 102);", false));
			}
			else
			{
				dateItems.add(new SelectOption(time, time.replace(":", "-")));
			}
		}
		listIndexFile.setTimeList(dateItems);
	}

	/**
	 * Rebuilds the filter type and target pickers. Types are limited to the group of the current
	 * target; with no or an unknown target, only TEXT types are offered. Every target is always
	 * listed.
	 */
	private static void editFilterControls(ListIndexFileBean listIndexFile, HttpServletRequest request)
	{
		ListIndexFileBean$FilterTarget target = ListIndexFileBean$FilterTarget.getValue(listIndexFile.getFilterTarget());
		AbstractListIndexFileBean$Group group = (target != null) ? target.getGroup() : null;

		List<SelectOption> filterListOfType = new ArrayList<>();
		for (ListIndexFileBean$FilterType filterType : ListIndexFileBean$FilterType.values())
		{
			if (group == null && !filterType.isInGroup(AbstractListIndexFileBean$Group.TEXT))
			{
				continue;
			}

			if (group != null && !filterType.isInGroup(group))
			{
				continue;
			}
			filterListOfType.add(new SelectOption(filterType.getDisplayName(WebResources.getRequestLocale(request)), filterType.getName()));
		}

		List<SelectOption> filterListOfTarget = new ArrayList<>();

		for (ListIndexFileBean$FilterTarget filterTarget : ListIndexFileBean$FilterTarget.values())
		{
			filterListOfTarget.add(new SelectOption(filterTarget.getDisplayName(WebResources.getRequestLocale(request)), filterTarget.getName()));
		}

		listIndexFile.setFilterTargetList(filterListOfTarget);
		listIndexFile.setFilterTypeList(filterListOfType);
	}

	/**
	 * Maps the chosen filter type to its case-sensitive variant when match-case is on. For
	 * example, "startWith" becomes "startWithMatchCase". The date types keep their names. Any
	 * other value, including "contains" or null, becomes "containsMatchCase". With match-case off,
	 * the type is returned unchanged.
	 */
	public static String getFilterType(AbstractListIndexFileBean<?> listIndexFile)
	{
		String filterType = listIndexFile.getFilterType();

		if (listIndexFile.isMatchCase())
		{
			if ("exact".equals(filterType))
			{
				return "exactMatchCase";
			}
			else if ("startWith".equals(filterType))
			{
				return "startWithMatchCase";
			}
			else if ("endWith".equals(filterType))
			{
				return "endWithMatchCase";
			}
			else if ("onDate".equals(filterType))
			{
				return "onDate";
			}
			else if ("beforeDate".equals(filterType))
			{
				return "beforeDate";
			}
			else if ("afterDate".equals(filterType))
			{
				return "afterDate";
			}
			else
			{
				return "containsMatchCase";
			}
		}
		else
		{
			return filterType;
		}
	}

	/**
	 * With match-case on, a known target is returned as is and anything else, including null,
	 * becomes "toFile". With match-case off, the stored target is returned unchanged, even when it
	 * is null.
	 */
	public static String getFilterTarget(AbstractListIndexFileBean<?> listIndexFile)
	{
		String filterTarget = listIndexFile.getFilterTarget();

		if (listIndexFile.isMatchCase())
		{
			if ("toFile".equals(filterTarget))
			{
				return "toFile";
			}
			else if ("toFileDir".equals(filterTarget))
			{
				return "toFileDir";
			}
			else if ("toDir".equals(filterTarget))
			{
				return "toDir";
			}
			else if ("toMailSubject".equals(filterTarget))
			{
				return "toMailSubject";
			}
			else if ("toMailFrom".equals(filterTarget))
			{
				return "toMailFrom";
			}
			else if ("toMailTo".equals(filterTarget))
			{
				return "toMailTo";
			}
			else if ("toMailCC".equals(filterTarget))
			{
				return "toMailCC";
			}
			else if ("toMailBCC".equals(filterTarget))
			{
				return "toMailBCC";
			}
			else if ("toMailReceivedDate".equals(filterTarget))
			{
				return "toMailReceivedDate";
			}
			else if ("toMailSentDate".equals(filterTarget))
			{
				return "toMailSentDate";
			}
			else
			{
				return "toFile";
			}
		}
		else
		{
			return filterTarget;
		}
	}

	public static void listCloudFiles(ListIndexFileBean listIndexFile, HttpServletRequest request, RestoreSet restoreSet, BackupSet bset, User owner, String destID, boolean restoreSite)
	{
		loadSourceFilesExplorer(listIndexFile, request, restoreSet, bset, owner, destID, restoreSite);
	}

	/**
	 * Sets the restore set's mode from the chosen job. ALL_FILES and DELETE_ALL_FILES give an
	 * empty mode. FILES_AS_OF_JOB gives a date-time job key built by getJob, with an empty date or
	 * time falling back to the first date or the first real time. Any other job leaves the mode
	 * untouched.
	 */
	public static void setJobList(ListIndexFileBean listIndexFile, RestoreSet restoreSet)
	{
		String selJob = listIndexFile.getJob();

		if (ListIndexFileBean$Job.ALL_FILES.getName().equals(selJob) || ListIndexFileBean$Job.DELETE_ALL_FILES.getName().equals(selJob))
		{
			restoreSet.setMode("");
		}
		else if (ListIndexFileBean$Job.FILES_AS_OF_JOB.getName().equals(selJob))
		{
			String date = listIndexFile.getDate();
			List dateList = listIndexFile.getDateList();
			String time = listIndexFile.getTime();
			List timeList = listIndexFile.getTimeList();

			if ("".equals(date))
			{
				if (dateList == null || dateList.size() == 0)
				{
					date = "";
				}
				else
				{
					date = ((SelectOption)dateList.get(0)).getValue();
				}
			}

			if ("".equals(time))
			{
				// A list of one item holds only "Latest" (or "--"), so there is no real time to
				// pick and time stays empty.
				if (timeList == null || timeList.size() <= 1)
				{
					time = "";
				}
				else
				{
					time = ((SelectOption)timeList.get(1)).getValue();
				}
			}

			String job = getJob(date, time);

			restoreSet.setMode(job);
		}
	}

	/**
	 * Joins a date and a time into a job key. For example, ("2020-02-03", "10:30:00") gives
	 * "2020-02-03-10-30-00"; a time already in dash form passes through unchanged.
	 */
	public static String getJob(String date, String time)
	{
		return date + "-" + time.replace(":", "-");
	}

	/**
	 * Wraps each restore file's type and full path in a source bean with an empty first field and
	 * false as the last argument, for the selected and deselected source lists on the form.
	 */
	private static List<EditBackupSourceBean> convertSourceBean(List<RestoreFile> restoreFileList)
	{
		List<EditBackupSourceBean> backupSourceList = new ArrayList<>();

		Iterator<RestoreFile> i = restoreFileList.iterator();

		while (i.hasNext())
		{
			RestoreFile restoreFile = i.next();

			backupSourceList.add(new EditBackupSourceBean("", restoreFile.getType(), restoreFile.getFullPath(), false));
		}

		return backupSourceList;
	}

	/**
	 * Resolves the tree path that matches the selected file's path through
	 * CloudSourceExplorer.findFirstPath. A null tree or file is rejected with
	 * IllegalArgumentException.
	 */
	private static String getOrgPath(ShowFileExplorerBean.TreeBean listFolderTreeBean, ShowFileExplorerBean.FileBean foundFile)
	{

		if (listFolderTreeBean == null || foundFile == null)
		{
			throw new IllegalArgumentException("[ListRestoreSource.getOrgPath] treeBean or selectedFile is null");
		}

		return CloudSourceExplorer.findFirstPath(listFolderTreeBean, foundFile.getPath());
	}

	/**
	 * Runs the explorer for one request. A tree tick is applied first, then the tree is built,
	 * then the right-hand list is refreshed either from the cache or from the index. The
	 * explorer's request parameters are reset last, after every one of them has been read here.
	 */
	private static void loadSourceFilesExplorer(ListIndexFileBean listIndexFile, HttpServletRequest request, RestoreSet<?> restoreSet,
		BackupSet bset, User owner, String destID, boolean restoreSite)
	{
		if (listIndexFile == null)
		{
			throw new IllegalArgumentException("[ListRestoreSource.loadSourceFilesExplorer] indexFileBean is null");
		}

		ShowFileExplorerBean showFileExplorer = listIndexFile.getShowFileExplorer();

		ShowFileExplorerBean.FileBean selectedFile = showFileExplorer.getSelectedFile();

		if (showFileExplorer.isSelectTree())
		{
			// A tree tick needs a selected file; getOrgPath throws if there is none.
			String orgPath = getOrgPath(showFileExplorer.getListFolderTreeBean(), selectedFile);
			// The tree-resolved path is used only when the selected file carries an original path.
			// Otherwise the file's own path is taken as it is.
			String fullPath = selectedFile.getOrgPath() == null ? selectedFile.getPath() : orgPath;

			if (DebugFlags3.restoreO365)
			{
				System.out.println(System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Selecting tree in " + fullPath);
			}

			RestoreFile file = (RestoreFile) listIndexFile.getRestoreFile(fullPath); // raw ListIndexFileBean: its R (a FileItemBase) is the RestoreFile of this restore set

			if (file == null)
			{
				// A file not yet in the form's cache is taken from the folder map built by
				// listFiles and then cached. A miss caches null under that path.
				HashMap<String, RestoreFile> map = showFileExplorer.getFolderMap();
				file = (map != null ? map.get(fullPath) : null);
				listIndexFile.addOutShowRestoreFile(fullPath, file);
			}

			if (validateSelection(listIndexFile, bset, file))
			{
				restoreSet.applySelection(file); // toggles the item in the selection lists

				// The selected and deselected lists are rebuilt from the restore set after each
				// toggle, so the form always mirrors the set's current selection.
				listIndexFile.setSelectedSource(convertSourceBean(restoreSet.getSelectedFiles()));
				listIndexFile.setDeselectedSource(convertSourceBean(restoreSet.getExcludedFiles()));

				if (DebugFlags3.restoreO365)
				{
					System.out.println(
						System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Finished selecting tree in " + fullPath);
				}
			}
		}

		// Fixed pixel heights for the tab area and the file explorer.
		showFileExplorer.setTabsHeight(170);
		showFileExplorer.setFileExplorerHeight(220);

		boolean isExpandOrCollapse = showFileExplorer.isExpandOrCollapse();
		boolean expandOnly = showFileExplorer.isExpandOnly();

		String backupJob = getBackupJob(listIndexFile);
		// orgPath is resolved from the tree for the expand/collapse path and passed to setTree as
		// the path to expand, toggle and focus.
		String orgPath = CloudSourceExplorer.findFirstPath(showFileExplorer.getListFolderTreeBean(), showFileExplorer.getExpandCollapsePath());
		String path;

		if (isExpandOrCollapse)
		{
			path = showFileExplorer.getExpandCollapsePath();
		}
		else
		{
			// Outside expand/collapse, the path comes from the reload file. getReloadRestorePath
			// may also clear the cached listing and reset paging.
			path = getReloadRestorePath(listIndexFile);
			if (listIndexFile.getShowFileExplorer().isReadOnly() && !bset.isRunOnServer())
			{
				FileViewer.setLastAccess(owner, null, null, null, path);
			}
		}

		HashMap<String, RestoreFile> folderMap = showFileExplorer.getFolderMap();
		// A path missing from the folder map, such as the root "", gets a bare RestoreFile
		// carrying only that full path. The tree and the listing can then still be addressed by
		// path.
		RestoreFile file = (folderMap != null ? folderMap.get(path) : null);
		if (file == null)
		{
			file = new RestoreFile();
			file.setFullPath(path);
		}

		if (DebugFlags3.restoreO365)
		{
			System.out.println(System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Setting tree for job " + backupJob);
		}

		setTree(listIndexFile, request, restoreSet, bset, isExpandOrCollapse, orgPath, expandOnly, backupJob, file, owner, destID, restoreSite);

		if (DebugFlags3.restoreO365)
		{
			System.out.println(System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Updating right explorer for job "
				+ backupJob);
		}

		// The list is left alone on an expand or collapse, which only changes the tree. It is
		// rebuilt from the cache only when files are cached, the page is unchanged and the filter
		// matches the one last applied.
		if (!showFileExplorer.isHideRightExplorer() && isNeedUpdateRightExplorer(listIndexFile))
		{
			if (isUpdateRightExplorerFromCache(listIndexFile))
			{
				if (DebugFlags3.restoreO365)
				{
					System.out.println(System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Updating right explorer from cache for job "
						+ backupJob);
				}

				updateRightExplorerFromCache(request, listIndexFile, restoreSet);
			}
			else
			{
				if (DebugFlags3.restoreO365)
				{
					System.out.println(
						System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Updating right explorer from source for job " + backupJob);
				}

				showRightExplorer(request, listIndexFile, restoreSet, backupJob, bset, file, restoreSite);
				// Records the filter that produced these rows, which
				// isUpdateRightExplorerFromCache compares against on the next request.
				listIndexFile.setAppliedFilter(listIndexFile.getFilterKey());
			}
		}

		if (DebugFlags3.restoreO365)
		{
			System.out.println(System.currentTimeMillis() + " [ListResourceSource.loadSourceFilesExplorer] Finished updating right explorer for job "
				+ backupJob);
		}

		showFileExplorer.resetParameter();
	}

	/**
	 * Every tree tick is accepted.
	 */
	private static boolean validateSelection(ListIndexFileBean listIndexFile, BackupSet bset, RestoreFile file)
	{
		return true;
	}

	/**
	 * Asks Office365BackupMgr whether a SharePoint list template can be restored. A thrown
	 * exception means no; its message is stored on the bean when one is given. listFiles passes
	 * null, so it gets only the answer.
	 */
	public static boolean isRestoreFileSupported(ListIndexFileBean listIndexFile, BackupFileMetadata fileInfo)
	{
		try
		{
			Office365BackupMgr.checkSharePointListTemplate(fileInfo);
			return true;
		}
		catch (Exception e)
		{
			if (listIndexFile != null)
			{
				listIndexFile.setErrorMessage(e.getMessage());
			}

			return false;
		}
	}

	private static boolean isNeedUpdateRightExplorer(ListIndexFileBean listIndexFile)
	{

		if (listIndexFile == null)
		{
			throw new IllegalArgumentException("[ListRestoreSource.isNeedUpdateRightExplorer] indexFileBean is null");
		}

		// The list needs refreshing on every request except an expand or collapse.
		return !listIndexFile.getShowFileExplorer().isExpandOrCollapse();
	}

	private static boolean isUpdateRightExplorerFromCache(ListIndexFileBean listIndexFile)
	{

		if (listIndexFile == null)
		{
			throw new IllegalArgumentException("[ListRestoreSource.isNeedUpdateRightExplorer] indexFileBean is null");
		}

		ListFileBean listFileBean = listIndexFile.getShowFileExplorer().getListFileBean();

		// The cache is reused only when it holds files, the current page equals the page last
		// shown and the filter key equals the filter last applied. A change in any of the three
		// forces a fresh listing.
		return listIndexFile.getInShowRestoreFilesSize() > 0 &&
			listFileBean.getCurrentPage() == listFileBean.getPreviousPage() &&
			StringUtil.isEqual(listIndexFile.getFilterKey(), listIndexFile.getAppliedFilter());
	}

	/**
	 * Returns "" for ALL_FILES. Otherwise it returns date + "-" + time, falling back to the first
	 * date and the first real time (index 1, after "Latest"). For example, with no choice made, a
	 * date list headed "2020-02-03" and a time list ["Latest", "10-30-00"] give
	 * "2020-02-03-10-30-00". An empty time gives a key ending in "-".
	 */
	public static <R extends FileItemBase<R>> String getBackupJob(AbstractListIndexFileBean<R> listIndexFile)
	{
		String backupJob = "";
		String selJob = listIndexFile.getJob();

		if (!ListIndexFileBean$Job.ALL_FILES.getName().equals(selJob))
		{
			String date = listIndexFile.getDate();
			String time = listIndexFile.getTime();
			if ((date == null || "".equals(date)) && listIndexFile.getDateList() != null && listIndexFile.getDateList().size() > 0)
			{
				date = listIndexFile.getDateList().get(0).getValue();
			}
			if ((time == null || "".equals(time)) && listIndexFile.getTimeList() != null && listIndexFile.getTimeList().size() > 1)
			{
				time = listIndexFile.getTimeList().get(1).getValue();
			}
			backupJob = date + "-" + time;
		}

		return backupJob;
	}

	/**
	 * The listing view is "ALL" only for ALL_FILES and empty for every other job.
	 */
	public static String getView(ListIndexFileBean listIndexFile)
	{
		String view = "";
		String selJob = listIndexFile.getJob();

		if (ListIndexFileBean$Job.ALL_FILES.getName().equals(selJob))
		{
			view = "ALL";
		}

		return view;
	}

	/**
	 * Builds the name cell for the mail-style views. The icon is always looked up with the MAPI
	 * mail service string. A folder becomes a clickable link that passes five arguments to
	 * setListDir, including the ext type. An item that is neither a folder nor a file gets only
	 * the icon.
	 */
	private static String geOffice365ImageColumn(RestoreFile item, String folderType, String product)
	{
		String folderContent = "<img style=\"vertical-align:middle\" src=\"" + getFileIcon(item, "Microsoft Exchange Mail (MAPI)", product) + "\"/>";
		String displayName = getO365FileName(item);

		if (item.isDir())
		{
			// The path is quote-escaped for the JavaScript string and then HTML-escaped for the
			// attribute. The display text is HTML-escaped separately.
			folderContent = folderContent + "&nbsp;<a" + " onclick=\"javascript:setListDir" + "('"
				+ StringEscapeUtils.escapeHtml4(CloudSourceExplorer.escapeQuotes(item.getFullPath())) + "', '" + item.getBackupJob() + "', '"
				+ item.getInBackupJob() + "', '" + item.getType() + "', '" + item.getExtType() + "')\"" + ">"
				+ StringEscapeUtils.escapeHtml4(displayName) + "</a>";
		}
		else
		{
			if (item.isFile())
			{
				folderContent += "<label";

				String customStyle = "";

				String str = "";

				// The label text depends on the folder type. Empty gives the display name; mail
				// gives To; inbox and post give From; calendar, contacts, tasks, notes and any
				// other type give the subject.
				if ("".equals(folderType))
				{
					str = item.getDisplayName();
				}
				else if (CloudSourceExplorer.isCalendarFolder(folderType))
				{
					str = item.getExMailSubject();
				}
				else if (CloudSourceExplorer.isContactsFolder(folderType))
				{
					str = item.getExMailSubject();
				}
				else if (CloudSourceExplorer.isTasksFolder(folderType))
				{
					str = item.getExMailSubject();
				}
				else if (CloudSourceExplorer.isMailFolder(folderType))
				{
					str = item.getExMailTo();
				}
				else if (CloudSourceExplorer.isInboxFolder(folderType))
				{
					str = item.getExMailFrom();
				}
				else if (CloudSourceExplorer.isNotesFolder(folderType))
				{
					str = item.getExMailSubject();
				}
				else if (CloudSourceExplorer.isPostFolder(folderType))
				{
					str = item.getExMailFrom();
				}
				else
				{
					str = item.getExMailSubject();
				}
				// Items that are not in the current backup state are drawn in grey.
				if (!"Current".equals(item.getInBackupJob()))
				{
					folderContent += " style='color:#6B6B6B'";
				}

				folderContent += ">" + StringEscapeUtils.escapeHtml4(str) + "</label>";
			}
		}

		return folderContent;
	}

	/**
	 * Walks up the parents until one has a SharePoint folder ext type and returns that type. A
	 * file without a parent returns its own ext type. If the chain ends without a folder type, the
	 * topmost ancestor's ext type is returned.
	 */
	public static String getParentFolderType(RestoreFile file)
	{
		RestoreFile prf = file.getParentRestoreFile();
		if (prf == null)
		{
			return file.getExtType();
		}

		if (Office365SharePointBackup.isFolderType(prf.getExtType()))
		{
			return prf.getExtType();
		}

		return getParentFolderType(prf);
	}

	/**
	 * Builds one list row. It has an id column; in editable mode a selection checkbox plus hidden
	 * inputs; the columns of the current view; a size column; and for file-style views a
	 * last-modified column. A null view counts as the plain file view. Only folder rows are links.
	 */
	public static ListTableRow getRestoreFileTableRowView(String datePattern, Locale locale, View<?, ?> currentView, int id, RestoreSet<?> restoreSet,
		RestoreFile restoreFile, boolean isReadOnly)
	{

		List<ListTableColumn> listTableColumns = new ArrayList<>();

		listTableColumns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.idColumn, false, true), Integer.valueOf(id)));

		if (!isReadOnly)
		{
			// The hidden inputs are named with the row id, for example FilePath3 and BackupJob3.
			// Their values (path, job, in-job state, type) let the page tie a clicked checkbox
			// back to its file.
			String isSelected = getHiddenField("FilePath" + id, restoreFile.getFullPath())
				+ getHiddenField("BackupJob" + id, restoreFile.getBackupJob())
				+ getHiddenField("InJob" + id, restoreFile.getInBackupJob())
				+ getHiddenField("FileType" + id, restoreFile.getType());

			listTableColumns.add(new ListTableColumn(
				new IConstant$Column(CloudFileListView.createSelectFolderColumn(CloudSourceExplorer.getPartialStyle(restoreSet.isPartiallySelected(restoreFile), /* buildHiddenInput -> getPartialStyle: the select-folder cell style, as CloudSourceExplorer builds it */
					"SelectFolder" + id)),
					true, CloudFileListView.quotaColumn),
				Boolean.valueOf(restoreSet.isSelected(restoreFile)), DEFAULT_LOCALE, CloudFileListView.selectOptions));

			listTableColumns.add(new ListTableColumn(
				new IConstant$Column(CloudFileListView.createFilePathColumn(getStyle("", "")), true, CloudFileListView.quotaColumn),
				isSelected));
		}

		long viewId = currentView != null ? currentView.getId() : CloudFileListView.fileListView.getId();

		// Each view adds its own leading columns. The calendar-style view shows received and sent
		// dates as start and end times. The task-style view uses them as start and due dates. The
		// other mail views add subject, e-mail or received columns.
		if (CloudFileListView.fileListView.getId() == viewId || CloudFileListView.fileSizeListView.getId() == viewId
			|| CloudFileListView.subjectDateSizeListView.getId() == viewId)
		{
			listTableColumns.add(
				new ListTableColumn(new IConstant$Column(CloudFileListView.createFilePathColumn(getStyle("")), true, false), getFileNameHtml(restoreSet, restoreFile)));
		}

		else if (CloudFileListView.subjectTimeSizeListView.getId() == viewId)
		{
			listTableColumns.add(
				new ListTableColumn(new IConstant$Column(CloudFileListView.createSubjectColumn(getStyle("")), true, false),
					geOffice365ImageColumn(restoreFile, ExchangeStandardFolder.CALENDAR.name(), restoreSet.getProductName())));
			listTableColumns
				.add(new ListTableColumn(new IConstant$Column(CloudFileListView.startTimeColumn, true, false),
					getLastModified(restoreFile.getExMailReceivedDate(), datePattern, locale)));
			listTableColumns
				.add(new ListTableColumn(new IConstant$Column(CloudFileListView.endTimeColumn, true, false),
					getLastModified(restoreFile.getExMailSentDate(), datePattern, locale)));
		}

		else if (CloudFileListView.nameEmailSizeListView.getId() == viewId)
		{
			listTableColumns.add(
				new ListTableColumn(new IConstant$Column(CloudFileListView.createNameColumn(getStyle("")), true, false),
					geOffice365ImageColumn(restoreFile, ExchangeStandardFolder.CONTACTS.name(), restoreSet.getProductName())));
			listTableColumns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.emailColumn, true, false), restoreFile.getExMailFrom()));
		}

		else if (CloudFileListView.fromPostDateTextListView.getId() == viewId)
		{
			listTableColumns.add(
				new ListTableColumn(new IConstant$Column(CloudFileListView.createSubjectColumn(getStyle("")), true, false),
					geOffice365ImageColumn(restoreFile, ExchangeStandardFolder.TASKS.name(), restoreSet.getProductName())));
			listTableColumns
				.add(new ListTableColumn(new IConstant$Column(CloudFileListView.startDateColumn, true, false),
					getLastModified(restoreFile.getExMailReceivedDate(), datePattern, locale)));
			listTableColumns
				.add(new ListTableColumn(new IConstant$Column(CloudFileListView.dueDateColumn, true, false),
					getLastModified(restoreFile.getExMailSentDate(), datePattern, locale)));
		}

		else if (CloudFileListView.toSentSizeListView.getId() == viewId)
		{
			listTableColumns.add(
				new ListTableColumn(new IConstant$Column(CloudFileListView.createToColumn(getStyle("")), true, false),
					geOffice365ImageColumn(restoreFile, ExchangeStandardFolder.OUTBOX.name(), restoreSet.getProductName())));
			listTableColumns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.subjectTextColumn, true, false), restoreFile.getExMailSubject()));
			listTableColumns
				.add(new ListTableColumn(new IConstant$Column(CloudFileListView.receivedColumn, true, false),
					getLastModified(restoreFile.getExMailReceivedDate(), datePattern, locale)));
		}

		else if (CloudFileListView.fromReceivedSizeListView.getId() == viewId)
		{
			listTableColumns.add(
				new ListTableColumn(new IConstant$Column(CloudFileListView.createFromColumn(getStyle("")), true, false),
					geOffice365ImageColumn(restoreFile, ExchangeStandardFolder.INBOX.name(), restoreSet.getProductName())));
			listTableColumns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.subjectTextColumn, true, false), restoreFile.getExMailSubject()));
			listTableColumns
				.add(new ListTableColumn(new IConstant$Column(CloudFileListView.receivedColumn, true, false),
					getLastModified(restoreFile.getExMailReceivedDate(), datePattern, locale)));
		}

		else if (CloudFileListView.fromPostDateSizeListView.getId() == viewId)
		{
			listTableColumns.add(
				new ListTableColumn(new IConstant$Column(CloudFileListView.createSubjectColumn(getStyle("")), true, false),
					geOffice365ImageColumn(restoreFile, ExchangeStandardFolder.NOTES.name(), restoreSet.getProductName())));
			listTableColumns
				.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createdColumn, true, false),
					getLastModified(restoreFile.getExMailReceivedDate(), datePattern, locale)));
		}

		else if (CloudFileListView.startDueSizeListView.getId() == viewId)
		{
			listTableColumns.add(
				new ListTableColumn(new IConstant$Column(CloudFileListView.createFromColumn(getStyle("")), true, false),
					geOffice365ImageColumn(restoreFile, ExchangeStandardFolder.POST.name(), restoreSet.getProductName())));
			listTableColumns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.subjectTextColumn, true, false), restoreFile.getExMailSubject()));
			listTableColumns
				.add(new ListTableColumn(new IConstant$Column(CloudFileListView.postDateColumn, true, false),
					getLastModified(restoreFile.getExMailReceivedDate(), datePattern, locale)));
		}

		else if (CloudFileListView.fileTitleListView.getId() == viewId)
		{
			listTableColumns.add(new ListTableColumn(new IConstant$Column(CloudFileListView.createFilePathColumn(getStyle("")), true, false), getFileNameHtml(restoreSet,
				restoreFile)));
			listTableColumns
				.add(new ListTableColumn(new IConstant$Column(CloudFileListView.titleColumn, true, false),
					LotusIcons.getDatabaseDescription(restoreFile)));
		}

		listTableColumns
			.add(new ListTableColumn(new IConstant$Column(CloudFileListView.sizeColumn, true, false),
				FileInfoProvider.formatSize(restoreFile)));

		// Only these four views show the last-modified column; its value comes from the file's
		// modification date in milliseconds.
		if (CloudFileListView.subjectDateListView.getId() == viewId || CloudFileListView.fileListView.getId() == viewId
			|| CloudFileListView.fileSizeListView.getId() == viewId || CloudFileListView.subjectDateSizeListView.getId() == viewId)
		{
			listTableColumns
				.add(new ListTableColumn(new IConstant$Column(CloudFileListView.lastModifiedColumn, true, false),
					getLastModified(Long.toString(restoreFile.getDateLastModified().getTime()), datePattern, locale)));
		}

		boolean isLink = restoreFile.isDir();

		return new ListTableRow(listTableColumns, id, false, false, isLink);
	}

	/**
	 * Redraws the current page from the cached files without querying the index again. Rows are
	 * numbered from 0 in the cache's iteration order. A missing bean, restore set or list bean
	 * leaves the rows unchanged.
	 */
	private static void updateRightExplorerFromCache(HttpServletRequest request, ListIndexFileBean listIndexFile, RestoreSet restoreSet)
	{

		if (listIndexFile == null || restoreSet == null)
		{
			return;
		}

		ListFileBean listFileBean = listIndexFile.getShowFileExplorer().getListFileBean();

		if (listFileBean == null)
		{
			return;
		}

		Iterator i = listIndexFile.getAllInShowRestoreFiles();

		List rows = new ArrayList(listFileBean.getCurrentView().getItemsPerPage());

		int id = 0;

		View currentView = listFileBean.getCurrentView();
		boolean isReadOnly = listIndexFile.getShowFileExplorer().isReadOnly();

		// In read-only mode, Lotus Domino and Lotus Notes sets use the title view and all other
		// sets the size view. In editable mode the view last set on the list is kept.
		View view = isReadOnly ? (!"Lotus Domino".equals(restoreSet.getServiceName()) && !"Lotus Notes".equals(restoreSet.getServiceName())) ? CloudFileListView.fileSizeListView
			: CloudFileListView.fileTitleListView : currentView;

		Locale locale = WebResources.getRequestLocale(request);
		String datePattern = DateUtil.getDatePattern(WebResources.getLanguageCode(locale));
		while (i.hasNext())
		{
			RestoreFile restoreFile = (RestoreFile)((Map.Entry)i.next()).getValue();

			ListTableRow ltr = getRestoreFileTableRowView(datePattern, locale, view, id, restoreSet, restoreFile, isReadOnly);
			rows.add(ltr);
			id++;
		}

		listFileBean.setRows(rows);
	}

	/**
	 * Fills one page of the right-hand list and the paging fields. MAPI sets in read-only mode are
	 * listed by FileViewer. Read-only or cloud-file sets are listed by showCloudFileExplorer. For
	 * any other set no rows are listed and the page count becomes 0.
	 */
	private static void showRightExplorer(HttpServletRequest request, ListIndexFileBean listIndexFile, RestoreSet<?> restoreSet, String backupJob,
		BackupSet bset, RestoreFile file, boolean restoreSite)
	{

		if (bset == null)
		{
			return;
		}

		ListFileBean listFileBean = listIndexFile.getShowFileExplorer().getListFileBean();

		if (listFileBean == null)
		{
			return;
		}

		int itemsPerPage = listFileBean.getCurrentView().getItemsPerPage();

		int totalFiles = 0;

		boolean isReadOnly = listIndexFile.getShowFileExplorer().isReadOnly();
		boolean exchangeRestoreMode = bset.isExMailMapiType();

		if ((isReadOnly && exchangeRestoreMode))
		{
			totalFiles = FileViewer.showMAPIFileExplorer(request, listIndexFile, listFileBean, itemsPerPage, restoreSet, backupJob, file);
		}
		else if ((isReadOnly || bset.isCloudFileType()))
		{
			totalFiles = showCloudFileExplorer(request , listIndexFile, listFileBean, itemsPerPage, restoreSet, file);
		}

		// A negative total means more pages are available
		listFileBean.setHasMorePages(totalFiles < 0);
		totalFiles = totalFiles < 0 ? -totalFiles : totalFiles;

		// Rounds up. For example, a total of -45 with 20 per page sets has-more-pages, and 45 / 20
		// = 2 with a remainder of 5 gives 3 pages.
		int totalPages = totalFiles / itemsPerPage;

		if (totalFiles % itemsPerPage > 0)
		{
			totalPages++;
		}

		listFileBean.setTotalPages(totalPages);

		// A current page of -1 asks for the last page, which is only known once the total has been
		// counted.
		if (listFileBean.getCurrentPage() == -1)
		{
			listFileBean.setCurrentPage(totalPages);
		}

		// Records the page just shown so the next request can tell whether the user paged, which
		// decides between cache and fresh listing.
		listFileBean.setPreviousPage(listFileBean.getCurrentPage());
	}

	/**
	 * Lists one page of the current folder from the index, caches each item by full path, links it
	 * to the folder as its parent and builds its row. The count from the file lister is returned
	 * unchanged, so a negative value still means more pages.
	 */
	private static int showCloudFileExplorer(HttpServletRequest request, ListIndexFileBean listIndexFile, ListFileBean listFileBean, int itemsPerPage,
		RestoreSet<?> restoreSet, RestoreFile file)
	{

		List filesAndFolders = new ArrayList();

		int totalFiles = restoreSet.getFileLister().collectRestoreFiles(
			restoreSet.getDestinationId(), filesAndFolders, file != null ? file.getFullPath() : "",
			file != null ? file.getVirtualPath() : "", listFileBean.getCurrentPage(), itemsPerPage, "FILE", null,
			file != null ? file.getFullPath() : "", getView(listIndexFile));

		// The cache is emptied before refilling, so it holds exactly this page;
		// updateRightExplorerFromCache relies on that.
		listIndexFile.clearInShowRestoreFiles();

		int id = 0;

		boolean isReadOnly = listIndexFile.getShowFileExplorer().isReadOnly();
		CloudFileListView view = isReadOnly ? (!"Lotus Domino".equals(restoreSet.getServiceName()) && !"Lotus Notes".equals(restoreSet.getServiceName())) ? CloudFileListView.fileSizeListView
			: CloudFileListView.fileTitleListView : CloudFileListView.fileListView;
		List rows = new ArrayList(itemsPerPage);

		Locale locale = WebResources.getRequestLocale(request);
		String datePattern = DateUtil.getDatePattern(WebResources.getLanguageCode(locale));

		Iterator fileAndFolders = filesAndFolders.iterator();

		while (fileAndFolders.hasNext())
		{
			RestoreFile restoreFile = (RestoreFile)fileAndFolders.next();

			restoreFile.setParentRestoreFile(file);
			listIndexFile.addInShowRestoreFile(restoreFile.getFullPath(), restoreFile);
			ListTableRow ltr = getRestoreFileTableRowView(datePattern, locale, view, id, restoreSet, restoreFile, isReadOnly);

			rows.add(ltr);

			id++;
		}

		// The view used for these rows is stored, so a later redraw from the cache in editable
		// mode uses the same columns.
		listFileBean.setCurrentView(view);
		listFileBean.setRows(rows);

		return totalFiles;
	}

	/**
	 * Formats a millisecond timestamp in the given pattern and locale. A zero or negative value,
	 * or text that is not a number, yields "--". For example, "0" gives "--".
	 */
	public static String getLastModified(String dateInMiliSeconds, String datePattern, Locale locale)
	{
		try
		{
			long dateInMili = Long.parseLong(dateInMiliSeconds);

			if (dateInMili <= 0)
			{
				return "--";
			}

			return DateUtil.formatDate(new Date(dateInMili), datePattern, locale);
		}
		catch (NumberFormatException e)
		{
			return "--";
		}
	}

	private static IConstant$Style getStyle(String onMouseOver)
	{
		return new IConstant$Style("", "", onMouseOver);
	}

	private static IConstant$Style getStyle(String href, String onMouseOver)
	{
		return new IConstant$Style(href, "", onMouseOver);
	}

	/**
	 * Only the value is HTML-escaped. The id is inserted as given, so callers pass ids they build
	 * themselves, such as "FilePath" + row id.
	 */
	private static String getHiddenField(String id, String name)
	{
		return "<input" + " value=\"" + StringEscapeUtils.escapeHtml4(name) + "\"" + " id=\"" + id + "\"" + "  type=\"hidden\">";
	}

	/**
	 * Builds the name cell for file views. The icon comes from the set's own service and product.
	 * A folder becomes a link that passes four arguments to setListDir. A file is a label, grey
	 * when not in the current backup state.
	 */
	private static String getFileNameHtml(RestoreSet restoreSet, RestoreFile file)
	{

		String folderContent = "<img style=\"vertical-align:middle\" src=\"" + getFileIcon(file, restoreSet.getServiceName(), restoreSet.getProductName()) + "\"/>";

		String displayName = getFileName(restoreSet, file);

		if (file.isDir())
		{
			folderContent = folderContent + "&nbsp;<a" + " onclick=\"javascript:setListDir" + "('"
				+ StringEscapeUtils.escapeHtml4(CloudSourceExplorer.escapeQuotes(file.getFullPath())) + "', '" + file.getBackupJob() + "', '"
				+ file.getInBackupJob() + "', '" + file.getType() + "')\"" + ">" + StringEscapeUtils.escapeHtml4(displayName) + "</a>";
		}
		else
		{
			if (file.isFile())
			{
				folderContent += "<label";

				if (!"Current".equals(file.getInBackupJob()))
				{
					folderContent += " style='color:#6B6B6B'";
				}

				folderContent += ">" + StringEscapeUtils.escapeHtml4(displayName) + "</label>";
			}
		}

		return folderContent;
	}

	/**
	 * Builds or updates the folder tree for this request. It adds the top node, stops there when
	 * the index has no backup jobs, and otherwise lists folders below it, expanding along the
	 * target path. The tree and folder map are then stored back on the explorer.
	 */
	private static void setTree(ListIndexFileBean listIndexFile, HttpServletRequest request, RestoreSet restoreSet, BackupSet bset,
		boolean isExpandOrCollapse, String path, boolean expandOnly, String backupJob, RestoreFile file,
		User owner,
		String destID,
		boolean restoreSite
	)
	{
		boolean isReadOnly = listIndexFile.getShowFileExplorer().isReadOnly();

		ShowFileExplorerBean showFileExplorer = listIndexFile.getShowFileExplorer();

		ShowFileExplorerBean.TreeBean treeBean = showFileExplorer.getListFolderTreeBean();
		HashMap<String, RestoreFile> folderMap = showFileExplorer.getFolderMap();

		ShowFileExplorerBean.TreeBean topNode = addTopNode(request, treeBean, file, isExpandOrCollapse, showFileExplorer.isSelectTree(),
			showFileExplorer.getExpandCollapsePath(), expandOnly, bset, owner, destID, isReadOnly);

		if (restoreSet.getCloudBasic().listBackupJobs(true).size() == 0)
		{
			return;
		}

		String[] urlTokens = CbsWebUtil.getPathSegments(request);

		// Too few path segments are replaced by an array of two nulls. The referer is then null,
		// and no Exchange filter set is built.
		if (urlTokens == null || urlTokens.length < 2)
		{
			urlTokens = new String[2];
		}

		String referer = urlTokens[urlTokens.length - 1];
		Office365FilterSet filterSet = null;
		// The Office 365 filter set is applied only when editable Exchange Online folders are
		// listed in response to this page's own action.
		if (!isReadOnly && StringUtil.isEqual(restoreSet.getService().getType(), "Office 365 Exchange Online")
			&& "ListRestoreSource.do".equals(referer))
		{
			filterSet = new Office365FilterSet(restoreSite, DebugFlags3.restoreO365, restoreSet);
		}

		RestoreFile dir = null;
		String view = getView(listIndexFile);

		// In read-only mode, Lotus sets list from their data-path directory and Oracle or Tibero
		// sets from their database root. For any other set, dir stays null and listing starts at
		// the root path "".
		if (isReadOnly)
		{
			if (StringUtil.isEqual(restoreSet.getService().getType(), "Lotus Domino") ||
				StringUtil.isEqual(restoreSet.getService().getType(), "Lotus Notes"))
			{
				dir = FileViewer.getLotusDir(FileViewer.getLotusDataPath(restoreSet, null, backupJob, getView(listIndexFile)), restoreSet, backupJob, null, view);
			}
			else if (StringUtil.isEqual(restoreSet.getService().getType(), "Oracle Database Server") ||
				StringUtil.isEqual(restoreSet.getService().getType(), "Tibero Database Server"))
			{
				dir = FileViewer.getDBRootDir(restoreSet, null, backupJob, view);
			}
		}

		listFiles(topNode, folderMap, file, dir, restoreSet, treeBean, view, isExpandOrCollapse, path, expandOnly, backupJob,
			!isReadOnly, listIndexFile.getOracleDBAllTbls(), listIndexFile.getTiberoDBAllTbls(), filterSet);
		showFileExplorer.setListFolderTreeBean(treeBean, folderMap);
	}

	/**
	 * Decides which folder the right-hand list shows. A reload file with a non-empty path becomes
	 * the current path; the cache is kept only while that path stays the same, so paging within a
	 * folder can reuse it. Otherwise the root "" is shown with an empty cache. A path update also
	 * replaces the list bean, which resets paging.
	 */
	private static String getReloadRestorePath(ListIndexFileBean listIndexFile)
	{
		String path = "";
		ShowFileExplorerBean.FileBean currentPath = listIndexFile.getShowFileExplorer().getReloadFile();
		if (currentPath != null && !"".equals(currentPath.getPath()))
		{
			path = currentPath.getPath();
			if (!path.equals(listIndexFile.getShowFileExplorer().getCurrentPath().getPath()))
			{
				listIndexFile.clearInShowRestoreFiles();
			}
			listIndexFile.getShowFileExplorer()
				.setCurrentPath(new ShowFileExplorerBean.FileBean(currentPath.getPath(), currentPath.getBackupJob(), currentPath.getInBackupJob(), currentPath.getType(),
					currentPath.getOrgPath()));
		}
		else
		{
			listIndexFile.clearInShowRestoreFiles();
			listIndexFile.getShowFileExplorer().setCurrentPath(new ShowFileExplorerBean.FileBean("", ""));
		}

		if (currentPath != null && currentPath.isPathUpdated())
		{
			listIndexFile.getShowFileExplorer().setListFileBean(new ListFileBean());
		}

		return listIndexFile.getShowFileExplorer().getCurrentPath().getPath();
	}

	/**
	 * Depth-first, pre-order search that returns the first node whose path, job, in-job state and
	 * type all match. The path is compared in escaped form because listFiles stores node paths
	 * quote- and HTML-escaped. Called with four empty strings, it finds the top node.
	 */
	private static ShowFileExplorerBean.TreeBean findTargetNode(ShowFileExplorerBean.TreeBean treeBean, String path, String backupJob, String inBackupJob, String type)
	{
		for (ShowFileExplorerBean.TreeBean node : treeBean.getNodes())
		{
			if (node != null &&
				node.getFileInfo().getPath().equals(
					StringEscapeUtils.escapeHtml4(CloudSourceExplorer.escapeQuotes(path))) &&
				node.getFileInfo().getBackupJob().equals(backupJob) &&
				node.getFileInfo().getInBackupJob().equals(inBackupJob) &&
				node.getFileInfo().getType().equals(type))
			{
				return node;
			}

			ShowFileExplorerBean.TreeBean target = findTargetNode(node, path, backupJob, inBackupJob, type);
			if (target != null)
			{
				return target;
			}
		}

		return null;
	}

	private static ShowFileExplorerBean.TreeBean addTopNode(HttpServletRequest request, ShowFileExplorerBean.TreeBean treeBean, RestoreFile file, boolean isExpandOrCollapse, boolean isSelectTree,
		String expandCollapsePath,
		boolean expandOnly, BackupSet bset, User owner,
		String destID,
		boolean isReadOnly)
	{
		// Office 365 sets get no extra top node. Their folders are added straight to the given
		// tree.
		if (bset.isOffice365())
		{
			return treeBean;
		}

		ShowFileExplorerBean.TreeBean topNode = findTargetNode(treeBean, "", "", "", "");

		// On the first build, the top node is named after the destination; an unknown destination
		// gives an empty name. Exchange Online sets get the Exchange root icon and other sets the
		// destination's icon. The method returns before the focus logic below.
		if (topNode == null)
		{
			AbstractDestination dest = bset.getDestinationSettings().getDestination(destID);
			String name;
			boolean isPreemptedDestID = false;

			if (dest != null)
			{
				// A destination id starting with "-" is treated as predefined. Its name is looked
				// up in the destination manager, and its icon is the predefined-destination root
				// icon.
				isPreemptedDestID = dest.getID().startsWith("-");
				name = getTopNodeDestName(request, owner, dest, isPreemptedDestID);
			}
			else
			{
				name = "";
			}

			name = StringEscapeUtils.escapeHtml4(name);

			topNode = new ShowFileExplorerBean.TreeBean(false, true, name, name, true, true, true, true, !isReadOnly, false,
				new ShowFileExplorerBean.FileBean("", ""), true, "Office 365 Exchange Online".equals(bset.getType()) ? CloudSourceExplorer.getExchangeOnlineRootIcon() : getTopNodeDestIcon(dest, isPreemptedDestID),
				null, null, null);

			treeBean.getNodes().add(topNode);

			// In read-only mode, Lotus and database sets get a second node named after the set
			// type. That node is returned, so the listed folders hang below it rather than below
			// the destination.
			if (isReadOnly && (bset.isLotusDominoType() || bset.isLotusNotesType() || bset.isOracleDBType() || bset.isTiberoDBType()))
			{
				name = StringEscapeUtils.escapeHtml4(bset.getType());
				treeBean = new ShowFileExplorerBean.TreeBean(false, true, name, name, true, true, true, true, false, false,
					new ShowFileExplorerBean.FileBean("", ""), false, getFileIcon(null, bset.getType(), ""), null, null, null);
				topNode.getNodes().add(treeBean);
				return treeBean;
			}
			return topNode;
		}
		else if (isExpandOrCollapse || (expandOnly && !isSelectTree))
		{
			// Clicking the root ("" path) toggles it. An expand-only request that is not a tree
			// tick opens it without toggling.
			if (isExpandOrCollapse && "".equals(expandCollapsePath))
			{
				topNode.setExpanded(!topNode.isExpanded());
			}
			else if (expandOnly)
			{
				topNode.setExpanded(true);
			}
		}

		// The top node has focus only while no folder, or the root itself, is selected.
		if (file != null && !"".equals(file.getFullPath()))
		{
			topNode.setOnFocus(false);
		}
		else
		{
			topNode.setOnFocus(true);
		}

		return topNode;
	}

	/**
	 * Picks the top-node label. A predefined destination uses its configured name, or a localized
	 * "removed destination" text with the original id when it is no longer configured. The OBS
	 * destination uses the owner's branded name. Other destinations use the localized name of
	 * their type.
	 */
	private static String getTopNodeDestName(HttpServletRequest request, User owner, AbstractDestination dest, boolean isPreemptedDestID)
	{

		String name;

		if (isPreemptedDestID)
		{
			String destID = User.getPreemptedDestinationOriginalID(dest.getID());
			EditDestinationBean edb = CbsConfig.getDestinationManager().getDestinationById(dest.getID());
			if (edb == null)
			{
				name = WebResources.getRequestMessage(request, "jsp.system.log.backupJob.jsp.RemovedDestination");
				name += " (ID: " + destID + ")";
			}
			else
			{
				name = edb.getName();
			}

		}
		else if (dest instanceof ObsDestination)
		{
			CustomProperties brandingProperties = ReportUtil.getBrandingProperties(owner.getOwner());

			String languageCode = WebResources.getRequestLocale(request).toString();

			String obsAcpName = WebResources.getPropertiesMessage(languageCode, brandingProperties, EditUser.getDestinationResKey(IConstant$Cloud.OBS));

			name = obsAcpName;
		}
		else
		{
			String languageCode = WebResources.getRequestLocale(request).toString();

			name = WebResources.getLanguageMessage(languageCode, EditUser.getDestinationResKey(dest.getType()));
		}

		return name;

	}

	/**
	 * Predefined destinations share one root icon. Others use the root icon of their cloud type,
	 * which must be a valid IConstant$Cloud name.
	 */
	private static String getTopNodeDestIcon(AbstractDestination dest, boolean isPreemptedDestID)
	{

		String icon;

		if (isPreemptedDestID)
		{
			icon = IConstant.DestinationType.PREDEFINED_DEST.getRootIcon();
		}
		else
		{
			icon = IConstant.DestinationType.getRootIcon(IConstant$Cloud.valueOf(dest.getType()));
		}
		return icon;

	}

	/**
	 * A null item, or a SharePoint element of a type that is not indexed, is treated as
	 * expandable. For indexed types, the element info is asked whether it has children.
	 */
	public static boolean isExpandable(RestoreFile children)
	{

		if (children == null)
		{
			return true;
		}

		if (!Office365SharePointOnlineBackupMgr.isIndexedType(SharePointBaseManager.getElementType(children))) { return true; }

		return SharePointBaseManager.getElementInfo(children).hasChildren(new SharePointElement.IndexedInfo.Mode(SharePointBaseManager.getElementType(children), false, false, DebugFlags3.restoreO365,
			"ListRestoreSource.isExpandable"));
	}

	public static String getO365FileName(RestoreFile file)
	{
		if (file == null)
		{
			return "";
		}

		// Uses the display name when it is non-empty, otherwise the item name.
		return file.getDisplayName() != null && !"".equals(file.getDisplayName()) ? file.getDisplayName() : file.getName();
	}

	/**
	 * Picks the tree and list label. Exchange Online uses the display name or item name. Cloud
	 * File returns the node display label as is. Other services use that label, falling back to
	 * the full path when it is empty. A null file yields "".
	 */
	private static String getFileName(RestoreSet restoreSet, RestoreFile file)
	{
		if (file == null)
		{
			return "";
		}

		String displayName = "";
		String serviceType = restoreSet.getService().getType();
		if (StringUtil.isEqual("Office 365 Exchange Online", serviceType))
		{
			displayName = getO365FileName(file);
		}
		else if (StringUtil.isEqual("Cloud File", serviceType))
		{
			return restoreSet.getNodeDisplay().getDisplayLabel(file, file.getParent()); // getQueryHandler().getCloudFilePath -> the restore set's node display label (display name, else the path below the parent)
		}
		else
		{
			displayName = restoreSet.getNodeDisplay().getDisplayLabel(file, file.getParent()); // FileViewer.getDisplayName(getQueryHandler(), file) -> same label (FileInfoProvider.getDisplayName4's rule)
		}

		return "".equals(displayName) ? file.getFullPath() : displayName;
	}

	/**
	 * Adds the child folders of parent to treeBean and recurses into folders that lie on the
	 * target path or are expanded. New folders are registered in folderMap by full path. Existing
	 * nodes keep their state, but their expansion, icon, focus and tick marks are refreshed. The
	 * children come from the Oracle or Tibero table lists for database sets, and from the index's
	 * directory listing for the chosen job and view otherwise.
	 */
	private static void listFiles(ShowFileExplorerBean.TreeBean treeBean, HashMap<String, RestoreFile> folderMap, RestoreFile file, RestoreFile parent, RestoreSet<?> restoreSet,
		ShowFileExplorerBean.TreeBean rootNode, String view, boolean isExpandOrCollapse, String path, boolean expandOnly, String backupJob, boolean selectable,
		ArrayList<String> oraDBTbls, Collection<TiberoTablespace> tiboTblspcs, CloudFileFilterHolder filterSet)
	{
		Collection childrenList = null;

		if (StringUtil.isEqual(restoreSet.getService().getType(), "Oracle Database Server"))
		{
			childrenList = FileViewer.listOracleDBFiles(parent, oraDBTbls);
		}
		else if (StringUtil.isEqual(restoreSet.getService().getType(), "Tibero Database Server"))
		{
			// Tibero listing starts from a synthetic root with id "-1" that carries the parent's
			// display name. A parent is therefore required here.
			parent = new FileViewer.RestoreTiberoDBFile("-1", "Tibero Database Server", parent.getDisplayName(), true);
			childrenList = FileViewer.listTiberoDBFiles((FileViewer.RestoreTiberoDBFile)parent, tiboTblspcs);
		}
		else
		{
			childrenList = restoreSet.getFileLister().listFiles(backupJob, parent != null ? parent.getFullPath() : "", parent != null ? parent.getVirtualPath() : "", "DIR", filterSet, "", view);
		}

		boolean isExchangeRestoreMode = StringUtil.isEqual(restoreSet.getService().getType(), "Office 365 Exchange Online");

		Iterator i = childrenList.iterator();
		while (i.hasNext())
		{
			RestoreFile children = (RestoreFile)i.next();

			if (FileViewer.isSkipDir(restoreSet, children))
				continue;

			// Each child is linked to its parent. getParentFolderType and later lookups can then
			// walk up from any listed item.
			children.setParentRestoreFile(parent);

			ShowFileExplorerBean.TreeBean treeFolder = findTargetNode(rootNode, children.getFullPath(), children.getBackupJob(), children.getInBackupJob(), children.getType());
			if (treeFolder == null)
			{
				// A new node is selectable only in editable mode. In Exchange mode, its expandable
				// flag comes from isExpandable. The node keeps the escaped path for matching and
				// the raw path as its original path.
				treeFolder = new ShowFileExplorerBean.TreeBean(children.isDir(),
					!isExchangeRestoreMode || isExpandable(children),
					StringEscapeUtils.escapeHtml4(getFileName(restoreSet, children)),
					StringEscapeUtils.escapeHtml4(children.getFullPath()),
					true, children.isDir(), false, restoreSet.isSelected(children),
					selectable, restoreSet.isPartiallySelected(children),
					new ShowFileExplorerBean.FileBean(StringEscapeUtils.escapeHtml4(CloudSourceExplorer.escapeQuotes(children.getFullPath())), children.getBackupJob(),
						children.getInBackupJob(), children.getType(),
						children.getFullPath()),
					false, getFileIcon(children, restoreSet.getServiceName(), restoreSet.getProductName()), null, null, null);
				treeBean.getNodes().add(treeFolder);

				folderMap.put(children.getFullPath(), children);
			}
			else
			{
				if (isExpandOrCollapse || expandOnly)
				{
					if (isExpandOrCollapse && path.equals(children.getFullPath()))
					{
						treeFolder.setExpanded(!treeFolder.isExpanded());
					}
					else if (expandOnly && path.startsWith(children.getFullPath() + "/"))
					{
						treeFolder.setExpanded(true);
					}
					treeFolder.setImagePath(getFileIcon(children, restoreSet.getServiceName(), restoreSet.getProductName()));
				}

				if (!isExpandOrCollapse)
				{
					// Focus goes to the node whose path, type, job and in-job state all match the
					// file being shown. Every other node loses focus.
					if (file != null && file.getFullPath().equals(children.getFullPath())
						&& file.getType().equals(children.getType())
						&& file.getBackupJob().equals(children.getBackupJob())
						&& file.getInBackupJob().equals(children.getInBackupJob()))
					{
						treeFolder.setOnFocus(true);
					}
					else
					{
						treeFolder.setOnFocus(false);
					}
				}
			}

			// Tick and partial marks are refreshed for new and existing nodes alike, so they
			// reflect the latest toggle.
			treeFolder.setChecked(restoreSet.isSelected(children));
			treeFolder.setPartial(restoreSet.isPartiallySelected(children));
			// Recursion happens only into folders that contain the target path or whose node is
			// expanded. For example, with the path "/a/b", the folder "/a" is entered, a collapsed
			// "/c" is skipped and an expanded "/c" is entered.
			if (!children.isDir() || (!path.startsWith(children.getFullPath())
				&& (!treeFolder.isExpanded() || path.equals(children.getFullPath()))))
				continue;

			// In Exchange mode, a folder is entered only if its SharePoint list template is
			// supported and it is expandable.
			if (!isExchangeRestoreMode || isRestoreFileSupported(null, children) && isExpandable(children))
			{
				listFiles(treeFolder, folderMap, file, children, restoreSet, rootNode, view, isExpandOrCollapse, path, expandOnly, backupJob,
					selectable, oraDBTbls, tiboTblspcs, filterSet);
			}
		}
	}

	/**
	 * Gives a link item whose target canonical path is non-blank a file-system object type of 0
	 * and that target as its virtual path. Listings read the virtual path when they list the
	 * item's children. A blank or missing target leaves the item unchanged.
	 */
	public static void convertLinkToFolder(RestoreFile fileOrDir)
	{
		String virtualFilePath = fileOrDir.getFileSystemObjectTargetCanonicalPath();

		if (virtualFilePath == null || "".equals(virtualFilePath.trim()))
		{
			return;
		}

		fileOrDir.setFileSystemObjectType((byte)0);
		fileOrDir.setVirtualPath(virtualFilePath);
	}

	/**
	 * Returns the item's icon as an inline data URL, "data:image/jpg;base64," followed by the
	 * Base64 of the image bytes. No icon image, or any failure while loading or encoding it,
	 * yields "" (failures are logged).
	 */
	public static String getFileIcon(RestoreFile file, String service, String product)
	{
		try
		{
			String fileIcon = "";

			BufferedImage image = FileIconLoader.getRestoreFileIcon(file, service, product);

			if (image != null)
			{
				fileIcon += "data:image/jpg;base64,";
				byte[] imgBytes = ShowFileExplorerBean.convertImage2ByteArray(image);
				fileIcon += Base64Codec.encode(imgBytes);
			}

			return fileIcon;
		}
		catch (Exception e)
		{
			CbsConfig.migrateS3Locations().logError("[ListRestoreSource.getFileIcon] Unable to load image icon", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError);

			return "";
		}
	}

	/**
	 * Shows Next, Cancel and Help when help is enabled, otherwise Next and Cancel.
	 */
	protected void setButtons(RestoreFileBean<AbstractAlternateBean> listRestoreSource, boolean isEnableHelp)
	{
		if (isEnableHelp)
		{
			listRestoreSource.setRightButtons(FULL_BUTTONS);
		}
		else
		{
			listRestoreSource.setRightButtons(NEXT_CANCEL_BUTTONS);
		}
	}

	/**
	 * Handed to trigger dispatch in execute as the action that owns the triggers.
	 */
	protected ListRestoreSource getSelf()
	{
		return INSTANCE;
	}

	/**
	 * The explorer here is editable. Tree nodes and list rows are selectable, and the read-only
	 * listings and last-access records are skipped.
	 */
	protected boolean isReadOnly()
	{
		return false;
	}

	/**
	 * Reads new, prev, username and backupSetID from the request. A fresh entry (new=Y without
	 * prev=Y) starts from a new RestoreFileBean. A non-empty user name or backup-set id is written
	 * to the form; empty ones keep what the form already holds. The return value is the new=Y flag
	 * alone, whatever prev says.
	 */
	protected boolean isNew(HttpServletRequest request, RestoreFileBean<AbstractAlternateBean> listRestoreSource)
	{
		String userName = request.getParameter("username");
		String backupSetID = request.getParameter("backupSetID");
		String prev = request.getParameter("prev");
		boolean isNew = "Y".equals(request.getParameter("new"));

		if (isNew && !"Y".equals(prev))
		{
			listRestoreSource = new RestoreFileBean<AbstractAlternateBean>().clone(listRestoreSource);
		}

		if (userName != null && !"".equals(userName))
		{
			listRestoreSource.setUserName(userName);
		}

		if (backupSetID != null && !"".equals(backupSetID))
		{
			listRestoreSource.setBackupSet(backupSetID);
		}

		return isNew;
	}

	/**
	 * The action name passed to SessionManager for the restore selection. execute also compares it
	 * with "restore".
	 */
	protected String getOperation()
	{
		return "restore";
	}

	/**
	 * The first configured destination is used. With none, the RuntimeException reaches execute's
	 * catch and the failure page.
	 */
	protected String getDestinationID(BackupSet bset, RestoreFileBean<AbstractAlternateBean> listRestoreSource)
	{
		List<?> destList = bset.getDestinationSettings().getDestinationList();
		if (destList != null && !destList.isEmpty())
		{
			return ((AbstractDestination)destList.get(0)).getID();
		}

		throw new RuntimeException("[ListRestoreSource.getDestinationID] No destination defined.");
	}

	/**
	 * Runs after the field initialisers above, so NEXT_TRIGGER, CANCEL_TRIGGER, PREV_TRIGGER and
	 * HELP_TRIGGER are already set when the arrays capture them. Each button pairs a label key
	 * with an icon and a trigger.
	 */
	static
	{
		INSTANCE = new ListRestoreSource();

		NO_TABS = new TabInfo[0];
		FULL_BUTTONS = (new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", NEXT_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", CANCEL_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", HELP_TRIGGER) });

		NEXT_CANCEL_BUTTONS = (new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", NEXT_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", CANCEL_TRIGGER) });

		PREV_NEXT_CANCEL_HELP_BUTTONS = (new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", PREV_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", NEXT_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", CANCEL_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", HELP_TRIGGER) });

		PREV_NEXT_CANCEL_BUTTONS = (new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", PREV_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", NEXT_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", CANCEL_TRIGGER) });

		CANCEL_BUTTONS = (new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", CANCEL_TRIGGER) });

	}

}
