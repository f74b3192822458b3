/*
 * Serves the page that edits one Google Workspace backup filter, including its list of name
 * patterns and its list of Gmail system labels. execute checks for a login, lets the static
 * triggers react to buttons on the filter form or either list, and otherwise fills the form,
 * either from a stored filter chosen by the id parameter or from its own current lists. The
 * triggers work on session beans: the remove triggers edit the EditGwsFilterBean there, and
 * saveTrigger writes the form into the filter list of the EditBackupSetBean's source. Button sets
 * and source-type choices are chosen per request from mode, help setting, privileges and locale.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.GmailLabelLocalizer;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.core.text.MessageBundle;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditGwsFilter
        extends EditFilter
        implements IConstant
{
    /**
     * Shared object handed to getActionForward when execute looks up triggers.
     */
    private static final EditGwsFilter instance = new EditGwsFilter();

    public static final ITrigger<EditGwsFilter> addPatternTrigger = (me, mapping, form, request, response) -> {

        // Appends id=0 to the path the mapping defines before the pattern editor opens, so that
        // path must not already carry a query string.
        ActionForward forward = getActionForward(mapping, "addGwsPattern", request, response);

        forward.setPath(forward.getPath() + "?id=0");

        return forward;
    };

    public static final ITrigger<EditGwsFilter> removePatternsTrigger = (me, mapping, form, request, response) -> {

        HttpSession session = request.getSession();

        ListGwsPatternsBean listPatterns = (ListGwsPatternsBean) form;

        // Works on the copy kept in session under EditGwsFilterBean, not on the submitted list
        // form; without that copy nothing is removed.
        EditGwsFilterBean filterBean = (EditGwsFilterBean) session.getAttribute("EditGwsFilterBean");

        if (filterBean == null)
        {
            return null;
        }

        List<ListTableRow> rows = listPatterns.getRows();

        if (rows == null)
        {
            return null;
        }

        // Only checked rows are removed, each by its numeric row id turned back into text; this
        // matches a patternId only when it is written in plain decimal, e.g. row id 42 matches
        // "42" but not "042".
        for (ListTableRow row : rows)
        {
            if (!row.isChecked())
            {
                continue;
            }

            filterBean.removeEditPatternBean(Long.toString(row.getId()));
        }

        // Clears reload and yields no forward of its own; what the page does next is decided by
        // execute.
        filterBean.setReload(false);

        return null;
    };

    public static final ITrigger<EditGwsFilter> addLabelTrigger = (me, mapping, form, request, response) -> {

        // Same as addPatternTrigger but opens the Gmail system label editor.
        ActionForward forward = getActionForward(mapping, "addGmailSystemLabel", request, response);

        forward.setPath(forward.getPath() + "?id=0");

        return forward;
    };

    public static final ITrigger<EditGwsFilter> removeLabelsTrigger = (me, mapping, form, request, response) -> {

        HttpSession session = request.getSession();

        ListGmailSystemLabelsBean listLabels = (ListGmailSystemLabelsBean) form;

        EditGwsFilterBean filterBean = (EditGwsFilterBean) session.getAttribute("EditGwsFilterBean");

        if (filterBean == null)
        {
            return null;
        }

        List<ListTableRow> rows = listLabels.getRows();

        if (rows == null)
        {
            return null;
        }

        for (ListTableRow row : rows)
        {
            if (!row.isChecked())
            {
                continue;
            }

            // Same id rule as pattern removal: the row id must round-trip through Long.toString to
            // match the stored patternId.
            filterBean.removeEditGmailSystemLabelsBean(Long.toString(row.getId()));
        }

        filterBean.setReload(false);

        return null;
    };

    public static final ITrigger<EditGwsFilter> saveTrigger = (me, mapping, form, request, response) -> {

        HttpSession session = request.getSession();

        EditGwsFilterBean filterBean = (EditGwsFilterBean) form;

        // Saving needs the backup set being edited, its source and that source's GWS filter; if
        // any is absent the trigger returns null and nothing is stored.
        EditBackupSetBean backupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        if (backupSetBean == null)
        {
            return null;
        }

        EditSourceBean sourceBean = backupSetBean.getSource();

        if (sourceBean == null)
        {
            return null;
        }

        EditSourceBean$GwsFilterBean sourceFilterBean = (EditSourceBean$GwsFilterBean) sourceBean.getFilter();

        if (sourceFilterBean == null)
        {
            return null;
        }

        try
        {
            // Checks run in this order: name uniqueness among the source's filters, then a
            // non-empty pattern or label list, then the same-target include rule; the first
            // failure throws and skips the rest, so nothing is written.
            EditGwsFilterBean.checkName(filterBean, sourceFilterBean.getEditFilterBeanList(), request, "jsp.obs.policy.values.error.DuplicatedName");

            validatePatternList(filterBean, request);

            EditGwsFilterBean.checkSameTargetIncludeFilter(filterBean, sourceFilterBean.getEditFilterBeanList(), request);

            // The filter object is built from the form first so that its description, in the
            // request locale, and its type icon are stored on the form before it is saved.
            final AbstractFilter filter = ShowAccess.getFilter(filterBean);

            filterBean.setDescription(BackupSetHandler.describeFilter(filter, WebResources.getRequestLocale(request)));

            filterBean.setTypeImageUrl(EditUser.getTypeImageURL(filter));

            // An existing filter with this id is updated by copying the form into it; a new one is
            // appended as a clone, or passed to addFilter when the list already holds a preempted
            // filter.
            final EditGwsFilterBean oldReg = (EditGwsFilterBean) sourceFilterBean.getEditFilterBean(filterBean.getFilterId());

            if (oldReg == null)
            {
                if (hasPreemptedFilter(sourceFilterBean.getEditFilterBeanList()))
                {
                    addFilter(request, filterBean, sourceFilterBean.getEditFilterBeanList());
                }
                else
                {
                    sourceFilterBean.getEditFilterBeanList().add(filterBean.clone());
                }
            }
            else
            {
                filterBean.clone(oldReg);
            }

            // The leave warning is set only after a save got through all checks.
            EditBackupSet.setLeaveWarning(request, response, true);
        }
        catch (Exception e)
        {
            // Any failure, including the validation messages above, is logged and returned to the
            // page as an AJAX error carrying the exception's message.
            ServerConfig.getSystemLogger().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ErrorForwards.ajaxError(e.getMessage());
        }

        // On success the page returns to the filter's parent action with the ajaxOK header.
        return executeNAddHeader(request, response, getParentAction(backupSetBean, filterBean), "ajaxOK");
    };

    public static final ITrigger<EditGwsFilter> cancelTrigger = (me, mapping, form, request, response) -> {

        HttpSession session = request.getSession();

        EditGwsFilterBean filterBean = (EditGwsFilterBean) form;

        EditBackupSetBean backupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        // Cancel stores nothing and returns to the same parent action with the ajaxCancel header.
        return executeNAddHeader(request, response, getParentAction(backupSetBean, filterBean), "ajaxCancel");
    };

    public static final ITrigger<EditGwsFilter> noopTrigger = (me, mapping, form, request, response) -> {

        return null;
    };

    /**
     * The server side of the page's validatePatternList: a default or custom filter needs at least
     * one pattern row, a Gmail system label filter at least one label (the label list); with none the save is refused with the page's NoPattern message.
     */
    private static void validatePatternList(EditGwsFilterBean bean, HttpServletRequest request) throws Exception
    {
        // For type GMAIL_SYSTEM_LABEL_TYPE only the label list counts, so a filter with patterns
        // but no labels is still refused; for any other type the pattern list is checked and
        // labels are ignored.
        List<?> rows = EditGwsFilterBean.GMAIL_SYSTEM_LABEL_TYPE.equals(bean.getTypeOption()) ? bean.getEditGmailSystemLabelsBeanList() : bean.getEditPatternBeanList();
        if (rows == null || rows.isEmpty())
        {
            throw new Exception(WebResources.getRequestMessage(request, "jsp.js_variable.NoPattern"));
        }
    }

    private static void setSession(HttpSession session, EditGwsFilterBean filterBean)
    {
        if ((session == null) || (filterBean == null))
        {
            return;
        }

        // Kept under editGwsFilter, a key separate from the EditGwsFilterBean that the remove
        // triggers use; the session bean is created once and then overwritten by copying the form
        // into it on each call.
        EditGwsFilterBean bean = (EditGwsFilterBean) session.getAttribute("editGwsFilter");

        if (bean == null)
        {
            bean = new EditGwsFilterBean();

            session.setAttribute("editGwsFilter", bean);
        }

        filterBean.clone(bean);
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        HttpSession session = request.getSession();
        EditGwsFilterBean filterBean = (EditGwsFilterBean) form;
        try {
            ActionForward successForward;
            LoginUser systemUser = (LoginUser) session.getAttribute("system");
            User obsUser = (User) session.getAttribute("user");
            // A session holding either a system login or a user is enough; with neither the
            // request goes to logon.
            if (systemUser == null && obsUser == null) {
                return getActionForward(mapping, "system-logon", request, response);
            }
            if ("editGwsTopDir".equals(filterBean.getCallTrigger())) {
                // Cleared before saving so the session copy does not carry the top-directory
                // request.
                filterBean.setCallTrigger(null);
                setSession(session, filterBean);
                ActionForward topDirForward = getActionForward(mapping, "editGwsTopDir", request, response);
                topDirForward.setPath(topDirForward.getPath() + "?id=0");
                return topDirForward;
            }
            // Trigger lookup runs on the filter form, then on its pattern list, then on its label
            // list; the first forward that isForward accepts ends the request.
            ActionForward forward = getActionForward(instance, filterBean, mapping, request, response);
            if (isForward(forward)) {
                return forward;
            }
            ActionForward listPatternsBean = getActionForward(instance, filterBean.getListPatterns(), mapping, request, response);
            if (isForward(listPatternsBean)) {
                return listPatternsBean;
            }
            ActionForward itemLabelsBean = getActionForward(instance, filterBean.getListGmailSystemLabels(), mapping, request, response);
            if (isForward(itemLabelsBean)) {
                return itemLabelsBean;
            }
            EditBackupSetBean backupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
            if (backupSetBean == null) {
                return getActionForward(mapping, "success", request, response);
            }
            String itemId = request.getParameter("id");
            // An id parameter selects the mode: NEW_ROW_ID means add and any other value edit;
            // without id the mode already on the form is kept.
            if (itemId != null) {
                filterBean.setMode(NEW_ROW_ID.equals(itemId) ? "add" : "edit");
            }
            // The user policy is looked up only when a user is in the session; otherwise null is
            // passed.
            setButtons(request, systemUser != null, obsUser == null ? null : PolicyUtil.getUserPolicy(obsUser, false), filterBean);
            // Without an id the table rows are rebuilt from the form's own lists; with an id the
            // form is first loaded from the stored or new filter.
            if (itemId == null) {
                listPatterns(filterBean.getEditPatternBeanList(), filterBean);
                listGmailSystemLabels(filterBean.getEditGmailSystemLabelsBeanList(), filterBean, request);
                successForward = getActionForward(mapping, "success", request, response);
            } else {
                editFilter(backupSetBean.getSource(), itemId, request, filterBean);
                successForward = getActionForward(mapping, "success", request, response);
            }
            return successForward;
        } catch (Throwable th) {
            th.printStackTrace();
            ServerConfig.getSystemLogger().logException(th, "", "", SystemLog.Type.GUIConfigError);
            ActionForward failureForward = getActionForward(mapping, "failure", request, response);
            return failureForward;
        }
    }

    /**
     * A new row gets a fresh bean with type and source-type choices for the locale; an existing id
     * is looked up in the source's filter list, and an unknown id or missing filter leaves the
     * form untouched. The found or new bean is then copied into filterForm and its pattern and
     * label lists are turned into table rows on the form.
     */
    protected void editFilter(EditSourceBean sourceForm, String filterId, HttpServletRequest request, EditGwsFilterBean filterForm)
    {
        if ((filterId == null) || (request == null) || (filterForm == null))
        {
            return;
        }

        final EditGwsFilterBean backupFilterForm;

        if (NEW_ROW_ID.equals(filterId))
        {
            final Locale locale = WebResources.getRequestLocale(request);

            backupFilterForm = new EditGwsFilterBean();

            backupFilterForm.setTypeList(EditUser.getFilterTypeList(request));
            backupFilterForm.setIncludeSourceTypeList(getIncludeSourceTypeList(locale));
            backupFilterForm.setExcludeSourceTypeList(getExcludeSourceTypeList(locale));
        }
        else
        {
            EditSourceBean$FilterBean sourceBean = sourceForm.getFilter();

            if (sourceBean == null)
            {
                return;
            }

            backupFilterForm = (EditGwsFilterBean) sourceBean.getEditFilterBean(filterId);

            if (backupFilterForm == null)
            {
                return;
            }
        }

        backupFilterForm.setMode(NEW_ROW_ID.equals(filterId) ? "add" : "edit");

        // Privileges come from the GRANTED_PRIVILEGES session attribute together with the stored
        // filter's read-only flag.
        setPrivilege(backupFilterForm.isReadOnly(), (Collection) request.getSession().getAttribute("GRANTED_PRIVILEGES"));

        // The rows below are listed from the stored bean's lists, while the page works on
        // filterForm.
        backupFilterForm.clone(filterForm);

        listPatterns(backupFilterForm.getEditPatternBeanList(), filterForm);
        listGmailSystemLabels(backupFilterForm.getEditGmailSystemLabelsBeanList(), filterForm, request);
    }

    @Override
    protected ListGwsPatternsBean getNewListPatternsBean() {
        return new ListGwsPatternsBean();
    }

    /**
     * Each label becomes one row with an id column and a name column showing the label localized
     * for the request. The row id is Long.parseLong of patternId, so a non-numeric id throws
     * NumberFormatException; a null list or form leaves the existing label list in place.
     */
    private void listGmailSystemLabels(List<EditGmailSystemLabelsBean> editGmailSystemLabelsBeanList, EditGwsFilterBean filterForm, HttpServletRequest request)
    {
        if (editGmailSystemLabelsBeanList == null || filterForm == null)
        {
            return;
        }

        ListGmailSystemLabelsBean listRegs = new ListGmailSystemLabelsBean();

        List<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (EditGmailSystemLabelsBean editGmailSystemLabelsBean : editGmailSystemLabelsBeanList)
        {
            List<ListTableColumn> columns = new ArrayList<ListTableColumn>();

            columns.add(new ListTableColumn(new IConstant$Column(GmailSystemLabelView.ID_COLUMN, false, true), editGmailSystemLabelsBean.getPatternId()));
            columns.add(new ListTableColumn(new IConstant$Column(GmailSystemLabelView.NAME_COLUMN, true, false),
                    GmailLabelLocalizer.localizeLabelIn(editGmailSystemLabelsBean.getPattern(), editGmailSystemLabelsBean.getPattern(), request.getLocale())));

            rows.add(new ListTableRow(columns, Long.parseLong(editGmailSystemLabelsBean.getPatternId()), false, !editGmailSystemLabelsBean.isReadOnly(), true));
        }

        listRegs.setRows(rows);

        filterForm.setListGmailSystemLabels(listRegs);

        if (filterForm.isReadOnly())
        {
            // Wires the create and delete buttons to addLabelTrigger and removeLabelsTrigger,
            // gated by the read and write privilege names of SourceSettingsFilter.
            EditBackupSet.setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addLabelTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete",
                    "images/ico_24_delete.png", removeLabelsTrigger, true, EditBackupSet.getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.READ),
                    EditBackupSet.getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE), filterForm.getListGmailSystemLabels());
        }
    }

    private void setButtons(HttpServletRequest request, boolean isSystemLogin, Policy userPolicy, EditGwsFilterBean filterBean)
    {
        if (filterBean == null)
        {
            return;
        }

        filterBean.setLeftButtons(EditGwsFilterBean.LEFT_BUTTONS);

        // Help is shown only when help is enabled for the request and the login may read the Help
        // privilege.
        final boolean showHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystemLogin, userPolicy, PrivilegeConstant$Privilege.Help.getID());

        // Only the mode edit gets OK buttons; add, null or any other mode gets Add buttons.
        // Example: mode edit with help off uses RIGHT_BUTTONS_EDIT_NO_HELP.
        if ("edit".equals(filterBean.getMode()))
        {
            if (showHelp)
            {
                filterBean.setRightButtons(EditGwsFilterBean.RIGHT_BUTTONS_EDIT);
            }
            else
            {
                filterBean.setRightButtons(EditGwsFilterBean.RIGHT_BUTTONS_EDIT_NO_HELP);
            }
        }
        else
        {
            if (showHelp)
            {
                filterBean.setRightButtons(EditGwsFilterBean.RIGHT_BUTTONS_ADD);
            }
            else
            {
                filterBean.setRightButtons(EditGwsFilterBean.RIGHT_BUTTONS_ADD_NO_HELP);
            }
        }
    }

    public static ArrayList<SelectOption> getIncludeSourceTypeList(Locale locale)
    {
        // Include filters offer only the three common source types.
        return getCommonSourceTypeList(locale);
    }

    public static ArrayList<SelectOption> getExcludeSourceTypeList(Locale locale)
    {
        ArrayList<SelectOption> sourceTypeList = new ArrayList<>();

        sourceTypeList.addAll(getCommonSourceTypeList(locale));
        // Exclude filters add FILES_OR_FOLDERS as a fourth choice after the common three.
        sourceTypeList.add(new SelectOption(MessageBundle.getMessage("FILES_OR_FOLDERS", locale), "FILES_OR_FOLDERS"));

        return sourceTypeList;
    }

    private static ArrayList<SelectOption> getCommonSourceTypeList(Locale locale)
    {
        ArrayList<SelectOption> sourceTypeList = new ArrayList<SelectOption>();

        // Each option shows a localized message and submits a fixed value such as USERS; the order
        // added here is the list order.
        sourceTypeList.add(new SelectOption(MessageBundle.getMessage("GWS_SHORTCUT_USERS", locale), "USERS"));
        sourceTypeList.add(new SelectOption(MessageBundle.getMessage("GWS_SHORTCUT_SHARED_DRIVES", locale), "SHARED_DRIVES"));
        sourceTypeList.add(new SelectOption(MessageBundle.getMessage("GWS_EXCLUDE_FILTER_GMAIL_SYSTEM_LABEL", locale), "GMAIL_SYSTEM_LABELS"));

        return sourceTypeList;
    }
}
