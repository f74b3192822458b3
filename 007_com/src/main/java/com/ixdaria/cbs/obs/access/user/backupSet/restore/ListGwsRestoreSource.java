/*
 * Specialises the cloud suite restore-source page for the GWS form bean. It supplies the Next
 * trigger and four right-button sets, chosen by help visibility and by whether the source-type
 * page was skipped. Its setTabList shows only the tabs that the selected objects fall under. On
 * Next, the form is copied into a session bean. The selected and deselected JSON path lists then
 * replace the registered restore set's include and exclude lists, the cached listings are cleared,
 * and the user moves on to the destination page.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.TabInfo;
import com.ixdaria.obs.core.cloud.IndexFileOpenedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.core.profile.RestoreSelectionChecks;
import com.ixdaria.obx.core.profile.RestoreTabSettings;
import com.ixdaria.obx.core.ws.SimpleRestoreFile;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;

//***************************************************************
//  </b>Description:</b>
//
//  To display the source of the restore. 
//
//***************************************************************/

public class ListGwsRestoreSource extends ListCloudSuiteRestoreSource
{
    /**
     * Next button handler. On failure the message is shown. The buttons shrink to Cancel unless
     * the failure is an IndexFileOpenedException, which keeps the current buttons. Every failure
     * is logged and sent to the failure page.
     */
    public static final ITrigger<ListGwsRestoreSource> nextTrigger4 = new ITrigger<ListGwsRestoreSource>()
    {
        @Override
        public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        {
            HttpSession session = request.getSession();
            GwsRestoreFileBean fileExplorer = (GwsRestoreFileBean)form;
            // The session copy is refreshed before setSourcePaths runs, so it holds the submitted
            // form even when parsing the paths fails.
            ListGwsRestoreSource.setSession(session, fileExplorer);

            try
            {
                ListGwsRestoreSource.setSourcePaths(request, fileExplorer);
                ActionForward forward = getActionForward(mapping, "dest", request, response);
                if(forward != null)
                {
                    // The destination page is opened with id set to IConstant.NEW_ROW_ID; a null
                    // forward is returned unchanged.
                    forward.setPath(forward.getPath() + "?id=" + IConstant.NEW_ROW_ID);
                }

                // Cached listings are dropped only on success; the failure path keeps them.
                fileExplorer.getListIndexFile().clearAllRestoreFilesCache();

                return forward;
            }
            catch (Throwable cause)
            {
                fileExplorer.setErrorMessage(cause.getMessage());
                if (!(cause instanceof IndexFileOpenedException))
                {
                    fileExplorer.setRightButtons(cancelButtons2);
                }
                cause.printStackTrace();
                ServerConfig.getSystemLogger().logException(cause, "", "", SystemLog.Type.GUIConfigError);
                return getActionForward(mapping, "failure", request, response);
            }
        }
    };

    /**
     * Single shared instance that getSelf returns.
     */
    private static final ListGwsRestoreSource instance = new ListGwsRestoreSource();

    /**
     * Four button sets: the skip variants leave out Prev for when the source-type page was
     * skipped, and the help variants add Help.
     */
    private static final ButtonInfo[] sourceTypeButtons = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger3),
                                                             new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger4),
                                                             new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger4)};
    private static final ButtonInfo[] sourceTypeHelpButtons = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger3),
                                                                 new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger4),
                                                                 new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger4),
                                                                 new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger3)};
    private static final ButtonInfo[] skipSourceTypeButtons = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger4),
                                                                 new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger4)};
    private static final ButtonInfo[] skipSourceTypeHelpButtons = {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger4),
                                                                     new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger4),
                                                                     new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger3)};
     
    /**
     * Does nothing when either argument is null. On first use it creates the
     * 'gwsRestoreFileExplorer' session bean, and on every call it copies the form into that same
     * instance through clone.
     */
    static void setSession(HttpSession session, GwsRestoreFileBean form)
    {
        if ((session == null) || (form == null))
            return;

        GwsRestoreFileBean fileExplorer = (GwsRestoreFileBean) session.getAttribute("gwsRestoreFileExplorer");
        if (fileExplorer == null)
        {
            fileExplorer = new GwsRestoreFileBean();
            session.setAttribute("gwsRestoreFileExplorer", fileExplorer);
        }
        fileExplorer.clone(form);
    }

    /**
     * Hides every tab, then shows the tabs that the selected paths fall under. A file path is
     * resolved in the restore set and matches when its full path starts with the fixed root label
     * plus the tab's selection path. A folder path is listed with the DIR filter and matches when
     * a child's full path ends with the tab's selection path. Only the first matching tab per
     * entry is shown.
     */
    protected void setTabList(WsSeparateProcRestoreSet restoreSet, MS365GwsRestoreFileBean gwsFileExplorer)
    {
        MS365GwsRestoreFileBean fileExplorer = gwsFileExplorer;

        new RestoreTabSettings(null, DebugFlags3.restoreGWS, null);
        // The array clone shares its TabInfo objects with ALL_TABINFO; the loop below sets each
        // one hidden before matching starts.
        TabInfo[] tabList = GwsRestoreFileBean.ALL_TABINFO.clone();

        for (TabInfo tabInfo : tabList)
        {
            tabInfo.setShown(false);
        }

        // Filter the display of the top level tabs.
        for(String path : fileExplorer.getSelectedObjectsList().split(","))
        {
            // Splitting an empty selection list still yields one empty path.
            if(!PathUtil.isFolderPath(path))
            {
                SimpleRestoreFile rf = (SimpleRestoreFile) restoreSet.findRestoreFile2(path, "", restoreSet.getSourceName(), null, null);
                for(TabInfo tab : tabList)
                {
                    // Full paths are compared against the literal root label followed by the tab's
                    // selection path.
                    if(rf.getFullPath().startsWith("Google Workspace" + tab.getSelectionPath()))
                    {
                        tab.setShown(true);
                        break;
                    }
                }
            }
            else
            {
                List<SimpleRestoreFile> list = (List<SimpleRestoreFile>) restoreSet.listRestoreFiles(restoreSet.getSourceName(), path, path, "DIR", "", "");
                for(SimpleRestoreFile rf : list)
                {
                    // loop thru tab list
                    for(TabInfo tab : tabList)
                    {
                        if(rf.getFullPath().endsWith(tab.getSelectionPath()))
                        {
                            tab.setShown(true);
                            break;
                        }
                    }
                }
            }
        }

        fileExplorer.setTabList(tabList);
    }

    /**
     * The cast is direct, so this action's form must be a GwsRestoreFileBean.
     */
    protected GwsRestoreFileBean getForm(ActionForm form)
    {
        return (GwsRestoreFileBean) form;
    }

    protected ListCloudSuiteRestoreSource getSelf()
    {
        return instance;
    }
    
    /**
     * Here isLoggedIn carries the help flag from the parent's setButtons. True picks a set with
     * Help, and a skipped source-type page picks a set without Prev.
     */
    protected void setButtons(MS365GwsRestoreFileBean fileExplorer, boolean isLoggedIn)
    {
        if (isLoggedIn)
        {
            fileExplorer.setRightButtons((fileExplorer.isSkipSourceTypePage() ? skipSourceTypeHelpButtons : sourceTypeHelpButtons));
        }
        else
        {
            fileExplorer.setRightButtons((fileExplorer.isSkipSourceTypePage() ? skipSourceTypeButtons : sourceTypeButtons));
        }
    }

    /**
     * Looks up the restore set registered for the form's user, backup set and destinations under
     * the 'restore' operation. Its include and exclude lists are replaced with views built from
     * the form's JSON path arrays. Shortcut settings derived from the included list are stored on
     * the form.
     */
    static void setSourcePaths(HttpServletRequest req, GwsRestoreFileBean fileExplorer)
    {
        Map<String, SimpleRestoreFile> pathMap = new HashMap<String, SimpleRestoreFile>();
        WsSeparateProcRestoreSet restoreSet = null;

        List<SimpleRestoreFile> included = new ArrayList<SimpleRestoreFile>();
        List<SimpleRestoreFile> excluded = new ArrayList<SimpleRestoreFile>();

        restoreSet = (WsSeparateProcRestoreSet) ListSource.getRestoreSet(req, fileExplorer.getUserName(), fileExplorer.getBackupSet(), "restore", fileExplorer.getDestID(), fileExplorer.getGwsDocCopyDestID());
        
        //1. Parse the selected path and load then into restore set and convert to view objects.
        JSONArray selectedJArray = new JSONArray(fileExplorer.getSelectedPathList());

        String fullPath = null;

        // The selected list must be a valid JSON array of strings, otherwise the JSON exception
        // reaches nextTrigger4's catch. Each entry becomes an included file holding just its path.
        for(int i = 0; i < selectedJArray.length(); i++)
        {
            fullPath = (String)selectedJArray.getString(i);

            included.add(new SimpleRestoreFile(fullPath));
        }

        // A null or empty deselected list leaves the exclude list empty.
        if(fileExplorer.getDeselectedPathList() != null && !fileExplorer.getDeselectedPathList().isEmpty())
        {
            selectedJArray = new JSONArray(fileExplorer.getDeselectedPathList());

            for(int i = 0; i < selectedJArray.length(); i++)
            {
                fullPath = (String)selectedJArray.getString(i);

                excluded.add(new SimpleRestoreFile(fullPath));
            }
        }
        
        // Shortcut settings are built from the included list only; exclusions play no part.
        fileExplorer.setSelectedItems(RestoreSelectionChecks.buildShortcutSettings(included));
        restoreSet.setIncluded(included);
        restoreSet.setExcluded(excluded);
    }
}
