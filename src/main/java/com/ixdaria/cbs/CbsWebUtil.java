/*
 * Static helpers for the web console, with no state of their own apart from buffers borrowed from
 * BufferPool.SINGLETON. JSON settings files are read, optionally through a password-based
 * decrypting stream, and written by a temp-file swap that keeps numbered backups, either on local
 * disk or through a FileStorage. Other helpers stream files to HTTP downloads, probe a directory
 * by writing and reading back random bytes, compare client version strings against fixed
 * thresholds, and turn request headers and times into display strings. Several methods catch every
 * Throwable and pass it on through rethrow, so checked I/O errors reach callers unchanged without
 * being declared.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.obs.ClientVersionException;
import com.ixdaria.afc.cloud.obs.rws.RwsService;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.io.PBEInputStream;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Base64;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.obs.access.user.DownloadReport;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.MessageBundle;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.netshare.NetShareConstants;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetShareMountControl$ValidateMode;
import com.ixdaria.obx.util.netshare.NetShareOptions;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;

/**
 * Only static members; implementing IConstant brings that interface's constants into scope for the
 * class.
 */
public class CbsWebUtil implements IConstant
{
    public static JSONObject readJson(final File jsonFile) {
        return readJson(jsonFile, false);
    }
    
    /**
     * Parses the whole file as one UTF-8 JSON object. When isEncrypted is set, the file stream is
     * first wrapped in a PBEInputStream keyed with User.defaultPasswordKey and
     * SessionManager.encryptionAlgorithm, so only files written with that same key and algorithm
     * parse.
     */
    public static JSONObject readJson(final File jsonFile, final boolean isEncrypted) {
        try {
            InputStream in = new FileInputStream(jsonFile);
            try {
                // The wrapper replaces in, so the finally block closes the outermost stream.
                if (isEncrypted) {
                    in = new PBEInputStream(in, User.defaultPasswordKey, SessionManager.encryptionAlgorithm);
                }
                return new JSONObject(new JSONTokener(new InputStreamReader(in, "UTF8")));
            }
            finally {
                in.close();
            }
        }
        catch (Throwable t) {
            // Missing files, parse errors and decryption errors all leave here as their original
            // exception type, unwrapped.
            throw rethrow(t);
        }
    }
    
    public static void writeJsonParams(final Object fromObject, final File file) {
        try {
            // Converts the object's request parameters into JSON; if that conversion throws
            // JSONException, nothing is written and the caller is not told.
            final JSONObject json = Util.getJSONReqParam(fromObject, null, true);
            writeJson(json, file);
        }
        catch (JSONException e) {}
    }
    
    public static void writeJsonParams(final FileStorage restFileStorage, final Object fromObject, final File file) {
        try {
            final JSONObject json = Util.getJSONReqParam(fromObject, null, true);
            writeJson(restFileStorage, json, file);
        }
        catch (JSONException e) {}
    }
    
    /**
     * Same as the three-argument form with backups kept.
     */
    public static void writeJson(final JSONObject json, final File file) {
        writeJson(json, file, true);
    }
    
    public static void writeJson(final JSONObject json, final File file, final boolean shouldRotateLog) {
        try {
            // An empty JSON object writes nothing and leaves any existing file unchanged.
            if (json.length() > 0) {
                if (!FileUtil.exists(file)) {
                    final String parentDirPath = FileUtil.getParent(file.getPath());
                    if (parentDirPath != null) {
                        FileUtil.mkdirs(new File(parentDirPath), true);
                    }
                }
                // The temp name is the target path plus ".tmp", so two writers targeting the same
                // file share one temp file.
                final File tempFile = new File(file.getPath() + ".tmp");
                final OutputStream out1 = new BufferedOutputStream(new FileOutputStream(tempFile.getPath(), false), 32768);
                try {
                    Writer writer = null;
                    try {
                        writer = new OutputStreamWriter(out1, "UTF8");
                        json.write(writer, 4, 0);
                    }
                    finally {
                        if (writer != null) {
                            writer.close();
                        }
                    }
                }
                finally {
                    out1.close();
                }
                // With rotation, FileUtil.rotateLog keeps up to 10 numbered earlier copies;
                // without it, the old file is simply deleted before the rename.
                if (shouldRotateLog) {
                    FileUtil.rotateLog(file, 10);
                }
                else {
                    FileUtil.delete(file);
                }
                // The rename is the last step; until it runs, the target path may be absent
                // because rotation or deletion has already moved it aside.
                FileUtil.renameTo(tempFile, file);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Same write-then-swap sequence as the local variant, but every file operation goes through
     * the given FileStorage, and backups are always kept via rotateLogs.
     */
    public static void writeJson(final FileStorage restFileStorage, final JSONObject json, final File file) {
        try {
            if (json.length() > 0) {
                // Parent directories are created whenever the storage does not report the file
                // path itself as a directory; the local variant checks existence instead.
                if (!restFileStorage.isDirectory(file.getPath())) {
                    final String parentDirPath = FileUtil.getParent(file.getPath());
                    if (parentDirPath != null) {
                        restFileStorage.makeDirectories(parentDirPath);
                    }
                }
                final File tempFile = new File(file.getPath() + ".tmp");
                final OutputStream out1 = restFileStorage.openOutput(tempFile.getPath(), false);
                try {
                    Writer writer = null;
                    try {
                        writer = new OutputStreamWriter(out1, "UTF8");
                        json.write(writer, 4, 0);
                    }
                    finally {
                        if (writer != null) {
                            writer.close();
                        }
                    }
                }
                finally {
                    out1.close();
                }
                rotateLogs(restFileStorage, file);
                restFileStorage.renameTo(tempFile.getPath(), file.getPath());
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    @lombok.SneakyThrows // FileStorage.delete throws FileSystemException; callers (InitFile2, BrandingManager) declare none
    public static void rotateLogs(final FileStorage restFileStorage, final File logFile) {
        final int maxLogs = 10;
        final String filename = logFile.getPath();
        // Walks from the highest slot down, so each rename targets a slot that was emptied on the
        // step before. For example, with .1 and .2 present: .2 moves to .3, then .1 moves to .2,
        // then the file becomes .1. A slot is shifted only when the storage's isDirectory reports
        // it, and when i is 10 the copy moves to .11 after any old .11 is deleted.
        for (int i = maxLogs; i >= 1; --i) {
            final File rotatedFile = new File(filename + "." + i);
            final File nextRotatedFile = new File(filename + "." + (i + 1));
            if (restFileStorage.isDirectory(rotatedFile.getPath())) {
                if (restFileStorage.isDirectory(nextRotatedFile.getPath())) {
                    restFileStorage.delete(nextRotatedFile.getPath());
                }
                restFileStorage.renameTo(rotatedFile.getPath(), nextRotatedFile.getPath());
            }
        }
        // Runs even when no numbered copies were shifted, so the plain name is always vacated for
        // the caller's rename.
        restFileStorage.renameTo(logFile.getPath(), filename + ".1");
    }
    
    /**
     * Picks the largest binary unit that gives a whole number of at least 1 and truncates by
     * integer division; negative input gives "--".
     */
    public static String formatBitRate(final long bitsPerSecond) {
        if (bitsPerSecond < 0L) {
            return "--";
        }
        // Example: 3,000,000 gives 0 at the Gibit step and 2 at the Mibit step, so the result is
        // "2Mibit/s"; 500 falls through to "500bit/s".
        if (bitsPerSecond / 1073741824L > 0L) {
            return bitsPerSecond / 1073741824L + ("Gibit/s" + "");
        }
        if (bitsPerSecond / 1048576L > 0L) {
            return bitsPerSecond / 1048576L + ("Mibit/s" + "");
        }
        if (bitsPerSecond / 1024L > 0L) {
            return bitsPerSecond / 1024L + ("Kibit/s" + "");
        }
        return bitsPerSecond + ("bit/s" + "");
    }
    
    public static List<SelectOption> mergeSelectOptions(final List<SelectOption> list, final List<SelectOption> list2) {
        return ListUtil.mergeClones(list, list2);
    }
    
    /**
     * Returns null when list is null. Otherwise the result is list2 itself (a new list when list2
     * is null), cleared and refilled with every element of list in order. Example: list [a,b,c]
     * and list2 [b,x] leave list2 as [a,b,c]. The caller's list2 is mutated in place.
     */
    public static List<String> removeCommonStrings(final List<String> list, final List<String> list2) {
        if (list == null) {
            return null;
        }
        // When list2 is given, the same object is returned, so callers holding it see the change.
        List<String> listToReturn = list2;
        if (list2 == null) {
            listToReturn = new ArrayList(list.size());
        }
        final List<String> listToKept = new ArrayList(list.size());
        for (final String string : list) {
            int common = -1;
            for (int index = 0; index < listToReturn.size(); ++index) {
                if (string.equals(listToReturn.get(index))) {
                    common = index;
                    break;
                }
            }
            if (common != -1) {
                listToReturn.remove(common);
            }
            listToKept.add((common == -1) ? string : string);
        }
        // The removals made in the loop are discarded here; only listToKept's contents remain.
        listToReturn.clear();
        listToReturn.addAll(listToKept);
        return listToReturn;
    }
    
    /**
     * Same shape as removeCommonStrings for Boolean values: list2, or a new list, ends up holding
     * list's values in order.
     */
    public static List<Boolean> removeCommonBooleans(final List<Boolean> list, final List<Boolean> list2) {
        if (list == null) {
            return null;
        }
        List<Boolean> listToReturn = list2;
        if (list2 == null) {
            listToReturn = new ArrayList(list.size());
        }
        final List<Boolean> listToKept = new ArrayList(list.size());
        for (final Boolean boolean1 : list) {
            // Auto-unboxing means a null element in list, or in list2 during the comparison,
            // throws NullPointerException.
            final boolean value = boolean1;
            int common = -1;
            for (int index = 0; index < listToReturn.size(); ++index) {
                if (value == listToReturn.get(index).booleanValue()) {
                    common = index;
                    break;
                }
            }
            if (common != -1) {
                listToReturn.remove(common);
            }
            listToKept.add(value);
        }
        listToReturn.clear();
        listToReturn.addAll(listToKept);
        return listToReturn;
    }
    
    /**
     * Removes the checked rows of a custom properties list from the branding's properties (EditSysUser's
     * delete triggers; a row's id is its EditPropertiesBean's hashCode, as EditSysUser.listProperties sets it),
     * keeping the rule of the 006 twins (EditSysUserClosure12/14): the rows cannot all be deleted, at least one
     * stays. When every row is checked nothing is removed, blocking[0] gets a row whose column 0 is the region
     * shown (its name; ALL when none is chosen) and column 1 the key of the last checked property, and false is
     * returned; otherwise true.
     */
    public static boolean deletePropertiesRows(com.ixdaria.cbs.system.config.accounts.client.ListPropertiesBean listBean,
            List<com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean> properties,
            com.ixdaria.cbs.system.config.accounts.EditSysUserBean$Region region, com.ixdaria.atl.jsp.ListTableRow[] blocking) {
        // Missing inputs count as "nothing blocked": true is returned and nothing is removed.
        if (listBean == null || listBean.getRows() == null || properties == null) {
            return true;
        }
        List<com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean> checked = new ArrayList<com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean>();
        // A row is matched to a bean by comparing the row id with the bean's hashCode; checked
        // rows that match no bean are silently skipped, and each row adds at most its first match.
        for (com.ixdaria.atl.jsp.ListTableRow row : listBean.getRows()) {
            if (!row.isChecked()) {
                continue;
            }
            for (com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean bean : properties) {
                // If two beans share a hashCode, only the first in list order is picked for that
                // row.
                if (bean.hashCode() == row.getId()) {
                    checked.add(bean);
                    break;
                }
            }
        }
        if (checked.isEmpty()) {
            return true;
        }
        // Blocking compares matched beans with the total row count. Example: 3 rows, all checked
        // and all matched, is blocked; 3 rows with 2 checked removes those 2. If a checked row
        // matches no bean, the counts differ and the remaining matches are removed.
        if (checked.size() == listBean.getRows().size()) {
            List<com.ixdaria.atl.jsp.ListTableColumn> cols = new ArrayList<com.ixdaria.atl.jsp.ListTableColumn>();
            cols.add(new com.ixdaria.atl.jsp.ListTableColumn(null, (region == null ? com.ixdaria.cbs.system.config.accounts.EditSysUserBean$Region.ALL : region).getName()));
            cols.add(new com.ixdaria.atl.jsp.ListTableColumn(null, checked.get(checked.size() - 1).getKey()));
            // The blocking row id is -1 and the row is unchecked; with a null or empty array the
            // caller only gets the false result.
            if (blocking != null && blocking.length > 0) {
                blocking[0] = new com.ixdaria.atl.jsp.ListTableRow(cols, -1L, false);
            }
            return false;
        }
        // removeAll matches by the beans' equals, and the caller's properties list is changed in
        // place.
        properties.removeAll(checked);
        return true;
    }

    /**
     * Reloads the table's user filter choices and, when the current view is a filter view, the
     * choices of each filter criterion in it, passing a null connection. Any AtlException is
     * logged as a system error instead of reaching the caller.
     */
    public static void refreshFilterView(final ListTableBean listTableBean) {
        if (listTableBean == null) {
            return;
        }
        try {
            if (false) {
                throw (AtlException) null;
            }
            listTableBean.loadUserFilterChoices();
            // Only filter views are assumed to carry an IConstant$GroupCriteria; the casts depend
            // on that.
            if (listTableBean.getCurrentView().isFilterView()) {
                final IConstant$GroupCriteria currentView = (IConstant$GroupCriteria)listTableBean.getCurrentView().getCriteria();
                final ArrayList criteria = currentView.getCriteria();
                for (int i = 0; i < criteria.size(); ++i) {
                    final IConstant$Criteria item = (IConstant$Criteria)criteria.get(i);
                    if (item.isFilter()) {
                        item.loadFilterChoices((java.sql.Connection)null);
                    }
                }
            }
            // Hands the current view back to setCurrentView so the bean is set from the criteria
            // just reloaded.
            listTableBean.setCurrentView(listTableBean.getCurrentView());
        }
        catch (AtlException e) {
            // Logged with an empty message through the logger that CbsConfig.migrateS3Locations()
            // returns.
            CbsConfig.migrateS3Locations().log("", e, SystemLog.Type.SystemError);
        }
    }
    
    /**
     * Streams a local file as an attachment. A null or empty zipFileName sends the bytes as they
     * are under orgFileName; otherwise the bytes are zipped into a single entry named orgFileName
     * and the download is named zipFileName. Headers are set before the output stream is obtained.
     */
    public static void sendFileDownload(final String fileName, final String orgFileName, final HttpServletResponse response, final String zipFileName) {
        try {
            final File source = new File(fileName);
            // Choosing single versus zipped depends only on zipFileName, not on the file's type.
            final boolean isSingle = zipFileName == null || "".equals(zipFileName);
            final String outputFilename = isSingle ? orgFileName : zipFileName;
            response.setContentType("application/octet-stream");
            response.setContentLength((int)source.length());
            response.setHeader("Content-Disposition", "attachment; filename=\"" + outputFilename + "\"");
            OutputStream os = null;
            try {
                os = response.getOutputStream();
                // The entry must be opened before any bytes are written, which is why it happens
                // before the buffering wrapper goes on top.
                if (!isSingle) {
                    os = new ZipOutputStream(os);
                    ((ZipOutputStream)os).putNextEntry(new ZipEntry(orgFileName));
                }
                // Closing the outermost stream in finally flushes the buffer and, when zipping,
                // finishes the archive.
                os = new BufferedSocketOutput(os);
                copyFileToStream(source, os);
            }
            finally {
                if (os != null) {
                    os.close();
                }
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Copies the file's bytes to the stream using a pooled 64 KiB buffer and returns true when
     * done. It never closes os, which stays the caller's to close.
     */
    public static boolean copyFileToStream(final File file, final OutputStream os) {
        try {
            // Null arguments and missing files give false without touching the stream; read or
            // write errors are rethrown unchanged.
            if (file == null || os == null) {
                return false;
            }
            if (!file.exists()) {
                return false;
            }
            // The buffer goes back to the pool in finally even when a read or write fails, so a
            // failed copy does not leave a pool buffer checked out.
            final byte[] buffer = BufferPool.SINGLETON.allocByteArray(65536);
            try {
                final InputStream is = new FileInputStream(file);
                try {
                    int count;
                    while ((count = is.read(buffer)) != -1) {
                        os.write(buffer, 0, count);
                    }
                }
                finally {
                    is.close();
                }
                return true;
            }
            finally {
                BufferPool.SINGLETON.recycle(buffer);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    public static Date endOfDay(final Date date) {
        return endOfDay(date, TimeZone.getDefault());
    }
    
    /**
     * Keeps the calendar day that date falls on in tz and sets the time to 23:59:59.999. Example:
     * 08:00 on some day in tz gives 23:59:59.999 of that same day; the same instant can land on a
     * different day under another zone.
     */
    public static Date endOfDay(final Date date, final TimeZone tz) {
        final Calendar calendar = DateUtil.getCalendar();
        calendar.setTimeZone(tz);
        calendar.setTime(date);
        CalendarUtil.setTimeOfDay(calendar, 23, 59, 59, 999);
        return calendar.getTime();
    }
    
    public static boolean isEmpty(final String str) {
        return str == null || "".equals(str);
    }
    
    /**
     * Loads the whole file into memory; returns null when the file does not exist. Other read
     * errors are rethrown despite the declared IOException.
     */
    public static byte[] readFileBytes(final File file) throws IOException {
        try {
            // The existence check uses FileUtil, the same helper the write paths use.
            if (!FileUtil.exists(file)) {
                return null;
            }
            final byte[] buffer = BufferPool.SINGLETON.allocByteArray(RwsService.BUFFER_SIZE);
            try {
                final ByteArrayOutputStream bufferBytes = new ByteArrayOutputStream();
                final FileInputStream in = new FileInputStream(file);
                int dwReads;
                try {
                    while ((dwReads = in.read(buffer)) != -1) {
                        bufferBytes.write(buffer, 0, dwReads);
                    }
                }
                finally {
                    in.close();
                }
                return bufferBytes.toByteArray();
            }
            finally {
                BufferPool.SINGLETON.recycle(buffer);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Example: type "png" gives "data:image/png;base64," followed by the Base64 of the bytes;
     * imageType is inserted without checking.
     */
    public static String toDataUri(final String imageType, final byte[] binaryData) {
        return "data:image/" + imageType + ";base64," + Base64.encode(binaryData);
    }
    
    /**
     * Keeps the text before the first colon. Example: "host:8080" gives "host". A colon at
     * position 0 returns the string whole, so ":x" stays ":x"; null stays null.
     */
    public static String stripAfterColon(final String str) {
        if (str == null) {
            return null;
        }
        final int index = str.indexOf(":");
        return (index > 0) ? str.substring(0, index) : str;
    }
    
    /**
     * Each isVersionBefore helper is true when SystemInfo.compareVersionNumber ranks the version
     * below the named four-part threshold.
     */
    public static boolean isVersionBefore790(final String version) {
        return SystemInfo.compareVersionNumber(version, "7.9.0.0") < 0;
    }
    
    /**
     * Always false during a version upgrade; otherwise true below 7.0.0.0.
     */
    public static boolean isLegacyVersion(final String version, final boolean onVersionUpgrade) {
        return !onVersionUpgrade && SystemInfo.compareVersionNumber(version, "7.0.0.0") < 0;
    }
    
    public static boolean isVersionBetween5And7(final String version) {
        return SystemInfo.compareVersionNumber(version, "5.0.0.0") > 0 && SystemInfo.compareVersionNumber(version, "7.0.0.0") < 0;
    }
    
    public static boolean isVersionBefore7102(final String version) {
        return SystemInfo.compareVersionNumber(version, "7.10.2.1") < 0;
    }
    
    public static boolean isVersionBefore7143(final String version) {
        return SystemInfo.compareVersionNumber(version, "7.14.3.0") < 0;
    }
    
    public static boolean isVersionBefore803(final String version) {
        return SystemInfo.compareVersionNumber(version, "8.0.3.0") < 0;
    }
    
    public static boolean isVersionBefore821(final String version) {
        return SystemInfo.compareVersionNumber(version, "8.2.1.0") < 0;
    }
    
    public static boolean isVersionBefore8347(final String version) {
        return SystemInfo.compareVersionNumber(version, "8.3.4.47") < 0;
    }
    
    public static boolean isVersionBefore850(final String version) {
        return SystemInfo.compareVersionNumber(version, "8.5.0.0") < 0;
    }
    
    public static boolean isVersionBefore860(final String version) {
        return SystemInfo.compareVersionNumber(version, "8.6.0.0") < 0;
    }
    
    public static boolean isVersionBefore90(final String version) {
        return SystemInfo.compareVersionNumber(version, "9.0.0.0") < 0;
    }
    
    public static boolean isVersionBefore910(final String version) {
        return SystemInfo.compareVersionNumber(version, "9.1.0.0") < 0;
    }
    
    public static boolean isVersionBefore915(final String version) {
        return SystemInfo.compareVersionNumber(version, "9.1.5.0") < 0;
    }
    
    public static boolean isVersionBefore940(final String version) {
        return SystemInfo.compareVersionNumber(version, "9.4.0.0") < 0;
    }
    
    public static boolean isVersionBefore950(final String version) {
        return SystemInfo.compareVersionNumber(version, "9.5.0.0") < 0;
    }
    
    public static boolean isVersionBefore960(final String version) {
        return SystemInfo.compareVersionNumber(version, "9.6.0.0") < 0;
    }
    
    public static boolean isVersionBefore980(final String version) {
        return SystemInfo.compareVersionNumber(version, "9.8.0.0") < 0;
    }
    
    public static boolean isVersionBefore91213(final String version) {
        return SystemInfo.compareVersionNumber(version, "9.12.0.13") < 0;
    }
    
    public static boolean isVersionBefore9137(final String version) {
        return SystemInfo.compareVersionNumber(version, "9.13.7.0") < 0;
    }
    
    public static boolean isVersionBefore100(final String version) {
        return SystemInfo.compareVersionNumber(version, "10.0.0.0") < 0;
    }
    
    /**
     * True only for ClientVersionException; any other failure inside checkMinimumVersion still
     * propagates to the caller.
     */
    public static boolean isUnsupportedVersion(final String clientVersion) {
        try {
            if (false) {
                throw (ClientVersionException) null;
            }
            checkMinimumVersion(clientVersion);
            return false;
        }
        catch (ClientVersionException e) {
            return true;
        }
    }
    
    public static void checkMinimumVersion(final String clientVersion) {
        try {
            if (VersionUtil.isExactCompatible(clientVersion, "7")) {
                if (SystemInfo.compareVersionNumber(clientVersion, "7.17.2.114") < 0) {
                    throw new ClientVersionException("8.3.0.96", "");
                }
            }
            else if (SystemInfo.compareVersionNumber(clientVersion, "8.3.0.96") < 0) {
                throw new ClientVersionException("8.3.0.96", "");
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Proves a directory usable by creating it when absent, writing random bytes to "dummy.tmp",
     * reading them back and comparing. Afterwards the probe file is removed, along with the
     * directory if this call created it and it is now empty. Failures reach the caller as thrown
     * exceptions.
     */
    public static void testDirectoryWritable(final String path, final Locale locale, final String rsMsgKey) {
        try {
            final File dir = new File(path);
            final File dummy = new File(dir, "dummy.tmp");
            // Remembered before creation so cleanup removes only a directory this call made.
            final boolean pathExist = FileUtil.exists(dir);
            if (!pathExist) {
                try {
                    final boolean mkdir = FileUtil.mkdirs(dir);
                    System.out.println(String.format("[Util.testPath] directory creation '%s' status=%s", dir.getAbsolutePath(), mkdir));
                    if (!mkdir) {
                        throw new IOException(String.format("Cannot create directory '%s'", dir.getAbsolutePath()));
                    }
                }
                catch (SecurityException e) {
                    // A SecurityException whose message is non-null and whose path matches the
                    // pattern is replaced with a localized invalid-character message, labelled
                    // with rsMsgKey's text or "path" and keeping the original cause; any other
                    // SecurityException is rethrown as it is.
                    final String errMsg = e.getMessage();
                    if (errMsg != null && path.matches(".*< > : \" / \\ | ? *.*")) {
                        final String invalidChars = "< > : \" / \\ | ? *";
                        final String remoteDirLabel = (rsMsgKey != null && !"".equals(rsMsgKey)) ? WebResources.getResourceMessage(locale, rsMsgKey) : "path";
                        final String errMsgPrefix = WebResources.getResourceMessage(locale, "jsp.cbs.system.config.homeDirectory.InvalidCharacter", remoteDirLabel, invalidChars);
                        throw new SecurityException(MessageBundle.INSTANCE.getMessage("MSG_WITH_REASON", errMsgPrefix, errMsg), e.getCause());
                    }
                    throw e;
                }
            }
            try {
                // Write and read-back run in order, and the bytes written are compared with what
                // the file system returns.
                final byte[] written = writeTestFile(dummy, locale);
                final byte[] readBack = readTestFile(dummy, locale);
                // An empty read-back gives null from readTestFile, which Arrays.equals treats as
                // unequal, so it also counts as a mismatch.
                if (!Arrays.equals(written, readBack)) {
                    throw new Exception(WebResources.getResourceMessage(locale, "jsp.obs.config.error.MismatchTestFile", dummy.getAbsolutePath()));
                }
            }
            finally {
                // Cleanup runs whether the probe succeeded or failed.
                FileUtil.delete(dummy);
                if (!pathExist && dir != null) {
                    final String[] files = dir.list();
                    if (files != null && files.length == 0) {
                        FileUtil.deleteTree(dir);
                    }
                }
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Writes 10 fresh random bytes, so content left by an earlier probe cannot pass the
     * comparison, and returns them for checking. IOException is wrapped in a localized
     * WriteTestFileFailure message.
     */
    public static byte[] writeTestFile(final File dummy, final Locale locale) throws Exception {
        final byte[] bytes = new byte[10];
        new Random().nextBytes(bytes);
        OutputStream output = null;
        try {
            output = new FileOutputStream(dummy);
            output.write(bytes);
        }
        catch (IOException e) {
            throw new Exception(WebResources.getResourceMessage(locale, "jsp.obs.config.error.WriteTestFileFailure", dummy.getAbsolutePath(), e.getMessage()));
        }
        finally {
            if (output != null) {
                output.close();
            }
        }
        return bytes;
    }
    
    /**
     * Opens the probe file with up to 3 attempts, then appends 10-byte chunks through
     * TestDestination.merge. Returns null if the file is empty.
     */
    public static byte[] readTestFile(final File dummy, final Locale locale) throws Exception {
        byte[] pByteReadTestFile = null;
        int retry = 0;
        InputStream in = null;
        try {
            // Example of the retry path: attempts 1 and 2 fail and each sleeps 1 second; the third
            // failure throws, so at most about 2 seconds are spent waiting.
            while (retry < 3) {
                try {
                    in = new FileInputStream(dummy);
                    break;
                }
                catch (IOException ee) {
                    // The IOException thrown here is caught by the outer catch and becomes a
                    // localized ReadTestFileFailure exception.
                    if (++retry >= 3) {
                        throw ee;
                    }
                    Thread.sleep(1000L);
                    continue;
                }
            }
            if (in == null) {
                throw new Exception(WebResources.getResourceMessage(locale, "jsp.obs.config.error.ReadTestFileFailure", dummy.getAbsolutePath(), "inputstream is null"));
            }
            final byte[] buffer = new byte[10];
            int bytesRead;
            // Each call passes the bytes collected so far and their length, so chunks are appended
            // in read order.
            while ((bytesRead = in.read(buffer)) != -1) {
                pByteReadTestFile = TestDestination.merge(pByteReadTestFile, (pByteReadTestFile != null) ? pByteReadTestFile.length : 0, buffer, bytesRead);
            }
        }
        catch (IOException ee) {
            throw new Exception(WebResources.getResourceMessage(locale, "jsp.obs.config.error.ReadTestFileFailure", dummy.getAbsolutePath(), ee.getMessage()));
        }
        finally {
            if (in != null) {
                in.close();
            }
        }
        // Read or open errors are wrapped with the probe file's path and the underlying message.
        return pByteReadTestFile;
    }
    
    /**
     * Returns CSS class names for a tree node's position: both flags give "top-bottom-node", and
     * neither gives an empty string.
     */
    public static String getNodeClass(final boolean isFirstNodeFound, final boolean isLastNodeFound) {
        if (isFirstNodeFound && isLastNodeFound) {
            return "top-bottom-node";
        }
        if (isFirstNodeFound) {
            return "top-node";
        }
        if (isLastNodeFound) {
            return "bottom-node";
        }
        return "";
    }
    
    /**
     * Returns the final element of getPathSegments, or null when there is no path or no segment.
     */
    public static String getLastPathSegment(final HttpServletRequest request) {
        final String[] paths = getPathSegments(request);
        return (paths != null && paths.length > 0) ? paths[paths.length - 1] : null;
    }
    
    public static String[] getPathSegments(final HttpServletRequest request) {
        return StringUtil.split(getRequestPath(request), "/");
    }
    
    /**
     * Builds the console-relative path of the page the request came from. The Referer header is
     * used first and the session's LAST_ACCESS_PATH second; null is returned when neither is set.
     */
    public static String getRequestPath(final HttpServletRequest request) {
        if (request == null) {
            throw new IllegalArgumentException("[Util.getRequestPath] request is null.");
        }
        // request.getSession() creates a session when none exists.
        String requestURI = request.getHeader("referer");
        if (requestURI == null || requestURI.isEmpty()) {
            requestURI = (String)request.getSession().getAttribute("LAST_ACCESS_PATH");
        }
        if (requestURI == null || requestURI.isEmpty()) {
            return null;
        }
        // The last "/cbs/" is used, so a referer ending in "/app/cbs/system/Page.do?a=1" gives
        // "/cbs/system/Page.do". A referer without "/cbs/" throws RuntimeException.
        final int ixdariaIdx = requestURI.lastIndexOf("/cbs/");
        if (ixdariaIdx == -1) {
            throw new RuntimeException("[Util.getRequestPath] Illegal operation. 'cbs' context is invoking from external context: " + requestURI);
        }
        // The query string is cut at the last "?".
        requestURI = requestURI.substring(ixdariaIdx);
        final int queryIdx = requestURI.lastIndexOf("?");
        return (queryIdx != -1) ? requestURI.substring(0, queryIdx) : requestURI;
    }
    
    /**
     * Writes one EmailReportInfo line to the system log. The line has the form "<report> <start>
     * sent to <to>", then the CC and BCC parts, then subject and elapsed milliseconds.
     */
    public static void logEmailReport(final String reportName, final String startTime, final List<MailAddress> toList, final List<MailAddress> ccList, final List<MailAddress> bccList, final String subject, final long timeSpent) {
        final String to = joinAddresses(toList);
        final String cc = joinAddresses(ccList);
        final String bcc = joinAddresses(bccList);
        final StringBuilder sb = new StringBuilder();
        sb.append(reportName);
        sb.append(" ");
        sb.append(startTime);
        sb.append(" sent to ");
        sb.append(to);
        // CC and BCC sections are omitted when their lists are null or empty; a null to-list
        // appears as the text "null".
        if (cc != null && !"".equals(cc)) {
            sb.append("; CC: ");
            sb.append(cc);
        }
        if (bcc != null && !"".equals(bcc)) {
            sb.append("; BCC: ");
            sb.append(bcc);
        }
        sb.append("; Subject: ");
        sb.append(subject);
        sb.append("; Time used (milliseconds): ");
        sb.append(timeSpent);
        ServerConfig.getSystemLogger().log(sb.toString(), "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo);
    }
    
    /**
     * Comma-joins the addresses in list order: two addresses A and B give "A, B", an empty list
     * gives "", and a null list gives null.
     */
    private static String joinAddresses(final List<MailAddress> addrs) {
        if (addrs == null) {
            return null;
        }
        String addrsStr = "";
        for (final MailAddress ma : addrs) {
            addrsStr += ("".equals(addrsStr) ? "" : ", ") + ma.getAddress();
        }
        return addrsStr;
    }
    
    /**
     * Formats a timestamp with the request's locale (English without a request) and the language's
     * date-time pattern in the given time zone.
     */
    public static String formatDateTime(final HttpServletRequest request, final long timeInMs, final TimeZone tz) {
        // 0 and -1 are treated as "no time" and show "--".
        if (timeInMs == 0L || timeInMs == -1L) {
            return "--";
        }
        Locale locale = Locale.ENGLISH;
        if (request != null) {
            locale = WebResources.getRequestLocale(request);
        }
        final String datePattern = DateUtil.getDateTimePattern(WebResources.getLanguageCode(locale), true, true, true);
        return DateUtil.format(new Date(timeInMs), datePattern, locale, tz);
    }
    
    public static String formatDuration(final long timeInMs, final HttpServletRequest request) {
        return formatDuration(timeInMs, WebResources.getRequestLocale(request));
    }
    
    /**
     * Formats the three parts from DateUtil.splitDuration as colon-separated numbers, padding the
     * last two to two digits. Negative input gives "--"; any other part count gives "".
     */
    public static String formatDuration(final long timeInMs, final Locale locale) {
        if (timeInMs < 0L) {
            return "--";
        }
        final int[] diffs = DateUtil.splitDuration(timeInMs);
        if (diffs.length != 3) {
            return "";
        }
        // Example: parts {1,5,9} give "1:05:09".
        if (diffs[0] > 0) {
            return Integer.toString(diffs[0]) + ":" + ((diffs[1] < 10) ? "0" : "") + Integer.toString(diffs[1]) + ":" + ((diffs[2] < 10) ? "0" : "") + Integer.toString(diffs[2]);
        }
        // Without a leading part, negative parts are clamped to 0 and only two fields are shown:
        // {0,5,9} gives "5:09".
        if (diffs[1] < 0) {
            diffs[1] = 0;
        }
        if (diffs[2] < 0) {
            diffs[2] = 0;
        }
        return Integer.toString(diffs[1]) + ":" + ((diffs[2] < 10) ? "0" : "") + Integer.toString(diffs[2]);
    }
    
    /**
     * True when the agent text contains the name of any of the three DownloadReport.Browser
     * entries checked here.
     */
    private static boolean isInternetExplorer(final String agent) {
        if (agent == null) {
            return false;
        }
        return agent.contains(DownloadReport.Browser.MSIE.getName()) || agent.contains(DownloadReport.Browser.MSIE11.getName()) || agent.contains(DownloadReport.Browser.EDGE.getName());
    }
    
    /**
     * Builds "<os> / <browser>" from the lower-cased User-Agent, taking the first match in each
     * list; a request without the header gives "Web Console", and unmatched parts stay empty,
     * giving " / ".
     */
    public static String getBrowserInfo(final HttpServletRequest request) {
        final String agent = request.getHeader("User-Agent");
        if (agent == null) {
            return "Web Console";
        }
        String browser = agent.toLowerCase();
        String os = "";
        String name = "";
        if (browser.indexOf("windows") >= 0) {
            os = "Windows";
        }
        else if (browser.indexOf("mac") >= 0) {
            os = "Mac";
        }
        else if (browser.indexOf("x11") >= 0) {
            os = "Unix";
        }
        else if (browser.indexOf("android") >= 0) {
            os = "Android";
        }
        else if (browser.indexOf("iphone") >= 0) {
            os = "IPhone";
        }
        // The checks run in this order because Opera agents also contain "chrome" and Chrome
        // agents also contain "safari", so a later check would mislabel them.
        if (isInternetExplorer(browser)) {
            name = "IE";
        }
        else if (browser.contains("opr") || browser.contains("opera")) {
            name = "Opera";
        }
        else if (browser.contains("chrome")) {
            name = "Chrome";
        }
        else if (browser.contains("firefox")) {
            name = "Firefox";
        }
        else if (browser.contains("safari")) {
            name = "Safari";
        }
        browser = os + " / " + name;
        return browser;
    }
    
    /**
     * Mounts a Windows UNC share with the given credentials when the path is dynamic and
     * credentials are present. The method returns without action for non-UNC paths and missing
     * values. Failures become an Exception with a readable message.
     */
    public static void mountNetShare(final String path, final boolean bDynamicPath, final String loginName, final String password, final String sLocalPath, final HttpServletRequest request) throws Exception {
        // Empty login or password skips the mount silently, without reporting an error.
        if (path == null || !bDynamicPath || loginName == null || "".equals(loginName) || password == null || "".equals(password)) {
            return;
        }
        // Only paths that DbsManager.isUncPath accepts are mounted; anything else returns without
        // error.
        final boolean bChk = DbsManager.isUncPath(path);
        if (!bChk) {
            return;
        }
        try {
            // DbsManager.mountNetShare (in no file) -> the built NetShareUtil mount the restore command uses
            // (createTarget with the login credentials, then mountEntry); the built mount maps no local path
            com.ixdaria.obx.util.netshare.NetShareUtil<? extends com.ixdaria.obx.util.netshare.NetShareEntry<?>, ?> nsmgr = com.ixdaria.obx.util.netshare.NetShareUtil.getInstance();
            com.ixdaria.obx.util.netshare.NetShareTarget target = nsmgr != null ? nsmgr.createTarget(NetShareConstants$Protocol.WinUNC, path, new com.ixdaria.obx.util.netshare.NetShareLoginCredentials(loginName, password), "\\") : null;
            if (target == null) {
                throw new java.io.IOException("Unable to mount network share \"" + path + "\"");
            }
            nsmgr.mountEntry(target, new NetShareMountControl(new NetShareOptions(), NetShareMountControl$ValidateMode.None), "CbsWebUtil.mountNetShare"); // built flattened NetShareConstants$Protocol / NetShareMountControl$ValidateMode (as EditDestination)
        }
        catch (Exception e) {
            e.printStackTrace();
            // an existing connection under another user name is accepted
            final String sMultipleConnections = "Multiple connections to a server or shared resource by the same user, using more than one user name, are not allowed. Disconnect all previous connections to the server or shared resource and try again.";
            if (e.getMessage() != null && e.getMessage().contains(sMultipleConnections)) {
                return;
            }
            // Without a request the message is built in English; with one it is localized through
            // WebResources.
            final String errMsg = (request == null)
                    ? "Failed to access path '" + path + "' using login name '" + loginName + "', error = '" + e.getMessage() + "'"
                    : WebResources.getResourceMessage(request, "jsp.obs.config.error.PathUnaccesible", path, loginName, e.getMessage());
            throw new Exception(errMsg);
        }
    }
    
    /**
     * Formats a start and end time as "[date] HH:mm - HH:mm". The end is shown as "--:--" when
     * endTime is not positive. Configured custom date formats override the language defaults.
     */
    public static String formatTimeRange(final long startTime, final long endTime, final Locale locale) {
        String dateFormat = null;
        boolean bSpecialCase = false;
        final Calendar sTime = Calendar.getInstance();
        sTime.setTimeInMillis(startTime);
        final Calendar eTime = (endTime > 0L) ? Calendar.getInstance() : null;
        if (eTime != null) {
            eTime.setTimeInMillis(endTime);
        }
        // Calendar field 1 is YEAR. When the years differ, the year-bearing pattern is used and
        // the end always shows its date.
        if (eTime != null && sTime.get(1) != eTime.get(1)) {
            if (ServerConfig.getCustomYearDateFormat() != null && !"".equals(ServerConfig.getCustomYearDateFormat())) {
                dateFormat = ServerConfig.getCustomYearDateFormat();
            }
            else {
                dateFormat = DateUtil.getDatePattern(WebResources.getLanguageCode(locale));
            }
            bSpecialCase = true;
        }
        else {
            if (ServerConfig.getCustomDateFormat() != null && !"".equals(ServerConfig.getCustomDateFormat())) {
                dateFormat = ServerConfig.getCustomDateFormat();
            }
            else {
                dateFormat = DateUtil.getDateFormat(WebResources.getLanguageCode(locale));
            }
            // Field 6 is DAY_OF_YEAR. In the same year, the end shows its date only when the day
            // differs; a same-day range from 09:00 to 10:30 ends with a bare "10:30".
            if (eTime != null && sTime.get(6) != eTime.get(6)) {
                bSpecialCase = true;
            }
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(DateUtil.format(new Date(startTime), "[" + dateFormat + "] HH:mm", locale));
        sb.append(" - ");
        // The date appears on the end time only for the cases flagged above.
        sb.append((endTime > 0L) ? DateUtil.format(new Date(endTime), (bSpecialCase ? ("[" + dateFormat + "] ") : "") + "HH:mm", locale) : "--:--");
        return sb.toString();
    }
    
    /**
     * Builds the localized legend for the format that formatTimeRange produces. The legend reads:
     * bracketed start date, start time, a dash, a parenthesised note about the end date on a
     * different day, end time, and time taken. The result ends with a space.
     */
    public static String buildScheduleDescription(final HttpServletRequest request) {
        final Locale locale = WebResources.getRequestLocale(request);
        final String sFormat = WebResources.getResourceMessage(locale, "jsp.system.job.Format");
        final String sDuration = WebResources.getResourceMessage(locale, "GLOBAL.BackupSet.Duration");
        final String sStartDate = WebResources.getResourceMessage(locale, "jsp.system.job.StartDate");
        final String sEndDate = WebResources.getResourceMessage(locale, "jsp.system.job.EndDate");
        final String sRepeat = WebResources.getResourceMessage(locale, "jsp.system.job.EndsOnDifferentDays", "[" + sEndDate + "]");
        final StringBuilder asterisk = new StringBuilder();
        asterisk.append('*');
        asterisk.append(sDuration);
        asterisk.append(' ');
        asterisk.append(sFormat);
        asterisk.append(" = [");
        asterisk.append(sStartDate);
        asterisk.append("] ");
        asterisk.append(WebResources.getResourceMessage(locale, "jsp.system.manageUser.fileExplorer.jsp.StartTime"));
        asterisk.append(" - (");
        asterisk.append(sRepeat);
        asterisk.append(") ");
        asterisk.append(WebResources.getResourceMessage(locale, "jsp.system.manageUser.fileExplorer.jsp.EndTime"));
        asterisk.append(" (");
        asterisk.append(WebResources.getResourceMessage(locale, "jsp.system.job.TimeTaken"));
        asterisk.append(") ");
        return asterisk.toString();
    }
    
    // throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so checked exceptions pass through
        // without a throws clause; the RuntimeException return type lets callers write "throw
        // rethrow(t)" so the type checker knows the path ends.
        throw (T) thrown;
    }

    /**
     * Whether a client version string ("6.29.0.0", "6") is of a v6 client: its major version is 6.
     * Null or empty gives false.
     */
    public static boolean isV6ClientVersion(String version)
    {
        // The whole first dot-separated segment must equal "6", so "16.0" and "6x.1" give false.
        return version != null && "6".equals(version.trim().split("\\.")[0]);
    }
}
