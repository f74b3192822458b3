/*
 * Answers a restore request by authenticating the user and streaming back, as gzip-compressed
 * UTF-8 text, entries for the backup-set files and folders the client picked. execute reads the
 * picked and excluded paths from the numbered S and D request parameters. It then walks the backup
 * set's folder tree recursively, either inside the single backup job named by BJOB or across all
 * jobs. Each child is tested against those paths: selected children are written, and folders that
 * are selected or hold a picked or excluded path further down are descended. Delta files are
 * written together with the older versions they build on. In flat-list mode each written file's
 * missing ancestor folders are emitted once per request, tracked in a temporary table that is
 * deleted when the walk ends.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileNotFoundException;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.bfs.openbfs.FileEntryWriter;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileIterator;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobKey;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Restore files in a backup set to a client.
 */
public class StartRestore extends AbstractRestore {
    /**
     * Seven, the length of the "Current" suffix that isSelected and isPartial strip from a picked
     * path.
     */
    private static final int currentLength   = "Current".length();
    /**
     * Nineteen; isSelected and isPartial treat this many trailing characters of a picked path as a
     * backup job name and strip them, at most twice per path.
     */
    private static final int dateTimeLength = "yyyy-MM-dd-HH-mm-ss".length();

    private static final int timestampLength = "yyyyMMddHHmmssSSS".length();

    /**
     * Shared by all requests; its next value is appended to the temporary table name after the
     * current time, so two walks started in the same millisecond still get distinct tables.
     */
    private static final AtomicLong parentsTableCounter = new AtomicLong();

    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) {
        // The DbsManager returned here is used twice below: to authenticate the login and, after a
        // successful listing, to record the restore.
        DbsManager dbsManager = ServerConfig.removeUnsafeUserXmlValues();

        String sLogonName = request.getParameter("LOGIN");
        String sPassword = request.getParameter("PWD");
        String sBackupSet = request.getParameter("BSET");
        String sRightAfterJob = request.getParameter("BJOB");
        String sRestoreJob = request.getParameter("RJOB");
        String sRemoteAddress = Util.getRemoteAddr(request);
        String sVersion = request.getParameter("ver");
        // The version is compared as a string, not as a number: "0.5" and "0.6" turn the flat list
        // on, while "0.49" does not, because '4' sorts before '5'. An absent or empty ver leaves
        // it off.
        boolean bFlatList = sVersion != null && !"".equals(sVersion) && sVersion.compareTo("0.5") >= 0;
        boolean bSupportZipPair = false;
        // Zip-pair support needs only the ver parameter to be present; even an empty value turns
        // it on.
        if (sVersion != null) {
            bSupportZipPair = true;
        }
        String sServerName = ServerConfig.loadUsersXml().resolveOwner(request.getServerName(), sLogonName);

        // S1, S2, ... hold the picked paths and D1, D2, ... the excluded ones; each still carries
        // its encoded suffixes (backup job names and a mode code) until the selection tests strip
        // them.
        List alSelectedPath = getPaths(request, "S");
        List alExcludedPath = getPaths(request, "D");

        String sClientPlatform = getVersion(request);

        response.setContentType("application/octet-stream");

        OutputStream os = null;
        Writer w = null;
        try {
            // One gzip stream carries the whole reply. The writer wraps it for the entries, while
            // the error branch below writes raw bytes straight to the stream, bypassing the
            // writer.
            os = new GZIPOutputStream(response.getOutputStream());
            w = new OutputStreamWriter(os, "UTF8");
            // The start tag goes out before authentication, so a failed login still puts its Err
            // element between the start tag and the end tag written in finally.
            writeStartTag(w);
            User user = dbsManager.authenticate(sLogonName, sPassword, sServerName);

            String sRegularExpressionEnabled = "";
            String sRegularExpression = "";
            String sFileMode = "";
            String sCaseSensitive = "";
            Locale locale = getLocale(request);
            BackupFileFilter filter = null;

            // Each matching parameter stays the empty string when absent, so the filter and the
            // debug message below never receive null.
            if (request.getParameter("useMatching") != null) {
                sRegularExpressionEnabled = request.getParameter("useMatching");
            }
            if (request.getParameter("matchPattern") != null) {
                sRegularExpression = request.getParameter("matchPattern");
            }
            if (request.getParameter("matchType") != null) {
                sFileMode = request.getParameter("matchType");
            }
            if (request.getParameter("matchTarget") != null) {
                sCaseSensitive = request.getParameter("matchTarget");
            }

            // Only useMatching=F builds a pattern filter, which also takes the backup set's type
            // and application version; any other value, or none, falls back to the no-argument
            // filter.
            if ("F".equals(sRegularExpressionEnabled)) {
                BackupSet bset = user.getBackupSet(sBackupSet);
                filter = new BackupFileFilter(true, sRegularExpression, sFileMode, sCaseSensitive, locale, bset.getType(),
                    bset.getApplicationVersion(), null);
            }
            else {
                filter = new BackupFileFilter();
            }

            // Logs the request with the password masked. The picked and excluded paths are
            // labelled from index zero, while the request parameters they came from start at one.
            if (DebugFlags.restoreDebug) {
                String sDebugMessage;
                sDebugMessage = "Login name = '" + sLogonName + "', Password = '********', Backupset = '"
                        + sBackupSet + "', Backup job = '" + sRightAfterJob + "', Restore job = '" + sRestoreJob
                        + "', IP = '" + sRemoteAddress + "'";
                for (int i = 0; i < alSelectedPath.size(); i++) {
                    sDebugMessage = sDebugMessage + ", S" + i + " = '" + alSelectedPath.get(i).toString() + "'";
                }
                for (int i = 0; i < alExcludedPath.size(); i++) {
                    sDebugMessage = sDebugMessage + ", D" + i + " = '" + alExcludedPath.get(i).toString() + "'";
                }
                if (!"".equals(sRegularExpressionEnabled)) {
                    sDebugMessage = sDebugMessage + ", Pattern = '" + sRegularExpression + "', Type = '" + sFileMode
                            + "', Target = '" + sCaseSensitive + "'";
                }

                String sLogName = UserKeyBuilder.appendAdminSuffix(sLogonName, sServerName);
                ServerConfig.getSystemLogger().addInfoLog("[Debug:StartRestore] " + sDebugMessage, sLogName, "",
                    Type.V6ServiceInfo);

            }

            // An absent or empty BJOB walks the set across all backup jobs; otherwise the walk is
            // bound to the job BJOB names.
            if (sRightAfterJob == null || "".equals(sRightAfterJob)) {
                listBackupFileAll(user, sBackupSet, alSelectedPath, alExcludedPath, w, bFlatList, bSupportZipPair,
                    filter);
            }
            else {
                listBackupFilePIT(user, sBackupSet, sRightAfterJob, alSelectedPath, alExcludedPath, w, bFlatList,
                    bSupportZipPair, filter);
            }
            // Reached only when the listing finished without an exception, so a failed restore is
            // not recorded.
            dbsManager.recordRestore(user, sRestoreJob, sRemoteAddress, sBackupSet, sClientPlatform, false);
        }
        catch (Exception e) {
            // The error is logged under the admin-suffixed login name, then sent to the client
            // inside an Err element.
            sLogonName = UserKeyBuilder.appendAdminSuffix(sLogonName, sServerName);
            ServerConfig.getSystemLogger().addErrorLog(e, sLogonName, "", Type.V6ServiceError);
            // Flushing first pushes entries already buffered in the writer into the gzip stream,
            // so they come before the Err element written directly to it.
            if (w != null) {
                w.flush();
            }
            os.write("<Err>".getBytes());
            String errorMessage = e.getMessage();
            // An exception without a message is reported by its class name instead.
            if (errorMessage == null) {
                os.write(e.getClass().getName().getBytes());
            } else {
                os.write(errorMessage.getBytes());
            }
            os.write("</Err>".getBytes());
            return null;
        }
        finally {
            // Runs on success and on failure: the end tag follows the entries or the Err element,
            // then the writer and the gzip stream are closed, which completes the compressed
            // output.
            writeEndTag(w);
            if (w != null) {
                w.close();
            }
            if (os != null) {
                os.close();
            }
        }
        return null;
    }

    /**
     * Sets up a temporary parents table for one job-bound walk, starts the recursion at the root
     * and deletes the table in finally, so it is removed even when the walk throws.
     */
    private void listBackupFilePIT(User user, String sBackupSet, String sRightAfterJob, List alSelectedPath,
                                   List alExcludedPath, Writer w, boolean bFlatList, boolean bSupportZipPair,
                                   BackupFileFilter filter) {
        String sDir = "";
        BlockDB2 parents = BlockDB2.open(ServerConfig.tempDir2,
            "Parents" + System.currentTimeMillis() + parentsTableCounter.incrementAndGet(), true);
        try {
            listBackupFilePIT(user, sBackupSet, sRightAfterJob, sDir, alSelectedPath, alExcludedPath, w, bFlatList,
                bSupportZipPair, filter, parents);
        }
        finally {
            parents.deleteTable();
        }
    }

    /**
     * Lists the direct children of sDir as stored in backup job sRightAfterJob, writes those that
     * are selected, and recurses into selected or partial folders. The parents table is shared by
     * the whole recursion and records every ancestor folder already written in flat-list mode.
     */
    private void listBackupFilePIT(User user, String sBackupSet, String sRightAfterJob, String sDir,
                                   List alSelectedPath, List alExcludedPath, Writer w, boolean bFlatList,
                                   boolean bSupportZipPair, BackupFileFilter filter,
                                   BlockDB2 parents) {

        if (DebugFlags.restoreDebug) {
            String sDebugMessage;
            sDebugMessage = "[StartRestore.listBackupFilePIT]" + " sRightAfterJob=''" + sRightAfterJob + "''"
                    + " sDir=''" + sDir + "''";

            String sLogonName = user.getName();
            String sServerName = user.getOwner();
            sLogonName = UserKeyBuilder.appendAdminSuffix(sLogonName, sServerName);
            ServerConfig.getSystemLogger().addInfoLog("[Debug:StartRestore] " + sDebugMessage, sLogonName, "",
                Type.V6ServiceInfo);
        }

        String sHomeDir = user.getHomeDir();
        BackupFileManager bfsManager = ServerConfig.getBfsManager();
        // The stream yields the children of sDir in the given job, already narrowed by the filter;
        // it is released in finally.
        BackupFileIterator it = bfsManager.openFileStream(sHomeDir, sBackupSet, sRightAfterJob, sDir, filter, "");

        try {
            // Kept per directory call: every file in this folder has the same ancestors, so in
            // flat-list mode they are emitted only for the first selected file.
            boolean bParentsAdded = false;
            while (it.hasNext()) {
                BackupFile bfChild = it.nextFile();

                // Selected means this child is picked and not excluded by a longer path; partial
                // means some picked or excluded path lies strictly below it.
                boolean bSelected = isSelected(bfChild, alSelectedPath, alExcludedPath);
                boolean bPartial = isPartial(bfChild, alSelectedPath, alExcludedPath);

                // always restore exchange DB components configuration file
                if (user.getBackupSet(sBackupSet).isMsExchangeVssType()
                    && (ExchangeVersionUtil.isComponentsFile(bfChild.getName())
                        || ExchangeVersionUtil.isWritersFile(bfChild.getName()))) {
                    bSelected = true;
                }

                if (DebugFlags.restoreDebug) {
                    String sDebugMessage;
                    sDebugMessage = "[StartRestore.listBackupFilePIT]" + " bfChild=''" + bfChild + "''" + " bSelected="
                            + bSelected + " bPartial=" + bPartial;

                    String sLogonName = user.getName();
                    String sServerName = user.getOwner();
                    sLogonName = UserKeyBuilder.appendAdminSuffix(sLogonName, sServerName);
                    ServerConfig.getSystemLogger().addInfoLog("[Debug:StartRestore] " + sDebugMessage, sLogonName, "",
                        Type.V6ServiceInfo);
                }

                // Partial entries are never written themselves; they only lead the walk into
                // folders that hold picked or excluded paths further down.
                if (bSelected || bPartial) {
                    String sChildFullPath = bfChild.getFullPath();
                    if (bfChild.isDir()) {
                        // With a flat-list filter, folders are not written here; they appear only
                        // as ancestors of written files, emitted further down.
                        if (bSelected && !filter.isFlatList()) {
                            FileEntryWriter.writeEntry(w, sBackupSet, bfChild, bFlatList, bSupportZipPair);
                        }
                        // Recursion goes on for selected and partial folders alike, passing the
                        // same parents table so the record of written ancestors spans the whole
                        // tree.
                        listBackupFilePIT(user, sBackupSet, sRightAfterJob, sChildFullPath, alSelectedPath,
                            alExcludedPath, w, bFlatList, bSupportZipPair, filter, parents);
                    }
                    else {
                        if (bSelected) {
                            if (filter.isFlatList() && !bParentsAdded) {
                                String parent = bfChild.getParent();

                                if (parent != null) {
                                    // Collects only ancestors not yet written during this request,
                                    // innermost first.
                                    Stack<String> folders = new Stack<String>();
                                    File db = new File(user.getHomeDir(), "db");
                                    File bsDir = new File(db, "BackupSet");
                                    // Ends up holding the backup job of the first row that
                                    // iterateAll returns from the set's backup job table. If that
                                    // table cannot be read, the exception is only printed, the
                                    // value stays empty and the listing carries on.
                                    String lastBackupJob = "";
                                    try {
                                        BlockDB2 backupHouse = BlockDB2.open(bsDir, sBackupSet, BackupJobKey.class,
                                            BackupJobRow.class, false, true);
                                        try {
                                            for (Iterator<BackupJobRow> iter = backupHouse.iterateAll(); iter
                                                .hasNext();) {
                                                lastBackupJob = iter.next().getBackupJob();
                                                break;
                                            }
                                        }
                                        finally {
                                            backupHouse.closeWithoutCommit();
                                        }
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Climbs from the file's folder up to the root, marking each
                                    // unseen folder in the shared table at once. Example: for a
                                    // file in /a/b when /a was already written, /a/b is pushed,
                                    // and so is any folder above /a that is not yet in the table.
                                    do {
                                        if (!parents.containsKey(new IBptree$SimpleKey(parent))) {
                                            folders.push(parent);
                                            parents.insert(new IBptree$SimpleKey(parent), new IBptree$SimpleValue(""));
                                        }
                                        parent = FileUtil.getParent(parent);
                                    }
                                    while (parent != null);

                                    // Popping reverses the push order, so outer folders are
                                    // written before the folders inside them.
                                    while (!folders.isEmpty()) {
                                        String folder = folders.pop();

                                        String backupJob = sRightAfterJob;
                                        // Job names are compared as strings: when the requested
                                        // job sorts at or after the job read from the table, the
                                        // folder is looked up in Current instead. With an empty
                                        // table value the requested job is always used.
                                        if (lastBackupJob.length() > 0 && sRightAfterJob.compareTo(lastBackupJob) >= 0) {
                                            backupJob = "Current";
                                        }

                                        BackupFile dir = null;
                                        try {
                                            // Lookup order is the chosen job, then Current, then
                                            // each listed backup job that sorts after
                                            // sRightAfterJob, skipping Current. When the first try
                                            // was already Current, no fallback is tried.
                                            dir = bfsManager.getBackupFile(sHomeDir, sBackupSet, backupJob, folder, "T",
                                                sRightAfterJob);
                                        }
                                        catch (BackupFileNotFoundException e) {
                                            if (!"Current".equals(backupJob)) {
                                                try {
                                                    dir = bfsManager.getBackupFile(sHomeDir, sBackupSet, "Current", folder, "T",
                                                        sRightAfterJob);
                                                }
                                                catch (BackupFileNotFoundException e2) {
                                                    // The loop condition checks dir, so the search stops
                                                    // at the first job that yields the folder.
                                                    for (Iterator itBackupJob = ServerConfig.getBfsManager()
                                                        .listBackupJobs(user.getHomeDir(), sBackupSet).iterator(); itBackupJob
                                                            .hasNext()
                                                            && dir == null;) {
                                                        String sBackupJob = (String) itBackupJob.next();
                                                        if (sBackupJob.compareTo(sRightAfterJob) > 0
                                                            && !sBackupJob.equals("Current")) {
                                                            try {
                                                                dir = ServerConfig.getBfsManager().getBackupFile(
                                                                    user.getHomeDir(), sBackupSet, sBackupJob, folder, "T",
                                                                    sRightAfterJob);
                                                            }
                                                            catch (BackupFileNotFoundException e1) {
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // A folder found in no job is skipped without an entry; it
                                        // was already marked in the parents table, so later files
                                        // do not try it again.
                                        if (dir != null) {
                                            FileEntryWriter.writeEntry(w, sBackupSet, dir, bFlatList, bSupportZipPair);
                                        }
                                    }
                                    // Set even when some ancestor folders were not found, so the
                                    // climb runs at most once per directory call.
                                    bParentsAdded = true;
                                }
                            }
                            // Delta files, and links to delta files, go through writeDeltaFile,
                            // which also writes the older versions they build on; any other file
                            // is written as a single entry.
                            if (bfChild.isDeltaFile() || bfChild.isLink2Delta()) {
                                writeDeltaFile(user.getHomeDir(), sBackupSet, bfChild, w, bFlatList, bSupportZipPair);
                            }
                            else {
                                FileEntryWriter.writeFileEntry(w, sBackupSet, bfChild, bFlatList, bSupportZipPair, true, true);
                            }
                        }
                    }
                }
            }
        }
        finally {
            // Releases the child stream even when writing or recursion throws.
            if (it != null) {
                it.release();
            }
        }
    }

    /**
     * Same setup as the job-bound walk: a uniquely named temporary parents table, created with
     * simple key and value classes, lives for one all-jobs walk and is deleted in finally.
     */
    private void listBackupFileAll(User user, String sBackupSet, List alSelectedPath, List alExcludedPath, Writer w,
                                   boolean bFlatList, boolean bSupportZipPair, BackupFileFilter filter) {
        String sDir = "";
        BlockDB2 parents = BlockDB2.open(ServerConfig.tempDir2,
            "Parents" + System.currentTimeMillis() + parentsTableCounter.incrementAndGet(),
            IBptree$SimpleKey.class, IBptree$SimpleValue.class, true);
        try {
            listBackupFileAll(user, sBackupSet, sDir, alSelectedPath, alExcludedPath, w, bFlatList, bSupportZipPair,
                filter, parents);
        }
        finally {
            parents.deleteTable();
        }
    }

    /**
     * Lists the children of sDir across all backup jobs and writes those that isAllSelected
     * accepts, recursing into selected or partial folders. Unlike the job-bound walk, selection
     * also compares each child's backup job, in-backup-job and type code with the ones encoded in
     * the picked paths.
     */
    private void listBackupFileAll(User user, String sBackupSet, String sDir, List alSelectedPath, List alExcludedPath,
                                   Writer w, boolean bFlatList, boolean bSupportZipPair, BackupFileFilter filter,
                                   BlockDB2 parents) {
        BackupFileManager bfsManager = ServerConfig.getBfsManager();

        String sParentDir = FileUtil.getParent(sDir);
        if (sParentDir == null) {
            sParentDir = "";
        }

        // This stream is not bound to one backup job; each child carries its own backup job and
        // in-backup-job, which the selection tests below compare.
        BackupFileIterator it = ServerConfig.getBfsManager().openFileStreamAll(user.getHomeDir(), sBackupSet, sDir, filter,
            "", "");

        try {
            boolean bParentsAdded = false;
            while (it.hasNext()) {
                BackupFile bfChild = it.nextFile();

                boolean bSelected = isAllSelected(bfChild, alSelectedPath, alExcludedPath, user.getHomeDir(), sBackupSet);
                boolean bPartial = isAllPartial(bfChild, alSelectedPath, alExcludedPath, user.getHomeDir(), sBackupSet);

                // always restore exchange DB components configuration file
                if (user.getBackupSet(sBackupSet).isMsExchangeVssType()
                    && (ExchangeVersionUtil.isComponentsFile(bfChild.getName())
                        || ExchangeVersionUtil.isWritersFile(bfChild.getName()))) {
                    bSelected = true;
                }

                if (bSelected || bPartial) {
                    String sChildFullPath = bfChild.getFullPath();
                    // The child's in-backup-job takes the place of a requested job when its
                    // ancestor folders are looked up below.
                    String sInBackupJob = bfChild.getInBackupJob();
                    if (bfChild.isDir()) {
                        if (bSelected && !filter.isFlatList()) {
                            FileEntryWriter.writeEntry(w, sBackupSet, bfChild, bFlatList, bSupportZipPair);
                        }
                        listBackupFileAll(user, sBackupSet, sChildFullPath, alSelectedPath, alExcludedPath, w,
                            bFlatList, bSupportZipPair, filter, parents);
                    }
                    else {
                        if (bSelected) {
                            if (filter.isFlatList() && !bParentsAdded) {
                                String parent = bfChild.getParent();

                                if (parent != null) {
                                    Stack<String> folders = new Stack<String>();

                                    String lastBackupJob = "";
                                    try {
                                        // The same first-row read as in the job-bound walk, except
                                        // that the table is opened through the DbsManager for this
                                        // user rather than from a file path.
                                        BlockDB2 backupHouse = ServerConfig.removeUnsafeUserXmlValues()
                                            .openBackupJobTable(user, sBackupSet, false);
                                        try {
                                            for (Iterator<BackupJobRow> iter = backupHouse.iterateAll(); iter
                                                .hasNext();) {
                                                lastBackupJob = iter.next().getBackupJob();
                                                break;
                                            }
                                        }
                                        finally {
                                            backupHouse.closeWithoutCommit();
                                        }
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    do {
                                        if (!parents.containsKey(new IBptree$SimpleKey(parent))) {
                                            folders.push(parent);
                                            parents.insert(new IBptree$SimpleKey(parent), new IBptree$SimpleValue(""));
                                        }
                                        parent = FileUtil.getParent(parent);
                                    }
                                    while (parent != null);

                                    while (!folders.isEmpty()) {
                                        String folder = folders.pop();

                                        String backupJob = sInBackupJob;
                                        // String comparison again: an in-backup-job that sorts at
                                        // or after the job read from the table sends the lookup to
                                        // Current.
                                        if (lastBackupJob.length() > 0 && sInBackupJob.compareTo(lastBackupJob) >= 0) {
                                            backupJob = "Current";
                                        }

                                        BackupFile dir = null;
                                        try {
                                            dir = bfsManager.getBackupFile(user.getHomeDir(), sBackupSet, backupJob, folder,
                                                "T", "");
                                        }
                                        catch (BackupFileNotFoundException e) {
                                            if (!"Current".equals(backupJob)) {
                                                try {
                                                    dir = bfsManager.getBackupFile(user.getHomeDir(), sBackupSet, "Current",
                                                        folder, "T", "");
                                                }
                                                catch (BackupFileNotFoundException e2) {
                                                    // The last resort tries every listed backup job
                                                    // except Current, in list order, with no lower bound
                                                    // on the job name; it stops at the first hit.
                                                    for (Iterator itBackupJob = ServerConfig.getBfsManager()
                                                        .listBackupJobs(user.getHomeDir(), sBackupSet).iterator(); itBackupJob
                                                            .hasNext()
                                                            && dir == null;) {
                                                        String sBackupJob = (String) itBackupJob.next();
                                                        if (!sBackupJob.equals("Current")) {
                                                            try {
                                                                dir = ServerConfig.getBfsManager().getBackupFile(
                                                                    user.getHomeDir(), sBackupSet, sBackupJob, folder, "T", "");
                                                            }
                                                            catch (BackupFileNotFoundException e1) {
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (dir != null) {
                                            FileEntryWriter.writeEntry(w, sBackupSet, dir, bFlatList, bSupportZipPair);
                                        }
                                    }
                                    bParentsAdded = true;
                                }
                            }
                            if (bfChild.isDeltaFile() || bfChild.isLink2Delta()) {
                                writeDeltaFile(user.getHomeDir(), sBackupSet, bfChild, w, bFlatList, bSupportZipPair);
                            }
                            else {
                                FileEntryWriter.writeFileEntry(w, sBackupSet, bfChild, bFlatList, bSupportZipPair, false, false);
                            }
                        }
                    }
                }
            }
        }
        finally {
            if (it != null) {
                it.release();
            }
        }
    }

    /**
     * This method writes the delta file. Since the delta file must be with the
     * full file, so this method may also write the full file.
     */
    protected void writeDeltaFile(String sHomeDir, String sBackupSet, BackupFile bfChild, Writer w, boolean bFlatList,
                                  boolean bSupportZipPair) {
        // The list starts with the requested version and collects older versions of the same path,
        // until the chain reaches a diff delta together with its full file, or a full file.
        ArrayList<BackupFile> alFiles = new ArrayList<BackupFile>(50);
        alFiles.add(bfChild);

        String sChildFullPath = bfChild.getFullPath();
        String sParent = bfChild.getParent();
        BackupFileManager bfm = ServerConfig.getBfsManager();
        // For a link, older versions are searched under the target's path and parent; if the
        // target cannot be resolved, the link's own path and parent are used.
        if (bfChild.isLinkFile()) {
            BackupFile bfTarget = bfm.getBackupFileAt(sHomeDir, sBackupSet, bfChild.getTarget());
            if (bfTarget != null) {
                sChildFullPath = bfTarget.getFullPath();
                sParent = bfTarget.getParent();
            }
        }
        String sBackupJob = bfChild.getBackupJob();
        // Lists the parent folder's entries, checksum files included; only those at exactly the
        // same full path count below.
        List alBackupFile = bfm.getFileListWithChecksum(sHomeDir, sBackupSet, sParent, sChildFullPath).getFiles();
        for (Iterator it = alBackupFile.iterator(); it.hasNext();) {
            BackupFile bf = (BackupFile) it.next();
            if (sChildFullPath.equals(bf.getFullPath())) {
                // Checksum companions are never part of the chain.
                if (bf.isChecksumPairFile() || bf.isLinkChecksumFile())
                    continue;
                // Keeps only versions whose backup job sorts strictly before the child's own job,
                // so the child itself and any newer versions drop out.
                if (sBackupJob.compareTo(bf.getBackupJob()) <= 0) {
                    continue;
                }
                //If DiffOnly DeltaFile or Link2DiffOnly DeltaFile
                if ("D".equals(bf.getType()) || bf.isLink2DiffDelta()) {
                    // A diff delta ends the chain: it is added together with the full file that
                    // shares its full backup job, when that file is in the same listing.
                    alFiles.add(bf);
                    BackupFile fullFile = getFullFile(bf.getFullBackupJob(), sChildFullPath, alBackupFile);
                    if (fullFile != null) {
                        alFiles.add(fullFile);
                    }
                    break;
                    //If FullOnly BackupFile or Link2FullOnly BackupFile
                }
                else if (bf.isFullBackupFile() || bf.isLink2Full()) {
                    // A full version ends the chain on its own.
                    alFiles.add(bf);
                    break;
                }
                else {
                    // When bfChild is a Link2IncDelta, for the first ArrayList add, we only add the file
                    // if its backupJob is the full backup job of the Link2IncDelta
                    if (alFiles.size() != 1 || !bfChild.isLink2IncDelta()
                        || bfChild.getFullBackupJob().equals(bf.getBackupJob())) {
                        alFiles.add(bf);
                    }
                }
            }
        }
        // alFiles always holds at least bfChild here, which writeBkpFileInfo relies on.
        writeBkpFileInfo(sBackupSet, w, alFiles, bFlatList, bSupportZipPair);

    }

    /**
     * Returns the first full entry, or link to a full entry, at the given path whose full backup
     * job equals sFullBackupJob, or null if the listing has none.
     */
    private BackupFile getFullFile(String sFullBackupJob, String sChildFullPath, Collection alBackupFile) {
        for (Iterator it = alBackupFile.iterator(); it.hasNext();) {
            BackupFile bf = (BackupFile) it.next();
            if (sChildFullPath.equals(bf.getFullPath())) {
                if ((bf.isFullBackupFile() || bf.isLink2Full()) && sFullBackupJob.equals(bf.getFullBackupJob()))
                    return bf;
            }
        }
        return null;
    }

    /**
     * Orders a version chain for writing by its first element. A full file is written alone; a
     * diff delta needs a full file; an incremental delta is followed back through full-backup-job
     * links. A chain that cannot be completed is reported through notInSequenceFound and nothing
     * is written for it.
     */
    private void writeBkpFileInfo(String sBackupSet, Writer w, ArrayList<BackupFile> alFiles, boolean bFlatList,
                                  boolean bSupportZipPair) {
        ArrayList<BackupFile> alBackupFiles = new ArrayList<BackupFile>(5);
        Iterator it = alFiles.iterator();
        if (it.hasNext()) {
            BackupFile bf1 = (BackupFile) it.next();

            // If bf1 is a FullOnly BackupFile or Link2FullOnly BackupFile
            if (bf1.isFullBackupFile() || bf1.isLink2Full()) {
                // Only the full file is written; any later entries in alFiles are ignored.
                alBackupFiles.add(bf1);
                // If bf1 is a Diff-Only DeltaFile or a Link2DiffOnly Deltafile
            }
            else if ("D".equals(bf1.getType()) || bf1.isLink2DiffDelta()) {
                // The full file is the first full entry anywhere in alFiles, whatever its full
                // backup job.
                BackupFile fullfile = findFullBackupFile(alFiles);
                if (fullfile == null) {
                    notInSequenceFound(w, bf1);
                    return;
                }
                alBackupFiles.add(bf1);
                alBackupFiles.add(fullfile);
                // Otherwise bf1 is an incremental delta file
            }
            else {
                // Without any further file in alFiles the incremental chain is not in sequence
                if (!it.hasNext()) {
                    notInSequenceFound(w, bf1);
                    return;
                }
                else {
                    alBackupFiles.add(bf1);
                    // One pass over alFiles, bf1 included: each entry whose backup job equals the
                    // current link's full backup job is appended and becomes the new link.
                    // Example: I3 (full job J2), I2 (full job J1) and F1 listed in that order
                    // yield I3, I2, F1, because links are only followed forward through the list.
                    for (Iterator itFile = alFiles.iterator(); itFile.hasNext();) {
                        BackupFile bf = (BackupFile) itFile.next();
                        if (bf.getBackupJob().equals(bf1.getFullBackupJob())) {
                            alBackupFiles.add(bf);
                            bf1 = bf;
                        }
                    }
                }
            }
        }
        // alBackupFiles is never empty here, because every branch that reaches this call has added
        // bf1.
        writeBkpFilesInfo(sBackupSet, w, alBackupFiles, bFlatList, bSupportZipPair);
    }

    /**
     * Writes the chain as ranges of neighbouring versions, each entry paired with the one after
     * it. The last entry is paired with a zero-size sentinel copied from the first entry. Example:
     * versions A, B, C produce the ranges (A, B), (B, C) and (C, sentinel); a single version A
     * produces only (A, sentinel).
     */
    private void writeBkpFilesInfo(String sBackupSet, Writer w, ArrayList<BackupFile> alBackupFiles,
                                   boolean bFlatList, boolean bSupportZipPair) {

        // The sentinel copies the first entry and overrides its backup job, type, crypto value and
        // size, marking the open end of the last range.
        BackupFile bfSentinel = new BackupFile(alBackupFiles.get(0));
        bfSentinel.setBackupJob("Dummy");
        bfSentinel.setType("F");
        bfSentinel.setCrypto("Dummy");
        bfSentinel.setFileSize(0L);

        int size = alBackupFiles.size();
        for (int i = 0; i < size; i++) {
            BackupFile bfStart = alBackupFiles.get(i);
            BackupFile bfEnd = getNext(alBackupFiles, i);
            if (bfEnd == null) {
                FileEntryWriter.writeEntryRange(w, sBackupSet, bfStart, bfSentinel, bFlatList, bSupportZipPair, "");
                return;
            }
            FileEntryWriter.writeEntryRange(w, sBackupSet, bfStart, bfEnd, bFlatList, bSupportZipPair, "");
        }
    }

    /**
     * Returns the element after index i, or null when i is the last index, which makes the caller
     * close the chain with the sentinel.
     */
    private BackupFile getNext(ArrayList<BackupFile> alBackupFiles, int i) {
        int iNext = i + 1;
        if (alBackupFiles.size() > iNext) {
            return alBackupFiles.get(iNext);
        }
        return null;
    }

    /**
     * Returns the first full entry, or link to a full entry, in list order, or null when there is
     * none.
     */
    private BackupFile findFullBackupFile(ArrayList<BackupFile> alFiles) {
        for (Iterator it = alFiles.iterator(); it.hasNext();) {
            BackupFile bf = (BackupFile) it.next();
            if (bf.isFullBackupFile() || bf.isLink2Full()) {
                return bf;
            }
        }
        return null;
    }

    /**
     * Collects request parameters named sKey followed by 1, 2, 3 and so on, in that order.
     */
    private List getPaths(HttpServletRequest req, String sKey) {
        String sCharEnc = req.getCharacterEncoding();
        boolean isUTF8 = sCharEnc != null && (sCharEnc.equalsIgnoreCase("utf8") || sCharEnc.equalsIgnoreCase("utf-8"));
        ArrayList alPaths = new ArrayList(32);
        // Stops at the first missing number, so a gap ends the list: with S1, S2 and S4 present,
        // only two paths are read.
        for (int i = 1;; i++) {
            String sPath = req.getParameter(sKey + Integer.toString(i));
            if (sPath == null)
                break;
            // When the request encoding is not UTF-8, the parameter's characters are turned back
            // into ISO8859-1 bytes and decoded as UTF-8; if that conversion throws, the value is
            // kept as read.
            if (!isUTF8) {
                try {
                    sPath = new String(sPath.getBytes("ISO8859-1"), "UTF8");
                }
                catch (Exception e) { }
            }
            alPaths.add(sPath);
        }
        return alPaths;
    }

    /**
     * Decides, for the all-jobs walk, whether a child is picked and not excluded. Each picked path
     * is decoded into a path, a backup job, an in-backup-job and a mode code, then matched either
     * exactly (same type, path and jobs), through a link target, or as a subtree when the mode is
     * "T". Exclusions then clear the result when their path is longer than the path that selected
     * the child.
     */
    private boolean isAllSelected(BackupFile bf, List alSelectedPath, List alExcludedPath, String sHomeDir,
                                  String sBackupSet) {
        boolean bSelected = false;
        String sChildFullPath = bf.getFullPath();
        String sType = bf.getType();
        String sCurBackupJob = bf.getBackupJob();
        String sCurInBackupJob = bf.getInBackupJob();
        String sLastPath = "";

        for (int i = 0; i < alSelectedPath.size(); i++) {
            String sPath = (String) alSelectedPath.get(i);
            String sFileMode = "";
            String sInBackupJob = "";
            String sBackupJob = "";
            boolean bIMatch = false;
            // The mode code is the last two characters when they are LC or LD, otherwise the last
            // character alone; either way it is cut off the path.
            if (sPath.length() > 0) {
                sFileMode = sPath.substring(sPath.length() - 2);
                if (!"LC".equals(sFileMode) && !"LD".equals(sFileMode)) {
                    sFileMode = sPath.substring(sPath.length() - 1);
                    sPath = sPath.substring(0, sPath.length() - 1);
                }
                else {
                    sPath = sPath.substring(0, sPath.length() - 2);
                }
            }
            // Next comes the in-backup-job suffix (Current, ALL or a date-format-length job name),
            // then the backup job suffix (ALL or a job name). ALL matches any job and skips the
            // server lookup below.
            if (sPath.endsWith("Current")) {
                sInBackupJob = sPath.substring(sPath.length() - BfsConstants.CURRENT_LENGTH);
                sPath = sPath.substring(0, sPath.length() - BfsConstants.CURRENT_LENGTH);
            }
            else if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
                bIMatch = true;
            }
            else if (sPath.length() >= BfsConstants.DATE_FORMAT_LENGTH) {
                sInBackupJob = sPath.substring(sPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
                sPath = sPath.substring(0, sPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
            }
            if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
                bIMatch = true;
            }
            else if (sPath.length() >= BfsConstants.DATE_FORMAT_LENGTH) {
                sBackupJob = sPath.substring(sPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
                sPath = sPath.substring(0, sPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
            }
            // A picked path that is empty once its suffixes are stripped selects every child at
            // once, before any exclusion is checked.
            if ("".equals(sPath)) {
                return true;
            }

            BackupFile bfClient = null;
            // The lookup result only matters for the link test below; a miss rewrites the mode to
            // LC when it was C or CD and to LD otherwise, so the type comparison below treats the
            // pick as a link.
            if (!bIMatch) {
                try {
                    bfClient = ServerConfig.getBfsManager().getBackupFile(sHomeDir, sBackupSet, sInBackupJob, sPath,
                        sFileMode, sBackupJob);
                }
                catch (BackupFileNotFoundException e) {
                    if ("C".equals(sFileMode) || "CD".equals(sFileMode)) {
                        sFileMode = "LC";
                    }
                    else {
                        sFileMode = "LD";
                    }
                }
            }

            // A link child is selected when its parsed target's path, backup set id, data home and
            // checksum equal the looked-up file's path, backup job, in-backup-job and type.
            if ((bf.isLinkFile() || bf.isLinkChecksumFile()) && bfClient != null) {
                BackupLink bl = BackupLink.parseLink(bf.getTarget());
                if (bl.getEncodedPath().equals(bfClient.getFullPath())
                    && bl.getBackupSetId().equals(bfClient.getBackupJob())
                    && bl.getDataHome().equals(bfClient.getInBackupJob()) && bl.getChecksum().equals(bfClient.getType())) {
                    bSelected = true;
                }
            }

            // Once a child is selected, later picked paths are not examined, so sLastPath keeps
            // the first match rather than the longest.
            if (!bSelected) {
                // Exact match: same type code, same path, and each job part either left open by
                // the pick or equal to the child's.
                if (isMatchType(sFileMode, sType)) {
                    if (sBackupJob.equals("") || sCurBackupJob.equals(sBackupJob)) {
                        if (sPath.equals(sChildFullPath)) {
                            if (sInBackupJob.equals("") || sCurInBackupJob.equals(sInBackupJob)) {
                                sLastPath = sPath;
                                bSelected = true;
                            }
                        }
                    }
                }
                else if ("T".equals(sFileMode)) {
                    if (sChildFullPath.startsWith(sPath)) {
                        if (sChildFullPath.length() >= sPath.length() && sLastPath.length() < sPath.length()) {
                            for (String t = sChildFullPath; t != null; t = FileUtil.getParent(t)) {
                                if (t.equals(sPath)) {
                                    sLastPath = sPath;
                                    bSelected = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Exclusions are decoded the same way, except that a job name is cut only when the
        // remaining text is strictly longer than the date format length.
        for (int i = 0; i < alExcludedPath.size(); i++) {
            String sPath = (String) alExcludedPath.get(i);
            String sFileMode = "";
            String sInBackupJob = "";
            String sBackupJob = "";
            boolean bIMatch = false;
            if (sPath.length() > 0) {
                sFileMode = sPath.substring(sPath.length() - 2);
                if (!"LC".equals(sFileMode) && !"LD".equals(sFileMode)) {
                    sFileMode = sPath.substring(sPath.length() - 1);
                    sPath = sPath.substring(0, sPath.length() - 1);
                }
                else {
                    sPath = sPath.substring(0, sPath.length() - 2);
                }
            }
            if (sPath.endsWith("Current")) {
                sInBackupJob = sPath.substring(sPath.length() - BfsConstants.CURRENT_LENGTH);
                sPath = sPath.substring(0, sPath.length() - BfsConstants.CURRENT_LENGTH);
            }
            else if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
                bIMatch = true;
            }
            else if (sPath.length() > BfsConstants.DATE_FORMAT_LENGTH) {
                sInBackupJob = sPath.substring(sPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
                sPath = sPath.substring(0, sPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
            }
            if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
                bIMatch = true;
            }
            else if (sPath.length() > BfsConstants.DATE_FORMAT_LENGTH) {
                sBackupJob = sPath.substring(sPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
                sPath = sPath.substring(0, sPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
            }
            if (!bIMatch) {
                try {
                    ServerConfig.getBfsManager()
                        .getBackupFile(sHomeDir, sBackupSet, sInBackupJob, sPath, sFileMode, sBackupJob);
                }
                catch (BackupFileNotFoundException e) {
                    if ("C".equals(sFileMode) || "CD".equals(sFileMode)) {
                        sFileMode = "LC";
                    }
                    else {
                        sFileMode = "LD";
                    }
                }
            }

            boolean bPartMode = !"T".equals(sType) && !"T".equals(sFileMode);
            boolean bEqualPath = sPath.equals(sChildFullPath);
            boolean bEqualFileMode = sFileMode.equals(sType);
            boolean bEqualBackupJob = sBackupJob.equals(sCurBackupJob);
            boolean bEqualInBackupJob = sInBackupJob.equals(sCurInBackupJob);
            boolean bDiffSpecial = ("D".equals(sFileMode) && "D".equals(sType));
            boolean bIncrSpecial = ("I".equals(sFileMode) && "I".equals(sType));
            boolean bLinkSpecial = ("LD".equals(sFileMode) && "LD".equals(sType));
            if (bIMatch
                || (bEqualInBackupJob && (!bPartMode || !bEqualPath || bEqualFileMode)
                    && (!bDiffSpecial || bEqualBackupJob || !bEqualPath)
                    && (!bIncrSpecial || bEqualBackupJob || !bEqualPath)
                    && (!bLinkSpecial || bEqualBackupJob || !bEqualPath))) {

                // The exclusion only applies when its path is the child or an ancestor of it, and
                // longer than the path that selected it, so a deeper pick inside an excluded
                // folder survives.
                if (sChildFullPath.startsWith(sPath)) {
                    if (sChildFullPath.length() >= sPath.length() && sLastPath.length() < sPath.length()) {
                        for (String t = sChildFullPath; t != null; t = FileUtil.getParent(t)) {
                            if (t.equals(sPath)) {
                                sLastPath = sPath;
                                bSelected = false;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return bSelected;
    }

    private boolean isMatchType(String sFileMode, String sType) {
        boolean bFull = "F".equals(sFileMode) && "F".equals(sType);
        boolean bDiff = "D".equals(sFileMode) && "D".equals(sType);
        boolean bIncr = "I".equals(sFileMode) && "I".equals(sType);
        boolean bLink2Delta = "LD".equals(sFileMode) && "LD".equals(sType);
        return bFull || bDiff || bIncr || bLink2Delta;
    }

    /**
     * Tells the all-jobs walk to descend into a child that lies strictly above some picked or
     * excluded path. Picked paths are decoded like those in isAllSelected; an empty picked path
     * ends the test with false, because isAllSelected already selects everything in that case.
     */
    private boolean isAllPartial(BackupFile bf, List alSelectedPath, List alExcludedPath, String sHomeDir,
                                 String sBackupSet) {
        String sChildFullPath = bf.getFullPath();
        for (int i = 0; i < alSelectedPath.size(); i++) {
            String sPath = (String) alSelectedPath.get(i);
            String sBackupJob = "";
            String sInBackupJob = "";
            String sFileMode = "";
            boolean bIMatch = false;
            if (sPath.length() > 0) {
                sFileMode = sPath.substring(sPath.length() - 2);
                if (!"LC".equals(sFileMode) && !"LD".equals(sFileMode)) {
                    sFileMode = sPath.substring(sPath.length() - 1);
                    sPath = sPath.substring(0, sPath.length() - 1);
                }
                else {
                    sPath = sPath.substring(0, sPath.length() - 2);
                }
            }
            if (sPath.endsWith("Current")) {
                sInBackupJob = sPath.substring(sPath.length() - BfsConstants.CURRENT_LENGTH);
                sPath = sPath.substring(0, sPath.length() - BfsConstants.CURRENT_LENGTH);
            }
            else if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
                bIMatch = true;
            }
            else if (sPath.length() >= BfsConstants.DATE_FORMAT_LENGTH) {
                sInBackupJob = sPath.substring(sPath.length() - BfsConstants.CURRENT_LENGTH);
                sPath = sPath.substring(0, sPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
            }
            if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
                bIMatch = true;
            }
            else if (sPath.length() >= BfsConstants.DATE_FORMAT_LENGTH) {
                sBackupJob = sPath.substring(sPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
                sPath = sPath.substring(0, sPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
            }

            if ("".equals(sPath)) {
                return false;
            }
            if (!bIMatch) {
                try {
                    ServerConfig.getBfsManager()
                        .getBackupFile(sHomeDir, sBackupSet, sInBackupJob, sPath, sFileMode, sBackupJob);
                }
                catch (BackupFileNotFoundException e) {
                    if ("C".equals(sFileMode) || "CD".equals(sFileMode)) {
                        sFileMode = "LC";
                    }
                    else {
                        sFileMode = "LD";
                    }
                }
            }

            // True when the child is a proper ancestor of the picked path; the parent walk rules
            // out children that merely share a string prefix with it.
            if (sPath.startsWith(sChildFullPath)) {
                if (sPath.length() > sChildFullPath.length()) {
                    for (String t = sPath; t != null; t = FileUtil.getParent(t)) {
                        if (t.equals(sChildFullPath)) {
                            return true;
                        }
                    }
                }
            }
        }
        // Exclusions only need their path, so their job suffixes are stripped and not kept.
        for (int i = 0; i < alExcludedPath.size(); i++) {
            String sPath = (String) alExcludedPath.get(i);
            String sFileMode = "";
            if (sPath.length() > 0) {
                sFileMode = sPath.substring(sPath.length() - 2);
                if (!"LC".equals(sFileMode) && !"LD".equals(sFileMode)) {
                    sFileMode = sPath.substring(sPath.length() - 1);
                    sPath = sPath.substring(0, sPath.length() - 1);
                }
                else {
                    sPath = sPath.substring(0, sPath.length() - 2);
                }
            }
            if (sPath.endsWith("Current")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.CURRENT_LENGTH);
            }
            else if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
            }
            else if (sPath.length() > BfsConstants.DATE_FORMAT_LENGTH) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
            }
            if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
            }
            else if (sPath.length() > BfsConstants.DATE_FORMAT_LENGTH) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.DATE_FORMAT_LENGTH);
            }

            if (sPath.startsWith(sChildFullPath)) {
                if (sPath.length() > sChildFullPath.length()) {
                    for (String t = sPath; t != null; t = FileUtil.getParent(t)) {
                        if (t.equals(sChildFullPath)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Decides, for the job-bound walk, by path alone whether a child is picked and not excluded;
     * mode codes and job names are stripped and ignored. Example: "/d/f" followed by a
     * nineteen-character job name, then Current, then T loses T, then Current (7), then 19
     * characters, leaving "/d/f". The code does not check that the stripped characters form a job
     * name.
     */
    private boolean isSelected(BackupFile bf, List alSelectedPath, List alExcludedPath) {
        boolean bSelected = false;
        String sChildFullPath = bf.getFullPath();
        String sLastPath = "";
        for (int i = 0; i < alSelectedPath.size(); i++) {
            String sPath = (String) alSelectedPath.get(i);
            String sFileMode = "";
            if (sPath.length() > 0) {
                sFileMode = sPath.substring(sPath.length() - 2);
                if (!"LC".equals(sFileMode) && !"LD".equals(sFileMode)) {
                    sFileMode = sPath.substring(sPath.length() - 1);
                    sPath = sPath.substring(0, sPath.length() - 1);
                }
                else {
                    sPath = sPath.substring(0, sPath.length() - 2);
                }
            }
            if (sPath.endsWith("Current")) {
                sPath = sPath.substring(0, sPath.length() - currentLength);
            }
            else if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
            }
            else if (sPath.length() >= dateTimeLength) {
                sPath = sPath.substring(0, sPath.length() - dateTimeLength);
            }
            if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
            }
            else if (sPath.length() >= dateTimeLength) {
                sPath = sPath.substring(0, sPath.length() - dateTimeLength);
            }

            // An empty picked path selects the whole set, and exclusions are not checked at all.
            if ("".equals(sPath)) {
                return true;
            }
            // Among picked paths that are the child or one of its ancestors, only a longer one
            // than the last match updates sLastPath, so the deepest pick wins.
            if (sChildFullPath.startsWith(sPath)) {
                if (sChildFullPath.length() >= sPath.length() && sLastPath.length() < sPath.length()) {
                    for (String t = sChildFullPath; t != null; t = FileUtil.getParent(t)) {
                        if (t.equals(sPath)) {
                            sLastPath = sPath;
                            bSelected = true;
                            break;
                        }
                    }
                }
            }
        }

        // sLastPath carries over from the picks: an exclusion applies only when it is deeper than
        // the last matching path. Example: with /a picked and /a/b excluded, /a/b/c is dropped;
        // with /a/b picked and /a excluded, it stays.
        for (int i = 0; i < alExcludedPath.size(); i++) {
            String sPath = (String) alExcludedPath.get(i);
            String sFileMode = "";
            if (sPath.length() > 0) {
                sFileMode = sPath.substring(sPath.length() - 2);
                if (!"LC".equals(sFileMode) && !"LD".equals(sFileMode)) {
                    sFileMode = sPath.substring(sPath.length() - 1);
                    sPath = sPath.substring(0, sPath.length() - 1);
                }
                else {
                    sPath = sPath.substring(0, sPath.length() - 2);
                }
            }
            if (sPath.endsWith("Current")) {
                sPath = sPath.substring(0, sPath.length() - currentLength);
            }
            else if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
            }
            else if (sPath.length() > dateTimeLength) {
                sPath = sPath.substring(0, sPath.length() - dateTimeLength);
            }
            if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
            }
            else if (sPath.length() > dateTimeLength) {
                sPath = sPath.substring(0, sPath.length() - dateTimeLength);
            }
            if (sChildFullPath.startsWith(sPath)) {
                if (sChildFullPath.length() >= sPath.length() && sLastPath.length() < sPath.length()) {
                    for (String t = sChildFullPath; t != null; t = FileUtil.getParent(t)) {
                        if (t.equals(sPath)) {
                            sLastPath = sPath;
                            bSelected = false;
                            break;
                        }
                    }
                }
            }
        }
        return bSelected;
    }

    /**
     * Tells the job-bound walk to descend into a child that lies strictly above a picked or
     * excluded path, using the same suffix stripping as isSelected; the child's own match is left
     * to isSelected.
     */
    private boolean isPartial(BackupFile bf, List alSelectedPath, List alExcludedPath) {
        String sChildFullPath = bf.getFullPath();
        for (int i = 0; i < alSelectedPath.size(); i++) {
            String sPath = (String) alSelectedPath.get(i);
            String sFileMode = "";
            if (sPath.length() > 0) {
                sFileMode = sPath.substring(sPath.length() - 2);
                if (!"LC".equals(sFileMode) && !"LD".equals(sFileMode)) {
                    sFileMode = sPath.substring(sPath.length() - 1);
                    sPath = sPath.substring(0, sPath.length() - 1);
                }
                else {
                    sPath = sPath.substring(0, sPath.length() - 2);
                }
            }
            if (sPath.endsWith("Current")) {
                sPath = sPath.substring(0, sPath.length() - currentLength);
            }
            else if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
            }
            else if (sPath.length() >= dateTimeLength) {
                sPath = sPath.substring(0, sPath.length() - dateTimeLength);
            }
            if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
            }
            else if (sPath.length() >= dateTimeLength) {
                sPath = sPath.substring(0, sPath.length() - dateTimeLength);
            }
            // An empty picked path means the whole set, which isSelected already covers, so no
            // child is partial.
            if ("".equals(sPath)) {
                return false;
            }
            if (sPath.startsWith(sChildFullPath)) {
                if (sPath.length() > sChildFullPath.length()) {
                    for (String t = sPath; t != null; t = FileUtil.getParent(t)) {
                        if (t.equals(sChildFullPath)) {
                            return true;
                        }
                    }
                }
            }
        }
        // Excluded paths also make their ancestors partial, so the walk reaches them even when no
        // pick lies below.
        for (int i = 0; i < alExcludedPath.size(); i++) {
            String sPath = (String) alExcludedPath.get(i);
            String sFileMode = "";
            if (sPath.length() > 0) {
                sFileMode = sPath.substring(sPath.length() - 2);
                if (!"LC".equals(sFileMode) && !"LD".equals(sFileMode)) {
                    sFileMode = sPath.substring(sPath.length() - 1);
                    sPath = sPath.substring(0, sPath.length() - 1);
                }
                else {
                    sPath = sPath.substring(0, sPath.length() - 2);
                }
            }
            if (sPath.endsWith("Current")) {
                sPath = sPath.substring(0, sPath.length() - currentLength);
            }
            else if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
            }
            else if (sPath.length() > dateTimeLength) {
                sPath = sPath.substring(0, sPath.length() - dateTimeLength);
            }
            if (sPath.endsWith("ALL")) {
                sPath = sPath.substring(0, sPath.length() - BfsConstants.ALL_LENGTH);
            }
            else if (sPath.length() > dateTimeLength) {
                sPath = sPath.substring(0, sPath.length() - dateTimeLength);
            }
            if (sPath.startsWith(sChildFullPath)) {
                if (sPath.length() > sChildFullPath.length()) {
                    for (String t = sPath; t != null; t = FileUtil.getParent(t)) {
                        if (t.equals(sChildFullPath)) {
                            return true;
                        }
                    }
                }
            }
        }

        // No picked or excluded path lies below this child, so the walk does not enter it unless
        // it is selected.
        return false;
    }
}
