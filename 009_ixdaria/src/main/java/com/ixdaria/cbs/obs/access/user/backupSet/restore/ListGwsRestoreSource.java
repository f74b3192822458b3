/*
 * Drives the source-selection step of the Gws restore wizard. It maps the chosen restore type to a
 * RestoreSet source type, decides which tabs to show from the directories found under the restore
 * path, and picks the button set. When Next is pressed, nextTrigger first hands the form to the
 * session bean. It then turns the JSON lists of selected and deselected paths into RestoreFile
 * objects on the RestoreSet and forwards to the destination page. The overriding methods give
 * ListCloudSuiteRestoreSource the source type, tab list, form type, buttons and the single shared
 * instance.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.Config2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.IndexFileOpenedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.profile.RestoreFileFilter;
import com.ixdaria.obx.core.profile.RestoreFileUtil;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;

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

public class ListGwsRestoreSource extends ListCloudSuiteRestoreSource
{
	// --- Define triggers -----------------------------------------------
	public final static ITrigger<ListGwsRestoreSource> nextTrigger = new ITrigger<ListGwsRestoreSource>()
	{
		// Runs when Next is pressed. The session bean is updated before any work, so it gets the
		// submitted form even when resolving the paths fails. On success it forwards to the "dest"
		// mapping and clears the index file's restore-file cache. Any Throwable inside the try is
		// put on the bean as an error message, logged, and sent to the "failure" mapping instead
		// of propagating.
		public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			// The form must be a GwsRestoreFileBean; any other type throws ClassCastException
			// here, outside the try block, so the failure forward below is not reached.
			GwsRestoreFileBean origBean = (GwsRestoreFileBean) form;
			GwsRestoreFileBean gwsRestoreFileBean = origBean;
			setSession(session, origBean);

			ActionForward destination = null;
			try
			{
				// Pass the selected path to the destination
				ListGwsRestoreSource.setSourcePaths(request, gwsRestoreFileBean);
				destination = ListGwsRestoreSource.getActionForward(mapping, "dest", request, response);
				// getActionForward may return null, and then null is returned unchanged; otherwise
				// a path P becomes P?id= followed by IConstant.NEW_ROW_ID.
				if (destination != null)
				{
					destination.setPath(destination.getPath() + "?id=" + IConstant.NEW_ROW_ID);
				}

				// Reached only after setSourcePaths succeeded, so a failed Next leaves the cache
				// as it was.
				gwsRestoreFileBean.getListIndexFile().clearAllRestoreFilesCache();
				return destination;
			}
			catch (Throwable t)
			{
				gwsRestoreFileBean.setErrorMessage(t.getMessage());
				// An IndexFileOpenedException keeps the buttons already on the bean; every other
				// error leaves only cancelButtons.
				if (!(t instanceof IndexFileOpenedException))
				{
					gwsRestoreFileBean.setRightButtons(cancelButtons);
				}

				t.printStackTrace();
				ServerContext.getInstance().logError(t, "", "", SystemLog.Type.GUIConfigError);
				return getActionForward(mapping, "failure", request, response);
			}
		}
	};

	/**
	 * Passes the submitted form to clone on the bean kept under the session attribute
	 * gwsRestoreFileExplorer, creating and storing that bean on first use. A null session or a
	 * null form skips all of this.
	 */
	static void setSession(HttpSession session, GwsRestoreFileBean origBean)
	{
		if (session == null || origBean == null)
		{
			return;
		}

		GwsRestoreFileBean gwsRestoreFileBean = (GwsRestoreFileBean) session.getAttribute("gwsRestoreFileExplorer");
		if (gwsRestoreFileBean == null)
		{
			gwsRestoreFileBean = new GwsRestoreFileBean();
			session.setAttribute("gwsRestoreFileExplorer", gwsRestoreFileBean);
		}

		// Clone the bean
		gwsRestoreFileBean.clone(origBean);
	}

	/**
	 * Only the exact string "Shared Drives" selects SHARED_DRIVES. Any other restore type,
	 * including null (the literal is the receiver of equals), falls back to USERS.
	 */
	@Override
	protected void setSourceType(RestoreSet restoreSet, MS365GwsRestoreFileBean cloudSuiteRestoreFileBean)
	{
		String restoreType = cloudSuiteRestoreFileBean.getRestoreType();
		RestoreSet$SourceType sourceType = "Shared Drives".equals(restoreType)
				? RestoreSet$SourceType.SHARED_DRIVES
				: RestoreSet$SourceType.USERS;
		restoreSet.setSourceType(sourceType);
	}

	/**
	 * Shared drives get an empty tab list without listing any files. Otherwise the file browser
	 * lists directories for the restore path, passed as both path arguments. A tab is shown only
	 * if some listed directory's full path ends with that tab's selection path. For example, with
	 * tabs for X and Y and a single listed directory ending in X, tab X is shown and Y stays
	 * hidden.
	 */
	@Override
	protected void setTabList(RestoreSet restoreSet, MS365GwsRestoreFileBean cloudSuiteRestoreFileBean)
	{
		// When select "Shared Drives" as type, doesn't need to display tab
		if (restoreSet.getSourceType() == RestoreSet$SourceType.SHARED_DRIVES)
		{
			cloudSuiteRestoreFileBean.setTabList(new MS365GwsRestoreFileBean.TabInfo[0]);
			return;
		}

		// Initialize filter for the folder listing
		RestoreFileFilter filter = new RestoreFileFilter(null, Config2.gwsFilterOption, null);

		// Retrieve the selected path contents
		Collection<RestoreFile> rfs = restoreSet.getFileBrowser().listFiles(restoreSet.getFileSource(), cloudSuiteRestoreFileBean.getRestorePath(), cloudSuiteRestoreFileBean.getRestorePath(),
				"DIR", filter, "", "");

		// Starts empty, so a source type other than USERS that gets past the check above ends with
		// no tabs at all.
		MS365GwsRestoreFileBean.TabInfo[] allTabs = new MS365GwsRestoreFileBean.TabInfo[0];

		if (restoreSet.getSourceType() == RestoreSet$SourceType.USERS)
		{
			allTabs = GwsRestoreFileBean.USER_TABINFO.clone();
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
				// endsWith compares only the end of the full path. The break moves on to the next
				// directory after its first matching tab, so each directory reveals at most one
				// tab.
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

	@Override
	protected GwsRestoreFileBean getForm(ActionForm form)
	{
		// Unchecked cast; a form of another type throws ClassCastException.
		return (GwsRestoreFileBean) form;
	}

	// --- Declare instance ------------------------------------------------
	private static final ListGwsRestoreSource instance = new ListGwsRestoreSource();

	@Override
	protected ListCloudSuiteRestoreSource getSelf()
	{
		// Returns the one instance created when the class is initialised, so every caller shares
		// it.
		return instance;
	}

	@Override
	protected void setButtons(MS365GwsRestoreFileBean cloudSuiteRestoreFileBean, boolean withHelp)
	{
		// Picks one of four arrays. withHelp adds a Help button bound to noopTrigger, and
		// isSkipSourceTypePage drops the Prev button that goes back through sourceTypeTrigger. For
		// example, withHelp true with the page skipped gives Next, Cancel, Help.
		if (withHelp)
		{
			cloudSuiteRestoreFileBean.setRightButtons(cloudSuiteRestoreFileBean.isSkipSourceTypePage() ? nextCancelHelpButtons : prevNextCancelHelpButtons);
		}
		else
		{
			cloudSuiteRestoreFileBean.setRightButtons(cloudSuiteRestoreFileBean.isSkipSourceTypePage() ? nextCancelButtons : prevNextCancelButtons);
		}
	}

	/**
	 * Resolves each path in the bean's selected and deselected JSON lists to a RestoreFile on the
	 * RestoreSet from ListSource.getRestoreSet. It records the selection on the bean and stores
	 * both lists on the set. One cachePathFiles map is passed to every getRestoreFile call,
	 * selected and deselected alike. Exceptions, including JSON parse errors, propagate to
	 * nextTrigger.
	 */
	static void setSourcePaths(HttpServletRequest req, GwsRestoreFileBean gwsRestoreFileBean)
	{
		Map<String, RestoreFile> cachePathFiles = new HashMap<String, RestoreFile>();
		List<RestoreFile> selectedRestoreFiles = new ArrayList<RestoreFile>();
		List<RestoreFile> unselectedRestoreFiles = new ArrayList<RestoreFile>();

		// Get RestoreSet object
		RestoreSet restoreSet = ListSource.getRestoreSet(req, gwsRestoreFileBean.getUserName(), gwsRestoreFileBean.getBackupSet(), "restore",
				gwsRestoreFileBean.getDestID(), gwsRestoreFileBean.getGwsDocCopyDestID());

		String backupJob = ListRestoreSource.getBackupJob((ListIndexFileBean) gwsRestoreFileBean.getListIndexFile());

		// Parsed with no null or empty check, so getSelectedPathList must hold JSON array text
		// such as ["a","b"]; otherwise JSONArray throws.
		JSONArray selectedPathList = new JSONArray(gwsRestoreFileBean.getSelectedPathList());
		for (int i = 0; i < selectedPathList.length(); i++)
		{
			selectedRestoreFiles.add(ListCloudSuiteRestoreSource.getRestoreFile(restoreSet, cachePathFiles, selectedPathList.getString(i), backupJob));
		}
		// The deselected list is optional: null or an empty string skips the parse and leaves
		// unselectedRestoreFiles empty.
		if (gwsRestoreFileBean.getDeselectedPathList() != null && !gwsRestoreFileBean.getDeselectedPathList().isEmpty())
		{
			JSONArray deselectedPathList = new JSONArray(gwsRestoreFileBean.getDeselectedPathList());
			for (int i = 0; i < deselectedPathList.length(); i++)
			{
				unselectedRestoreFiles.add(ListCloudSuiteRestoreSource.getRestoreFile(restoreSet, cachePathFiles, deselectedPathList.getString(i), backupJob));
			}
		}

		// Set the selected restore files as the bean's selected items
		gwsRestoreFileBean.setSelectedItems(RestoreFileUtil.toSelectedItems(selectedRestoreFiles));

		// Put selected and unselected restore files into the restore set
		restoreSet.setSelectedFiles(selectedRestoreFiles);
		restoreSet.setDeselectedFiles(unselectedRestoreFiles);
	}

	// --- Bean support --------------------------------------------------
	private final static ButtonInfo[] prevNextCancelButtons = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", ListGwsRestoreSource.sourceTypeTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", ListGwsRestoreSource.nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ListGwsRestoreSource.cancelTrigger) };

	/**
	 * Each button array refers to nextTrigger, which is declared earlier in the class, so it is
	 * already set when these static initialisers run in textual order; declaring it below them
	 * would store null triggers.
	 */
	private final static ButtonInfo[] prevNextCancelHelpButtons = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", ListGwsRestoreSource.sourceTypeTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", ListGwsRestoreSource.nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ListGwsRestoreSource.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", ListGwsRestoreSource.noopTrigger) };

	private final static ButtonInfo[] nextCancelButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", ListGwsRestoreSource.nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ListGwsRestoreSource.cancelTrigger) };

	private final static ButtonInfo[] nextCancelHelpButtons = { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", ListGwsRestoreSource.nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ListGwsRestoreSource.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", ListGwsRestoreSource.noopTrigger) };

}
