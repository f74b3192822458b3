/*
 * Handles a user's request to delete backed-up data: a whole backup set, one backup job, or
 * selected files and directories, chosen from the state of a ShowBackupFileForm. execute checks
 * the session, copies the job ID from the request onto the form, reloads the user through
 * DbsManager, calls delete and then writes that user back. delete picks one of three paths from
 * the form's set ID and job ID, and each path fills a shared list that is sent to the system
 * logger only when non-empty. The job and file paths also feed DeleteCounter totals into the
 * destination's Statistics.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.bfs.DeleteCounter;
import com.ixdaria.afc.bfs.DeleteTotal;
import com.ixdaria.afc.bfs.basic.BackupFileSearcher;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SystemLogger;
import com.ixdaria.cbs.UserLockManager;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class DeleteFile extends StrutsAction {
    public static final String BJOBID_PARAM = "BJobID";

    /**
     * Logon is checked in two ways: for the server's own system session both a user and a "system"
     * session attribute are required, otherwise only a user; a missing one forwards to
     * "system-logon" or "user-logon" before the form is touched, so user is non-null below.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        HttpSession httpSession = request.getSession();
        User user = (User) httpSession.getAttribute("user");
        String bfsJobId = request.getParameter(BJOBID_PARAM);
        if (!ServerContext.getSystemSessionId().equals(httpSession.getId())) {
            if (user == null) {
                return getActionForward(mapping, "user-logon", request, response);
            }
        } else {
            if (user == null || httpSession.getAttribute("system") == null) {
                return getActionForward(mapping, "system-logon", request, response);
            }
        }
        try {
            ShowBackupFileForm showForm = (ShowBackupFileForm) form;
            // The BJobID request parameter overwrites the form's job ID before delete runs, so a
            // non-empty parameter selects job deletion, and an empty or absent one leads to set or
            // file deletion.
            showForm.setBackupJob(bfsJobId);

            DbsManager manager = ServerContext.getDbsManager();
            String userLockInfo = "";
            String userName = user.getName();
            try {
                if (DebugConfig.debugUserLock) {
                    ServerContext.getUserLockManager();
                    // Lock details are gathered and logged here only when user-lock debugging is
                    // on; the catch block below collects them whatever the debug setting.
                    userLockInfo = UserLockManager.getLockInfo(userName, user.getOwner());
                    ServerContext.getSystemLogger().logMessage("[Debug:UserLock] DeleteFile. Thread=" + Thread.currentThread().getName(), userLockInfo, "", SystemLog.Type.GUIConfigInfo);
                }

                // Deletion works on the user loaded from DbsManager rather than on the session
                // object, and only this loaded user is written back.
                User laUser = manager.getUser(userName, true, user.getOwner());
                delete(laUser, showForm, Util.getRemoteAddr(request));

                // Reached only when delete returns normally; an exception skips the write and goes
                // to the failure forward.
                laUser.write();
            } finally {
            }

            return getActionForward(mapping, "success", request, response);
        } catch (Exception e) {
            ServerContext.getUserLockManager();
            String userLockInfo = UserLockManager.getLockInfo(user.getName(), user.getOwner());
            ServerContext.getSystemLogger().logException(e, userLockInfo, "", SystemLog.Type.GUIConfigError);
            ActionMessages messages = new ActionMessages();
            // The exception message becomes the key of the error message saved for the failure
            // page.
            messages.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
            saveErrors(request, messages);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * logArray collects the names of deleted sets, the deleted job ID or the deleted paths,
     * depending on the path taken.
     */
    private void delete(User user, ShowBackupFileForm form, String userIp) {
        ArrayList logArray = new ArrayList();
        String backupSetID = form.getBackupSetID();
        // An empty or null set ID means the form lists whole sets to delete; otherwise the job ID
        // decides between deleting one job and deleting selected files.
        if (backupSetID == null || "".equals(backupSetID)) { // delete Set
            deleteBackupSet(user, form, logArray);
            if (logArray.size() > 0) {
                SystemLogger logger = ServerContext.getSystemLogger();
                ServerContext.getDbsManager();
                logger.logActivity("DeleteFile", user.getName(), userIp, logArray, user.getOwner());
            }
        } else { // delete Job or Files
            String bfsJobId = form.getBackupJob();
            if (bfsJobId != null && !"".equals(bfsJobId)) { // delete Job
                deleteBackupJob(user, backupSetID, form, logArray);
                if (logArray.size() > 0) {
                    SystemLogger logger = ServerContext.getSystemLogger();
                    ServerContext.getDbsManager();
                    // Job deletion is logged against the set's name, while file deletion below
                    // also passes the job ID.
                    logger.logSetActivity("DeleteFile", user.getName(), userIp, user.getBackupSet(backupSetID).getName(), logArray, user.getOwner());
                }
            } else { // delete Files
                deleteFiles(user, form, logArray);
                if (logArray.size() > 0) {
                    SystemLogger logger = ServerContext.getSystemLogger();
                    ServerContext.getDbsManager();
                    logger.logJobActivity("DeleteFile", user.getName(), userIp, user.getBackupSet(backupSetID).getName(), bfsJobId, logArray, user.getOwner());
                }
            }
        }
    }

    /**
     * Deletes every set whose bean is selected and records each set's name; a null set array
     * deletes nothing.
     */
    private void deleteBackupSet(User user, ShowBackupFileForm form, ArrayList logArray) {
        Object setBean[] = form.getBackupSets();
        String homeDir = user.getHomeDir();

        for (int i = 0; (setBean != null && i < setBean.length); i++) {
            ShowBackupFileForm.BackupSetBean bean = (ShowBackupFileForm.BackupSetBean) setBean[i];
            if (bean.isSelected()) {
                String backupSetID = bean.getId();
                ServerContext.getBackupFileManager()
                        .deleteBackupSet(homeDir, backupSetID, "");
                logArray.add(user.getBackupSet(backupSetID).getName());
            }
        }
    }

    /**
     * Deletes the form's current job from the given set; the DeleteCounter gathers file counts and
     * sizes, which are summed into a fresh DeleteTotal and applied to the destination's
     * statistics.
     */
    private void deleteBackupJob(User user, String backupSetID, ShowBackupFileForm form, ArrayList logArray) {
        DeleteCounter rctr = new DeleteCounter();
        DeleteTotal total = new DeleteTotal();

        String bfsJobId = null;
        form.getBackupJobs();
        String homeDir = user.getHomeDir();
        bfsJobId = form.getBackupJob();
        ServerContext.getBackupFileManager()
                .deleteBackupJob(homeDir, backupSetID, bfsJobId, rctr);
        logArray.add(bfsJobId);

        DeleteTotal rctrResult = rctr.getTotal();
        total.dataFileCount += rctrResult.dataFileCount;
        total.dataSize += rctrResult.dataSize;
        total.retentionFileCount += rctrResult.retentionFileCount;
        total.retentionSize += rctrResult.retentionSize;
        total.dataOriginalSize += rctrResult.dataOriginalSize;
        total.retentionOriginalSize += rctrResult.retentionOriginalSize;

        Statistics stat = new Statistics();
        BackupSet backupSet = user.getBackupSet(backupSetID);
        // If the set is missing or has no destination ID, stat stays a new Statistics object, the
        // updates below change only that object, and nothing is stored back.
        String destID = "";
        if (backupSet != null) {
            destID = backupSet.getDestinationSettings().getObsDestinationID();
            if (!"".equals(destID)) {
                stat = backupSet.getDestinationSettings().getDestination(destID).getStatistics();
            }
        }
        // Unlike deleteFiles, both areas are updated here whatever the sign of the totals.
        stat.updateStatistics(StatisticsBean.Type.DATA_AREA, total.dataFileCount, total.dataSize, total.dataOriginalSize);
        stat.updateStatistics(StatisticsBean.Type.RETENTION_AREA, total.retentionFileCount, total.retentionSize, total.retentionOriginalSize);
        // A non-empty destID implies backupSet was non-null, since destID is only assigned inside
        // that check.
        if (!"".equals(destID)) {
            backupSet.getDestinationSettings().getDestination(destID).setStatistics(stat);
        }

    }

    /**
     * Deletes the selected directories and files of one set and adjusts the destination statistics
     * by what the counter recorded.
     */
    private void deleteFiles(User user, ShowBackupFileForm form, ArrayList logArray) {
        ShowBackupFileForm.DirBean dirBean = null;
        ShowBackupFileForm.FileBean fileBean = null;

        // Entries selected in the search result lists become selected DirBean and FileBean objects
        // added to the form's dirs and files lists, each FileBean copying every field of its
        // search entry.
        ArrayList dirs = form.getSearchDirDisplayList();
        if (dirs.size() > 0) {
            for (int i = 0; i < dirs.size(); i++) {
                BackupFileSearcher.SearchDirBean db = (BackupFileSearcher.SearchDirBean) dirs.get(i);
                if (db.isSelected()) {
                    dirBean = new ShowBackupFileForm.DirBean(db.getFullPath(), db.getName());
                    dirBean.setSelected(true);
                    form.getDirsList().add(dirBean);
                }
            }
        }

        ArrayList files = form.getSearchFileDisplayList();
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                BackupFileSearcher.SearchFileBean fb = (BackupFileSearcher.SearchFileBean) files.get(i);
                if (fb.isSelected()) {
                    fileBean = new ShowBackupFileForm.FileBean(fb.getFullPath(),
                            fb.getName(), fb.getRawSize(), fb.getDateLastModified(), fb.getRawOriginalSize(),
                            fb.getTimezone(), fb.getBackupByJob(), fb.getInBackupJob(), fb.getType(),
                            fb.getFullBackupJob(), fb.getFrom(), fb.getTo(), fb.getSubject(),
                            fb.getReceivedDate(), fb.getSentDate(), fb.isDeleted(), fb.getDisplayType(),
                            fb.getRawActOriginalFileSize(), "");
                    fileBean.setSelected(true);
                    form.getFilesList().add(fileBean);
                }
            }
        }

        DeleteCounter rctr = new DeleteCounter();
        String homeDir = user.getHomeDir();
        String backupSetID = form.getBackupSetID();
        BackupFileManager rc = ServerContext.getBackupFileManager();
        Object dirArray[] = form.getDirs();
        for (int i = 0; (dirArray != null && i < dirArray.length); i++) {
            dirBean = (ShowBackupFileForm.DirBean) dirArray[i];
            if (dirBean.isSelected()) {
                String fullPath = dirBean.getFullPath();
                // The form's view decides how a directory is deleted: 1 uses the point-in-time
                // job, 2 the merged view, 3 the form's backup job; any other view deletes no
                // directories. These calls receive logArray and add their own log entries.
                if (form.getView() == 1) { // point in time
                    rc.deletePointInTimeDir(homeDir, backupSetID, fullPath, rctr, form.getPointInTimeJob(), logArray);
                } else if (form.getView() == 2) { // merged view
                    rc.deleteMergedDir(homeDir, backupSetID, fullPath, rctr, logArray);
                } else if (form.getView() == 3) { // jobs only (no merge)
                    rc.deleteJobDir(homeDir, backupSetID
                            , form.getBackupJob(), fullPath, rctr, logArray);
                }
            }
        }

        Object fileArray[] = form.getFiles();
        for (int i = 0; (fileArray != null && i < fileArray.length); i++) {
            fileBean = (ShowBackupFileForm.FileBean) fileArray[i];
            if (fileBean.isSelected()) {
                String backupByJob = fileBean.getBackupByJob();
                String fullPath = fileBean.getFullPath();
                String type = fileBean.getType();
                // Each file is deleted from the job it was backed up in, and its full path is
                // logged here.
                rc.deleteFile(homeDir, backupSetID, fileBean.getInBackupJob(),
                        fullPath, type, rctr, backupByJob);
                logArray.add(fullPath);
            }
        }

        DeleteTotal rctrResult = rctr.getTotal();
        BackupSet backupSet = user.getBackupSet(backupSetID);
        String destID = "";
        Statistics stat = new Statistics();
        if (backupSet != null) {
            destID = backupSet.getDestinationSettings().getObsDestinationID();
            if (!"".equals(destID)) {
                stat = backupSet.getDestinationSettings().getDestination(destID).getStatistics();
            }
        }
        // Each area is updated when its size delta is negative.
        if (rctrResult.dataSize < 0) {
            // For example, a dataSize of -4096 applies the data counts, while a total of 0, as
            // when nothing in the data area was removed, leaves that area unchanged.
            stat.updateStatistics(StatisticsBean.Type.DATA_AREA, rctrResult.dataFileCount, rctrResult.dataSize, rctrResult.dataOriginalSize);

        }
        if (rctrResult.retentionSize < 0) {
            stat.updateStatistics(StatisticsBean.Type.RETENTION_AREA, rctrResult.retentionFileCount, rctrResult.retentionSize, rctrResult.retentionOriginalSize);
        }
        // As in deleteBackupJob, the statistics are stored back only when the destination has an
        // ID.
        if (!"".equals(destID)) {
            backupSet.getDestinationSettings().getDestination(destID).setStatistics(stat);
        }
    }
}
