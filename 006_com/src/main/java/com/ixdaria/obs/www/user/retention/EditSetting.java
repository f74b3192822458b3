/*
 * Loads one retention setting of a backup set into the shared edit form so the page can show it
 * for editing. execute first checks the session and the access rights. It then resets the form,
 * fills it from the chosen backup set through EditBackupSetHelper, and passes the retention entry
 * picked by the ID, Type and DateType request parameters to doAction. doAction copies that entry
 * into its typed slot on the form, and gives every other slot a fresh empty object and default
 * values. Any exception along the way is logged to the system log and sends the request to the
 * failure forward.
 */
package com.ixdaria.obs.www.user.retention;

import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.EditBackupSetHelper;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Represents Action of Retention Setting function.
 */
public class EditSetting extends StrutsAction {
    /**
     * Retention Setting type
     */
    public final static String DAILY = "DAILY";
    public final static String WEEKLY = "WEEKLY";
    public final static String MONTHLY = "MONTHLY";
    public final static String QUARTERLY = "QUARTERLY";
    public final static String YEARLY = "YEARLY";
    /**
     * CUSTOM is the only type whose branches in doAction take the custom year from the stored
     * entry instead of the current calendar year.
     */
    public final static String CUSTOM = "CUSTOM";

    /**
     * Retention Setting date type
     */
    public final static String EXACT = "EXACT";
    /**
     * WEEK_OF_MONTH pairs with MONTHLY, QUARTERLY, YEARLY and CUSTOM in doAction; the DAILY and
     * WEEKLY branches ignore the date type altogether.
     */
    public final static String WEEK_OF_MONTH = "WEEK_OF_MONTH";
    /**
     * WEEK_OF_YEAR is matched only together with YEARLY or CUSTOM; combined with any other dated
     * type it selects no branch in doAction.
     */
    public final static String WEEK_OF_YEAR = "WEEK_OF_YEAR";

    public EditSetting() {}

    /**
     * Returns user-logon or system-logon when the session lacks a login, userCannotAccess or
     * systemCannotAccess when a right is missing, and success once the form is filled. Any
     * exception, including a missing request parameter, returns failure.
     */
    public ActionForward execute(ActionMapping a_mapping, ActionForm a_form, HttpServletRequest req, HttpServletResponse res) {
        User l_user = null;
        HttpSession l_session = req.getSession();
        // A null defaultUser attribute makes the action reload the user through DbsManager below
        // instead of working on the session's copy.
        String l_uParam = (String) l_session.getAttribute("defaultUser");

        try {
            l_user = (User) l_session.getAttribute("user");

            // The system session is told apart by its id. An ordinary session needs only the user
            // attribute, while the system session also needs its system login context.
            if (!ServerContext.getSystemSessionId().equals(l_session.getId())) {
                if (l_user == null) {
                    return (getActionForward(a_mapping, "user-logon", req, res));
                }
            } else {
                if (l_user == null || l_session.getAttribute("system") == null) {
                    return (getActionForward(a_mapping, "system-logon", req, res));
                }
            }

            DbsManager l_dbsm = ServerContext.getDbsManager();
            // l_user_a holds the same reference as l_user unless the reload below replaces both.
            User l_user_a = l_user;

            if (null == l_uParam) {
                // Both variables are pointed at the object returned by DbsManager, so the rights
                // lookup, the backup set lookup and the form fields all use it.
                l_user_a = l_dbsm.getUser(l_user.getName(), true, l_user.getOwner());
                l_user = l_user_a;
            }

            GroupPolicyManager l_gm = ServerContext.getGroupPolicyManager();
            // Rights are checked against the group policy user. For an ordinary session it is
            // looked up by the user's long login name, and for the system session by the login
            // context's user name.
            if (!ServerContext.getSystemSessionId().equals(l_session.getId())) {
                com.ixdaria.afc.cpf.User l_objUser = l_gm.getUserForGroupPolicy(l_user_a.getLongLoginName());
                if (!canAccessRetentionSetting(req, l_objUser)) {
                    return (getActionForward(a_mapping, "userCannotAccess", req, res));
                }
            } else if (l_session.getAttribute("system") != null) {
                LoginContext l_lr = (LoginContext) l_session.getAttribute("system");
                com.ixdaria.afc.cpf.User l_objUser = l_gm.getUserForGroupPolicy(l_lr.getUserName());
                // The system login needs read right on OBS-MM-10003 as well as the three retention
                // checks. The || short-circuits, so the retention checks run only when that read
                // right is present.
                if (!Util.canAccess(req, l_objUser, "OBS-MM-10003", "read") || 
                        !canAccessRetentionSetting(req, l_objUser)) {
                    return (getActionForward(a_mapping, "systemCannotAccess", req, res));
                }
            }

            // The Struts form is cast to EditBackupSetForm. Any other form class throws
            // ClassCastException here and ends in the failure forward.
            EditBackupSetForm l_frm = (EditBackupSetForm) a_form;

            // ID must parse as a long in doAction; Type and DateType are compared with the
            // constants declared above.
            String l_id = req.getParameter("ID");
            String l_type = req.getParameter("Type");
            String l_dateType = req.getParameter("DateType");

            String l_bsId = req.getParameter("BackupSetID");
            l_user_a.getBackupSetList();
            // Reset runs first, so it cannot overwrite the name, the owner or the values
            // populateForm writes after it.
            l_frm.reset(a_mapping, req);
            l_frm.setNameUnencoded(l_user.getName());
            l_frm.setOwner(l_user.getOwner());

            // The backup set is looked up on l_user, which after a reload is the object returned
            // by DbsManager rather than the session attribute.
            BackupSet l_bsTmp = l_user.getBackupSet(l_bsId);

            EditBackupSetHelper l_ebh = new EditBackupSetHelper();
            // The retention list read further down is taken from this form after populateForm has
            // run with the chosen backup set and the long login name.
            l_ebh.populateForm(l_bsTmp, l_frm, req, l_user.getLongLoginName());

            // The parameter check comes only after the form is populated, so a missing ID, Type or
            // DateType still costs that work before the thrown exception leads to logging and
            // failure.
            if (l_id == null || l_type == null || l_dateType == null) {
                throw new Exception("Either Retention Setting ID or Type or Date type is null");
            }

            // Only the first retention set of the list is used. An empty list makes get(0) throw,
            // and the request ends in failure.
            EditBackupSetForm.RetentionSet l_crSet = (EditBackupSetForm.RetentionSet) l_frm.getRetention().getCrSetList().get(0);

            // doAction changes l_frm in place; its return value is the same object, so it is not
            // needed here.
            doAction(l_frm, l_crSet, l_id, l_type, l_dateType, l_user);

            // success is reached even when doAction matched no branch and only set the setting id.
            return (getActionForward(a_mapping, "success", req, res));
        } catch(Exception ex) {
            // Every exception from the try block ends here, including NumberFormatException from a
            // non-numeric ID and any failure inside doAction. ServerContext.init() runs before the
            // system log is used, and the entry is logged as a GUIConfigError under the user's
            // name with the owner suffix.
            ServerContext.init();
            String l_username = UserAccessManager.appendOwnerSuffix(l_user.getName(), l_user.getOwner());
            ServerContext.getSystemLog().log(ex, l_username, "", SystemLog.Type.GUIConfigError);
            return (getActionForward(a_mapping, "failure", req, res));
        }
    }

    /**
     * Grants access only when the user has read right on OBS-BS-10001 and both read and write
     * right on OBS-BS-10017. The && chain stops at the first right that is missing.
     */
    private boolean canAccessRetentionSetting(HttpServletRequest req, com.ixdaria.afc.cpf.User ai_objUser) {
        return (Util.canAccess(req, ai_objUser, "OBS-BS-10001", "read") &&
                Util.canAccess(req, ai_objUser, "OBS-BS-10017", "read") &&
                Util.canAccess(req, ai_objUser, "OBS-BS-10017", "write"));
    }

    /**
     * Fills the form for one retention entry chosen by type and date type. The entry is fetched
     * from a_crSet by the parsed id, stored both as rsTemp and in its own typed slot, and its name
     * is copied to the form. Every other typed slot gets a new empty object, the date types of the
     * other periods are cleared, and their numbers to keep default to 7. When no branch matches,
     * for example MONTHLY with WEEK_OF_YEAR, only the setting id is set.
     */
    private EditBackupSetForm doAction(EditBackupSetForm a_form, EditBackupSetForm.RetentionSet a_crSet, String a_id, String a_type, String a_dateType, User a_usr) {
        EditBackupSetForm l_form = a_form;
        // Long.parseLong throws NumberFormatException for an ID such as "abc". The id is set
        // before the type is examined, so it is applied even when no branch matches.
        l_form.setSettingId(Long.parseLong(a_id));
        // DAILY and WEEKLY do not look at a_dateType, so they accept any date type value.
        if (DAILY.equals(a_type)) {
            l_form.setType(DAILY);
            // Only the DAILY and WEEKLY branches clear the general date type. The dated branches
            // leave it as populated and set their period-specific date type instead.
            l_form.setDateType("");
            l_form.setDaily(true);

            // The entry is taken from the retention set by the same id that was just stored as the
            // setting id.
            EditBackupSetForm.Daily l_dly = a_crSet.getDaily(Long.parseLong(a_id));

            // rsTemp and the daily slot end up referring to the same entry object.
            l_form.setRsTemp(l_dly);
            l_form.setObjDaily(l_dly);
            l_form.setName(l_dly.getName());

            // Each of the other eleven typed slots gets a new empty object, so no slot keeps an
            // object it held before this call.
            l_form.setObjWeekly(new EditBackupSetForm.Weekly());
            l_form.setObjME(new EditBackupSetForm.MonthlyExact());
            l_form.setObjMWOM(new EditBackupSetForm.MonthlyWeekOfMonth());
            l_form.setObjQE(new EditBackupSetForm.QuarterlyExact());
            l_form.setObjQWOM(new EditBackupSetForm.QuarterlyWeekOfMonth());
            l_form.setObjYE(new EditBackupSetForm.YearlyExact());
            l_form.setObjYWOM(new EditBackupSetForm.YearlyWeekOfMonth());
            l_form.setObjYWOY(new EditBackupSetForm.YearlyWeekOfYear());
            l_form.setObjCE(new EditBackupSetForm.CustomExact());
            l_form.setObjCWOM(new EditBackupSetForm.CustomWeekOfMonth());
            l_form.setObjCWOY(new EditBackupSetForm.CustomWeekOfYear());

            // With no dated period selected, all four period date types are cleared.
            l_form.setCustomDateType("");
            l_form.setMonthlyDateType("");
            l_form.setQuarterlyDateType("");
            l_form.setYearlyDateType("");
            // The numbers to keep for periods not being edited default to 7. A dated branch copies
            // its own value from the entry instead.
            l_form.setMonthlyNumToKeep(7);
            l_form.setQuarterlyNumToKeep(7);
            l_form.setYearlyNumToKeep(7);
            // The custom year defaults to the current year of a Calendar built with the default
            // time zone and locale.
            Calendar l_cal = Calendar.getInstance();
            l_form.setCustomYear(l_cal.get(Calendar.YEAR));
        } else if (WEEKLY.equals(a_type)) {
            l_form.setType(WEEKLY);
            l_form.setDateType("");
            l_form.setWeekly(true);

            EditBackupSetForm.Weekly l_wly = a_crSet.getWeekly(Long.parseLong(a_id));

            l_form.setRsTemp(l_wly);
            l_form.setObjWeekly(l_wly);
            l_form.setName(l_wly.getName());

            l_form.setObjDaily(new EditBackupSetForm.Daily());
            l_form.setObjME(new EditBackupSetForm.MonthlyExact());
            l_form.setObjMWOM(new EditBackupSetForm.MonthlyWeekOfMonth());
            l_form.setObjQE(new EditBackupSetForm.QuarterlyExact());
            l_form.setObjQWOM(new EditBackupSetForm.QuarterlyWeekOfMonth());
            l_form.setObjYE(new EditBackupSetForm.YearlyExact());
            l_form.setObjYWOM(new EditBackupSetForm.YearlyWeekOfMonth());
            l_form.setObjYWOY(new EditBackupSetForm.YearlyWeekOfYear());
            l_form.setObjCE(new EditBackupSetForm.CustomExact());
            l_form.setObjCWOM(new EditBackupSetForm.CustomWeekOfMonth());
            l_form.setObjCWOY(new EditBackupSetForm.CustomWeekOfYear());

            l_form.setCustomDateType("");
            l_form.setMonthlyDateType("");
            l_form.setQuarterlyDateType("");
            l_form.setYearlyDateType("");
            l_form.setMonthlyNumToKeep(7);
            l_form.setQuarterlyNumToKeep(7);
            l_form.setYearlyNumToKeep(7);
            Calendar l_cal = Calendar.getInstance();
            l_form.setCustomYear(l_cal.get(Calendar.YEAR));
        } else if (MONTHLY.equals(a_type) && EXACT.equals(a_dateType)) {
            l_form.setType(MONTHLY);
            l_form.setMonthly(true);
            l_form.setMonthlyExact(true);
            l_form.setMonthlyDateType(EXACT);

            EditBackupSetForm.MonthlyExact l_me = a_crSet.getMonthlyExact(Long.parseLong(a_id));

            l_form.setRsTemp(l_me);
            // For example, an entry keeping 3 gives monthlyNumToKeep 3, while quarterly and yearly
            // are set to 7 further down.
            l_form.setMonthlyNumToKeep(l_me.getNumbersToKeep());
            l_form.setObjME(l_me);
            l_form.setName(l_me.getName());

            l_form.setObjDaily(new EditBackupSetForm.Daily());
            l_form.setObjWeekly(new EditBackupSetForm.Weekly());
            l_form.setObjMWOM(new EditBackupSetForm.MonthlyWeekOfMonth());
            l_form.setObjQE(new EditBackupSetForm.QuarterlyExact());
            l_form.setObjQWOM(new EditBackupSetForm.QuarterlyWeekOfMonth());
            l_form.setObjYE(new EditBackupSetForm.YearlyExact());
            l_form.setObjYWOM(new EditBackupSetForm.YearlyWeekOfMonth());
            l_form.setObjYWOY(new EditBackupSetForm.YearlyWeekOfYear());
            l_form.setObjCE(new EditBackupSetForm.CustomExact());
            l_form.setObjCWOM(new EditBackupSetForm.CustomWeekOfMonth());
            l_form.setObjCWOY(new EditBackupSetForm.CustomWeekOfYear());

            // The monthly date type is left as EXACT; only the custom, quarterly and yearly ones
            // are cleared.
            l_form.setCustomDateType("");
            l_form.setQuarterlyDateType("");
            l_form.setYearlyDateType("");
            l_form.setQuarterlyNumToKeep(7);
            l_form.setYearlyNumToKeep(7);
            Calendar l_cal = Calendar.getInstance();
            l_form.setCustomYear(l_cal.get(Calendar.YEAR));
        } else if (MONTHLY.equals(a_type) && WEEK_OF_MONTH.equals(a_dateType)) {
            l_form.setMonthly(true);
            l_form.setMonthlyWeekOfMonth(true);
            l_form.setType(MONTHLY);
            l_form.setMonthlyDateType(WEEK_OF_MONTH);

            EditBackupSetForm.MonthlyWeekOfMonth l_mwom = a_crSet.getMonthlyWeekOfMonth(Long.parseLong(a_id));

            l_form.setRsTemp(l_mwom);
            l_form.setMonthlyNumToKeep(l_mwom.getNumbersToKeep());
            l_form.setObjMWOM(l_mwom);
            l_form.setName(l_mwom.getName());

            l_form.setObjDaily(new EditBackupSetForm.Daily());
            l_form.setObjWeekly(new EditBackupSetForm.Weekly());
            l_form.setObjME(new EditBackupSetForm.MonthlyExact());
            l_form.setObjQE(new EditBackupSetForm.QuarterlyExact());
            l_form.setObjQWOM(new EditBackupSetForm.QuarterlyWeekOfMonth());
            l_form.setObjYE(new EditBackupSetForm.YearlyExact());
            l_form.setObjYWOM(new EditBackupSetForm.YearlyWeekOfMonth());
            l_form.setObjYWOY(new EditBackupSetForm.YearlyWeekOfYear());
            l_form.setObjCE(new EditBackupSetForm.CustomExact());
            l_form.setObjCWOM(new EditBackupSetForm.CustomWeekOfMonth());
            l_form.setObjCWOY(new EditBackupSetForm.CustomWeekOfYear());

            l_form.setCustomDateType("");
            l_form.setQuarterlyDateType("");
            l_form.setYearlyDateType("");
            l_form.setQuarterlyNumToKeep(7);
            l_form.setYearlyNumToKeep(7);
            Calendar l_cal = Calendar.getInstance();
            l_form.setCustomYear(l_cal.get(Calendar.YEAR));
        } else if (QUARTERLY.equals(a_type) && EXACT.equals(a_dateType)) {
            l_form.setQuarterly(true);
            l_form.setQuarterlyExact(true);
            l_form.setType(QUARTERLY);
            l_form.setQuarterlyDateType(EXACT);

            EditBackupSetForm.QuarterlyExact l_qe = a_crSet.getQuarterlyExact(Long.parseLong(a_id));

            l_form.setRsTemp(l_qe);
            l_form.setQuarterlyNumToKeep(l_qe.getNumbersToKeep());
            l_form.setObjQE(l_qe);
            l_form.setName(l_qe.getName());

            l_form.setObjDaily(new EditBackupSetForm.Daily());
            l_form.setObjWeekly(new EditBackupSetForm.Weekly());
            l_form.setObjME(new EditBackupSetForm.MonthlyExact());
            l_form.setObjMWOM(new EditBackupSetForm.MonthlyWeekOfMonth());
            l_form.setObjQWOM(new EditBackupSetForm.QuarterlyWeekOfMonth());
            l_form.setObjYE(new EditBackupSetForm.YearlyExact());
            l_form.setObjYWOM(new EditBackupSetForm.YearlyWeekOfMonth());
            l_form.setObjYWOY(new EditBackupSetForm.YearlyWeekOfYear());
            l_form.setObjCE(new EditBackupSetForm.CustomExact());
            l_form.setObjCWOM(new EditBackupSetForm.CustomWeekOfMonth());
            l_form.setObjCWOY(new EditBackupSetForm.CustomWeekOfYear());

            l_form.setCustomDateType("");
            l_form.setMonthlyDateType("");
            l_form.setYearlyDateType("");
            l_form.setMonthlyNumToKeep(7);
            l_form.setYearlyNumToKeep(7);
            Calendar l_cal = Calendar.getInstance();
            l_form.setCustomYear(l_cal.get(Calendar.YEAR));
        } else if (QUARTERLY.equals(a_type) && WEEK_OF_MONTH.equals(a_dateType)) {
            l_form.setQuarterly(true);
            l_form.setQuarterlyWeekOfMonth(true);
            l_form.setType(QUARTERLY);
            l_form.setQuarterlyDateType(WEEK_OF_MONTH);

            EditBackupSetForm.QuarterlyWeekOfMonth l_qwom = a_crSet.getQuarterlyWeekOfMonth(Long.parseLong(a_id));

            l_form.setRsTemp(l_qwom);
            l_form.setQuarterlyNumToKeep(l_qwom.getNumbersToKeep());
            l_form.setObjQWOM(l_qwom);
            l_form.setName(l_qwom.getName());

            l_form.setObjDaily(new EditBackupSetForm.Daily());
            l_form.setObjWeekly(new EditBackupSetForm.Weekly());
            l_form.setObjME(new EditBackupSetForm.MonthlyExact());
            l_form.setObjMWOM(new EditBackupSetForm.MonthlyWeekOfMonth());
            l_form.setObjQE(new EditBackupSetForm.QuarterlyExact());
            l_form.setObjYE(new EditBackupSetForm.YearlyExact());
            l_form.setObjYWOM(new EditBackupSetForm.YearlyWeekOfMonth());
            l_form.setObjYWOY(new EditBackupSetForm.YearlyWeekOfYear());
            l_form.setObjCE(new EditBackupSetForm.CustomExact());
            l_form.setObjCWOM(new EditBackupSetForm.CustomWeekOfMonth());
            l_form.setObjCWOY(new EditBackupSetForm.CustomWeekOfYear());

            l_form.setCustomDateType("");
            l_form.setMonthlyDateType("");
            l_form.setYearlyDateType("");
            l_form.setMonthlyNumToKeep(7);
            l_form.setYearlyNumToKeep(7);
            Calendar l_cal = Calendar.getInstance();
            l_form.setCustomYear(l_cal.get(Calendar.YEAR));
        } else if (YEARLY.equals(a_type) && EXACT.equals(a_dateType)) {
            l_form.setYearly(true);
            l_form.setYearlyExact(true);
            l_form.setType(YEARLY);
            l_form.setYearlyDateType(EXACT);

            EditBackupSetForm.YearlyExact l_ye = a_crSet.getYearlyExact(Long.parseLong(a_id));

            l_form.setRsTemp(l_ye);
            l_form.setYearlyNumToKeep(l_ye.getNumbersToKeep());
            l_form.setObjYE(l_ye);
            l_form.setName(l_ye.getName());

            l_form.setObjDaily(new EditBackupSetForm.Daily());
            l_form.setObjWeekly(new EditBackupSetForm.Weekly());
            l_form.setObjME(new EditBackupSetForm.MonthlyExact());
            l_form.setObjMWOM(new EditBackupSetForm.MonthlyWeekOfMonth());
            l_form.setObjQE(new EditBackupSetForm.QuarterlyExact());
            l_form.setObjQWOM(new EditBackupSetForm.QuarterlyWeekOfMonth());
            l_form.setObjYWOM(new EditBackupSetForm.YearlyWeekOfMonth());
            l_form.setObjYWOY(new EditBackupSetForm.YearlyWeekOfYear());
            l_form.setObjCE(new EditBackupSetForm.CustomExact());
            l_form.setObjCWOM(new EditBackupSetForm.CustomWeekOfMonth());
            l_form.setObjCWOY(new EditBackupSetForm.CustomWeekOfYear());

            l_form.setCustomDateType("");
            l_form.setMonthlyDateType("");
            l_form.setQuarterlyDateType("");
            l_form.setMonthlyNumToKeep(7);
            l_form.setQuarterlyNumToKeep(7);
            Calendar l_cal = Calendar.getInstance();
            l_form.setCustomYear(l_cal.get(Calendar.YEAR));
        } else if (YEARLY.equals(a_type) && WEEK_OF_MONTH.equals(a_dateType)) {
            l_form.setYearly(true);
            l_form.setYearlyWeekOfMonth(true);
            l_form.setType(YEARLY);
            l_form.setYearlyDateType(WEEK_OF_MONTH);

            EditBackupSetForm.YearlyWeekOfMonth l_ywom = a_crSet.getYearlyWeekOfMonth(Long.parseLong(a_id));

            l_form.setRsTemp(l_ywom);
            l_form.setYearlyNumToKeep(l_ywom.getNumbersToKeep());
            l_form.setObjYWOM(l_ywom);
            l_form.setName(l_ywom.getName());

            l_form.setObjDaily(new EditBackupSetForm.Daily());
            l_form.setObjWeekly(new EditBackupSetForm.Weekly());
            l_form.setObjME(new EditBackupSetForm.MonthlyExact());
            l_form.setObjMWOM(new EditBackupSetForm.MonthlyWeekOfMonth());
            l_form.setObjQE(new EditBackupSetForm.QuarterlyExact());
            l_form.setObjQWOM(new EditBackupSetForm.QuarterlyWeekOfMonth());
            l_form.setObjYE(new EditBackupSetForm.YearlyExact());
            l_form.setObjYWOY(new EditBackupSetForm.YearlyWeekOfYear());
            l_form.setObjCE(new EditBackupSetForm.CustomExact());
            l_form.setObjCWOM(new EditBackupSetForm.CustomWeekOfMonth());
            l_form.setObjCWOY(new EditBackupSetForm.CustomWeekOfYear());

            l_form.setCustomDateType("");
            l_form.setMonthlyDateType("");
            l_form.setQuarterlyDateType("");
            l_form.setMonthlyNumToKeep(7);
            l_form.setQuarterlyNumToKeep(7);
            Calendar l_cal = Calendar.getInstance();
            l_form.setCustomYear(l_cal.get(Calendar.YEAR));
        } else if (YEARLY.equals(a_type) && WEEK_OF_YEAR.equals(a_dateType)) {
            l_form.setYearly(true);
            l_form.setYearlyWeekOfYear(true);
            l_form.setType(YEARLY);
            l_form.setYearlyDateType(WEEK_OF_YEAR);

            EditBackupSetForm.YearlyWeekOfYear l_ywoy = a_crSet.getYearlyWeekOfYear(Long.parseLong(a_id));

            l_form.setRsTemp(l_ywoy);
            l_form.setYearlyNumToKeep(l_ywoy.getNumbersToKeep());
            l_form.setObjYWOY(l_ywoy);
            l_form.setName(l_ywoy.getName());

            l_form.setObjDaily(new EditBackupSetForm.Daily());
            l_form.setObjWeekly(new EditBackupSetForm.Weekly());
            l_form.setObjME(new EditBackupSetForm.MonthlyExact());
            l_form.setObjMWOM(new EditBackupSetForm.MonthlyWeekOfMonth());
            l_form.setObjQE(new EditBackupSetForm.QuarterlyExact());
            l_form.setObjQWOM(new EditBackupSetForm.QuarterlyWeekOfMonth());
            l_form.setObjYE(new EditBackupSetForm.YearlyExact());
            l_form.setObjYWOM(new EditBackupSetForm.YearlyWeekOfMonth());
            l_form.setObjCE(new EditBackupSetForm.CustomExact());
            l_form.setObjCWOM(new EditBackupSetForm.CustomWeekOfMonth());
            l_form.setObjCWOY(new EditBackupSetForm.CustomWeekOfYear());

            l_form.setCustomDateType("");
            l_form.setMonthlyDateType("");
            l_form.setQuarterlyDateType("");
            l_form.setMonthlyNumToKeep(7);
            l_form.setQuarterlyNumToKeep(7);
            Calendar l_cal = Calendar.getInstance();
            l_form.setCustomYear(l_cal.get(Calendar.YEAR));
        } else if (CUSTOM.equals(a_type) && EXACT.equals(a_dateType)) {
            l_form.setCustom(true);
            l_form.setCustomExact(true);
            l_form.setType(CUSTOM);
            l_form.setCustomDateType(EXACT);

            EditBackupSetForm.CustomExact l_ce = a_crSet.getCustomExact(Long.parseLong(a_id));

            l_form.setRsTemp(l_ce);
            // A custom entry thus shows its own stored year, where every non-custom branch puts
            // the current calendar year.
            l_form.setCustomYear(l_ce.getYear());
            l_form.setObjCE(l_ce);
            l_form.setName(l_ce.getName());

            l_form.setObjDaily(new EditBackupSetForm.Daily());
            l_form.setObjWeekly(new EditBackupSetForm.Weekly());
            l_form.setObjME(new EditBackupSetForm.MonthlyExact());
            l_form.setObjMWOM(new EditBackupSetForm.MonthlyWeekOfMonth());
            l_form.setObjQE(new EditBackupSetForm.QuarterlyExact());
            l_form.setObjQWOM(new EditBackupSetForm.QuarterlyWeekOfMonth());
            l_form.setObjYE(new EditBackupSetForm.YearlyExact());
            l_form.setObjYWOM(new EditBackupSetForm.YearlyWeekOfMonth());
            l_form.setObjYWOY(new EditBackupSetForm.YearlyWeekOfYear());
            l_form.setObjCWOM(new EditBackupSetForm.CustomWeekOfMonth());
            l_form.setObjCWOY(new EditBackupSetForm.CustomWeekOfYear());

            // The custom date type stays EXACT, and the three period date types are cleared.
            l_form.setMonthlyDateType("");
            l_form.setQuarterlyDateType("");
            l_form.setYearlyDateType("");
            l_form.setMonthlyNumToKeep(7);
            l_form.setQuarterlyNumToKeep(7);
            l_form.setYearlyNumToKeep(7);
        } else if (CUSTOM.equals(a_type) && WEEK_OF_MONTH.equals(a_dateType)) {
            l_form.setCustom(true);
            l_form.setCustomWeekOfMonth(true);
            l_form.setType(CUSTOM);
            l_form.setCustomDateType(WEEK_OF_MONTH);

            EditBackupSetForm.CustomWeekOfMonth l_cwom = a_crSet.getCustomWeekOfMonth(Long.parseLong(a_id));

            l_form.setRsTemp(l_cwom);
            l_form.setCustomYear(l_cwom.getYear());
            l_form.setObjCWOM(l_cwom);
            l_form.setName(l_cwom.getName());

            l_form.setObjDaily(new EditBackupSetForm.Daily());
            l_form.setObjWeekly(new EditBackupSetForm.Weekly());
            l_form.setObjME(new EditBackupSetForm.MonthlyExact());
            l_form.setObjMWOM(new EditBackupSetForm.MonthlyWeekOfMonth());
            l_form.setObjQE(new EditBackupSetForm.QuarterlyExact());
            l_form.setObjQWOM(new EditBackupSetForm.QuarterlyWeekOfMonth());
            l_form.setObjYE(new EditBackupSetForm.YearlyExact());
            l_form.setObjYWOM(new EditBackupSetForm.YearlyWeekOfMonth());
            l_form.setObjYWOY(new EditBackupSetForm.YearlyWeekOfYear());
            l_form.setObjCE(new EditBackupSetForm.CustomExact());
            l_form.setObjCWOY(new EditBackupSetForm.CustomWeekOfYear());

            l_form.setMonthlyDateType("");
            l_form.setQuarterlyDateType("");
            l_form.setYearlyDateType("");
            l_form.setMonthlyNumToKeep(7);
            l_form.setQuarterlyNumToKeep(7);
            l_form.setYearlyNumToKeep(7);
        } else if (CUSTOM.equals(a_type) && WEEK_OF_YEAR.equals(a_dateType)) {
            l_form.setCustom(true);
            l_form.setCustomWeekOfYear(true);
            l_form.setType(CUSTOM);
            l_form.setCustomDateType(WEEK_OF_YEAR);

            EditBackupSetForm.CustomWeekOfYear l_cwoy = a_crSet.getCustomWeekOfYear(Long.parseLong(a_id));

            l_form.setRsTemp(l_cwoy);
            l_form.setCustomYear(l_cwoy.getYear());
            l_form.setObjCWOY(l_cwoy);
            l_form.setName(l_cwoy.getName());

            l_form.setObjDaily(new EditBackupSetForm.Daily());
            l_form.setObjWeekly(new EditBackupSetForm.Weekly());
            l_form.setObjME(new EditBackupSetForm.MonthlyExact());
            l_form.setObjMWOM(new EditBackupSetForm.MonthlyWeekOfMonth());
            l_form.setObjQE(new EditBackupSetForm.QuarterlyExact());
            l_form.setObjQWOM(new EditBackupSetForm.QuarterlyWeekOfMonth());
            l_form.setObjYE(new EditBackupSetForm.YearlyExact());
            l_form.setObjYWOM(new EditBackupSetForm.YearlyWeekOfMonth());
            l_form.setObjYWOY(new EditBackupSetForm.YearlyWeekOfYear());
            l_form.setObjCE(new EditBackupSetForm.CustomExact());
            l_form.setObjCWOM(new EditBackupSetForm.CustomWeekOfMonth());

            l_form.setMonthlyDateType("");
            l_form.setQuarterlyDateType("");
            l_form.setYearlyDateType("");
            l_form.setMonthlyNumToKeep(7);
            l_form.setQuarterlyNumToKeep(7);
            l_form.setYearlyNumToKeep(7);
        }

        // The returned reference is a_form itself, changed in place.
        return l_form;
    }
}
