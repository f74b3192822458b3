/*
 * Serves a restore-side request that lists the contents of a backup set as a gzip-compressed UTF-8
 * stream of entries. execute authenticates the caller from request parameters, builds an optional
 * filter and routes to one of three listings: across all backups, by backup job, or with the
 * point-in-time flag on. Each listing picks one of three sources: a BlockDB2 cursor whose table is
 * deleted afterwards when LIST_AMT is "-1", a store-side page when START_PAGE and ROWS_PER_PAGE
 * are both given, or a full list sliced here by START_PT and LIST_AMT. The chosen entries then
 * pass through an overload that filters them by LIST_TYPE, writes each through
 * BackupJobFileSearcher and usually ends with an ITEM_COUNT element. Errors are written as an Err
 * element in the same stream, before the end tag.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.PagedBackupFileResult;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.bfs.BackupJobFileSearcher;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action with no instance fields; every listing method writes straight to the Writer opened
 * in execute.
 */
public class ListBackupFile extends AbstractRestore {

    /**
     * START_PT value used when the parameter is missing or empty, so slicing begins at the first
     * entry.
     */
    public static final String DEFAULT_START_POINT = "0";

    /**
     * The listing methods compare LIST_AMT against this same literal to mean the whole result: it
     * selects the cursor path and makes list slicing use the full list size.
     */
    public static final String DEFAULT_LIST_ALL = "-1";

    /**
     * Same value the paging code uses inline to mark START_PAGE or ROWS_PER_PAGE as absent.
     */
    public static final long UNAVAILABLE = Long.MIN_VALUE;

    /**
     * Lombok's SneakyThrows lets checked exceptions, such as an IOException from the writes in the
     * catch or finally blocks, leave execute without a throws clause.
     */
    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String login = request.getParameter("LOGIN");
        String adminName = Util.getSubAdminHostName(request);
        // The admin id resolved from the sub-admin host name and login is needed both for
        // authentication and for the key under which errors are logged.
        String adminId = ServerConfig.loadUsersXml().getAdminId(adminName, login);

        response.setContentType("application/octet-stream");

        OutputStream out = null;
        Writer w = null;
        try {
            // The start tag is written before any parsing or authentication, so that a listing and
            // an Err element both land between the same start and end tags.
            out = new GZIPOutputStream(response.getOutputStream());
            w = new OutputStreamWriter(out, "UTF8");
            writeStartTag(w);

            DbsManager dbsman = ServerConfig.removeUnsafeUserXmlValues();

            String password = request.getParameter("PWD");
            String bsetId = request.getParameter("BSET");
            String backupJobId = request.getParameter("BJOB");
            String dir = request.getParameter("DIR");
            String startPoint = request.getParameter("START_PT");
            String listAmount = request.getParameter("LIST_AMT");
            String listType = request.getParameter("LIST_TYPE");
            String view = request.getParameter("VIEW");
            // If authentication throws, control goes to the catch below and the caller receives an
            // Err element in the body instead of an HTTP error.
            User user = dbsman.authenticateUser(login, password, adminId);

            String isUseMatching = "";
            String matchPattern = "";
            String matchType = "";
            String matchTarget = "";
            BackupFileFilter filter = null;
            Locale requestLocale = this.getLocale(request);

            // Each matching parameter defaults to the empty string when absent, so the filter
            // constructor never receives null for them.
            if (request.getParameter("useMatching") != null) {
                isUseMatching = request.getParameter("useMatching");
            }
            if (request.getParameter("matchPattern") != null) {
                matchPattern = request.getParameter("matchPattern");
            }
            if (request.getParameter("matchType") != null) {
                matchType = request.getParameter("matchType");
            }
            if (request.getParameter("matchTarget") != null) {
                matchTarget = request.getParameter("matchTarget");
            }

            // Only the exact value F turns matching on, and the filter is then built from the
            // pattern, type and target plus the request locale and the backup set's type and
            // application version. Any other value, including an absent one, uses a default
            // filter.
            if ("F".equals(isUseMatching)) {
                BackupSet bset = user.getBackupSet(bsetId);
                filter = new BackupFileFilter(true, matchPattern, matchType, matchTarget, requestLocale, bset.getType(), bset.getApplicationVersion(), null);
            }
            else {
                filter = new BackupFileFilter();
            }

            String startPage = request.getParameter("START_PAGE");
            String listAtPage = request.getParameter("ROWS_PER_PAGE");

            // Output options depend on the client's version
            String version = this.getVersion(request);
            // Both flags are only forwarded to each written entry; none of the routing or paging
            // here depends on them.
            boolean isHotDataApplied = ObcRequest.isRunVersionLaterOrEqual(version, "6.8.0.0");
            boolean isOracleIncrForeverForSharePathEnabled = ObcRequest.isRunVersionLaterOrEqual(version, "6.7.2.9");

            // A missing or empty BJOB, or VIEW=ALL, lists across all backups; VIEW=BACKUP_JOBS
            // with a job id lists that job; any other view with a job id gives the point-in-time
            // listing.
            if (backupJobId == null || "".equals(backupJobId) || (view != null && "ALL".equals(view))) {
                // The all-backups listing passes the job id on to the store, so null is replaced
                // with the empty string.
                backupJobId = backupJobId == null ? "" : backupJobId;
                this.listBackupFileAll(user, bsetId, dir, w, startPoint, listAmount, listType, filter, startPage, listAtPage, backupJobId, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
            }
            else if (view != null && "BACKUP_JOBS".equals(view)) {
                this.listBackupFileJobs(user, bsetId, backupJobId, dir, w, startPoint, listAmount, listType, filter, startPage, listAtPage, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
            }
            else {
                this.listBackupFilePIT(user, bsetId, backupJobId, dir, w, startPoint, listAmount, listType, filter, startPage, listAtPage, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
            }
        }
        catch (Exception e) {
            // The error is logged under the login combined with the admin id through
            // UserKeyBuilder.
            String prefixedLogin = UserKeyBuilder.appendAdminSuffix(login, adminId);
            ServerConfig.getSystemLogger()
                    .logError(e, prefixedLogin, "", Type.V6ServiceError);

            // The message is written with its markup characters escaped. An exception with no
            // message is reported by its class name so the element is never empty.
            w.write("<Err>");
            String msg = e.getMessage();
            if (msg == null) {
                w.write(e.getClass().getName());
            }
            else {
                w.write(StringUtil.escapeXML(msg));
            }
            w.write("</Err>");
        }
        finally {
            // Nested finally blocks keep the order: the end tag is written, then the writer is
            // closed so its buffered characters reach the gzip stream, and the gzip stream is
            // still closed if an earlier step throws.
            try {
                writeEndTag(w);
            }
            finally {
                try {
                    if (w != null) {
                        w.close();
                    }
                }
                finally {
                    if (out != null) {
                        out.close();
                    }
                }
            }
        }

        // Returning null tells Struts not to forward anywhere, since the response body has already
        // been written.
        return null;
    }

    /**
     * Lists the entries of one backup job with the point-in-time flag off. START_PT, LIST_AMT and
     * the page parameters are parsed with Long.parseLong, so a non-numeric value throws
     * NumberFormatException, which execute reports as an Err element.
     */
    private void listBackupFileJobs(User user, String bsetId, String backupJobId, String dir, Writer w, String startPoint, String listAmount, String listType, BackupFileFilter filter, String startPage, String listAtPage, boolean isHotDataApplied, boolean isOracleIncrForeverForSharePathEnabled) throws IOException {
        String userHomeDir = user.getHomeDir();

        BackupFileManager bfman = ServerConfig.getBfsManager();

        if (startPoint == null || "".equals(startPoint)) {
            startPoint = DEFAULT_START_POINT;
        }

        long startIndex = Long.parseLong(startPoint);

        List<BackupFile> list = null;
        long listAmt = 0;
        // A missing, empty or -1 LIST_AMT means no limit; listAmt only reaches the store on the
        // paging path, where the page size replaces it.
        if (listAmount == null || "".equals(listAmount) || "-1".equals(listAmount)) {
            listAmt = -1;
        }
        else {
            listAmt = Long.parseLong(listAmount);
        }

        long totalCount = 0;

        // Long.MIN_VALUE marks a page parameter as absent; paging applies only when both
        // START_PAGE and ROWS_PER_PAGE are present.
        long pageStart = Long.MIN_VALUE;
        if (startPage != null && !"".equals(startPage)) {
            pageStart = Long.parseLong(startPage);
        }

        long itemPerPage = Long.MIN_VALUE;
        if (listAtPage != null && !"".equals(listAtPage)) {
            itemPerPage = Long.parseLong(listAtPage);
        }

        boolean listDirOnly = false;
        // DIR makes the store return directories only.
        if ("DIR".equalsIgnoreCase(listType)) {
            listDirOnly = true;
        }

        // A page number and page size take precedence over the start point and list amount
        Iterator<? extends IBptree$IValue> iter = null;
        BlockDB2 db2 = null;
        // Pages are 1-based here: START_PAGE=3 with ROWS_PER_PAGE=50 gives startIndex
        // (3-1)*50=100. A negative page size starts at 0 and is still passed as the amount.
        if (pageStart != Long.MIN_VALUE && itemPerPage != Long.MIN_VALUE) {
            if (itemPerPage < 0) {
                startIndex = 0;
            }
            else {
                startIndex = (pageStart - 1) * itemPerPage;
            }
            listAmt = itemPerPage;
        }

        try {
            // The cursor path is chosen only by the literal -1, not by a missing LIST_AMT, and it
            // is tested first, so LIST_AMT=-1 wins even when page parameters are given. It streams
            // every matching entry and takes the total from the table size.
            if ("-1".equals(listAmount)) {
                db2 = bfman.openBackupJobCursor(userHomeDir, bsetId, backupJobId, dir, filter, "", listDirOnly);
                iter = db2.iterateAll();
                totalCount = db2.size();
            }
            else if (pageStart != Long.MIN_VALUE && itemPerPage != Long.MIN_VALUE) {
                // The store returns one page together with the total count of matches, so
                // ITEM_COUNT reports that total rather than the page length.
                PagedBackupFileResult result = bfman.listPagedBackupJobFiles(userHomeDir, bsetId, backupJobId, dir, filter, startIndex, listAmt, "", listDirOnly);
                List<BackupFile> temp = result.getFiles();
                iter = temp.iterator();
                totalCount = result.getTotalCount();
            }
            else {
                // Without paging or a -1 amount, the full job list is fetched and sliced by the
                // list-based overload from the raw START_PT and LIST_AMT strings; returning inside
                // try still runs the finally, where db2 is null.
                List<BackupFile> temp = bfman.getBackupFileList(userHomeDir, bsetId, backupJobId, dir, filter, "").getFiles();
                this.listBackupFile(user, w, bsetId, temp, startPoint, listAmount, listType, false, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
                return;
            }

            this.listBackupFile(user, w, bsetId, iter, listType, totalCount, false, dir, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }
        finally {
            // Deleting the table after writing releases what the cursor path filled; the other two
            // paths leave db2 null.
            if (db2 != null) {
                db2.deleteTable();
            }
        }
    }

    /**
     * Same parsing, precedence and cleanup as listBackupFileJobs, but reads through the store's
     * backup-file cursor, paged and list calls for backupJobId and writes entries with the
     * point-in-time flag on.
     */
    private void listBackupFilePIT(User user, String bsetId, String backupJobId, String dir, Writer w, String startPoint, String listAmount, String listType, BackupFileFilter filter, String startPage, String listAtPage, boolean isHotDataApplied, boolean isOracleIncrForeverForSharePathEnabled) throws IOException {
        String userHomeDir = user.getHomeDir();

        BackupFileManager bfman = ServerConfig.getBfsManager();

        if (startPoint == null || "".equals(startPoint)) {
            startPoint = DEFAULT_START_POINT;
        }

        long startIndex = Long.parseLong(startPoint);

        List<BackupFile> list = null;
        long listAmt = 0;
        if (listAmount == null || "".equals(listAmount) || "-1".equals(listAmount)) {
            listAmt = -1;
        }
        else {
            listAmt = Long.parseLong(listAmount);
        }

        long totalCount = 0;

        long pageStart = Long.MIN_VALUE;
        if (startPage != null && !"".equals(startPage)) {
            pageStart = Long.parseLong(startPage);
        }

        long itemPerPage = Long.MIN_VALUE;
        if (listAtPage != null && !"".equals(listAtPage)) {
            itemPerPage = Long.parseLong(listAtPage);
        }

        boolean listDirOnly = false;
        if ("DIR".equalsIgnoreCase(listType)) {
            listDirOnly = true;
        }

        // A page number and page size take precedence over the start point and list amount
        Iterator<? extends IBptree$IValue> iter = null;
        BlockDB2 db2 = null;
        if (pageStart != Long.MIN_VALUE && itemPerPage != Long.MIN_VALUE) {
            if (itemPerPage < 0) {
                startIndex = 0;
            }
            else {
                // As in the job listing, START_PAGE is 1-based: page 1 with 20 rows starts at 0,
                // page 2 at 20.
                startIndex = (pageStart - 1) * itemPerPage;
            }
            listAmt = itemPerPage;
        }

        try {
            if ("-1".equals(listAmount)) {
                db2 = bfman.openBackupFileCursor(userHomeDir, bsetId, backupJobId, dir, filter, "", listDirOnly);
                iter = db2.iterateAll();
                totalCount = db2.size();
            }
            else if (pageStart != Long.MIN_VALUE && itemPerPage != Long.MIN_VALUE) {
                PagedBackupFileResult result = bfman.listPagedBackupFiles(userHomeDir, bsetId, backupJobId, dir, filter, startIndex, listAmt, "", listDirOnly);
                List<BackupFile> temp = result.getFiles();
                iter = temp.iterator();
                totalCount = result.getTotalCount();
            }
            else {
                // The filter is passed to the store here, and the list-based overload then sorts
                // and slices the result.
                List<BackupFile> temp = bfman.listBackupFiles(userHomeDir, bsetId, backupJobId, dir, filter);
                this.listBackupFile(user, w, bsetId, temp, startPoint, listAmount, listType, true, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
                return;
            }

            this.listBackupFile(user, w, bsetId, iter, listType, totalCount, true, dir, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }
        finally {
            if (db2 != null) {
                db2.deleteTable();
            }
        }
    }

    /**
     * Lists entries across all backups of the set with the point-in-time flag off. Unlike the
     * other two listings, START_PAGE becomes a 0-based page before use, and a START_PT of -1 is
     * kept as the start index on the paging path.
     */
    private void listBackupFileAll(User user, String bsetId, String dir, Writer w, String startPoint, String listAmount, String listType, BackupFileFilter filter, String startPage, String listAtPage, String backupJobId, boolean isHotDataApplied, boolean isOracleIncrForeverForSharePathEnabled) throws IOException {
        if (DebugFlags.restoreDebug) {
            ServerConfig.getSystemLogger().logInfo("Before listing files, Start Point = " + startPoint + ", List Amount = " + listAmount + ", type = " + listType + ", start page = " + startPage + ", rows per page = " + listAtPage, user.getLongLoginName(), "", Type.V6ServiceInfo);
        }

        String userHomeDir = user.getHomeDir();

        BackupFileManager bfman = ServerConfig.getBfsManager();

        if (startPoint == null || "".equals(startPoint)) {
            startPoint = DEFAULT_START_POINT;
        }

        long startIndex = Long.parseLong(startPoint);

        List<BackupFile> list = null;
        long listAmt = 0;
        if (listAmount == null || "".equals(listAmount) || "-1".equals(listAmount)) {
            listAmt = -1;
        }
        else {
            listAmt = Long.parseLong(listAmount);
        }

        long totalCount = 0;

        long pageStart = Long.MIN_VALUE;
        if (startPage != null && !"".equals(startPage)) {
            pageStart = Long.parseLong(startPage);
            // Converts the 1-based page to 0-based; a page of 0 or below is left as given.
            if (pageStart > 0) {
                pageStart--;
            }
        }

        long itemPerPage = Long.MIN_VALUE;
        if (listAtPage != null && !"".equals(listAtPage)) {
            itemPerPage = Long.parseLong(listAtPage);
        }

        boolean listDirOnly = false;
        if ("DIR".equalsIgnoreCase(listType)) {
            listDirOnly = true;
        }

        // A page number and page size take precedence over the start point and list amount
        Iterator<? extends IBptree$IValue> iter = null;
        BlockDB2 db2 = null;
        if (pageStart != Long.MIN_VALUE && itemPerPage != Long.MIN_VALUE) {
            // A START_PT of -1 skips the page computation and reaches the store unchanged.
            // Otherwise START_PAGE=3 with ROWS_PER_PAGE=50 becomes pageStart 2 and startIndex
            // 2*50=100, the same offset the other listings get from (3-1)*50.
            if (startIndex != -1) {
                if (itemPerPage < 0) {
                    startIndex = 0;
                }
                else {
                    startIndex = pageStart * itemPerPage;
                }
            }
            listAmt = itemPerPage;
        }

        try {
            if (DebugFlags.restoreDebug) {
                ServerConfig.getSystemLogger().logInfo("Listing files, Start index = " + startIndex + ", List Amount = " + listAmt, user.getLongLoginName(), "", Type.V6ServiceInfo);
            }

            if ("-1".equals(listAmount)) {
                // The job id, empty when BJOB was absent, is passed to the cursor together with
                // the filter.
                db2 = bfman.openBackupFileCursorAll(userHomeDir, bsetId, dir, filter, backupJobId, "", listDirOnly);
                iter = db2.iterateAll();
                totalCount = db2.size();
            }
            else if (pageStart != Long.MIN_VALUE && itemPerPage != Long.MIN_VALUE) {
                PagedBackupFileResult result = bfman.listPagedBackupFilesAll(user.getHomeDir(), bsetId, dir, filter, startIndex, listAmt, "", listDirOnly, "", backupJobId);
                List<BackupFile> temp = result.getFiles();
                iter = temp.iterator();
                totalCount = result.getTotalCount();
            }
            else {
                // The fallback call takes only the home directory, set id and dir; the filter and
                // job id are not passed to it.
                list = bfman.listFilesUnder(user.getHomeDir(), bsetId, dir);
                this.listBackupFile(user, w, bsetId, list, startPoint, listAmount, listType, false, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
                return;
            }

            this.listBackupFile(user, w, bsetId, iter, listType, totalCount, false, dir, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }
        finally {
            if (db2 != null) {
                db2.deleteTable();
            }
        }
    }

    /**
     * Picks the writer by LIST_TYPE without regard to case: null or empty writes entries with no
     * ITEM_COUNT, ALL, DIR and FILE write entries and then the count, and any other value writes
     * nothing. count is the store's total and is written as given.
     */
    private void listBackupFile(User user, Writer w, String bsetId, Iterator<? extends IBptree$IValue> iter, String listType, long count, boolean isPoint_in_Time, String dir, boolean isHotDataApplied, boolean isOracleIncrForeverForSharePathEnabled) throws IOException {
        if (listType == null || "".equals(listType)) {
            this.listBackupFile(user, w, bsetId, iter, isPoint_in_Time, dir, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }
        else if (listType.equalsIgnoreCase("ALL")) {
            this.listBackupFileTypeAll(user, w, bsetId, iter, count, isPoint_in_Time, dir, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }
        else if (listType.equalsIgnoreCase("DIR")) {
            this.listBackupFileTypeDir(user, w, bsetId, iter, count, isPoint_in_Time, dir, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }
        else if (listType.equalsIgnoreCase("FILE")) {
            this.listBackupFileTypeFile(user, w, bsetId, iter, count, isPoint_in_Time, dir, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }
    }

    /**
     * Writes only non-directory entries. Each iterator value is cast to BackupFile, so the cursor
     * and page results must hold BackupFile values; unlike the ALL writer, checksum pair and link
     * checksum entries are not filtered out.
     */
    private void listBackupFileTypeFile(User user, Writer w, String backupSet, Iterator<? extends IBptree$IValue> iter, long count, boolean isPointInTime, String dir, boolean isHotDataApplied, boolean isOracleIncrForeverForSharePathEnabled) throws IOException {
        BackupFile bf = null;

        while (iter.hasNext()) {
            bf = (BackupFile) iter.next();
            if (bf.isDir()) {
                continue;
            }

            // Each kept entry goes to BackupJobFileSearcher with the caller's point-in-time flag,
            // dir and both version flags; the other arguments are fixed.
            BackupJobFileSearcher.writeFileEntryInScope(w, backupSet, bf, false, false, false, isPointInTime, false, dir, null, new ArrayList(), "", true, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }

        // The count is the total from the store or cursor, not the number of entries this loop
        // wrote.
        w.write("<ITEM_COUNT COUNT=\"" + count + "\" />");
    }

    /**
     * Mirror of the file writer that keeps only directories, then writes the same externally
     * supplied count.
     */
    private void listBackupFileTypeDir(User user, Writer w, String backupSet, Iterator<? extends IBptree$IValue> iter, long count, boolean isPointInTime, String dir, boolean isHotDataApplied, boolean isOracleIncrForeverForSharePathEnabled) throws IOException {
        BackupFile bf = null;

        while (iter.hasNext()) {
            bf = (BackupFile) iter.next();
            if (!bf.isDir()) {
                continue;
            }

            BackupJobFileSearcher.writeFileEntryInScope(w, backupSet, bf, false, false, false, isPointInTime, false, dir, null, new ArrayList(), "", true, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }

        w.write("<ITEM_COUNT COUNT=\"" + count + "\" />");
    }

    /**
     * Writes every entry except checksum pair and link checksum files, which are skipped without
     * changing the reported count.
     */
    private void listBackupFileTypeAll(User user, Writer w, String backupSet, Iterator<? extends IBptree$IValue> iter, long count, boolean isPointInTime, String dir, boolean isHotDataApplied, boolean isOracleIncrForeverForSharePathEnabled) throws IOException {
        BackupFile bf = null;

        while (iter.hasNext()) {
            bf = (BackupFile) iter.next();

            if (bf.isChecksumPairFile() || bf.isLinkChecksumFile()) {
                continue;
            }

            BackupJobFileSearcher.writeFileEntryInScope(w, backupSet, bf, false, false, false, isPointInTime, false, dir, null, new ArrayList(), "", true, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }

        w.write("<ITEM_COUNT COUNT=\"" + count + "\" />");
    }

    /**
     * Used when LIST_TYPE is empty: the same checksum-file skip as ALL, but no ITEM_COUNT element
     * follows the entries.
     */
    private void listBackupFile(User user, Writer w, String backupSet, Iterator<? extends IBptree$IValue> iter, boolean isPoint_in_Time, String dir, boolean isHotDataApplied, boolean isOracleIncrForeverForSharePathEnabled) {
        BackupFile bf = null;

        while (iter.hasNext()) {
            bf = (BackupFile) iter.next();

            if (bf.isChecksumPairFile() || bf.isLinkChecksumFile()) {
                continue;
            }

            BackupJobFileSearcher.writeFileEntryInScope(w, backupSet, bf, false, false, false, isPoint_in_Time, false, dir, null, new ArrayList(), "", true, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }
    }

    private void listBackupFile(User user, Writer w, String backupSet, List<BackupFile> list, String startPoint, String listAmount, String listType, boolean isPoint_in_Time, boolean isHotDataApplied, boolean isOracleIncrForeverForSharePathEnabled) throws IOException {
        // Sorting by name in place before slicing makes START_PT a position in name order; the
        // caller's list is reordered.
        Collections.sort(list, ComparatorUtil.backupFileNameComparator);

        if (listType == null || "".equals(listType)) {
            // An empty LIST_TYPE writes every non-checksum entry and ignores START_PT and
            // LIST_AMT.
            this.listBackupFile(user, w, backupSet, list, isPoint_in_Time, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }
        else if (listType.equalsIgnoreCase("ALL")) {
            this.listBackupFileTypeAll(user, w, backupSet, list, startPoint, listAmount, isPoint_in_Time, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }
        else if (listType.equalsIgnoreCase("DIR")) {
            this.listBackupFileTypeDir(user, w, backupSet, list, startPoint, listAmount, isPoint_in_Time, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }
        else if (listType.equalsIgnoreCase("FILE")) {
            this.listBackupFileTypeFile(user, w, backupSet, list, startPoint, listAmount, isPoint_in_Time, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }
    }

    /**
     * Writes each non-checksum entry with no count, passing an empty string where the iterator
     * writers pass dir.
     */
    private void listBackupFile(User user, Writer w, String backupSet, Collection<BackupFile> list, boolean isPoint_in_Time, boolean isHotDataApplied, boolean isOracleIncrForeverForSharePathEnabled) {
        BackupFile bf = null;

        for (final Object aList : list) {
            bf = (BackupFile) aList;

            if (bf.isChecksumPairFile() || bf.isLinkChecksumFile()) {
                continue;
            }

            BackupJobFileSearcher.writeFileEntryInScope(w, backupSet, bf, false, false, false, isPoint_in_Time, false, "", null, new ArrayList(), "", true, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
        }
    }

    /**
     * Slices the sorted list by position: START_PT is the first position written and LIST_AMT the
     * most entries written, with a missing, empty or -1 amount meaning the whole list.
     */
    private void listBackupFileTypeAll(User user, Writer w, String backupSet, Collection<BackupFile> list, String startPoint, String listAmount, boolean isPoint_in_Time, boolean isHotDataApplied, boolean isOracleIncrForeverForSharePathEnabled) throws IOException {
        BackupFile bf = null;
        long numWrite = 0;

        long numFiles = 0;
        if (startPoint == null || "".equals(startPoint)) {
            startPoint = DEFAULT_START_POINT;
        }

        long startIndex = Long.parseLong(startPoint);

        long listAmt = 0;
        if (listAmount == null || "".equals(listAmount) || "-1".equals(listAmount)) {
            listAmt = list.size();
        }
        else {
            listAmt = Long.parseLong(listAmount);
        }

        // A start point past the end of the list falls to the else branch, which writes every
        // non-checksum entry instead of none.
        if (list.size() >= startIndex) {
            Iterator<BackupFile> iter = list.iterator();
            for (long i = 0; i < list.size(); i++) {
                bf = iter.next();

                // Checksum entries are skipped before the range tests yet still use up a position:
                // with START_PT=2 and LIST_AMT=3 on ten plain files, positions 2, 3 and 4 are
                // written and the loop breaks at position 5.
                if (bf.isChecksumPairFile() || bf.isLinkChecksumFile()) {
                    continue;
                }
                else if (numWrite >= listAmt || listAmt < 0) {
                    break;
                }
                else if (i < startIndex) {
                    continue;
                }

                BackupJobFileSearcher.writeFileEntryInScope(w, backupSet, bf, false, false, false, isPoint_in_Time, false, "", null, new ArrayList(), "", true, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
                ++numWrite;
            }
        }
        else {
            for (final Object aList : list) {
                bf = (BackupFile) aList;

                if (bf.isChecksumPairFile() || bf.isLinkChecksumFile()) {
                    continue;
                }

                BackupJobFileSearcher.writeFileEntryInScope(w, backupSet, bf, false, false, false, isPoint_in_Time, false, "", null, new ArrayList(), "", true, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
            }
        }

        // The count is the full list size, checksum entries included, however many were written.
        w.write("<ITEM_COUNT COUNT=\"" + list.size() + "\" />");
    }

    /**
     * Same slicing as the ALL writer, but only directories are written and counted, and START_PT
     * still indexes the whole sorted list, files included.
     */
    private void listBackupFileTypeDir(User user, Writer w, String backupSet, Collection<BackupFile> list, String startPoint, String listAmount, boolean isPoint_in_Time, boolean isHotDataApplied, boolean isOracleIncrForeverForSharePathEnabled) throws IOException {
        BackupFile bf = null;
        long numFiles = 0;
        long numWrite = 0;
        long startIndex = 0;
        if (startPoint == null || "".equals(startPoint)) {
            startPoint = "0";
        }

        startIndex = Long.parseLong(startPoint);

        long listAmt = 0;

        if (listAmount == null || "".equals(listAmount) || "-1".equals(listAmount)) {
            listAmt = list.size();
        }
        else {
            listAmt = Long.parseLong(listAmount);
        }

        // Example: entries [file, d1, d2, file, d3] with START_PT=2 and LIST_AMT=1 write d2 only;
        // d1 is before the start, d3 is over the amount, and ITEM_COUNT is 3.
        if (list.size() >= startIndex) {
            Iterator<BackupFile> iter = list.iterator();
            for (long i = 0; i < list.size(); i++) {
                bf = iter.next();
                if (!bf.isDir()) {
                    continue;
                }
                // every directory is counted, only those inside the requested range are written
                if (numWrite < listAmt && listAmt >= 0 && i >= startIndex) {
                    BackupJobFileSearcher.writeFileEntryInScope(w, backupSet, bf, false, false, false, isPoint_in_Time, false, "", null, new ArrayList(), "", true, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
                    numWrite++;
                }
                numFiles++;
            }
        }
        else {
            // When START_PT is past the end, every directory is written and the count becomes the
            // whole list size, files included, or stays 0 if there is no directory.
            for (final Object aList : list) {
                bf = (BackupFile) aList;
                if (!bf.isDir()) {
                    continue;
                }

                BackupJobFileSearcher.writeFileEntryInScope(w, backupSet, bf, false, false, false, isPoint_in_Time, false, "", null, new ArrayList(), "", true, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
                numFiles = list.size();
            }
        }

        w.write("<ITEM_COUNT COUNT=\"" + numFiles + "\" />");
    }

    /**
     * File-only counterpart of the directory writer: directories are skipped, every file is
     * counted, and files at or after position START_PT are written up to LIST_AMT.
     */
    private void listBackupFileTypeFile(User user, Writer w, String backupSet, Collection<BackupFile> list, String startPoint, String listAmount, boolean isPoint_in_Time, boolean isHotDataApplied, boolean isOracleIncrForeverForSharePathEnabled) throws IOException {
        BackupFile bf = null;
        long numFiles = 0;
        long numWrite = 0;
        long startIndex = 0;
        if (startPoint == null || "".equals(startPoint)) {
            startPoint = "0";
        }

        startIndex = Long.parseLong(startPoint);

        long listAmt = 0;

        if (listAmount == null || "".equals(listAmount) || "-1".equals(listAmount)) {
            listAmt = list.size();
        }
        else {
            listAmt = Long.parseLong(listAmount);
        }

        // Example: [dir, f1, f2, f3] with START_PT=0 and LIST_AMT=2 writes f1 and f2, only counts
        // f3, and reports ITEM_COUNT 3.
        if (list.size() >= startIndex) {
            Iterator<BackupFile> iter = list.iterator();
            for (long i = 0; i < list.size(); i++) {
                bf = iter.next();
                if (bf.isDir()) {
                    continue;
                }
                // every file is counted, only those inside the requested range are written
                if (numWrite < listAmt && listAmt >= 0 && i >= startIndex) {
                    BackupJobFileSearcher.writeFileEntryInScope(w, backupSet, bf, false, false, false, isPoint_in_Time, false, "", null, new ArrayList(), "", true, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
                    numWrite++;
                }
                numFiles++;
            }
        }
        else {
            // A start point past the end writes every file, and the count then takes the whole
            // list size, directories included, or stays 0 when there are no files.
            for (final Object aList : list) {
                bf = (BackupFile) aList;
                if (bf.isDir()) {
                    continue;
                }

                BackupJobFileSearcher.writeFileEntryInScope(w, backupSet, bf, false, false, false, isPoint_in_Time, false, "", null, new ArrayList(), "", true, isHotDataApplied, isOracleIncrForeverForSharePathEnabled);
                numFiles = list.size();
            }
        }

        w.write("<ITEM_COUNT COUNT=\"" + numFiles + "\" />");
    }
}
