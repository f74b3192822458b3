/*
 * Serves the page that adds or edits one user home entry in the server configuration kept in the
 * session's "ConfigIndexBean", along with the triggers its buttons fire. execute checks the system
 * logon, builds the ratio choices, then either copies an existing home into the form or seeds a
 * blank one. The home is matched by hashCode against the "id" parameter, and the copy includes its
 * disk size and quota figures. The form's homeId carries that hash to saveTrigger, which
 * normalizes the entered path, mounts and tests it, and rejects a canonical duplicate. It then
 * updates or appends the entry in the session list. logChanges compares two config forms' home
 * path lists for the change log.
 */
package com.ixdaria.cbs.obs.config;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.obs.core.Constant;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.DuplicatePathException;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditUserHome extends EditTabs<EditUserHome> implements IConstant {
    /***************************************************
     * static attributes
     **************************************************/

    public static final ITrigger<EditUserHome> saveTrigger = new ITrigger<EditUserHome>() {
        // Save handler: it changes only the in-session home list, and the user homes are persisted
        // later by whatever saves the config form.
        @Override
        public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res) {
            HttpSession session = req.getSession();
            // The form's homeId is the hashCode that execute stored for the home being edited, or
            // for the blank bean when adding.
            EditUserHomeBean editUserHomeBean = (EditUserHomeBean) form;
            IndexBean indexBean = (IndexBean) session.getAttribute("ConfigIndexBean");

            EditServerConfigForm$HomeBean aBean = editUserHomeBean.getHomeBean();
            try {
                String iniPath = aBean.getPath();
                // An empty path returns a null forward, so the list is left unchanged and no ajax
                // header is added.
                if (iniPath == null || "".equals(iniPath)) {
                    return null;
                } else {
                    // Normalizing first means the mount, the write test, the stored value and the
                    // duplicate check all use the same path string.
                    iniPath = normalizePath(iniPath);
                    // The share is mounted with the entered credentials before the write test. Any
                    // exception from these steps falls to the catch below and becomes an error
                    // page showing its message.
                    CbsWebUtil.mountNetShare(iniPath, aBean.isPasswordProtected(), aBean.getUsername(), aBean.getPassword(), null, req);
                    CbsWebUtil.testDirectoryWritable(iniPath, MessageLookup.getLocale(req), "jsp.obs.config.UserHome");
                    // look up the edited user home by its hash code
                    EditServerConfigForm$HomeBean oldHomeBean = null;
                    ArrayList<EditServerConfigForm$HomeBean> userHomes = indexBean.getConfigForm().getUserHomes();
                    for (EditServerConfigForm$HomeBean eachHomeBean : userHomes) {
                        // If no entry's hashCode equals homeId, as for the blank bean seeded by
                        // execute, oldHomeBean stays null and the entry is appended as a new home.
                        if (eachHomeBean.hashCode() == editUserHomeBean.getHomeId()) {
                            oldHomeBean = eachHomeBean;
                            break;
                        }
                    }
                    if (oldHomeBean != null) {
                        // The uniqueness check runs only when the path changed, because
                        // ensureUniquePath scans every home including this one and would reject an
                        // unchanged path as a duplicate of itself.
                        if (oldHomeBean.getPath().equals(iniPath) == false) {
                            // new user home path
                            ensureUniquePath(indexBean.getConfigForm().getUserHomes(), iniPath);
                        }
                        // The existing bean is updated in place, so the entry keeps its position
                        // in the list.
                        oldHomeBean.setPath(iniPath);
                        oldHomeBean.setQuota(aBean.getQuota());
                        oldHomeBean.setPasswordProtected(aBean.isPasswordProtected());
                        oldHomeBean.setUsername(aBean.getUsername());
                        oldHomeBean.setPassword(aBean.getPassword());
                    } else {
                        // new user home path
                        ensureUniquePath(indexBean.getConfigForm().getUserHomes(), iniPath);

                        // add new home here before saving data
                        indexBean.getConfigForm().getUserHomes().add(new EditServerConfigForm$HomeBean(iniPath, aBean.getQuota(), "", "", 0, aBean.isPasswordProtected(), aBean.getUsername(), aBean.getPassword()));
                    }
                }
            } catch (Exception e) {
                // The error is logged with the method tag and the GUI config error type before the
                // message is shown.
                ServerContext.getSystemLog().logError("[EditUserHome.execute]" + e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                return ErrorForwards.forMessage(e.getMessage());
            }
            // On success the response points back to the config index URL with the "ajaxOK" header
            // value.
            return executeNAddHeader(req, res, IConstant$ParentAction.OBS_CONFIG_INDEX.getUrl(), "ajaxOK");
        }

        // On Windows, a path not starting with two backslashes counts as relative unless its
        // second character is ':'. For example, "data\h" resolves against BASE_DIR, while "D:\h"
        // is kept, and both are then canonicalized. Paths starting with two backslashes pass
        // through unchanged. On other systems the path is made absolute and collapsed.
        private String normalizePath(String path) {
            if (Constant.IS_WINDOWS && !path.startsWith("\\\\")) {
                if (path.length() <= 1 || path.charAt(1) != ':') {
                    // relative path: resolve it against the base directory
                    path = new File(ServerContext.BASE_DIR, path).getAbsolutePath();
                }
                try {
                    path = new File(path).getCanonicalPath();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If canonicalization throws, the absolute path collapsed by FileUtil is used
                    // instead.
                    path = FileUtil.collapsePath(new File(path).getAbsolutePath());
                }
            } else {
                if (!Constant.IS_WINDOWS) {
                    path = FileUtil.collapsePath(new File(path).getAbsolutePath());
                }
            }
            return path;
        }

        // Compares canonical forms, so "D:\a\..\b" clashes with "D:\b". A home whose path cannot
        // be canonicalized is skipped rather than treated as a clash. The first match throws
        // DuplicatePathException carrying the existing home's path.
        private void ensureUniquePath(ArrayList<EditServerConfigForm$HomeBean> userHomes, String iniPath) throws DuplicatePathException {
            Iterator<EditServerConfigForm$HomeBean> iterator = userHomes.iterator();
            while (iterator.hasNext()) {
                EditServerConfigForm$HomeBean homeBean = iterator.next();
                String oldPath = homeBean.getPath();
                String oldCanonicalPath;
                String newCanonicalPath;
                try {
                    oldCanonicalPath = new File(oldPath).getCanonicalPath();
                    newCanonicalPath = new File(iniPath).getCanonicalPath();
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                if (oldCanonicalPath.equals(newCanonicalPath)) {
                    throw new DuplicatePathException(oldPath);
                }

            }

        }
    };


    /**
     * Cancel changes nothing and returns to the config index with the "ajaxCancel" header value.
     */
    public static final ITrigger<EditUserHome> cancelTrigger = (strutsAction, mapping, form, req, res) -> executeNAddHeader(req, res, IConstant$ParentAction.OBS_CONFIG_INDEX.getUrl(), "ajaxCancel");


    /**
     * Returns a null forward without touching the form or session.
     */
    public static final ITrigger<EditUserHome> noopTrigger = (strutsAction, mapping, form, req, res) -> null;


    /**
     * Builds the add/edit page. A request without a "system" session attribute is sent to the
     * logon forward before anything else runs.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        HttpSession session = request.getSession();
        if (session.getAttribute("system") == null) {
            return getActionForward(mapping, "system-logon", request, response);
        }

        String callerSysUsername = "";
        EditUserHomeBean editUserHomeBean = (EditUserHomeBean) form;
        try {
            IndexBean indexBean = (IndexBean) session.getAttribute("ConfigIndexBean");
            // When a trigger such as saveTrigger handles the request, its forward is returned here
            // and the page is not rebuilt.
            ActionForward forward = getActionForward(this, editUserHomeBean, mapping, request, response);
            if (isForward(forward)) {
                return forward;
            }

            SystemSession systemSession = (SystemSession) session.getAttribute("system");
            // callerSysUsername stays empty when the session belongs to the configured system user
            // with a matching hashed password. Otherwise it holds the session name, which is
            // passed to every log call below.
            if (!systemSession.getName().equals(ServerContext.getSystemConfig().getSystemUser()) ||            !StringUtil.hashPwd(systemSession.getPwd()).equals(ServerContext.getSystemConfig().getSystemPwd())) {
                callerSysUsername = systemSession.getName();
            }

            // The ratio options are set on every display, whether the page is adding or editing.
            setQpsRatios(editUserHomeBean, request);

            String id = request.getParameter("id");
            // A present "id" means editing. A non-numeric id is logged and leaves -1, so
            // editUserHome finds no match and the form keeps whatever home bean it already had.
            if (id != null && id.length() > 0) {
                int userHomeId = -1;
                try {
                    userHomeId = Integer.parseInt(id);
                } catch (Exception ex) {
                    // keep -1 so that no user home matches
                    ServerContext.getSystemLog().logException(ex, "", callerSysUsername, SystemLog.Type.GUIConfigError);
                }
                editUserHome(editUserHomeBean, userHomeId, callerSysUsername, request);
            } else {
                // Adding starts from a blank home with quota "Unlimited". Its hashCode becomes
                // homeId, which saveTrigger later fails to match, so the home is appended.
                EditServerConfigForm$HomeBean homeBean = new EditServerConfigForm$HomeBean("", "Unlimited", "", "", -1, false, "", "");
                editUserHomeBean.setHomeBean(homeBean);
                editUserHomeBean.setHomeId(homeBean.hashCode());
            }
            // The buttons depend only on whether an id was given and whether help is shown.
            setRightButtons(id, request, editUserHomeBean);
            return getActionForward(mapping, "success", request, response);
        } catch (Exception e) {
            ServerContext.getSystemLog().logException(e, "", callerSysUsername, SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Fills the form with a copy of the home whose hashCode equals userHomeId. Size and quota
     * figures are added only when its directory exists and FileSystemStat is available.
     */
    private void editUserHome(EditUserHomeBean editUserHomeBean, int userHomeId, String callerSysUsername, HttpServletRequest req) {
        // The quota is only calculated when the user home directory exists.
        IndexBean indexBean = (IndexBean) req.getSession().getAttribute("ConfigIndexBean");

        ArrayList<EditServerConfigForm$HomeBean> userHomes = indexBean.getConfigForm().getUserHomes();
        String homePath = null;
        DbsManager dbsMgr = ServerContext.getDbsManager();

        // total space and quota sum on the hard drive
        long hdTotal = 0;
        long hdAvlb = 0;
        float qpsRatio = 0;

        // If FileSystemStat cannot be obtained, the QPS option is disabled and the message names
        // the OS name, version and architecture. Editing still proceeds without size figures.
        FileSystemStat fsStat = null;
        editUserHomeBean.setEnableQPS(true);
        try {
            fsStat = FileSystemStat.getInstance();
        } catch (Throwable e) {
            e.printStackTrace();
            editUserHomeBean.setEnableQPS(false);
            editUserHomeBean.setQPSErrMsg(MessageLookup.getMessage(req, "jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.disabled", SystemInfo.OS_NAME + ", " + SystemInfo.OS_VERSION + ", " + SystemInfo.OS_ARCH));
        }

        // When no home matches, the method returns without touching the form.
        for (EditServerConfigForm$HomeBean aHome : userHomes) {
            homePath = aHome.getPath();
            if (aHome.hashCode() == userHomeId) {
                boolean lbFileExist = FileUtil.exists(new File(homePath));
                // For a missing directory, only the path, quota and credentials are copied. The
                // size, quota sum and ratio fields are left unset and the method returns early.
                if (!lbFileExist) {
                    // no QPS ratio is set for a path that is not found
                    EditServerConfigForm$HomeBean homeBean = new EditServerConfigForm$HomeBean();
                    homeBean.setPath(homePath);
                    homeBean.setQuota(aHome.getQuota());
                    homeBean.setPasswordProtected(aHome.isPasswordProtected());
                    homeBean.setUsername(aHome.getUsername());
                    homeBean.setPassword(aHome.getPassword());
                    editUserHomeBean.setHomeBean(homeBean);
                    editUserHomeBean.setHomeId(aHome.hashCode());
                    return;
                }
                hdTotal = 0;
                hdAvlb = 0;
                qpsRatio = 0;

                try {
                    if (fsStat != null) {
                        List rootHomes = ServerContext.getUserStore().getUsers(); // getUserHomeManager().getUserHomePaths(): the users whose quotas the sum below adds up
                        hdTotal = fsStat.getTotalSpace(homePath);
                        hdAvlb = dbsMgr.getAllocatedQuota(homePath, rootHomes); // getQuotaSum: the built quota sum of the users under a home (as the QPS check)
                        // This is the allocated quota as a percentage of the disk total. For
                        // example, 250 GB allocated on a 500 GB disk gives 250 * 100 / 500 = 50.0,
                        // computed in float.
                        qpsRatio = hdAvlb * 100.0F / hdTotal;
                    }
                } catch (Exception e) {
                    // If a lookup throws, the figures keep the values reached so far; for
                    // instance, hdTotal may already be set while hdAvlb and the ratio remain 0.
                    // The page is still shown.
                    ServerContext.getSystemLog().logWarning("Cannot get QPS Ratio of user home " + homePath, e, "", callerSysUsername, SystemLog.Type.GUIConfigError);
                }

                EditServerConfigForm$HomeBean homeBean = new EditServerConfigForm$HomeBean();
                homeBean.setPath(homePath);
                // Both byte counts are shown as formatted strings, while the ratio stays numeric.
                homeBean.setQuotaSum(ByteUtil.formatBytes(hdAvlb));
                homeBean.setSize(ByteUtil.formatBytes(hdTotal));
                homeBean.setCurrentRatio(qpsRatio);
                homeBean.setQuota(aHome.getQuota());
                homeBean.setPasswordProtected(aHome.isPasswordProtected());
                homeBean.setUsername(aHome.getUsername());
                homeBean.setPassword(aHome.getPassword());
                editUserHomeBean.setHomeBean(homeBean);
                editUserHomeBean.setHomeId(aHome.hashCode());
                // Only the first home with a matching hashCode is used.
                break;
            }
        }
    }

    /**
     * Builds 16 choices in this order: Unlimited, then 300 to 150 in steps of 50, then 100 to 10
     * in steps of 10, then NotUsed with value "0". The label of Unlimited and NotUsed comes from
     * the message lookup, while the numeric options use their number as both label and value.
     */
    private void setQpsRatios(EditUserHomeBean editUserHomeBean, HttpServletRequest request) {
        ArrayList<SelectOption> qpsRatios = new ArrayList<SelectOption>();
        SelectOption option = new SelectOption(MessageLookup.getMessage(request, "jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.Unlimited"), "Unlimited");
        qpsRatios.add(option);
        int qpsRatio = 300;
        while (qpsRatio > 100) {
            option = new SelectOption(qpsRatio + "", qpsRatio + "");
            qpsRatios.add(option);
            qpsRatio -= 50;
        }
        qpsRatio = 100;
        while (qpsRatio > 0) {
            option = new SelectOption(qpsRatio + "", qpsRatio + "");
            qpsRatios.add(option);
            qpsRatio -= 10;
        }
        option = new SelectOption(MessageLookup.getMessage(request, "jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.NotUsed"), "0");
        qpsRatios.add(option);
        editUserHomeBean.setQpsRatios(qpsRatios);
    }

    // Save user home changes to the server change log
    public static void logChanges(String callerSysUsername, EditServerConfigForm tmpConfigForm, EditServerConfigForm cf) {
        // Each form's home paths are joined in list order as bracketed strings, for example
        // "[C:\a][D:\b]". AdminLog.addChange compares the two strings, and the log is written only
        // if it added a record.
        boolean isChanged = false;
        ArrayList<ChangeRecord> list = new ArrayList<ChangeRecord>();
        ArrayList<EditServerConfigForm$HomeBean> newUserHomes = cf.getUserHomes();
        ArrayList<EditServerConfigForm$HomeBean> oldUserHomes = tmpConfigForm.getUserHomes();
        String oldValue1 = "";
        for (EditServerConfigForm$HomeBean aHome : oldUserHomes) {
            oldValue1 += "[" + aHome.getPath() + "]";
        }
        String newValue1 = "";
        for (EditServerConfigForm$HomeBean aHome : newUserHomes) {
            newValue1 += "[" + aHome.getPath() + "]";
        }
        AdminLog.addChange(list, "User Home", oldValue1, newValue1);

        String logMessage = "";
        if (list.size() > 0) {
            isChanged = true;
            logMessage = logMessage + AdminLog.formatChanges("System", list);
        }

        // log only when something changed
        if (isChanged) {
            ServerContext.getSystemLog().logChange(callerSysUsername, logMessage);
        }
    }

    private void setRightButtons(String id, HttpServletRequest request, EditUserHomeBean editUserHomeBean) {
        // Picks one of four button sets: edit or add, each with or without the help button,
        // according to HelpManager.isShowHelp.
        if (HelpManager.isShowHelp(request)) {
            if (id != null && !"".equals(id)) {
                editUserHomeBean.setRightButtons(EditUserHomeBean.RIGHT_BUTTONS_EDIT);
            } else {
                editUserHomeBean.setRightButtons(EditUserHomeBean.RIGHT_BUTTONS_ADD);
            }
        } else {
            if (id != null && !"".equals(id)) {
                editUserHomeBean.setRightButtons(EditUserHomeBean.RIGHT_BUTTONS_EDIT_NO_HELP);
            } else {
                editUserHomeBean.setRightButtons(EditUserHomeBean.RIGHT_BUTTONS_ADD_NO_HELP);
            }
        }
    }
}
