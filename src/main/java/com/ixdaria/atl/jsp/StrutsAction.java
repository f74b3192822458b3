/*
 * Stores a user's granted privileges and per-table restriction maps in the HTTP session, checks
 * required privileges against the names configured on Struts action mappings, and sends button
 * clicks from list and edit beans to the matching trigger. Privileges must be put under
 * "GRANTED_PRIVILEGES" with setPrivileges before checkPrivileges runs. If the list is missing, any
 * check that names a privilege throws OperationProhibited. Restrictions are kept in eight session
 * slots, one for each edit type and restriction type, and getRestrictions reads back the slot that
 * setRestrictions wrote. A bean's call trigger is read and cleared by getActionForward, which then
 * passes it to callTrigger. callTrigger parses the button name and index from the trigger string
 * and runs that button's ITrigger after a stale-page check.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.SneakyThrows;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ActionConfig;
import org.apache.struts.config.ModuleConfig;

/**
 * T is the concrete action type; callTrigger passes it unchanged to each ITrigger.execute call.
 */
public class StrutsAction<T extends StrutsAction> extends Action implements com.ixdaria.afc.cloud.IConstant, IConstant {
    /**
     * After removal, any later check that names a privilege fails with the "no privileges are
     * present" message until setPrivileges is called again.
     */
    public void emptyPrivileges(HttpServletRequest request) {
        HttpSession session = request.getSession();
        if (session == null) {
            return;
        }
        session.removeAttribute("GRANTED_PRIVILEGES");
    }

    /**
     * Only the read WHERE slot is cleared; the other seven restriction slots set by
     * setRestrictions stay in the session.
     */
    public void emptyRestrictions(HttpServletRequest request) {
        HttpSession session = request.getSession();
        if (session == null) {
            return;
        }
        session.removeAttribute("READ_WHERE_RESTRICTIONS");
    }

    /**
     * A null array leaves whatever list is already in the session; it does not clear it. An empty
     * array stores an empty list, so the first name in any non-empty check then fails.
     */
    public void setPrivileges(HttpServletRequest request, Privilege... privs) {
        if (privs == null) {
            return;
        }

        HttpSession session = request.getSession();
        ArrayList<Privilege> listPrivs = new ArrayList<Privilege>(16);
        Collections.addAll(listPrivs, privs);
        session.setAttribute("GRANTED_PRIVILEGES", listPrivs);
    }

    /**
     * Unlike the varargs overload, no new list is built; the given collection is bound directly. A
     * null request or null collection leaves the session untouched.
     */
    public static void setPrivileges(HttpServletRequest request, Collection<Privilege> privs) {
        if (request == null || privs == null) {
            return;
        }
        request.getSession().setAttribute("GRANTED_PRIVILEGES", privs);
    }

    /**
     * Replaces the whole table-keyed map for one slot. A combination outside the four edit types
     * and two restriction types stores nothing. By the Servlet API, a null criteria map removes
     * that slot's attribute.
     */
    @SuppressWarnings("unchecked")
    public void setRestrictions(HttpServletRequest request, HashMap<String, IConstant$Criteria> criteria,
            IConstant$EditType editType, IConstant$RestrictionType type) {
        HttpSession session = request.getSession();

        if (IConstant$EditType.READ == editType) {
            if (IConstant$RestrictionType.VALUE == type) {
                session.setAttribute("READ_VALUE_RESTRICTIONS", criteria);
            } else if (IConstant$RestrictionType.WHERE == type) {
                session.setAttribute("READ_WHERE_RESTRICTIONS", criteria);
            }
        } else if (IConstant$EditType.INSERT == editType) {
            if (IConstant$RestrictionType.VALUE == type) {
                session.setAttribute("INSERT_VALUE_RESTRICTIONS", criteria);
            } else if (IConstant$RestrictionType.WHERE == type) {
                session.setAttribute("INSERT_WHERE_RESTRICTIONS", criteria);
            }
        } else if (IConstant$EditType.UPDATE == editType) {
            if (IConstant$RestrictionType.VALUE == type) {
                session.setAttribute("UPDATE_VALUE_RESTRICTIONS", criteria);
            } else if (IConstant$RestrictionType.WHERE == type) {
                session.setAttribute("UPDATE_WHERE_RESTRICTIONS", criteria);
            }
        } else if (IConstant$EditType.DELETE == editType) {
            if (IConstant$RestrictionType.VALUE == type) {
                session.setAttribute("DELETE_VALUE_RESTRICTIONS", criteria);
            } else if (IConstant$RestrictionType.WHERE == type) {
                session.setAttribute("DELETE_WHERE_RESTRICTIONS", criteria);
            }
        }

    }

    /**
     * Defaults to the WHERE restriction, so it reads the same slots as the four WHERE branches of
     * setRestrictions.
     */
    public IConstant$Criteria getRestrictions(HttpServletRequest request, String table, IConstant$EditType editType) {
        return getRestrictions(request, table, editType, IConstant$RestrictionType.WHERE);
    }

    /**
     * Reads the slot that setRestrictions fills for the same edit type and restriction type, then
     * looks up the table in that map.
     */
    @SuppressWarnings("unchecked")
    public IConstant$Criteria getRestrictions(HttpServletRequest request, String table, IConstant$EditType editType,
            IConstant$RestrictionType type) {
        HttpSession session = request.getSession();
        if (session == null) {
            return NO_VIEW_ACCESS_RESTRICTION;
        }

        HashMap<String, IConstant$Criteria> criteria = null;

        if (IConstant$EditType.READ == editType) {
            if (IConstant$RestrictionType.VALUE == type) {
                criteria = (HashMap<String, IConstant$Criteria>) session
                        .getAttribute("READ_VALUE_RESTRICTIONS");
            } else if (IConstant$RestrictionType.WHERE == type) {
                criteria = (HashMap<String, IConstant$Criteria>) session
                        .getAttribute("READ_WHERE_RESTRICTIONS");
            }
        } else if (IConstant$EditType.INSERT == editType) {
            if (IConstant$RestrictionType.VALUE == type) {
                criteria = (HashMap<String, IConstant$Criteria>) session
                        .getAttribute("INSERT_VALUE_RESTRICTIONS");
            } else if (IConstant$RestrictionType.WHERE == type) {
                criteria = (HashMap<String, IConstant$Criteria>) session
                        .getAttribute("INSERT_WHERE_RESTRICTIONS");
            }
        } else if (IConstant$EditType.UPDATE == editType) {
            if (IConstant$RestrictionType.VALUE == type) {
                criteria = (HashMap<String, IConstant$Criteria>) session
                        .getAttribute("UPDATE_VALUE_RESTRICTIONS");
            } else if (IConstant$RestrictionType.WHERE == type) {
                criteria = (HashMap<String, IConstant$Criteria>) session
                        .getAttribute("UPDATE_WHERE_RESTRICTIONS");
            }
        } else if (IConstant$EditType.DELETE == editType) {
            if (IConstant$RestrictionType.VALUE == type) {
                criteria = (HashMap<String, IConstant$Criteria>) session
                        .getAttribute("DELETE_VALUE_RESTRICTIONS");
            } else if (IConstant$RestrictionType.WHERE == type) {
                criteria = (HashMap<String, IConstant$Criteria>) session
                        .getAttribute("DELETE_WHERE_RESTRICTIONS");
            }
        } else {
            return NO_VIEW_ACCESS_RESTRICTION;
        }

        // A restriction type that is neither VALUE nor WHERE also leaves criteria null and lands
        // here.
        if (criteria == null) {
            return NO_VIEW_ACCESS_RESTRICTION;
        }
        // If the map exists but has no entry for this table, HashMap.get returns null, which
        // callers receive instead of the no-access constant.
        return criteria.get(table);
    }

    /**
     * Does nothing here. checkPrivileges calls it first, so an override can put privileges into
     * the session before they are checked.
     */
    protected void loadContextPrivs(HttpServletRequest request) {
        return;
    }

    protected void checkPrivileges(HttpServletRequest request, IConstant$EditType editType) {
        loadContextPrivs(request);

        // getClass() is the runtime class, so a subclass is looked up by its own name in the
        // action configs.
        checkPrivileges(getClass(), request, editType);
    }

    @SneakyThrows
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void checkPrivileges(Class clazz, HttpServletRequest request,
            IConstant$EditType editType) {
        String className = clazz.getName();
        ModuleConfig modCon = (ModuleConfig) request.getSession().getServletContext()
                .getAttribute(Globals.MODULE_KEY);
        ActionConfig[] actionCons = modCon.findActionConfigs();

        for (ActionConfig actionCon : actionCons) {
            if (actionCon.getType().equals(className)) {
                String privNames = actionCon.getProperty(editType.getKey());
                checkPrivileges(clazz, request, privNames);
            }
        }
    }

    @SneakyThrows
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void checkPrivileges(Class clazz, HttpServletRequest request,
            String privNames) throws AtlException.OperationProhibited {
        // A missing or empty property means the operation needs no privilege.
        if (privNames == null || "".equals(privNames)) {
            return;
        }

        // For example, "A, B" splits into "A" and " B", and the trim below turns the second into
        // "B".
        String[] sPrivs = privNames.split(",");
        Collection<Privilege> grantedPrivs = (Collection<Privilege>) request.getSession()
                .getAttribute("GRANTED_PRIVILEGES");

        // Throwing here means that once any privilege is required, a session without a granted
        // list is always refused.
        if (grantedPrivs == null) {
            // no privileges granted in session
            throw new AtlException.OperationProhibited(
                    "[StrutsAction.checkPrivileges] Class '" + clazz.getName()
                            + "' requires '" + privNames + "' but no privileges are present in session");
        }

        // Every listed name must be found, so "A,B" passes only when both A and B are granted.
        for (String sPriv : sPrivs) {
            if (sPriv != null) {
                sPriv = sPriv.trim();
            }

            boolean privFound = false;
            for (Privilege grantedPriv : grantedPrivs) {
                // A name counts through its read name only if read is enabled, or through its
                // write name only if write is enabled. A privilege whose write name matches but
                // has write disabled does not satisfy the check.
                if ((sPriv != null && sPriv.equals(grantedPriv.getReadName()) && grantedPriv
                        .isEnableRead())
                        || (sPriv != null && sPriv.equals(grantedPriv.getWriteName()) && grantedPriv
                                .isEnableWrite())) {
                    privFound = true;
                    break;
                }
            }

            if (!privFound) {
                throw new AtlException.OperationProhibited(
                        "[StrutsAction.checkPrivileges] Class '" + clazz.getName()
                                + "' requires '" + sPriv + "' but it is not present in session");
            }
        }
    }

    /**
     * The trigger is cleared before it is sent on, so a submitted trigger runs once and stays
     * cleared even if the trigger throws. Returns null when any argument is null or no trigger is
     * set.
     */
    protected ActionForward getActionForward(T action, ListTableBean listBean, ActionMapping mapping,
            HttpServletRequest request, HttpServletResponse response) {
        if (listBean == null || mapping == null || request == null || response == null) {
            return null;
        }

        String sCallTrigger = listBean.getCallTrigger();
        // Clearing happens before the emptiness test, so an empty trigger string is reset to null
        // as well.
        listBean.setCallTrigger(null);
        if (sCallTrigger != null && !"".equals(sCallTrigger)) {
            return callTrigger(action, sCallTrigger, mapping, listBean, request, response);
        } else {
            return null;
        }
    }

    /**
     * Same read-clear-dispatch sequence as the list-bean overload, but it uses the edit-bean
     * callTrigger with its Left/Mid/Right/Custom button sets.
     */
    protected ActionForward getActionForward(T action, EditTabsBean editBean, ActionMapping mapping,
            HttpServletRequest request, HttpServletResponse response) {
        if (editBean == null || mapping == null || request == null || response == null) {
            return null;
        }

        String sCallTrigger = editBean.getCallTrigger();
        editBean.setCallTrigger(null);
        if (sCallTrigger != null && !"".equals(sCallTrigger)) {
            return callTrigger(action, sCallTrigger, mapping, editBean, request, response);
        } else {
            return null;
        }
    }

    /**
     * Resolves a named forward into a fresh forward, adds a P3P response header and counts the
     * forward in the session. Returns null when the response carries a "parentAction" header or
     * when the mapping has no forward with that name.
     */
    public static ActionForward getActionForward(ActionMapping mapping, String fwd,
            HttpServletRequest request, HttpServletResponse response) {
        String parentAction = response.getHeader("parentAction");
        if (parentAction != null) {
            // It's forwarded (Dispatch) or Ajax call
            return null;
        }
        ActionForward actionForward = mapping.findForward(fwd);
        if (actionForward == null) {
            return null;
        }

        String path = actionForward.getPath();

        // compact P3P policy header
        response.addHeader("P3P", "CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"");
        // The counter is only incremented if something else has already put an AtomicInteger under
        // "SessionCounter"; none is created here.
        AtomicInteger sessionCounter = (AtomicInteger) request.getSession()
                .getAttribute("SessionCounter");
        if (sessionCounter != null) {
            sessionCounter.getAndIncrement();
        }

        // Only the path and the redirect flag are carried into the new forward.
        return new ActionForward(path, actionForward.getRedirect());
    }

    /**
     * Matches the trigger by prefix, so any text after the button name is ignored. Each branch
     * requires the button to exist and the page to still be the latest for that button's label
     * resource before it returns the forward produced by the button's trigger.
     */
    @SneakyThrows
    public ActionForward callTrigger(T action, String sCallTrigger, ActionMapping mapping,
            ListTableBean listBean,
            HttpServletRequest request, HttpServletResponse response) {

        if (sCallTrigger.startsWith("CreateRowBtn")) {
            ButtonInfo bi = listBean.getCreateRowButton();
            if (bi == null) {
                throw new AtlException("[StrutsAction.callTrigger] CreateButtonInfo is null");
            }
            // A stale page throws before the trigger runs, so nothing is created when the bean was
            // changed elsewhere.
            if (!listBean.isLatestPage(request.getSession(), bi.getLabelRes())) {
                throw new AtlException(
                        "Change has been made by another tab/session, please click Refresh and try again.");
            }
            ITrigger createTrigger = bi.getTrigger();
            return createTrigger.execute(action, mapping, listBean, request, response);
        }
        if (sCallTrigger.startsWith("DeleteRowBtn")) {
            ButtonInfo bi = listBean.getDeleteRowButton();
            if (bi == null) {
                throw new AtlException("[StrutsAction.callTrigger] DeleteButtonInfo is null");
            }
            if (!listBean.isLatestPage(request.getSession(), bi.getLabelRes())) {
                throw new AtlException(
                        "Change has been made by another tab/session, please click Refresh and try again.");
            }
            ITrigger deleteTrigger = bi.getTrigger();
            return deleteTrigger.execute(action, mapping, listBean, request, response);
        }
        if (sCallTrigger.startsWith("SearchRowBtn")) {
            ButtonInfo bi = listBean.getSearchRowButton();
            if (bi == null) {
                throw new AtlException("[StrutsAction.callTrigger] SearchButtonInfo is null");
            }
            if (!listBean.isLatestPage(request.getSession(), bi.getLabelRes())) {
                throw new AtlException(
                        "Change has been made by another tab/session, please click Refresh and try again.");
            }
            ITrigger searchTrigger = bi.getTrigger();
            return searchTrigger.execute(action, mapping, listBean, request, response);
        }

        // For list beans the custom index is the position in getCustomButtons, tried from the
        // last downward so "CustomBtn10" is not taken as "CustomBtn1". "CustomBtn0" runs the
        // first custom button.
        ButtonInfo[] customBtns = listBean.getCustomButtons();
        // With 12 custom buttons, "CustomBtn10" is tested against "CustomBtn11" at i=11 and does
        // not match, then matches at i=10. A null array skips the loop and falls through to the
        // unsupported-trigger exception.
        for (int i = (customBtns == null) ? -1 : customBtns.length - 1; i >= 0; i--) {
            if (sCallTrigger.startsWith("CustomBtn" + i)) {
                ButtonInfo bi = customBtns[i];
                ITrigger trigger = bi.getTrigger();
                if (!listBean.isLatestPage(request.getSession(), bi.getLabelRes())) {
                    throw new AtlException(
                            "Change has been made by another tab/session, please click Refresh and try again.");
                }
                return trigger.execute(action, mapping, listBean, request, response);
            }
        }

        // Reached when the string matches none of the known prefixes or custom indexes.
        throw new AtlException("[StrutsAction.callTrigger] sCallTrigger=" + sCallTrigger
                + " not supported");
    }

    /**
     * Each button family carries its position in the trigger string, for example "MidBtn2" or
     * "MidBtn2_x". The position selects the button from the matching array on the edit bean, and
     * the same stale-page check runs before the trigger executes.
     */
    @SneakyThrows
    protected ActionForward callTrigger(T action, String sCallTrigger, ActionMapping mapping,
            EditTabsBean editBean, HttpServletRequest request, HttpServletResponse response) {

        if (sCallTrigger.startsWith("LeftBtn")) {
            // the index ends before the last underscore, if any
            int iIdx = sCallTrigger.lastIndexOf("_");
            if (iIdx > -1) {
                // For "LeftBtn3_x" the last underscore is at 8, so the text from 7 to 8 is "3" and
                // the index is 3.
                iIdx = Integer.parseInt(sCallTrigger.substring("LeftBtn".length(), iIdx));
            } else {
                // Without an underscore the rest of the string is the index; "LeftBtn12" gives 12.
                // Text that is not a number makes parseInt throw NumberFormatException.
                iIdx = Integer.parseInt(sCallTrigger.substring("LeftBtn".length()));
            }
            ButtonInfo[] lbis = editBean.getLeftButtons();
            // Only the upper bound is tested; with three left buttons, "LeftBtn3" throws this
            // AtlException.
            if (iIdx >= lbis.length) {
                throw new AtlException("[StrutsAction.callTrigger] iIdx >=" + lbis.length
                        + " for LeftBtn");
            }
            ButtonInfo bi = lbis[iIdx];
            if (!editBean.isLatestPage(request.getSession(), bi.getLabelRes())) {
                throw new AtlException(
                        "Change has been made by another tab/session, please click Refresh and try again.");
            }
            ITrigger leftTrigger = bi.getTrigger();
            return leftTrigger.execute(action, mapping, editBean, request, response);
        }

        // Same parsing and bounds test as LeftBtn, applied to the middle buttons.
        if (sCallTrigger.startsWith("MidBtn")) {
            // the index ends before the last underscore, if any
            int iIdx = sCallTrigger.lastIndexOf("_");
            if (iIdx > -1) {
                iIdx = Integer.parseInt(sCallTrigger.substring("MidBtn".length(), iIdx));
            } else {
                iIdx = Integer.parseInt(sCallTrigger.substring("MidBtn".length()));
            }
            ButtonInfo[] mbis = editBean.getMidButtons();
            if (iIdx >= mbis.length) {
                throw new AtlException("[StrutsAction.callTrigger] iIdx>=" + mbis.length
                        + " for MidBtn");
            }
            ButtonInfo bi = mbis[iIdx];
            if (!editBean.isLatestPage(request.getSession(), bi.getLabelRes())) {
                throw new AtlException(
                        "Change has been made by another tab/session, please click Refresh and try again.");
            }
            ITrigger midTrigger = bi.getTrigger();
            return midTrigger.execute(action, mapping, editBean, request, response);
        }

        // Same parsing and bounds test, applied to the right-hand buttons.
        if (sCallTrigger.startsWith("RightBtn")) {
            // the index ends before the last underscore, if any
            int iIdx = sCallTrigger.lastIndexOf("_");
            if (iIdx > -1) {
                iIdx = Integer.parseInt(sCallTrigger.substring("RightBtn".length(), iIdx));
            } else {
                iIdx = Integer.parseInt(sCallTrigger.substring("RightBtn".length()));
            }
            ButtonInfo[] rbis = editBean.getRightButtons();
            if (iIdx >= rbis.length) {
                throw new AtlException("[StrutsAction.callTrigger] iIdx>=" + rbis.length
                        + " for RightBtn");
            }
            ButtonInfo bi = rbis[iIdx];
            if (!editBean.isLatestPage(request.getSession(), bi.getLabelRes())) {
                throw new AtlException(
                        "Change has been made by another tab/session, please click Refresh and try again.");
            }
            ITrigger rightTrigger = bi.getTrigger();
            return rightTrigger.execute(action, mapping, editBean, request, response);
        }

        // Unlike the list-bean overload, the custom index comes directly from the parsed number,
        // so "CustomBtn10" gives 10 with no longest-match search.
        if (sCallTrigger.startsWith("CustomBtn")) {
            // the index ends before the last underscore, if any
            int iIdx = sCallTrigger.lastIndexOf("_");
            if (iIdx > -1) {
                iIdx = Integer.parseInt(sCallTrigger.substring("CustomBtn".length(), iIdx));
            } else {
                iIdx = Integer.parseInt(sCallTrigger.substring("CustomBtn".length()));
            }
            ButtonInfo[] cbis = editBean.getCustomButtons();
            if (iIdx >= cbis.length) {
                throw new AtlException("[StrutsAction.callTrigger] iIdx>=" + cbis.length
                        + " for CustomBtn");
            }
            ButtonInfo bi = cbis[iIdx];
            if (!editBean.isLatestPage(request.getSession(), bi.getLabelRes())) {
                throw new AtlException(
                        "Change has been made by another tab/session, please click Refresh and try again.");
            }
            ITrigger customTrigger = bi.getTrigger();
            return customTrigger.execute(action, mapping, editBean, request, response);
        }
        throw new AtlException("[StrutsAction.callTrigger] sCallTrigger=" + sCallTrigger
                + " not supported");
    }

    /**
     * Reads the "id" request parameter as a long. For example, "42" gives 42, while a missing
     * value or "4x" throws ServletException.
     */
    protected long getID(HttpServletRequest request) throws ServletException {
        String sID = request.getParameter("id");
        if (sID == null) {
            throw new ServletException("[StrutsAction.getID] Fail to find parameter 'id' from request");
        }

        // The -1 is never returned, because parseLong either sets id or the catch throws.
        long id = -1;
        try {
            id = Long.parseLong(sID);
        } catch (NumberFormatException nfex) {
            throw new ServletException("[StrutsAction.getID] Invalid number format '" + sID + "'");
        }

        return id;
    }

    /**
     * True for any non-null forward whose path is neither "ajaxOK" nor "ajaxCancel".
     */
    public static boolean isForward(ActionForward fwd) {
        if (fwd == null || isAjax(fwd)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Compares the path exactly, so only the paths "ajaxOK" and "ajaxCancel" count as Ajax
     * forwards.
     */
    protected static boolean isAjax(ActionForward fwd) {
        if (fwd == null) {
            return false;
        } else {
            if ("ajaxOK".equals(fwd.getPath()) || "ajaxCancel".equals(fwd.getPath())) {
                return true;
            }
        }

        return false;
    }

    /**
     * A forward with path "ajaxOK" is Ajax but not a cancel, so isAjax is true and this returns
     * false.
     */
    protected static boolean isAjaxCancel(ActionForward fwd) {
        if (fwd == null) {
            return false;
        } else {
            if ("ajaxCancel".equals(fwd.getPath())) {
                return true;
            }
        }

        return false;
    }
}
