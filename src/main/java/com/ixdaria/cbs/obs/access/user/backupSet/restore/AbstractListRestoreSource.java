/*
 * Base Struts action for the restore-source step of the restore wizard. execute first requires a
 * "system" or "user" session attribute. It then lets the subclass handle any pressed button
 * through getInstanceActionForward, and carries the "show deleted jobs" flag back when returning
 * from RestoreDestination.do. After setting the buttons it calls the subclass's editRestoreSource.
 * The Next trigger and execute share the session bean "restoreFileExplorer": Next copies the form
 * into it, and execute reads it on a later visit. An IndexFileOpenedException becomes a confirm
 * prompt in one narrow case. Any other failure leaves an error message and only the Cancel button.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.IndexFileOpenedException;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class AbstractListRestoreSource<R extends AbstractRestoreSelectionUtil<F>, L extends AbstractListIndexFileBean<F>, F extends FileItemBase<F>, B extends AbstractAlternateBean>
	extends EditTabs<AbstractListRestoreSource<R, L, F, B>>
	implements BfsConstants, IConstant
{
	/**
	 * Header value that cancelTrigger passes to executeNAddHeader along with the edit-user URL.
	 */
	private static final String ajaxCancel = "ajaxCancel";
	
	private static final TabInfo[] tabs = new TabInfo[] {};
	
	/**
	 * Goes to the "sourceType" forward with prev=Y added to its path. If the mapping has no such
	 * forward, null is returned unchanged.
	 */
	public static final ITrigger<ListRestoreSource> backTrigger = (action, mapping, form, request, response) -> {
		ActionForward forward = getActionForward(mapping, "sourceType", request, response);
		if(forward != null)
			forward.setPath(forward.getPath() + "?prev=Y");
		return forward;
	};
	
	/**
	 * Saves the form into the session before moving to the "dest" forward, then clears the list
	 * bean's cached restore files.
	 */
	public static final ITrigger<ListRestoreSource> nextTrigger = (action, mapping, form, request, response) -> {
		
		HttpSession session = request.getSession();
		RestoreFileBean rfb = (RestoreFileBean) form;
		
		// Saving it lets execute read the show-deleted-jobs flag back when the user returns from
		// the destination page.
		setSession(session, rfb);
		
		ActionForward forward = getActionForward(mapping, "dest", request, response);
		
		if (forward != null)
			forward.setPath(forward.getPath() + "?id=" + NEW_ROW_ID);
		
		rfb.getListIndexFile().clearAllRestoreFilesCache();
		
		return forward;
	};
	
	/**
	 * Leaves the wizard: clears the SessionManager state and the cached restore files, then
	 * answers with the edit-user URL and the ajaxCancel header.
	 */
	public static final ITrigger<ListRestoreSource> cancelTrigger = (action, mapping, form, request, response) -> {
		
		RestoreFileBean fileBean = (RestoreFileBean) form;
		String url = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();

		SessionManager.clearSession(request.getSession());
		
		fileBean.getListIndexFile().clearAllRestoreFilesCache();

		return executeNAddHeader(request, response, url, ajaxCancel);
	};
	
	/**
	 * Returns no forward for Help, so the server moves to no other page.
	 */
	public static final ITrigger<ListRestoreSource> helpTrigger = (action, mapping, form, request, response) -> {
		
		return null;
	};
	
	private static final ButtonInfo[] p4New_buttons = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger),
	};
	
	private static final ButtonInfo[] restore_disabled_prev_next_buttons = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
	};
	
	private static final ButtonInfo[] restore_buttons = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", backTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger),
	};
	
	private static final ButtonInfo[] restore_disabled_next_buttons = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", backTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
	};
	
	/**
	 * Cancel alone. execute installs it whenever an error reaches its catch block, so the user can
	 * only leave the page.
	 */
	private static final ButtonInfo[] restore_disabled_next_prev_buttons = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
	};
	
	/**
	 * Does nothing unless both the session and the bean are non-null. On first use it creates an
	 * empty RestoreFileBean and stores it as "restoreFileExplorer", so later calls reuse that same
	 * session object through rfb.clone.
	 */
	private static void setSession(HttpSession session, RestoreFileBean rfb)
	{
		if(session != null && rfb != null)
		{
			RestoreFileBean sessionRfb = (RestoreFileBean) session.getAttribute("restoreFileExplorer");
			if(sessionRfb == null)
			{
				sessionRfb = new RestoreFileBean();
				session.setAttribute("restoreFileExplorer", sessionRfb);
			}
			rfb.clone(sessionRfb);
		}
	}
	
	/**
	 * The concrete action instance that execute hands to getInstanceActionForward for button
	 * dispatch.
	 */
	protected abstract AbstractListRestoreSource<R, L, F, B> getSelf();
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		ActionForward forward = null;
		// Empty source tag passed to the system logger in the catch block.
		final String source = "";
		HttpSession session = request.getSession();
		RestoreFileBean<B> rfb = (RestoreFileBean<B>) form;
		LoginUser system = (LoginUser)session.getAttribute("system");
		User user = (User) session.getAttribute("user");
		
		try
		{
			// A session with neither an admin login nor a user login is sent to the logon page.
			if(system == null && user == null)
			{
				forward = getActionForward(mapping, "system-logon", request, response);
				return forward;
			}
			// A real forward or an Ajax result means a button was handled. The request ends there,
			// and the Ajax case returns null to Struts.
			forward = getInstanceActionForward(getSelf(), rfb, mapping, request, response);
			if(isForward(forward)) return forward;
			else if(isAjax(forward)) return null;

			RestoreFileBean<B> sessionRfb = (RestoreFileBean<B>) session.getAttribute("restoreFileExplorer");
			if (sessionRfb != null)
			{
				String[] asRefererServletPath = CbsWebUtil.getPathSegments(request);
				// At least two path segments are needed to read the referring page. Otherwise the
				// RuntimeException is caught below and shown as the page error.
				if (asRefererServletPath == null || asRefererServletPath.length < 2)
				{
					throw new RuntimeException("[AbstractListRestoreSource.execute] Invalid asRefererServletPath: " + StringUtil.merge(asRefererServletPath, "/"));
				}
				// Keep the "show deleted jobs" setting when coming back from the destination page
				if ("RestoreDestination.do".equals(asRefererServletPath[asRefererServletPath.length - 1]))
				{
					rfb.getListIndexFile().setShowDeletedJobs(sessionRfb.getListIndexFile().isShowDeletedJobs());
				}
			}
			
			// A policy is looked up only for a logged-in user. A system login passes a null
			// policy, and isEnableRead decides Help visibility from the system flag.
			setButtons(request, system != null, user != null ? PolicyUtil.getPolicy(user, false) : null, rfb);
			
			// Cleared on every load so that a prompt from an earlier request is not shown again.
			rfb.setConfirmMessage("");
			
			try
			{
				editRestoreSource(request, rfb);
			}
			catch (IndexFileOpenedException e)
			{
				// The prompt is shown only when new=Y, prev is not Y, and either the operation is
				// not "restore" or ServerConfig has no run for this user and backup set. Any other
				// case rethrows, and the outer catch shows it as an error with only Cancel. For
				// example, new=Y, no prev and no running job gives the prompt, while prev=Y always
				// rethrows.
				if (!("Y".equals(request.getParameter("new"))
						&& !("Y".equals(request.getParameter("prev")))
						&& (!"restore".equals(getOperation())
						|| ServerConfig.getServerRun().getRun(rfb.getUserName(), rfb.getBackupSet()) == null)))
				{
					throw e;
				}
				
				// Shown on the failure page instead of the file list, so the user can confirm
				// opening the index that is already open.
				rfb.setConfirmMessage(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Restore.IndexFileOpenedConfirmMsg"));
				forward = getActionForward(mapping, "failure", request, response);
				return forward;
			}
			
			forward = getActionForward(mapping, "success", request, response);
		}
		catch(Throwable t)
		{
			// The Throwable's message becomes the page error, so an exception with no message
			// leaves that error empty.
			rfb.setErrorMessage(t.getMessage());
			// Only the Cancel button
			rfb.setRightButtons(restore_disabled_next_prev_buttons);
			t.printStackTrace();
			// Logged as a GUI configuration error with the empty source tag.
			ServerConfig.getSystemLogger().log(t, source, "", SystemLog.Type.GUIConfigError);
			forward = getActionForward(mapping, "failure", request, response);
		}
		
		return forward;
	}
	
	/**
	 * Subclasses dispatch the pressed trigger here. execute treats a real forward or an Ajax
	 * result as "handled".
	 */
	protected abstract ActionForward getInstanceActionForward(AbstractListRestoreSource<R, L, F, B> restoreSource, RestoreFileBean<B> rfb, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response);
	
	/**
	 * Returns early for a null bean. Help appears only when HelpManager allows it for the request
	 * and the login has read access to the Help privilege. The chosen button set is left to the
	 * subclass's setButtons.
	 */
	private void setButtons(HttpServletRequest request, boolean isSystemUser, Policy policy, RestoreFileBean<B> rfb)
	{
		if (rfb == null) return;
		
		rfb.setTabs(ListIndexFileBean.TAB_LABELS);
		
		boolean showHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystemUser, policy, PrivilegeConstant$Privilege.Help.getID());
		
		setButtons(rfb, showHelp);
	}
	
	protected abstract void editRestoreSource(HttpServletRequest request, RestoreFileBean<B> rfb) throws IndexFileOpenedException;
	
	/**
	 * Empty by default; subclasses override it to fill in restore options.
	 */
	public void editRestoreOption(HttpServletRequest request, L lifb, R r, boolean isDataIntegrityCheck){}
	
	private void editJobList(L lifb, HttpServletRequest request, boolean isRestoreAllVersion, R r)
	{
		List<SelectOption> sol = new ArrayList<SelectOption>();

		for(ListIndexFileBean$Job j : ListIndexFileBean$Job.values())
		{
			if(!ListIndexFileBean$Job.DELETE_ALL_FILES.equals(j) || isRestoreAllVersion)
			{
				if (!ListIndexFileBean$Job.ALL_FILES.equals(j) || !"Office 365 Exchange Online".equals(r.getAppName()))
				{
					sol.add(new SelectOption(j.getDisplayName(request), j.getName()));
				}
			}
		}
		
		lifb.setJobList(sol);
	}
	
	protected abstract void setJobList(L lifb, R r);
	
	protected abstract void editDateTimeList(L lifb, HttpServletRequest request, R r);
	
	protected abstract void listCloudFiles(L lifb, HttpServletRequest request, R r, BackupSet backupSet, User owner, String backupDestinationID, boolean isDump);
	
	protected abstract void loadSourceFilesExplorer(L lifb, HttpServletRequest request, R r, BackupSet backupSet, User owner, String backupDestinationID, boolean isDump);

	/**
	 * Returns "ALL" only when the bean's job is the ALL_FILES job name. Any other job, including
	 * null, gives "".
	 */
	public static String getView(ListIndexFileBean lifb)
	{
		return(ListIndexFileBean$Job.ALL_FILES.getName().equals(lifb.getJob()) ? "ALL" : "");
	}
	
	public abstract ListTableRow getRestoreFileTableRowView(String uniqueRowID, Locale locale, View<?, ?> instanceView, int index, R r, F sourceFile, boolean selected);
	
	protected abstract void showRightExplorer(HttpServletRequest request, L lifb, R r, String rootFullPathName, BackupSet backupSet, F rootItem, boolean isDataIntegrityCheck);
	
	/**
	 * Reads time as epoch milliseconds. A non-numeric string such as "abc" is caught as
	 * NumberFormatException, and zero or negative values such as "0" skip formatting. Both give
	 * "--", while "1000" is formatted by DateUtil with the given format and locale.
	 */
	public static String getLastModified(String time, String format, Locale locale)
	{
		String lastModified = "--";

		try
		{
			long fileModifiedTime = Long.parseLong(time);

			if (fileModifiedTime > 0)
			{
				lastModified = DateUtil.format(new Date(fileModifiedTime), format, locale);
			}
		}
		catch (NumberFormatException ignored) {}

		return lastModified;
	}

	private static com.ixdaria.atl.jsp.IConstant$Style getStyle(String width)
	{
		return new com.ixdaria.atl.jsp.IConstant$Style("", "", width);
	}

	private static com.ixdaria.atl.jsp.IConstant$Style getStyle(String display, String width)
	{
		return new com.ixdaria.atl.jsp.IConstant$Style(display, "", width);
	}

	private static String getHiddenField(String id, String value)
	{
		return "<input value=\""+ StringEscapeUtils.escapeHtml4(value) +"\" id=\""+ id +"\"  type=\"hidden\">";
	}
	
	private String getFileNameHtml(R r, F sourceFile)
	{
		return("");
	}
	
	protected abstract void setTree(L lifb, HttpServletRequest request, R r, BackupSet backupSet, boolean deletedOnly, String fileNameFilter, boolean caseSensetiveness, String view, F rootItem, User owner, String backupDestinationID, boolean isDump);
	
	protected abstract String getFileName(R r, F sourceFile);
	
	protected abstract void listFiles(ShowFileExplorerBean.TreeBean rootTreeBean, HashMap<String, F> treeMap, F rootItem, F sourceFile, R r, ShowFileExplorerBean.TreeBean parentTreeBean, String path, boolean deletedOnly, String fileNameFilter, boolean caseSensetiveness, String parentDisplayPath, boolean includeAllDeleted, ArrayList<String> list, Collection<TiberoTablespace> tiberoDbfList, LazyFilterSet lfs);
	
	protected abstract void setButtons(RestoreFileBean<B> rfb, boolean showHelp);
	protected abstract boolean isReadOnly();
	protected abstract boolean isNew(HttpServletRequest request, RestoreFileBean<B> rfb);
	/**
	 * execute compares this with "restore" when deciding whether an open index file may be
	 * confirmed. Subclasses can return another operation name.
	 */
	protected String getOperation() { return("restore"); }
	/**
	 * Uses the first destination in the backup set's list. A null or empty list throws, and
	 * execute shows that as the page error.
	 */
	protected String getDestinationID(BackupSet backupSet)
	{
		List<AbstractDestination> destList = backupSet.getDestinationSettings().getDestinationList();
		if (destList == null || destList.isEmpty())
		{
			throw new RuntimeException("[ListRestoreSource.getDestinationID] No destination defined.");
		}

		return(destList.get(0).getID());
	}	

}
