/*
 * Serves the advanced system settings page and a read-only browser over the server's home folders.
 * execute checks the session admin and lets the debug, proxy-exclude and allowed-IP tables and the
 * page bean handle their own actions first. It then fills the page from the server settings and
 * builds the file listing through showSystemFile. The browser shows either the list of homes or
 * one folder's entries; each entry is first stored in a temporary BlockDb, then read back one page
 * at a time. The static edit helpers turn a config bean's debug and allowed-IP options into table
 * rows and copy other settings from CbsServer.
 */
package com.ixdaria.cbs.system.advanced;

import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.LinkInfo;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.cbs.DefaultPathQueue;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.NodeCursor;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.advanced.allowedIP.AllowedIPColumns;
import com.ixdaria.cbs.system.advanced.allowedIP.ListAllowedIPOnServerBean;
import com.ixdaria.cbs.system.advanced.debug.DebugColumns;
import com.ixdaria.cbs.system.advanced.debug.ListDebugsBean;
import com.ixdaria.cbs.system.advanced.restore.ListSystemFileBean;
import com.ixdaria.cbs.system.advanced.restore.ParentDirEntry;
import com.ixdaria.cbs.system.advanced.restore.ShowSystemFileBean;
import com.ixdaria.cbs.system.advanced.restore.SystemFileColumns;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.AllowedIPOnServerBean;
import com.ixdaria.cbs.system.config.EditConfigBean.DebugBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Struts action for the page; a request holds its browsing state in ShowSystemFileBean, so one
 * instance can serve all requests.
 */
public class Index extends EditTabs<Index> implements IConstant
{
    final static Index instance = new Index();
    public static ITrigger<Index> trigger1 = new IndexClosure();
    public static ITrigger<Index> trigger2 = new IndexClosure2();
    public static ITrigger<Index> trigger3 = new IndexClosure3();
    public static ITrigger<Index> trigger4 = new IndexClosure4();
    public static ITrigger<Index> trigger5 = new IndexClosure5();
    public static ITrigger<Index> trigger6 = new IndexClosure6();
    public static ITrigger<Index> trigger7 = new IndexClosure7();
    public static ITrigger<Index> trigger8 = new IndexClosure8();
    public static ITrigger<Index> trigger9 = new IndexClosure9();

    /**
     * Returns the logon forward unless the session "system" admin is a standard admin, and returns
     * "failure" when any step throws.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        Admin system = (Admin) request.getSession().getAttribute("system");
        if (system == null || !system.isStandardAdmin())
            return getActionForward(mapping, "system-logon", request, response);

        // Stays empty when the session user is the configured system user with a matching
        // password, so settings are edited without a downgrade name.
        String downgradeUser = "";

        IndexBean bean = (IndexBean) form;

        // Buttons are chosen before any forward is returned, so every outcome below renders with
        // the right button set.
        setRightButtons(request, system, bean);

        EditConfigBean config = bean.getEditConfigBean();
        if (config == null)
        {
            config = new EditConfigBean();
            bean.setEditConfigBean(config);
        }

        ShowSystemFileBean showSystemFileBean = bean.getShowSystemFileBean();
        if (showSystemFileBean == null)
        {
            showSystemFileBean = new ShowSystemFileBean();
            bean.setShowSystemFileBean(showSystemFileBean);
        }

        // Each sub-table and the bean may handle an action of its own; the first one that yields a
        // real forward ends the request before any settings are loaded.
        try
        {
            ActionForward actionForward = getActionForward(this, config.getDebugTable(), mapping, request, response);
            if (isForward(actionForward))
                return actionForward;
            actionForward = getActionForward(this, config.getProxyExcludeHostTable(), mapping, request, response);
            if (isForward(actionForward))
                return actionForward;
            actionForward = getActionForward(this, config.getAllowedIPOnServerTable(), mapping, request, response);
            if (isForward(actionForward))
                return actionForward;

            actionForward = getActionForward(this, bean, mapping, request, response);
            if (isForward(actionForward))
                return actionForward;

            // The stored system password is a hash, so the session password is hashed before the
            // compare; a mismatch on either the name or the password sets downgradeUser.
            if (!system.getUserName().equals(ServerContext.getServerConfigForm().getSystemUser()) || !StringUtil.hashPassword(system.getPassword()).equals(ServerContext.getServerConfigForm().getSystemPwd()))
                downgradeUser = system.getUserName();

            boolean isLoad = bean.getLoadValues();

            com.ixdaria.cbs.system.config.Index.editSystemSettings(request, config, downgradeUser, isLoad);

            showSystemFile(showSystemFileBean, request);

            // The load flag is cleared only after a successful edit, so later submits keep the
            // user's edited values instead of reloading from the server.
            if (isLoad)
                bean.setLoadValues(false);

            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception ex)
        {
            // The error is logged and not rethrown, so control falls through to the "failure"
            // forward.
            CbsServer.removeBuiltinLanguages().logError("", ex, SystemLog.Type.SystemConfigError);
        }

        ActionForward actionForward = getActionForward(mapping, "failure", request, response);

        return actionForward;
    }

    /**
     * Read-only admins get the read-only button sets, except the USER_ONLY_RESELLER type, which
     * keeps the editable sets; each branch picks the help variant when help is shown.
     */
    private void setRightButtons(HttpServletRequest request, Admin admin, IndexBean bean)
    {
        if (admin.isReadOnly() && !Admin$Type.USER_ONLY_RESELLER.equals(admin.getType()))
        {
            if (HelpManager.isShowHelp(request))
                bean.setRightButtons(IndexBean.READ_ONLY_HELP_BUTTONS);
            else
                bean.setRightButtons(IndexBean.READ_ONLY_BUTTONS);
        }
        else
        {
            if (HelpManager.isShowHelp(request))
                bean.setRightButtons(IndexBean.HELP_BUTTONS);
            else
                bean.setRightButtons(IndexBean.DEFAULT_BUTTONS);
        }
    }

    /**
     * Method for editing the debug data table and not for reading the data from the database.
     * 
     * @param config The EditConfigBean to be updated.
     * @param isLoad Flag to indicate if the <code>Collection<DebugBean></code> obtained from the <code>EditConfigBean</code> should be used as is or to override with the ones from the variable settings of <code>CbsServer</code>.
     */
    public static void editDebug(EditConfigBean config, boolean isLoad)
    {
        // Server-wide settings are the source of the options only when isLoad is true; otherwise
        // the options already in config are shown.
        EditConfigBean settings = CbsServer.getSettings();

        // reload the debug options
        if (isLoad)
        {
            // Each server option is added through copy(), and the resulting list replaces the
            // options held by config.
            ArrayList<DebugBean> debugKeyBeans = new ArrayList<DebugBean>();
            for (DebugBean debugBean : settings.getDebugOptionsCol())
            {
                debugKeyBeans.add(debugBean.copy());
            }

            config.setDebugOptions(debugKeyBeans);
        }

        // A missing table is created here and stored back into config at the end, so callers may
        // pass a config without one.
        ListDebugsBean debugTable = config.getDebugTable();
        if (debugTable == null)
        {
            debugTable = new ListDebugsBean();
        }

        Collection<DebugBean> debugs = config.getDebugOptionsCol();
        ArrayList<ListTableRow> debugKeyRows = new ArrayList<ListTableRow>();
        for (DebugBean debug : debugs)
        {
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
            // The option's hashCode is both the hidden id column and the row key, so it identifies
            // the row when the table posts back.
            columns.add(new ListTableColumn(new IConstant$Column(DebugColumns.idColumn, false, true), debug.hashCode()));
            columns.add(new ListTableColumn(new IConstant$Column(DebugColumns.keyColumn, true, false), debug.getKey()));
            columns.add(new ListTableColumn(new IConstant$Column(DebugColumns.valueColumn, true, false), debug.getValue()));

            debugKeyRows.add(new ListTableRow(columns, debug.hashCode(), false, true, true));
        }

        // Rows parsed from the "Debug" JSON array are appended after the option rows, sorted with
        // the default order comparator.
        JSONObject debugJObjs = getJObjs();
        JSONArray debugJArrs = debugJObjs.getJSONArray("Debug");

        ArrayList<JSONObject> debugJObjsArrays = new ArrayList<JSONObject>();
        for (int i = 0; i < debugJArrs.length(); i++)
        {
            debugJObjsArrays.add(debugJArrs.getJSONObject(i));
        }

        Collections.sort(debugJObjsArrays, CbsComparators.defaultOrderComparator);

        for (JSONObject onjs : debugJObjsArrays)
        {
            addRow(onjs, debugKeyRows);
        }

        // The table's rows are replaced as a whole on each call, so rows from an earlier request
        // never carry over.
        debugTable.setRows(debugKeyRows);
        debugTable.setViews(DebugColumns.views);

        config.setDebugTable(debugTable);
    }

    /**
     * Method for editing the allowedIPOnServer data table and not for reading the data from the
     * database.
     * 
     * @param config The EditConfigBean to be updated.
     * @param isLoad Flag to indicate if the
     *            <code>Collection<AllowedIPOnServerBean></code>
     *            obtained from the <code>EditConfigBean</code> should be used as is or to
     *            override with the ones from the variable settings of <code>CbsServer</code>.
     */
    public static void editAllowedIP(EditConfigBean config, boolean isLoad)
    {
        // Same flow as editDebug, for the from/to address ranges allowed on the server.
        EditConfigBean settings = CbsServer.getSettings();

        // reload the allowed IP for sever(session) options
        if (isLoad)
        {
            ArrayList<AllowedIPOnServerBean> allowedIPBeans = new ArrayList<AllowedIPOnServerBean>();
            for (AllowedIPOnServerBean allowedIPBean : settings.getAllowedIPOnServerOptionsCol())
            {
                allowedIPBeans.add(allowedIPBean.copy());
            }

            config.setAllowedIPOnServerOptions(allowedIPBeans);
        }

        ListAllowedIPOnServerBean allowedIPTable = config.getAllowedIPOnServerTable();
        if (allowedIPTable == null)
        {
            allowedIPTable = new ListAllowedIPOnServerBean();
        }
        Collection<AllowedIPOnServerBean> ipOnServers = config.getAllowedIPOnServerOptionsCol();
        ArrayList<ListTableRow> debugKeyRows = new ArrayList<ListTableRow>();

        // As with debug rows, each range's hashCode is its id and row key.
        for (AllowedIPOnServerBean ip : ipOnServers)
        {
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
            columns.add(new ListTableColumn(new IConstant$Column(AllowedIPColumns.idColumn, false, true), ip.hashCode()));
            columns.add(new ListTableColumn(new IConstant$Column(AllowedIPColumns.fromColumn, true, false), ip.getFrom()));
            columns.add(new ListTableColumn(new IConstant$Column(AllowedIPColumns.toColumn, true, false), ip.getTo()));

            debugKeyRows.add(new ListTableRow(columns, ip.hashCode(), false, true, true));
        }

        // Rows from the "AllowedIPOnServer" JSON array follow the range rows in default sort
        // order.
        JSONObject allowedIPOnServerJObjs = getJObjAllowedIPOnServer();
        JSONArray allowedIPOnServerJArrs = allowedIPOnServerJObjs.getJSONArray("AllowedIPOnServer");

        ArrayList<JSONObject> allowedIPOnServerJObjsArrays = new ArrayList<JSONObject>();
        for (int i = 0; i < allowedIPOnServerJArrs.length(); i++)
        {
            allowedIPOnServerJObjsArrays.add(allowedIPOnServerJArrs.getJSONObject(i));
        }

        Collections.sort(allowedIPOnServerJObjsArrays, CbsComparators.defaultOrderComparator);

        for (JSONObject jObject : allowedIPOnServerJObjsArrays)
        {
            addRow4AllowedIPOnServer(jObject, debugKeyRows);
        }

        allowedIPTable.setRows(debugKeyRows);
        allowedIPTable.setViews(AllowedIPColumns.views);

        config.setAllowedIPOnServerTable(allowedIPTable);
    }

    /**
     * Method for editing the data regarding the software area such as rebranding and the software
     * update account, and not for reading the data from the database.
     * 
     * @param config The EditConfigBean to be updated.
     */
    public static void editSoftware(EditConfigBean config)
    {
        // Copies the rebrand flag and the software update account, whose password is held only in
        // hashed form, from server settings into config.
        EditConfigBean settings = CbsServer.getSettings();

        config.setRebrand(settings.isRebrand());
        config.setSoftwareUpdateUsername(settings.getSoftwareUpdateUsername());
        config.setSoftwareUpdateHashedPwd(settings.getSoftwareUpdateHashedPwd());
    }

    /**
     * A JSONException from put is printed and swallowed, so the caller always gets an object, with
     * an empty "Debug" array when put succeeds.
     */
    private static JSONObject getJObjs()
    {
        JSONObject jobjs = new JSONObject();

        try
        {
            jobjs.put("Debug", new JSONArray());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return jobjs;
    }

    private static JSONObject getJObjAllowedIPOnServer()
    {
        JSONObject jobjs = new JSONObject();

        try
        {
            jobjs.put("AllowedIPOnServer", new JSONArray());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return jobjs;
    }

    /**
     * Writes one object with the ID, DebugKey and DebugValue keys that addRow reads back, plus an
     * IsDebugBoolean flag.
     */
    private void addJSONObject(JSONArray jArray, String id, String key, boolean isBoolean, String value)
    {
        JSONObject jObj = new JSONObject();
        jObj.put("ID", id);
        jObj.put("DebugKey", key);
        jObj.put("IsDebugBoolean", isBoolean);
        jObj.put("DebugValue", value);

        jArray.put(jObj);
    }

    /**
     * The ID must be a decimal string, because it is parsed to a long for the row key; a missing
     * key makes getString throw a JSONException.
     */
    private static void addRow(JSONObject onJObj, ArrayList<ListTableRow> debugKeyRows)
    {
        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
        columns.add(new ListTableColumn(new IConstant$Column(DebugColumns.idColumn, false, true), getID(onJObj)));
        columns.add(new ListTableColumn(new IConstant$Column(DebugColumns.keyColumn, true, false), onJObj.getString("DebugKey")));
        columns.add(new ListTableColumn(new IConstant$Column(DebugColumns.valueColumn, true, false), onJObj.getString("DebugValue")));

        debugKeyRows.add(new ListTableRow(columns, Long.parseLong(getID(onJObj)), false, true, true));
    }

    /**
     * Builds a row from the "From" and "To" keys of one JSON object; the "ID" value becomes the
     * row key, as in addRow.
     */
    private static void addRow4AllowedIPOnServer(JSONObject onJObj, ArrayList<ListTableRow> debugKeyRows)
    {
        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
        columns.add(new ListTableColumn(new IConstant$Column(DebugColumns.idColumn, false, true), getID(onJObj)));
        columns.add(new ListTableColumn(new IConstant$Column(DebugColumns.keyColumn, true, false), onJObj.getString("From")));
        columns.add(new ListTableColumn(new IConstant$Column(DebugColumns.valueColumn, true, false), onJObj.getString("To")));

        debugKeyRows.add(new ListTableRow(columns, Long.parseLong(getID(onJObj)), false, true, true));
    }

    /**
     * Reads the required "ID" string; org.json throws when it is absent.
     */
    private static String getID(JSONObject onJObj)
    {
        return onJObj.getString("ID");
    }

    /**
     * Copies the recovery settings and archival dates from server settings; only the auto-save
     * proxy flag comes from the OBS config.
     */
    public static void editConfigurationRecovery(EditConfigBean config)
    {
        EditConfigBean settings = CbsServer.getSettings();
        config.setEnableConfigRecovery(settings.getEnableConfigRecovery());
        config.setConfigRecoveryPath(settings.getConfigRecoveryPath());
        config.setConfigRecoveryMode(settings.getConfigRecoveryMode());
        config.setAutoSaveUseProxy(ServerContext.getObsConfig().isAutoSaveUseProxy());
        config.setArchivalDates(settings.getArchivalDatesCol());
    }

    /**
     * Builds the file browser for this request; it does nothing without a session login and logs
     * any failure instead of throwing, so the settings page still renders.
     */
    private void showSystemFile(ShowSystemFileBean showSystemFileBean, HttpServletRequest request)
    {
        String downgradeUser = "";

        LoginContext loginContext = (LoginContext) request.getSession().getAttribute("system");

        if (loginContext == null)
            return;

        // Same downgrade rule as execute; the name is used only to tag the log entry.
        if (!loginContext.getUserName().equals(ServerContext.getServerConfigForm().getSystemUser()) || !StringUtil.hashPassword(loginContext.getPassword()).equals(ServerContext.getServerConfigForm().getSystemPwd()))
            downgradeUser = loginContext.getUserName();

        try
        {
            if (isShowHome(showSystemFileBean))
            {
                showHomes(request, showSystemFileBean);
            }
            else
            {
                showFiles(request, showSystemFileBean);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ServerContext.getGuiLogger().logException(e, "", downgradeUser, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
        }
    }

    /**
     * Homes are shown when no folder is requested, or when ".." is requested while the current
     * folder is the chosen home itself, so the user cannot climb above a home.
     */
    private boolean isShowHome(ShowSystemFileBean showSystemFileBean)
    {
        if (showSystemFileBean.getListDir() == null || "".equals(showSystemFileBean.getListDir()) || ("..".equals(showSystemFileBean.getListDir()) && showSystemFileBean.getCurrentDir().equals(showSystemFileBean.getCurrentHome())))
            return true;

        return false;
    }

    /**
     * Lists one folder row for the application home, one for the system home, then one per
     * configured user home, numbered 0, 1, 2 and up in that order.
     */
    private void showHomes(HttpServletRequest request, ShowSystemFileBean showSystemFileBean)
    {
        ListSystemFileBean listSystemFileBean = new ListSystemFileBean();
        if (listSystemFileBean == null)
        {
            listSystemFileBean = new ListSystemFileBean();
            showSystemFileBean.setListSystemFiles(listSystemFileBean);
        }
        listSystemFileBean.setEditAction(null);

        showSystemFileBean.setListSystemFiles(listSystemFileBean);
        showSystemFileBean.getListSystemFiles().setCurrentView(SystemFileColumns.homeView);
        showSystemFileBean.getListSystemFiles().setSelectViewId(SystemFileColumns.homeView.getId());

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        int i = 0;
        addHomeDirRow(Integer.toString(i), MessageBundle.getMessage(request, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.AppHome"), ServerContext.catalinaBase, rows);
        i++;
        addHomeDirRow(Integer.toString(i), MessageBundle.getMessage(request, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.SystemHome"), CbsServer.getSettings().getSystemHome(), rows);
        i++;
        // With two user homes the ids run 0 to 3: app home, system home, then the two user homes.
        for (EditServerConfigForm$HomeBean home : ServerContext.getServerConfigForm().getUserHomesCol())
        {
            addHomeDirRow(Integer.toString(i), MessageBundle.getMessage(request, "jsp.system.config.systemDiagnosis.jsp.SystemFiles.UserHome"), home.getPath(), rows);
            i++;
        }
        listSystemFileBean.setRows(rows);
        // Resets the folder state and sets selectHome, so the next folder picked from this list
        // becomes the current home.
        setShowHomeParam(showSystemFileBean);
        setParentDirs(showSystemFileBean, true);
    }

    /**
     * Returns the folder to list and records it as the current folder; after a home list, the
     * picked folder also becomes the current home.
     */
    private String setShowFileDirParam(ShowSystemFileBean showSystemFileBean, String listDir) throws IOException
    {
        if (showSystemFileBean.isSelectHome())
        {
            showSystemFileBean.setCurrentHome(listDir);
            showSystemFileBean.setSelectHome(false);
        }

        // ".." moves one level up from the current folder, and the canonical path drops any ".."
        // or "." parts; for example /srv/home/a becomes /srv/home.
        if ("..".equals(listDir))
        {
            String parentDir = showSystemFileBean.getCurrentDir();
            File dir = new File(parentDir);
            File parentFile = dir.getParentFile();
            listDir = parentFile.getCanonicalPath();
            showSystemFileBean.setCurrentDir(listDir);
        }
        else
        {
            showSystemFileBean.setCurrentDir(listDir);
        }

        return listDir;
    }

    /**
     * Empty strings mark "no folder", which isShowHome treats as a request for the homes list.
     */
    private void setShowHomeParam(ShowSystemFileBean showSystemFileBean)
    {
        showSystemFileBean.setCurrentDir("");
        showSystemFileBean.setListDir("");
        showSystemFileBean.setCurrentHome("");
        showSystemFileBean.setSelectHome(true);
    }

    /**
     * Lists one page of the requested folder; a folder outside every home falls back to the homes
     * list.
     */
    private void showFiles(HttpServletRequest request, ShowSystemFileBean showSystemFileBean) throws IOException
    {
        ListSystemFileBean listSystemFiles = showSystemFileBean.getListSystemFiles();
        if (listSystemFiles == null)
        {
            listSystemFiles = new ListSystemFileBean();
            showSystemFileBean.setListSystemFiles(listSystemFiles);
        }
        listSystemFiles.setEditAction(null);

        showSystemFileBean.setListSystemFiles(listSystemFiles);
        showSystemFileBean.getListSystemFiles().setCurrentView(SystemFileColumns.fileView);
        showSystemFileBean.getListSystemFiles().setSelectViewId(SystemFileColumns.fileView.getId());

        // The list is sized to one page of entries.
        ArrayList<ListTableRow> fileRows = new ArrayList<ListTableRow>(listSystemFiles.getCurrentView().getItemsPerPage());

        // The folder name arrives encoded from the page and is decoded before it is used as a
        // path.
        String listDir = Util.getDecodedPath(showSystemFileBean.getListDir());
        listDir = setShowFileDirParam(showSystemFileBean, listDir);

        // The check runs after ".." is resolved, so climbing out of a home through the parent link
        // also lands on the homes list.
        if (!isWithinHomes(listDir))
        {
            showHomes(request, showSystemFileBean);
            return;
        }

        // Pages start at 1: with 20 items per page and page 3, start is 40 and end is 60, so
        // entries 40 to 59 are shown.
        int currentPage = listSystemFiles.getCurrentPage();
        int pageSize = listSystemFiles.getCurrentView().getItemsPerPage();
        int start = pageSize * (currentPage - 1);
        int end = start + pageSize;

        String absPath = "";

        int i = 0;
        int f = 0;

        BlockDb filesDb = null;

        try
        {
            filesDb = getListFilesDB(listDir);

            // The ".." row is always row 0 on each page and is not counted in f, so it never
            // affects paging or the page total.
            addFileDirRow(request, Integer.toString(i), IConstant.SystemFileType.UP_FOLDER.getId(), "..", "..", "", "", fileRows, false, true);
            i++;

            // Entries come back in key order from the temporary db, so the sort order is set by
            // ListFileKey, not by the order the folder returns.
            Iterator<IBptree$SimpleValue> iterator = filesDb.iterateAll();
            while (iterator.hasNext())
            {
                IBptree$SimpleValue fileValue = iterator.next();

                String fileName = fileValue.getStringValue();

                File file = new File(listDir, fileName);
                absPath = file.getAbsolutePath();
                // f counts every entry, shown or not, so after the loop it equals the number of
                // entries in the folder; i counts only the rows added.
                if (f >= start && f < end)
                {
                    if (PlatformFileUtil.isDirectory(file))
                    {
                        addFileDirRow(request, Integer.toString(i), IConstant.SystemFileType.FOLDER.getId(), PlatformFileUtil.getLastPathComponent(absPath), absPath, "", "", fileRows, true, true);
                    }
                    else
                        addFileDirRow(request, Integer.toString(i), IConstant.SystemFileType.FILE.getId(), PlatformFileUtil.getLastPathComponent(absPath), absPath, NumberUtil.formatSize(file.length()), DateUtil.formatDate(new Date(PlatformFileUtil.getLastModified(file)), "yyyy-MM-dd HH:mm:ss"), fileRows, true, false);

                    f++;
                    i++;
                }
                else
                {
                    f++;
                }
            }
            // Rounds the page count up: 45 entries at 20 per page leave 5 over, giving 3 pages,
            // while 40 entries give exactly 2.
            if (f % listSystemFiles.getCurrentView().getItemsPerPage() == 0)
            {
                listSystemFiles.setTotalPages(f / listSystemFiles.getCurrentView().getItemsPerPage());
            }
            else
            {
                listSystemFiles.setTotalPages(f / listSystemFiles.getCurrentView().getItemsPerPage() + 1);
            }

            showSystemFileBean.getListSystemFiles().setRows(fileRows);
            setParentDirs(showSystemFileBean, false);
            listSystemFiles.setViews(SystemFileColumns.getViews((Connection) null));
        }
        finally
        {
            // The temporary db is closed here even when listing fails; if getListFilesDB threw,
            // filesDb is still null and its own cleanup closed the db.
            if (filesDb != null)
            {
                filesDb.close();
                filesDb.flush();
            }
        }
    }

    /**
     * True only when the canonical folder path equals a home or lies inside one; null or empty
     * homes are skipped, and a null folder is never inside.
     */
    private boolean isWithinHomes(String dir) throws IOException
    {
        if (dir == null)
            return false;

        ArrayList<String> homes = new ArrayList<String>();
        homes.add(ServerContext.catalinaBase);
        homes.add(CbsServer.getSettings().getSystemHome());
        for (EditServerConfigForm$HomeBean home : ServerContext.getServerConfigForm().getUserHomesCol())
        {
            homes.add(home.getPath());
        }

        // The path is made canonical first, so "." parts, ".." parts and links cannot make a path
        // outside a home look like one inside it.
        String path = new File(dir).getCanonicalPath();
        for (String home : homes)
        {
            if (home == null || "".equals(home))
                continue;
            String base = new File(home).getCanonicalPath();
            // The trailing separator stops a sibling like /data/home2 from matching the home
            // /data/home by a plain prefix.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (path.equals(base) || path.startsWith(prefix))
                return true;
        }
        return false;
    }

    /**
     * Reads the folder's entries into a new temporary db and returns it open, so the caller must
     * close it.
     */
    private BlockDb getListFilesDB(String listDir)
    {
        long testKey = 0;
        BlockDb filesDb = initListFilesBlockDB();
        FolderIterator folderIterator = null;
        boolean completed = false;
        try
        {
            folderIterator = FolderIterator.getInstance(listDir);
            while (folderIterator.hasNext())
            {
                String fileName = (String) folderIterator.next();
                File file = new File(listDir, fileName);
                // Entries that the exists check rejects are left out.
                if (!PlatformFileUtil.exists3(file))
                    continue;
                // The key holds the folder flag and the name, so the listing order follows
                // ListFileKey.
                ListFileKey listFileKey = new ListFileKey(PlatformFileUtil.isDirectory(file), fileName);
                filesDb.put(listFileKey, new IBptree$SimpleValue(fileName));

                // commit every 4096 entries
                if ((++testKey & 0xFFF) == 0)
                {
                    filesDb.commit();
                }
            }
            completed = true;
        }
        finally
        {
            if (folderIterator != null)
            {
                folderIterator.close();
            }
            // On any failure the db is closed before the exception leaves, because the caller
            // never receives it.
            if (!completed)
            {
                filesDb.close();
            }
        }
        return filesDb;
    }

    /**
     * Opens a new read-write temporary BlockDb under the server temp folder, with ListFileKey keys
     * and plain string values.
     */
    private BlockDb initListFilesBlockDB()
    {
        int cache_size = 16;
        int key_size = 32;
        int page_shift_size = 12;
        byte split_size = 7;
        short cache_pri = 2;
        int cacheMode = 1;
        // The table name carries the current time to the millisecond, so each listing gets its own
        // table.
        String tempTableName = "listFileTemp_" + DateUtil.formatDate(new Date(), "yyyy-MM-dd-HH-mm-ss.SSS", Locale.US);
        return new BlockDb(ServerContext.getTempDir(), ServerContext.getDbPrefix(), tempTableName, ListFileKey.class, IBptree$SimpleValue.class, false, true, "rw", 128, cache_size, (short) key_size, page_shift_size, split_size, cache_pri, cacheMode);
    }

    /**
     * Home rows link to setListDir with the home path; backslashes are doubled so a Windows path
     * stays intact inside the script's string literal.
     */
    private void addHomeDirRow(String index, String homeType, String path, ArrayList<ListTableRow> rows)
    {
        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
        columns.add(new ListTableColumn(new IConstant$Column(SystemFileColumns.idColumn, false, true), index));
        columns.add(new ListTableColumn(new IConstant$Column(SystemFileColumns.typeColumn, true, true), IConstant.SystemFileType.FOLDER.getId()));
        columns.add(new ListTableColumn(new IConstant$Column(SystemFileColumns.linkColumn(new LinkInfo("javascript:setListDir(\"" + path.replace("\\", "\\\\") + "\")", null, null)), true, false), path));
        columns.add(new ListTableColumn(new IConstant$Column(SystemFileColumns.descriptionColumn, true, false), homeType));

        rows.add(new ListTableRow(columns, Long.parseLong(index), false, false, true));
    }

    /**
     * lastModifiedPath is the full path that the row's links send back; folders open with
     * setListDir and files download.
     */
    private void addFileDirRow(HttpServletRequest request, String index, String type, String displayFileName, String lastModifiedPath, String fileSize, String fileLastModified, ArrayList<ListTableRow> rows, boolean isCheckBox, boolean isFolder)
    {
        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
        columns.add(new ListTableColumn(new IConstant$Column(SystemFileColumns.idColumn, false, true), index));
        columns.add(new ListTableColumn(new IConstant$Column(SystemFileColumns.typeColumn, true, true), type));
        String onclick = "";
        if (isFolder)
        {
            onclick = "javascript:setListDir(\"" + escapeJsString(lastModifiedPath) + "\")";
        }
        else
        {
            onclick = "javascript:downloadFile(\"" + escapeJsString(lastModifiedPath) + "\")";
        }
        columns.add(new ListTableColumn(new IConstant$Column(SystemFileColumns.linkColumn(new LinkInfo(onclick, null, null)), true, false), displayFileName));
        // The download cell holds a link with the zip icon only when isCheckBox is true, so the
        // ".." row gets an empty cell.
        columns.add(new ListTableColumn(new IConstant$Column(SystemFileColumns.downloadColumn, true, true), "" + (isCheckBox ? "<a href=\'javascript:downloadFile(\"" + escapeJsString(lastModifiedPath) + "\")\'>" + "<img border=\"0\" src=\"" + request.getContextPath() + "/" + IConstant.SystemFileType.ZIP.getImageURL() + "\" /></img>" + "</a>" : "")));
        columns.add(new ListTableColumn(new IConstant$Column(SystemFileColumns.sizeColumn, true, false), fileSize));
        columns.add(new ListTableColumn(new IConstant$Column(SystemFileColumns.dateColumn, true, false), fileLastModified));

        rows.add(new ListTableRow(columns, Long.parseLong(index), false, false, true));
    }

    private static String escapeJsString(String s)
    {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray())
        {
            if (c == '\\')
                sb.append("\\\\");
            else if (c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '%' || c < 0x20 || c == '\u2028' || c == '\u2029')
                sb.append(String.format("\\u%04X", (int) c));
            else
                sb.append(c);
        }
        return sb.toString();
    }

    /**
     * The homes list has no breadcrumb, so its parent list is empty; a folder listing gets the
     * folders between its home and itself.
     */
    private void setParentDirs(ShowSystemFileBean showSystemFileBean, boolean showHome)
    {
        if (showHome)
        {
            showSystemFileBean.setParentDirs(new ArrayList<ParentDirEntry>());
        }
        else
        {
            showSystemFileBean.setParentDirs(getParentDirs(showSystemFileBean.getCurrentHome(), showSystemFileBean.getCurrentDir()));
        }
    }

    /**
     * Collects lowerPath and each parent above it, stopping before upperPath; the home itself is
     * never added.
     */
    private ArrayList<ParentDirEntry> getParentDirs(String upperPath, String lowerPath)
    {
        ArrayList<ParentDirEntry> parentDirs = new ArrayList<ParentDirEntry>();

        // An empty list is returned when either path is missing or the current folder is the home
        // itself.
        if (upperPath == null || "".equals(upperPath) || lowerPath == null || "".equals(lowerPath) || upperPath.equals(lowerPath))
            return parentDirs;

        NodeCursor enumer = new DefaultPathQueue();

        enumer.add(lowerPath);

        // For home /h and folder /h/a/b, the loop adds /h/a after /h/a/b and stops at /h; a null
        // parent ends the walk at the file system root.
        String parentDir = PlatformFileUtil.getParentPath(lowerPath);
        while (parentDir != null && !upperPath.equals(parentDir))
        {
            enumer.add(parentDir);
            parentDir = PlatformFileUtil.getParentPath(parentDir);
        }

        // Each entry is read back from the queue and added with its path, backslashes doubled, and
        // its last path part as the label, for example b for /h/a/b.
        while ((parentDir = (String) enumer.next()) != null)
        {
            parentDirs.add(new ParentDirEntry(parentDir.replace("\\", "\\\\"), PlatformFileUtil.getLastPathComponent(parentDir)));
        }

        return parentDirs;
    }
}
