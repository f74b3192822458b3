/*
 * Shows one backup job's log as a paged table, filtered by log level, for a logged-on system
 * session. execute gives the inherited tab handling the first chance to forward. A request
 * carrying any of the user-id, bset-id, dest-id, job-id or mode parameters starts a fresh listing
 * through editBackupLogs, which also resets the level filter. A request with none of them re-lists
 * using the IDs already stored in EditLogBean. listLogs turns the selected view and page into a
 * level string and an offset. getLogs finds the job's log file under the user's computer-name
 * folders and hands it to LogParser, which fills the page of entries and returns the total that
 * sets the page count.
 */
package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.rpt.LogCounts;
import com.ixdaria.obx.rpt.LogEntry2;
import com.ixdaria.obx.rpt.LogParser;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditLog extends EditTabs<EditLog> implements IConstant
{
    /**
     * Shared instance handed to the inherited getActionForward together with the list bean at the
     * start of each request.
     */
    private static final EditLog defaultInstance = new EditLog();

    /**
     * Public static so it can be replaced; as written each of these two hooks returns null and so
     * supplies no ActionForward.
     */
    public static ITrigger<EditLog> beforeTrigger = (that, actionMapping, actionForm, httpServletRequest, httpServletResponse) -> null;

    public static ITrigger<EditLog> afterTrigger = (that, actionMapping, actionForm, request, response) -> null;

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        EditLogBean bean = (EditLogBean) form;
        try
        {
            // A missing SystemSession under "system" sends the request to logon before the form is
            // read.
            SystemSession ss = (SystemSession) session.getAttribute("system");
            if (ss == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }
            // A non-null forward from the inherited list handling ends the request here, so the
            // log is only listed when that handling declines.
            ActionForward actionForward = getActionForward(defaultInstance, bean.getListLogs(), mapping, request, response);
            if (actionForward != null)
            {
                return actionForward;
            }
            String userID = request.getParameter("user-id");
            String backupSetID = request.getParameter("bset-id");
            String destinationID = request.getParameter("dest-id");
            String jobID = request.getParameter("job-id");
            String mode = request.getParameter("mode");
            // With none of the five parameters present, the IDs saved in the bean by an earlier
            // request are reused. If any one is present, editBackupLogs is used, which does
            // nothing unless all five are non-null; success is still returned in that case.
            if (userID == null && backupSetID == null && destinationID == null && jobID == null && mode == null)
            {
                listLogs(bean.getUserID(), bean.getBackupSetID(), bean.getDestinationID(), bean.getJobID(), bean.getMode(), bean);
                return getActionForward(mapping, "success", request, response);
            }
            else
            {
                editBackupLogs(userID, backupSetID, destinationID, jobID, mode, request, bean);
                return getActionForward(mapping, "success", request, response);
            }
        }
        catch (Throwable e)
        {
            // Any Throwable is printed, written to the system log as a GUI config error, and
            // turned into the failure forward.
            e.printStackTrace();
            ServerContext.getSystemLog().logError(e, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Requires all seven arguments to be non-null, otherwise the bean is left unchanged. It stores
     * the IDs so later requests without parameters can re-list them, resets the type to "" (the
     * All option) and rebuilds the localized option list.
     */
    private void editBackupLogs(String userID, String backupSetID, String destinationID, String jobID, String mode, HttpServletRequest request, EditLogBean bean)
    {
        if (userID != null && backupSetID != null && destinationID != null && jobID != null && mode != null && request != null && bean != null)
        {
            bean.setUserID(userID);
            bean.setBackupSetID(backupSetID);
            bean.setDestinationID(destinationID);
            bean.setJobID(jobID);
            bean.setType("");
            bean.setTypeList(getTypeList(request));
            bean.setMode(mode);
            listLogs(userID, backupSetID, destinationID, jobID, mode, bean);
        }
    }

    /**
     * The option values "", "info", "warn" and "erro" are the same strings getType produces and
     * getTypeImageId reads from entry levels. Labels come from MessageLookup for the request's
     * locale.
     */
    private ArrayList<SelectOption> getTypeList(HttpServletRequest request)
    {
        ArrayList<SelectOption> returnList = new ArrayList<SelectOption>();

        returnList.add(new SelectOption(MessageLookup.getMessage(request, "jsp.obs.access.user.report.type.All"), ""));
        returnList.add(new SelectOption(MessageLookup.getMessage(request, "jsp.obs.access.user.report.type.Info"), "info"));
        returnList.add(new SelectOption(MessageLookup.getMessage(request, "jsp.obs.access.user.report.type.Warn"), "warn"));
        returnList.add(new SelectOption(MessageLookup.getMessage(request, "jsp.obs.access.user.report.type.Error"), "erro"));

        return returnList;
    }

    /**
     * Does nothing unless every argument is non-null. It reuses the bean's ListLogsBean, clearing
     * its old rows, or creates and attaches one. The rows, current view, view list and total page
     * count are all replaced on each call.
     */
    private void listLogs(String userID, String backupSetID, String destinationID, String jobID, String mode, EditLogBean bean)
    {
        if (userID != null && backupSetID != null && destinationID != null && jobID != null && mode != null && bean != null)
        {
            ListLogsBean logs = bean.getListLogs();
            if (logs == null)
            {
                logs = new ListLogsBean();
                bean.setListLogs(logs);
            }
            else
            {
                logs.clearRows();
            }
            // A view id of 0 means no view has been chosen yet.
            long selectViewID = logs.getSelectViewId();
            // default to the view showing all log types
            if (selectViewID == 0)
            {
                selectViewID = ListLogsView.allView.getId();
            }
            // if view not the same, set page to 1
            if (logs.getCurrentView().getId() != selectViewID)
            {
                logs.setCurrentPage(1);
            }
            // Resolves the id to one of the four static views; the level string derived from it
            // filters what LogParser returns.
            ListLogsView currentView = getCurrentView(selectViewID);
            String type = getType(currentView);
            ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

            ArrayList<LogEntry2> refs = new ArrayList<LogEntry2>();
            // The offset comes from the 1-based page, e.g. page 3 at 20 per page starts at 40 and
            // asks for 20 entries. The returned total drives the page count below.
            int total = getLogs(userID, backupSetID, destinationID, jobID, type, getStartIndex(logs.getCurrentPage(), currentView.getItemsPerPage()), currentView.getItemsPerPage(), mode, refs);
            for (LogEntry2 ref : refs)
            {
                ArrayList<ListTableColumn> columnList = new ArrayList<ListTableColumn>();

                // The entry's hashCode is used both as the id column value and as the row key
                // passed to ListTableRow.
                ListTableColumn column = new ListTableColumn(new IConstant$Column(ListLogsView.idColumnSpec, false, true), Integer.valueOf(ref.hashCode()));
                columnList.add(column);

                // The entry's level becomes an image id; a level other than info, warn or erro
                // gives "".
                column = new ListTableColumn(new IConstant$Column(ListLogsView.typeColumnSpec, true, false), getTypeImageId(ref.level));
                columnList.add(column);

                column = new ListTableColumn(new IConstant$Column(ListLogsView.logColumnSpec, true, false), ref.message);
                columnList.add(column);

                column = new ListTableColumn(new IConstant$Column(ListLogsView.timeColumnSpec, true, false), ref.time);
                columnList.add(column);

                rows.add(new ListTableRow(columnList, ref.hashCode(), false, false, false));
            }

            logs.setRows(rows);
            logs.setCurrentView(currentView);
            logs.setViews(ListLogsView.loadViews(null));
            // Ceiling division: a total of 45 at 20 per page gives 2 plus 1, so 3 pages; 40 gives
            // exactly 2; a total of 0 gives 0 pages.
            if (total % currentView.getItemsPerPage() == 0)
            {
                logs.setTotalPages(total / currentView.getItemsPerPage());
            }
            else
            {
                logs.setTotalPages((total / currentView.getItemsPerPage()) + 1);
            }
        }
    }

    /**
     * Matches the id against the ids of the four static views in turn; an id matching none of them
     * yields null.
     */
    private ListLogsView getCurrentView(long selectViewID)
    {
        if (selectViewID == ListLogsView.allView.getId())
        {
            return ListLogsView.allView;
        }
        else if (selectViewID == ListLogsView.informationView.getId())
        {
            return ListLogsView.informationView;
        }
        else if (selectViewID == ListLogsView.warningView.getId())
        {
            return ListLogsView.warningView;
        }
        else if (selectViewID == ListLogsView.errorView.getId())
        {
            return ListLogsView.errorView;
        }
        return null;
    }

    /**
     * Maps a view to the level filter LogParser expects. "" means every level, and it is also the
     * result for a view matching none of the four.
     */
    private String getType(ListLogsView view)
    {
        if (view.getId() == ListLogsView.allView.getId())
        {
            return "";
        }
        else if (view.getId() == ListLogsView.informationView.getId())
        {
            return "info";
        }
        else if (view.getId() == ListLogsView.warningView.getId())
        {
            return "warn";
        }
        else if (view.getId() == ListLogsView.errorView.getId())
        {
            return "erro";
        }
        return "";
    }

    /**
     * Converts a 1-based page to a 0-based entry offset: page 1 gives 0, and page 3 at 20 per page
     * gives 40.
     */
    private int getStartIndex(int currentPage, int itemsPerPage)
    {
        return ((currentPage - 1) * itemsPerPage);
    }

    /**
     * Checks the computer-name folders in order, each as <folder>/log/<backup set>/<mode>. The
     * first folder holding a matching job file is parsed, and its result is returned at once. An
     * IOException is logged and the next folder is tried. The result is 0 when no IDs, folders or
     * file are found.
     */
    private int getLogs(String userID, String backupSetID, String destinationID, String jobID, String type, int start, int length, String mode, ArrayList<LogEntry2> refs)
    {
        if (userID != null && backupSetID != null && destinationID != null && jobID != null && type != null)
        {
            // A null folder list, from a failed user lookup or no folders, means no entries and a
            // total of 0.
            File[] computerNameDirList = getComputerNameDirList(userID);
            if (computerNameDirList == null)
            {
                return 0;
            }

            LogCounts counts = new LogCounts(); // the built reader's per-level tally of the read
            ArrayList<String> errorRecList = new ArrayList<String>();

            for (File computerNameDir : computerNameDirList)
            {
                File logRootDir = new File(computerNameDir, "log");
                File logDir = new File(logRootDir, backupSetID);
                File modeDir = new File(logDir, mode);
                // The backup set and mode come from request values; one containing ".." can
                // normalize to a path outside logRootDir, and such a path is skipped.
                if (!isWithin(logRootDir, modeDir))
                {
                    continue;
                }
                File logFile = getLogFile(modeDir, jobID);
                if (logFile != null)
                {
                    try
                    {
                        // Later folders are not read once a file is found, even if LogParser
                        // returns 0.
                        return LogParser.parseLog(logFile, refs, start, length, destinationID, type, "", counts, errorRecList);
                    }
                    catch (IOException e)
                    {
                        ServerContext.getSystemLog().logError(e, "", "", SystemLog.Type.GUIConfigError);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Both paths are made absolute and normalized before comparing. Path.startsWith compares whole
     * name elements, so /h/log/b is within /h/log but /h/log2 is not.
     */
    private static boolean isWithin(File baseDir, File file)
    {
        Path base = baseDir.toPath().toAbsolutePath().normalize();
        return file.toPath().toAbsolutePath().normalize().startsWith(base);
    }

    /**
     * A failed user lookup is logged and returns null instead of throwing, which getLogs treats as
     * no folders.
     */
    private File[] getComputerNameDirList(String userID)
    {
        User user;
        try
        {
            user = ServerContext.getUserManager().getUser(userID);
        }
        catch (Exception e)
        {
            ServerContext.getSystemLog().logError(e, "", "", SystemLog.Type.GUIConfigError);
            return null;
        }
        List<File> dirs = user.getComputerNameDirList(); // the picked User answers a list (null when no ClientLogs folder)
        // A null list from the user passes through as null.
        return dirs == null ? null : dirs.toArray(new File[0]);
    }

    // Returns the first .gz or .log file in the folder whose name starts with the job ID
    public static File getLogFile(File logDir, String jobID)
    {
        // A null folder or a null or empty job ID returns null without listing. An empty ID would
        // otherwise prefix-match every file.
        if (logDir == null || jobID == null || "".equals(jobID))
        {
            return null;
        }
        // Files are visited in the iterator's order, which decides which match counts as first.
        // The finally block closes the iterator even after an early return.
        FolderIterator iter = FolderIterator.getInstance(logDir.getAbsolutePath());
        try
        {
            while (iter.hasNext())
            {
                ChildFile child = (ChildFile) iter.next();
                String name = child.getName();
                // This is a prefix test, so job ID "A1" also matches "A10.log".
                if (name.startsWith(jobID))
                {
                    if (name.endsWith(".gz") || name.endsWith(".log"))
                    {
                        return new File(logDir, name);
                    }
                }
            }
        }
        finally
        {
            iter.close();
        }
        return null;
    }

    /**
     * Uses the same level strings as getTypeList; any other level, including null, gives "".
     */
    private String getTypeImageId(String type)
    {
        if ("info".equals(type))
        {
            return ListLogsView$Type.INFO.getId();
        }
        else if ("warn".equals(type))
        {
            return ListLogsView$Type.WARNING.getId();
        }
        else if ("erro".equals(type))
        {
            return ListLogsView$Type.ERROR.getId();
        }
        return "";
    }

}
