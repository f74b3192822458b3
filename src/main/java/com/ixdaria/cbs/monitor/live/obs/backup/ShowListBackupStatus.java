/*
 * Builds the live backup-progress page: a Struts action that reads the server's in-memory progress
 * entries, turns each into a JSON record, and renders a paged table of rows. Control runs from
 * execute to editBackupStatusList, which uses the getJObjBkpStatus overloads to collect records,
 * sorts them by login name, drops those rejected by isFilter for admins, and turns the current
 * page into rows with addBkpRow. The JSON keys written by the record builder are the ones the
 * static getters read back, so a renamed key must change in both places. The shared progress list
 * is only walked while holding its read lock.
 */
package com.ixdaria.cbs.monitor.live.obs.backup;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.ResourceKey;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.monitor.obs.ViewHelper;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.ListUsersView$ClientType;
import com.ixdaria.cbs.obs.access.user.backupSet.BocResponseTableView;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.ProgressInfoList;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo$Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

public class ShowListBackupStatus extends EditTabs<ShowListBackupStatus> implements IConstant {
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // The session may hold a system admin under "system" or a backup user under "user";
        // exactly which one is present decides the mode, the filtering and the visibility rules
        // used further down.
        HttpSession session = request.getSession();
        Admin loginAdmin = (Admin) session.getAttribute("system");
        User loginUser = (User) session.getAttribute("user");
        // With neither login present the request is sent to the logon forward before any form or
        // tab handling runs.
        if (loginAdmin == null && loginUser == null) {
            return getActionForward(mapping, "system-logon", request, response);
        }
        ShowListBackupStatusBean bean = (ShowListBackupStatusBean) form;
        try {
            // Tab navigation handled by the base class may already yield a forward; in that case
            // the list is not built at all.
            ActionForward tmp = getActionForward(this, bean, mapping, request, response);
            if (isForward(tmp)) {
                return tmp;
            }
            // Errors while building the list are logged and swallowed, so the page still forwards
            // to "success" with whatever rows the bean held before; only failures in the tab
            // handling reach the "failure" forward.
            try {
                editBackupStatusList(bean, loginAdmin, loginUser, request);
            } catch (Throwable e) {
                e.printStackTrace();
                ServerConfig.getSystemLogger().logError(e, SystemLog.Type.BackupStatusError);
            }
            return getActionForward(mapping, "success", request, response);
        } catch (Exception e2) {
            return getActionForward(mapping, "failure", request, response);
        }
    }

    private void editBackupStatusList(ShowListBackupStatusBean bean, Admin admin, User user, HttpServletRequest request) {
        if (bean == null) {
            return;
        }
        // The table bean lives in the form, so paging and filter state carry across requests; it
        // is rebuilt when absent or when it no longer holds a request.
        ListBackupStatusBean backupStatusTable = bean.getBackupStatusTable();
        if (backupStatusTable == null || backupStatusTable.getRequest() == null) {
            backupStatusTable = new ListBackupStatusBean(request, getMode(user));
            bean.setBackupStatusTable(backupStatusTable);
        }
        ArrayList<ListTableRow> rows = new ArrayList<>();
        ArrayList<String> totalBkpStatusKeyList = new ArrayList<>();
        ArrayList<String> BkpStatusKeyShownList = new ArrayList<>();
        JSONObject jObjBkpStatus = null;
        // A null user means an admin session: the admin is attached to the view and the filter
        // view is refreshed, so the filter choices read by isFilter are current, and every visible
        // progress entry is gathered in full form. A backup user only gets their own entries.
        if (user == null) {
            ViewHelper.attachSystemAdmin(backupStatusTable.getCurrentView(), request);
            CbsWebUtil.refreshFilterView(backupStatusTable);
            jObjBkpStatus = getJObjBkpStatus(true, totalBkpStatusKeyList, null, admin, request);
        } else {
            jObjBkpStatus = getJObjBkpStatus(totalBkpStatusKeyList, user, request);
        }
        // Both gathering paths always put a "BkpStatus" array into the result, even an empty one.
        JSONArray jArrayBkpStatus = jObjBkpStatus.getJSONArray("BkpStatus");
        ArrayList<JSONObject> jObjBkpStatusList = new ArrayList<>();
        if (jArrayBkpStatus != null) {
            for (int i = 0; i < jArrayBkpStatus.length(); i++) {
                jObjBkpStatusList.add(jArrayBkpStatus.getJSONObject(i));
            }
        }
        // Sorting before paging keeps page boundaries stable between refreshes, because the
        // progress list's own order is not used.
        Collections.sort(jObjBkpStatusList, ComparatorUtil.loginNameComparator);
        // Page numbers are 1-based; for example 10 items per page on page 3 gives idxBegin 20 and
        // idxEnd 30, so records 20 to 29 of the unfiltered sequence are shown.
        int idxBegin = backupStatusTable.getCurrentView().getItemsPerPage() * (backupStatusTable.getCurrentPage() - 1);
        int idxEnd = idxBegin + backupStatusTable.getCurrentView().getItemsPerPage();
        int idx = 0;
        // Every record is walked even after the page is filled, because idx must end as the count
        // of all unfiltered records to size the page count.
        for (JSONObject jObjBkpStatus2 : jObjBkpStatusList) {
            // filtered entries are not counted for paging
            if (admin != null && isFilter(jObjBkpStatus2, backupStatusTable)) {
                continue;
            }
            if (idx >= idxBegin && idx < idxEnd) {
                addBkpRow(jObjBkpStatus2, rows, request, admin != null, BkpStatusKeyShownList);
            }
            idx++;
        }
        // Rounds the page count up: with 10 per page, 25 records give 3 pages, 20 give 2, and none
        // gives 0.
        if (idx % backupStatusTable.getCurrentView().getItemsPerPage() == 0) {
            backupStatusTable.setTotalPages(idx / backupStatusTable.getCurrentView().getItemsPerPage());
        } else {
            backupStatusTable.setTotalPages((idx / backupStatusTable.getCurrentView().getItemsPerPage()) + 1);
        }
        backupStatusTable.setRows(rows);
        // The view list is rebuilt on each request, without a database connection.
        backupStatusTable.setViews(ListBackupStatusView.createViews((Connection) null));
        // The full key list covers every gathered entry, filtered or not, while the shown list
        // holds only keys of rows on this page.
        bean.setTotalBkpStatusKeyList(totalBkpStatusKeyList);
        bean.setBkpStatusKeyShownList(BkpStatusKeyShownList);
    }

    /**
     * A missing backup user means the page is viewed by a system admin.
     */
    public static ListBackupStatusView.Mode getMode(User user) {
        return user == null ? ListBackupStatusView.Mode.SYSTEM_USER : ListBackupStatusView.Mode.BACKUP_USER;
    }

    /**
     * Returns true when a record should be hidden. Criteria are matched by position: 0 is client
     * type, 1 a name range or account state, 2 registration age, 3 user group; a choice of "(1=1)"
     * means that criterion is unused. With no filter choices nothing is hidden.
     */
    public static boolean isFilter(JSONObject jObjBkpStatus, ListTableBean backupStatusTable) {
        if (backupStatusTable.getFilterChoices() == null) {
            return false;
        }
        int caseOffset = 32;
        String clientType = jObjBkpStatus.optString("ClientType");
        String loginName = jObjBkpStatus.optString("LoginName");
        String owner = jObjBkpStatus.optString("Owner");
        String userType = jObjBkpStatus.optString("UserType");
        int criteriaIndex = -1;
        // criteriaIndex is raised for every criterion, unused ones included, so each position
        // keeps its meaning whatever the earlier choices are.
        for (IConstant$Criteria criterion : ((IConstant$GroupCriteria) backupStatusTable.getCurrentView().getCriteria()).getCriteria()) {
            String choice = (String) criterion.getParam1().getValue();
            criteriaIndex++;
            if (!"(1=1)".equals(choice)) {
                switch (criteriaIndex) {
                    case 0:
                        if (!choice.equals(clientType)) {
                            return true;
                        }
                        break;
                    case 1:
                        // Range choices are two capital letters around a dash; charAt(0) and
                        // charAt(2) are the bounds. For "C-D" and login "dave", 'D' falls in C..D
                        // and the record is kept; login "eve" gives 'E' and is hidden.
                        if ("A-B".equals(choice) || "C-D".equals(choice) || "E-F".equals(choice) || "G-H".equals(choice) || "I-J".equals(choice) || "K-L".equals(choice) || "M-N".equals(choice) || "O-P".equals(choice) || "Q-R".equals(choice) || "S-T".equals(choice) || "U-V".equals(choice) || "W-X".equals(choice) || "Y-Z".equals(choice)) {
                            char first1stChar = loginName.toUpperCase().charAt(0);
                            if (choice.charAt(0) <= first1stChar && first1stChar <= choice.charAt(2)) {
                                break;
                            } else {
                                return true;
                            }
                        } else if ("others".equals(choice)) {
                            char first1stChar2 = loginName.toUpperCase().charAt(0);
                            if (first1stChar2 >= 'A' && first1stChar2 <= 'Z') {
                                return true;
                            }
                        } else if ("paid".equals(choice)) {
                            if (!"PAID".equals(userType)) {
                                return true;
                            }
                        } else if ("trial".equals(choice)) {
                            if (!"TRIAL".equals(userType)) {
                                return true;
                            }
                        } else if ("suspended".equals(choice) || "locked".equals(choice) || "inactive".equals(choice)) {
                            User user = null;
                            try {
                                user = ServerConfig.removeUnsafeUserXmlValues().findUser(loginName, owner);
                            } catch (Exception e) {
                                break;
                            }
                            if ("suspended".equals(choice)) {
                                if (!"SUSPENDED".equals(user.getStatus())) {
                                    return true;
                                }
                            } else if ("locked".equals(choice)) {
                                if (!"LOCKED".equals(user.getStatus())) {
                                    return true;
                                }
                            } else if ("inactive".equals(choice)) {
                                // Activity is the later of last login and last backup start; a
                                // user with neither falls back to the registration date.
                                long time = Math.max(user.getLastLoginTime(), user.getLastBackupStartTime());
                                if (time <= 0) {
                                    time = user.getRegistrationDate();
                                }
                                // filtered out when active within the last 30 days
                                return time + 2592000000L >= System.currentTimeMillis();
                            }
                        }
                        break;
                    case 2:
                        User user2 = null;
                        try {
                            user2 = ServerConfig.removeUnsafeUserXmlValues().findUser(loginName, owner);
                        } catch (Exception e2) {
                            break;
                        }
                        // Registration-age choices: "0" keeps only users registered today by
                        // calendar date; "7", "30" and "100" keep users registered within the last
                        // 604800000, 2592000000 and 8640000000 ms, that is 7, 30 and 100 days.
                        // Each returns at once, skipping later criteria.
                        long date = user2.getRegistrationDate();
                        if ("0".equals(choice)) {
                            return !DateUtil.formatDate(new Date(), "yyyy-MM-dd").equals(DateUtil.formatDate(new Date(date), "yyyy-MM-dd"));
                        } else if ("7".equals(choice)) {
                            return date + 604800000L < System.currentTimeMillis();
                        } else if ("30".equals(choice)) {
                            return date + 2592000000L < System.currentTimeMillis();
                        } else if ("100".equals(choice)) {
                            return date + 8640000000L < System.currentTimeMillis();
                        }
                        break;
                    case 3:
                        boolean found = false;
                        User user3 = null;
                        try {
                            user3 = ServerConfig.removeUnsafeUserXmlValues().findUser(loginName, owner);
                        } catch (Exception e3) {
                            break;
                        }
                        // Keeps the record only when the chosen group ID is among the user's group
                        // IDs; a failed lookup keeps it.
                        for (String strGID : user3.getGroupPolicySettings().getUserGroupIDList()) {
                            if (choice.equals(strGID)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            return true;
                        }
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Backup-user path: gathers only entries whose user ID matches this user, in full form,
     * wrapped under "BkpStatus" like the admin path.
     */
    private static JSONObject getJObjBkpStatus(ArrayList<String> totalBkpStatusKeyList, User user, HttpServletRequest request) {
        JSONObject jObjBkpStatusResults = new JSONObject();
        JSONArray jArrayBkpStatus = new JSONArray();
        UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner());
        getJObjBkpStatus(jArrayBkpStatus, true, totalBkpStatusKeyList, user, request, null);
        jObjBkpStatusResults.put("BkpStatus", jArrayBkpStatus);
        return jObjBkpStatusResults;
    }

    /**
     * With a key string given, returns at most one record for that backup job; otherwise gathers
     * all entries the admin may view. The result always holds a "BkpStatus" array.
     */
    public static JSONObject getJObjBkpStatus(boolean isfullInfo, ArrayList<String> totalBkpStatusKeyList, String strDestBkpSetOwnerPrivilege, Admin admin, HttpServletRequest request) {
        JSONObject jObjBkpStatusResults = new JSONObject();
        JSONArray jArrayBkpStatus = new JSONArray();
        if (strDestBkpSetOwnerPrivilege != null) {
            getSingleJObjBkpStatus(jArrayBkpStatus, isfullInfo, totalBkpStatusKeyList, strDestBkpSetOwnerPrivilege, request);
        } else {
            getJObjBkpStatus(jArrayBkpStatus, isfullInfo, totalBkpStatusKeyList, null, request, admin);
        }
        jObjBkpStatusResults.put("BkpStatus", jArrayBkpStatus);
        return jObjBkpStatusResults;
    }

    private static void getSingleJObjBkpStatus(JSONArray jArrayBkpStatus, boolean isfullInfo, ArrayList<String> totalBkpStatusKeyList, String strDestBkpSetOwnerPrivilege, HttpServletRequest request) {
        if (strDestBkpSetOwnerPrivilege == null) {
            return;
        }
        // The key must split on "_" into at least four parts: the user name, then the three values
        // that identify the backup entry in the progress list. Fewer parts, an unknown user or no
        // matching entry leave the array empty.
        String[] tmpStrings = StringUtil.split(strDestBkpSetOwnerPrivilege, "_");
        if (tmpStrings == null || tmpStrings.length < 4) {
            return;
        }
        User user = ServerConfig.getUserStore().findUser(tmpStrings[0]);
        if (user == null) {
            return;
        }
        ProgressInfoList$ProgressInfo pi = ServerConfig.getProgressInfoList().getProgressInfo(ProgressInfoList$ProgressInfo$Type.BACKUP, user.getName(), tmpStrings[1], tmpStrings[2], tmpStrings[3]);
        if (pi == null) {
            return;
        }
        // Entries from pre-V7 clients carry no usable destination, so a localized label replaces
        // the name and the type is blank.
        String destName = pi.isPreV7() ? WebResources.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7") : pi.getDestinationName();
        String destType = pi.isPreV7() ? "" : pi.getDestinationType();
        // A single record always gets the ID "0", as it is the only one in the array.
        getJObjBkpStatus(jArrayBkpStatus, isfullInfo, Long.toString(0L), pi.getLoginName(), pi.getOwner(), pi.getUserId(), pi.getAlias(), pi.getUserType(), pi.getClientType(), pi.getBackupSetType(), pi.getBackupSet(), pi.getBackupSetId(), pi.getDestinationId(), destName, destType, pi.getOverallPercent(), pi.getBackupStatus(), pi.getLastMessage(), pi.getLastUpdateTime(), pi.getEstimatedTimeLeft(), pi.getSizeLeft(), pi.getUploadedSize(), pi.getUploadedDirs(), pi.getUploadedFiles(), pi.getUploadedLinks(), pi.getElapsedTime(), pi.getTransferRate(), pi.getCurrentFile(), pi.getCurrentFilePercent(), pi.getCurrentFileType(), pi.getCurrentFileOperation(), pi.getDeltaFile(), pi.getDeltaFilePercent(), pi.getDeltaType(), request, pi.getBackupJobId());
        if (totalBkpStatusKeyList != null) {
            // The key joins user, backup set, destination and job IDs, the same four fields
            // addBkpRow uses, so client-side keys match between lists.
            totalBkpStatusKeyList.add(ResourceKey.join(pi.getUserId(), pi.getBackupSetId(), pi.getDestinationId(), pi.getBackupJobId()));
        }
    }

    private static void getJObjBkpStatus(JSONArray jArrayBkpStatus, boolean isfullInfo, ArrayList<String> totalBkpStatusKeyList, User user, HttpServletRequest request, Admin admin) {
        // The progress list is shared with threads that update it, so iteration holds its read
        // lock and releases it in finally even if building a record throws.
        ReentrantReadWriteLock rwLock = ServerConfig.getProgressInfoList().getLock();
        rwLock.readLock().lock();
        try {
            // index counts only included entries, so record IDs run 0, 1, 2 and so on without
            // gaps.
            int index = 0;
            for (ProgressInfoList$ProgressInfo pi : ServerConfig.getProgressInfoList().getAll()) {
                // Restore entries are skipped, so only backups are listed.
                if (ProgressInfoList$ProgressInfo$Type.RESTORE != pi.type) {
                    if (user == null || user.getID().equals(pi.getUserId())) {
                        // Without a user, an admin sees only entries whose owner it may view; with
                        // neither user nor admin, every backup entry passes.
                        if (user != null || admin == null || admin.canViewUser(pi.getOwner())) {
                            // Entries with an empty destination name are left out.
                            if (!"".equals(pi.getDestinationName())) {
                                String destName = pi.isPreV7() ? WebResources.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7") : pi.getDestinationName();
                                String destType = pi.isPreV7() ? "" : pi.getDestinationType();
                                getJObjBkpStatus(jArrayBkpStatus, isfullInfo, Long.toString(index), pi.getLoginName(), pi.getOwner(), pi.getUserId(), pi.getAlias(), pi.getUserType(), pi.getClientType(), pi.getBackupSetType(), pi.getBackupSet(), pi.getBackupSetId(), pi.getDestinationId(), destName, destType, pi.getOverallPercent(), pi.getBackupStatus(), pi.getLastMessage(), pi.getLastUpdateTime(), pi.getEstimatedTimeLeft(), pi.getSizeLeft(), pi.getUploadedSize(), pi.getUploadedDirs(), pi.getUploadedFiles(), pi.getUploadedLinks(), pi.getElapsedTime(), pi.getTransferRate(), pi.getCurrentFile(), pi.getCurrentFilePercent(), pi.getCurrentFileType(), pi.getCurrentFileOperation(), pi.getDeltaFile(), pi.getDeltaFilePercent(), pi.getDeltaType(), request, pi.getBackupJobId());
                                if (totalBkpStatusKeyList != null) {
                                    totalBkpStatusKeyList.add(ResourceKey.join(pi.getUserId(), pi.getBackupSetId(), pi.getDestinationId(), pi.getBackupJobId()));
                                }
                                index++;
                            }
                        }
                    }
                }
            }
        } finally {
            rwLock.readLock().unlock();
        }
    }

    /**
     * Converts one progress entry into a display-ready JSON record: numbers become formatted
     * strings and negative values, used for unknown fields, become empty strings. The compact form
     * carries the fields the table needs; isfullInfo adds counts and per-file detail.
     */
    private static void getJObjBkpStatus(JSONArray jArrayBkpStatus, boolean isfullInfo, String id, String loginName, String owner, String userId, String alias, String userType, String clientType, String backupSetType, String backupSet, String backupSetId, String destinationId, String destinationName, String destinationType, int overallPercent, String backupStatus, String lastMessage, long lastUpdateTime, long estimatedTimeLeft, long sizeLeft, long uploadedSize, long uploadedDirs, long uploadedFiles, long uploadedLinks, long elapsedTime, long transferRate, String currentFile, int currentFilePercent, String currentFileType, String currentFileOperation, String deltaFile, int deltaFilePercent, String deltaType, HttpServletRequest request, String backupJobId) {
        JSONObject jObjBkpStatus = new JSONObject();
        jObjBkpStatus.put("ID", id);
        jObjBkpStatus.put("LoginName", loginName);
        jObjBkpStatus.put("Owner", owner);
        jObjBkpStatus.put("UserId", userId);
        jObjBkpStatus.put("Alias", alias);
        jObjBkpStatus.put("UserType", userType);
        jObjBkpStatus.put("ClientType", clientType);
        jObjBkpStatus.put("Type", backupSetType);
        jObjBkpStatus.put("BackupSet", backupSet);
        jObjBkpStatus.put("BackupSetID", backupSetId);
        jObjBkpStatus.put("DestinationID", destinationId);
        jObjBkpStatus.put("DestinationName", destinationName);
        jObjBkpStatus.put("DestinationType", destinationType);
        // A negative overall percent stands for progress that cannot be measured, shown as
        // "Running"; addBkpRow relies on this exact word to drop the " %" suffix.
        jObjBkpStatus.put("OverallPercent", overallPercent < 0 ? "Running" : convertInt4PreV7Obc(overallPercent));
        jObjBkpStatus.put("BackupStatus", backupStatus);
        jObjBkpStatus.put("LastMessage", lastMessage);
        Locale locale = WebResources.getRequestLocale(request);
        // The timestamp is formatted in the request's locale with that language's date-time
        // pattern, so the stored value is text, not milliseconds.
        jObjBkpStatus.put("LastUpdateTime", DateUtil.formatDate(new Date(lastUpdateTime), DateUtil.getDateTimePattern(WebResources.getLanguageCode(locale), true, true), locale));
        // Times arrive in seconds; 3725 becomes "1 hr 2 min 5 sec" and a negative value becomes
        // "".
        jObjBkpStatus.put("EstimatedTimeLeft", convertSecToDayHourMin(estimatedTimeLeft));
        // Sizes are formatted first, then a result of "-1" is blanked.
        jObjBkpStatus.put("SizeLeft", convertStr4PreV7Obc(SizeUtil.formatSize(sizeLeft)));
        jObjBkpStatus.put("UploadedSize", convertStr4PreV7Obc(SizeUtil.formatSize(uploadedSize)));
        // A negative transfer rate means no rate is known and gives an empty cell.
        jObjBkpStatus.put("TransferRate", transferRate < 0 ? "" : CbsWebUtil.formatBitRate(transferRate));
        // The current file path is stored Base64-encoded in the progress entry and decoded here; a
        // bad encoding leaves it empty.
        jObjBkpStatus.put("CurrentFile", getBase64DecodedPath(currentFile));
        jObjBkpStatus.put("BackupJobID", backupJobId);
        if (isfullInfo) {
            jObjBkpStatus.put("UploadedNumOfDirs", convertLong4PreV7Obc(uploadedDirs));
            jObjBkpStatus.put("UploadedNumOfFiles", convertLong4PreV7Obc(uploadedFiles));
            jObjBkpStatus.put("UploadedNumOfLinks", convertLong4PreV7Obc(uploadedLinks));
            jObjBkpStatus.put("ElapsedTime", convertSecToDayHourMin(elapsedTime));
            jObjBkpStatus.put("CurrentFilePercent", convertInt4PreV7Obc(currentFilePercent));
            jObjBkpStatus.put("CurrentFileType", currentFileType);
            jObjBkpStatus.put("CurrentFileOperation", currentFileOperation);
            jObjBkpStatus.put("DeltaFile", deltaFile);
            jObjBkpStatus.put("DeltaFilePercent", convertInt4PreV7Obc(deltaFilePercent));
            jObjBkpStatus.put("DeltaType", deltaType);
        }
        jArrayBkpStatus.put(jObjBkpStatus);
    }

    /**
     * Builds a ListUsers JSON request from the same positional filter criteria as isFilter:
     * positions 0, 2, 3 and 4 become named keys, while position 1 becomes the "Criteria" relation,
     * which defaults to "all". The admin's name and password are sent so the JSON endpoint can
     * authenticate the call.
     */
    private JSONObject listUsers(ListBackupStatusBean bkpStatusListBean, Admin admin, HttpServletRequest request, HttpServletResponse response) throws Exception { // Util.getJSONResponse declares Exception
        JSONObject jObjListUsersReq = new JSONObject();
        int c = -1;
        String relation = "all";
        if (bkpStatusListBean.getFilterChoices() != null) {
            for (IConstant$Criteria criterion : ((IConstant$GroupCriteria) bkpStatusListBean.getCurrentView().getCriteria()).getCriteria()) {
                String choice = (String) criterion.getParam1().getValue();
                c++;
                if (!"(1=1)".equals(choice)) {
                    String key = null;
                    switch (c) {
                        case 0:
                            key = "ClientType";
                            break;
                        case 1:
                            relation = choice;
                            break;
                        case 2:
                            key = "Date";
                            break;
                        case 3:
                            key = "UserGroupID";
                            break;
                        case 4:
                            key = "PolicyGroupID";
                            break;
                    }
                    if (key != null) {
                        jObjListUsersReq.put(key, choice);
                    }
                }
            }
        }
        jObjListUsersReq.put("Criteria", relation);
        String adminName = admin.getName();
        jObjListUsersReq.put("reseller", adminName.length() == 0 ? admin.getName() : adminName);
        jObjListUsersReq.put("SysUser", admin.getName());
        jObjListUsersReq.put("SysPwd", admin.getPwd());
        jObjListUsersReq.put("FromServlet", "Y");
        return Util.getJSONResponse(ContextListener.getServletContext(), request, response, jObjListUsersReq, "/api/json/ListUsers.do");
    }

    /**
     * Builds one table row from a record and records its key as shown. The key's hash is both a
     * hidden column and the row ID, and each live cell gets an element ID ending in the key, so
     * script on the page can find and update a job's cells in place.
     */
    private void addBkpRow(JSONObject jObjBkpStatus, ArrayList<ListTableRow> rows, HttpServletRequest request, boolean isAdmin, ArrayList<String> BkpStatusKeyShownList) {
        String bkpStatusKey = getBkpStatusKey(jObjBkpStatus);
        BkpStatusKeyShownList.add(bkpStatusKey);
        ArrayList<ListTableColumn> columns = new ArrayList<>();
        IConstant$Column colBkpStatusKey = new IConstant$Column(ListBackupStatusView.COLUMN_KEY, false, true);
        columns.add(new ListTableColumn(colBkpStatusKey, Integer.valueOf(bkpStatusKey.hashCode())));
        IConstant$Column col = new IConstant$Column(ListUsersView.getClientTypeColumnName(request), true, ListUsersView.COLUMN_GROUP_USER);
        columns.add(new ListTableColumn(col, getClientType(jObjBkpStatus)));
        IConstant$Column col2 = new IConstant$Column(ListUsersView.COLUMN_LOGIN_NAME, true, ListUsersView.COLUMN_GROUP_USER);
        columns.add(new ListTableColumn(col2, getLoginName(jObjBkpStatus)));
        IConstant$Column col3 = new IConstant$Column(ListUsersView.COLUMN_ALIAS, true, ListUsersView.COLUMN_GROUP_USER);
        columns.add(new ListTableColumn(col3, getAlias(jObjBkpStatus)));
        IConstant$Column col4 = new IConstant$Column(ListUsersView.COLUMN_OWNER, true, false);
        columns.add(new ListTableColumn(col4, getOwner(jObjBkpStatus)));
        IConstant$Column col5 = new IConstant$Column(BocResponseTableView.COLUMN_BACKUP_SET_TYPE, true, ListBackupStatusView.COLUMN_GROUP_BACKUP_SET);
        // The backup set type and destination type columns hold image IDs, not text.
        columns.add(new ListTableColumn(col5, IConstant$BackupSetType.getImageId(getBackupSetType(jObjBkpStatus))));
        IConstant$Column col6 = new IConstant$Column(ListBackupStatusView.COLUMN_BACKUP_SET, true, ListBackupStatusView.COLUMN_GROUP_BACKUP_SET);
        columns.add(new ListTableColumn(col6, getBackupSet(jObjBkpStatus)));
        IConstant$Column col7 = new IConstant$Column(ListBackupStatusView.getDestinationTypeColumnName(request), true, ListBackupStatusView.COLUMN_GROUP_DESTINATION);
        columns.add(new ListTableColumn(col7, getDestinationImageID(isAdmin, jObjBkpStatus)));
        IConstant$Column col8 = new IConstant$Column(ListBackupStatusView.COLUMN_DESTINATION_NAME, true, ListBackupStatusView.COLUMN_GROUP_DESTINATION);
        columns.add(new ListTableColumn(col8, getDestinationName(jObjBkpStatus)));
        IConstant$Column colProgBar = new IConstant$Column(ListBackupStatusView.COLUMN_PROGRESS_BAR, true, ListBackupStatusView.COLUMN_GROUP_PROGRESS);
        // The progress bar is an empty div whose isError and value attributes carry the status and
        // percent, for page script to draw; isError is true only when the status is exactly
        // "Error".
        columns.add(new ListTableColumn(colProgBar, "<div id=\"barBkpProg" + bkpStatusKey + "\" style=\"width:100px; height:12px;\" isError=\"" + "Error".equals(getBackupStatus(jObjBkpStatus)) + "\" value=\"" + getOverallPercent(jObjBkpStatus) + "\"></div>"));
        IConstant$Column colOverallPercent = new IConstant$Column(ListBackupStatusView.COLUMN_OVERALL_PERCENT, true, ListBackupStatusView.COLUMN_GROUP_PROGRESS);
        // The percent cell reads, for example, "45 %", or just "Running" when the percent is
        // unknown.
        columns.add(new ListTableColumn(colOverallPercent, "<span><span id=\"bkpOverallPercent" + bkpStatusKey + "\">" + getOverallPercent(jObjBkpStatus) + ("Running".equals(getOverallPercent(jObjBkpStatus)) ? "" : " %") + "</span></span>"));
        IConstant$Column colEstimatedTimeLeft = new IConstant$Column(ListBackupStatusView.COLUMN_ESTIMATED_TIME_LEFT, true, false);
        columns.add(new ListTableColumn(colEstimatedTimeLeft, "<span id=\"bkpEstimatedTimeLeft" + bkpStatusKey + "\">" + getEstimatedTimeLeft(jObjBkpStatus) + "</span>"));
        IConstant$Column colCurrentFile = new IConstant$Column(ListBackupStatusView.COLUMN_CURRENT_FILE, true, false);
        // The decoded file path goes into HTML, so it is escaped first; the other cells carry
        // values formatted by this class.
        columns.add(new ListTableColumn(colCurrentFile, "<span id=\"bkpCurrentFile" + bkpStatusKey + "\">" + escapeHtml(getCurrentFile(jObjBkpStatus)) + "</span>"));
        IConstant$Column colTransferRate = new IConstant$Column(ListBackupStatusView.COLUMN_TRANSFER_RATE, true, false);
        columns.add(new ListTableColumn(colTransferRate, "<span id=\"bkpTransferRate" + bkpStatusKey + "\">" + getTransferRate(jObjBkpStatus) + "</span>"));
        rows.add(new ListTableRow(columns, bkpStatusKey.hashCode(), false, false, true));
    }

    /**
     * Maps the raw "OBM" and "ACB" client types to their view IDs; any other value passes through
     * unchanged, and a missing key gives "".
     */
    public static String getClientType(JSONObject jObjBkpStatus) {
        String clientType = jObjBkpStatus.optString("ClientType");
        if ("OBM".equals(clientType)) {
            return ListUsersView$ClientType.OBM.getId();
        }
        if ("ACB".equals(clientType)) {
            return ListUsersView$ClientType.ACB.getId();
        }
        return clientType;
    }

    /**
     * The ID is stored as a numeric string; optLong parses it and gives 0 when it is missing or
     * not a number.
     */
    public static long getID(JSONObject jObjBkpStatus) {
        return jObjBkpStatus.optLong("ID");
    }

    /**
     * Rebuilds the same four-part key that the gathering methods add to the full key list.
     */
    private static String getBkpStatusKey(JSONObject jObjBkpStatus) {
        return ResourceKey.join(jObjBkpStatus.optString("UserId"), jObjBkpStatus.optString("BackupSetID"), jObjBkpStatus.optString("DestinationID"), jObjBkpStatus.optString("BackupJobID"));
    }

    public static String getLoginName(JSONObject jObjBkpStatus) {
        return jObjBkpStatus.optString("LoginName");
    }

    /**
     * Wraps the alias for display: "bob" gives "(bob)", and a missing alias gives "()".
     */
    public static String getAlias(JSONObject jObjBkpStatus) {
        return "(" + jObjBkpStatus.optString("Alias") + ")";
    }

    /**
     * An empty owner shows as "--"; otherwise the owner's admin display name is looked up.
     */
    public static String getOwner(JSONObject jObjBkpStatus) {
        String owner = jObjBkpStatus.optString("Owner");
        return "".equals(owner) ? "--" : AccountManager.getAdminDisplayName(owner);
    }

    public static String getBackupSetType(JSONObject jObjBkpStatus) {
        return jObjBkpStatus.optString("Type");
    }

    public static String getBackupSet(JSONObject jObjBkpStatus) {
        return jObjBkpStatus.optString("BackupSet");
    }

    private static String getDestinationType(JSONObject jObjBkpStatus) {
        return jObjBkpStatus.optString("DestinationType");
    }

    public static String getDestinationName(JSONObject jObjBkpStatus) {
        return jObjBkpStatus.optString("DestinationName");
    }

    /**
     * Destination IDs starting with "-" always map to the predefined-destination image; other IDs
     * use the image for their stored destination type.
     */
    public static String getDestinationImageID(boolean isAdmin, JSONObject jObjBkpStatus) {
        return jObjBkpStatus.optString("DestinationID").startsWith("-") ? IConstant.DestinationType.PREDEFINED_DEST.getId() : IConstant.DestinationType.getImageId(getDestinationType(jObjBkpStatus));
    }

    private String getLastUpdate(JSONObject jObjBkpStatus) {
        // Reads LastUpdateTime as a number and formats it with a fixed pattern in the default
        // locale.
        String strOptStartTime = DateUtil.formatDate(new Date(jObjBkpStatus.optLong("LastUpdateTime")), "yyyy-MM-dd HH:mm:ss");
        return strOptStartTime;
    }

    public static String getEstimatedTimeLeft(JSONObject jObjBkpStatus) {
        return jObjBkpStatus.optString("EstimatedTimeLeft");
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds and leaves out leading zero units;
     * for example 3725000 gives "1 hr 2 min 5 sec". Inner zero units are kept, so 3605000 gives "1
     * hr 0 min 5 sec".
     */
    static String convertTime(long milliseconds) {
        String formattedTime;
        long mseconds = 86400000;
        long seconds = 3600000;
        long minutes = 60000;
        long numberOfDays = milliseconds / mseconds;
        long numberOfHours = milliseconds % mseconds / seconds;
        long numberOfMinutes = milliseconds % seconds / minutes;
        long numberOfSeconds = (milliseconds % seconds) % minutes / 1000;
        if (numberOfDays != 0) {
            formattedTime = String.format("%d day %d hr %d min %d sec", Long.valueOf(numberOfDays), Long.valueOf(numberOfHours), Long.valueOf(numberOfMinutes), Long.valueOf(numberOfSeconds));
        } else if (numberOfHours != 0) {
            formattedTime = String.format("%d hr %d min %d sec", Long.valueOf(numberOfHours), Long.valueOf(numberOfMinutes), Long.valueOf(numberOfSeconds));
        } else if (numberOfMinutes != 0) {
            formattedTime = String.format("%d min %d sec", Long.valueOf(numberOfMinutes), Long.valueOf(numberOfSeconds));
        } else {
            formattedTime = String.format("%d sec", Long.valueOf(numberOfSeconds));
        }
        return formattedTime;
    }

    /**
     * Same layout as convertTime but takes seconds: 90061 gives 1 day, 90061/3600 = 25, and 25 %
     * 24 = 1 hr, 1501 % 60 = 1 min and 1 sec, so "1 day 1 hr 1 min 1 sec". A negative input means
     * unknown and gives "".
     */
    public static String convertSecToDayHourMin(long seconds) {
        if (seconds < 0) {
            return "";
        }
        String formattedTime = "";
        long mseconds = 86400;
        long seconds2 = 3600;
        long minutes = 60;
        long numberOfDays = seconds / mseconds;
        long numberOfHours = (seconds / seconds2) % 24;
        long numberOfMinutes = (seconds / minutes) % 60;
        long numberOfSeconds = seconds % 60;
        if (numberOfDays != 0) {
            formattedTime = String.format("%d day %d hr %d min %d sec", Long.valueOf(numberOfDays), Long.valueOf(numberOfHours), Long.valueOf(numberOfMinutes), Long.valueOf(numberOfSeconds));
        } else if (numberOfHours != 0) {
            formattedTime = String.format("%d hr %d min %d sec", Long.valueOf(numberOfHours), Long.valueOf(numberOfMinutes), Long.valueOf(numberOfSeconds));
        } else if (numberOfMinutes != 0) {
            formattedTime = String.format("%d min %d sec", Long.valueOf(numberOfMinutes), Long.valueOf(numberOfSeconds));
        } else {
            formattedTime = String.format("%d sec", Long.valueOf(numberOfSeconds));
        }
        return formattedTime;
    }

    public static String getOverallPercent(JSONObject jObjBkpStatus) {
        return jObjBkpStatus.optString("OverallPercent");
    }

    public static String getBackupStatus(JSONObject jObjBkpStatus) {
        return jObjBkpStatus.optString("BackupStatus");
    }

    public static String getCurrentFile(JSONObject jObjBkpStatus) {
        return jObjBkpStatus.optString("CurrentFile");
    }

    public static String getTransferRate(JSONObject jObjBkpStatus) {
        return jObjBkpStatus.optString("TransferRate");
    }

    /**
     * Replaces the five characters that are special in HTML text and attributes with entities;
     * null gives "".
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The convert...4PreV7Obc helpers turn the -1 that marks a missing value into an empty string;
     * for example 12 gives "12" and -1 gives "".
     */
    public static String convertLong4PreV7Obc(long value) {
        return value >= 0 ? Long.toString(value) : "";
    }

    public static String convertInt4PreV7Obc(int value) {
        return value >= 0 ? Integer.toString(value) : "";
    }

    /**
     * For strings the marker is the text "-1" or null; both become "".
     */
    public static String convertStr4PreV7Obc(String value) {
        return (value == null || "-1".equals(value)) ? "" : value;
    }

    /**
     * Decodes the Base64 path as UTF-8. A null input or a decode failure gives "", and a failure
     * also logs the raw value as a backup-status error.
     */
    public static String getBase64DecodedPath(String currentFile) {
        if (currentFile == null) {
            return "";
        }
        try {
            return new String(Base64Codec.decode(currentFile), "UTF8");
        } catch (Exception e) {
            ServerConfig.getSystemLogger().logError("[Index.getBase64DecodedPath] Failed to decode 'current-file' " + currentFile, e, SystemLog.Type.BackupStatusError);
            return "";
        }
    }
}
