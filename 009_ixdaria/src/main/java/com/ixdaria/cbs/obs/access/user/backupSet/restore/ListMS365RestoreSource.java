/*
 * Drives the source-selection step of the MS365 restore wizard, with three source types (site
 * collections, groups and users) and tab sets chosen per restore type. On Next, nextTrigger hands
 * the form to the session bean. setSourcePaths then resolves the JSON path lists into RestoreFile
 * objects and drops those that isRestoreFileSupported rejects. It records on the bean whether any
 * Teams, mail or site item was chosen before storing both lists on the RestoreSet. The overriding
 * methods give ListCloudSuiteRestoreSource the form type, source type, tabs, buttons and the
 * single shared instance.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.Office365AccessInfo;
import com.ixdaria.afc.cloud.office365.Office365Connectivity;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.Config2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.IndexFileOpenedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.profile.RestoreFileUtil;
import com.ixdaria.obx.core.profile.RestoreFilter;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;

public class ListMS365RestoreSource extends ListCloudSuiteRestoreSource
{

	// --- Declare instance ------------------------------------------------
	private static final ListMS365RestoreSource instance = new ListMS365RestoreSource();

	@Override
	protected ListMS365RestoreSource getSelf()
	{
		// Returns the one instance created at class initialisation, shared by every caller.
		return instance;
	}
	// --- Define triggers -----------------------------------------------

	public final static ITrigger<ListMS365RestoreSource> nextTrigger = new ITrigger<ListMS365RestoreSource>()
	{
		// Updates the session bean first, so it gets the submitted form even when resolving the
		// paths fails. Success forwards to "dest" and clears the index file's restore-file cache.
		// Any Throwable inside the try is shown on the bean, logged as a GUIConfigError and sent
		// to "failure".
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			// Cast outside the try block: a form that is not an MS365RestoreFileBean throws
			// ClassCastException to the caller instead of reaching the failure page.
			MS365RestoreFileBean origBean = (MS365RestoreFileBean) form;
			MS365RestoreFileBean ms365RestoreFileBean = origBean;
			setSession(session, origBean);

			ActionForward destination = null;
			try
			{
				// Pass the selected path to the destination
				ListMS365RestoreSource.setSourcePaths(request, ms365RestoreFileBean);
				destination = ListMS365RestoreSource.getActionForward(mapping, "dest", request, response);
				if (destination != null)
				{
					// Runs only for a non-null forward; a path P becomes P?id= followed by
					// IConstant.NEW_ROW_ID.
					destination.setPath(destination.getPath() + "?id=" + IConstant.NEW_ROW_ID);
				}

				ms365RestoreFileBean.getListIndexFile().clearAllRestoreFilesCache();
				return destination;
			}
			catch (Throwable t)
			{
				ms365RestoreFileBean.setErrorMessage(t.getMessage());
				// An IndexFileOpenedException leaves the buttons as they were; every other error
				// leaves only cancelButtons.
				if (!(t instanceof IndexFileOpenedException))
				{
					ms365RestoreFileBean.setRightButtons(cancelButtons);
				}

				t.printStackTrace();
				ServerContext.getInstance().logError(t, "", "", SystemLog.Type.GUIConfigError);
				return getActionForward(mapping, "failure", request, response);
			}
		}
	};

	// Helpers
	static void setSession(HttpSession session, MS365RestoreFileBean origBean)
	{
		// Passes the form to clone on the bean kept under the session attribute
		// ms365RestoreFileExplorer, creating and storing that bean on first use. A null session or
		// a null form skips all of this.
		if (session == null || origBean == null)
		{
			return;
		}

		MS365RestoreFileBean ms365RestoreFileBean = (MS365RestoreFileBean) session.getAttribute("ms365RestoreFileExplorer");
		if (ms365RestoreFileBean == null)
		{
			ms365RestoreFileBean = new MS365RestoreFileBean();
			session.setAttribute("ms365RestoreFileExplorer", ms365RestoreFileBean);
		}

		// Clone the bean
		ms365RestoreFileBean.clone(origBean);
	}

	@Override
	protected MS365RestoreFileBean getForm(ActionForm form)
	{
		// Unchecked cast; a form of another type throws ClassCastException.
		return (MS365RestoreFileBean) form;
	}

	@Override
	protected void setSourceType(RestoreSet restoreSet, MS365GwsRestoreFileBean cloudSuiteRestoreFileBean)
	{
		RestoreSet$SourceType sourceType;
		String restoreType = cloudSuiteRestoreFileBean.getRestoreType();
		// Written on every call, true only for "Site Collections", so a site choice from an
		// earlier pass is reset when the type changes.
		cloudSuiteRestoreFileBean.setRestoreSite("Site Collections".equals(restoreType));
		// Anything other than "Site Collections" or "Groups", including "Users", "Public Folders"
		// and null, becomes USERS.
		if ("Site Collections".equals(restoreType))
		{
			sourceType = RestoreSet$SourceType.SITE_COLLECTIONS;
		}
		else if ("Groups".equals(restoreType))
		{
			sourceType = RestoreSet$SourceType.GROUPS;
		}
		else
		{
			sourceType = RestoreSet$SourceType.USERS;
		}
		restoreSet.setSourceType(sourceType);
	}

	/**
	 * Chooses tabs by the restore type string, not by the RestoreSet source type. "Site
	 * Collections" and "Public Folders" return an empty list before any listing. "Users" and
	 * "Groups" start from copies of their own tab arrays. Any other type still lists the
	 * directories but ends with an empty list. A tab is shown only when a directory returned for
	 * the restore path has a full path ending with that tab's selection path.
	 */
	@Override
	protected void setTabList(RestoreSet restoreSet, MS365GwsRestoreFileBean cloudSuiteRestoreFileBean)
	{
		// Site collections and public folders don't display tabs
		if ("Site Collections".equals(cloudSuiteRestoreFileBean.getRestoreType())
				|| "Public Folders".equals(cloudSuiteRestoreFileBean.getRestoreType()))
		{
			cloudSuiteRestoreFileBean.setTabList(new MS365GwsRestoreFileBean.TabInfo[0]);
			return;
		}

		// Initialize filter for the folder listing
		RestoreFilter filter = new RestoreFilter(RestoreSet$SourceType.SITE_COLLECTIONS == restoreSet.getSourceType(), Config2.ms365FilterOption, restoreSet);
		// Retrieve the selected path contents
		String path = cloudSuiteRestoreFileBean.getRestorePath();
		Collection<RestoreFile> rfs = restoreSet.getFileBrowser().listFiles(restoreSet.getFileSource(), path, path, "DIR", filter, "", "");

		MS365GwsRestoreFileBean.TabInfo[] allTabs = new MS365GwsRestoreFileBean.TabInfo[0];
		if ("Users".equals(cloudSuiteRestoreFileBean.getRestoreType()))
		{
			allTabs = MS365RestoreFileBean.USER_TABINFO.clone();
		}
		else if ("Groups".equals(cloudSuiteRestoreFileBean.getRestoreType()))
		{
			allTabs = MS365RestoreFileBean.GROUP_TABINFO.clone();
		}

		// Hide all tabs
		for (MS365GwsRestoreFileBean.TabInfo tabInfo : allTabs)
		{
			tabInfo.setShown(false);
		}

		// Check if each folder exist in the source folder
		for (RestoreFile rf : rfs)
		{
			for (MS365GwsRestoreFileBean.TabInfo tabInfo : allTabs)
			{
				// The break moves on to the next directory after its first matching tab, so each
				// directory reveals at most one tab.
				if (rf.getFullPath().endsWith(tabInfo.getSelectionPath()))
				{
					tabInfo.setShown(true);
					break;
				}
			}
		}

		// Set the tab list bean
		cloudSuiteRestoreFileBean.setTabList(allTabs);
	}

	/**
	 * Builds the RestoreSet's selected and deselected RestoreFile lists from the bean's JSON path
	 * lists, passing one cachePathFiles map to every getRestoreFile call. Files rejected by
	 * isRestoreFileSupported are left out of both lists. The three flags written to the bean
	 * describe only the selected files that were kept. Exceptions, including JSON parse errors and
	 * failures while reading the access info, propagate to nextTrigger.
	 */
	static void setSourcePaths(HttpServletRequest req, MS365RestoreFileBean ms365RestoreFileBean)
	{
		Map<String, RestoreFile> cachePathFiles = new HashMap<String, RestoreFile>();
		List<RestoreFile> selectedRestoreFiles = new ArrayList<RestoreFile>();
		List<RestoreFile> unselectedRestoreFiles = new ArrayList<RestoreFile>();

		// Get RestoreSet object
		RestoreSet restoreSet = ListSource.getRestoreSet(req, ms365RestoreFileBean.getUserName(), ms365RestoreFileBean.getBackupSet());

		String backupJob = ListRestoreSource.getBackupJob((ListIndexFileBean) ms365RestoreFileBean.getListIndexFile());

		// Parsed with no null or empty check, so getSelectedPathList must hold JSON array text;
		// otherwise JSONArray throws.
		JSONArray selectedPathList = new JSONArray(ms365RestoreFileBean.getSelectedPathList());
		boolean containSelTeams = false;
		boolean containMailItem = false;
		boolean containSiteItem = false;
		RestoreSet rs = restoreSet;
		RestoreFile rf;
		Office365ExchangeOnlineDestination exOnlineDest = rs.getBackupSet().getOffice365ExchangeOnlineDestination();
		Office365AccessInfo exOnlineAccessInfo = (Office365AccessInfo) rs.getBackupSet().getAccessInfo(exOnlineDest);
		// Computed once from the account, auth and proxy settings of the access info for the
		// backup set's Office365ExchangeOnlineDestination. When it is true the site check below
		// never runs, and siteItemSelected ends up false.
		boolean abSkip = Office365Connectivity.shouldSkipSiteCheck(exOnlineAccessInfo.getAccountSetting(), exOnlineAccessInfo.getAuthSetting(), exOnlineAccessInfo.getProxyInfo());
		// Trace: with paths A (unsupported), B (a mail item) and C (a site item) and abSkip false,
		// A is skipped, B sets containMailItem, C sets containSiteItem, and only B and C are
		// added.
		for (int i = 0; i < selectedPathList.length(); i++)
		{
			rf = getRestoreFile(restoreSet, cachePathFiles, selectedPathList.getString(i), backupJob);
			if (!ListRestoreSource.isRestoreFileSupported(null, rf))
			{
				continue;
			}
			// Each flag is sticky: once true, its check is not run again for later files.
			if (!containSelTeams)
			{
				containSelTeams = RestoreFileUtil.isTeamsItem(rf);
			}
			if (!containMailItem)
			{
				containMailItem = RestoreFileUtil.isMailItem(rf);
			}
			if (!abSkip && !containSiteItem)
			{
				containSiteItem = RestoreFileUtil.isSiteItem(rf);
			}
			selectedRestoreFiles.add(rf);
		}
		// Stored before the deselected list is read, so deselected paths never change these flags.
		ms365RestoreFileBean.setHasSelectedTeams(containSelTeams);
		ms365RestoreFileBean.setMailItemSelected(containMailItem);
		ms365RestoreFileBean.setSiteItemSelected(containSiteItem);
		// A null or empty deselected list is skipped, leaving unselectedRestoreFiles empty;
		// unsupported deselected files are dropped just like unsupported selected ones.
		if (ms365RestoreFileBean.getDeselectedPathList() != null && !ms365RestoreFileBean.getDeselectedPathList().isEmpty())
		{
			JSONArray deselectedPathList = new JSONArray(ms365RestoreFileBean.getDeselectedPathList());
			for (int i = 0; i < deselectedPathList.length(); i++)
			{
				rf = getRestoreFile(restoreSet, cachePathFiles, deselectedPathList.getString(i), backupJob);
				if (ListRestoreSource.isRestoreFileSupported(null, rf))
				{
					unselectedRestoreFiles.add(rf);
				}
			}
		}

		// Put selected and unselected restore files into the restore set
		restoreSet.setSelectedFiles(selectedRestoreFiles);
		restoreSet.setDeselectedFiles(unselectedRestoreFiles);
	}

	@Override
	protected void setButtons(MS365GwsRestoreFileBean cloudSuiteRestoreFileBean, boolean withHelp)
	{
		// Same four-way choice. withHelp adds Help bound to noopTrigger, and isSkipSourceTypePage
		// removes Prev, which goes back through sourceTypeTrigger. For example, withHelp false and
		// the page not skipped gives Prev, Next, Cancel.
		if (withHelp)
		{
			cloudSuiteRestoreFileBean.setRightButtons(cloudSuiteRestoreFileBean.isSkipSourceTypePage() ? nextCancelHelpButtons : prevNextCancelHelpButtons);
		}
		else
		{
			cloudSuiteRestoreFileBean.setRightButtons(cloudSuiteRestoreFileBean.isSkipSourceTypePage() ? nextCancelButtons : prevNextCancelButtons);
		}
	}

	// --- Bean support --------------------------------------------------
	private final static ButtonInfo[] prevNextCancelButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", ListMS365RestoreSource.sourceTypeTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", ListMS365RestoreSource.nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ListMS365RestoreSource.cancelTrigger) };

	/**
	 * These arrays refer to nextTrigger, which is declared earlier in the class, so it is already
	 * set when the static initialisers run in textual order.
	 */
	private final static ButtonInfo[] prevNextCancelHelpButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", ListMS365RestoreSource.sourceTypeTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", ListMS365RestoreSource.nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ListMS365RestoreSource.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", ListMS365RestoreSource.noopTrigger) };

	private final static ButtonInfo[] nextCancelButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", ListMS365RestoreSource.nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ListMS365RestoreSource.cancelTrigger) };

	private final static ButtonInfo[] nextCancelHelpButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", ListMS365RestoreSource.nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ListMS365RestoreSource.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", ListMS365RestoreSource.noopTrigger) };

}
